/*
 * Request field names, an OK status string and relative API paths for goods lists.
 */
package com.sdk.jf.core.intentkey;

public class NetParamKey {

    /**
     * A string, unlike Constant.OK, which is the int 10001.
     */
    public final static String OK = "OK";

    public final static String TOKEN_KEY = "token";

    public final static String PARTNERID_KEY = "partnerId";

    public final static String IF_AUTH="ifAuth";

    public final static String API_LIST2 = "goods/list2.api";

    public final static String API_LIST3 = "goods/list3.api";

    public final static String API_LIST4 = "goods/list4.api";

    public final static String API_JIYOUOJIA = "goods/jiyouojia.api";

}
