/*
 * Reads the parcelable parent info from the extras Bundle, where the draft and with-parent
 * transformers write it. It returns null when absent.
 */
package com.bravenix.mail.compose.model

import android.os.Bundle

import com.bravenix.mail.compose.model.MessageIntentTransformerImpl.TransformParentInfo

internal const val PARENT_INFO = "parent_info"

internal class ParentInfoProvider(
    private val bundle: Bundle
) : () -> TransformParentInfo? {

    override fun invoke(): TransformParentInfo? =
        bundle.getParcelable(PARENT_INFO)
}
