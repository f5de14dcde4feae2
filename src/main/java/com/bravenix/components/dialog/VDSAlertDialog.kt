package com.bravenix.components.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import com.bravenix.components.R
import com.bravenix.components.databinding.VdsAlertDialogComponentBinding

/**
 * Alert dialog over the vds_alert_dialog_component layout; [VDSAlertDialogBuilder] fills it.
 */
class VDSAlertDialog(context: Context) : VDSDialog {

    val binding: VdsAlertDialogComponentBinding =
        VdsAlertDialogComponentBinding.inflate(LayoutInflater.from(context))

    // the alert theme gives the window an alert dialog's minimum width (the plain dialog theme has none)
    private val dialog = AppCompatDialog(context, R.style.ThemeOverlay_MaterialComponents_Dialog_Alert).apply { setContentView(binding.root) }

    override fun show() = dialog.show()

    override fun close() = dialog.dismiss()
}
