/*
 * Supplies a new, empty SparseArray that maps integer ids to lists of installed app info.
 */
package com.yb.red.core

import android.util.SparseArray
import model.AppInfo

internal object InstallAppArrayInitializer : () -> SparseArray<List<AppInfo>> {
    override fun invoke(): SparseArray<List<AppInfo>> {
        return SparseArray<List<AppInfo>>()
    }
}
