package com.yb.common.interfaces;

import kotlin.coroutines.Continuation;

/**
 * 应用服务接口
 */
public interface AppService {

    // 执行服务
    Object execute(Continuation continuation);
}
