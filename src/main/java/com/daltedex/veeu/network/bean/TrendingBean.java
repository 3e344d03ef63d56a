/*
 * Groups four trending sections (pick ranking, channel list, trending ranking, featured ranking)
 * and implements Parcelable so the group can travel inside an Android Parcel. writeToParcel writes
 * the fields in a fixed order. The protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.daltedex.veeu.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TrendingBean implements Parcelable {

    private PickRankBean pick_ranking;
    private List<ChannelBean> channel_list;
    private TrendingRankBean trending_ranking;
    private FeaturedRanking featured_ranking;

    public FeaturedRanking getFeatured_ranking() {
        return featured_ranking;
    }

    public void setFeatured_ranking(FeaturedRanking featured_ranking) {
        this.featured_ranking = featured_ranking;
    }

    public PickRankBean getPick_ranking() {
        return pick_ranking;
    }

    public void setPick_ranking(PickRankBean pick_ranking) {
        this.pick_ranking = pick_ranking;
    }

    public List<ChannelBean> getChannel_list() {
        return channel_list;
    }

    public void setChannel_list(List<ChannelBean> channel_list) {
        this.channel_list = channel_list;
    }

    public TrendingRankBean getTrending_ranking() {
        return trending_ranking;
    }

    public void setTrending_ranking(TrendingRankBean trending_ranking) {
        this.trending_ranking = trending_ranking;
    }

    public TrendingBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format: pick, channels, trending, featured. Adding, removing or
        // reordering a field here without the same change in the Parcel constructor makes every
        // later read take the wrong data.
        dest.writeParcelable(this.pick_ranking, flags);
        dest.writeTypedList(this.channel_list);
        dest.writeParcelable(this.trending_ranking, flags);
        dest.writeParcelable(this.featured_ranking, flags);
    }

    protected TrendingBean(Parcel in) {
        // Each nested bean is read with its own class's loader, so the framework can load that
        // class.
        this.pick_ranking = in.readParcelable(PickRankBean.class.getClassLoader());
        // Pairs with writeTypedList. The elements are rebuilt through ChannelBean.CREATOR.
        this.channel_list = in.createTypedArrayList(ChannelBean.CREATOR);
        this.trending_ranking = in.readParcelable(TrendingRankBean.class.getClassLoader());
        this.featured_ranking = in.readParcelable(FeaturedRanking.class.getClassLoader());
    }

    /**
     * Static field through which Android rebuilds TrendingBean instances, and arrays of them, from
     * a Parcel.
     */
    public static final Parcelable.Creator<TrendingBean> CREATOR = new Parcelable.Creator<TrendingBean>() {
        @Override
        public TrendingBean createFromParcel(Parcel source) {
            return new TrendingBean(source);
        }

        @Override
        public TrendingBean[] newArray(int size) {
            return new TrendingBean[size];
        }
    };
}
