package app.view.size;

import android.view.View;

public abstract class ViewSizeResolverKt {
    /**
     * With includesPadding true, the view's padding is subtracted from both width and height.
     */
    public static final ViewSizeResolver createSizeResolver(View view, boolean includesPadding) {
        return new DefaultViewSizeResolver(view, includesPadding);
    }

    // Default-argument bridge: bit 2 of the mask means includesPadding was omitted and defaults to true
    public static ViewSizeResolver createSizeResolver$default(View view, boolean includesPadding, int mask, Object marker) {
        return createSizeResolver(view, (mask & 2) != 0 ? true : includesPadding);
    }
}
