/*
 * Fixed tables for region lookup: numeric region codes, per-region host names and ports, and the
 * mobile country code and locale lists that place a device in a region. ServerRegion returns its
 * addresses from the host strings. ServerLocator matches the first three digits of the network
 * operator string against the MCC arrays, and a lowercase language-country tag against the locale
 * arrays, both with binary search. The static block sorts those four arrays when the class loads,
 * which is what makes the searches valid.
 */
package com.daltedex.tark.serverlocating;

import java.util.Arrays;
import java.util.Locale;

/**
 * Constants definition.
 */
public class Constants {
    /**
     * HTTP default port
     */
    public static final int HTTP_PORT = 80;

    /**
     * HTTPS default port
     */
    public static final int HTTPS_PORT = 443;

    /**
     * HTTP
     */
    public static final String PROTOCOL_HTTP = "http";

    /**
     * HTTPS
     */
    public static final String PROTOCOL_HTTPS = "https";

    /**
     * The default server region, suppose that the producer is always from global.
     */
    public static final int SERVER_REGION_UNKNOWN = 0;
    /**
     * The global server region.
     */
    public static final int SERVER_REGION_GLOBAL = 1;
    /**
     * The China server region.
     */
    public static final int SERVER_REGION_CHINA = 2;
    /**
     * The Europe server region.
     */
    public static final int SERVER_REGION_EU = 3;
    /**
     * The Asia-Pacific server region.
     */
    public static final int SERVER_REGION_AP = 4;

    /**
     * The STATIC_SERVER_ADDRESS values below append the same text as a literal rather than this
     * field, so changing this field alone does not move them.
     */
    public static final String STATIC_PATH = "/static";

    public static final String DALTEDEX_SERVER_ADDRESS_CHINA = "zh-cn.ime.daltedex.com";
    public static final String STATIC_SERVER_ADDRESS_CHINA = DALTEDEX_SERVER_ADDRESS_CHINA + "/static";
    public static final String CDN_SERVER_ADDRESS_CHINA = "ime.cdn.service.daltedex.com";
    /**
     * Format template: the caller fills %s with String.format before use. For China and global the
     * argument becomes part of the host name, and the port and plain http scheme are fixed in the
     * template.
     */
    public static final String CLOUD_INPUT_SERVER_ADDRESS_CHINA = "http://%s" + ".imecloud.daltedex.com:8890";

    public static final String DALTEDEX_SERVER_ADDRESS_GLOBAL = "usa.ime.daltedex.com";
    public static final String STATIC_SERVER_ADDRESS_GLOBAL = DALTEDEX_SERVER_ADDRESS_GLOBAL + "/static";
    public static final String CDN_SERVER_ADDRESS_GLOBAL = "usa.ime.cdn.cootekservice.com";
    public static final String CLOUD_INPUT_SERVER_ADDRESS_GLOBAL = "http://usa.%s" + ".imecloud.daltedex.com:8890";

    public static final String DALTEDEX_SERVER_ADDRESS_EU = "eu.ime.daltedex.com";
    public static final String STATIC_SERVER_ADDRESS_EU = DALTEDEX_SERVER_ADDRESS_EU + "/static";
    public static final String CDN_SERVER_ADDRESS_EU = "eu.ime.cdn.cootekservice.com";
    /**
     * Here the placeholder comes after the port, so the formatted argument becomes the first path
     * segment rather than part of the host.
     */
    public static final String CLOUD_INPUT_SERVER_ADDRESS_EU = "http://eu.imecloud.daltedex.com:8890" + "/%s";

    public static final String DALTEDEX_SERVER_ADDRESS_AP = "ap.ime.daltedex.com";
    public static final String STATIC_SERVER_ADDRESS_AP = DALTEDEX_SERVER_ADDRESS_AP + "/static";
    public static final String CDN_SERVER_ADDRESS_AP = "ap.ime.cdn.cootekservice.com";
    public static final String CLOUD_INPUT_SERVER_ADDRESS_AP = "http://ap.imecloud.daltedex.com:8890" + "/%s";

