/*
 * Screen routed at "/app/info" that shows user profile data by collecting the user service's info
 * flow and passing each value to UserInfoFlowCollector.
 */
package com.prinotro.dtxjk.activity

import androidx.lifecycle.lifecycleScope
import com.didi.drouter.annotation.Router
import com.prinotro.dtxjk.databinding.ActivityUserInfoBinding
import com.yb.basic.base.BaseAppActivity
import com.yb.common.interfaces.UserServiceLocator
import kotlinx.coroutines.launch

@Router(path = "/app/info")
class UserInfoActivity : BaseAppActivity<ActivityUserInfoBinding>() {

    override fun initData() {
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed, and each
        // new emission rebinds the views.
        lifecycleScope.launch {
            UserServiceLocator.getUserService().userInfoFlow
                .collect(UserInfoFlowCollector(this@UserInfoActivity))
        }
    }

    override fun initViews() {
    }

    override fun initListener() {
    }

}
