package com.daltedex.business.func.hades;

/**
 * A material template, identified by its name.
 */
public interface ITemplate {
    /**
     * Templates carry no other member, so callers can tell them apart only by this name.
     */
    String name();
}
