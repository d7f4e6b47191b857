package com.evratix.baseproject.impl.share;

import com.evratix.baseproject.share.Share;

/**
 * The share sheet; callers build its extra items as ShareBeans.
 */
public class UmengSharePolicyImpl {

    private UmengSharePolicyImpl() {
    }

    /**
     * An extra item of the share sheet: its image, its label and what it does.
     */
    public static class ShareBean {
        private final int image;
        private final String text;
        private final Share share;

        public ShareBean(int image, String text, Share share) {
            this.image = image;
            this.text = text;
            this.share = share;
        }

        public int getImage() {
            return image;
        }

        public String getText() {
            return text;
        }

        public Share getShare() {
            return share;
        }
    }
}
