/*
 * A clickable FrameLayout that inflates a layout holding a text view and a progress bar and shows
 * one or the other. The constructor inflates the layout, applies padding and minimum height, then
 * reads XML attributes when present. isProgress and buttonText have no backing fields and read and
 * write the inflated views directly.
 */
package com.bravenix.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DimenRes

class ProgressButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        val defStyleAttr: Int = R.attr.vds_style
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the dimension is read on first use inside setup during init.
     */
    private val paddingHorizontal: Int by lazy { getDimen(R.dimen.vds_padding_16) }
    private val minHeight: Int by lazy { getDimen(R.dimen.vds_default_button_height) }

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.vds_progress_button, this, true)
        setup()
        // Without XML attributes the label and visibility stay as the inflated layout defines
        // them.
        if (attrs != null) setAttrs(attrs)
    }

    private fun getDimen(@DimenRes dimenId: Int) = context.resources.getDimension(dimenId).toInt()


    private fun setAttrs(attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ProgressButton, defStyleAttr, 0)
        // Falls back to a fixed label when the attribute is absent.
        buttonText = typedArray.getString(R.styleable.ProgressButton_text) ?: "Progress Button"
        isProgress = typedArray.getBoolean(R.styleable.ProgressButton_showProgress, false)
        isActivated = isProgress.not()
        // Recycled only after every value has been read from the typed array.
        typedArray.recycle()
    }

    /**
     * The text and progress views always take opposite visibility, and the button counts as
     * activated only while the text is showing.
     */
    private fun setState(isProgressVisible: Boolean) {
        val text = findViewById<TextView>(R.id.text)
        text.invisibleVisibility = isProgressVisible.not()
        val progress = findViewById<ProgressBar>(R.id.progress)
        progress.invisibleVisibility = isProgressVisible
        isActivated = isProgressVisible.not()
    }

    private fun setup() {
        setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
        isClickable = true
        isFocusable = true
        minimumHeight = minHeight
    }

    var isProgress: Boolean
        get() = findViewById<ProgressBar>(R.id.progress).invisibleVisibility

        set(value) {
            setState(value)
        }

    var buttonText: String
        set(value) {
            findViewById<TextView>(R.id.text).text = value
        }

        get() = findViewById<TextView>(R.id.text).text.toString()

    /**
     * The child views get the enabled flag too, so their own state-dependent drawing follows the
     * button.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<TextView>(R.id.text).isEnabled = enabled
        findViewById<ProgressBar>(R.id.progress).isEnabled = enabled

    }
}
