/*
 * The Application keeps a static reference to itself, set in onCreate, and owns one
 * StartupManager. StartupManager.start starts the ad SDK with a TargetCallbacks wrapped around the
 * app, then fetches remote config; the caller's callback fires when that fetch task completes.
 */
package com.fentavio.sharkspace;

import android.app.Activity;
import android.app.Application;

import com.applovin.exoplayer2.a.TargetCallbacks;
import com.applovin.sdk.AppLovinSdk;

import remoteconfig.RemoteConfig;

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
        // instance is null until onCreate runs, so any code that reads it earlier gets null.
        instance = this;
    }

    public static class StartupManager {
        public final GreenSharkApp app;

        public StartupManager(GreenSharkApp app) {
            this.app = app;
        }

        /** The ad SDK starts, and the remote config is fetched before the callback runs, whatever the fetch brings. */
        public void start(Activity activity, InitCallback callback) {
            AppLovinSdk.getInstance(activity).initializeSdk(new TargetCallbacks(app));
            // The listener is scoped to activity, so it is removed if that activity stops before
            // the fetch ends, and the callback then never runs.
            RemoteConfig.getInstance(activity).fetch().addOnCompleteListener(activity, task -> callback.onComplete());
        }
    }
}
