/*
 * Builds a new insertion-ordered map from the pairs on each call, where a repeated key keeps its
 * last value: (a,1),(b,2),(a,3) gives {a=3, b=2}.
 */
package com.misano.lib.ktx.lazy

internal class PairMapCopy(
    private val pairs: Array<out Pair<Any?, Any?>>
) : () -> MutableMap<Any?, Any?> {

    override fun invoke(): MutableMap<Any?, Any?> {
        val result = mutableMapOf<Any?, Any?>()
        pairs.forEach { (k, v) ->
            result[k] = v
        }
        return result
    }
}
