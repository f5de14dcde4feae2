/*
 * A fluent builder for a VDSDialog: every with* call returns a VDSDialogBuilder, so calls chain.
 * create produces the dialog, which is then shown through VDSDialog.show.
 */
package com.bravenix.components.dialog

import android.view.View

/**
 * Collects the parts of a dialog; only parts that were given are shown.
 */
interface VDSDialogBuilder {
    fun withTitle(text: CharSequence): VDSDialogBuilder
    fun withTitle(textId: Int): VDSDialogBuilder

    /**
     * Each button has four overloads: text or id, with or without a ButtonClickListener, and the
     * listener is handed the dialog that the button belongs to.
     */
    fun withPositiveButton(text: CharSequence, onClick: ButtonClickListener): VDSDialogBuilder
    fun withPositiveButton(text: CharSequence): VDSDialogBuilder
    fun withPositiveButton(textId: Int, onClick: ButtonClickListener): VDSDialogBuilder
    fun withPositiveButton(textId: Int): VDSDialogBuilder

    fun withNegativeButton(text: CharSequence, onClick: ButtonClickListener): VDSDialogBuilder
    fun withNegativeButton(text: CharSequence): VDSDialogBuilder
    fun withNegativeButton(textId: Int, onClick: ButtonClickListener): VDSDialogBuilder
    fun withNegativeButton(textId: Int): VDSDialogBuilder

    fun withNeutralButton(text: CharSequence, onClick: ButtonClickListener): VDSDialogBuilder
    fun withNeutralButton(text: CharSequence): VDSDialogBuilder
    fun withNeutralButton(textId: Int, onClick: ButtonClickListener): VDSDialogBuilder
    fun withNeutralButton(textId: Int): VDSDialogBuilder

    /**
     * The navigation button takes only a listener and no text.
     */
    fun withNavigationButton(onClick: ButtonClickListener): VDSDialogBuilder

    fun withMessage(text: CharSequence): VDSDialogBuilder
    fun withMessage(textId: Int): VDSDialogBuilder

    fun withView(view: View): VDSDialogBuilder
    fun withView(layoutId: Int): VDSDialogBuilder
    /**
     * The callback receives the view made from layoutId together with its dialog.
     */
    fun withView(layoutId: Int, onInitView: OnInitViewCallback): VDSDialogBuilder

    fun create(): VDSDialog
}
