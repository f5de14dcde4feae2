package com.bravenix.mail.auth.model.entity.pbm

import com.bravenix.mail.auth.model.gateway.pbm.AuthResponse
import java.util.Date

fun PsnAuthResponse.toAuthResponse() = AuthResponse(
    result.token,
    Date(result.expire)
)
