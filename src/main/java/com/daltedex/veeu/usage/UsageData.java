/*
 * Serializable record of one usage entry: its path, type and value strings.
 */
package com.daltedex.veeu.usage;

import java.io.Serializable;

public class UsageData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String path;
    public String type;
    public String value;
}
