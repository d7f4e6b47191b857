// Stand-in for rxdownload3's Downloading (com.zhiyi.rxdownload3.core): bytes are arriving.
package com.zhiyi.rxdownload3.core;

public class Downloading extends Status {
    public Downloading(long downloadSize, long totalSize) {
        super(downloadSize, totalSize);
    }
}
