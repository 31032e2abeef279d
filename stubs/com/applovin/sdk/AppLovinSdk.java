// Stand-in for the AppLovin SDK: initialising contacts nobody and reports back on the main thread.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /**
     * Reports the SDK as initialised at once with an empty configuration, unlike the real SDK,
     * which contacts AppLovin first.
     */
    public void initializeSdk(SdkInitializationListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onSdkInitialized(new AppLovinSdkConfiguration()));
        }
    }
}
