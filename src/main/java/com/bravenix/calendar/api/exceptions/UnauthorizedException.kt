package com.bravenix.calendar.api.exceptions

import java.io.IOException

/**
 * The CalDAV server refused the credentials.
 */
class UnauthorizedException : IOException("Unauthorized")
