// Stand-in for Firebase Remote Config's in-memory config cache over its file.
package config;

import com.google.android.gms.tasks.Task;

public class ConfigCache {
    public Task<ConfigContainer> cachedContainer;
    public final ConfigStorage storage;

    public ConfigCache(ConfigStorage storage) {
        this.storage = storage;
    }
}
