package com.yb.basic.event

import com.yb.basic.base.BaseEvent

/**
 * Shown event carrying only the dialog class name; the key keeps its default.
 */
class DialogShownEvent(className: String) : BaseEvent<String>(data = className)
