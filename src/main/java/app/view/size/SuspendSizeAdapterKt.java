/*
 * Adapts an already known Size into a SuspendableSize via FixedSize.
 */
package app.view.size;

import coil.size.Size;

public abstract class SuspendSizeAdapterKt {
    public static final SuspendableSize asSuspend(Size size) {
        return new FixedSize(size);
    }
}
