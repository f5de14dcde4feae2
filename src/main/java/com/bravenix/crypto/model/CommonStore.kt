package com.bravenix.crypto.model

/**
 * A store named by its type and algorithm.
 */
data class CommonStore(
    override val type: String,
    override val algorithm: String
) : Store
