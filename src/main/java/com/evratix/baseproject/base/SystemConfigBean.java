/*
 * Holds the site configuration as a tree of serializable section objects that callers read through
 * chained getters, for example getCurrency().getSettings().getRechargeratio(). Every section field
 * except im_helper starts as a new instance, but each setter stores exactly what it is given, null
 * included, so the no-null-check rule holds only while nobody sets a section to null. WalletBean
 * is also Parcelable, so it can travel in an Intent or Bundle on its own; the other sections are
 * only Serializable.
 */
package com.evratix.baseproject.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.evratix.thinksnsplus.data.beans.GiftBean;

import java.io.Serializable;
import java.util.List;

/**
 * The site configuration the server sends at start (only the parts the app reads). Missing parts
 * stay at their defaults, so readers need no null checks on the sections.
 */
public class SystemConfigBean implements Serializable {
    /**
     * Fixed at 1 so that a stored serialized copy stays readable after compatible changes such as
     * added fields; each nested section pins its own value the same way.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Built here rather than left null, so getSite().getReward() works before any server data
     * arrives; a deserializer that fills the field replaces this instance.
     */
    private SiteBean site = new SiteBean();
    private FeedBean feed = new FeedBean();
    private MallBean mall = new MallBean();
    private CurrencyBean currency = new CurrencyBean();
    private WalletBean wallet = new WalletBean();
    private TaskBean task = new TaskBean();
    /**
     * Has no default, unlike the sections: it is null when the configuration names no helpers, so
     * callers must check it.
     */
    private List<ImHelperBean> im_helper;

    public SiteBean getSite() {
        return site;
    }

    /**
     * Stores the argument as is. Passing null makes getSite return null, and readers that chain
     * through it would then fail; every setter in this file behaves the same way.
     */
    public void setSite(SiteBean site) {
        this.site = site;
    }

    public FeedBean getFeed() {
        return feed;
    }

    public void setFeed(FeedBean feed) {
        this.feed = feed;
    }

    public MallBean getMall() {
        return mall;
    }

    public void setMall(MallBean mall) {
        this.mall = mall;
    }

