/*
 * Shows the neon-themed main screen with no gradient strips. onCreate hooks the five menu icons to
 * onClick and then restores or shows a starting screen in fragment_container. onClick either opens
 * the exit or menu dialog from BoosterActivity or calls showFragment, which tracks the shown
 * screen in currentFragment.
 */
package com.fentavio.sharkspace;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.settings.AboutFragment;
import app.settings.SwitcherFragment;

import app.gamelist.GameListFragment;
import app.gamelist.StatusFragment;

import app.listeners.BoosterActivity;
import app.listeners.Defaults;

import app.prefs.PrefsHelper;

public class NeonMainActivity extends BoosterActivity implements View.OnClickListener {
    public SwitcherFragment currentFragment;
    public FloatingActionButton fab;

    /**
     * A request for the class already shown returns without a transaction. Otherwise a new
     * instance comes from the class's no-argument constructor and replaces the container. Any
     * exception is swallowed and currentFragment is left unchanged.
     */
    public final void showFragment(Class fragmentClass) {
        if (currentFragment != null && fragmentClass == currentFragment.getClass())
            return;

        try {
            SwitcherFragment fragment = (SwitcherFragment) fragmentClass.newInstance();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fragment_container, fragment);
            // The transaction executes later, so currentFragment is updated before the new screen
            // is attached.
            ft.commit();
            currentFragment = fragment;
        } catch (Exception e) {}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.menu_menu:
                showMenuDialog(fab);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_greenshark_neon_activity_main);
        PrefsHelper.init(this);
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
        // After recreation the restored screen is kept; only a first start commits the status
        // screen.
        currentFragment = (SwitcherFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Taking currentFragment from the container lets the same-class check in showFragment see
        // a restored screen and skip rebuilding it.
        if (currentFragment == null)
            showFragment(StatusFragment.class);

        initialize();
        Integer count = Defaults.defaultCount;
        loadInterstitialAd("YOUR_AD_UNIT_ID");
    }

}
