/*
 * Stand-in for the vivo ad SDK's ReportEvent: the kinds of third-party tracking events.
 */
package com.vivo.mobilead.model;

public class ReportEvent {
    public enum Type {
        SHOW, CLICK
    }
}