    public CurrencyBean getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyBean currency) {
        this.currency = currency;
    }

    public WalletBean getWallet() {
        return wallet;
    }

    public void setWallet(WalletBean wallet) {
        this.wallet = wallet;
    }

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    public List<ImHelperBean> getIm_helper() {
        return im_helper;
    }

    public void setIm_helper(List<ImHelperBean> im_helper) {
        this.im_helper = im_helper;
    }

    /**
     * Only wraps the site-wide reward switch, and reward starts non-null.
     */
    public static class SiteBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private RewardBean reward = new RewardBean();

        public RewardBean getReward() {
            return reward;
        }

        public void setReward(RewardBean reward) {
            this.reward = reward;
        }
    }

    /**
     * The site-wide reward switch.
     */
    public static class RewardBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * False by default, so rewards stay off until the server turns them on.
         */
        private boolean status;
        /**
         * The gifts a reward is made of.
         */
        private List<GiftBean> gifts;

        /**
         * Null when the configuration lists no gifts. There is no setter, so only a deserializer
         * fills it.
         */
        public List<GiftBean> getGifts() {
            return gifts;
        }

        public boolean hasStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }

    /**
     * The feed's own reward switch, kept apart from the site-wide one in RewardBean; it defaults
     * to false.
     */
    public static class FeedBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private boolean reward;

        public boolean hasReward() {
            return reward;
        }

        public void setReward(boolean reward) {
            this.reward = reward;
        }
    }

    public static class MallBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Null when no icon is configured; unlike the sections it has no default instance.
         */
        private Avatar all_categories_icon;
        /** How goods are priced: "price", "score" or "both". */
        private String price_policy = "both";
        /** Under "both", the lowest price in fen that goods are published at. */
        private double publish_min_price;

        /**
         * Read-only apart from deserialization, and "both" when the server sent no policy.
         */
        public String getPrice_policy() {
            return price_policy;
        }

        /**
         * 0.0 when the server sent no minimum.
         */
        public double getPublish_min_price() {
            return publish_min_price;
        }

        public Avatar getAll_categories_icon() {
            return all_categories_icon;
        }

        public void setAll_categories_icon(Avatar all_categories_icon) {
            this.all_categories_icon = all_categories_icon;
        }
    }

    public static class CurrencyBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Starts non-null, so getRechargeratio always has a value to return, even when the
         * currency section is absent.
         */
        private SettingsBean settings = new SettingsBean();

        public SettingsBean getSettings() {
            return settings;
        }

        public void setSettings(SettingsBean settings) {
            this.settings = settings;
        }
    }

    /**
     * Points rules: rechargeratio is the points one fen buys; rechargeoptions the recharge amounts
     * in fen, comma separated.
     */
    public static class SettingsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Defaults to 1, so one fen buys one point when nothing is configured. With a ratio of 10,
         * 100 fen buy 1000 points.
         */
        private double rechargeratio = 1;
        /**
         * Null when absent. "100,500" describes two options, 100 fen and 500 fen.
         */
        private String rechargeoptions;

        public double getRechargeratio() {
            return rechargeratio;
        }

        public void setRechargeratio(double rechargeratio) {
            this.rechargeratio = rechargeratio;
        }

        public String getRechargeoptions() {
            return rechargeoptions;
        }

        public void setRechargeoptions(String rechargeoptions) {
            this.rechargeoptions = rechargeoptions;
        }
    }

    public static class WalletBean implements Serializable, Parcelable {
        private static final long serialVersionUID = 1L;
        /**
         * Starts non-null; the Parcel constructor relies on this when it calls setTypes.
         */
        private RechargeBean recharge = new RechargeBean();
        /**
         * The recharge and withdrawal rules, Markdown when it has a '#'.
         */
        private String rule;

        public WalletBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: the types array first, then rule. A
         * null array that was written comes back as null types inside the default RechargeBean.
         */
        protected WalletBean(Parcel in) {
            recharge.setTypes(in.createStringArray());
            rule = in.readString();
        }

        /**
         * Android looks this field up by the name CREATOR to rebuild a WalletBean from a Parcel.
         */
        public static final Creator<WalletBean> CREATOR = new Creator<WalletBean>() {
            @Override
            public WalletBean createFromParcel(Parcel in) {
                return new WalletBean(in);
            }

            @Override
            public WalletBean[] newArray(int size) {
                return new WalletBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null recharge is written as a null array, so after a round trip it comes back as a
            // fresh RechargeBean with null types, not as null.
            dest.writeStringArray(recharge == null ? null : recharge.getTypes());
            dest.writeString(rule);
        }

        public RechargeBean getRecharge() {
            return recharge;
        }

        public String getRule() {
            return rule;
        }

        public void setRecharge(RechargeBean recharge) {
            this.recharge = recharge;
        }
    }

    /**
     * Payment channels offered: "alipay", "wechat" or "wx".
     */
    public static class RechargeBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Null when no channel is configured.
         */
        private String[] types;

        public String[] getTypes() {
            return types;
        }

        public void setTypes(String[] types) {
            this.types = types;
        }
    }

    /**
     * Task rules: the share of a price payable in points, the minutes within which a claim may be
     * cancelled, and the service telephone.
     */
    public static class TaskBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 0 when the server sent no rate.
         */
        private float score_pay_rate;
        /**
         * 0 when unset.
         */
        private int cancel_task;
        private String telephone;

        public float getScore_pay_rate() {
            return score_pay_rate;
        }

        public void setScore_pay_rate(float score_pay_rate) {
            this.score_pay_rate = score_pay_rate;
        }

        public int getCancel_task() {
            return cancel_task;
        }

        public void setCancel_task(int cancel_task) {
            this.cancel_task = cancel_task;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }

    /**
     * A user who answers help chats.
     */
    public static class ImHelperBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 0 when the server sent no uid.
         */
        private long uid;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
