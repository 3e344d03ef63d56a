/*
 * Keeps one shared round-robin queue of ads, built on first use with one ad per id in adIdList.
 * Each fetchOneAd hands out the head and appends a fresh fetch for that head's material id, so the
 * queue length stays equal to the id count.
 */
package com.daltedex.veeu.ad;

import java.util.ArrayList;
import java.util.LinkedList;

import unnamed.Logger;

public class AdCycleQueue {

    private static AdCycleQueue mInstance;
    private LinkedList<AdUnit> adQueue;
    private static ArrayList<Integer> adIdList = new ArrayList<>();

    public static AdCycleQueue getInstance() {
        if (mInstance == null) {
            synchronized (AdCycleQueue.class) {
                if (mInstance == null) {
                    mInstance = new AdCycleQueue();
                    // Clearing first leaves exactly three ids, filled just once when the instance
                    // is created.
                    adIdList.clear();
                    adIdList.add(3439);
                    adIdList.add(3440);
                    adIdList.add(3441);
                }
            }
        }
        return mInstance;
    }

    /**
     * Fetches run one after another in list order, so the first ad served belongs to id 3439.
     */
    private LinkedList<AdUnit> initQueue() {
        LinkedList<AdUnit> queue = new LinkedList<>();
        for (int i = 0; i < adIdList.size(); i++) {
            AdUnit adUnit = AdFetchManager.fetchOneAdDirect(adIdList.get(i));
            queue.addLast(adUnit);
        }
        return queue;
    }

    public AdUnit fetchOneAd() {

        if (adQueue == null) {
            adQueue = initQueue();
        }

        // Take the head ad and refill the queue with a fresh ad of the same material
        AdUnit adUnit = adQueue.removeFirst();
        // The replacement is fetched before the method returns, so each call waits on one
        // fetchOneAdDirect.
        adQueue.addLast(AdFetchManager.fetchOneAdDirect(adUnit.getMaterialId()));

        Logger.log("AdCycleQueue", "fetch cycle ad: [%d]", adUnit.getMaterialId());

        return adUnit;
    }
}
