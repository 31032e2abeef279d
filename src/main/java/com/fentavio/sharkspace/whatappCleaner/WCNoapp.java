package com.fentavio.sharkspace.whatappCleaner;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fentavio.sharkspace.R;

/** Shown by the WhatsApp cleaner when there is no WhatsApp media folder. */
public class WCNoapp extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wc_noapp);
    }
}
