package com.bravenix.mail.auth.model.entity.pbm

import com.bravenix.mail.auth.model.gateway.pbm.AuthResponse
import java.util.Date

fun PsnAuthResponse.toAuthResponse() = AuthResponse(
    result.token,
    Date(result.expire)
)

/**
 * Body of the push backend's answer to a sign-in: the token and its expiry in epoch milliseconds.
 */
class PsnAuthResponse(val result: Result) {
    class Result(val token: String, val expire: Long)
}
