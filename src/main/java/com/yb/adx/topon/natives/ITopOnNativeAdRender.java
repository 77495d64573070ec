/*
 * Callback that builds a SelfRenderView from a context and a native ad's material and prepare
 * info; @Keep shields it from shrinking.
 */
package com.yb.adx.topon.natives;

import android.content.Context;

import androidx.annotation.Keep;

import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;

@Keep
public interface ITopOnNativeAdRender {
    SelfRenderView createSelfRenderView(
            Context context, ATNativeMaterial nativeMaterial, ATNativePrepareInfo nativePrepareInfo);
}
