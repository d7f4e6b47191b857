// Stand-in for rxdownload3's Failed (com.zhiyi.rxdownload3.core): the download stopped on an error.
package com.zhiyi.rxdownload3.core;

public class Failed extends Status {
    private final Throwable throwable;

    public Failed(Status status, Throwable throwable) {
        super(status);
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
