/*
 * Shows two TextViews side by side: the encryption state first, then the signature state. Both
 * start hidden. setStatus fills in and shows the encryption text, then passes the signature to
 * setSigned, which shows the matching text or hides the second view for NO.
 */
package com.bravenix.mail.compose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravenix.mail.R;

/**
 * One line telling whether a message is encrypted/decrypted and how its signature stands.
 */
public class CryptoStatusView extends LinearLayout {

    public enum EncryptionCryptoStatus { ENCRYPTED, DECRYPTED }

    public enum SignatureCryptoStatus { NO, CHECK, VALID, INVALID }

    private final TextView encryptionText;
    private final TextView signatureText;

    public CryptoStatusView(Context context) {
        this(context, null);
    }

    public CryptoStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        encryptionText = new TextView(context);
        signatureText = new TextView(context);
        encryptionText.setVisibility(GONE);
        signatureText.setVisibility(GONE);
        // The signature text gets the encryption text's left padding plus 16 pixels, which sets it
        // apart from the encryption text beside it.
        signatureText.setPadding(encryptionText.getPaddingLeft() + 16, 0, 0, 0);
        addView(encryptionText);
        addView(signatureText);
    }

    public void setStatus(EncryptionCryptoStatus encryption, SignatureCryptoStatus signature) {
        // Any value other than ENCRYPTED, including null, shows the decrypted text.
        encryptionText.setText(encryption == EncryptionCryptoStatus.ENCRYPTED
                ? R.string.crypto_status_encrypted : R.string.crypto_status_decrypted);
        encryptionText.setVisibility(View.VISIBLE);
        setSigned(signature);
    }

    public void setSigned(SignatureCryptoStatus signature) {
        // A null signature throws NullPointerException at this switch.
        switch (signature) {
            case CHECK:
                signatureText.setText(R.string.crypto_status_signature_check);
                break;
            case VALID:
                signatureText.setText(R.string.crypto_status_signature_valid);
                break;
            case INVALID:
                signatureText.setText(R.string.crypto_status_signature_invalid);
                break;
            default:
                // NO lands here: it hides the view and returns early, so the VISIBLE below is not
                // reached.
                signatureText.setVisibility(GONE);
                return;
        }
        signatureText.setVisibility(VISIBLE);
    }
}
