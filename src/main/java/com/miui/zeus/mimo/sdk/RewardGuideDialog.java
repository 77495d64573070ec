/*
 * Shows a guide overlay anchored to a card view of a reward ad page, with a two-line text mask
 * placed beside it, and reports its show and dismiss events to a callback. show builds the guide
 * only when the activity, ad info, request params, parsed guide texts, template type and anchor
 * view are all present, and it replaces any guide already shown. dismiss tears down the guide and
 * notifies the callback one last time. Each method first asks PatchProxy.proxy and skips its own
 * body when that result reports isSupported.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplatePType;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoMaskBView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.guide.GuideBuilder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class RewardGuideDialog extends BaseAdDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The guide currently shown. At most one is held, and it is null before show succeeds and
     * after dismiss.
     */
    private GuideView guide;
    /**
     * Callback set only once show has found an anchor, and cleared by dismiss after it is
     * notified.
     */
    private AdView.GuideCallback listener;

    @Override
    public void dismiss() {
        Class[] paramTypes = new Class[0];
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1267, paramTypes, Void.TYPE);
        if (!result.isSupported) {
            // The base dialog is dismissed first, then the guide. The callback is cleared after it
            // is notified, so a second dismiss call does not report again.
            super.dismiss();
            if (this.guide != null) {
                this.guide.dismiss();
                this.guide = null;
            }

            if (this.listener != null) {
                this.listener.onDismiss();
                this.listener = null;
            }

        }
    }

    @Override
    public void show(Activity activity, final BaseAdInfo info, AdRequestParams params, final AdView.GuideCallback callback) {
        Class[] paramTypes = new Class[]{Activity.class, BaseAdInfo.class, AdRequestParams.class, AdView.GuideCallback.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, info, params, callback}, this, changeQuickRedirect, false, 1266, paramTypes, Void.TYPE);
        if (!result.isSupported) {
            // The base show always runs; the checks below only decide whether a guide is added on
            // top.
            super.show(activity, info, params, callback);
            if (activity != null && info != null && params != null) {
                final String[] texts = this.parseGuideToastText(info);
                // A null result from parseGuideToastText means no guide; otherwise createView
                // reads its first two entries.
                if (texts != null) {
                    RewardTemplatePType type = RewardTemplatePType.typeOf(info);
                    if (type != null) {
                        final View anchor;
                        // When params is a RewardTemplateImgP1View the guide anchors on
                        // getBRCardLayout, otherwise on getBRCardDownloadView. A null anchor stops
                        // here without touching the current guide or callback.
                        if (params instanceof RewardTemplateImgP1View) {
                            anchor = params.getBRCardLayout();
                        } else {
                            anchor = params.getBRCardDownloadView();
                        }

                        if (anchor != null) {
                            this.listener = callback;
                            // The old guide is dismissed before being replaced, so the previous
                            // overlay is removed before a new one is shown.
                            if (this.guide != null) {
                                this.guide.dismiss();
                                this.guide = null;
                            }

                            GuideBuilder builder = new GuideBuilder();
                            builder.setTargetView(anchor).setAlpha(0).setHighlightPadding(0).setOverlayTarget(false).setCornerRadius(0);
                            // The guide's own visibility events go to the stored callback, which
                            // is read at event time, so they stop reaching it once dismiss clears
                            // it.
                            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onDismiss() {
                                    Class[] paramTypes = new Class[0];
                                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1269, paramTypes, Void.TYPE);
                                    if (!result.isSupported) {
                                        if (RewardGuideDialog.this.listener != null) {
                                            RewardGuideDialog.this.listener.onDismiss();
                                        }

                                    }
                                }

                                @Override
                                public void onShown() {
                                    Class[] paramTypes = new Class[0];
                                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1268, paramTypes, Void.TYPE);
                                    if (!result.isSupported) {
                                        if (RewardGuideDialog.this.listener != null) {
                                            RewardGuideDialog.this.listener.onShow();
                                        }

                                    }
                                }
                            });
                            builder.addComponent(new AdViewProvider() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                // The right and bottom margins are fixed raw numbers, while the
                                // left margin comes from the template type's x offset and the top
                                // margin is 2 dp converted to pixels.
                                @Override
                                public int getMarginRight() {
                                    return 2;
                                }

                                @Override
                                public int getMarginLeft() {
                                    Class[] paramTypes = new Class[0];
                                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1271, paramTypes, Integer.TYPE);
                                    return result.isSupported ? ((Integer)result.result).intValue() : type.getXOffset();
                                }

                                @Override
                                public int getMarginTop() {
                                    Class[] paramTypes = new Class[0];
                                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1272, paramTypes, Integer.TYPE);
                                    return result.isSupported ? ((Integer)result.result).intValue() : AndroidUtils.dp2px(2.0F);
                                }

                                @Override
                                public int getMarginBottom() {
                                    return 32;
                                }

                                @Override
                                public View createView(ViewGroup parent) {
                                    Class[] paramTypes = new Class[]{ViewGroup.class};
                                    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 1270, paramTypes, View.class);
                                    if (result.isSupported) {
                                        return (View)result.result;
                                    } else {
                                        // The mask is created against the guide's parent and shows
                                        // the first two parsed texts.
                                        RewardVideoMaskBView maskView = RewardVideoMaskBView.newInstance(parent);
                                        maskView.setTexts(texts[0], texts[1]);
                                        // Limit the mask text to three fifths of the anchor width, minus the horizontal offset
                                        maskView.setMaxWith(anchor.getMeasuredWidth() * 3 / 5 - this.getMarginLeft());
                                        return maskView;
                                    }
                                }
                            });
                            // build creates the guide from the collected options, and show
                            // attaches it to the activity. The guide is kept so a later show or
                            // dismiss can remove it.
                            this.guide = builder.build();
                            this.guide.show(activity);
                        }
                    }
                }
            }
        }
    }

}
