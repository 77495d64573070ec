/*
 * Builds an endlessly repeating scale-in animation for a view. The constructor fixes the timing:
 * 1250 ms per cycle, repeat count -1 (infinite) and repeat mode 1, which is ValueAnimator.RESTART.
 * applyAnimation runs two 0-to-1 float animators together and shapes their progress with a
 * piecewise interpolator. The startFromZero flag only changes the first two segments of that
 * curve.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo.util.text.StringDecoder;

public class ScaleInAnimator extends ViewAnimatorBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean startFromZero;

    public ScaleInAnimator(final boolean startFromZero) {
        this.startFromZero = startFromZero;
        this.setDuration(1250L);
        this.setRepeatCount(-1);
        this.setRepeatMode(1);
    }

    /**
     * Static accessor that the anonymous interpolator uses to read the flag of its enclosing
     * animator.
     */
    public static boolean isStartFromZero(final ScaleInAnimator animator) {
        return animator.startFromZero;
    }

    @Override
    public void applyAnimation(final View view) {
        // A registered patch that reports the call as handled replaces the whole animation setup.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1843, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // Both animators go from 0 to 1 at the same time, on two view properties named by decoded
        // strings.
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, ""), new float[]{0.0f, 1.0f}), ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, ""), new float[]{0.0f, 1.0f}));
        getAnimatorSet().setInterpolator(new TimeInterpolator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Piecewise curve that overshoots and settles back to full scale.
            @Override
            public float getInterpolation(final float input) {
                final PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(input)}, this, changeQuickRedirect, false, 1844, new Class[]{float.class}, float.class);
                if (result.isSupported) {
                    return (Float) result.result;
                }
                final float noScale = 0.0f;
                final float fullScale = 1.0f;
                // Before 24% progress the value holds at 0 when starting from zero, otherwise at
                // full scale 1.
                if (input < 0.24) {
                    return ScaleInAnimator.isStartFromZero(ScaleInAnimator.this) ? noScale : fullScale;
                }
                if (0.24 <= input && input < 0.48) {
                    final float offset = input - 0.24f;
                    // At input 0.48 the offset is 0.24, giving 0.24*4.583 ≈ 1.1 from zero, or 1 +
                    // 0.24*0.042 ≈ 1.01 otherwise.
                    return ScaleInAnimator.isStartFromZero(ScaleInAnimator.this) ? (offset * 4.583f) : (offset * 0.042f + fullScale);
                }
                if (input >= 0.48 && input < 0.664f) {
                    // Falls from 1.1 at 0.48 to 1.1 − 0.184*0.924 ≈ 0.93 at 0.664.
                    return (0.48f - input) * 0.924f + 1.1f;
                }
                if (input >= 0.664f && input < 0.8f) {
                    // Rises from 0.93 to 0.93 + 0.136*0.81 ≈ 1.04 at 0.8.
                    return (input - 0.664f) * 0.81f + 0.93f;
                }
                if (input >= 0.8f && input < 0.88f) {
                    // Drops from 1.04 to 1.04 − 0.08*1.06 ≈ 0.955 at 0.88.
                    return (0.8f - input) * 1.06f + 1.04f;
                }
                // The previous branch already takes inputs below 0.88, so this one applies from
                // 0.88 to 1.0 and ends at 0.955 + 0.15*0.3 = 1.0.
                if (input >= 0.85f && input <= 1.0f) {
                    return (input - 0.85f) * 0.3f + 0.955f;
                }
                // Only inputs above 1.0 (or NaN) reach this line, because anything below 0.24
                // returns earlier.
                return input;
            }
        });
    }
}
