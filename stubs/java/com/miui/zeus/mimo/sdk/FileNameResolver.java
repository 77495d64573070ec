/*
 * Stand-in for the MiMo SDK's cache file naming contract.
 */
package com.miui.zeus.mimo.sdk;

interface FileNameResolver {
    String resolveName(String url);
}
