/*
 * Stand-in for the MSA OAID SDK's MdidSdkHelper (the device-id service is a device's, not
 * rebuilt here). InitCert accepts a PEM certificate block whose content begins with the app's
 * package name (as the adx server issues it); InitSdk then hands this device's OAID through the
 * listener, otherwise an unsupported supplier. The device's OAID is a random id made once per
 * process. The stand-in has no native part, so System.loadLibrary("msaoaidsec") is not needed.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Base64;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    public static final int INIT_OK = 1008610;
    public static final int INIT_ERROR_CERT = 1008616;

    /**
     * A fresh random id is made in every process, whereas a real device's OAID stays the same
     * across launches and apps until the user resets it.
     */
    private static final String DEVICE_OAID = UUID.randomUUID().toString();
    private static String certifiedPackage;

    public static boolean InitCert(Context context, String cert) {
        String begin = "-----BEGIN CERTIFICATE-----", end = "-----END CERTIFICATE-----";
        if (cert == null || !cert.contains(begin) || !cert.contains(end)) {
            return false;
        }
        String body = cert.substring(cert.indexOf(begin) + begin.length(), cert.indexOf(end));
        String text;
        try {
            text = new String(Base64.decode(body.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (!text.startsWith(context.getPackageName() + "\n")) {
            return false;
        }
        certifiedPackage = context.getPackageName();
        return true;
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final boolean supported = context.getPackageName().equals(certifiedPackage);
        listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return supported;
            }

            @Override
            public String getOaid() {
                return supported ? DEVICE_OAID : "";
            }
        });
        return supported ? INIT_OK : INIT_ERROR_CERT;
    }
}
