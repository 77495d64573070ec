/*
 * Abstract Flow type that declares nothing beyond the kotlinx Flow interface.
 */
package com.yb.basic.util;

public abstract class ValueFlow implements kotlinx.coroutines.flow.Flow {
}
