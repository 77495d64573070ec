package com.yb.basic.event

import com.yb.basic.base.BaseEvent

/**
 * Dismiss event carrying only the dialog class name; the first slot is null.
 */
class DialogDismissEvent(className: String) : BaseEvent<String>(null, className)
