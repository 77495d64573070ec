/*
 * Stand-in for the MiMo SDK's reward video play page template kinds, chosen by an ad's
 * template type; each names its end page kind.
 */
package com.miui.zeus.mimo.sdk.ad.reward;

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
}
