/*
 * Small math helpers: atLeast(3, 5) is 5 and limitProgress(120, 100) is 100.
 */
package math

object MathUtils {
    @JvmStatic
    fun max(a: Double, b: Double): Double = kotlin.math.max(a, b)

    /** a, but at least b. */
    @JvmStatic
    fun atLeast(a: Int, b: Int): Int = kotlin.math.max(a, b)

    /** The progress shown: value, but at most max. */
    @JvmStatic
    fun limitProgress(value: Int, max: Int): Int = kotlin.math.min(value, max)
}
