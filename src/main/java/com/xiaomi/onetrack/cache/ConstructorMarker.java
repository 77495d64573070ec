package com.xiaomi.onetrack.cache;

/**
 * 构造函数的标记参数类型
 */
public class ConstructorMarker {
}
