/*
 * Pairs a display name with a URL to satisfy Principal.
 */
package com.bravenix.calendar.remote.resources

import com.bravenix.calendar.models.base.Principal

class PrincipalImpl(override val displayName: String, override val url: String) : Principal
