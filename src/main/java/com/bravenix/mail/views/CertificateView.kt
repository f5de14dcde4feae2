/*
 * Shows one certificate as an inflated layout with an owner line, a multi-line information text
 * and a status icon. Values come either from XML attributes, read once in the constructor, or from
 * bind, which formats a CertificateItemUI into the information text. The icon is shown only after
 * setValid or a true validVisibility attribute.
 */
package com.bravenix.mail.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bravenix.mail.R
import com.bravenix.mail.model.account.CertificateItemUI

class CertificateView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaches the layout to this view so every findViewById below searches it; setAttrs
        // depends on this running first.
        inflater.inflate(R.layout.certificate_view, this, true)

        attrs?.let {
            setAttrs(attrs)
        }
    }

    /**
     * isValid is read only when validVisibility is true; otherwise the icon is set to GONE and no
     * image is chosen.
     */
    private fun setAttrs(attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CertificateView, 0, 0)

        setCertificateOwner(typedArray.getString(R.styleable.CertificateView_certificateOwner))
        setCertificateInfo(typedArray.getString(R.styleable.CertificateView_certificateInformation))

        val isValidVisible = typedArray.getBoolean(R.styleable.CertificateView_validVisibility, false)
        setValidVisibility(isValidVisible)
        if (isValidVisible) {
            setValid(typedArray.getBoolean(R.styleable.CertificateView_isValid, false))
        }

        // Returns the TypedArray to the pool after its last read, so no attribute may be read
        // after this line.
        typedArray.recycle()
    }

    /**
     * Makes the icon visible first, so callers do not need to call setValidVisibility themselves.
     */
    fun setValid(valid: Boolean) {
        setValidVisibility(true)

        if (valid) {
            findViewById<ImageView>(R.id.certificate_status_indicator).setImageResource(R.drawable.ic_crypto_certificate_valid)
        } else {
            findViewById<ImageView>(R.id.certificate_status_indicator).setImageResource(R.drawable.ic_crypto_certificate_invalid)
        }
    }

    fun setValidVisibility(visible: Boolean) {
        findViewById<ImageView>(R.id.certificate_status_indicator).visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Resolves a string resource through the view's context; the String? overload below accepts
     * null, which leaves the field empty.
     */
    fun setCertificateOwner(resource: Int) {
        findViewById<TextView>(R.id.certificate_owner).text = context.getText(resource)
    }

    fun setCertificateOwner(owner: String?) {
        findViewById<TextView>(R.id.certificate_owner).text = owner
    }

    fun setCertificateInfo(resource: Int) {
        findViewById<TextView>(R.id.certificate_information).text = context.getText(resource)
    }

    fun setCertificateInfo(info: String?) {
        findViewById<TextView>(R.id.certificate_information).text = info
    }

    fun bind(model: CertificateItemUI) {
        setCertificateOwner(model.owner)
        fillDescription(model)
    }

    /**
     * Builds three newline-terminated lines: subject organization, the issued-by text with the
     * issuer, and the validity text with notBefore and notAfter filled in that order.
     */
    fun fillDescription(model: CertificateItemUI) {
        val infoText = model.subjectOrganization + "\n" +
                String.format(context.getString(R.string.certificate_issued_by), model.issuerOrganization) + "\n" +
                String.format(context.getString(R.string.certificate_validity), model.notBefore, model.notAfter) + "\n"
        setCertificateInfo(infoText)
    }
}
