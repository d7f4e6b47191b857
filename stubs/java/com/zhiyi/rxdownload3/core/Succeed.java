// Stand-in for rxdownload3's Succeed (com.zhiyi.rxdownload3.core): the whole file is saved.
package com.zhiyi.rxdownload3.core;

import java.io.File;

public class Succeed extends Status {
    private final File file;

    public Succeed(long size, File file) {
        super(size, size);
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
