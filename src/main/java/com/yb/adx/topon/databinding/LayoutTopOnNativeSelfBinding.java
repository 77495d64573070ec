/*
 * Wraps the layout_top_on_native_self view tree in typed fields so ad code can reach its children
 * without doing its own lookups. Either inflate method builds the tree from that layout and passes
 * it to bind, and bind can also be called on a root that is already inflated. bind looks up eleven
 * required children by id in a fixed order and, once all are found, hands them with the root to
 * the private constructor. The first id that isn't found ends the search and is reported by its
 * resource name in a NullPointerException.
 */
package com.yb.adx.topon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeImageView;
import com.yb.adx.topon.R;

/**
 * Holds eleven non-null child views plus the root. Instances come only from bind because the
 * constructor is private, so every field is checked for null before it is stored.
 */
public final class LayoutTopOnNativeSelfBinding implements ViewBinding {
    /**
     * The inflated RelativeLayout itself, returned by getRoot; the public fields are views found
     * under it.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageFilterView nativeAdClose;
    @NonNull
    public final FrameLayout nativeAdContentImageArea;
    @NonNull
    public final TextView nativeAdDesc;
    @NonNull
    public final TextView nativeAdFrom;
    @NonNull
    public final FrameLayout nativeAdImage;
    @NonNull
    public final TextView nativeAdInstallBtn;
    @NonNull
    public final ATNativeImageView nativeAdLogo;
    @NonNull
    public final FrameLayout nativeAdLogoContainer;
    @NonNull
    public final FrameLayout nativeAdShakeViewContainer;
    @NonNull
    public final TextView nativeAdTitle;
    @NonNull
    public final ImageFilterView nativeSelfAdLogo;

    /**
     * Stores references only and touches no view, so it relies on bind having found each one.
     */
    private LayoutTopOnNativeSelfBinding(@NonNull RelativeLayout rootView, @NonNull ImageFilterView nativeAdClose, @NonNull FrameLayout nativeAdContentImageArea, @NonNull TextView nativeAdDesc, @NonNull TextView nativeAdFrom, @NonNull FrameLayout nativeAdImage, @NonNull TextView nativeAdInstallBtn, @NonNull ATNativeImageView nativeAdLogo, @NonNull FrameLayout nativeAdLogoContainer, @NonNull FrameLayout nativeAdShakeViewContainer, @NonNull TextView nativeAdTitle, @NonNull ImageFilterView nativeSelfAdLogo) {
        this.rootView = rootView;
        this.nativeAdClose = nativeAdClose;
        this.nativeAdContentImageArea = nativeAdContentImageArea;
        this.nativeAdDesc = nativeAdDesc;
        this.nativeAdFrom = nativeAdFrom;
        this.nativeAdImage = nativeAdImage;
        this.nativeAdInstallBtn = nativeAdInstallBtn;
        this.nativeAdLogo = nativeAdLogo;
        this.nativeAdLogoContainer = nativeAdLogoContainer;
        this.nativeAdShakeViewContainer = nativeAdShakeViewContainer;
        this.nativeAdTitle = nativeAdTitle;
        this.nativeSelfAdLogo = nativeSelfAdLogo;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, matching the cast made in bind.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the root to a container
     * and give it layout params.
     */
    @NonNull
    public static LayoutTopOnNativeSelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTopOnNativeSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the layout's own root rather than
        // parent. Parent is still passed so that layout params are generated for the root when a
        // parent is given.
        View root = inflater.inflate(R.layout.layout_top_on_native_self, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException. The view is added before bind runs, so if a child is missing and
        // bind throws, the root stays attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTopOnNativeSelfBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a failed null check it still holds the id
        // that wasn't found and feeds the error message.
        int id;
        id = R.id.native_ad_close;
        // Each cast throws ClassCastException if the layout gives that id a view of another type,
        // instead of reaching the missing-view path.
        ImageFilterView nativeAdClose = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
        if (nativeAdClose != null) {
            id = R.id.native_ad_content_image_area;
            FrameLayout nativeAdContentImageArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (nativeAdContentImageArea != null) {
                id = R.id.native_ad_desc;
                TextView nativeAdDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (nativeAdDesc != null) {
                    id = R.id.native_ad_from;
                    TextView nativeAdFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (nativeAdFrom != null) {
                        id = R.id.native_ad_image;
                        FrameLayout nativeAdImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (nativeAdImage != null) {
                            id = R.id.native_ad_install_btn;
                            TextView nativeAdInstallBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (nativeAdInstallBtn != null) {
                                id = R.id.native_ad_logo;
                                ATNativeImageView nativeAdLogo = (ATNativeImageView) ViewBindings.findChildViewById(rootView, id);
                                if (nativeAdLogo != null) {
                                    id = R.id.native_ad_logo_container;
                                    FrameLayout nativeAdLogoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (nativeAdLogoContainer != null) {
                                        id = R.id.native_ad_shake_view_container;
                                        FrameLayout nativeAdShakeViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (nativeAdShakeViewContainer != null) {
                                            id = R.id.native_ad_title;
                                            TextView nativeAdTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (nativeAdTitle != null) {
                                                id = R.id.native_self_ad_logo;
                                                ImageFilterView nativeSelfAdLogo = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
                                                if (nativeSelfAdLogo != null) {
                                                    // Reached only when all eleven lookups succeed. The
                                                    // cast throws ClassCastException if bind is handed a
                                                    // root that isn't a RelativeLayout.
                                                    return new LayoutTopOnNativeSelfBinding((RelativeLayout) rootView, nativeAdClose,
                                                            nativeAdContentImageArea, nativeAdDesc, nativeAdFrom, nativeAdImage,
                                                            nativeAdInstallBtn, nativeAdLogo, nativeAdLogoContainer,
                                                            nativeAdShakeViewContainer, nativeAdTitle, nativeSelfAdLogo);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if native_ad_close and native_ad_content_image_area are found but
        // native_ad_desc is not, id was last set to R.id.native_ad_desc, so the full resource name
        // of that entry goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
