package com.misano.lib.loader

import com.sd.lib.network.b

internal class NetLoaderImpl(notifyByDefault: Boolean) : LoaderImpl(notifyByDefault) {
    /**
     * Runs b() first, then the base load with the same notify, onFinish and block, so b()
     * suspending or throwing delays or skips the whole load.
     */
    override suspend fun <T> load(
        notify: Boolean?,
        onFinish: () -> Unit,
        block: suspend () -> T,
    ): Result<T> {
        // Suspending call into the network library before loading
        b()
        return super.load(notify, onFinish, block)
    }
}
