/*
 * Turns an ATNativeMaterial into a filled SelfRenderView and fills the matching
 * ATNativePrepareInfo in the same pass. Each slot is filled only when the material supplies
 * content and is hidden otherwise. Title, description, icon, button and main image views are also
 * collected into a click list. The main image area is sized from the screen width and the
 * material's image size. The prepare info gets the close view, the choice area placement and the
 * click lists at the end, so the returned view and that info belong together.
 */
package com.yb.adx.topon.natives

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.ATNativePrepareInfo
import com.misano.lib.ktx.widget.removeFromParent
import dimens.dp

class SelfRenderViewFactory : ITopOnNativeAdRender {

    override fun createSelfRenderView(
        context: Context,
        adMaterial: ATNativeMaterial,
        nativePrepareInfo: ATNativePrepareInfo,
    ): SelfRenderView {
        // 用于填充原生模版view
        val selfRenderView = SelfRenderView(context)

        // 5dp on each side, which is why 10.dp is subtracted from the screen width below.
        selfRenderView.setPadding(5.dp, 5.dp, 5.dp, 5.dp)

        // Filled in the order title, description, icon, button, main image, as each slot is
        // filled.
        val clickViewList: MutableList<View> = mutableListOf()

        val title: String? = adMaterial.title
        // TextUtils.isEmpty is true for both null and "", the same test isNullOrEmpty uses below,
        // so a visible title view is always one that was registered.
        if (!TextUtils.isEmpty(title)) {
            selfRenderView.titleView.text = title
            // 标题View注册到nativePrepareInfo中
            nativePrepareInfo.titleView = selfRenderView.titleView
            // 标题View增加到clickViewList中
            clickViewList.add(selfRenderView.titleView)
        }

        selfRenderView.titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE

        val descriptionText: String? = adMaterial.descriptionText
        if (!TextUtils.isEmpty(descriptionText)) {
            selfRenderView.descView.text = descriptionText
            // 描述View注册到nativePrepareInfo中
            nativePrepareInfo.descView = selfRenderView.descView
            // 描述View增加到clickViewList中
            clickViewList.add(selfRenderView.descView)
        }

        selfRenderView.descView.visibility =
            if (descriptionText.isNullOrEmpty()) View.GONE else View.VISIBLE

        // 渲染icon
        val mainImageView = adMaterial.adIconView
        val iconImageUrl = adMaterial.iconImageUrl

        // Clears the icon area so it holds only the view added below.
        selfRenderView.iconArea.removeAllViews()

        // An SDK-supplied icon view wins over the icon URL. With neither, the area is made
        // INVISIBLE, so it keeps its space in the layout, unlike the text slots, which use GONE.
        if (mainImageView != null) {
            selfRenderView.iconArea.addView(mainImageView)
            // 图标View注册到nativePrepareInfo中
            nativePrepareInfo.iconView = mainImageView
            // 图标View增加到clickViewList中
            clickViewList.add(mainImageView)
            selfRenderView.iconArea.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(iconImageUrl)) {
            val atNativeImageView = ATNativeImageView(context)
            atNativeImageView.setImage(iconImageUrl)
            selfRenderView.iconArea.addView(atNativeImageView)
            // 图标View注册到nativePrepareInfo中
            nativePrepareInfo.iconView = atNativeImageView
            // 图标View增加到clickViewList中
            clickViewList.add(atNativeImageView)
            selfRenderView.iconArea.visibility = View.VISIBLE
        } else {
            selfRenderView.iconArea.visibility = View.INVISIBLE
        }

        val callToActionText: String? = adMaterial.callToActionText
        if (!TextUtils.isEmpty(callToActionText)) {
            selfRenderView.ctaView.text = callToActionText
            // 行动按钮View注册到nativePrepareInfo中
            nativePrepareInfo.ctaView = selfRenderView.ctaView
            // 行动按钮View增加到clickViewList中
            clickViewList.add(selfRenderView.ctaView)
        }

        selfRenderView.ctaView.visibility = if (callToActionText.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // 渲染主图
        val mediaView = adMaterial.getAdMediaView(selfRenderView.contentArea)
        val imageUrl = adMaterial.mainImageUrl
        val imageWidth = adMaterial.mainImageWidth
        val imageHeight = adMaterial.mainImageHeight
        // 屏幕宽度减去两侧边距
        val screenWidth = context.resources.displayMetrics.widthPixels - 10.dp
        // 使用SDK返回的官方尺寸
        val imageLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Only landscape images with known sizes keep their own ratio. With 1050 px and a 1000x500
        // image, the height is 1050*500/1000 = 525. Portrait, square or unknown sizes fall back to
        // a 1024:600 ratio and keep MATCH_PARENT width: 1050*600/1024 = 615 after integer
        // truncation.
        if (imageWidth > 0 && imageHeight > 0 && imageWidth > imageHeight) {
            val adjustedHeight = screenWidth * imageHeight / imageWidth
            imageLayoutParams.width = screenWidth
            imageLayoutParams.height = adjustedHeight
        } else {
            val screenHeight = screenWidth * 600 / 1024
            imageLayoutParams.height = screenHeight
        }

        selfRenderView.contentArea.removeAllViews()

        if (mediaView != null) {
            // A view can have only one parent, and addView throws if the media view is still
            // attached elsewhere.
            removeFromParent(mediaView)
            // 对媒体视图应用布局参数
            imageLayoutParams.gravity = Gravity.CENTER
            // The media view is centred but is neither registered on nativePrepareInfo nor added
            // to the click list. Only the URL image path below does that.
            mediaView.layoutParams = imageLayoutParams

            selfRenderView.contentArea.addView(mediaView, imageLayoutParams)
            selfRenderView.contentArea.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(imageUrl)) {
            // 创建 ImageView
            val bigImageView = ATNativeImageView(context)
            // 设置图片 URL
            bigImageView.setImage(imageUrl)

            // 应用计算好的布局参数
            bigImageView.layoutParams = imageLayoutParams

            selfRenderView.contentArea.addView(bigImageView, imageLayoutParams)
            // 主图View注册到nativePrepareInfo中
            nativePrepareInfo.mainImageView = bigImageView
            // 主图View增加到clickViewList中
            clickViewList.add(bigImageView)
            selfRenderView.contentArea.visibility = View.VISIBLE
        } else {
            // With no media view and no URL, the area collapses entirely.
            selfRenderView.contentArea.visibility = View.GONE
        }

        // AdChoice区域
        val adLogoView = adMaterial.adLogoView
        // The SDK's own logo view goes into the container. Otherwise the container is hidden and
        // the logoView slot is used instead.
        if (adLogoView != null) {
            // SDK提供的AdChoice View
            selfRenderView.adLogoContainer.visibility = View.VISIBLE
            selfRenderView.adLogoContainer.removeAllViews()
            selfRenderView.adLogoContainer.addView(adLogoView)
        } else {
            // 自定义AdChoice View
            selfRenderView.adLogoContainer.visibility = View.GONE

            val adChoiceIconUrl = adMaterial.adChoiceIconUrl
            val adChoiceIconImg: Bitmap? = adMaterial.adLogo

            // The URL is preferred over the bitmap, and only the URL case registers the view as
            // adLogoView.
            if (!TextUtils.isEmpty(adChoiceIconUrl)) {
                selfRenderView.logoView.setImage(adChoiceIconUrl)
                nativePrepareInfo.adLogoView = selfRenderView.logoView
                selfRenderView.logoView.visibility = View.VISIBLE
            } else if (adChoiceIconImg != null) {
                selfRenderView.logoView.setImageBitmap(adChoiceIconImg)
                selfRenderView.logoView.visibility = View.VISIBLE
            } else {
                // Clears any previous bitmap before hiding the view.
                selfRenderView.logoView.setImageBitmap(null)
                selfRenderView.logoView.visibility = View.GONE
            }
        }

        val dsp = adMaterial.adFrom
        // Unlike the other slots, the source view is registered even when it is GONE.
        selfRenderView.adFromView.text = dsp
        selfRenderView.adFromView.visibility = if (dsp.isNullOrEmpty()) View.GONE else View.VISIBLE
        // dspView注册到nativePrepareInfo中
        nativePrepareInfo.adFromView = selfRenderView.adFromView
        // 广告选择区域位置
        val choiceLayoutParams = FrameLayout.LayoutParams(40.dp, 10.dp)
        choiceLayoutParams.gravity = Gravity.BOTTOM or Gravity.END
        // 广告选择区域位置 右下角
        nativePrepareInfo.setChoiceViewLayoutParams(choiceLayoutParams)
        // 广告关闭按钮
        nativePrepareInfo.closeView = selfRenderView.closeView
        // 注册需要点击的view
        nativePrepareInfo.clickViewList = clickViewList
        // 行动按钮作为素材点击区域
        if (nativePrepareInfo is ATNativePrepareExInfo) {
            // Only the ExInfo subtype supports this. The creative click list holds just the
            // button, and it is set even when the button is GONE.
            nativePrepareInfo.setCreativeClickViewList(listOf(selfRenderView.ctaView))
        }

        return selfRenderView
    }
}
