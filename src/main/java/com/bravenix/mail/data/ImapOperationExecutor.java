/*
 * Keeps one lazily created instance: the first getInstance call builds it, and every later call
 * returns the same object.
 */
package com.bravenix.mail.data;

public class ImapOperationExecutor {

    public static ImapOperationExecutor instance;

    private ImapOperationExecutor() {}

    public static ImapOperationExecutor getInstance(){
        if (instance == null) {
            instance = new ImapOperationExecutor();
        }

        return instance;
    }

    public void executeImapOperation() {

    }
}
