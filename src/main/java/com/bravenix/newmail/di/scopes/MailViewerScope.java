package com.bravenix.newmail.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Dagger scope: one instance per mail viewer fragment subcomponent.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface MailViewerScope {
}
