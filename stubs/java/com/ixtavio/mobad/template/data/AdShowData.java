/*
 * Stand-in for the ixtavio template AdShowData: what a template shows of an ad.
 */
package com.ixtavio.mobad.template.data;

public class AdShowData {
    public IconInfo iconInfo;
    public String title;

    public AdShowData(IconInfo iconInfo, String title) {
        this.iconInfo = iconInfo;
        this.title = title;
    }
}
