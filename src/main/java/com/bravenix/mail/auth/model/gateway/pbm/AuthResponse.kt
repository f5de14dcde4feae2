/*
 * Holds the push backend's session token together with its expiry time.
 */
package com.bravenix.mail.auth.model.gateway.pbm

import java.util.Date

class AuthResponse(val token: String, val expire: Date)
