/*
 * Wraps a pixel count in Coil's fixed pixel Dimension type.
 */
package app.view.size;

import coil.size.Dimension;

public abstract class SizeSpecs {
    public static final Dimension.Pixels fixedSize(int px) {
        return new Dimension.Pixels(px);
    }
}
