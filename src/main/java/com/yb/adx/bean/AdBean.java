/*
 * Abstract class with no members; AdManager.init takes an instance of it.
 */
package com.yb.adx.bean;

public abstract class AdBean {
}
