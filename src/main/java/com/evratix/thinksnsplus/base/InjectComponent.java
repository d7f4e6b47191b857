package com.evratix.thinksnsplus.base;

/**
 * A screen's Dagger component: it injects the screen (activity or fragment) it is built for.
 */
public interface InjectComponent<T> {
    void inject(T t);
}
