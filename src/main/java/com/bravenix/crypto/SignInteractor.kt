package com.bravenix.crypto

interface SignInteractor {
    /**
     * No crypto provider: nothing can be signed or checked.
     */
    object EMPTY : SignInteractor
}
