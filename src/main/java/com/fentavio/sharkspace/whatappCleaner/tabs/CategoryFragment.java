package com.fentavio.sharkspace.whatappCleaner.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentavio.sharkspace.R;

import app.files.CleanerFragment;
import app.listeners.AppAnalyzerClickListener;

/** A status folder's page ("path", "category" arguments): the cleaner's file list with a back button. */
public class CategoryFragment extends CleanerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View back = view.findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new AppAnalyzerClickListener(this, 2));
        return view;
    }
}
