/*
 * Abstract Flow type that adds no members to the kotlinx Flow interface.
 */
package com.yb.basic.util;

public abstract class ActionFlow implements kotlinx.coroutines.flow.Flow {
}
