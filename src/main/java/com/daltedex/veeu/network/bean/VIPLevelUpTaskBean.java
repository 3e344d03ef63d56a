/*
 * A BaseTaskBean subclass with an extra object holding a completed level number.
 * TaskBeanDeserializer builds it for task_type rookie_level_up. Both constructors pass the same
 * eleven values to the superclass, and the second one also sets extra.
 */
package com.daltedex.veeu.network.bean;

public class VIPLevelUpTaskBean extends BaseTaskBean {

    /**
     * Package-private, so other classes in this package can read or replace it directly.
     */
    Extra extra;

    /**
     * Leaves extra null, so getExtra returns null until setExtra is called.
     */
    public VIPLevelUpTaskBean(String task_type, String task_name, String display_name, String description, int upper_limit_count, int completed_count, String recurrence, int reward_point, double rebate_miles, double extra_rebate_miles, String entry_route) {
        super(task_type, task_name, display_name, description, upper_limit_count, completed_count, recurrence, reward_point, rebate_miles, extra_rebate_miles, entry_route);
    }

    public VIPLevelUpTaskBean(String task_type, String task_name, String display_name, String description, int upper_limit_count, int completed_count, String recurrence, int reward_point, double rebate_miles, double extra_rebate_miles, String entry_route, Extra extra) {
        super(task_type, task_name, display_name, description, upper_limit_count, completed_count, recurrence, reward_point, rebate_miles, extra_rebate_miles, entry_route);
        this.extra = extra;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    /**
     * A non-static inner class, so creating an Extra in code needs an enclosing
     * VIPLevelUpTaskBean.
     */
    public class Extra{

        private int complete_level;

        public int getComplete_level() {
            return complete_level;
        }

        public void setComplete_level(int complete_level) {
            this.complete_level = complete_level;
        }
    }
}
