/*
 * A serializable description of a store by type and algorithm, with an empty instance whose both
 * values are empty.
 */
package com.bravenix.crypto.model

import java.io.Serializable

interface Store : Serializable {
    val type: String
    val algorithm: String

    companion object {
        val EMPTY: Store = object : Store, Serializable {
            override val type: String
                get() = ""
            override val algorithm: String
                get() = ""
        }
    }
}
