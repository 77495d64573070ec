package com.yb.red.core

import android.util.SparseArray
import model.AppInfo2

internal object InstallAppArrayInitializer : () -> SparseArray<List<AppInfo2>> {
    override fun invoke(): SparseArray<List<AppInfo2>> {
        // Starts empty and is keyed by info id.
        return SparseArray<List<AppInfo2>>()
    }
}
