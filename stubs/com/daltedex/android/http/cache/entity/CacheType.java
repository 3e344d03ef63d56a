// Stand-in for the com.daltedex.android.http library's cache modes: only NO_CACHE is used.
package com.daltedex.android.http.cache.entity;

public enum CacheType {
    NO_CACHE
}
