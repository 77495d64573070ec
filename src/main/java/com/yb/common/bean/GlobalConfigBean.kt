/*
 * Room entity keyed by id, where every value field may be null.
 */
package com.yb.common.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class GlobalConfigBean(
    @PrimaryKey val id: Int,
    val text: String?,
    val intVal: Int?,
    val intStart: Int?,
    val intEnd: Int?,
    val strVal: String?,
): Serializable
