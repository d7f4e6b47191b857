/*
 * Checks whether a path exists on disk; null or empty paths count as absent.
 */
package com.evratix.common.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    private FileUtils() {
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
