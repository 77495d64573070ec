/*
 * Stand-in for the MiMo SDK's reward video play page template kinds, chosen by an ad's
 * template type; each names its end page kind. The templates themselves are layouts of the
 * SDK that are not here: newTemplateView makes none (null), so no reward video can be shown.
 */
package com.miui.zeus.mimo.sdk.ad.reward;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.AdRequestParams;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum RewardTemplatePType {
    TEMPLATE_P1(RewardTemplateEType.TEMPLATE_E1), TEMPLATE_P2(RewardTemplateEType.TEMPLATE_E2);

    private final RewardTemplateEType endType;

    RewardTemplatePType(RewardTemplateEType endType) {
        this.endType = endType;
    }

    public static RewardTemplatePType typeOf(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        for (RewardTemplatePType type : values()) {
            if (type.name().equals(adInfo.getTemplateType())) {
                return type;
            }
        }
        return TEMPLATE_P1;
    }

    public static boolean isNewStyle(BaseAdInfo adInfo) {
        return adInfo != null && adInfo.getTemplateType() != null;
    }

    public RewardTemplateEType getRewardTemplateEType(BaseAdInfo adInfo) {
        return endType;
    }

    public int getXOffset() {
        return 0;
    }

    public int getDownloadBtnCornerStyle() {
        return 0;
    }

    public AdRequestParams newTemplateView(ViewGroup parent) {
        return null;
    }
}
