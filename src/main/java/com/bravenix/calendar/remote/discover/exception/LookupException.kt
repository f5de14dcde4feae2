/*
 * Makes DNS lookup failures catchable as a ConnectException or any IOException.
 */
package com.bravenix.calendar.remote.discover.exception

import java.net.ConnectException

class LookupException(msg: String) : ConnectException(msg) {
}
