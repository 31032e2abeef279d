// Stand-in for Firebase Remote Config's config file in the app's files folder.
package config;

import android.content.Context;

public class ConfigStorage {
    public final Context context;
    public final String fileName;

    public ConfigStorage(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
