/*
 * Base of a debug panel entry, typed by the holder of its view.
 */
package item

import android.view.View

/** An entry of the debug kit's panel (debugkit.DebugKitBuilder); its holder keeps the row's view. */
abstract class BaseItem<VH : BaseItem.ViewHolder> {
    open class ViewHolder(val view: View)
}
