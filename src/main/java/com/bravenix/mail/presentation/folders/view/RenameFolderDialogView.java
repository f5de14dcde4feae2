/*
 * Declares the calls a rename-folder dialog screen accepts, including a listener that reports an
 * invalid name as a message.
 */
package com.bravenix.mail.presentation.folders.view;

public interface RenameFolderDialogView {
    void showMessage(String message);
    void updateName(String name);
    void setOnInvalidNameListener(InvalidNameListener listener);
    void showKeyboard();
    void hide();

    interface InvalidNameListener {
        void onInvalidName(String message);
    }
}
