/*
 * Wraps a BottomSheetDialog around an inflated binding. In FULL_SCREEN mode the sheet content
 * fills the height and opens fully expanded, while FIT_CONTENT keeps the dialog's defaults.
 */
package com.bravenix.components.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravenix.components.databinding.VdsBottomSheetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet dialog over the vds_bottom_sheet_dialog layout; [VDSBottomSheetDialogBuilder] fills it.
 */
class VDSBottomDialog(context: Context, mode: Mode) : VDSDialog {

    enum class Mode { FIT_CONTENT, FULL_SCREEN }

    val binding: VdsBottomSheetDialogBinding =
        VdsBottomSheetDialogBinding.inflate(LayoutInflater.from(context))

    private val dialog = BottomSheetDialog(context).apply {
        setContentView(binding.root)
        if (mode == Mode.FULL_SCREEN) {
            // Must come after setContentView, which attaches the root and gives it the layout
            // params that are changed here.
            binding.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The expanded state skips the collapsed peek height, so the full-height sheet shows
            // at once.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun show() = dialog.show()

    override fun close() = dialog.dismiss()
}
