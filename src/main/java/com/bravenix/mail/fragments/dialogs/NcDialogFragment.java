/*
 * Base dialog fragment that logs the main lifecycle callbacks and then hands each to the parent.
 */
package com.bravenix.mail.fragments.dialogs;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravenix.mail.fragments.BaseDialogFragment;
import com.bravenix.mail.utils.Log;

public abstract class NcDialogFragment extends BaseDialogFragment {
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.d("onCreateView");
        // Returns null without calling super, so subclasses that build an AlertDialog in
        // onCreateDialog get no separate content view; MoveDialog overrides this to supply its
        // layout.
        return null;
    }

    @Override
    public void onDestroyView() {
        Log.d("onDestroyView");
        super.onDestroyView();
    }
}
