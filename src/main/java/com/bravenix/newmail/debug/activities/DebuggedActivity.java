/*
 * Base activity that gives subclasses an injected DebugInteractor and a click listener that opens
 * the activity class carried by a clicked item.
 */
package com.bravenix.newmail.debug.activities;

import android.content.Intent;

import com.bravenix.mail.activity.DiReadyActivity;
import com.bravenix.newmail.debug.interactor.DebugInteractor;
import com.bravenix.newmail.debug.items.ItemClickListener;

import javax.inject.Inject;

public abstract class DebuggedActivity extends DiReadyActivity {

    @Inject
    DebugInteractor debugInteractor;

    /**
     * Starts a new activity for the class returned by item.getClazz(), using this activity as the
     * Intent's context.
     */
    ItemClickListener itemClickListener = item -> startActivity(new Intent(this, item.getClazz()));

    @Override
    public void setContentView(int id) {
        super.setContentView(id);
        // Runs only after the superclass has applied the layout resource, on every
        // setContentView(int) call.
        addDebugPreferenceIfNeeded();
    }

    private void addDebugPreferenceIfNeeded() {
    }

}
