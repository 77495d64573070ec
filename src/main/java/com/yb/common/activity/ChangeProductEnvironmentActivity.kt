/*
 * Lets the user switch the app between its release and test environments, or reset it to release,
 * and then wipes local data and ends the process. The two environment labels are registered with a
 * single-select manager in initData, and the label matching the current environment is selected on
 * first resume. Confirm and reset each open a tip dialog whose callback launches clearData on the
 * lifecycle scope. clearData must run last because it ends the process.
 */
package com.yb.common.activity

import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.yb.basic.base.BaseAppActivity
import com.yb.basic.ktx.selectItem
import com.yb.basic.util.DataStoreUtil
import com.yb.basic.util.SharedPreferencesUtil
import com.yb.common.constant.AppConstant
import com.yb.common.database.getAppDatabase
import com.yb.common.databinding.ActivityChangeProductEnvironmentBinding
import com.yb.common.dialog.CommonTipDialog
import com.misano.lib.ktx.text.highlightKeyword
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.library.adapter.callback.SelectManager
import com.misano.library.utils.AppManager
import conditional.select
import conditional.selectText
import selection.TabSelectManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * desc：切换产品环境
 */
class ChangeProductEnvironmentActivity : BaseAppActivity<ActivityChangeProductEnvironmentBinding>() {

    override fun isLightStatusBar() = true

    /** 选择顺序管理 */
    private val selectManager by lazy {
        // The selected view's isSelected flag is kept in step with the manager, so only one label
        // shows as chosen at a time.
        TabSelectManager<View>().apply {
            /** 选择模式：仅支持单选 */
            setSelectMode(SelectManager.SelectMode.SINGLE)
            /** 选中状态变化时同步到视图 */
            setOnSelectChanged { it, isSelected -> it.isSelected = isSelected }
        }
    }

    override fun initData() {
        /**
         * 选择顺序管理
         */
        selectManager.setItems(listOf(mBinding.tvHttpRelease, mBinding.tvHttpDebug))
    }

    override fun onFirstResume() {
        // This runs after initData, because the items must be registered before one can be
        // selected.
        selectManager.selectItem(AppConstant.isProductEnvironment.select(mBinding.tvHttpRelease, mBinding.tvHttpDebug))
    }

    override fun initViews() {
        // 选择：正式环境
        mBinding.tvHttpRelease.setOnThrottledClickListener {
            selectManager.selectItem(it)
        }
        // 选择：测试环境
        mBinding.tvHttpDebug.setOnThrottledClickListener {
            selectManager.selectItem(it)
        }

        // 操作：确认切换
        mBinding.ivOperationConfirm.setOnThrottledClickListener {
            onClickConfirm()
        }
        // 清空并重启
        mBinding.ivOperationReset.setOnThrottledClickListener {
            onClickReset()
        }
    }

    /**
     * 确认切换：
     */
    private fun onClickConfirm() {
        // Release is chosen only when the release label is the selected item; anything else,
        // including no selection, counts as test.
        val isRelease = selectManager.getSelected() == mBinding.tvHttpRelease
        val targetEnvironment = isRelease.selectText("正式", "测试")

        val normalText = "是否确认切换${targetEnvironment}环境？\n确认切换后将会关闭App，需要您重新打开App"
        val content = normalText.highlightKeyword(targetEnvironment, Color.RED).highlightKeyword("关闭App", Color.RED)
            .highlightKeyword("重新打开", Color.RED)

        // Data is cleared only from the dialog's confirm callback, so cancelling leaves everything
        // untouched.
        CommonTipDialog(activity, title = content) { // confirmCallback
            //  切换环境`App环境-切换`
            lifecycleScope.launch {
                clearData(isRelease)
            }
        }.show()
    }

    /**
     * 清空并重启：
     */
    private fun onClickReset() {
        // Reset ignores the current selection and always targets the release environment.
        val isRelease = true
        val targetEnvironment = isRelease.selectText("正式", "测试")

        val normalText = "是否确认重置为${targetEnvironment}环境？确认重置将会清空数据并关闭App！需要您重新打开App"
        val content = normalText.highlightKeyword(targetEnvironment, Color.RED).highlightKeyword("关闭App", Color.RED)
            .highlightKeyword("重新打开", Color.RED)
        CommonTipDialog(activity, title = content) { // confirmCallback
            //  切换环境`App环境-切换`
            lifecycleScope.launch {
                clearData(isRelease)
            }
        }.show()
    }

    private suspend fun clearData(isRelease: Boolean) {
        // Preferences, the environment key, database tables and the cache directory are all
        // cleared before the new flag is written.
        SharedPreferencesUtil.clearNow()
        DataStoreUtil.clearKeys("KEY_ENVIRONMENT_FLAG")
        withContext(Dispatchers.IO) {
            // Clearing the tables is moved off the main thread.
            getAppDatabase(this@ChangeProductEnvironmentActivity).clearAllTables()
        }
        deleteRecursively(cacheDir)
        //  切换环境`App环境-切换`
        DataStoreUtil.setBoolean("KEY_ENVIRONMENT_FLAG", isRelease)
        restartApp()
    }

    /**
     * 递归删除目录及其内容，传入的不是已存在的目录时返回 false
     */
    private fun deleteRecursively(fileOrDirectory: File): Boolean {
        if (!fileOrDirectory.exists()) return false
        if (!fileOrDirectory.isDirectory) return false

        // A null listing, such as on an I/O error, skips the loop, and the final delete then fails
        // on a non-empty directory.
        fileOrDirectory.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                deleteRecursively(file)
            } else {
                file.delete()
            }
        }
        // The directory itself is removed too, so cacheDir goes along with its contents.
        return fileOrDirectory.delete()
    }

    /**
     * 关闭所有页面并退出 App
     */
    private fun restartApp() {
        AppManager.getInstance().finishAllActivity()
        // The process is ended rather than relaunched, which is why the dialog tells the user to
        // reopen the app.
        System.exit(0)
    }
}
