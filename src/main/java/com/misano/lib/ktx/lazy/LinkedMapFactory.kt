/*
 * Function object building a new empty insertion-ordered mutable map per call.
 */
package com.misano.lib.ktx.lazy

internal object LinkedMapFactory : () -> MutableMap<Any?, Any?> {

    override fun invoke(): MutableMap<Any?, Any?> {
        return mutableMapOf()
    }
}
