/*
 * Collects a four-digit password and uses it to switch teenager mode on or off. Typing lights up
 * four indicator images, and at four characters handlePassword acts on the current mode. SETTING
 * stores the entry, clears the field and moves to CONFIRMATION. CONFIRMATION compares the entry
 * with the stored one: a match turns the mode on, a mismatch clears the field. EXIT passes the
 * entry to turnOff. The mode is read from the intent and defaults to SETTING.
 */
package com.yb.teenager.activity

import android.content.Intent
import android.graphics.Paint
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import com.yb.basic.base.BaseAppActivity
import com.yb.basic.base.initBackClickListener
import com.yb.basic.ktx.toastShort
import com.yb.common.util.AppRouter
import com.yb.teenager.R
import com.yb.teenager.constant.PasswordMode
import com.yb.teenager.core.TeenagerModeCore
import com.yb.teenager.databinding.ActivityTeenagerPasswordBinding
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.lib.ktx.widget.setTextAndCursorEnd
import extras.getEnumExtraOrDefault

class TeenagerPasswordActivity : BaseAppActivity<ActivityTeenagerPasswordBinding>() {
    /**
     * Current step of the flow; handlePassword moves SETTING to CONFIRMATION, and updateUi reads
     * it to choose the labels.
     */
    private var mode = PasswordMode.SETTING
    private val backEnabled: Boolean = true
    /**
     * Keeps the SETTING entry so the CONFIRMATION entry can be compared with it.
     */
    private var firstPassword: String = ""

    override fun isLightStatusBar(): Boolean = backEnabled

    override fun handleIntent(intent: Intent) {
        mode =
            intent.getEnumExtraOrDefault("KEY_PASSWORD_MODE", PasswordMode::class.java, PasswordMode.SETTING)
    }

    /**
     * 处理输入完成的密码
     */
    fun handlePassword(password: String) {
        when (mode) {
            PasswordMode.SETTING -> {
                //第一次设置密码
                mode = PasswordMode.CONFIRMATION
                firstPassword = password
                // Clearing the field fires the text listener again with empty text, which
                // deselects all indicators without calling handlePassword.
                binding.etPasswordInput.setTextAndCursorEnd("")//清空输入框
                updateUi()
            }

            PasswordMode.CONFIRMATION -> {
                //第二次验证密码
                if (firstPassword == password) {
                    TeenagerModeCore.turnOn(activity, password)
                } else {
                    //两次密码不一致
                    getString(R.string.teenager_password_inconsistent).toastShort()
                    // The mode stays CONFIRMATION and firstPassword is kept, so only the second
                    // entry has to be retyped.
                    binding.etPasswordInput.setTextAndCursorEnd("")//清空输入框
                }
            }

            PasswordMode.EXIT -> {
                //退出模式验证密码
                TeenagerModeCore.turnOff(activity, password)
            }
        }
    }

    private fun updateUi() {
        //只在退出模式显示
        binding.tvTitle.text = if (mode == PasswordMode.EXIT) {
            getString(R.string.teenager_password_title_exit)
        } else {
            ""
        }
        //修改密码一系列模式标题
        binding.tvPasswordMode.text = when (mode) {
            PasswordMode.SETTING -> getString(R.string.teenager_password_mode_setting)
            PasswordMode.CONFIRMATION -> getString(R.string.teenager_password_mode_confirmation)
            //退出模式显示为验证密码
            PasswordMode.EXIT -> getString(R.string.teenager_password_mode_confirmation)
        }
        //只在退出模式显示忘记密码
        binding.tvForgetPassword.isVisible = mode == PasswordMode.EXIT
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on every resume so typing goes straight into the field.
        binding.etPasswordInput.requestFocus()
    }

    override fun onFirstResume() {
        updateUi()
    }

    override fun initViews() {
        initBackClickListener()
        binding.tvForgetPassword.setOnThrottledClickListener {
            AppRouter.openFeedback()
        }
        binding.etPasswordInput.addTextChangedListener(afterTextChanged = {
            val text = it?.toString() ?: return@addTextChangedListener
            binding.apply {
                // Each indicator is selected once the text reaches its position; for example, "12"
                // selects only the first two.
                ivPassword1.isSelected = text.length >= 1
                ivPassword2.isSelected = text.length >= 2
                ivPassword3.isSelected = text.length >= 3
                ivPassword4.isSelected = text.length >= 4
                //如果已经输入4个数字，则处理密码输入。
                if (text.length >= 4) {
                    handlePassword(text)
                }
            }
        })
    }

    override fun initData() {
        val tvForgetPassword = binding.tvForgetPassword
        tvForgetPassword.paintFlags = tvForgetPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG //下划线
    }
}
