/*
 * Holds one Android Intent as given; the field is set only in the constructor, though it is not
 * declared final.
 */
package com.bravenix.newmail.models.attachment;

import android.content.Intent;

public class AttachmentIntent {
    private Intent applicationIntent;

    public AttachmentIntent(Intent applicationIntent) {
        this.applicationIntent = applicationIntent;
    }

    public Intent getApplicationIntent() {
        return applicationIntent;
    }
}
