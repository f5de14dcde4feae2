/*
 * Lists the operations the presenter uses to drive the login screen: errors per field, progress,
 * enabling, default values, IME and server field layout, keyboard handling and success. EMPTY
 * gives an implementation where every call does nothing.
 */
package com.bravenix.myofficeauth.view;

import com.bravenix.myofficeauth.model.DefaultAuthParams;

public interface IAuthView {

    /**
     * Every method here has an empty body, so calls on it have no effect.
     */
    IAuthView EMPTY = new IAuthView() {
        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void clearEmailError() {
        }

        @Override
        public void clearPasswordError() {
        }

        @Override
        public void clearConfigServerError() {

        }

        @Override
        public void showLoginInvalidEmailError() {
        }

        @Override
        public void showLoginError(String msg) {
        }

        @Override
        public void showServerError(String msg) {
        }

        @Override
        public void showPasswordError(String msg) {
        }

        @Override
        public void setDefaultParameters(DefaultAuthParams defaultParameters) {
        }

        @Override
        public void showToast(String message) {

        }

        @Override
        public void setLoginButtonEnabling(boolean enabling) {

        }

        @Override
        public void setViewsEnabled(boolean enabled) {

        }

        @Override
        public void updatePasswordFieldImeOption(boolean needServer) {

        }

        @Override
        public void closeWithSuccess(String userId) {

        }

        @Override
        public void updateServerFieldVisibility(boolean needAnimate, boolean isVisible) {

        }

        @Override
        public void hideKeyboardIfNeeded() {

        }
    };

    void showProgress();
    void hideProgress();
    void clearEmailError();
    void showLoginInvalidEmailError();
    /**
     * Shows the message on the login field; a matching clear is clearEmailError.
     */
    void showLoginError(String string);
    void clearPasswordError();
    void clearConfigServerError();
    /**
     * In the fragment this enables the server error display and moves focus to the server field.
     */
    void showServerError(String string);
    void showPasswordError(String string);
    void setDefaultParameters(DefaultAuthParams defaultParameters);
    void showToast(String text);
    void setLoginButtonEnabling(boolean enabling);
    void setViewsEnabled(boolean enabled);
    /**
     * needServer decides whether the password key moves on to the server field or signs in
     * directly.
     */
    void updatePasswordFieldImeOption(boolean needServer);
    /**
     * In the fragment the close is delayed by at least 850 ms and followed by a reveal before the
     * activity is notified.
     */
    void closeWithSuccess(String userId);
    void updateServerFieldVisibility(boolean needAnimate, boolean isVisible);
    /**
     * In the fragment this always ends by calling the presenter's onAuthorise, after a 250 ms wait
     * when the keyboard had to be hidden.
     */
    void hideKeyboardIfNeeded();
}