    // 三位数字
    public static final int MCC_LENGTH = 3;
    // 两位或者三位
    public static final int MNC_MIN_LENGTH = 2;
    /**
     * Bounds for the MNC part alone; the region check compares the whole operator string against
     * the combined bounds below.
     */
    public static final int MNC_MAX_LENGTH = 3;
    // 五位或六位
    public static final int MNC_NETWORK_MIN_LENGTH = 5;
    /**
     * Whole operator string, MCC plus MNC: 3+2=5 up to 3+3=6 digits. A four-digit string fails
     * this check, so the region comes from the locale instead.
     */
    public static final int MNC_NETWORK_MAX_LENGTH = 6;
    // 开头必须为非0数字，后面为任意位数字
    public static final String MNC_NETWORK_PATTERN = "[1-9][0-9]+";

    /**
     * Compared by equals with the first three characters, so China needs no list search; 46001
     * gives mcc 460 and the China region.
     */
    public static final String MCC_CHINA = "460";
    public static final String MCC_TW = "466";
    /**
     * Matches any string that starts with 310 through 316; for example 310260 matches and 317 does
     * not. The trailing .* lets it apply to a full operator string.
     */
    public static final String MCC_US_PATTERN = "(31[0-6]).*";

    // 英国的mcc在234和235
    public static final String MCC_GB = "234";
    // 印度的mcc在404和405
    public static final String MCC_IN = "404";
    /**
     * India has two country codes, so both go into MCC_AP; a network starting with 405 is found
     * only through this entry.
     */
    public static final String MCC_IN_405 = "405";

    public static final String MCC_AT = "232"; //奥地利
    public static final String MCC_BE = "206"; //比利时
    public static final String MCC_BG = "284"; //保加利亚
    public static final String MCC_BY = "257"; //白俄罗斯
    public static final String MCC_CY = "280"; //塞浦路斯
    public static final String MCC_CZ = "230"; //捷克
    public static final String MCC_DE = "262"; //德国
    public static final String MCC_DK = "238"; //丹麦
    public static final String MCC_EE = "248"; //爱沙尼亚
    public static final String MCC_ES = "214"; //西班牙
    public static final String MCC_FI = "244"; //芬兰
    public static final String MCC_FR = "208"; //法国
    /**
     * Both UK codes, 234 and 235, are in MCC_EU.
     */
    public static final String MCC_GB_235 = "235"; //英国
    public static final String MCC_GR = "202"; //希腊
    public static final String MCC_HR = "219"; //克罗地亚
    public static final String MCC_HU = "216"; //匈牙利
    public static final String MCC_IE = "272"; //爱尔兰
    public static final String MCC_IT = "222"; //意大利
    public static final String MCC_LT = "246"; //立陶宛
    public static final String MCC_LU = "270"; //卢森堡
    public static final String MCC_LV = "247"; //拉脱维亚
    public static final String MCC_MT = "278"; //马耳他
    public static final String MCC_NL = "204"; //荷兰
    public static final String MCC_PL = "260"; //波兰
    public static final String MCC_PT = "268"; //葡萄牙
    public static final String MCC_RO = "226"; //罗马尼亚
    public static final String MCC_RU = "250"; //俄罗斯
    public static final String MCC_SE = "240"; //瑞典
    public static final String MCC_SI = "293"; //斯络文尼亚
    public static final String MCC_SK = "231"; //斯洛伐克
    public static final String MCC_UA = "255"; //乌克兰

    public static final String MCC_KH = "456"; //柬埔寨
    public static final String MCC_LA = "457"; //老挝
    public static final String MCC_MM = "414"; //缅甸
    public static final String MCC_MY = "502"; //大马
    public static final String MCC_ID = "510"; //印尼
    public static final String MCC_PH = "515"; //菲律宾
    public static final String MCC_TL = "514"; //东帝汶
    public static final String MCC_SG = "525"; //新加坡
    public static final String MCC_BN = "528"; //文莱
    public static final String MCC_TH = "520"; //泰国
    public static final String MCC_VN = "452"; //越南

