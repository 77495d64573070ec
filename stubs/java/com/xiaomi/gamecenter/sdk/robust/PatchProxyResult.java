/*
 * Stand-in for the hot-patch library's PatchProxyResult: whether a patch handled the call
 * and what it returned.
 */
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
