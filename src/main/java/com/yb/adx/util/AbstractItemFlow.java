/*
 * No members here; being abstract, it defers Flow.collect to subclasses.
 */
package com.yb.adx.util;

public abstract class AbstractItemFlow implements kotlinx.coroutines.flow.Flow {
}
