// Stand-in for the OneTrack SDK's OAID source AppIdHelper (com.xiaomi.onetrack.util.oaid.helpers):
// the vendor id service it asks is not on this host, so it finds no id (null).
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

public class AppIdHelper {
    public String getId(Context context) {
        return null;
    }
}
