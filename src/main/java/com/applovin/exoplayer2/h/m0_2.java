package com.applovin.exoplayer2.h;

import com.fentavio.sharkspace.GreenSharkApp;
import com.fentavio.sharkspace.SplashActivity;

/** Start-up done: the splash opens the theme screen. */
public final class m0_2 implements GreenSharkApp.InitCallback {
    public final Object c;

    public m0_2(Object c) {
        this.c = c;
    }

    @Override
    public final void onComplete() {
        ((SplashActivity) c).openThemeActivity();
    }
}
