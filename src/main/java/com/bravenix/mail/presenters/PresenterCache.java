/*
 * Lazily holds one shared instance and no other state.
 */
package com.bravenix.mail.presenters;

public class PresenterCache {
    private static PresenterCache instance;

    private PresenterCache(){
    }

    ;

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized PresenterCache getInstance() {
        if (instance == null) {
            instance = new PresenterCache();
        }

        return instance;
    }

}
