/*
 * Works out a target Size from a View's layout params and measured size, and lets a coroutine wait
 * until both are known. getSize combines getWidth and getHeight, each computed by
 * calculateDimension, and returns null while either is unresolved. awaitSizeImpl returns the size
 * at once when available. Otherwise it suspends, adds a pre-draw listener that resumes the
 * coroutine on the first frame with a size, and removes that listener on success or cancellation.
 * Implementers supply only the view and whether padding is subtracted.
 */
package app.view.size;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import coil.size.Dimension;
import coil.size.Size;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public interface ViewSizeResolver extends SuspendableSize {
    /**
     * Used both after a successful resume and on cancellation, when the observer captured at
     * registration may have died since.
     */
    default void removePreDrawListenerSafely(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnPreDrawListener listener) {
        // A dead observer can no longer be changed, so fall back to the view's current one
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(listener);
        } else {
            getView().getViewTreeObserver().removeOnPreDrawListener(listener);
        }
    }

    static void removePreDrawListener(ViewSizeResolver this$0, ViewTreeObserver observer, ViewTreeObserver.OnPreDrawListener listener) {
        this$0.removePreDrawListenerSafely(observer, listener);
    }

    static Size currentSize(ViewSizeResolver this$0) {
        return this$0.getSize();
    }

    static Object awaitSizeImpl(final ViewSizeResolver this$0, Continuation continuation) {
        // When the view is already laid out, the Size is returned directly instead of suspending,
        // and no listener is added.
        Size currentSize = this$0.getSize();
        if (currentSize != null) {
            return currentSize;
        }
        CancellableContinuationImpl continuationImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        final CancellableContinuation cancellable = continuationImpl;
        continuationImpl.initCancellability();
        // The observer is captured now because the view's observer can change later; removal goes
        // through removePreDrawListenerSafely to cope with that.
        ViewTreeObserver viewTreeObserver = this$0.getView().getViewTreeObserver();
        final ViewTreeObserver viewTreeObserver2 = viewTreeObserver;
        final ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            // Keeps the continuation from being resumed twice if onPreDraw runs again before the
            // listener removal takes effect.
            public boolean resumed;

            @Override
            public boolean onPreDraw() {
                Size currentSize2 = ViewSizeResolver.currentSize(this$0);
                if (currentSize2 != null) {
                    ViewSizeResolver.removePreDrawListener(this$0, viewTreeObserver2, this);
                    if (!this.resumed) {
                        this.resumed = true;
                        cancellable.resumeWith(currentSize2);
                    }
                }
                // Returning true lets every frame draw, whether or not the size is known yet.
                return true;
            }
        };
        viewTreeObserver.addOnPreDrawListener(onPreDrawListener);
        // On cancellation the listener is removed, so the view's observer no longer holds this
        // waiting coroutine.
        continuationImpl.invokeOnCancellation(new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable th) {
                invoke2(th);
                return Unit.INSTANCE;
            }

            public final void invoke2(Throwable it) {
                ViewSizeResolver.removePreDrawListener(this$0, viewTreeObserver2, onPreDrawListener);
            }
        });
        // COROUTINE_SUSPENDED is returned unless the continuation was already resumed; the debug
        // probe only informs coroutine debugging.
        Object result = continuationImpl.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Override
    default Object awaitSize(Continuation $completion) {
        return awaitSizeImpl(this, $completion);
    }

    boolean getIncludesPadding();

    View getView();

    /**
     * Order of checks: wrap_content gives Undefined. Otherwise the layout param size minus padding
     * is used if positive: 200 with 16+16 padding gives Pixels(168). Otherwise the measured size
     * minus padding is used: match_parent (-1) measured at 300 with the same padding gives
     * Pixels(268). If both are non-positive, null means the size is not yet known.
     */
    default Dimension calculateDimension(int layoutParamSize, int rawSize, int paddingSize) {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT
        if (layoutParamSize == -2) {
            return Dimension.Undefined.INSTANCE;
        }
        int paramSize = layoutParamSize - paddingSize;
        if (paramSize > 0) {
            return SizeSpecs.fixedSize(paramSize);
        }
        int rawSizeWithoutPadding = rawSize - paddingSize;
        if (rawSizeWithoutPadding > 0) {
            return SizeSpecs.fixedSize(rawSizeWithoutPadding);
        }
        return null;
    }

    default Dimension getHeight() {
        int paddingSize;
        ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
        // Missing layout params count as -1, the same as match_parent, so only the measured height
        // can supply a size.
        int layoutParamSize = layoutParams != null ? layoutParams.height : -1;
        int rawSize = getView().getHeight();
        if (getIncludesPadding()) {
            paddingSize = getView().getPaddingTop() + getView().getPaddingBottom();
        } else {
            paddingSize = 0;
        }
        return calculateDimension(layoutParamSize, rawSize, paddingSize);
    }

    /**
     * Width is checked first, and height is not computed while width is unknown.
     */
    default Size getSize() {
        Dimension width = getWidth();
        if (width == null) {
            return null;
        }
        Dimension height = getHeight();
        if (height == null) {
            return null;
        }
        return new Size(width, height);
    }

    default Dimension getWidth() {
        int paddingSize;
        ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
        int layoutParamSize = layoutParams != null ? layoutParams.width : -1;
        int rawSize = getView().getWidth();
        if (getIncludesPadding()) {
            paddingSize = getView().getPaddingLeft() + getView().getPaddingRight();
        } else {
            paddingSize = 0;
        }
        return calculateDimension(layoutParamSize, rawSize, paddingSize);
    }
}
