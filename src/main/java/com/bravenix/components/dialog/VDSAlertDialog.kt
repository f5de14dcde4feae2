package com.bravenix.components.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import com.bravenix.components.databinding.VdsAlertDialogComponentBinding

/**
 * Alert dialog over the vds_alert_dialog_component layout; [VDSAlertDialogBuilder] fills it.
 */
class VDSAlertDialog(context: Context) : VDSDialog {

    val binding: VdsAlertDialogComponentBinding =
        VdsAlertDialogComponentBinding.inflate(LayoutInflater.from(context))

    private val dialog = AppCompatDialog(context).apply { setContentView(binding.root) }

    override fun show() = dialog.show()

    override fun close() = dialog.dismiss()
}
