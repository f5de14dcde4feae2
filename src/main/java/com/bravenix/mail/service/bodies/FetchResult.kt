/*
 * Parcelable pairing of a MessageConstraint with its FetchResponse; the response is parcelled as a
 * raw runtime value.
 */
package com.bravenix.mail.service.bodies

import android.os.Parcelable
import com.bravenix.mail.domain.message.interactor.FetchResponse
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
class FetchResult(val constraint: MessageConstraint, val result: @RawValue FetchResponse) : Parcelable
