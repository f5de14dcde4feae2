package com.bravenix.calendar.api.exceptions

import java.io.IOException

/**
 * The address answers but is no WebDAV resource.
 */
class NotDavResourceException : IOException("Not a DAV resource")
