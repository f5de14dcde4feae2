/*
 * The two DNS record kinds a lookup can ask for.
 */
package com.bravenix.calendar.remote.discover

enum class LookupType { SRV, MX }
