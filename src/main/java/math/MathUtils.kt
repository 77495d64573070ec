package math

object MathUtils {
    @JvmStatic
    fun max(a: Double, b: Double): Double = kotlin.math.max(a, b)

    /** a, but at least b. */
    @JvmStatic
    fun atLeast(a: Int, b: Int): Int = kotlin.math.max(a, b)
}
