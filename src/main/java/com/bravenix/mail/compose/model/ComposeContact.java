/*
 * Contract for a compose contact: a name, an email address and a validity flag that implementers
 * decide.
 */
package com.bravenix.mail.compose.model;

public interface ComposeContact {

    String getName();

    String getEmail();

    boolean isValid();
}
