package com.yb.common.interfaces

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.yb.common.bean.CommonRewardVo
import com.yb.common.constant.SuperRedSceneEnum
import com.yb.red.bean.SuperRedInfo

/**
 * 超级红包核心能力。
 */
interface ISuperRedSdkCore {

    /**
     * 初始化 SDK
     */
    fun init(app: Application)
    /**
     * 展示超级红包弹框。
     *
     * 参数说明
     * @param activity 当前页面 Activity。
     * @param scene 领取场景枚举。
     * @param adKey 广告位标识。
     * @param placement 场景标识。
     * @param extras 透传参数。
     * @param onResult 弹框回调，分别返回本次领取信息与奖励结果。
     * @see SuperRedSceneEnum
     * @see SuperRedInfo
     * @see CommonRewardVo
     */
    fun showSuperRedDialog(
        activity: FragmentActivity,
        scene: SuperRedSceneEnum,
        adKey: String? = null,
        placement: String = "superTemp",
        extras: Bundle = Bundle(),
        onResult: (SuperRedInfo, CommonRewardVo) -> Unit = { _, _ -> },
    )
}
