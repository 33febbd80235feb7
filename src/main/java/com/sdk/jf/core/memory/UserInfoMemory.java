/*
 * String constants whose literal values are what any code using them sees. CZY_PASSWORD_KEY must
 * keep its value czyPassworkKey even though it differs from the field name.
 */
package com.sdk.jf.core.memory;

public class UserInfoMemory {
    public static final String USER_AMOUNT = "user_amount";
    public static final String SHOP_ID = "shop_id";
    public static final String CZY_ID = "czy_id";
    public static final String USER_INFO = "user_info";
    public static final String CZY_PASSWORD_KEY = "czyPassworkKey";
    public static final String USER_ROLE = "user_role";
    public static final String MESSAGE_RED_COUNT = "message_red_count";
    public static final String CLIPBOARD = "clipboard";
    public static final String JPUSH_NUMBER = "jpush_number";
}
