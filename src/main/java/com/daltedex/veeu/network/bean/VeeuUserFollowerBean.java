package com.daltedex.veeu.network.bean;

/**
 * Reply of users/{user_id}/fans. No caller reads its content, so no field is mapped.
 */
public class VeeuUserFollowerBean {
}
