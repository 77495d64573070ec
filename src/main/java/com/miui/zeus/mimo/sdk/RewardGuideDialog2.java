/*
 * Shows a highlight guide over a card view of a reward ad, with a mask view carrying two guide
 * texts, and forwards the guide's show and dismiss events to a GuideCallback. show picks the
 * target view and the highlight margins from the ad's RewardTemplatePType. It dismisses any guide
 * already shown and builds a new one through GuideBuilder. dismiss removes the guide, calls the
 * callback's onDismiss and clears it. The callback sits in the listener field between the two
 * calls, and the anonymous guide listener reads it through getListener.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplatePType;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoMaskCView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.guide.GuideBuilder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class RewardGuideDialog2 extends BaseAdDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in show only after every early-return check passes and cleared in dismiss; while it is
     * null, guide events are ignored.
     */
    private AdView.GuideCallback listener;
    private GuideView guide;

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After the dialog itself closes, the guide is removed with animation and the callback
        // receives onDismiss. Both fields are then nulled, so a second dismiss does nothing more
        // and later guide events find no listener.
        super.dismiss();
        if (guide != null) {
            guide.dismissWithAnimation();
            guide = null;
        }
        if (listener != null) {
            listener.onDismiss();
            listener = null;
        }
    }

    @Override
    public void show(final Activity activity, final BaseAdInfo info, final AdRequestParams params, AdView.GuideCallback callback) {
        View view;
        if (PatchProxy.proxy(new Object[]{activity, info, params, callback}, this, changeQuickRedirect, false, 1273, new Class[]{Activity.class, BaseAdInfo.class, AdRequestParams.class, AdView.GuideCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass show runs before any checks, so it happens even when no guide ends up
        // shown.
        super.show(activity, info, params, callback);
        if (activity == null || info == null || params == null) {
            return;
        }
        RewardTemplatePType typeOf = RewardTemplatePType.typeOf(info);
        // An unrecognized template type returns without a guide.
        if (typeOf == null) {
            return;
        }
        // The target is getBRCardLayout() when params is a RewardTemplateImgP1View, otherwise
        // getBRCardDownloadView(); a null target means no guide.
        if (params instanceof RewardTemplateImgP1View) {
            view = params.getBRCardLayout();
        } else {
            view = params.getBRCardDownloadView();
        }
        if (view == null) {
            return;
        }
        // Needs at least two entries, which createView reads as the two texts; null means no
        // guide.
        final String[] parseGuideToastText = parseGuideToastText(info);
        if (parseGuideToastText == null) {
            return;
        }
        this.listener = callback;
        // At most one guide is kept: an earlier one is dismissed before the new one is built.
        if (this.guide != null) {
            this.guide.dismissWithAnimation();
            this.guide = null;
        }
        int leftMargin;
        int topMargin;
        int edgeMargin;
        // Corner style 0 gives 72.7dp on all four margins. Style 1 gives 0 on the first two and
        // 13.1dp on the last two. Style 2 gives 13.1dp everywhere, and any other value gives 0.
        int downloadBtnCornerStyle = typeOf.getDownloadBtnCornerStyle();
        if (downloadBtnCornerStyle == 0) {
            leftMargin = AndroidUtils.dp2px(activity, 72.7f);
            topMargin = leftMargin;
            edgeMargin = topMargin;
        } else if (downloadBtnCornerStyle == 1) {
            edgeMargin = AndroidUtils.dp2px(activity, 13.1f);
            leftMargin = 0;
            topMargin = 0;
        } else {
            if (downloadBtnCornerStyle == 2) {
                leftMargin = AndroidUtils.dp2px(activity, 13.1f);
            } else {
                leftMargin = 0;
            }
            topMargin = leftMargin;
            edgeMargin = topMargin;
        }
        GuideBuilder guideBuilder = new GuideBuilder();
        // The highlight is clipped to the chosen card view, and touching closes the guide.
        guideBuilder.setTarget(view).setRadius(150).setGravity(0).setDismissOnTouch(true).setClipToTarget(true).setHighlightMargins(leftMargin, topMargin, edgeMargin, edgeMargin).setOffsetY(0);
        guideBuilder.setListener(new GuideBuilder.GuideListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow() {
                // Forwards only while a callback is stored; after dismiss clears it, guide events
                // are dropped.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1275, new Class[0], Void.TYPE).isSupported || RewardGuideDialog2.getListener(RewardGuideDialog2.this) == null) {
                    return;
                }
                RewardGuideDialog2.getListener(RewardGuideDialog2.this).onShow();
            }

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1276, new Class[0], Void.TYPE).isSupported || RewardGuideDialog2.getListener(RewardGuideDialog2.this) == null) {
                    return;
                }
                RewardGuideDialog2.getListener(RewardGuideDialog2.this).onDismiss();
            }
        });
        guideBuilder.setViewProvider(new AdViewProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getMarginRight() {
                return 2;
            }

            @Override
            public int getMarginTop() {
                return 0;
            }

            @Override
            public int getMarginBottom() {
                return 32;
            }

            @Override
            public int getMarginLeft() {
                return 0;
            }

            @Override
            public View createView(ViewGroup viewGroup) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 1277, new Class[]{ViewGroup.class}, View.class);
                if (proxy.isSupported) {
                    return (View) proxy.result;
                }
                // The mask's width is capped at the target's measured width, read at the moment
                // the guide creates its view.
                RewardVideoMaskCView create = RewardVideoMaskCView.create(viewGroup);
                create.setTexts(parseGuideToastText[0], parseGuideToastText[1]);
                create.setMaxWith(view.getMeasuredWidth());
                return create;
            }
        });
        this.guide = guideBuilder.build();
        this.guide.show(activity);
    }

    /**
     * Static accessor used by the anonymous guide listener to read the current callback.
     */
    public static AdView.GuideCallback getListener(RewardGuideDialog2 rewardGuideDialog2) {
        return rewardGuideDialog2.listener;
    }
}
