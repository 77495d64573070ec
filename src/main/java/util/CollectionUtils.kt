package util

object CollectionUtils {
    /** Keeps the first of equal elements, in their order. */
    fun <T> removeDuplicates(list: MutableList<T>) {
        val kept = LinkedHashSet(list)
        if (kept.size != list.size) {
            list.clear()
            list.addAll(kept)
        }
    }
}
