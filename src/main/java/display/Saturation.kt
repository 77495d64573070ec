package display

/** An image filter's saturation for an enabled (full colour, 1) or disabled (grey, 0) control. */
fun saturationOf(enabled: Boolean): Float = if (enabled) 1f else 0f
