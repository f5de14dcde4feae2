package com.bravenix.myofficeauth.model;

import android.util.Patterns;

/**
 * Accepts an address of the form name@domain.
 */
public class ValidationInteractor implements IValidationInteractor {
    @Override
    public boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
