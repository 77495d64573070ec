/*
 * Backs a feedback screen: it requests image read permission, opens a picker, turns the picked
 * image into a cached file, and finally uploads those files and submits the feedback text. Picked
 * file names live in one MutableStateFlow that the UI observes through pictureStateFlow and that
 * submitFeedback reads through pictures(). Each change replaces the list with a new copy rather
 * than mutating it in place. Submission runs in viewModelScope and uploads pictures before sending
 * the text.
 */
package com.prinotro.dtxjk.viewmodel

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.http.HttpApiFeedback
import com.prinotro.dtxjk.util.GlobalCore
import com.yb.basic.ktx.log
import com.yb.basic.util.CacheFileUtil
import com.yb.basic.util.FeatureToggle
import com.yb.basic.util.FilePathUtil
import com.yb.basic.util.ImageUtil
import com.yb.basic.util.IntentUtil
import com.yb.basic.util.SharedHelper
import com.yb.common.dialog.dismissLoading
import com.yb.common.dialog.showLoading
import com.yb.common.http.core.HttpManager
import com.yb.common.http.request.lazyRequest
import com.yb.common.http.request.load
import com.yb.common.util.AppRouter
import com.yb.common.viewmodel.BaseAppViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FeedbackViewModel(app: Application) : BaseAppViewModel(app) {
    private val api by lazy { HttpManager.createApi(HttpApiFeedback::class.java) }

    private val pictureFlow by lazy { MutableStateFlow(mutableListOf<String>()) }
    val pictureStateFlow by lazy { pictureFlow.asStateFlow() }

    private val httpRequest by lazyRequest()

    /**
     * Returns a copy, so callers cannot change the list held by the flow.
     */
    fun pictures(): List<String> {
        return pictureFlow.value.toList()
    }

    fun pickPicture(activity: FragmentActivity) {
        // Holds one permission: storage read below Android 13 (TIRAMISU), media images read from
        // 13 on.
        val permissions = arrayOf(
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_EXTERNAL_STORAGE
            } else {
                Manifest.permission.READ_MEDIA_IMAGES
            }
        )
        val explainReason = activity.getString(R.string.permission_explain_reason_storage_pics)
        val allowText = activity.getString(R.string.permission_explain_allow_text)
        val denyText = activity.getString(R.string.permission_explain_deny_text)
        SharedHelper.requestPermissions(
            activity,
            permissions.toList(),
            explainReason,
            allowText,
            denyText,
        ) { allGranted ->
            if (allGranted){
                // The picker opens only when every requested permission is granted. On denial
                // nothing happens.
                AppRouter.startPicker(
                    activity,
                    IntentUtil.createPickImageIntent()
                ){resultCode, data ->
                    if (FeatureToggle.isLogEnabled()) {
                        Log.d("Feedback","resultCode=${resultCode}, data=${data}")
                    }
                    // A null result intent adds no picture.
                    data?.let {
                        // From Android 10 (Q) the content Uri is decoded directly. Older versions
                        // resolve a file path first.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            onSandBoxStorageAfterQ(activity, it)
                        } else {
                            handlePickedPictureLegacy(activity, it)
                        }
                    }
                }
            }
        }
    }

    private fun onSandBoxStorageAfterQ(activity: FragmentActivity, data: Intent) {
        // Stops if the intent has no Uri or decoding yields no bitmap.
        val bitmap = data.data?.let { FilePathUtil.decodeUriBitmap(activity, it) } ?: return
        // Compression runs in viewModelScope. The loading dialog shows on start and is dismissed
        // only in onSuccess. The list gets the generated name that was passed to saveBitmap.
        ImageUtil.compressByBitmap(viewModelScope, bitmap, onStart = {
            showLoading(activity)
        }, onSuccess = {
            dismissLoading()
            val fileName = CacheFileUtil.createTempFileName(System.currentTimeMillis())
            ImageUtil.saveBitmap(it, fileName)
            pictureFlow.update { pathList -> mutableListOf<String>().apply { addAll(pathList); add(fileName) } }
        })
    }

    private fun handlePickedPictureLegacy(activity: FragmentActivity, data: Intent) {
        // Runs synchronously with no loading dialog. An unresolvable path or a null loadForUpload
        // result skips the picture silently.
        val path = FilePathUtil.getFilePath(activity, data.data) ?: return
        ImageUtil.loadForUpload(path)?.let { bitmap ->
            val name = CacheFileUtil.createTempFileName(System.currentTimeMillis())
            ImageUtil.saveBitmap(bitmap, name)
            pictureFlow.update { pathList -> mutableListOf<String>().apply { addAll(pathList); add(name) } }
        }
    }

    /**
     * Removes only the first matching entry. An unknown path leaves the contents unchanged.
     */
    fun removePicture(path: String) {
        pictureFlow.update { pathList ->
            pathList.toMutableList().apply { remove(path) }
        }
    }

    fun submitFeedback(activity: Activity, content: String, contactMethod: String) {
        viewModelScope.launch {
            // An empty list becomes null, so no upload is made and p falls back to "".
            val picPaths = pictures().takeIf { it.isNotEmpty() }
            val p = picPaths?.let {
                GlobalCore.uploadFile(
                    "2",
                    "1",
                    picPaths.map { java.io.File(it) }
                )
            } ?: ""
            // On success it logs the tip text, waits 1000 ms, then finishes the activity, which is
            // held across the delay.
            httpRequest.load(api = { api.submitFeedback(content, p, contactMethod) }, onSuccess = {
                formatString(R.string.feedback_submit_tips).log()
                delay(1000L)
                activity.finish()
            })
        }
    }
}
