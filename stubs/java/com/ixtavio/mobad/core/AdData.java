/*
 * Stand-in for the ixtavio ad core's AdData: the ad a template shows. The vendored code only
 * hands it on, so it carries nothing here.
 */
package com.ixtavio.mobad.core;

public class AdData {
}
