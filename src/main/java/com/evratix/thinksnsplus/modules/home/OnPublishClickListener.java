package com.evratix.thinksnsplus.modules.home;

/**
 * The home screen's tab host: a tab's publish button hands the tap to it.
 */
public interface OnPublishClickListener {
    void onPublish();

    void onLongPublish();
}
