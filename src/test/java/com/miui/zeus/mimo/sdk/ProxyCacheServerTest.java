/*
 * Checks the proxy cache server's disk cache under Robolectric. Each test fills a temporary folder
 * with 60-byte files whose modification times give their age. It then builds a server over that
 * folder with a size or count limit and asks for URLs. The name generator maps a URL to its last
 * path segment, so a URL ending in c.mp4 finds the file c.mp4 already on disk. The assertions show
 * which files the limit removed once the server was built and a file was used.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ProxyCacheServerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ProxyCacheServer server;

    /**
     * Every file is exactly 60 bytes, so the limits can be traced by hand, and the modification
     * time set here orders the files from oldest to newest use.
     */
    private File file(File dir, String name, long modified) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[60]);
        }
        file.setLastModified(modified);
        return file;
    }

    private ProxyCacheServer.Builder builder(File dir) {
        return new ProxyCacheServer.Builder(RuntimeEnvironment.getApplication())
                .setCacheDir(dir)
                .setNameGenerator(url -> Uri.parse(url).getLastPathSegment());
    }

    @After
    public void tearDown() {
        if (server != null) {
            // Shuts the server down after each test so no server from one test is still running in
            // the next.
            server.shutdown();
        }
    }

    // A fully cached URL is answered with its cache file, and the size limit then drops the
    // least recently used files until the folder fits.
    @Test
    public void cachedUrlIsServedFromItsFileAndOldFilesGoPastTheSizeLimit() throws Exception {
        File dir = folder.newFolder("video");
        File oldest = file(dir, "a.mp4", 1_000_000L);
        File older = file(dir, "b.mp4", 2_000_000L);
        File cached = file(dir, "c.mp4", 3_000_000L);
        // Three files of 60 bytes make 180 bytes against a 130-byte limit. Removing only the
        // oldest leaves 120 bytes, which fits, so b.mp4 and c.mp4 stay.
        server = builder(dir).setMaxCacheSize(130).build();

        String url = "http://media.example/v/c.mp4";
        assertTrue(server.isCached(url));
        // A fully cached URL comes back as the cache file's own file URI rather than a proxied
        // address.
        assertEquals(Uri.fromFile(cached).toString(), server.getProxyUrl(url));
        assertFalse(oldest.exists());
        assertTrue(older.exists());
        assertTrue(cached.exists());
    }

    // The count limit keeps the newest files, the one just used among them.
    @Test
    public void countLimitKeepsTheMostRecentlyUsedFiles() throws Exception {
        File dir = folder.newFolder("video");
        File first = file(dir, "a.mp4", 1_000_000L);
        File second = file(dir, "b.mp4", 2_000_000L);
        File third = file(dir, "c.mp4", 3_000_000L);
        server = builder(dir).setMaxFileCount(2).build();

        // Using a.mp4 makes it the most recently used file. With room for two, b.mp4 goes: it is
        // older than c.mp4 and was not just used, so a.mp4 and c.mp4 remain.
        server.getProxyUrl("http://media.example/v/a.mp4");
        assertTrue(first.exists());
        assertFalse(second.exists());
        assertTrue(third.exists());
        // Once its file is removed, the URL no longer counts as cached.
        assertFalse(server.isCached("http://media.example/v/b.mp4"));
    }
}
