/*
 * Account-cancellation screen reached through its router path. Its only action is the confirm
 * button, which passes this activity to the user service's openRegisterDialog.
 */
package com.prinotro.dtxjk.activity

import androidx.lifecycle.lifecycleScope

import com.didi.drouter.annotation.Router
import com.prinotro.dtxjk.databinding.ActivityAccountLogoutBinding
import com.yb.basic.base.BaseAppActivity
import com.yb.basic.base.initBackClickListener
import com.yb.common.interfaces.UserServiceLocator
import com.misano.lib.ktx.widget.setOnThrottledClickListener

import kotlinx.coroutines.launch

@Router(path = "/app/account-logout")
class AccountCancellationActivity : BaseAppActivity<ActivityAccountLogoutBinding>() {

    override val useDefaultSetting: Boolean = true

    override fun initListener() {
        initBackClickListener()
        binding.tvConfirmOperation.setOnThrottledClickListener {
            onClickOperation()
        }
    }

    fun onClickOperation() {
        // Running the call in lifecycleScope lets it suspend, and it is cancelled if the activity
        // is destroyed before it finishes.
        lifecycleScope.launch {
            UserServiceLocator.getUserService().openRegisterDialog(activity)
        }
    }

    override fun initData() {

    }

    override fun onFirstResume() {

    }
}
