/*
 * Shows a themed main screen with animated gradient strips at the top and bottom, plus menu icons
 * that open dialogs or swap the content of fragment_container. onCreate looks up all four strip
 * layers and hooks the menu views to onClick. It then runs updateRgbBackground and shows a
 * starting screen. showFragment keeps currentFragment in step with what the container displays.
 * PrefsHelper.init comes before updateRgbBackground because that method reads RGB_PREF.
 */
package com.fentavio.sharkspace;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.settings.AboutFragment;
import app.settings.SwitcherFragment;

import app.games.GameListFragment;
import app.games.StatusFragment;

import app.listeners.BoosterActivity;
import app.listeners.Defaults;

import app.prefs.PrefsHelper;

public class MysticMainActivity extends BoosterActivity implements View.OnClickListener{
    /**
     * Each strip has a static background layer (Bg) and an animated layer on top of it;
     * updateRgbBackground always sets all four together.
     */
    public RelativeLayout rgbTopBg, rgbBottomBg, rgbTop, rgbBottom;

    public SwitcherFragment currentFragment;
    public FloatingActionButton fab;

    /**
     * rgbTop and rgbBottom must receive animation-list drawables, since both backgrounds are cast
     * to AnimationDrawable. An unset RGB_PREF defaults to false and selects the gradient2 pair.
     * Each frame fades in over 2000 ms and out over 4000 ms.
     */
    public void updateRgbBackground() {
        if(PrefsHelper.getBoolean("RGB_PREF", false)) {
            rgbTopBg.setBackgroundResource(R.drawable.light_gradient_3);
            rgbBottomBg.setBackgroundResource(R.drawable.light_gradient_3);
            rgbTop.setBackgroundResource(R.drawable.animating_light_gradient_list);
            rgbBottom.setBackgroundResource(R.drawable.animating_light_gradient_list);
        } else {
            rgbTopBg.setBackgroundResource(R.drawable.gradient2);
            rgbBottomBg.setBackgroundResource(R.drawable.gradient2);
            rgbTop.setBackgroundResource(R.drawable.gradient_list);
            rgbBottom.setBackgroundResource(R.drawable.gradient_list);
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) rgbTop.getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(4000);

        AnimationDrawable animationDrawable2 = (AnimationDrawable) rgbBottom.getBackground();
        animationDrawable2.setEnterFadeDuration(2000);
        animationDrawable2.setExitFadeDuration(4000);
        // Both drawables are fully configured before either is started, so the two strips begin
        // their cycles together.
        animationDrawable.start();
        animationDrawable2.start();
    }

    /**
     * A tap on the screen already shown does nothing. Otherwise a new instance comes from the
     * class's no-argument constructor and replaces the container's content. Exceptions are
     * swallowed, which leaves currentFragment as it was. Because commit runs later,
     * currentFragment changes before the new screen is attached.
     */
    public final void showFragment(Class fragmentClass) {
        if (currentFragment != null && fragmentClass == currentFragment.getClass())
            return;

        try {
            SwitcherFragment fragment = (SwitcherFragment) fragmentClass.newInstance();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fragment_container, fragment);
            ft.commit();
            currentFragment = fragment;
        } catch (Exception e) { }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exit_menu:
                showExitDialog();
                break;
            case R.id.about_menu:
                showFragment(AboutFragment.class);
                break;
            case R.id.game_menu:
                showFragment(GameListFragment.class);
                break;
            case R.id.status_menu:
                showFragment(StatusFragment.class);
                break;
            // Here the menu opener is the TextView with id menu, unlike menu_menu in the hexagon
            // and neon screens.
            case R.id.menu:
                showMenuDialog(fab);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_greenshark_mystic_activity_main);
        PrefsHelper.init(this);
        rgbTopBg = findViewById(R.id.rgb_top_bg);
        rgbBottomBg = findViewById(R.id.rgb_bottom_bg);
        rgbTop = findViewById(R.id.rgb_top);
        rgbBottom = findViewById(R.id.rgb_bottom);
        TextView menuMenu = findViewById(R.id.menu);
        fab = findViewById(R.id.fab);
        menuMenu.setOnClickListener(this);
        ImageView statusMenu = findViewById(R.id.status_menu);
        ImageView gameMenu = findViewById(R.id.game_menu);
        ImageView aboutMenu = findViewById(R.id.about_menu);
        ImageView exitMenu = findViewById(R.id.exit_menu);
        statusMenu.setOnClickListener(this);
        gameMenu.setOnClickListener(this);
        aboutMenu.setOnClickListener(this);
        exitMenu.setOnClickListener(this);
        updateRgbBackground();
        // After recreation the restored screen is kept; only a first start commits the status
        // screen.
        currentFragment = (SwitcherFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Reading the container first makes showFragment's same-class check match a restored
        // screen, so reopening it from the menu is a no-op.
        if (currentFragment == null)
            showFragment(StatusFragment.class);

        initialize();
        Integer count = Defaults.defaultCount;
        loadInterstitialAd("YOUR_AD_UNIT_ID");
    }


}
