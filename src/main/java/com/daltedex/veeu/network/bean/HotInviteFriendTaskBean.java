package com.daltedex.veeu.network.bean;

/**
 * Invite task of a campaign; TaskBeanDeserializer picks it for any task whose extra names an
 * activity.
 */
public class HotInviteFriendTaskBean extends BaseTaskBean {
    private Extra extra;

    /**
     * The constructor leaves extra null. Only deserialization fills it, so getExtra() can return
     * null.
     */
    public HotInviteFriendTaskBean(String task_type, String task_name, String display_name, String description, int upper_limit_count, int completed_count, String recurrence, int reward_point, double reward_point_double, double multiplier, String category) {
        super(task_type, task_name, display_name, description, upper_limit_count, completed_count, recurrence, reward_point, reward_point_double, multiplier, category);
    }

    public Extra getExtra() {
        return extra;
    }

    public static class Extra {
        private String activity;

        public String getActivity() {
            return activity;
        }
    }
}
