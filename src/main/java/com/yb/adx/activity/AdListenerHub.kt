package com.yb.adx.activity

import adsupport.LoadCallback
import adsupport.ShowCallback

/**
 * Single global slots, so only one splash page's listeners are served at a time.
 */
object AdListenerHub {
    var loadListener: LoadCallback? = LoadCallback { /* ignore */ }
    var playListener: ShowCallback = ShowCallback { /* ignore */ }
}
