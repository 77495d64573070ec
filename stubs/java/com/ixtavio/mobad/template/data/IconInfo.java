/*
 * Stand-in for the ixtavio template IconInfo: where an ad's icon is and its MD5 (hex), if known.
 */
package com.ixtavio.mobad.template.data;

public class IconInfo {
    public String url;
    public String md5;

    public IconInfo(String url, String md5) {
        this.url = url;
        this.md5 = md5;
    }
}
