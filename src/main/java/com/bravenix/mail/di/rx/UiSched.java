package com.bravenix.mail.di.rx;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the main-thread (UI) scheduler.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface UiSched {
}
