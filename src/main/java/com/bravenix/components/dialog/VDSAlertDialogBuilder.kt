/*
 * Collects dialog settings through chained calls into one shared params object, then builds a
 * VDSAlertDialog from them in create. Each with- method writes to params and returns the builder.
 * Resource-id overloads turn the id into text with context.getText and pass it to the CharSequence
 * overloads, and button overloads without a listener pass VDS_DEFAULT_BUTTON_LISTENER. create
 * shows only the title, message, buttons and custom view that hold values, and withInput uses the
 * layout-and-callback path to add a text field.
 */
package com.bravenix.components.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravenix.components.R
import com.bravenix.components.databinding.VdsAlertDialogInputBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection

/**
 * VDSDialogBuilder implementation
 */
class VDSAlertDialogBuilder(internal val context: Context) : VDSDialogBuilder {

    /**
     * Lives as long as the builder and is read by every create call, so one builder can make
     * several dialogs with the same settings.
     */
    internal val params = VDSDialogBuilderParams()

    override fun withTitle(text: CharSequence): VDSDialogBuilder {
        params.titleText = text
        return this
    }

    override fun withTitle(textId: Int): VDSDialogBuilder {
        return withTitle(context.getText(textId))
    }

    override fun withPositiveButton(
        text: CharSequence, onClick: ButtonClickListener
    ): VDSDialogBuilder {
        params.positiveButtonText = text
        params.positiveButtonClickListener = onClick
        return this
    }

    override fun withPositiveButton(text: CharSequence): VDSDialogBuilder {
        return withPositiveButton(text, VDS_DEFAULT_BUTTON_LISTENER)
    }

    override fun withPositiveButton(
        textId: Int, onClick: ButtonClickListener
    ): VDSDialogBuilder {
        return withPositiveButton(context.getText(textId), onClick)
    }

    override fun withPositiveButton(textId: Int): VDSDialogBuilder {
        return withPositiveButton(textId, VDS_DEFAULT_BUTTON_LISTENER)
    }


    override fun withNegativeButton(
        text: CharSequence, onClick: (VDSDialog) -> Unit
    ): VDSDialogBuilder {
        params.negativeButtonText = text
        params.negativeButtonClickListener = onClick
        return this
    }

    override fun withNegativeButton(text: CharSequence): VDSDialogBuilder {
        return withNegativeButton(text, VDS_DEFAULT_BUTTON_LISTENER)
    }

    override fun withNegativeButton(
        textId: Int, onClick: ButtonClickListener
    ): VDSDialogBuilder {
        return withNegativeButton(context.getText(textId), onClick)
    }

    override fun withNegativeButton(textId: Int): VDSDialogBuilder {
        return withNegativeButton(textId, VDS_DEFAULT_BUTTON_LISTENER)
    }

    override fun withNeutralButton(
        text: CharSequence, onClick: (VDSDialog) -> Unit
    ): VDSDialogBuilder {
        params.neutralButtonText = text
        params.neutralButtonClickListener = onClick
        return this
    }

    override fun withNeutralButton(text: CharSequence): VDSDialogBuilder {
        return withNeutralButton(text, VDS_DEFAULT_BUTTON_LISTENER)
    }

    override fun withNeutralButton(textId: Int, onClick: ButtonClickListener): VDSDialogBuilder {
        return withNeutralButton(context.getText(textId), onClick)
    }

    override fun withNeutralButton(textId: Int): VDSDialogBuilder {
        return withNeutralButton(textId, VDS_DEFAULT_BUTTON_LISTENER)
    }

    override fun withNavigationButton(onClick: ButtonClickListener): VDSDialogBuilder {
        params.navigationButton = true
        params.navigationButtonClickListener = onClick
        return this
    }

    override fun withMessage(text: CharSequence): VDSDialogBuilder {
        params.messageText = text
        return this
    }

    override fun withMessage(textId: Int): VDSDialogBuilder {
        return withMessage(context.getText(textId))
    }

    override fun withView(view: View): VDSDialogBuilder {
        params.customView = view
        return this
    }

