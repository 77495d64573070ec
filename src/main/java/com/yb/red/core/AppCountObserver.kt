/*
 * Watches a flow of app batches and, for each non-empty batch, asks the SuperRed requester for an
 * updated stage and pushes the result to both the SDK and the dialog. After a successful update,
 * it zeroes the accumulated experience seconds and start time, then cancels and clears the SDK's
 * observe job.
 */
package com.yb.red.core

import androidx.lifecycle.lifecycleScope
import com.yb.red.bean.SuperRedInfo
import com.yb.red.interfaces.ISuperRedVideoTaskDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import model.AppInfo

class AppCountObserver(
    private val thisCollect: Flow<List<AppInfo>>,
    private val dialog: ISuperRedVideoTaskDialog,
    private val info: SuperRedInfo
) {

    suspend fun run() {
        thisCollect.collect {
            if (it.isEmpty()) return@collect
            // 有新增应用时请求接口更新红包信息
            dialog.lifecycleScope.launch {
                val superRedRequester = SuperRedSdk.callGetRequester(SuperRedSdk.instance) ?: return@launch
                val newInfo = superRedRequester.updateStage(
                    info, SuperRedSdk.remark
                ) ?: return@launch
                SuperRedSdk.instance.setSuperRedInfo(newInfo)
                dialog.setSuperRedInfo(newInfo)
                SuperRedSdk.accumulatedSecondsFlow.value = 0
                // 重置累计体验时长
                SuperRedSdk.experienceStartTime = 0L
                SuperRedSdk.getObserveJob()?.cancel()
                SuperRedSdk.setObserveJob(null)
            }
        }
    }
}
