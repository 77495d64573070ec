/*
 * Declares an abstract dialog base type that has no members of its own.
 */
package com.yb.basic.base;

public abstract class BaseDialog {
}
