package com.teltevex.rrt;

import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** FileProvider keeps, per authority, the roots it found in the JVM's first test; each test gets new storage folders. */
final class FileProviderRoots {
    private FileProviderRoots() {
    }

    /** Drops the kept roots, so that the next call works them out from this test's folders. */
    static void forget() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
