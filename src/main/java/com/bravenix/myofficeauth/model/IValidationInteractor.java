/*
 * Decides whether a typed string is an acceptable e-mail address.
 */
package com.bravenix.myofficeauth.model;

public interface IValidationInteractor {
    boolean isEmailValid(String email);
}
