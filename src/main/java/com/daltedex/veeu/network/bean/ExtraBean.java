/*
 * Bundles account extras: VIP status and display lines, labeled info rows, watch rewards, a
 * purchase price, friend counts and limits, big-wheel and milestone beans, an invited flag, total
 * points and a cash-equivalent string. The nested static classes VipInfo, Vip, VipReward,
 * VipPurchase, VipFriends and VipLine are plain mutable holders with getters, setters and
 * toString. ExtraBean only references them, and no method computes or checks anything across them.
 * Every object field except vip_line starts null and every number starts at 0, so readers must
 * handle absent sections.
 */
package com.daltedex.veeu.network.bean;

import java.util.ArrayList;

public class ExtraBean {
    /**
     * Starts as an empty list, so getVip_line returns a non-null list unless setVip_line is given
     * null.
     */
    private ArrayList<VipLine> vip_line = new ArrayList<>();
    private Vip vip;
    /**
     * Has no initial value, so unlike vip_line it stays null until set.
     */
    private ArrayList<VipInfo> vip_info;
    private VipReward vip_reward;
    private VipPurchase vip_purchase;
    private BigWheelMilestoneBean milestone_task_info;
    private VipFriends vip_friends;
    private BigWheelBean big_wheel;
    private boolean is_invited;
    /**
     * Points are a long, while total_equivalent_cash is kept as a String, so it passes through as
     * given with no arithmetic or rounding here.
     */
    private long total_points;
    private String total_equivalent_cash;

    public Vip getVip() {
        return vip;
    }

    public void setVip(Vip vip) {
        this.vip = vip;
    }

    public VipReward getVip_reward() {
        return vip_reward;
    }

    public void setVip_reward(VipReward vip_reward) {
        this.vip_reward = vip_reward;
    }

    public VipPurchase getVip_purchase() {
        return vip_purchase;
    }

    public void setVip_purchase(VipPurchase vip_purchase) {
        this.vip_purchase = vip_purchase;
    }

    public BigWheelMilestoneBean getMilestone_task_info() {
        return milestone_task_info;
    }

    public void setMilestone_task_info(BigWheelMilestoneBean milestone_task_info) {
        this.milestone_task_info = milestone_task_info;
    }

    public VipFriends getVip_friends() {
        return vip_friends;
    }

    public void setVip_friends(VipFriends vip_friends) {
        this.vip_friends = vip_friends;
    }

    public ArrayList<VipLine> getVip_line() {
        return vip_line;
    }

    public void setVip_line(ArrayList<VipLine> vip_line) {
        this.vip_line = vip_line;
    }

    public BigWheelBean getBig_wheel() {
        return big_wheel;
    }

    public void setBig_wheel(BigWheelBean big_wheel) {
        this.big_wheel = big_wheel;
    }

    public boolean isIs_invited() {
        return is_invited;
    }

    public void setIs_invited(boolean is_invited) {
        this.is_invited = is_invited;
    }

    public long getTotal_points() {
        return total_points;
    }

    public void setTotal_points(long total_points) {
        this.total_points = total_points;
    }

    public String getTotal_equivalent_cash() {
        return total_equivalent_cash;
    }

    public void setTotal_equivalent_cash(String total_equivalent_cash) {
        this.total_equivalent_cash = total_equivalent_cash;
    }


    /**
     * Debug text only; is_invited, total_points and total_equivalent_cash are not printed.
     */
    @Override
    public String toString() {
        return "ExtraBean{" +
                "vip=" + vip +
                ", vip_info=" + vip_info +
                ", vip_reward=" + vip_reward +
                ", vip_purchase=" + vip_purchase +
                ", milestone_task_info=" + milestone_task_info +
                ", vip_friends=" + vip_friends +
                ", vip_line=" + vip_line +
                ", big_wheel=" + big_wheel +
                '}';
    }

    public ArrayList<VipInfo> getVip_info() {
        return vip_info;
    }

    public void setVip_info(ArrayList<VipInfo> vip_info) {
        this.vip_info = vip_info;
    }

    /**
     * One labeled row: a name, a title and a String value, with show_icon as a display flag.
     */
    public static class VipInfo {
        private String name;
        private String title;
        private String value;
        private boolean show_icon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isShow_icon() {
            return show_icon;
        }

        public void setShow_icon(boolean show_icon) {
            this.show_icon = show_icon;
        }

        @Override
        public String toString() {
            return "VipInfo{" +
                    "name='" + name + '\'' +
                    ", title='" + title + '\'' +
                    ", value='" + value + '\'' +
                    ", show_icon='" + show_icon + '\'' +
                    '}';
        }
    }

    /**
     * VIP status: vip_level, point_to_next_level, vip_step_point, a float multiplier, a hint
     * string, plus change_redeem_min_vip and watch_time_limit as ints, all stored as given with no
     * range checks.
     */
    public static class Vip {

