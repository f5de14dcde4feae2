package com.bravenix.calendar.remote.repository

import com.bravenix.calendar.api.CALENDAR
import com.bravenix.calendar.api.COLLECTION
import com.bravenix.calendar.api.PRINCIPAL
import com.bravenix.calendar.api.SIMPLE
import com.bravenix.calendar.api.exceptions.UnauthorizedException
import com.bravenix.calendar.models.wrappers.HrefEtagWrapper
import com.thegrizzlylabs.sardineandroid.impl.SardineException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Resource types of an address to its kind; an unknown kind is -1.
 */
val resourceTypeMapper = Function<List<String>, Int> { types ->
    when {
        types.contains("calendar") -> CALENDAR
        types.contains("collection") -> COLLECTION
        types.contains("principal") -> PRINCIPAL
        types == listOf("") -> SIMPLE
        else -> -1
    }
}

/**
 * As elsewhere in the repository, a 401 becomes UnauthorizedException; other errors pass unchanged.
 */
val getEventByTimeRangeErrorHandler =
    Function<Throwable, ObservableSource<List<HrefEtagWrapper>>> { e ->
        if (e is SardineException && e.statusCode == 401) Observable.error(UnauthorizedException())
        else Observable.error(e)
    }
