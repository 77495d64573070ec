/*
 * Response whose payload is a nullable PagingBean, handed unchanged to AppHttpResponse.
 */
package com.yb.common.bean

class AppPagingResponse<T>(code: Int, msg: String, systemTimeStamp: Long, bean: PagingBean<T>?) :
    AppHttpResponse<PagingBean<T>?>(code, msg, systemTimeStamp, bean)
