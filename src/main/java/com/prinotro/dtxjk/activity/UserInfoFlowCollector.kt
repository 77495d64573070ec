/*
 * Binds each emitted UserInfoBean onto UserInfoActivity's views. It queues a Coil load of the
 * avatar into the head image view, then fills the account code, nickname and WeChat binding
 * status. It reads activity.binding on every emission.
 */
package com.prinotro.dtxjk.activity

import coil.Coil
import coil.request.ImageRequest
import com.prinotro.dtxjk.R as AppR
import com.yb.basic.R
import com.yb.common.bean.UserInfoBean
import com.yb.common.bean.isWechatBound
import kotlinx.coroutines.flow.FlowCollector
import conditional.selectText

internal class UserInfoFlowCollector(
    private val activity: UserInfoActivity
) : FlowCollector<UserInfoBean> {
    override suspend fun emit(value: UserInfoBean) = bindUserInfo(value)

    private fun bindUserInfo(bean: UserInfoBean) = with(activity.binding) {
        val imageLoader = Coil.imageLoader(ivHeadAvatar.context)
        // The default avatar is both the placeholder and the error image. The listener receives
        // the same view twice, so the scale type follows the outcome.
        val request = ImageRequest.Builder(ivHeadAvatar.context)
            .data(bean.headAvatar)
            .target(ivHeadAvatar)
            .placeholder(R.drawable.icon_default_avatar)
            .error(R.drawable.icon_default_avatar)
            .listener(AvatarLoadListener(ivHeadAvatar, ivHeadAvatar))
            .build()
        // enqueue returns immediately and the image arrives asynchronously, so the text fields are
        // usually set before the avatar appears.
        imageLoader.enqueue(request)
        tvAccountCode.setText(bean.accountCode)
        tvNickname.setText(bean.nickname)
        // The status text depends on isWechatBound(), which picks between the already-bound and
        // not-bound strings.
        tvWechatStatus.setText(
            bean.isWechatBound().selectText(
                activity.getString(AppR.string.text_already_bind),
                activity.getString(AppR.string.text_not_bind),
            )
        )
    }
}
