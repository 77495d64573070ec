/*
 * Manages teenager mode. A switch click reads the stored flag under "KEY_TEENAGER_MODE_SWITCH" and
 * opens the password screen in setting or exit mode. turnOn and turnOff send the password to the
 * API. On success they store the new flag, route to the mine tab and finish the calling activity.
 */
package com.yb.teenager.core

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.yb.basic.ktx.logWithDefaults
import com.yb.basic.util.DataStoreUtil
import com.yb.common.constant.NavigationTabEnum
import com.yb.common.http.core.HttpManager
import com.yb.common.http.request.lazyRequest
import com.yb.common.http.request.load
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.util.AppRouter
import com.yb.teenager.R
import com.yb.teenager.activity.TeenagerPasswordActivity
import com.yb.teenager.constant.PasswordMode
import com.yb.teenager.dialog.TeenagerTipDialog
import com.yb.teenager.http.HttpApiTeenager
import kotlinx.coroutines.launch
import ktx.isPasswordCorrect

object TeenagerModeCore {

    /**
     * The API client is built on first use, not when the object loads.
     */
    private val api by lazy { HttpManager.create(HttpApiTeenager::class.java) }
    /**
     * Separate request holders are kept for turning on and turning off.
     */
    private val turnOnRequest by lazyRequest()
    private val turnOffRequest by lazyRequest()

    /**
     * 关闭青少年模式
     */
    fun turnOff(activity: ComponentActivity, password: String) {
        activity.lifecycleScope.launch {
            turnOffRequest.load(block = { api.turnOff(password) }) {
                // A null response ends handling without changing the stored flag.
                if (it == null) return@load
                // Only a correct password clears the flag. A wrong one just logs a message and
                // leaves the activity open.
                if (it.isPasswordCorrect()) {
                    updateTeenagerSwitch(false)
                    activity.getString(R.string.teenager_mode_turn_off).logWithDefaults()
                    AppRouter.openMainTab(NavigationTabEnum.MINE)
                    activity.finish()
                } else {
                    activity.getString(R.string.teenager_password_wrong).logWithDefaults()
                }
            }
        }
    }

    /**
     * 开启青少年模式
     */
    fun turnOn(activity: ComponentActivity, password: String) {
        activity.lifecycleScope.launch {
            // The response is not inspected here, so whenever load runs this callback the mode is
            // marked on.
            turnOnRequest.load(block = { api.turnOn(password) }) {
                updateTeenagerSwitch(true)
                activity.getString(R.string.teenager_mode_turn_on).logWithDefaults()
                AppRouter.openMainTab(NavigationTabEnum.MINE)
                activity.finish()
            }
        }
    }

    /**
     * 更新青少年模式
     */
    private suspend fun updateTeenagerSwitch(switch: Boolean) {
        // The user service's notification setting gets the same value as the switch, before the
        // flag is stored.
        UserServiceLocator.getUserService().setNotificationEnabled(switch)
        DataStoreUtil.setBoolean("KEY_TEENAGER_MODE_SWITCH", switch)
    }

    /**
     * 点击青少年模式开关
     */
    fun onClickTeenagerSwitch(activity: ComponentActivity) {
        activity.lifecycleScope.launch {
            // The flag defaults to false when never stored, so the first click shows the tip
            // dialog.
            val open = DataStoreUtil.getBoolean("KEY_TEENAGER_MODE_SWITCH", false)
            if (!open) {
                // The password screen opens in setting mode only from the dialog's callback.
                TeenagerTipDialog(activity) {
                    activity.startActivity(Intent(
                        activity,
                        TeenagerPasswordActivity::class.java
                    ).apply { putExtra("KEY_PASSWORD_MODE", PasswordMode.SETTING) })
                }.show()
            } else {
                // When the mode is on, the password screen opens directly in exit mode.
                activity.startActivity(Intent(
                    activity,
                    TeenagerPasswordActivity::class.java
                ).apply { putExtra("KEY_PASSWORD_MODE", PasswordMode.EXIT) })
            }
        }
    }

}
