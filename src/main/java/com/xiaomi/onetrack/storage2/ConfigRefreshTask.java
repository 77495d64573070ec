/*
 * Runnable that fetches the configuration each time it runs, through ConfigFetcher.refresh;
 * ConfigFetcher.init queues it.
 */
package com.xiaomi.onetrack.storage2;

/**
 * 配置刷新任务类
 *
 */
public final class ConfigRefreshTask implements Runnable {

    @Override
    public void run() {
        ConfigFetcher.refresh();
    }

}
