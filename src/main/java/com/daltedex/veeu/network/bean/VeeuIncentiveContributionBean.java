package com.daltedex.veeu.network.bean;

/**
 * Reply of incentive/contributions. No caller reads its content, so no field is mapped.
 */
public class VeeuIncentiveContributionBean {
}
