package com.bravenix.mail.compose.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How the compose screen was opened. The presenter compares the raw values: 10 and 60 start an
 * empty letter (60 with a mailto address), 20, 30 and 40 answer or forward a message, 50 edits a
 * draft.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ComposeMode {
}
