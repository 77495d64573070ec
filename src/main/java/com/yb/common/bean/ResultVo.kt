package com.yb.common.bean

import java.io.Serializable

//返回结果BEAN
data class ResultVo(
    val code: String,
    val msg : String
): Serializable