    // 欧洲mcc码
    public static final String[] MCC_EU = {
            MCC_AT, MCC_BE, MCC_BG, MCC_CY, MCC_HR, MCC_CZ, MCC_DK, MCC_EE, MCC_FI, MCC_FR, MCC_DE,
            MCC_GR, MCC_HU, MCC_IE, MCC_IT, MCC_LV, MCC_LT, MCC_LU, MCC_MT, MCC_NL, MCC_PL, MCC_PT,
            MCC_RO, MCC_SK, MCC_SI, MCC_ES, MCC_SE, MCC_GB, MCC_GB_235,
            MCC_RU, MCC_BY, MCC_UA
    };
    // 东南亚＋菲律宾＋印度＋台湾mcc码
    public static final String[] MCC_AP = {
            MCC_VN, MCC_LA, MCC_KH, MCC_TH, MCC_MM, MCC_MY, MCC_SG, MCC_ID, MCC_BN, MCC_PH, MCC_TL,
            MCC_IN, MCC_IN_405,
            MCC_TW
    };

    /**
     * Locale.CHINA prints as zh_CN, so this yields zh-CN, which keeps an uppercase country.
     * ServerLocator therefore compares it with equalsIgnoreCase against the lowercased device tag,
     * not by binary search.
     */
    public static final String LOCALE_CHINA = Locale.CHINA.toString().replace("_", "-");
    public static final String LOCALE_US = Locale.US.toString().replace("_", "-");

    /**
     * Entries are lowercase because NetworkUtils.getLocale lowercases its result and binarySearch
     * compares case-sensitively; an entry with an uppercase letter would never match.
     */
    public static final String LOCALE_DE_AT = "de-at"; //奥地利
    public static final String LOCALE_FR_BE = "fr-be"; //比利时 法语
    public static final String LOCALE_NL_BE = "nl-be"; //比利时 荷兰语
    public static final String LOCALE_BG_BG = "bg-bg"; //保加利亚
    public static final String LOCALE_EL_CY = "el-cy"; //塞浦路斯
    public static final String LOCALE_HR_HR = "hr-hr"; //克罗地亚
    public static final String LOCALE_CS_CZ = "cs-cz"; //捷克
    public static final String LOCALE_DA_DK = "da-dk"; //丹麦
    public static final String LOCALE_ET_EE = "et-ee"; //爱沙尼亚
    public static final String LOCALE_FI_FI = "fi-fi"; //芬兰
    public static final String LOCALE_FR_FR = "fr-fr"; //法国
    public static final String LOCALE_DE_DE = "de-de"; //德国
    public static final String LOCALE_EL_GR = "el-gr"; //希腊
    public static final String LOCALE_HU_HU = "hu-hu"; //匈牙利
    public static final String LOCALE_EN_IE = "en-ie"; //爱尔兰（英语）
    public static final String LOCALE_GA_IE = "ga-ie"; //爱尔兰（爱尔兰语）
    public static final String LOCALE_IT_IT = "it-it"; //意大利
    public static final String LOCALE_LV_LV = "lv-lv"; //拉脱维亚
    public static final String LOCALE_LT_LT = "lt-lt"; //立陶宛
    public static final String LOCALE_FR_LU = "fr-lu"; //卢森堡 法语
    public static final String LOCALE_DE_LU = "de-lu"; //卢森堡 德语
    public static final String LOCALE_EN_MT = "en-mt"; //马耳他（英语）
    public static final String LOCALE_MT_MT = "mt-mt"; //马耳他（马耳他语）
    public static final String LOCALE_NL_NL = "nl-nl"; //荷兰
    public static final String LOCALE_PL_PL = "pl-pl"; //波兰
    public static final String LOCALE_PT_PT = "pt-pt"; //葡萄牙
    public static final String LOCALE_RO_RO = "ro-ro"; //罗马尼亚
    public static final String LOCALE_SK_SK = "sk-sk"; //斯洛伐克
    public static final String LOCALE_SL_SI = "sl-si"; //斯络文尼亚
    public static final String LOCALE_CA_ES = "ca-es"; //西班牙（加泰罗尼亚语）
    public static final String LOCALE_ES_ES = "es-es"; //西班牙
    /**
     * Not in LOCALE_EU or LOCALE_AP, so a device reporting es-us resolves by locale to GLOBAL.
     */
    public static final String LOCALE_ES_US = "es-us"; //美国（西班牙语）
    public static final String LOCALE_SV_SE = "sv-se"; //瑞典
    public static final String LOCALE_EN_GB = "en-gb"; //英国

