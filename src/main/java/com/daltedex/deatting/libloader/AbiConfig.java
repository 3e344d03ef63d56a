package com.daltedex.deatting.libloader;

/**
 * 手机支持的CPU
 */
class AbiConfig {

    // 配置的abi值
	public static final String ABI_ARMEABI_V7A = "armeabi-v7a";

}
