/*
 * Returns one of two values based on a boolean. The Float and Int wrappers turn a flag into 1 or
 * 0, so true gives 1F or 1 and false gives 0F or 0.
 */
package app.util

object ConditionalUtils {
fun <T> conditionalValue(condition: Boolean, trueValue: T, falseValue: T): T {
    return if (condition) {
        trueValue
    } else {
        falseValue
    }
}

inline fun conditionalValueFloat(condition: Boolean): Float = conditionalValue(condition, 1F, 0F)
inline fun conditionalValueInt(condition: Boolean): Int = pickInt(condition, 1, 0)


fun pickInt(condition: Boolean, trueVal: Int, falseVal: Int): Int = conditionalValue(condition, trueVal, falseVal)
inline fun pickString(condition: Boolean, trueValue: String, falseValue: String): String = conditionalValue(condition, trueValue, falseValue)
}
