/*
 * Screen for inviting friends. It wires the back control, a throttled link to the invited-friend
 * list and a throttled button that opens the common share dialog. It loads no data and builds no
 * views of its own.
 */
package com.prinotro.dtxjk.activity

import com.didi.drouter.annotation.Router
import com.prinotro.dtxjk.databinding.ActivityInviteFriendBinding
import com.yb.basic.base.BaseAppActivity
import com.yb.basic.base.initBackClickListener
import com.yb.common.dialog.CommonShareDialog
import com.yb.common.util.AppRouter
import com.misano.lib.ktx.widget.setOnThrottledClickListener

@Router(path = "/app/invite-friend")
class InviteFriendActivity : BaseAppActivity<ActivityInviteFriendBinding>() {

    override fun initListener() {
        initBackClickListener()

        // 点击了 我的好友
        binding.tvMyFriend.setOnThrottledClickListener {
            AppRouter.openInviteFriendList()
        }

        // 分享好友
        binding.ivInviteOperation.setOnThrottledClickListener {
            // A new share dialog is built on each accepted click.
            CommonShareDialog(activity).show()
        }
    }

    override fun initData() {
    }

    override fun initView() {
    }
}
