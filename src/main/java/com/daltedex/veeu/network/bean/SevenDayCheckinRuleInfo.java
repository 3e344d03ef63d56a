package com.daltedex.veeu.network.bean;

/**
 * Reply of the seven-day check-in rule call. No caller reads its content, so no field is mapped.
 */
public class SevenDayCheckinRuleInfo {
}
