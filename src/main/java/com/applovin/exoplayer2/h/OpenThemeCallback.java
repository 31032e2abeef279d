/*
 * Must be built with a SplashActivity; any other target makes onComplete throw ClassCastException.
 */
package com.applovin.exoplayer2.h;

import com.fentavio.sharkspace.GreenSharkApp;
import com.fentavio.sharkspace.SplashActivity;

/** Start-up done: the splash opens the theme screen. */
public final class OpenThemeCallback implements GreenSharkApp.InitCallback {
    public final Object target;

    public OpenThemeCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onComplete() {
        ((SplashActivity) target).openThemeActivity();
    }
}
