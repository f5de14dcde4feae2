/*
 * Builds a placeholder DataInfo that pairs Data.EMPTY with the shared EMPTY value.
 */
package com.bravenix.remote.models.mail

import com.bravenix.remote.models.EMPTY
import com.bravenix.remote.models.io.Data

fun emptyDataInfo() = DataInfo(Data.EMPTY, EMPTY)
