/*
 * Stand-in for the MSA OAID SDK's IIdentifierListener: how MdidSdkHelper.InitSdk hands over the
 * device's ids.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
