/*
 * Shows the shark-themed main screen with two animated gradient strips and a title image. onCreate
 * looks up the views, loads the title with Glide, paints the strips from RGB_PREF, and restores or
 * shows a starting screen in fragment_container. Each menu row gets its own listener object built
 * from this activity and an int code, instead of the activity acting as one click handler. Finally
 * the top and bottom layouts are given entrance animations run through an AnimationSequence.
 * PrefsHelper.init precedes updateRgbBackground, which reads preferences.
 */
package com.fentavio.sharkspace;

import android.animation.AnimatorSet;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.settings.SwitcherFragment;

import app.games2.StatusFragment;

import app.listeners.AboutClickListener;
import app.listeners.AnimateLayoutsRunnable;
import app.listeners.BoosterActivity;
import app.listeners.ClickDispatcher;
import app.listeners.Defaults;
import app.listeners.MiniGameClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.StoreNavigationListener;

import app.animation.AnimationSequence;
import app.animation.ViewAnimator;

import app.prefs.PrefsHelper;

public class SharkMainActivity extends BoosterActivity {
    public static final int NO_STATE = 0;
    public boolean started = false;
    public FloatingActionButton fab;
    /**
     * The Bg layouts hold static gradients, the rgbGradient layouts hold the animated ones, and
     * rgbTopLayout and rgbBottomLayout are the containers given entrance animations.
     */
    public RelativeLayout rgbTopLayout, rgbBottomLayout, rgbTopBgLayout, rgbDownBgLayout, rgbGradientTop, rgbGradientDown;
    public SwitcherFragment currentFragment;
    public AnimatorSet slideAnimator;

    /**
     * Both animated layers must receive animation-list drawables, since their backgrounds are cast
     * to AnimationDrawable. An unset RGB_PREF defaults to false and selects gradient2. Frames fade
     * in over 2000 ms and out over 4000 ms, and both drawables start only after both are
     * configured.
     */
    public void updateRgbBackground() {
        if(PrefsHelper.getBoolean("RGB_PREF", false)) {
            rgbTopBgLayout.setBackgroundResource(R.drawable.light_gradient_3);
            rgbDownBgLayout.setBackgroundResource(R.drawable.light_gradient_3);
            rgbGradientTop.setBackgroundResource(R.drawable.animating_light_gradient_list);
            rgbGradientDown.setBackgroundResource(R.drawable.animating_light_gradient_list);
        } else {
            rgbTopBgLayout.setBackgroundResource(R.drawable.gradient2);
            rgbDownBgLayout.setBackgroundResource(R.drawable.gradient2);
            rgbGradientTop.setBackgroundResource(R.drawable.gradient_list);
            rgbGradientDown.setBackgroundResource(R.drawable.gradient_list);
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) rgbGradientTop.getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(4000);

        AnimationDrawable animationDrawable2 = (AnimationDrawable) rgbGradientDown.getBackground();
        animationDrawable2.setEnterFadeDuration(2000);
        animationDrawable2.setExitFadeDuration(4000);
        animationDrawable.start();
        animationDrawable2.start();
    }

    /**
     * Posts an AnimateLayoutsRunnable built with code 0 onto the main thread, so the work always
     * runs there whatever thread calls this.
     */
    public void refreshUi() {
        runOnUiThread(new AnimateLayoutsRunnable(this, 0));
    }

    /**
     * A request for the class already displayed is ignored. Otherwise a new instance from the
     * no-argument constructor replaces the container's content. Exceptions are swallowed without
     * changing currentFragment. Because commit is deferred, currentFragment changes before the new
     * screen is attached.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_greenshark_shark_activity_main);
        PrefsHelper.init(this);
        LinearLayout menuMenu = findViewById(R.id.ll_menu_button);
        ImageView titleImage = findViewById(R.id.title_image);
        LinearLayout statusMenu = findViewById(R.id.ll_status);
        LinearLayout gameMenu = findViewById(R.id.ll_game);
        LinearLayout aboutMenu = findViewById(R.id.ll_about);
        LinearLayout exitMenu = findViewById(R.id.ll_quit);
        fab = findViewById(R.id.fab);
        rgbTopBgLayout = findViewById(R.id.rl_rgb_top_bg);
        rgbDownBgLayout = findViewById(R.id.rl_rgb_down_bg);
        rgbTopLayout = findViewById(R.id.rl_rgb_top);
        rgbBottomLayout = findViewById(R.id.rl_rgb_bottom);
        rgbGradientTop = findViewById(R.id.rgb_gradient_top);
        rgbGradientDown = findViewById(R.id.rgb_gradient_down);
        // Glide loads the title drawable into titleImage instead of a plain setImageResource call.
        Glide.with(this).load(R.drawable.greenshark_image_title_main).into(titleImage);
        updateRgbBackground();
        // After recreation the restored screen is kept; only a first start commits the status
        // screen.
        currentFragment = (SwitcherFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Seeding currentFragment from the container makes showFragment's class check match a
        // screen restored after recreation.
        if (currentFragment == null)
            showFragment(StatusFragment.class);

        // the second argument selects which action the shared listener class performs
        menuMenu.setOnClickListener(new MiniGameClickListener(this, 1));
        statusMenu.setOnClickListener(new MultiActionClickListener(this, 1));
        gameMenu.setOnClickListener(new StoreNavigationListener(this, 1));
        aboutMenu.setOnClickListener(new AboutClickListener(this, 0));
        exitMenu.setOnClickListener(new ClickDispatcher(this, 0));
        // Each builder sets an offset (-100 above for the top layout, +100 below for the bottom
        // one), a 500 duration and a start alpha of 0. The builder is then turned into a
        // ViewAnimator for that layout.
        ViewAnimator.Builder topBuilder = ViewAnimator.forView(rgbTopLayout);
        topBuilder.translationY = -100.0F;
        topBuilder.duration = 500;
        topBuilder.startAlpha = 0.0F;
        ViewAnimator viewAnimator = topBuilder.build();
        ViewAnimator.Builder bottomBuilder = ViewAnimator.forView(rgbBottomLayout);
        bottomBuilder.translationY = 100.0F;
        bottomBuilder.duration = 500;
        bottomBuilder.startAlpha = 0.0F;
        ViewAnimator viewAnimator2 = bottomBuilder.build();
        // Both animators are added before start is called, so the sequence holds the top and
        // bottom entrance animations when it begins.
        AnimationSequence sequence = new AnimationSequence();
        sequence.add(viewAnimator);
        sequence.add(viewAnimator2);
        sequence.start();
        initialize();
        Integer count = Defaults.defaultCount;
        loadInterstitialAd("YOUR_AD_UNIT_ID");
    }

}
