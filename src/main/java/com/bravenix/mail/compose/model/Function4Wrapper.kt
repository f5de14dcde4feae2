package com.bravenix.mail.compose.model

import io.reactivex.functions.Function4

/**
 * Lets a plain four-argument lambda be passed where Function4 is expected.
 */
internal class Function4Wrapper(
    private val function: (Any?, Any?, Any?, Any?) -> Any?
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun apply(first: Any, second: Any, third: Any, fourth: Any): Any {
        return function.invoke(first, second, third, fourth)!!
    }
}
