/*
 * Contract for placing the compose screen into a container using launch extras, caller name and an
 * optional data URI.
 */
package com.bravenix.mail.compose.activity.view

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentManager

interface ComposeRouter {
    fun route(
        fragmentManager: FragmentManager,
        from: String,
        extras: Bundle,
        containerId: Int,
        data: Uri?
    )
}
