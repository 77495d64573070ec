/*
 * Stand-in for the MiMo SDK's download state handed to the system ad service.
 */
package com.miui.zeus.mimo.sdk;

class DownloadState {
    public BinderParcel.PayloadInfo listener;
    public int retryCount;
    public int priority;
    public boolean cancelled;
    public boolean finished;
}
