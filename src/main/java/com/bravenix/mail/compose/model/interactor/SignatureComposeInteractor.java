package com.bravenix.mail.compose.model.interactor;

import com.bravenix.mail.App;
import com.bravenix.mail.R;
import com.bravenix.mail.compose.IComposeContractor;

/**
 * Gives the signature a letter gets when the sending account has none of its own.
 */
public class SignatureComposeInteractor implements IComposeContractor.ISignatureComposeInteractor {

    @Override
    public String getDefaultSignature() {
        return App.getInstance().getString(R.string.default_signature);
    }
}
