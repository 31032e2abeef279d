// Stand-in for Firebase Remote Config's set of config values with its A/B experiments.
package config;

import org.json.JSONArray;

public class ConfigContainer {
    public final JSONArray experiments;

    public ConfigContainer(JSONArray experiments) {
        this.experiments = experiments;
    }
}
