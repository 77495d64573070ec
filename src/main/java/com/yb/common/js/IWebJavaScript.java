package com.yb.common.js;

/**
 * 暴露给js调用的API <p>
 */
public interface IWebJavaScript {

    /**
     * 获取被JS的对象名称
     */
    String getName();
}
