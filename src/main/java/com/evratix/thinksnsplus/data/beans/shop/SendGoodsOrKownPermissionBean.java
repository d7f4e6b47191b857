/*
 * Holds two permission flags, can_publish and can_publish_feed, with plain getters and setters;
 * both are primitive booleans, so they read false until set.
 */
package com.evratix.thinksnsplus.data.beans.shop;

public class SendGoodsOrKownPermissionBean {
    /**
     * can_publish : false
     * can_publish_feed : false
     */

    private boolean can_publish;
    private boolean can_publish_feed;

    public boolean isCan_publish() {
        return can_publish;
    }

    public void setCan_publish(boolean can_publish) {
        this.can_publish = can_publish;
    }

    public boolean isCan_publish_feed() {
        return can_publish_feed;
    }

    public void setCan_publish_feed(boolean can_publish_feed) {
        this.can_publish_feed = can_publish_feed;
    }
}
