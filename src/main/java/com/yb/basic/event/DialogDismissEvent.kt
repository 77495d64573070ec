package com.yb.basic.event

import com.yb.basic.base.BaseEvent

/**
 * Dismiss event carrying only the dialog class name; the key keeps its default.
 */
class DialogDismissEvent(className: String) : BaseEvent<String>(data = className)
