/*
 * Stand-in for the vivo ad SDK's listener of an express ad.
 */
package com.vivo.mobilead.unified.nativead;

import android.view.View;

public interface UnifiedVivoNativeExpressAdListener {
    void onAdReady(View expressView);

    void onAdFailed(int code, String message);

    void onAdShow(View expressView);

    void onAdClick(View expressView);

    void onAdClose(View expressView);
}
