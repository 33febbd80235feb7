/*
 * Key names shared across screens for bundle extras and request fields, plus a few fixed values
 * that go under those keys: platform names, poster share types and source page tags. Keys are
 * looked up by exact string, so the mix of snake_case, camelCase and lower-case values must be
 * kept as written. Constants with similar names, such as CATEGORYID_KEY and CATID_KEY, are
 * different keys.
 */
package com.sdk.jf.core.intentkey;

/**
 * A key carries no type, so the sender and receiver must agree on the value stored under it, such
 * as the 0/1 codes described for TYPE_KEY and STATUS_KEY.
 */
public class CommParamKey {

    /**
     *   登录
     * */
    public static final String KEY_PHONENUM = "phone_num";

    /**
     * 封装的参数集
     */
    public static final String PARAMS_KEY = "params";

    /**
     *  0表示最热，1表示最新
     */
    public static final String TYPE_KEY = "type";

    /**
     * 0表示最热，1表示最新
     */
    public static final String LIST_TYPE_KEY = "listType";

    /**
     * Generic text key, unrelated to CONTEXT_KEY further down despite the similar spelling.
     */
    public static final String CONTENT_KEY = "content";

    /**
     * 标题
     */
    public static final String HEAD_NAME_KEY = "head_name";

    public static final String NAME_KEY = "name";

    /**
     * Goes with the PLATFORM_* values below. Most are Chinese platform names, but PLATFORM_PDD_KEY
     * and PLATFORM_WPH_KEY are digit strings, so a comparison must use the exact stored form.
     */
    public static final String PLATFORM_KEY = "platform";

    /**
     * 二维码
     */
    public static final String EWM_KEY = "ewm";

    /**
     * 京东
     */
    public static final String PLATFORM_JD_KEY = "京东";

    /**
     * 微信
     */
    public static final String WXQR_KEY = "wxqr";

    /**
     * 券后的价格
     */
    public static final String ENDPRICE_KEY = "endprice";


    /**
     * 地址
     */
    public static final String URL_KEY = "url";

    /**
     * 图片
     */
    public static final String PIC_KEY = "pic";

    /**
     * 钱
     */
    public static final String MONRY_KEY = "monry";

    /**
     * 0表示正常，1表示items为空
     */
    public static final String STATUS_KEY = "status";


    /**
     * All lower case, unlike CATID_KEY (catId) and SORT_ID_KEY; the three are separate keys.
     */
    public static final String CATEGORYID_KEY = "categoryid";

    /**
     * 商品图片
     */
    public static final String GOODSPIC_KEY = "goodsPic";

    /**
     * 商品名称
     */
    public static final String GOODSNAME_KEY = "goodsName";

    /**
     * 券价格
     */
    public static final String COUPONMONEY_KEY = "couponmoney";

    /**
     * 数量
     */
    public static final String NUM_KEY = "num";

    /**
     * String form of an amount, separate from MONRY_KEY; both keep the spelling monry, which must
     * match on both ends.
     */
    public static final String MONRYSTR_KEY = "monrystr";

    public static final String BIND_KEY = "bind";

    public static final String ID_KEY = "id";

    public static final String POSITION_KEY = "position";

    public static final String TITLE_KEY = "title";

    public static final String ISREFRESH_KEY = "isRefresh";

    public static final String MOBILE_KEY = "mobile";

    public static final String SMALLPIC_KEY = "smallpic";

    public static final String SHOP_KEY = "shop";

    public static final String GOODSFREEID_KEY = "goodsFreeId";

    /**
     * 拉新
     */
    public static final String PLATFORM_LAXIN_KEY = "拉新";

    /**
     * 淘宝
     */
    public static final String PLATFORM_TAOBAO_KEY = "淘宝";

    /**
     * 天猫
     */
    public static final String PLATFORM_TMALL_KEY = "天猫";

    /**
     * camelCase value; lookups are case-sensitive, so targetmoneytype would miss.
     */
    public static final String TARGETMONEYTYPE_KEY = "targetMoneyType";

    /**
     * 运营商
     */
    public static final String PLATFORM_OPERATOR_KEY = "运营商";

    public static final String CATID_KEY = "catId";

    /**
     * These identity keys are snake_case or all lower case, unlike the camelCase keys around them.
     */
    public static final String  ACCESS_TOKEN_KEY = "access_token";

    public static final String  OPENID_KEY = "openid";

    public static final String  NICKNAME_KEY = "nickname";

    public static final String  IMGS_KEY = "imgs";

    /**
     * Five distinct type values for poster sharing, numbered one to five in both name and string.
     */
    public static final String  TYPE_POSTER_SHARE_ONE = "type_poster_share_one";

    public static final String  TYPE_POSTER_SHARE_TWO = "type_poster_share_two";

    public static final String  TYPE_POSTER_SHARE_THREE = "type_poster_share_three";

