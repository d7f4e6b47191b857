// Stand-in for the simple event bus's ThreadMode (org.simple.eventbus): where a subscriber runs.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the Android main thread. */
    MAIN,
    /** On the thread that posts. */
    POST,
    /** On a background thread. */
    ASYNC
}
