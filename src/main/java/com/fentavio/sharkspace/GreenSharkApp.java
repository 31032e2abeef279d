package com.fentavio.sharkspace;

import android.app.Activity;
import android.app.Application;

/**
 * The application. Its startup manager does the work needed before the first screen, then calls back.
 */
public class GreenSharkApp extends Application {
    public static GreenSharkApp instance;
    public final StartupManager startupManager = new StartupManager(this);

    public interface InitCallback {
        void onComplete();
    }

    public static class AppConfig {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static class StartupManager {
        public final GreenSharkApp app;

        public StartupManager(GreenSharkApp app) {
            this.app = app;
        }

        public void start(Activity activity, InitCallback callback) {
            callback.onComplete();
        }
    }
}
