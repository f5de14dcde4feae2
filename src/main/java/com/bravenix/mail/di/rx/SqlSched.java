package com.bravenix.mail.di.rx;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the scheduler (and its manager) that runs database work.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface SqlSched {
}
