/*
 * Builds intents for picking files and images, and reads an enum extra back from an intent.
 */
package com.yb.basic.util

import android.content.Intent

object IntentUtil {
    /**
     * The chooser offers only openable content of acceptType, such as "application/pdf", under the
     * given title.
     */
    @JvmStatic
    fun createFileChooserIntent(title: CharSequence?, acceptType: String): Intent =
        Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(acceptType), title)

    @JvmStatic
    fun createPickImageIntent(): Intent = Intent(Intent.ACTION_PICK).setType("image/*")

    /** The enum constant put as the extra; [default] when it is missing or of another type. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun <E : Enum<E>> getEnum(intent: Intent?, key: String, clazz: Class<E>, default: E): E =
        intent?.getSerializableExtra(key)?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) } ?: default
}
