/*
 * Drops repeated delegates from a list by changing that list.
 */
package delegate

import util.CollectionUtils

object DelegateListUtils {
    /** A delegate added twice is kept once. */
    fun <T> onDelegatesChanged(delegates: MutableList<T>) = CollectionUtils.removeDuplicates(delegates)
}
