/*
 * Each call returns a new mutable list copying the array's elements.
 */
package com.misano.lib.ktx.lazy

internal class MutableListCopy(
    private val elements: Array<out Any?>
) : () -> MutableList<Any?> {

    override fun invoke(): MutableList<Any?> {
        return elements.clone().toMutableList()
    }
}
