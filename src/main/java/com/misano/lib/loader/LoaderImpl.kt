/*
 * Runs each load through a LoaderMutator, so a newer call cancels the one still running, and
 * publishes progress in a shared LoadState flow. The isLoading flag is raised only when
 * notification is on. The result field records Unit on success or the thrown error on failure. The
 * isLoading flow mirrors that flag without repeating equal values.
 */
package com.misano.lib.loader

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * @desc [ILoader]接口的实现，通过[LoaderMutator]避免同时启动多次。
 */
internal open class LoaderImpl(
    private val notifyByDefault: Boolean
) : ILoader{

    private val mutator = LoaderMutator()

    private val stateFlow = MutableStateFlow(LoadState(false, null))

    val state = stateFlow.asStateFlow()
    val isLoading = state.map { it.isLoading }.distinctUntilChanged()
    override suspend fun <T> load(
        notifyLoading: Boolean?,
        onFinish: () -> Unit,
        block: suspend () -> T
    ): Result<T> = mutator.mutate {
        // A null notifyLoading falls back to the constructor default.
        val notify = notifyLoading ?: notifyByDefault

        try{
            if (notify) stateFlow.update { it.copy(isLoading = true) }
            val result = block()
            // Throws if this load was cancelled while block ran, so success is not recorded.
            coroutineContext.ensureActive()
            stateFlow.update {
                it.copy(result = Result.success(Unit))
            }
            return@mutate Result.success(result)
        }catch (e : CancellationException){
            // Cancellation, including being replaced by a newer load, is rethrown instead of being
            // recorded as a failure.
            throw e
        }catch (e : Throwable){
            stateFlow.update {
                it.copy(result = Result.failure(e))
            }
            return@mutate Result.failure(e)
        }finally {
            // Runs on every exit path, so a notified load never leaves isLoading stuck at true.
            if(notify) stateFlow.update { it.copy(isLoading = false) }
            onFinish()
        }
    }
}
