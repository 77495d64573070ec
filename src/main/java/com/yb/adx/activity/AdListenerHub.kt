/*
 * Holds shared load and show callbacks, no-ops by default, that splash events reach.
 */
package com.yb.adx.activity

import api.LoadCallback
import api.ShowCallback

object AdListenerHub {
    var loadListener: LoadCallback? = LoadCallback { /* ignore */ }
    var playListener: ShowCallback = ShowCallback { /* ignore */ }
}
