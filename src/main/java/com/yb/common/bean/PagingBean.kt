/*
 * One page of a generic list together with its paging counters, serializable.
 */
package com.yb.common.bean

import java.io.Serializable

data class PagingBean<T>(
    val currPage: Int,
    val pageSize: Int,
    val countSize: Int,
    val totalPage: Int,
    val list: List<T>,
) : Serializable
