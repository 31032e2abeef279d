/*
 * Builds a checkable list of user-installed apps other than this one, sorted by display name, and
 * writes every check change to a saved set of package names. The apps list and the ListView rows
 * share indices, so a row position maps straight to its package.
 */
package com.fentavio.sharkspace;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.prefs.PrefsHelper;

/**
 * The installed apps, each with a mark: the packages marked are kept in the "BOOSTING_WHITELIST"
 * string set, and the boost does not kill them.
 */
public class BoosterSetingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.greenshark_activity_booster_setting);
        // Must run before PrefsHelper.prefs is read below.
        PrefsHelper.init(this);

        PackageManager pm = getPackageManager();
        List<ApplicationInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // System apps and this app are left out, so they can never be marked here.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(getPackageName())) {
                apps.add(info);
            }
        }
        Collections.sort(apps, new ApplicationInfo.DisplayNameComparator(pm));
        List<CharSequence> labels = new ArrayList<>();
        for (ApplicationInfo info : apps) {
            labels.add(info.loadLabel(pm));
        }

        // Copied into a new HashSet because the set returned by getStringSet must not be modified;
        // this copy is the one that clicks edit.
        Set<String> whitelist = new HashSet<>(PrefsHelper.prefs.getStringSet("BOOSTING_WHITELIST", new HashSet<>()));
        ListView list = findViewById(R.id.whitelist_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        for (int i = 0; i < apps.size(); i++) {
            // Packages saved earlier but since uninstalled stay in the set; only apps still listed
            // get a check.
            list.setItemChecked(i, whitelist.contains(apps.get(i).packageName));
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            // In multiple-choice mode the ListView has already toggled the check when the click
            // arrives, so isItemChecked gives the new state.
            if (list.isItemChecked(position)) {
                whitelist.add(apps.get(position).packageName);
            } else {
                whitelist.remove(apps.get(position).packageName);
            }
            // A fresh copy on every save, so the editor never holds the same set object that later
            // clicks change.
            PrefsHelper.prefs.edit().putStringSet("BOOSTING_WHITELIST", new HashSet<>(whitelist)).apply();
        });
    }
}
