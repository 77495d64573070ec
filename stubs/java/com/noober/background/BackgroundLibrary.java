// Stand-in for the com.noober.background library's BackgroundLibrary (not served by Maven Central):
// the real one installs a layout factory that draws the bl_* layout attributes; this one installs
// nothing, so layouts inflate as plain views.
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

public class BackgroundLibrary {
    public static LayoutInflater inject(Context context) {
        return LayoutInflater.from(context);
    }
}
