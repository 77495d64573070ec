/*
 * Serializable event holding a string key and an optional payload; both have defaults.
 */
package com.yb.basic.base

import java.io.Serializable

open class BaseEvent<T> @JvmOverloads constructor(
    val eventKey: String = "",
    /** 传递的数据，可为空。 */
    val data: T? = null
) : Serializable
