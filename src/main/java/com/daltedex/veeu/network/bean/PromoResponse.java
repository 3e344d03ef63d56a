package com.daltedex.veeu.network.bean;

/**
 * Reply of the promo call. No caller reads its content, so no field is mapped.
 */
public class PromoResponse {
}
