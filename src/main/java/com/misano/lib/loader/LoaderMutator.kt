/*
 * Lets one block run at a time while the newest caller takes over. mutate records its coroutine as
 * the current Mutation and cancels the previous holder. It then runs under a mutex, so the
 * replaced block finishes unwinding before the new one starts. A caller whose priority is lower
 * than the current holder's is refused with a CancellationException, while equal priorities, such
 * as 0 and 0, let the newcomer win. cancelAndJoin cancels whatever is current until nothing
 * remains.
 */
package com.misano.lib.loader

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * @desc 此变异器只保留最后一次调用，并取消它之前的调用，默认优先级为0
 */
internal class LoaderMutator {

    private val currentMutation = AtomicReference<Mutation?>(null)
    private val mutex = Mutex()

    /**
     * @desc 启动一次变化会取消上一次变化并取代它，默认优先级为0
     * @param priority 当多次调用时，只有当前的优先级不低于正在执行的优先级时，才能占领位置执行逻辑
     * @param block 需要执行的变化
     */
    suspend fun <T> mutate(priority: Int = 0, block: suspend () -> T) = coroutineScope{
        val mutation = Mutation(
            priority = priority,
            job        = coroutineContext[Job]!!
        )
        claimMutation(mutation)
        mutex.withLock {
            try {
                block()
            }finally {
                // Clears the slot only if no newer mutation has claimed it in the meantime.
                currentMutation.compareAndSet(mutation,null)
            }
        }
    }

    /**
     * @desc 取消当前的变化并等待其结束，直到没有正在进行的变化
     */
    tailrec suspend fun cancelAndJoin(){
        val cancelledMutation = currentMutation.get() ?: return
        cancelledMutation.cancel()
        try {
            cancelledMutation.job.join()
        }finally {
            currentMutation.compareAndSet(cancelledMutation,null)
        }
        // Repeats because a new mutation may have claimed the slot during the join.
        cancelAndJoin()
    }

    internal class Mutation(private val priority: Int, val job: Job) {
        fun hasPriorityAtLeast(other : Mutation) = priority >= other.priority
        fun cancel(){
            job.cancel(MutationInterruptedException())
        }
    }

    private fun claimMutation(mutation: Mutation){
        while (true){
            val currentMutation = currentMutation.get()
            if(currentMutation != null && !mutation.hasPriorityAtLeast(currentMutation)){
                throw CancellationException("Current mutation had a higher priority")
            }
            // A failed swap means another caller changed the slot, so the loop redoes the priority
            // check against the new holder.
            if(this.currentMutation.compareAndSet(currentMutation,mutation)){
                currentMutation?.cancel()
                break
            }
        }
    }
}
