package com.evratix.common.mvp.i;

/**
 * What every presenter offers its view: teardown when the view goes away.
 */
public interface IBasePresenter {

    /**
     * Ends the presenter's work: its subscriptions are cancelled and it leaves the event bus.
     */
    void onDestroy();
}
