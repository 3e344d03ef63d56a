/*
 * Result of a wheel-spin commit. It is a task bean, so it inherits BaseTaskBean's fields, its
 * name-based equals and its isComplete and isInfinite logic, and it adds an Extra that holds the
 * spin outcome and milestone progress. Extra, SpinRet and SpinMilestoneInfo are inner, non-static
 * classes, so each instance is tied to an enclosing object; code that creates one with new must go
 * through an outer instance, for example result.new Extra().
 */
package com.daltedex.veeu.network.bean;

public class BigWheelCommitResult extends BaseTaskBean {

    /**
     * Package-private and nullable. The first constructor leaves it null, so readers should check
     * getExtra() before going further.
     */
    Extra extra;

    /**
     * Passes everything to the BaseTaskBean constructor and leaves extra null.
     */
    public BigWheelCommitResult(String task_type, String task_name, String display_name, String description, int upper_limit_count, int completed_count, String recurrence, int reward_point, double reward_point_double, double multiplier, String category) {
        super(task_type, task_name, display_name, description, upper_limit_count, completed_count, recurrence, reward_point, reward_point_double, multiplier, category);
    }

    /**
     * Same as the shorter constructor, but also attaches the given Extra, which may itself be
     * null.
     */
    public BigWheelCommitResult(String task_type, String task_name, String display_name, String description, int upper_limit_count, int completed_count, String recurrence, int reward_point, double reward_point_double, double multiplier, String category, Extra extra) {
        super(task_type, task_name, display_name, description, upper_limit_count, completed_count, recurrence, reward_point, reward_point_double, multiplier, category);
        this.extra = extra;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    /**
     * Inner class: each Extra keeps a reference to the BigWheelCommitResult that created it.
     * Either of its two parts may be null if never set.
     */
    public class Extra {
        SpinRet big_wheel;
        SpinMilestoneInfo milestone_task_info;

        public SpinRet getBig_wheel() {
            return big_wheel;
        }

        public void setBig_wheel(SpinRet big_wheel) {
            this.big_wheel = big_wheel;
        }

        public SpinMilestoneInfo getMilestone_task_info() {
            return milestone_task_info;
        }

        public void setMilestone_task_info(SpinMilestoneInfo milestone_task_info) {
            this.milestone_task_info = milestone_task_info;
        }

        /**
         * Outcome of one spin: points won, total points afterwards, the multiplier applied and the
         * segment name. Its multiplier is a float, while BaseTaskBean stores its own multiplier as
         * a double.
         */
        public class SpinRet {
            int reward_point;
            int total_point;
            float multiplier;
            String name;

            public int getReward_point() {
                return reward_point;
            }

            public void setReward_point(int reward_point) {
                this.reward_point = reward_point;
            }

            public int getTotal_point() {
                return total_point;
            }

            public void setTotal_point(int total_point) {
                this.total_point = total_point;
            }

            public float getMultiplier() {
                return multiplier;
            }

            public void setMultiplier(float multiplier) {
                this.multiplier = multiplier;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Milestone progress reported with the spin. reward_point and upper_limit_count are
         * doubles here while the counts are ints, unlike BigWheelMilestoneBean, where all four
         * counters are ints, so moving values between the two needs casts.
         */
        public class SpinMilestoneInfo {
            int total_bet_amount;
            double reward_point;
            double upper_limit_count;
            int spin_count;
            int milestone_count;
            int complete_count;

            public int getComplete_count() {
                return complete_count;
            }

            public void setComplete_count(int complete_count) {
                this.complete_count = complete_count;
            }

            public int getSpin_count() {
                return spin_count;
            }

            public void setSpin_count(int spin_count) {
                this.spin_count = spin_count;
            }

            public double getReward_point() {
                return reward_point;
            }

            public void setReward_point(double reward_point) {
                this.reward_point = reward_point;
            }

            public int getMilestone_count() {
                return milestone_count;
            }

            public void setMilestone_count(int milestone_count) {
                this.milestone_count = milestone_count;
            }

            public int getTotal_bet_amount() {
                return total_bet_amount;
            }

            public void setTotal_bet_amount(int total_bet_amount) {
                this.total_bet_amount = total_bet_amount;
            }

            public double getUpper_limit_count() {
                return upper_limit_count;
            }

            public void setUpper_limit_count(double upper_limit_count) {
                this.upper_limit_count = upper_limit_count;
            }
        }
    }
}
