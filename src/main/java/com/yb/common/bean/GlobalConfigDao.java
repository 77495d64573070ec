/*
 * Suspending batch insert of GlobalConfigBean rows, implemented by GlobalConfigDaoImpl.
 */
package com.yb.common.bean;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface GlobalConfigDao {

    Object insertAll(List<GlobalConfigBean> configs, Continuation<? super Unit> continuation);
}
