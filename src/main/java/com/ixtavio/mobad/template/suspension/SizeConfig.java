/*
 * An immutable pair of final fields, read directly as width and height.
 */
package com.ixtavio.mobad.template.suspension;

/**
 * Size of a suspension ad in pixels.
 */
public class SizeConfig {

    public final int width;
    public final int height;

    public SizeConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
