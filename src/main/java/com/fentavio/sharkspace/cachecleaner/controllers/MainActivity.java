package com.fentavio.sharkspace.cachecleaner.controllers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.fentavio.sharkspace.R;

import app.cache.ui.ActivityUiUpdater;
import app.cache.ui.ClearCacheClickListener;
import app.cache.ui.DismissDialogListener;
import app.cache.ui.ScanStateUpdater;
import app.format.FormatUtils;
import cleaner.CleanerTask;

/**
 * The cache cleaner: Analyze lists the cache files of the apps outside the whitelist, with the
 * running path, progress and total found; Clean, once confirmed, deletes them and shows what was
 * freed.
 */
public class MainActivity extends AppCompatActivity {

    public static SharedPreferences preferences;
    public ScrollView scrollView;
    public LinearLayout filesLayout;
    public TextView pathText;
    public TextView statusText;
    public TextView percentText;
    public ProgressBar progressBar;
    public View progressLayout;
    /** Files handled so far and files found by the running task. */
    public int done;
    public int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cache_activity_main);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        scrollView = findViewById(R.id.scrollView);
        filesLayout = findViewById(R.id.filesLayout);
        pathText = findViewById(R.id.pathText);
        statusText = findViewById(R.id.statusText);
        percentText = findViewById(R.id.percentText);
        progressBar = findViewById(R.id.progressBar);
        progressLayout = findViewById(R.id.progressLayout);
        findViewById(R.id.analyzeBtn).setOnClickListener(v -> new Thread(new CleanerTask(this, false)).start());
        findViewById(R.id.cleanBtn).setOnClickListener(v -> new AlertDialog.Builder(this).setMessage(R.string.clean_confirm)
                .setPositiveButton(R.string.clean, new ClearCacheClickListener(this))
                .setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE).show());
        findViewById(R.id.settingsBtn).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
    }

    public static String formatSize(long size) {
        return FormatUtils.formatSize(size);
    }

    /** Shows the running task's progress. */
    public void refreshViews() {
        progressBar.setMax(Math.max(total, 1));
        progressBar.setProgress(done);
        percentText.setText(done * 100 / Math.max(total, 1) + "%");
    }

    public void setScanning(boolean scanning) {
        new ScanStateUpdater(this, scanning).run();
        new ActivityUiUpdater(this, 1).run();
    }
}