    /**
     * When both a layout id and a view are set, the layout wins, because create overwrites
     * params.customView with the inflated layout.
     */
    override fun withView(layoutId: Int): VDSDialogBuilder {
        params.customViewRes = layoutId
        return this
    }

    /**
     * The callback is stored and only runs inside create, after the view has been added to the
     * dialog.
     */
    override fun withView(layoutId: Int, onInitView: (View, VDSDialog) -> Unit): VDSDialogBuilder {
        withView(layoutId)
        params.onInitViewCallback = onInitView
        return this
    }

    override fun create(): VDSAlertDialog {
        val dialog = VDSAlertDialog(context)
        dialog.apply {
            // The navigation button is set up only inside this branch, so withNavigationButton has
            // no effect unless the title is non-empty.
            if (params.titleText.isNotEmpty()) {
                binding.vdsTitle.visibility = View.VISIBLE
                binding.vdsTitle.text = params.titleText
                if (params.navigationButton) {
                    binding.vdsNavigationButton.visibility = View.VISIBLE
                    binding.vdsNavigationButton.setOnClickListener {
                        // The listener is looked up in params when the button is clicked, not when
                        // create runs, so a later withNavigationButton call on this builder
                        // changes what an already created dialog does. The button listeners below
                        // work the same way.
                        params.navigationButtonClickListener(this) }
                }
            }

            if (params.messageText.isNotEmpty()){
                binding.vdsMessageLayout.visibility = View.VISIBLE
                binding.vdsMessage.text = params.messageText
            }

            if (params.positiveButtonText.isNotEmpty()) {
                binding.vdsPositiveButton.visibility = View.VISIBLE
                binding.vdsPositiveButton.text = params.positiveButtonText
                binding.vdsPositiveButton.setOnClickListener {
                    params.positiveButtonClickListener(this) }
            }

            if (params.negativeButtonText.isNotEmpty()) {
                binding.vdsNegativeButton.visibility = View.VISIBLE
                binding.vdsNegativeButton.text = params.negativeButtonText
                binding.vdsNegativeButton.setOnClickListener {
                    params.negativeButtonClickListener(this) }
            }
            // Setting a neutral button also switches the button row from its default layout to a
            // column aligned to the end, so with three buttons they stack instead of sharing one
            // row.
            if (params.neutralButtonText.isNotEmpty()) {
                binding.vdsNeutralButton.visibility = View.VISIBLE
                binding.vdsNeutralButton.text = params.neutralButtonText
                binding.vdsNeutralButton.setOnClickListener {
                    params.neutralButtonClickListener(this) }
                // stack the buttons vertically, aligned to the end
                binding.vdsButtonsLayout.flexDirection = FlexDirection.COLUMN
                binding.vdsButtonsLayout.alignItems = AlignItems.FLEX_END
            }
            // The layout is inflated with vdsFrame as the parent for its layout params but is not
            // attached yet. The result replaces any view given to withView(view), and each create
            // call inflates a fresh copy.
            params.customViewRes?.let { viewRes ->
                params.customView = LayoutInflater.from(this@VDSAlertDialogBuilder.context).inflate(
                        viewRes, binding.vdsFrame, false) }
            params.customView?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
                binding.vdsFrame.addView(view)
                binding.vdsFrame.visibility = View.VISIBLE
                // Runs only after the view is in the frame and the frame is visible, so the
                // callback sees the attached view and can use the dialog.
                params.onInitViewCallback?.invoke(view, this)
            }
        }
        return dialog
    }
}

/**
 * Adds a text field as the dialog's view: [setupInput] gets the field to configure, [onInitInput]
 * gets its layout and the dialog once they are attached.
 */
fun VDSAlertDialogBuilder.withInput(
    setupInput: (TextInputEditText) -> Unit = {},
    onInitInput: (TextInputLayout, VDSDialog) -> Unit
): VDSDialogBuilder = withView(R.layout.vds_alert_dialog_input) { view, dialog ->
    val binding = VdsAlertDialogInputBinding.bind(view)
    // The field is configured before onInitInput runs, so onInitInput sees the field already set
    // up.
    setupInput(binding.vdsAlertInputText)
    onInitInput(binding.vdsAlertInputLayout, dialog)
}
