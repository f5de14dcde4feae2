package com.bravenix.mail.di;

/**
 * Implemented by a screen that owns a Dagger component its fragments build theirs from.
 */
public interface HasComponent<C> {

    C getComponent();
}
