package app.view.size;

public abstract class SuspendSizeAdapterKt {
    /**
     * Wraps an already known Size so it can be used as a SuspendableSize.
     */
    public static final SuspendableSize asSuspend(Size size) {
        return new FixedSize(size);
    }
}
