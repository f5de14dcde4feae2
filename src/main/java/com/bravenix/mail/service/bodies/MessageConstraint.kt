package com.bravenix.mail.service.bodies

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Names the message a fetch result belongs to.
 */
@Parcelize
class MessageConstraint(val folderId: Long, val uid: Long) : Parcelable
