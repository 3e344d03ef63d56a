/*
 * Extends the base task with an optional Extra block that nests three kinds of detail: a Vip
 * record, a Milestone_task_info record and a list of Vip_info name/value/title entries, alongside
 * completion seconds. Every type here is a plain holder with getters and setters and no logic or
 * validation, so unset numbers read 0, booleans false and references null. Extra and its three
 * nested types are inner (non-static) classes, so each instance needs an enclosing one: an Extra
 * needs a RewardBallTaskBean, and a Vip needs an Extra. Nothing here computes one value from
 * another.
 */
package com.daltedex.veeu.network.bean;

import java.util.List;

public class RewardBallTaskBean extends BaseTaskBean {


    /**
     * Null unless the second constructor or setExtra supplies it, so readers must handle the null
     * case.
     */
    private Extra extra;

    /**
     * Forwards the eleven base arguments unchanged and leaves extra null.
     */
    public RewardBallTaskBean(String id, String name, String icon, String deeplink, int status, int type, String action, int count, double rate, double ratio, String tip) {
        super(id, name, icon, deeplink, status, type, action, count, rate, ratio, tip);
    }

    /**
     * Same forwarding as the shorter constructor, then stores the given Extra by reference;
     * passing null gives the same result as the shorter one.
     */
    public RewardBallTaskBean(String id, String name, String icon, String deeplink, int status, int type, String action, int count, double rate, double ratio, String tip, Extra extra) {
        super(id, name, icon, deeplink, status, type, action, count, rate, ratio, tip);
        this.extra = extra;

    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    /**
     * Prints only extra, through Extra's own toString; the inherited base-task fields are not part
     * of the string.
     */
    @Override
    public String toString() {
        return "RewardBallTaskBean{" +
                "extra=" + extra +
                '}';
    }

    /**
     * An inner class, not a static one, so creating it takes an enclosing task, as in task.new
     * Extra(). Its fields are public as well as exposed through accessors, so code can read and
     * write them without the setters.
     */
    public class Extra {

        public Vip vip;
        public Milestone_task_info milestone_task_info;
        /**
         * Primitive, so an absent value reads 0 rather than null.
         */
        public int complete_seconds;
        /**
         * Stored as given; no check ties complete_seconds to this list or requires the list to be
         * non-empty or sorted.
         */
        public List<Integer> complete_seconds_interval;
        /**
         * Each entry is a Vip_info, itself inner to Extra, so entries are created through an Extra
         * instance.
         */
        public List<Vip_info> vip_info;

        public Milestone_task_info getMilestone_task_info() {
            return milestone_task_info;
        }

        public void setMilestone_task_info(Milestone_task_info milestone_task_info) {
            this.milestone_task_info = milestone_task_info;
        }

        public List<Vip_info> getVip_info() {
            return vip_info;
        }

        public void setVip_info(List<Vip_info> vip_info) {
            this.vip_info = vip_info;
        }

        public int getComplete_seconds() {
            return complete_seconds;
        }

        public void setComplete_seconds(int complete_seconds) {
            this.complete_seconds = complete_seconds;
        }

        public Vip getVip() {
            return vip;
        }

        public void setVip(Vip vip) {
            this.vip = vip;
        }

        public List<Integer> getComplete_seconds_interval() {
            return complete_seconds_interval;
        }

        public void setComplete_seconds_interval(List<Integer> complete_seconds_interval) {
            this.complete_seconds_interval = complete_seconds_interval;
        }

        /**
         * Prints the two seconds fields first, then vip, milestone_task_info and vip_info through
         * their own toString; any of these may print as null.
         */
        @Override
        public String toString() {
            return "Extra{" +
                    "complete_seconds=" + complete_seconds +
                    ", complete_seconds_interval=" + complete_seconds_interval +
                    ", vip=" + vip +
                    ", milestone_task_info=" + milestone_task_info +
                    ", vip_info=" + vip_info +
                    '}';
        }

        /**
         * Inner to Extra, so building one needs an Extra instance, as in extra.new Vip(). Holds
         * level, point, multiplier, limit and reward values side by side, with no rule linking
         * them.
         */
        public class Vip {

            private String hint;
            private int vip_level;
            private int point_to_next_level;
            private int vip_step_point;
            /**
             * Kept as a float; toString prints it in Java's default float form, for example 1.5.
             */
            private float multiplier;
            /**
             * Reads false until its setter runs.
             */
            private boolean vip_level_up_trigger;
            private int vip_friends_limit;
            private int friends_limit;
            private int current_vip_reward;
            private int next_vip_reward;

            public void setHint(String hint) {
                this.hint = hint;
            }

            public String getHint() {
                return hint;
            }

            public void setVip_level(int vip_level) {
                this.vip_level = vip_level;
            }

            public int getVip_level() {
                return vip_level;
            }

            public void setPoint_to_next_level(int point_to_next_level) {
                this.point_to_next_level = point_to_next_level;
            }

            public int getPoint_to_next_level() {
                return point_to_next_level;
            }

            public void setVip_step_point(int vip_step_point) {
                this.vip_step_point = vip_step_point;
            }

            public int getVip_step_point() {
                return vip_step_point;
            }

            public void setMultiplier(float multiplier) {
                this.multiplier = multiplier;
            }

            public float getMultiplier() {
                return multiplier;
            }

            public void setVip_level_up_trigger(boolean vip_level_up_trigger) {
                this.vip_level_up_trigger = vip_level_up_trigger;
            }

            /**
             * Named with the get prefix although the value is boolean; callers must use
             * getVip_level_up_trigger, since no is-style accessor exists.
             */
            public boolean getVip_level_up_trigger() {
                return vip_level_up_trigger;
            }

            public int getVip_friends_limit() {
                return vip_friends_limit;
            }

            public void setVip_friends_limit(int vip_friends_limit) {
                this.vip_friends_limit = vip_friends_limit;
            }

            public int getCurrent_vip_reward() {
                return current_vip_reward;
            }

            public void setCurrent_vip_reward(int current_vip_reward) {
                this.current_vip_reward = current_vip_reward;
            }

            public int getNext_vip_reward() {
                return next_vip_reward;
            }

            public void setNext_vip_reward(int next_vip_reward) {
                this.next_vip_reward = next_vip_reward;
            }

            public int getFriends_limit() {
                return friends_limit;
            }

            public void setFriends_limit(int friends_limit) {
                this.friends_limit = friends_limit;
            }

            /**
             * Prints all ten fields, with the hint quoted.
             */
            @Override
            public String toString() {
                return "Vip{" +
                        "hint='" + hint + '\'' +
                        ", vip_level=" + vip_level +
                        ", point_to_next_level=" + point_to_next_level +
                        ", vip_step_point=" + vip_step_point +
                        ", multiplier=" + multiplier +
                        ", vip_level_up_trigger=" + vip_level_up_trigger +
                        ", vip_friends_limit=" + vip_friends_limit +
                        ", friends_limit=" + friends_limit +
                        ", current_vip_reward=" + current_vip_reward +
                        ", next_vip_reward=" + next_vip_reward +
                        '}';
            }
        }

        /**
         * Also inner to Extra; holds counts and point totals plus a display name, each set and
         * read independently, with no rule relating complete_count to upper_limit_count or to the
         * other counts.
         */
        public class Milestone_task_info {

            private int complete_count;
            private int milestone_points;
            private int reward_point;
            private int mileage_points;
            private int milestone_count;
            private int mileage_count;
            private String display_name;
            private int upper_limit_count;

            public void setComplete_count(int complete_count) {
                this.complete_count = complete_count;
            }

            public int getComplete_count() {
                return complete_count;
            }

            public void setMilestone_points(int milestone_points) {
                this.milestone_points = milestone_points;
            }

            public int getMilestone_points() {
                return milestone_points;
            }

            public void setReward_point(int reward_point) {
                this.reward_point = reward_point;
            }

            public int getReward_point() {
                return reward_point;
            }

            public void setMileage_points(int mileage_points) {
                this.mileage_points = mileage_points;
            }

            public int getMileage_points() {
                return mileage_points;
            }

            public void setMilestone_count(int milestone_count) {
                this.milestone_count = milestone_count;
            }

            public int getMilestone_count() {
                return milestone_count;
            }

            public void setMileage_count(int mileage_count) {
                this.mileage_count = mileage_count;
            }

            public int getMileage_count() {
                return mileage_count;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public void setUpper_limit_count(int upper_limit_count) {
                this.upper_limit_count = upper_limit_count;
            }

            public int getUpper_limit_count() {
                return upper_limit_count;
            }

            /**
             * Lists all eight fields in declaration order, quoting display_name.
             */
            @Override
            public String toString() {
                return "Milestone_task_info{" +
                        "complete_count=" + complete_count +
                        ", milestone_points=" + milestone_points +
                        ", reward_point=" + reward_point +
                        ", mileage_points=" + mileage_points +
                        ", milestone_count=" + milestone_count +
                        ", mileage_count=" + mileage_count +
                        ", display_name='" + display_name + '\'' +
                        ", upper_limit_count=" + upper_limit_count +
                        '}';
            }
        }

        /**
         * Also inner to Extra; each entry is three independent strings (name, value and title),
         * all null until set.
         */
        public class Vip_info {

            private String name;
            private String value;
            private String title;

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getValue() {
                return value;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Quotes all three strings, so a null shows as 'null' inside the quotes.
             */
            @Override
            public String toString() {
                return "Vip_info{" +
                        "name='" + name + '\'' +
                        ", value='" + value + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }
        }
    }
}
