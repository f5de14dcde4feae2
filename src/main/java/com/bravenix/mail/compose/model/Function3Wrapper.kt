package com.bravenix.mail.compose.model

import io.reactivex.functions.Function3

/**
 * Lets a plain three-argument lambda be passed where Function3 is expected.
 */
internal class Function3Wrapper(
    private val function: (Any?, Any?, Any?) -> Any?
) : Function3<Any?, Any?, Any?, Any?> {

    override fun apply(first: Any, second: Any, third: Any): Any {
        return function.invoke(first, second, third)!!
    }
}
