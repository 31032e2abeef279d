/*
 * Shows one themed main screen whose menu icons either open dialogs inherited from BoosterActivity
 * or swap the screen inside fragment_container. onCreate inflates the layout and routes every menu
 * icon to onClick. It then paints the animated top gradient and fills the container. showFragment
 * records the displayed screen in currentFragment, which later taps compare against.
 * PrefsHelper.init must run before updateRgbBackground, because the gradient pair is chosen by
 * reading the RGB_PREF preference.
 */
package com.fentavio.sharkspace;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.settings.AboutFragment;
import app.settings.SwitcherFragment;

import app.status.GameListFragment;
import app.status.StatusFragment;

import app.listeners.BoosterActivity;
import app.listeners.Defaults;

import app.prefs.PrefsHelper;

public class HexagonMainActivity extends BoosterActivity implements View.OnClickListener {
    /**
     * Holds the screen now in fragment_container, either restored in onCreate or set by
     * showFragment; showFragment compares against it to avoid rebuilding the same class.
     */
    public SwitcherFragment currentFragment;
    public FloatingActionButton fab;
    public RelativeLayout rgbTopBg, rgbTop;

    /**
     * Both drawables assigned to rgbTop must be animation lists, because its background is cast to
     * AnimationDrawable. When RGB_PREF has never been set, its default of false selects the
     * gradient2 pair. The fade values are milliseconds, so each frame change fades in over 2 s and
     * out over 4 s.
     */
    public void updateRgbBackground() {
        if(PrefsHelper.getBoolean("RGB_PREF", false)) {
            rgbTopBg.setBackgroundResource(R.drawable.light_gradient_3);
            rgbTop.setBackgroundResource(R.drawable.animating_light_gradient_list);
        } else {
            rgbTopBg.setBackgroundResource(R.drawable.gradient2);
            rgbTop.setBackgroundResource(R.drawable.gradient_list);
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) rgbTop.getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();
    }

    /**
     * With StatusFragment showing, a status tap returns at once. A game tap instead builds a
     * GameListFragment through its public no-argument constructor and replaces whatever the
     * container held. Any exception, such as a class that is not a SwitcherFragment, is swallowed
     * and leaves currentFragment unchanged.
     */
    public final void showFragment(Class fragmentClass) {
        if (currentFragment != null && fragmentClass == currentFragment.getClass())
            return;

        try {
            SwitcherFragment fragment = (SwitcherFragment) fragmentClass.newInstance();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fragment_container, fragment);
            // commit is applied later by the FragmentManager, so currentFragment points at the new
            // screen before it is attached.
            ft.commit();
            currentFragment = fragment;
        } catch (Exception e) { }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_menu:
                showExitDialog();
                break;
            case R.id.menu_menu:
                showMenuDialog(fab);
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
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_greenshark_hexagon_activity_main);
        PrefsHelper.init(this);
        rgbTopBg = findViewById(R.id.rgb_top_bg);
        rgbTop = findViewById(R.id.rgb_top);
        ImageView menuMenu = findViewById(R.id.menu_menu);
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
        // Seeding currentFragment from the container lets showFragment's same-class check see a
        // restored screen, so tapping that screen's menu entry does not rebuild it.
        if (currentFragment == null)
            showFragment(StatusFragment.class);

        initialize();
        Integer count = Defaults.defaultCount;
        loadInterstitialAd("YOUR_AD_UNIT_ID");
    }

}
