/*
 * Fetches the AppService registered with ServiceLocator and casts it to that interface.
 */
package com.yb.common.interfaces;

import com.yb.basic.util.ServiceLocator;

/**
 * 应用服务提供者
 */
public abstract class AppServiceProvider {

    public static AppService getAppService() {
        return (AppService) ServiceLocator.INSTANCE.getService(AppService.class);
    }
}
