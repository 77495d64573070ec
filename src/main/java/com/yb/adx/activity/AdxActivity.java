/*
 * Abstract class with no members, usable only through subclasses.
 */
package com.yb.adx.activity;

public abstract class AdxActivity {

}
