/*
 * Turns a source string into a file name: a hex digest of the whole source, followed by a decoded
 * separator and the extension when one is found. A null source throws inside getExtension.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import mimo.text.codec.StringDecoder;

/**
 * 通过url生成文件名
 */
public class UrlFileNameResolver implements FileNameResolver {
    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String resolveName(String source) {
        String extension = getExtension(source);
        String sourceUrlMd5 = TextUtil.digestHex(source);
        if (TextUtils.isEmpty(extension)) {
            return sourceUrlMd5;
        }

        return sourceUrlMd5 + StringDecoder.decode(new byte[]{}, "") + extension;
    }

    private String getExtension(String url) {
        String ext = "";
        int i = url.lastIndexOf('.');
        int p = url.lastIndexOf('/');
        if (i != -1 && i > p) {
            // Keeps the extension only when the last dot comes after the last slash and at most
            // four characters follow it: "a/b.jpeg" gives "jpeg", while "a/b.jpeg1" and
            // "a/x.png?v=1" give empty.
            if (i + MAX_EXTENSION_LENGTH + 2 > url.length()){
                ext = url.substring(i + 1, url.length());
            }
        }
        return ext;
    }

}
