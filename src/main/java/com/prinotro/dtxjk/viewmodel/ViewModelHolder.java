/*
 * An abstract class with no members; it only serves as a common supertype.
 */
package com.prinotro.dtxjk.viewmodel;

public abstract class ViewModelHolder {
}
