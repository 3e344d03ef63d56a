package com.daltedex.business.func.apptracer;

import java.util.HashMap;
import java.util.Map;

/**
 * Kind of page a screen class is traced as; classes not registered take the default given.
 */
public enum PageType {
    activity, fragment, dialog;

    private static final Map<String, PageType> sPageTypes = new HashMap<>();

    /**
     * A later registration for the same name replaces the earlier one.
     */
    public static synchronized void register(String pageName, PageType type) {
        sPageTypes.put(pageName, type);
    }

    public static synchronized String getPageType(String pageName, PageType defaultType) {
        PageType type = sPageTypes.get(pageName);
        // Returns the enum name, e.g. "dialog". Both methods lock the enum class, so register and
        // lookup do not interleave.
        return (type != null ? type : defaultType).name();
    }
}
