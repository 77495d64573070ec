// Stand-in for the OneTrack SDK's OAID restriction check (com.xiaomi.onetrack.util.RestrictionChecker).
// Nothing on this host restricts reading the OAID.
package com.xiaomi.onetrack.util;

public class RestrictionChecker {
    public static boolean isRestricted() {
        return false;
    }
}
