/*
 * Singleton returning a new empty SparseArray each time it is invoked.
 */
package com.misano.lib.ktx.lazy

import android.util.SparseArray

internal object SparseArrayFactory : () -> SparseArray<Any?> {
    override fun invoke(): SparseArray<Any?> {
        return SparseArray()
    }
}
