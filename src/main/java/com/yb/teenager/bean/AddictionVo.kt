/*
 * Serializable holder for a single integer password flag.
 */
package com.yb.teenager.bean

import java.io.Serializable

data class AddictionVo(
    /**
     * 密码标志
     */
    val passwordFlag: Int
) : Serializable
