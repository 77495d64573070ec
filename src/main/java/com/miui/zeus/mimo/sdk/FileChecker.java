/*
 * Static file-system helpers for checking, writing, reading, copying, moving, deleting and hashing
 * files. Every method first hands its arguments and a fixed index to PatchProxy, and when the
 * result reports isSupported that result is returned instead of running the body. writeTextToFile
 * appends a newline and passes the bytes to writeBytesToFile. deletePath delegates to
 * deleteRecursively, and moveFile delegates to renameFile. I/O exceptions inside the stream-based
 * methods are caught and reported as false, or as whatever text was gathered.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import mimo_1011.text.codec.StringDecoder;

public final class FileChecker {
    /**
     * Passed to PatchProxy by every method together with a per-method integer index, which tells
     * the proxy which method is being called.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = StringDecoder.decode(new byte[]{},
            "");

    /**
     * Read buffer size in chars for readFileToString; copyFile uses its own 2048-byte buffer
     * instead.
     */
    private static final int BUFFER_SIZE = 1024;

    /**
     * Only static methods are offered, so the class is never instantiated.
     */
    private FileChecker() {
    }

    /**
     * Null or empty paths return false without touching the file system.
     */
    public static boolean pathExists(String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 2884, new Class[]{String.class},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    public static boolean fileExists(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2885, new Class[]{File.class},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return file != null && file.exists();
    }

    /**
     * ownerOnly is false, so read and execute permission go to all users, not just the owner. The
     * setters' boolean results are discarded, and a null file throws NullPointerException.
     */
    public static void makeReadableExecutable(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2882, new Class[]{File.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        file.setReadable(true, false);
        file.setExecutable(true, false);
    }

    /**
     * Same as makeReadableExecutable but grants only read permission to all users.
     */
    public static void makeReadable(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2883, new Class[]{File.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        file.setReadable(true, false);
    }

    /**
     * Null text returns false. Otherwise a newline is appended before encoding with the default
     * charset, so "abc" becomes 4 bytes.
     */
    public static boolean writeTextToFile(String text, File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, file}, null, changeQuickRedirect, true, 2886, new Class[]{String.class, File.class},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (text == null) {
            return false;
        }

        text += "\n";
        byte[] bytes = text.getBytes();
        return writeBytesToFile(bytes, file);
    }

    /**
     * FileOutputStream is opened without append, so any earlier content is replaced. Null bytes
     * return false before the file is opened.
     */
    public static boolean writeBytesToFile(byte[] bytes, File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bytes, file}, null, changeQuickRedirect, true, 2887, new Class[]{byte[].class, File.class},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (bytes == null) {
            return false;
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            return true;
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            // A failed write removes the partly written file so that no truncated content remains;
            // the finally block then closes the stream on both paths.
            if (file.exists()) {
                file.delete();
            }
            return false;
        } finally {
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * Null or empty paths are ignored; anything else is removed together with its contents.
     */
    public static void deletePath(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2888, new Class[]{String.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        deleteRecursively(file);
    }

    public static void deleteRecursively(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2889, new Class[]{File.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (file == null) {
            return;
        }
        // Depth-first: children are removed before their directory, because File.delete fails on a
        // non-empty directory.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null when the directory cannot be read; then only deleting the
            // directory itself is attempted.
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Unlike deleteRecursively, the folder itself is kept and only its contents are removed. A
     * null folder, or one that listFiles cannot read, is left untouched.
     */
    public static void clearDirectory(File folder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{folder}, null, changeQuickRedirect, true, 2890, new Class[]{File.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (folder == null) {
            return;
        }
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                // A subdirectory is emptied first so that the delete that follows can succeed.
                if (child.isDirectory()) {
                    clearDirectory(child);
                }
                child.delete();
            }
        }
    }

    /**
     * Returns false for empty paths; the move is a File.renameTo, whose success depends on the
     * platform, for example across file systems.
     */
    public static boolean moveFile(String fromPath, String toPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromPath, toPath}, null, changeQuickRedirect, true, 2891, new Class[]{String.class, String.class},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (TextUtils.isEmpty(fromPath) || TextUtils.isEmpty(toPath)) {
            return false;
        }

        File fromFile = new File(fromPath);
        File toFile = new File(toPath);
        return renameFile(fromFile, toFile);
    }

    /**
     * Any exception from renameTo, including a NullPointerException for a null fromFile, is logged
     * and returned as false.
     */
    private static boolean renameFile(File fromFile, File toFile) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromFile, toFile}, null, changeQuickRedirect, true, 2892, new Class[]{File.class, File.class},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        try {
            return fromFile.renameTo(toFile);
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{},
                    ""), e);
            return false;
        }
    }

    /**
     * Returns the text after the last separator: "/a/b/c.txt" gives "c.txt", and "/a/b/" gives "".
     * A path with no separator, such as "c.txt", returns null, not the path.
     */
    public static String getFileName(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2893, new Class[]{String.class},
                String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (!TextUtils.isEmpty(path)) {
            int lastIndex = path.lastIndexOf(File.separator);
            if (lastIndex >= 0) {
                String folderPath = path.substring(lastIndex + 1);
                return folderPath;
            }
        }
        return null;
    }

    /**
     * Decodes the file as UTF-8 in 1024-char chunks. On any exception the error is logged and the
     * text read so far is returned, so a missing file yields "".
     */
    public static String readFileToString(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2894, new Class[]{File.class},
                String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        StringBuilder sb = new StringBuilder();
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
            char[] buffer = new char[BUFFER_SIZE];
            int length = reader.read(buffer);
            // read returns -1 at end of stream; a 0 result would also end the loop.
            while (length > 0) {
                String str = new String(buffer, 0, length);
                sb.append(str);
                length = reader.read(buffer);
            }
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{},
                    ""));
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return sb.toString();
    }

    /**
     * Copies fromPath to toParentPath/toFileName and creates missing parent folders. Returns false
     * if the source is empty, missing or not a regular file, if the parent cannot be made a
     * directory, or if opening or copying fails.
     */
    public static boolean copyFile(String fromPath, String toParentPath, String toFileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromPath, toParentPath, toFileName}, null, changeQuickRedirect, true, 2895, new Class[]{String.class, String.class, String.class},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (TextUtils.isEmpty(fromPath)) {
            return false;
        }

        File fromFile = new File(fromPath);
        if (!fromFile.exists() || !fromFile.isFile()) {
            return false;
        }
        File parentFolder = new File(toParentPath);
        if (!parentFolder.exists()) {
            parentFolder.mkdirs();
        }
        // Checked again after mkdirs, because mkdirs may fail or the path may already be a regular
        // file.
        if (!parentFolder.exists() || !parentFolder.isDirectory()) {
            return false;
        }

        InputStream is = null;
        try {
            is = new FileInputStream(fromPath);
        } catch (Exception e) {

        }
        // If opening the source failed, is is still null, and the method returns false before the
        // target is created.
        if (is == null) {
            return false;
        }

        File toFile = new File(parentFolder, toFileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(toFile);
            byte[] buffer = new byte[2 * 1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
        } catch (Exception e) {
            // The partial target is removed on failure, and the finally block closes both streams.
            toFile.delete();
            return false;
        } finally {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(fos);
        }
        // The result is true only if the target now exists as a regular file.
        if (toFile.exists() && toFile.isFile()) {
            return true;
        }
        return false;
    }

    /**
     * Maps the whole file read-only and feeds it to a MessageDigest whose algorithm name comes
     * from StringDecoder. Each digest byte is then appended as lowercase hex. Any exception leaves
     * sb with what was built so far, which is "" if mapping, lookup or hashing failed.
     */
    public static String computeDigestHex(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2896, new Class[]{File.class},
                String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        MessageDigest digest;
        FileInputStream fis = null;
        StringBuilder sb = new StringBuilder();
        try {
            fis = new FileInputStream(file);
            FileChannel ch = fis.getChannel();
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                    ""));
            digest.update(byteBuffer);

            byte[] bytes = digest.digest();
            for (byte b : bytes) {
                // Masking turns a signed byte into 0..255. For example, byte -1 becomes 255 and
                // "ff", while byte 10 becomes "a", a single digit that takes the prefix branch.
                int intValue = b & 0xff;
                String hexString = Integer.toHexString(intValue);
                if (hexString.length() == 1) {
                    hexString = StringDecoder.decode(new byte[]{},
                            "") + hexString;
                }
                sb.append(hexString);
            }
        } catch (Exception e) {

        } finally {
            // Closing the stream also closes the channel obtained from getChannel.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

}