    public static final String LOCALE_RU_RU = "ru-ru"; //俄罗斯
    public static final String LOCALE_BE_BY = "be-by"; //白俄罗斯
    public static final String LOCALE_UK_UA = "uk-ua"; //乌克兰

    public static final String LOCALE_VI_VN = "vi-vn"; //越南
    public static final String LOCALE_LO_LA = "lo-la"; //老挝
    public static final String LOCALE_KM_KH = "km-kh"; //柬埔寨
    public static final String LOCALE_TH_TH = "th-th"; //泰国
    public static final String LOCALE_MY_MM = "my-mm"; //缅甸
    public static final String LOCALE_MS_MY = "ms-my"; //大马
    public static final String LOCALE_ZH_SG = "zh-sg"; //新加坡（中文）
    public static final String LOCALE_IN_ID = "in-id"; //印尼
    public static final String LOCALE_MS_BN = "ms-bn"; //文莱
    public static final String LOCALE_EN_PH = "en-ph"; //菲律宾
    public static final String LOCALE_EN_SG = "en-sg"; //新加坡
    /**
     * The tag carries the language, so English and Hindi devices in India each need their own
     * entry to reach AP.
     */
    public static final String LOCALE_EN_IN = "en-in"; //印度
    public static final String LOCALE_HI_IN = "hi-in"; //印度

    public static final String LOCALE_ZH_TW = "zh-tw"; //台湾


    /**
     * Searched after the China comparison and before LOCALE_AP. The two lists share no entry, so
     * their order never changes a result; for example de-at is found here and yields EU.
     */
    public static final String[] LOCALE_EU = {
            LOCALE_DE_AT, LOCALE_FR_BE, LOCALE_NL_BE, LOCALE_BG_BG, LOCALE_EL_CY, LOCALE_HR_HR, LOCALE_CS_CZ,
            LOCALE_DA_DK, LOCALE_ET_EE, LOCALE_FI_FI, LOCALE_FR_FR, LOCALE_DE_DE, LOCALE_EL_GR, LOCALE_HU_HU,
            LOCALE_EN_IE, LOCALE_GA_IE, LOCALE_IT_IT, LOCALE_LV_LV, LOCALE_LT_LT, LOCALE_FR_LU, LOCALE_DE_LU,
            LOCALE_EN_MT, LOCALE_MT_MT,
            LOCALE_NL_NL, LOCALE_PL_PL, LOCALE_PT_PT, LOCALE_RO_RO, LOCALE_SK_SK, LOCALE_SL_SI, LOCALE_CA_ES,
            LOCALE_ES_ES, LOCALE_SV_SE, LOCALE_EN_GB,
            LOCALE_RU_RU, LOCALE_BE_BY, LOCALE_UK_UA
    };
    /**
     * A tag in neither this list nor LOCALE_EU, such as en-us, resolves to GLOBAL.
     */
    public static final String[] LOCALE_AP = {
            LOCALE_VI_VN, LOCALE_LO_LA, LOCALE_KM_KH, LOCALE_TH_TH, LOCALE_MY_MM, LOCALE_MS_MY, LOCALE_EN_SG,
            LOCALE_ZH_SG, LOCALE_IN_ID, LOCALE_MS_BN, LOCALE_EN_PH, LOCALE_EN_IN, LOCALE_HI_IN, LOCALE_ZH_TW
    };

    // 在静态块中使用binarySearch搜索，记得排序
    static {
        // Sorts these public arrays in place when the class loads. Arrays.binarySearch gives
        // undefined results on unsorted input, so new entries stay findable only because of this
        // block. Readers of the arrays see sorted order, not the declared order.
        Arrays.sort(MCC_EU);
        Arrays.sort(MCC_AP);

        Arrays.sort(LOCALE_EU);
        Arrays.sort(LOCALE_AP);
    }
}
