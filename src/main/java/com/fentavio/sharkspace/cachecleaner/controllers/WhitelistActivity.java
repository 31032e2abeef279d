package com.fentavio.sharkspace.cachecleaner.controllers;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.applovin.exoplayer2.a.TargetCallbacks;
import com.fentavio.sharkspace.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.cache.ui.RemoveWhitelistClickListener;

/**
 * The cache cleaner's whitelist (string set "whitelist"): one button per folder, a tap asks to
 * remove it; Add folder picks one with the system folder picker.
 */
public class WhitelistActivity extends AppCompatActivity {

    /** The whitelisted folders, relative to shared storage; paths is the same list. */
    public static List<String> whitelist = new ArrayList<>();
    public static List<String> paths = whitelist;
    public LinearLayout buttonContainer;
    public ActivityResultLauncher<Uri> folderPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cache_activity_whitelist);
        buttonContainer = findViewById(R.id.buttonContainer);
        MainActivity.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        whitelist.clear();
        whitelist.addAll(MainActivity.preferences.getStringSet("whitelist", new HashSet<String>()));
        folderPicker = registerForActivityResult(new ActivityResultContracts.OpenDocumentTree(), new TargetCallbacks(this));
        findViewById(R.id.addFolderBtn).setOnClickListener(v -> folderPicker.launch(null));
        refresh();
    }

    public void refresh() {
        buttonContainer.removeAllViews();
        for (String path : whitelist) {
            Button button = new Button(this);
            button.setText(path);
            button.setOnClickListener(new RemoveWhitelistClickListener(this, path, button));
            buttonContainer.addView(button);
        }
    }
}
