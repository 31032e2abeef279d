/*
 * Lists non-system apps with their icon, label and the last time usage stats recorded them.
 * onCreate loads the list right away, then opens DrawOverlayActivity for a result if usage access
 * is missing. An OK result triggers a second loadApps, which now sees usage data; without access
 * the list still shows, just with no dates.
 */
package com.fentavio.sharkspace.appanalizer;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentavio.sharkspace.R;
import com.fentavio.sharkspace.SonicCode.bean.DrawOverlayActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.listeners.ClickDispatcher;
import app.model.AppInfo;
import apps.AppListAdapter;
import permissions.PermissionUtils;

/**
 * The app analyzer: lists the installed (non-system) apps. Without usage access it first asks for
 * it (DrawOverlayActivity); with it, each row shows the app's last use.
 */
public class AAMainActivity extends AppCompatActivity {

    public static final int USAGE_ACCESS_REQUEST = 1;
    public RecyclerView appList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa_activity_main);
        appList = findViewById(R.id.app_list);
        appList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.running_services).setOnClickListener(new ClickDispatcher(this, 1));
        loadApps();
        if (!PermissionUtils.hasUsageStatsPermission(this)) {
            startActivityForResult(new Intent(this, DrawOverlayActivity.class), USAGE_ACCESS_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the first, dateless list in place, and access is not asked for
        // again.
        if (requestCode == USAGE_ACCESS_REQUEST && resultCode == RESULT_OK) {
            loadApps();
        }
    }

    public void loadApps() {
        PackageManager pm = getPackageManager();
        // An empty map when access is missing, so every lookup below returns null and no date is
        // set.
        Map<String, UsageStats> usage = Collections.emptyMap();
        if (PermissionUtils.hasUsageStatsPermission(this)) {
            // Aggregates from epoch 0 to now, giving one merged UsageStats per package whose last
            // time used is the latest one across that span.
            usage = ((UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE)).queryAndAggregateUsageStats(0, System.currentTimeMillis());
        }
        List<AppInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppInfo app = new AppInfo();
            app.packageName = info.packageName;
            app.name = info.loadLabel(pm).toString();
            app.icon = info.loadIcon(pm);
            UsageStats stats = usage.get(info.packageName);
            // A last time of 0 means no use was recorded, and such apps keep a null date.
            if (stats != null && stats.getLastTimeUsed() > 0) {
                app.date = DateFormat.getDateTimeInstance().format(new Date(stats.getLastTimeUsed()));
            }
            apps.add(app);
        }
        // A new adapter on every load replaces all the old rows at once.
        appList.setAdapter(new AppListAdapter(this, apps));
    }
}
