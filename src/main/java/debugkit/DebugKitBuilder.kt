/*
 * Debug panel set up from the application: withItems collects entries, build registers activity
 * callbacks that add a button to each started activity's content view, and the button opens a list
 * dialog of the clickable entries.
 */
package debugkit

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.yb.common.util.ClickableItem
import item.BaseItem

/**
 * The debug kit of debug builds: once built, every activity shows a small "DEBUG" button whose
 * panel lists the items; choosing one runs its action with the activity as context.
 */
class DebugKitBuilder(private val app: Application) {
    private val items = mutableListOf<BaseItem<*>>()

    /**
     * Appends to the earlier items and returns this builder for chaining.
     */
    fun withItems(list: List<BaseItem<*>>): DebugKitBuilder = apply { items += list }

    fun build() {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {
                val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
                // Started runs each time the activity comes back to the front, so the tag keeps it
                // to one button per content view.
                if (content.findViewWithTag<TextView>("debugkit.button") != null) return
                // Added last, the button draws above the page, at the right edge and centred
                // vertically.
                content.addView(TextView(activity).apply {
                    tag = "debugkit.button"
                    text = "DEBUG"
                    setBackgroundColor(0xCC37474F.toInt())
                    setTextColor(0xFFFFFFFF.toInt())
                    setPadding(16, 8, 16, 8)
                    setOnClickListener { showPanel(activity) }
                }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun showPanel(activity: Activity) {
        // Items that are not ClickableItem are left out, and entries keeps the same order as the
        // labels, so the dialog's index which picks the matching entry.
        val entries = items.filterIsInstance<ClickableItem>()
        AlertDialog.Builder(activity)
            .setItems(entries.map { activity.getString(it.labelRes) }.toTypedArray()) { _, which ->
                entries[which].onClick(activity, null)
            }
            .show()
    }
}
