package com.daltedex.veeu.network.bean;

/**
 * Reply of incentive/greeting_redpacket. No caller reads its content, so no field is mapped.
 */
public class GreetingRedpacketBean {
}
