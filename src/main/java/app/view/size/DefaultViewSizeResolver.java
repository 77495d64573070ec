/*
 * An immutable holder that answers ViewSizeResolver with the view and padding flag it was given at
 * construction; neither can change afterwards.
 */
package app.view.size;

import android.view.View;

public final class DefaultViewSizeResolver implements ViewSizeResolver {
    private final View view;
    private final boolean includesPadding;

    public DefaultViewSizeResolver(View view, boolean includesPadding) {
        this.view = view;
        this.includesPadding = includesPadding;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean getIncludesPadding() {
        return includesPadding;
    }
}
