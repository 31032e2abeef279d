package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment under the short names its subclasses and their helpers call: onCreate and onCreateView
 * run through J and K, the rest hand on to Fragment's own methods.
 */
public class n_2 extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        J(savedInstanceState);
    }

    public void J(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return K(inflater, container, savedInstanceState);
    }

    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public final FragmentActivity i() {
        return getActivity();
    }

    public final FragmentActivity getHostActivity() {
        return getActivity();
    }

    public final Context l() {
        return requireContext();
    }

    public final String C(int resId) {
        return getString(resId);
    }

    public final String getStringResource(int resId) {
        return getString(resId);
    }

    public final Resources y() {
        return getResources();
    }

    public final boolean E() {
        return isAdded();
    }

    public final void B0(Intent intent) {
        startActivity(intent);
    }
}
