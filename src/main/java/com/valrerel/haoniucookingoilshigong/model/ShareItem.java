/*
 * A share-panel item holding one flag, copyLink, which reads false when never set; the provider's
 * getShareLayoutId picks its layout.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

/**
 * 分享
 */
public class ShareItem implements Visitable {

    /**
     * true hides the copy-link entry.
     */
    private boolean copyLink;

    public boolean isCopyLink() {
        return copyLink;
    }

    public void setCopyLink(boolean copyLink) {
        this.copyLink = copyLink;
    }

    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getShareLayoutId(this);
    }
}
