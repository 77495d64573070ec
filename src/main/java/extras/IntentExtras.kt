package extras

import android.content.Intent

/** The enum put under [key] (as Serializable), or [default] when it is missing or of another type. */
fun <T : Enum<T>> Intent.getEnumExtraOrDefault(key: String, type: Class<T>, default: T): T =
    type.cast(getSerializableExtra(key)?.takeIf { type.isInstance(it) }) ?: default
