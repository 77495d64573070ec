package com.yb.basic.event

import com.yb.basic.base.BaseEvent

/**
 * Shown event carrying only the dialog class name; the first slot is null.
 */
class DialogShownEvent(className: String) : BaseEvent<String>(null, className)
