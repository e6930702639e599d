/*
 * Stand-in for the support library's obfuscated Fragment base class, which no registry serves:
 * it hands each member that the app calls on to the framework's android.app.Fragment.
 */
package android.support.v4.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * This stub extends the framework Fragment, whereas the support library Fragment does not.
 */
public class i extends Fragment {

    /** Makes the fragment's view (onCreateView). */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Runs once the view is made (onViewCreated). */
    public void a(View view, Bundle savedInstanceState) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    public final Activity j() {
        return getActivity();
    }

    public final Resources l() {
        return getResources();
    }

    public final Bundle h() {
        return getArguments();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
