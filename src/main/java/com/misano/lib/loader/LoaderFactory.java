package com.misano.lib.loader;

public abstract class LoaderFactory {
    /**
     * Serial loaders get NetLoaderImpl and all others get LoaderImpl; both receive the same
     * autoCancelOthers flag.
     */
    public static final ILoader createLoader(boolean autoCancelOthers, boolean isSerial) {
        ILoader loader;
        if (isSerial) {
            loader = new NetLoaderImpl(autoCancelOthers);
        } else {
            loader = new LoaderImpl(autoCancelOthers);
        }
        return loader;
    }

    /**
     * Bit 1 of the mask selects the default autoCancelOthers (true),
     * bit 2 the default isSerial (false).
     */
    public static ILoader createLoaderWithDefaults(boolean autoCancelOthers, boolean isSerial, int defaultsMask, Object unused) {
        // With mask 3, both arguments are ignored and the result is createLoader(true, false);
        // with mask 0, the arguments pass through unchanged.
        return createLoader((defaultsMask & 1) != 0 ? true : autoCancelOthers, (defaultsMask & 2) != 0 ? false : isSerial);
    }

}
