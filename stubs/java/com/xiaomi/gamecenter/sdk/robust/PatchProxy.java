/*
 * Stand-in for the hot-patch library's PatchProxy. No patch is ever installed here, so every
 * call answers "not supported" and the original method bodies run.
 */
package com.xiaomi.gamecenter.sdk.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    /**
     * Every argument is ignored, the redirect too, even when non-null; the hot-patch library's
     * proxy asks a non-null redirect whether it supports the method and, if so, runs its
     * accessDispatch and returns that result with isSupported set.
     */
    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        return new PatchProxyResult();
    }
}
