/*
 * Runnable whose three fields are read per mode: mode 0 adds a TextView to MainActivity's files
 * layout and shows the text in its path text, and any other mode passes the fields to
 * SdkProperties.a as a Unity Ads initialization listener, error and message.
 */
package app.cache.ui;

import android.widget.TextView;

import com.fentavio.sharkspace.cachecleaner.controllers.MainActivity;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.SdkProperties;

public final class ViewUpdateTask implements Runnable {

    public final int mode;
    /**
     * The types of first and second depend on mode; the casts in run throw ClassCastException if
     * they don't match.
     */
    public final Object first;
    public final Object second;
    public final String text;

    public ViewUpdateTask(Object first, Object second, String text, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MainActivity activityRef = (MainActivity) this.first;
                TextView target = (TextView) this.second;
                String text = this.text;
                // addView throws IllegalStateException if the TextView already has a parent, so
                // each task needs a fresh view.
                activityRef.filesLayout.addView(target);
                activityRef.pathText.setText(text);
                break;
            default:
                SdkProperties.a((IUnityAdsInitializationListener) this.first, (UnityAds.UnityAdsInitializationError) this.second, this.text);
        }
    }
}
