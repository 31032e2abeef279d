// Stand-in for Firebase Remote Config: there is no server, so a fetch brings nothing and the in-app defaults stay active.
package remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import abt.AbtException;
import config.ConfigCache;
import config.ConfigStorage;

public class RemoteConfig {
    private static RemoteConfig instance;
    public final ConfigCache fetchedConfigs;
    public final ConfigCache activatedConfigs;
    /** The A/B testing client; there is none here. */
    public AbTesting abTesting;

    public interface AbTesting {
        void replaceAllExperiments(List<Map<String, String>> experiments) throws AbtException;
    }

    private RemoteConfig(Context context) {
        fetchedConfigs = new ConfigCache(new ConfigStorage(context, "remote_config_fetched.json"));
        activatedConfigs = new ConfigCache(new ConfigStorage(context, "remote_config_activated.json"));
    }

    public static synchronized RemoteConfig getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteConfig(context.getApplicationContext());
        }
        return instance;
    }

    /** Completes at once and successfully: there is no server to fetch from. */
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** Activates the last fetch; none ever brings values, so nothing changes (false). */
    public Task<Boolean> activate() {
        // Unlike Firebase, which copies the fetched values into the activated ones, this stub
        // never reads fetchedConfigs, even when it holds values.
        return Tasks.forResult(false);
    }

    /** Each experiment object as a map of its keys to their string values. */
    public static List<Map<String, String>> toExperimentMaps(JSONArray experiments) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }
}
