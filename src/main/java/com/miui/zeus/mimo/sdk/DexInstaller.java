/*
 * Adds a dex or archive file to an existing class loader at runtime by rewriting that loader's
 * internal path-list object through reflection, so classes in the file are found first. installDex
 * picks a strategy from the SDK level. Builds at 25 that report a nonzero preview number, and all
 * builds above 25, use ElementsInstaller and fall back to LegacyInstaller. Older builds use
 * LegacyInstaller and fall back to ClassPathInstaller. Every field and method name used by the
 * installers is decoded at runtime, and the entry point is synchronized on the class so two
 * installs cannot interleave their list edits.
 */
package com.miui.zeus.mimo.sdk;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import mimo_1011.strings.codec.StringDecoder;

public class DexInstaller {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    public static synchronized void installDex(final ClassLoader classLoader, final File patch) throws Throwable {
        // A null or missing file only logs and returns without throwing, so the caller cannot tell
        // this apart from a successful install.
        if (patch == null || !patch.exists()) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, "") + patch + StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Example: SDK 26 always takes this branch, while SDK 25 takes it only when
        // getPreviewSdkInt is nonzero, which includes the case where the field cannot be read and
        // 1 is returned.
        if (((Build.VERSION.SDK_INT == 25 && getPreviewSdkInt() != 0) || Build.VERSION.SDK_INT > 25)) {
            try {
                ElementsInstaller.install(classLoader, patch);
            } catch (Throwable throwable) {
                Logger.warn(TAG, StringDecoder.decode(new byte[]{}, "") + Build.VERSION.SDK_INT + StringDecoder.decode(new byte[]{}, "") + throwable.getMessage() + StringDecoder.decode(new byte[]{}, ""));
                // The fallback runs outside any try, so if it also fails, its Throwable propagates
                // out of installDex.
                LegacyInstaller.install(classLoader, patch);
            }
        } else {
            try {
                LegacyInstaller.install(classLoader, patch);
            } catch (Throwable throwable) {
                Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + Build.VERSION.SDK_INT + StringDecoder.decode(new byte[]{}, "") + throwable.getMessage() + StringDecoder.decode(new byte[]{}, ""));
                // As with the other branch, a failure here is not caught and reaches the caller.
                ClassPathInstaller.install(classLoader, patch);
            }
        }
    }

    /**
     * Any Throwable while reading PREVIEW_SDK_INT yields 1 rather than 0, so installDex treats an
     * unreadable value like a preview build.
     */
    @TargetApi(23)
    private static int getPreviewSdkInt() {
        try {
            return Build.VERSION.PREVIEW_SDK_INT;
        } catch (Throwable ignored) {
            // ignored
        }
        return 1;
    }

    public final static class ElementsInstaller {
        private ElementsInstaller() {
        }

        public static void install(final ClassLoader classLoader, final File patch) throws Throwable {
            injectDexElements(classLoader, patch);
        }

        private static void injectDexElements(final ClassLoader classLoader, final File patch) throws Throwable {
            // Fetches the loader's internal path-list object through a field looked up by name.
            final Object dexPathList = ReflectUtils.findField(classLoader, StringDecoder.decode(new byte[]{}, "")).get(classLoader);
            final List<File> files = (List<File>) ReflectUtils.findField(dexPathList, StringDecoder.decode(new byte[]{}, "")).get(dexPathList);
            // Edits the stored list in place at index 0, so classes in the patch shadow same-named
            // classes in later entries.
            files.add(0, patch);
            List<File> extraEntries = (List<File>) ReflectUtils.findField(dexPathList, StringDecoder.decode(new byte[]{}, "")).get(dexPathList);
            Method makeDexElements = ReflectUtils.findDeclaredMethod(dexPathList,
                    StringDecoder.decode(new byte[]{}, ""), new Class[]{List.class});
            // A second reflected list is appended after the patch and the existing entries, and
            // the combined list is what the element factory receives.
            files.addAll(extraEntries);
            // Builds a fresh element array with the one-argument factory; the loader resolves
            // nothing differently until the field is overwritten below, although the file list
            // itself has already changed.
            final Object[] elements = (Object[]) makeDexElements.invoke(dexPathList, files);
            Field dexElements = ReflectUtils.findField(dexPathList, StringDecoder.decode(new byte[]{}, ""));
            // Allows the write to succeed even if the element field is not public.
            dexElements.setAccessible(true);
            dexElements.set(dexPathList, elements);
        }

    }

    public final static class LegacyInstaller {
        private LegacyInstaller() {
        }

        public static void install(final ClassLoader classLoader, final File patch) throws Throwable {
            injectDexElements(classLoader, patch);
        }

        private static void injectDexElements(final ClassLoader classLoader, final File patch) throws Throwable {
            final Object dexPathList = ReflectUtils.findField(classLoader, StringDecoder.decode(new byte[]{}, "")).get(classLoader);
            final List<File> files = (List<File>) ReflectUtils.findField(dexPathList, StringDecoder.decode(new byte[]{}, "")).get(dexPathList);
            files.add(0, patch);
            List<File> extraEntries = (List<File>) ReflectUtils.findField(dexPathList, StringDecoder.decode(new byte[]{}, "")).get(dexPathList);
            // Uses the three-argument factory variant, which takes a file list, a File and a List.
            Method makeDexElements = ReflectUtils.findDeclaredMethod(dexPathList, StringDecoder.decode(new byte[]{}, ""), new Class[]{List.class, File.class, List.class});
            files.addAll(extraEntries);
            // Passes null for the File argument and a new empty list for the third argument, and
            // that list is not read afterwards.
            final Object[] elements = (Object[]) makeDexElements.invoke(dexPathList, files, null, new ArrayList<>());
            Field dexElements = ReflectUtils.findField(dexPathList, StringDecoder.decode(new byte[]{}, ""));
            dexElements.setAccessible(true);
            dexElements.set(dexPathList, elements);
        }
    }

    public final static class ClassPathInstaller {
        private ClassPathInstaller() {
        }

        public static void install(final ClassLoader classLoader, final File patch) throws Throwable {
            injectDexFile(classLoader, patch);
        }

        private static void injectDexFile(final ClassLoader classLoader, final File patch) throws Throwable {
            final Object dexPathList = ReflectUtils.findField(classLoader, StringDecoder.decode(new byte[]{}, "")).get(classLoader);
            // Instead of rebuilding the element array, wraps the patch in a one-element array and
            // writes it into a named path-list field, replacing whatever array that field held.
            final File[] additionalClassPathEntries = new File[] {patch};
            ReflectUtils.setDeclaredFieldValue(dexPathList, StringDecoder.decode(new byte[]{}, ""), additionalClassPathEntries);
        }

    }

}
