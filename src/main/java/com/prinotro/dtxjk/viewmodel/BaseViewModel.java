/*
 * An abstract base with no members; subclasses inherit nothing from it.
 */
package com.prinotro.dtxjk.viewmodel;

public abstract class BaseViewModel {
}
