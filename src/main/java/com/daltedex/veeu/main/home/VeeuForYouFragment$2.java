/*
 * The grid page for the For You tab. It supplies the item shown when the feed is empty and the
 * fragment's shared error item, and it adds no header or custom item. buildFetchParams puts
 * together the request parameters: it adds ad attribution values from PreferenceStore only while a
 * stored timestamp is recent, and it adds a pick flag when the enclosing fragment reports the
 * FOR_YOU feeds type. The page id comes from the application's stored id for the home key, which
 * the fragment's refresh listener saves again on each pull refresh.
 */
package com.daltedex.veeu.main.home;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.EmptyForYouItem;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.main.VeeuApplication;

import java.util.HashMap;

import unnamed.FeedsViewHolderFactory;
import unnamed.PreferenceStore;

class VeeuForYouFragment$2 extends VeeuHomeBaseFragment.FeedsGridPage {

    final VeeuForYouFragment outerFragment;

    VeeuForYouFragment$2(final VeeuForYouFragment outerFragment, final String tag, final FeedsViewHolderFactory viewHolderFactory)

    {
        // A qualified superclass constructor call, needed because FeedsGridPage is an inner class
        // of VeeuHomeBaseFragment and needs an enclosing instance. The field below is assigned
        // only after super returns, so other methods reach the fragment through getFragment().
        outerFragment.super(tag, viewHolderFactory);
        this.outerFragment = outerFragment;
    }

    @Override
    protected FeedsBaseItem getEmptyViewItem() {
        return new EmptyForYouItem();
    }

    @Override
    protected FeedsBaseItem getErrorViewItem() {
        // Returns the single error item owned by the fragment, so every error state of this page
        // shows that same instance.
        return getFragment().errorItem;
    }

    @Override
    protected FeedsBaseItem getHeaderItem() {
        return null;
    }

    @Override
    protected FeedsBaseItem getCustomItem() {
        return null;
    }

    @Override
    protected HashMap<String, String> buildFetchParams() {
        HashMap<String, String> map = new HashMap<>();
        String source = "source";
        String campaign = "campaign";
        String adset = "adset";
        String ad = "ad";
        String docId = "doc_id";
        // A default of 0 means no timestamp was stored, and the check below then skips all
        // attribution keys. The window is 24*60*60*1000 = 86,400,000 ms. A timestamp from one hour
        // ago passes because now minus 86,400,000 is still smaller than it. One from two days ago
        // fails.
        long adTimeStamp = PreferenceStore.getInstance().getLong("ad_time_stamp", 0);
        // ad attribution is only sent within one day of the stored timestamp
        if (adTimeStamp != 0 && System.currentTimeMillis() - 24 * 60 * 60 * 1000 < adTimeStamp) {
            // A missing preference becomes an empty string, so inside the window all five keys are
            // always present, even when they have no values.
            map.put(docId, PreferenceStore.getInstance().getString(docId, ""));
            map.put(source, PreferenceStore.getInstance().getString(source, ""));
            map.put(campaign, PreferenceStore.getInstance().getString(campaign, ""));
            map.put(adset, PreferenceStore.getInstance().getString(adset, ""));
            map.put(ad, PreferenceStore.getInstance().getString(ad, ""));
        }
        // VeeuForYouFragment.getFeedsType always returns FOR_YOU, so under that fragment need_pick
        // is always sent.
        if (VeeuConstant.FeedsType.FOR_YOU.equals(getFragment().getFeedsType())) {
            map.put("need_pick", "true");
        }
        return map;
    }

    @Override
    public VeeuConstant.FeedsType getPageTypeForFetchDocs() {
        // Fetching uses FOR_YOU while logging reports FOR_YOU_DOUBLE_COLUMN (below), so the two
        // types deliberately differ.
        return VeeuConstant.FeedsType.FOR_YOU;
    }

    @Override
    public VeeuConstant.FeedsType getPageTypeForLog() {
        return VeeuConstant.FeedsType.FOR_YOU_DOUBLE_COLUMN;
    }

    @Override
    protected String getFrom() {
        return "foryou";
    }

    @Override
    protected String getBlock() {
        return "vlist";
    }

    @Override
    protected String getPageId() {
        // Read fresh on every call, so a page id saved by the refresh listener is picked up
        // without storing it here.
        return VeeuApplication.getUuid("page_id_key_home");
    }
}
