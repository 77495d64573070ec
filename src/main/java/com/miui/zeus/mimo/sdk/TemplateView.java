/*
 * Lays out an ad template with a root layout, a video view and a background image, and sends user
 * events to a TemplateVideoListener. initView inflates the layout into this view, looks up the
 * three children and wires their clicks. A click on the image reports onCloseClick and a click on
 * the video reports onAdClick. The listener is read at click time, so it can be set after
 * initView. The other setters and update methods work on the views found there, so they rely on
 * initView having run first. Each patchable method first offers the call to PatchProxy and returns
 * early if a patch handles it.
 */
package com.miui.zeus.mimo.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.common.ViewClickHelper;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo.util.text.StringDecoder;

@SuppressLint({"ClickableViewAccessibility"})
public class TemplateView extends BaseTemplateView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TemplateVideoListener templateVideoListener;
    private ImageView backgroundImageView;
    private TextureVideoView textureVideoView;
    private View contentView;
    private View rootLayout;
    
    public TemplateView(final Context context) {
        super(context);
    }
    
    // Static accessor that lets the anonymous click listeners read the current listener.
    public static TemplateVideoListener getTemplateVideoListener(final TemplateView templateView) {
        return templateView.templateVideoListener;
    }
    
    public TemplateView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void initView(final Context context) {
        // A hotfix patch may take over this method.
        if (PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 776, new Class[] { Context.class }, void.class).isSupported) {
            return;
        }
        // The layout id and the three view ids all come from decoded names resolved through
        // ResourceUtils.
        this.contentView = ViewUtils2.inflateIntoGroup(context, ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")), this);
        this.rootLayout = ViewUtils2.findViewInView(this.contentView, ResourceUtils.getId(StringDecoder.decode(new byte[]{}, "")));
        this.textureVideoView = (TextureVideoView)ViewUtils2.findViewInViewWithClickArea(this.contentView, ResourceUtils.getId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_VIDEO);
        // The background image is assigned inside this call. Its click is reported as a close, not
        // as an ad click.
        ViewClickHelper.setOnClickListener(this.backgroundImageView = (ImageView)ViewUtils2.findViewInViewWithClickArea(this.contentView, ResourceUtils.getId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_PICTURE), new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public void onClick(final View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 781, new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                // Does nothing while no listener is set. The field is read twice, so the null
                // check guards the value of the first read.
                if (TemplateView.getTemplateVideoListener(TemplateView.this) != null) {
                    TemplateView.getTemplateVideoListener(TemplateView.this).onCloseClick(view);
                }
            }
        });
        ViewClickHelper.setOnClickListener(this.textureVideoView, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public void onClick(final View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 782, new Class[] { View.class }, void.class).isSupported) {
                    return;
                }
                if (TemplateView.getTemplateVideoListener(TemplateView.this) != null) {
                    TemplateView.getTemplateVideoListener(TemplateView.this).onAdClick(view);
                }
            }
        });
    }
    
    public void setTemplateVideoListener(final TemplateVideoListener listener) {
        this.templateVideoListener = listener;
    }
    
    public TemplateView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public void setClickArea(final ClickAreaType type) {
        if (PatchProxy.proxy(new Object[] { type }, this, changeQuickRedirect, false, 778, new Class[] { ClickAreaType.class }, void.class).isSupported) {
            return;
        }
        // Only the video view's click area changes; the background image keeps the area given in
        // initView.
        ViewUtils2.setClickArea(this.textureVideoView, type);
    }
    
    public void setRootBackgroundColor(final int color) {
        if (PatchProxy.proxy(new Object[] { new Integer(color) }, this, changeQuickRedirect, false, 779, new Class[] { int.class }, void.class).isSupported) {
            return;
        }
        // Guarded because the root view lookup may find nothing.
        if (this.rootLayout != null) {
            this.rootLayout.setBackgroundColor(color);
        }
    }
    
    @Override
    public TextureVideoView getTextureVideoView() {
        return this.textureVideoView;
    }
    
    @Override
    public void updateMuteView(final boolean muted) {
        // The flag goes to the patch as a Byte, 1 or 0, while the declared parameter type stays
        // boolean.
        if (PatchProxy.proxy(new Object[] { new Byte(muted ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 780, new Class[] { boolean.class }, void.class).isSupported) {
            return;
        }
        if (this.templateVideoListener != null) {
            // The mute state is forwarded unchanged; nothing else happens when no listener is set.
            this.templateVideoListener.onVideoStateChanged(muted);
        }
    }
    
    @Override
    public void updateOrientation(final int orientation) {
        if (PatchProxy.proxy(new Object[] { new Integer(orientation) }, this, changeQuickRedirect, false, 777, new Class[] { int.class }, void.class).isSupported) {
            return;
        }
        super.updateOrientation(orientation);
        // Needs initView to have run first, since backgroundImageView is used here without a null
        // check.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.backgroundImageView.getLayoutParams();
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. In landscape the image fills the
        // height and wraps its width (-2 WRAP_CONTENT, -1 MATCH_PARENT); in any other value it
        // fills the width instead.
        if (orientation == 2) {
            layoutParams.width = -2;
            layoutParams.height = -1;
        }
        else {
            layoutParams.width = -1;
            layoutParams.height = -2;
        }
        this.backgroundImageView.setLayoutParams(layoutParams);
    }
    
    @Override
    public ImageView getBackgroundImageView() {
        return this.backgroundImageView;
    }
    
    // Receives an image click as onCloseClick, a video click as onAdClick, and updateMuteView's
    // flag as onVideoStateChanged.
    public interface TemplateVideoListener
    {
        void onAdClick(final View view);
        
        void onCloseClick(final View view);
        
        void onVideoStateChanged(final boolean muted);
    }
}
