/*
 * Extends the document provider with a video item: the item's post bean feeds the document fields,
 * and syncPos stores the item's adapter position under "idx".
 */
package com.daltedex.veeu.tracker.provider.base;

import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;

public abstract class VideoProvider extends DocProvider {

    private VeeuVideoItem baseItem;

    public VideoProvider(VeeuVideoItem videoItem, String pageId, String page, String block) {
        super(videoItem != null ? videoItem.getPostBean() : null, pageId, page, block);
        this.baseItem = videoItem;
    }

    /**
     * Does nothing when the video item is null and returns the provider for chaining.
     */
    public DocProvider syncPos(){
        if(verifyArgument()){
            put("idx", baseItem.getAdapterPos());
        }

        return this;
    }

    protected boolean verifyArgument() {
        return this.baseItem != null;
    }
}
