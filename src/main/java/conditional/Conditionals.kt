/*
 * Boolean helpers that pick one of two values, e.g. true.select(1, 2) is 1.
 */
package conditional

/** The first value when true, else the second. */
fun <T> Boolean.select(ifTrue: T, ifFalse: T): T = if (this) ifTrue else ifFalse

fun Boolean.selectText(ifTrue: String, ifFalse: String): String = select(ifTrue, ifFalse)
