/*
 * Adds identity-based null checks and Gson JSON serialization to any value.
 */
package app.util

import com.google.gson.Gson

inline val <T : Any> T?.isNull: Boolean get() = this === null
inline val <T : Any> T?.isNotNull: Boolean get() = this !== null

inline fun Any?.serializeToJson(gson: Gson = Gson()): String = gson.toJson(this)