    public static final String  TYPE_POSTER_SHARE_FOUR = "type_poster_share_four";

    public static final String  TYPE_POSTER_SHARE_FIVE = "type_poster_share_five";

    /**
     * A different key from COMEFROM_PAGE below, which names the source page.
     */
    public static final String  GOODSLIST_COMEFROM_KEY = "goodslist_comefrom_key";

    public static final String  COMMISSION_KEY = "commission";

    public static final String  UNIONID_KEY = "unionid";

    public static final String  SEX_KEY = "sex";

    public static final String  CITY_KEY = "city";

    public static final String  COUNTRY_KEY = "country";

    public static final String  PROVINCE_KEY = "province";

    public static final String  INVITECODE_KEY = "inviteCode";

    public static final String  PUSH_DATA_KEY = "push_data";

    public static final String  ACTIVATETYPE_KEY = "activateType";

    public static final String  PUSHNO_KEY = "pushNo";

    public static final String  MSGTYPE_KEY = "msgType";

    public static final String  HANDLE_TYPE_KEY = "handleType";

    public static final String  ACTIVITYID_KEY = "activityId";

    /**
     * goodsId here and goodId in GOODID_KEY are different keys; an extra put under one is not
     * found under the other.
     */
    public final static String GOODSID_KEY = "goodsId";

    public final static String PRICE_KEY = "price";

    public final static String SORT_ID_KEY = "sort_id_key";

    public final static String GOODID_KEY = "goodId";

    public final static String STATE_KEY = "state";

    public final static String ITEMURL_KEY = "itemUrl";

    public final static String SALES_KEY = "sales";

    /**
     * The if* keys use camelCase, while IS_SHARE_KEY and IS_DYNAMIC_TITLE_KEY use snake_case
     * values.
     */
    public final static String IFSTART_KEY = "ifStart";

    public final static String IFPUSH_KEY = "ifPush";

    public final static String IS_SHARE_KEY = "is_share";

    public final static String IFRECOMN_KEY = "ifRecomn";

    public final static String RECOMMENDEDCONTENT_KEY = "recommendedContent";

    public final static String IFBRAND_KEY = "ifBrand";

    public final static String IFVIDEO_KEY = "ifVideo";

    public final static String REMNCONTENT_KEY = "remnContent";

    public final static String IFSUPERDISCOUNT_KEY = "ifSuperDiscount";


    public final static String IFSECKILL_KEY = "ifSeckill";

    public final static String IS_DYNAMIC_TITLE_KEY = "is_dynamic_title";


    /**
     *   搜索文字
     * */
    public final static String SEARCH_TEXT_KEY = "search_text";

    /**
     *   来源页面
     * */
    public final static String COMEFROM_PAGE="comefrom_page";

    /**
     * Values for COMEFROM_PAGE that mark a platform goods list as the source page, one per
     * platform.
     */
    public final static String PAGE_JD_GOODSLIST_ACTIVITY="page_jd_goodslist_activity";

    public final static String PAGE_PDD_GOODSLIST_ACTIVITY="page_pdd_goodslist_activity";

    public final static String PAGE_WPH_GOODSLIST_ACTIVITY="page_wph_goodslist_activity";


    public final static String CONTEXT_KEY = "context";

    public final static String SEARCH_TYPE_BACK="search_type_back";

    /**
     *支付宝信息
     */
    public final static String ALIPAY_NAME_KEY = "alipayname";

    public final static String ALIPAY_NUMBER_KEY = "alipaynumber";

    public final static String SEARCH_MODE_KEY = "search_mode_key";


    public final static String AVAILABLE_TYPE_KEY = "available_type";

    public final static String INCOME_TYPE_KEY = "income_type";

    public final static String TOTAL_TYPE_KEY = "total_type";

    public final static String SUPER_TYPE = "super_type";

    /**
     * The value's word order differs from the name: sms_send_action, not sent_sms_action.
     */
    public final static String SENT_SMS_ACTION = "sms_send_action" ;

    public final static String HEADIMAGE_KEY = "headImage" ;

    /**
     * 商品列表页面待结页面的level值  orderLevel
     */
    public final static String ORDER_DEATAILS_LEVEL_KEY = "order_deatails_level" ;


    public final static String ISOPEN_JD_KEY = "isopen_jd"  ;

    public final static String JD_COUPON_VALUE = "jd_coupon_value";

    /**
     * A digit string rather than a Chinese name like the other platform values; PLATFORM_WPH_KEY
     * below is 6. Compare these as strings, not numbers.
     */
    public static final String PLATFORM_PDD_KEY = "2";

    /**
     * The value is camelCase clickAuthJavascript, matching the constant name in letters but not in
     * case.
     */
    public static final String CLICKAUTHJAVASCRIPT = "clickAuthJavascript";

    //商品值ID
    public static final String PLATFORM_WPH_KEY = "6";

}