        private int point_to_next_level;
        private String hint;
        private int vip_level;
        /**
         * A float, so a value such as 1.5 keeps its fraction, unlike the int fields around it.
         */
        private float multiplier;
        private int vip_step_point;
        private int change_redeem_min_vip;
        private int watch_time_limit;

        public int getChange_redeem_min_vip() {
            return change_redeem_min_vip;
        }

        public void setChange_redeem_min_vip(int change_redeem_min_vip) {
            this.change_redeem_min_vip = change_redeem_min_vip;
        }

        public int getPoint_to_next_level() {
            return point_to_next_level;
        }

        public void setPoint_to_next_level(int point_to_next_level) {
            this.point_to_next_level = point_to_next_level;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public int getVip_level() {
            return vip_level;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }

        public float getMultiplier() {
            return multiplier;
        }

        public void setMultiplier(float multiplier) {
            this.multiplier = multiplier;
        }

        public int getVip_step_point() {
            return vip_step_point;
        }

        public void setVip_step_point(int vip_step_point) {
            this.vip_step_point = vip_step_point;
        }

        public int getWatch_time_limit() {
            return watch_time_limit;
        }

        public void setWatch_time_limit(int watch_time_limit) {
            this.watch_time_limit = watch_time_limit;
        }

        @Override
        public String toString() {
            return "Vip{" +
                    "point_to_next_level=" + point_to_next_level +
                    ", hint='" + hint + '\'' +
                    ", vip_level=" + vip_level +
                    ", multiplier=" + multiplier +
                    ", vip_step_point=" + vip_step_point +
                    ", change_redeem_min_vip=" + change_redeem_min_vip +
                    ", watch_time_limit=" + watch_time_limit +
                    '}';
        }
    }

    /**
     * Two int reward amounts, one ordinary and one VIP; nothing here compares them or derives one
     * from the other.
     */
    public static class VipReward {
        private int watching_reward;
        private int vip_watching_reward;

        public int getWatching_reward() {
            return watching_reward;
        }

        public void setWatching_reward(int watching_reward) {
            this.watching_reward = watching_reward;
        }

        public int getVip_watching_reward() {
            return vip_watching_reward;
        }

        public void setVip_watching_reward(int vip_watching_reward) {
            this.vip_watching_reward = vip_watching_reward;
        }

        @Override
        public String toString() {
            return "VipReward{" +
                    "watching_reward=" + watching_reward +
                    ", vip_watching_reward=" + vip_watching_reward +
                    '}';
        }
    }

    public static class VipPurchase {
        private int price;
        private boolean is_level_up;

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        /**
         * Returns the flag as is; the method uses the field's own name rather than an isIs_ form
         * like isIs_invited.
         */
        public boolean is_level_up() {
            return is_level_up;
        }

        public void setIs_level_up(boolean is_level_up) {
            this.is_level_up = is_level_up;
        }

        @Override
        public String toString() {
            return "VipPurchase{" +
                    "price=" + price +
                    ", is_level_up=" + is_level_up +
                    '}';
        }
    }

    /**
     * Current friend and VIP-friend counts with their limits. Nothing here keeps a count at or
     * below its limit, so callers must compare them themselves; for example, friends_count 5 with
     * friends_limit 5 is 5 of 5.
     */
    public static class VipFriends {
        private int vip_friends_count;
        private int friends_count;
        private int vip_friends_limit;
        private int friends_limit;

        @Override
        public String toString() {
            return "VipFriends{" +
                    "vip_friends_count=" + vip_friends_count +
                    ", friends_count=" + friends_count +
                    ", vip_friends_limit=" + vip_friends_limit +
                    ", friends_limit=" + friends_limit +
                    '}';
        }

        public int getVip_friends_count() {
            return vip_friends_count;
        }

        public void setVip_friends_count(int vip_friends_count) {
            this.vip_friends_count = vip_friends_count;
        }

        public int getFriends_count() {
            return friends_count;
        }

        public void setFriends_count(int friends_count) {
            this.friends_count = friends_count;
        }

        public int getVip_friends_limit() {
            return vip_friends_limit;
        }

        public void setVip_friends_limit(int vip_friends_limit) {
            this.vip_friends_limit = vip_friends_limit;
        }

        public int getFriends_limit() {
            return friends_limit;
        }

        public void setFriends_limit(int friends_limit) {
            this.friends_limit = friends_limit;
        }
    }

    /**
     * Display strings for one VIP level and its multiplier, held as text rather than numbers.
     */
    public static class VipLine {
        private String multiplier_display;
        private String level_display;

        public String getMultiplier_display() {
            return multiplier_display;
        }

        public void setMultiplier_display(String multiplier_display) {
            this.multiplier_display = multiplier_display;
        }

        public String getLevel_display() {
            return level_display;
        }

        public void setLevel_display(String level_display) {
            this.level_display = level_display;
        }

        @Override
        public String toString() {
            return "VipLine{" +
                    "multiplier_display='" + multiplier_display + '\'' +
                    ", level_display='" + level_display + '\'' +
                    '}';
        }
    }
}
