/*
 * Builds the request-parameter maps for the HTTP API. Each builder method fills a fresh HashMap
 * with its endpoint fields, then calls the static two-argument sign. That call adds the shared
 * fields (partner id, time, version, role, device id, auth flag) to the same map and returns a
 * one-entry map holding the MD5 signature, which the builder merges back in. Because sign both
 * changes its argument and hashes it, any field put after that call would travel unsigned. The
 * singleton keeps no state of its own: login data is read from UserUtil on each call, and
 * getParams(Context, String) takes the unsigned three-argument sign path instead.
 */
package com.sdk.jf.core.mvp.m.oldrequest.nethttp;

import android.content.Context;

import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.application.ApplicationUtil;
import com.sdk.jf.core.tool.encryption.MD5;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.time.ServerTime;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口参数设置
 */
public class NetParams {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object, not a reference published before the constructor finished.
     */
    private static volatile NetParams instance;

    /**
     * Lazy singleton. The unsynchronized outer check skips the lock once instance is set, and the
     * inner check stops two threads that both saw null from each creating an object.
     */
    public static NetParams getInstance() {
        if (instance == null) {
            synchronized (NetParams.class) {
                if (instance == null) {
                    instance = new NetParams();
                }
            }
        }
        return instance;
    }

    //    正式签名
    private static final String KEY = "YOUR_SIGN_KEY";

    /**
     * Writes six shared fields into the caller's map in place, overwriting any keys of the same
     * name. It then hashes the whole map with KEY through MD5.getSignParams and returns a new map
     * holding only the "sign" entry, so callers must putAll the result back to send it. An
     * unmodifiable map passed here makes the first put throw.
     */
    public static Map<String, Object> sign(Context mContext, Map<String, Object> map) {
        // The signature is kept in a separate map, so it is not among the entries
        // MD5.getSignParams reads from map when it computes the hash.
        Map<String, Object> signMap = new HashMap<>();
        // Partner id is "888" on this signed path, while the three-argument sign writes "10025"
        // under the same key.
        map.put("partnerId", "888");
        // Read fresh on each call, so two requests built a moment apart carry different time
        // values and therefore different signatures even with identical fields.
        map.put("time", ServerTime.getServerTimeMillis());
        map.put("versionNo", "2.0");
        // The role is looked up through a new UserUtil at signing time and sent under the key
        // __rid.
        map.put("__rid", new UserUtil(mContext).getRole());
        // Device uuid with a fixed suffix: a uuid of abc is sent as abc/android.
        map.put("deviceId", ApplicationUtil.getDeviceUuid(mContext) + "/android");
        map.put("ifAuth", "1");
        // Hashing comes after all six puts, so the shared fields are covered by the signature
        // together with whatever fields the caller put before calling.
        signMap.put("sign", MD5.getSignParams(map, KEY));
        return signMap;
    }

    /**
     * Example result: token, mobiles, partnerId, time, versionNo, __rid, deviceId, ifAuth and
     * sign, which makes nine keys in one map.
     */
    public Map<String, Object> postFriendStatus(Context mContext, String mobiles) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("mobiles", mobiles);
        // Most builders below repeat this order: put endpoint fields, call sign, merge its result.
        // A new field must be put above this line to be included in the signature.
        map.putAll(sign(mContext, map));
        return map;
    }

    /**
     * Smallest signed request: the stored token plus the shared fields and sign.
     * checkActivateUser, getSevenEarn and getShowCouponBtn build the same key set.
     */
    public Map<String, Object> getParams(Context mContext) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.putAll(sign(mContext, map));
        return map;
    }

    /**
     * Unlike the one-argument form, the token comes from the caller and the three-argument sign is
     * used. The result is just token and partnerId "10025", with no time, device id, role or
     * signature.
     */
    public Map<String, Object> getParams(Context mContext, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        // The returned map is empty, so this putAll adds nothing; partnerId arrives through the
        // in-place put made inside sign.
        map.putAll(sign(mContext, map, 1));
        return map;
    }

    // 只设置 partnerId，不生成签名
    public static Map<String, Object> sign(Context mContext, Map<String, Object> map, int i) {
        // signMap never receives an entry, so a caller merging the return value sees no change
        // from it.
        HashMap<String, Object> signMap = new HashMap<>();
        // Overwrites any partnerId already in map, leaving the caller's other keys untouched.
        map.put("partnerId", "10025");
        return signMap;
    }

    /**
     * No endpoint fields and no token: the result holds only the six shared fields plus sign.
     */
    public Map<String, Object> getPartnerId(Context mContext) {
        Map<String, Object> map = new HashMap<>();
        map.putAll(sign(mContext, map));
        return map;
    }

    /**
     * videoType is sent under the key token and page under p as an Integer, so the stored user
     * token is not part of this request.
     */
    public Map<String, Object> getVideoTutorials(Context mContext, String videoType, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("p", page);
        map.put("token", videoType);
        map.putAll(sign(mContext, map));
        return map;
    }

    /**
     * Carries the given id and the stored token, both signed.
     */
    public Map<String, Object> getPalyCount(Context mContext, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("token", new UserUtil(mContext).getToken());
        map.putAll(sign(mContext, map));
        return map;
    }

    //获取验证码
    public Map<String, Object> sendCode(Context mContext, String mobile, String t) {
        Map<String, Object> map = new HashMap<>();
        // No token is included, so only mobile and t plus the shared fields make up the signed
        // request.
        map.put("mobile", mobile);
        map.put("t", t);//1.登录 2.修改密码 3.设置提现密码 4.修改绑定手机号 5.设置支付密码
        map.putAll(sign(mContext, map));
        return map;
    }

    //获取微信登录到验证码
    public Map<String, Object> sendCode4Login(Context mContext, String mobile, String t) {
        Map<String, Object> map = new HashMap<>();
        // Unlike sendCode, this one sends the stored token alongside mobile and t.
        map.put("token", new UserUtil(mContext).getToken());
        map.put("mobile", mobile);
        map.put("t", t);//1.登录 2.修改密码 3.设置提现密码 4.修改绑定手机号
        map.putAll(sign(mContext, map));
        return map;
    }

    //登录时获取分享文案模板
    public Map<String, Object> getShareTemple(Context mContext, int t) {
        Map<String, Object> map = new HashMap<>();
        // t is stored as an Integer here, while sendCode and sendCode4Login send it as a String.
        map.put("token", new UserUtil(mContext).getToken());
        map.put("t", t);//1分享复制文案
        map.putAll(sign(mContext, map));
        return map;
    }

    //登录
    public Map<String, Object> login(Context mContext, String mobile, String randCode, String inviteCode) {
        Map<String, Object> map = new HashMap<>();
        // No token is sent. Null arguments still become entries, because HashMap accepts null
        // values, and they are handed to the signing step as they are.
        map.put("mobile", mobile);
        map.put("randCode", randCode);
        map.put("inviteCode", inviteCode);
        map.putAll(sign(mContext, map));
        return map;
    }

    //注册，
    public Map<String, Object> sendLoginCode(Context mContext, String inviteCode, String mobile) {
        Map<String, Object> map = new HashMap<>();
        // Same keys as login minus randCode; both arguments are put even when empty.
        map.put("inviteCode", inviteCode);
        map.put("mobile", mobile);
        map.putAll(sign(mContext, map));
        return map;
    }

    //检测手机号码是否被注册
    public Map<String, Object> checkMobile(Context mContext, String mobile) {
        Map<String, Object> map = new HashMap<>();
        // Only mobile and the shared fields are signed; no token is read.
        map.put("mobile", mobile);
        map.putAll(sign(mContext, map));
        return map;
    }

    //微信授权登录
    public Map<String, Object> wxLogin(Context mContext, String openid, String mobile, int sex,
                                       String nickName, String headImg, String province, String city, String country, String unionid) {
        Map<String, Object> map = new HashMap<>();
        // Lowercase wire keys nickname and headimgurl are used here, while wxLogin2 and wxLogin3
        // send the picture as headImg and the name as taobaoAccount.
        map.put("openid", openid);
        map.put("mobile", mobile);
        // sex is boxed as an Integer, so the signing step receives a number rather than a String
        // for this key.
        map.put("sex", sex);
        map.put("nickname", nickName);
        map.put("headimgurl", headImg);
        map.put("province", province);
        map.put("city", city);
        map.put("country", country);
        map.put("unionid", unionid);
        map.putAll(sign(mContext, map));
        return map;
    }

    //微信登录 参数有变
    public Map<String, Object> wxLogin2(Context mContext, String openid, String headImg, String nickName,
                                        String mobile, String randCode, String inviteCode, int sex, String province, String city, String country, String unionid) {
        Map<String, Object> map = new HashMap<>();
        map.put("openid", openid);
        map.put("headImg", headImg);
        // The nickName argument is sent under the key taobaoAccount.
        map.put("taobaoAccount", nickName);
        map.put("mobile", mobile);
        map.put("randCode", randCode);
        map.put("inviteCode", inviteCode);
        map.put("sex", sex);
        map.put("province", province);
        map.put("city", city);
        map.put("country", country);
        map.put("unionid", unionid);
        map.putAll(sign(mContext, map));
        return map;
    }

    // 微信登录:用户点击微信授权，返回微信id头像等相关信息
    public Map<String, Object> wxLogin3(Context mContext, String openid, String headImg, String taobaoAccount,
                                        String inviteCode) {
        Map<String, Object> map = new HashMap<>();
        // Subset of wxLogin2: only openid, headImg, taobaoAccount and inviteCode, with no token.
        map.put("openid", openid);
        map.put("headImg", headImg);
        map.put("taobaoAccount", taobaoAccount);
        map.put("inviteCode", inviteCode);
        map.putAll(sign(mContext, map));
        return map;
    }

    //订购相对的信息
    public Map<String, Object> payInfo2(Context mContext, String upgradeId, String promoCode) {
        Map<String, Object> map = new HashMap<>();
        // promoCode is put even when null or empty, so the key is always present in the signed
        // map.
        map.put("token", new UserUtil(mContext).getToken());
        map.put("upgradeId", upgradeId);
        map.put("promoCode", promoCode);
        map.putAll(sign(mContext, map));
        return map;
    }

    //检测账户激活传 token
    public Map<String, Object> checkActivateUser(Context mContext) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.putAll(sign(mContext, map));
        return map;
    }


    //邀请排行榜信息
    public Map<String, Object> ranking(Context mContext, String rankRange) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // rankRange goes out under the key type.
        map.put("type", rankRange);
        map.putAll(sign(mContext, map));
        return map;
    }

    //绑定微信
    public Map<String, Object> bindWx(Context mContext, String openid, String headImg, String taobaoAccount) {
        Map<String, Object> map = new HashMap<>();
        // Same three WeChat fields as wxLogin3, but with the stored token in place of an invite
        // code.
        map.put("token", new UserUtil(mContext).getToken());
        map.put("openid", openid);
        map.put("headImg", headImg);
        map.put("taobaoAccount", taobaoAccount);
        map.putAll(sign(mContext, map));
        return map;
    }

    //未进入APP状态，在浏览器中绑定邀请码，点击获取头像，返回以下信息
    public Map<String, Object> wxLoginInviteCode(Context mContext, String openid, String headImg,
                                                 String nickName, String inviteCode, String wxUniqueId, String pushNo) {
        Map<String, Object> map = new HashMap<>();
        // No token. Unlike wxLogin3, the name key here is nickName, and wxUniqueId and pushNo are
        // added.
        map.put("openid", openid);
        map.put("headImg", headImg);
        map.put("nickName", nickName);
        map.put("inviteCode", inviteCode);
        map.put("wxUniqueId", wxUniqueId);
        map.put("pushNo", pushNo);
        map.putAll(sign(mContext, map));
        return map;
    }

    //更新淘宝账号
    public Map<String, Object> updateTb(Context mContext, String tbAccount) {
        Map<String, Object> map = new HashMap<>();
        // Stored token plus tbAccount, signed together.
        map.put("token", new UserUtil(mContext).getToken());
        map.put("tbAccount", tbAccount);
        map.putAll(sign(mContext, map));
        return map;
    }

    //更新支付宝账号信息
    public Map<String, Object> updateAli(Context mContext, String randCode, String aliAccount, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // randCode is signed together with the account fields, so all four values must be put
        // before sign runs.
        map.put("randCode", randCode);
        map.put("aliAccount", aliAccount);
        map.put("name", name);
        map.putAll(sign(mContext, map));
        return map;
    }

    //奖励通知
    public Map<String, Object> rewardMsg(Context mContext, String page) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("p", page);
        // type is fixed to "1". sysMsg below sends the same token and p without it.
        map.put("type", "1");
        map.putAll(sign(mContext, map));
        return map;
    }

    //系统通知
    public Map<String, Object> sysMsg(Context mContext, String page) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("p", page);
        // page is a String here, sent as p without conversion.
        map.putAll(sign(mContext, map));
        return map;
    }

    //最新消息
    public Map<String, Object> message(Context mContext, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // id is sent as given, alongside the stored token.
        map.put("id", id);
        map.putAll(sign(mContext, map));
        return map;
    }

    /********************************team**************************************/

    //团队好友 接口
    public Map<String, Object> teamPeople(Context mContext, String level, String page, String
            userId, String nickName) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // All four filters are put unconditionally, so empty values still reach the signature as
        // keys.
        map.put("level", level);
        map.put("p", page);
        map.put("userId", userId);
        map.put("nickName", nickName);
        map.putAll(sign(mContext, map));
        return map;
    }

    /***************************************************amy**************************************/

    //获取淘宝头条
    public Map<String, Object> getTaoBaoHeadlins(Context mContext, String catId) {
        Map<String, Object> map = new HashMap<>();
        // catId is sent under the key publishId, and no token is included.
        map.put("publishId", catId);
        map.putAll(sign(mContext, map));
        return map;
    }

    //点击立即购买
    public Map<String, Object> goodDetail(Context mContext, String goodsId) {
        Map<String, Object> map = new HashMap<>();
        // No token: only goodsId and the shared fields are signed.
        map.put("goodsId", goodsId);
        map.putAll(sign(mContext, map));
        return map;
    }

    //点击立即购买 (立即购买参数商品id，类目id，活动id，商品链接地址，原价，优惠券信息，有无券标识)
    public Map<String, Object> buy(Context mContext, String goodsId, String catId, String activityId,
                                   String itemUrl, String tbTitle, String originalPricee, String ifNoCoupon) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("goodsId", goodsId);
        map.put("catId", catId);
        map.put("activityId", activityId);
        map.put("itemUrl", itemUrl);
        // tbTitle goes out as goodsName and originalPricee as price.
        map.put("goodsName", tbTitle);
        map.put("price", originalPricee);
        map.put("ifNoCoupon", ifNoCoupon);
        map.putAll(sign(mContext, map));
        return map;
    }

    //商品列表(多条件筛选)
    public Map<String, Object> goodList2(Context mContext, String catId, String st, String key,
                                         String order, String mode, String off, String isAct, String isXs, String activateType, String ifIndex,
                                         String type, String ifNoCoupon) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("catId", catId);
        map.put("st", st);
        map.put("key", key);
        map.put("sortType", order);
        // Wire keys differ from the parameter names: order becomes sortType, mode targetMoneyType,
        // off ifSuperDiscount, isAct ifBrand and isXs ifRand.
        map.put("targetMoneyType", mode);
        map.put("ifSuperDiscount", off);
        map.put("ifBrand", isAct);
        map.put("ifRand", isXs);
        map.put("activateType", activateType); //权限过滤
        // ifIndex and type are left out when StringUtil.isEmpty reports them empty, so in that
        // case they appear neither in the request nor in the signature.
        if (!StringUtil.isEmpty(ifIndex)) map.put("ifIndex", ifIndex);
        if (!StringUtil.isEmpty(type)) map.put("type", type);
        // ifNoCoupon is sent under the key ifCoupon.
        map.put("ifCoupon", ifNoCoupon);
        map.putAll(sign(mContext, map));
        return map;
    }

    //商品列表(多条件筛选) 修改
    public Map<String, Object> goodList2(Context mContext, String st, String
            key, String order, String ifIndex, String ifNoCoupon) {
        Map<String, Object> map = new HashMap<>();
        // Shorter overload: catId and the filter flags of the long form are absent, ifIndex is
        // sent as ifRand and ifNoCoupon as ifGetNoCoupon, and nothing here is conditional.
        map.put("token", new UserUtil(mContext).getToken());
        map.put("st", st);
        map.put("key", key);
        map.put("sortType", order);
        map.put("ifRand", ifIndex);
        map.put("ifGetNoCoupon", ifNoCoupon);
        map.putAll(sign(mContext, map));
        return map;
    }

    //商品列表(多条件筛选) 修改 中间模块专用
    public Map<String, Object> goodList2(Context mContext, String st, String
            key, String order, String ifIndex, String ifNoCoupon, String pur) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("st", st);
        map.put("key", key);
        map.put("sortType", order);
        map.put("ifRand", ifIndex);
        map.put("ifGetNoCoupon", ifNoCoupon);
        // Identical to the five-string overload except for the extra themeId taken from pur.
        map.put("themeId", pur);
        map.putAll(sign(mContext, map));
        return map;
    }

    //单个商品分享转赚()
    public Map<String, Object> shareGoods(Context mContext, String catId, String goodsId, String
            activityId,
                                          String endPrice, String t, String itemUrl, String goodsName, String price) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("catId", catId);
        map.put("goodsId", goodsId);
        map.put("activityId", activityId);
        map.put("endPrice", endPrice);
        map.put("t", t);
        // itemUrl, goodsName and price are optional and skipped when empty, while the six keys
        // above are put even when null.
        if (!StringUtil.isEmpty(itemUrl)) map.put("itemUrl", itemUrl);
        if (!StringUtil.isEmpty(goodsName)) map.put("goodsName", goodsName);
        if (!StringUtil.isEmpty(price)) map.put("price", price);
        map.putAll(sign(mContext, map));
        return map;
    }

    //商品融合接口2
    public Map<String, Object> detail(Context mContext, String goodsId, String token) {
        Map<String, Object> map = new HashMap<>();
        // The token comes from the caller rather than UserUtil, yet the two-argument sign still
        // reads the role from UserUtil for __rid.
        map.put("token", token);
        map.put("goodsId", goodsId);
        map.putAll(sign(mContext, map));
        return map;
    }


    /*************************************************************share******************************************************/
    //修改文案
    public Map<String, Object> saveShapeTemple(Context mContext, String content, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("content", content);
        // type is sent under the key ifValid.
        map.put("ifValid", type);
        map.putAll(sign(mContext, map));
        return map;
    }


    /*******************************************************************wallet********************************************************/
    //累计收益
    public Map<String, Object> walletRecord2(Context mContext, String page, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("p", page);
        // type is put unconditionally here, unlike walletRecord below.
        map.put("type", type);
        map.putAll(sign(mContext, map));
        return map;
    }

    //消费记录
    public Map<String, Object> walletRecord(Context mContext, String page, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("p", page);
        // billType is added only for a non-empty type. walletRecord2 instead always sends type
        // under the key type.
        if (!StringUtil.isEmpty(type)) map.put("billType", type);
        map.putAll(sign(mContext, map));
        return map;
    }

    //运营商钱包记录
    public Map<String, Object> getOperatorWalletRecord(Context mContext, String page, String time) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("p", page);
        // time is sent under type and only when non-empty.
        if (!StringUtil.isEmpty(time))
            map.put("type", time);//支出/收入/工资
        map.putAll(sign(mContext, map));

        return map;
    }

    //提现
    public Map<String, Object> wdConsumeapi(Context mContext, String amount, String wdBy, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("amount", amount);
        map.put("wdBy", wdBy);
        // type is optional and omitted when empty, so wd below yields the same map as this method
        // with an empty type.
        if (!StringUtil.isEmpty(type)) map.put("type", type);
        map.putAll(sign(mContext, map));
        return map;
    }


    //提现申请
    public Map<String, Object> wd(Context mContext, String amount, String wdBy) {
        Map<String, Object> map = new HashMap<>();
        // Same keys as wdConsumeapi without the optional type.
        map.put("token", new UserUtil(mContext).getToken());
        map.put("amount", amount);
        map.put("wdBy", wdBy);
        map.putAll(sign(mContext, map));
        return map;
    }

    /**********************************************************************indent********************************************/

    //互补订单
    public Map<String, Object> indent(Context mContext, String buyCreateAt, int count, String highestMoney) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // buyCreateAt goes out as level, count as p (an Integer) and highestMoney as orderNo.
        map.put("level", buyCreateAt);
        map.put("p", count);
        map.put("orderNo", highestMoney);
        map.putAll(sign(mContext, map));
        return map;
    }


    //互补团队
    public Map<String, Object> team(Context mContext, String buyCreateAt, String p) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // Same as indent without orderNo, with p passed as a String.
        map.put("level", buyCreateAt);
        map.put("p", p);
        map.putAll(sign(mContext, map));
        return map;
    }

    //用户消息列表
    public Map<String, Object> newsUserMsg(Context mContext, int p) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // p is stored as an Integer.
        map.put("p", p);
        map.putAll(sign(mContext, map));
        return map;
    }

    /*********************************************amy 附近免单************************************************/

    //附近免单基础参数
    public Map<String, Object> getFreeParams(Context mContext, String billFreeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // billFreeId is sent under goodsFreeId.
        map.put("goodsFreeId", billFreeId);
        map.putAll(sign(mContext, map));
        return map;
    }

    //参与人数列表
    public Map<String, Object> getNameList(Context mContext, int st, String billFreeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // st is an Integer here, while several goods-list builders send st as a String.
        map.put("st", st);
        map.put("goodsFreeId", billFreeId);
        map.putAll(sign(mContext, map));
        return map;
    }

    //附近免单列表
    public Map<String, Object> getFreeBillPlaceList(Context mContext, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // position is sent as st.
        map.put("st", position);
        map.putAll(sign(mContext, map));
        return map;
    }

    //附近免单列表详情
    public Map<String, Object> getFreeBillPlaceDetails(Context mContext, String goodsFreeId, int ifPush) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("goodsFreeId", goodsFreeId);
        // ifPush is stored as an Integer.
        map.put("ifPush", ifPush);
        map.putAll(sign(mContext, map));
        return map;
    }

    //获取参数
    public Map<String, Object> getBuyUrlParams(Context mContext, String itemIdRequest) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // itemIdRequest goes out as goodsId.
        map.put("goodsId", itemIdRequest);
        map.putAll(sign(mContext, map));
        return map;
    }

    //免单订单列表
    public Map<String, Object> getMyFreeBillList(Context mContext, int st, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("st", st);
        // position is sent under the key status.
        map.put("status", position);
        map.putAll(sign(mContext, map));
        return map;
    }

    //提交我的免单的订单号
    public Map<String, Object> commitMyFreeBillNumBer(Context mContext, int goodsFreeOrderId, String
            orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // goodsFreeOrderId is sent as freeOrderId, an Integer.
        map.put("freeOrderId", goodsFreeOrderId);
        map.put("orderNo", orderNo);
        map.putAll(sign(mContext, map));
        return map;
    }


    /************************************ recommend (首页 推荐商品 ) **********************************************/

    //首页推荐商品列表
    public Map<String, Object> list6(Context mContext, String st, String sortType) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // st is sent as key and sortType as neGoodsId.
        map.put("key", st);
        map.put("neGoodsId", sortType);
        map.putAll(sign(mContext, map));
        return map;
    }


    /******************************************* dynamicgoods (动态商品列表 ) ******************************************/

    /**
     * 动态商品列表
     *
     * @param mContext       上下文
     * @param param          参数(util ->参数)
     * @param sortType       排序类型
     * @param st             页码
     * @param ifSeckillFlag: 是否为秒杀
     * @return map
     **/
    public Map<String, Object> reqDynamicGoodsList(Context mContext, Map<String, Object> param,
                                                   String sortType, String st, String ifSeckillFlag) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // ifSeckill "1" is added only when the flag is exactly "2". For null, empty or any other
        // value, including "1", the key is left out.
        if (!StringUtil.isEmpty(ifSeckillFlag) && ifSeckillFlag.equals("2")) {
            map.put("ifSeckill", "1");
        }
        map.put("sortType", sortType);
        map.put("st", st);
        // param is merged after token, sortType and st, so its entries replace those keys on a
        // name clash. For example, st "1" with param {st: "3"} sends st "3". A null param throws
        // on size(). The shared fields are written later by sign and win over param.
        if (param.size() > 0) map.putAll(param);
        map.putAll(sign(mContext, map));
        return map;
    }

    /*******************************************新商品列表 ****************************************/

    /**
     * 新商品列表
     *
     * @param mContext       上下文
     * @param sortMap        类型i
     * @param sortType       排序类型
     * @param ifIndex        是否为首页 传值则为首页
     * @param ifRand         是否推荐
     * @param st             页码
     * @return map
     **/
    public Map<String, Object> reqGoodList2(Context mContext, Map<String, Object> sortMap, String
            sortType, String ifIndex, String ifRand, String st) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("sortType", sortType);
        // ifRand is put even when empty, whereas ifIndex on the next lines is skipped when empty.
        map.put("ifRand", ifRand);
        map.put("st", st);
        if (!StringUtil.isEmpty(ifIndex)) map.put("ifIndex", ifIndex);
        // sortMap follows the same override order as param in reqDynamicGoodsList: it can replace
        // the earlier keys but not the fields sign adds afterwards.
        if (sortMap.size() > 0) map.putAll(sortMap);
        map.putAll(sign(mContext, map));
        return map;
    }


    /**
     * 秒杀
     *
     * @param mContext 上下文
     * @param s        类型
     * @param sort     排序类型
     * @param type     类型商品 0所有 1秒杀
     * @return map
     **/
    public Map<String, Object> secondsKill(Context mContext, String s, String sort, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // s goes out as st and type as ifSeckill, unconditionally.
        map.put("st", s);
        map.put("sortType", sort);
        map.put("ifSeckill", type);
        map.putAll(sign(mContext, map));
        return map;
    }

    /**
     * 官方推荐
     *
     * @param mContext 上下文
     * @param page     页码
     * @param order    排序类型
     * @param recom    类型 是否为推荐
     * @return map
     **/
    public Map<String, Object> officialRecommendation(Context mContext, String page, String order,
                                                      String recom) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("st", page);
        map.put("sortType", order);
        // recom is sent under the key ifRecomn.
        map.put("ifRecomn", recom);
        map.putAll(sign(mContext, map));
        return map;
    }

    /**
     * 有视频的产品列表
     *
     * @param mContext 上下文
     * @param whether  是否需要执行
     * @param page     页码
     * @return map
     **/
    public Map<String, Object> videoGoodList(Context mContext, String whether, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // whether goes out as ifVideo and page as an Integer under st.
        map.put("ifVideo", whether);
        map.put("st", page);
        map.putAll(sign(mContext, map));
        return map;
    }


    /*****************************************直播****************************************/

    /**
     * 直播
     *
     * @param mContext 上下文
     * @param page     页码
     * @param yes      是否为未来两天
     * @param tom      未来两天
     * @param id       id
     * @param type     类型
     * @return map
     **/
    public Map<String, Object> liveGoods(Context mContext, String page, String yes, String tom,
                                         String id, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("st", page);
        // yes is sent as ifYestoday, tom as ifTomorrow, id as liveTimeId and type as dayType.
        map.put("ifYestoday", yes);
        map.put("ifTomorrow", tom);
        map.put("liveTimeId", id);
        map.put("dayType", type);
        map.putAll(sign(mContext, map));
        return map;
    }

     /* *****************************分享相关 ******************************************************/
    /**
     * 商品详情海报二维码
     *
     * @param mContext  上下文
     * @param goodsId   商品id
     * @param goodsName 商品名
     * @param goodsPic  产品图片地址
     * @param price     原价
     * @param nowPrice  现价
     * @param coupon    优惠券
     * @return map
     **/
    public Map<String, Object> getSharePoster(Context mContext, String goodsId, String goodsName,
                                              String goodsPic, String price, String nowPrice, String coupon, String remnContent) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("goodsId", goodsId);
        map.put("goodsName", goodsName);
        map.put("goodsPic", goodsPic);
        map.put("price", price);
        // nowPrice is sent as endPrice and coupon as couponMoney; remnContent is included in the
        // signature too.
        map.put("endPrice", nowPrice);
        map.put("couponMoney", coupon);
        map.put("remnContent", remnContent);
        map.putAll(sign(mContext, map));
        return map;
    }


    /**
     * 是否转换成小程序链接
     *
     * @param mContext 上下文
     * @param goodsId  商品id
     * @param goodsUrl 商品链接地址
     * @return map
     **/
    public Map<String, Object> getGoodsMiniImg(Context mContext, String goodsId, String goodsUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("goodsId", goodsId);
        // goodsUrl goes out under the lowercase key goodsurl.
        map.put("goodsurl", goodsUrl);
        map.putAll(sign(mContext, map));
        return map;
    }

    /*****************************************订单*****************************************/

    /**
     * 淘宝订单
     *
     * @param mContext 上下文
     * @param no       订单号
     * @param yes      是否获取本月前订单
     * @param page     页码
     * @return map
     **/
    public Map<String, Object> getTaobaoOrderList(Context mContext, String no, String yes, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // no is sent as status and yes as type, and page is an Integer under page rather than p.
        map.put("status", no);
        map.put("type", yes);
        map.put("page", page);
        map.putAll(sign(mContext, map));
        return map;
    }

    /**
     * 我的收益
     *
     * @param mContext 上下文
     * @param page     页码
     * @return map
     **/
    public Map<String, Object> getEarnRecord(Context mContext, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // page is an Integer under the key page.
        map.put("page", page);
        map.putAll(sign(mContext, map));
        return map;
    }

    /**
     * 输入或读取口令历史订单
     *
     * @param mContext 上下文
     * @param no       订单号
     * @param yes      是否为本月
     * @return map
     **/
    public Map<String, Object> saveTaobaoOrder(Context mContext, String no, String yes) {
        Map<String, Object> map = new HashMap<>();
        // Here the token is put after orderNo and type. The order of puts does not matter for a
        // HashMap; only their placement before sign does.
        map.put("orderNo", no);
        map.put("type", yes);
        map.put("token", new UserUtil(mContext).getToken());
        map.putAll(sign(mContext, map));
        return map;
    }

    /**
     * 获取收益--近7天收益
     *
     * @param mContext 上下文
     * @return map
     **/
    public Map<String, Object> getSevenEarn(Context mContext) {
        Map<String, Object> map = new HashMap<>();
        // Stored token plus shared fields and sign only.
        map.put("token", new UserUtil(mContext).getToken());
        map.putAll(sign(mContext, map));
        return map;
    }


/************************************************用户账号********************************************************/

    /**
     * 淘宝授权回调
     *
     * @param mContext 上下文
     * @param code     淘宝id
     * @return map
     **/
    public Map<String, Object> getTaoBaoAccredit(Context mContext, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // code is sent under authCode.
        map.put("authCode", code);
        map.putAll(sign(mContext, map));
        return map;
    }

    /**
     * 用户点击授绑定
     *
     * @param mContext   上下文
     * @param authCode   授权码
     * @param headImg    头像
     * @param mobile     手机号
     * @param inviteCode 用户邀请码
     * @param randCode   验证码
     * @param nickName   昵称
     * @return map
     **/
    public Map<String, Object> bindTaoBaoAccredit(Context mContext, String authCode, String headImg, String
            mobile, String inviteCode, String randCode, String nickName) {
        Map<String, Object> map = new HashMap<>();
        // Every argument is put unconditionally, so empty values are still signed as keys.
        map.put("token", new UserUtil(mContext).getToken());
        map.put("authCode", authCode);
        map.put("headImg", headImg); //头像
        map.put("mobile", mobile);
        map.put("inviteCode", inviteCode); //用户邀请码
        map.put("randCode", randCode);
        map.put("nickName", nickName);
        map.putAll(sign(mContext, map));
        return map;
    }

    //提现
    public Map<String, Object> interestWithDraw(Context mContext, String applyAmount, String wdBy) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // Same keys as wd: applyAmount goes out as amount.
        map.put("amount", applyAmount);
        map.put("wdBy", wdBy);
        map.putAll(sign(mContext, map));
        return map;
    }


    /*****************************************拼多多等*****************************************/
    //商品相关
    public Map<String, Object> itemJinDonLine(Context mContext, String itemId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // itemId is sent as goodsId.
        map.put("goodsId", itemId);
        map.putAll(sign(mContext, map));
        return map;
    }

    //订单
    public Map<String, Object> sendTaobaoOrder(Context mContext, String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // orderNo is sent under the key orderdata.
        map.put("orderdata", orderNo);
        map.putAll(sign(mContext, map));
        return map;
    }

    //微信授权记录接口
    public Map<String, Object> updateWxHeadImg(Context mContext, String openid,
                                               final String headImg, String nickName) {
        Map<String, Object> map = new HashMap<>();
        // Stored token plus the three WeChat fields, all signed.
        map.put("token", new UserUtil(mContext).getToken());
        map.put("openid", openid);
        map.put("headImg", headImg);
        map.put("nickName", nickName);
        map.putAll(sign(mContext, map));
        return map;
    }


    //获取组队商品
    public Map<String, Object> uploadingCmdText(Context mContext, String cmd, String groupId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // cmd is sent as text.
        map.put("text", cmd);
        map.put("groupId", groupId);
        map.putAll(sign(mContext, map));
        return map;
    }


    /**********************************************************************官方拼团*******************************************************************************/

    //商品详情商品名称接口
    public Map<String, Object> goodsNameParams(Context mContext, String goodId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("goodsId", goodId);
        // ifSearchMore is fixed to "1".
        map.put("ifSearchMore", "1");
        map.putAll(sign(mContext, map));
        return map;
    }

    //官方拼团
    public Map<String, Object> officalGoodsList(Context mContext, int st, int viewType, String platformTwo) {
        Map<String, Object> map = new HashMap<>();
        // st and viewType are Integers, and platformTwo goes out as key.
        map.put("st", st);
        map.put("token", new UserUtil(mContext).getToken());
        map.put("viewType", viewType);
        map.put("key", platformTwo);
        map.putAll(sign(mContext, map));
        return map;
    }

    //团购列表批量分享转赚
    public Map<String, Object> getShareGoodsPosterList(Context mContext, String param) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // param is sent as one String under goodsIds.
        map.put("goodsIds", param);
        map.putAll(sign(mContext, map));
        return map;
    }


    /*****************************************银联*****************************************/
    /**
     * 获取银联余额
     *
     * @param mContext               上下文
     * @param txOriginositionAmtName uniteOperationId
     * @return map
     **/
    public Map<String, Object> getSuperWalletMoney(Context mContext, String txOriginositionAmtName) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // txOriginositionAmtName is sent as uniteOperationId.
        map.put("uniteOperationId", txOriginositionAmtName);
        map.putAll(sign(mContext, map));
        return map;
    }

    /**
     * 验证银联转账:用于更换银行卡，更换手机号,设置支付密码
     *
     * @param mContext 上下文
     * @param code     验证码
     * @param mobile   手机号
     * @return map
     **/
    public Map<String, Object> chkCode(Context mContext, String code, String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // code goes out as randCode.
        map.put("randCode", code);
        map.put("mobile", mobile);
        map.putAll(sign(mContext, map));
        return map;
    }

    /**
     * 获取代理信息
     *
     * @param mContext 上下文
     * @param promo    promo
     * @return map
     **/
    public Map<String, Object> userProxyByPromoCode(Context mContext, String promo) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // promo is sent under the key code.
        map.put("code", promo);
        map.putAll(sign(mContext, map));
        return map;
    }

/***********************************************海报商城*************************************************************/

    /**
     * 知识库列表
     *
     * @param mContext   上下文
     * @param label      标签
     * @param p          页码
     **/
    public Map<String, Object> getHelpList(Context mContext, String label, int p) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // label goes out as helpTypeId and p as an Integer under pageNum.
        map.put("helpTypeId", label);
        map.put("pageNum", p);
        map.putAll(sign(mContext, map));
        return map;
    }

    /**
     * 知识库列表详情
     *
     * @param mContext   上下文
     * @param id   帮助中心id
     **/
    public Map<String, Object> getHelpDetails(Context mContext, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // id is sent as given.
        map.put("id", id);
        map.putAll(sign(mContext, map));
        return map;
    }

    /**
     * 申请成为产品推荐官
     * @param mContext 上下文
     * @param mobile 手机号
     * @param reason 申请理由
     * @param code 验证码
     **/
    public Map<String, Object> getProxy(Context mContext, String mobile, String reason, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("mobile", mobile);
        // reason is sent under the key reson.
        map.put("reson", reason);
        map.put("randCode", code);
        map.putAll(sign(mContext, map));
        return map;
    }

    //获取是否显示优惠券
    public Map<String, Object> getShowCouponBtn(Context mContext) {
        Map<String, Object> map = new HashMap<>();
        // Same key set as getParams(Context).
        map.put("token", new UserUtil(mContext).getToken());
        map.putAll(sign(mContext, map));
        return map;
    }

    //组合海报
    public Map<String, Object> getMosaicComposePoster(Context mContext, String id, int delectId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("goodsIds", id);
        // id goes out as goodsIds and delectId as the Integer nums.
        map.put("nums", delectId);
        map.putAll(sign(mContext, map));
        return map;
    }

    //获取商品详情店铺信息
    public Map<String, Object> getGoodsDetailShopInfo(Context mContext, String id, String isShow) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("goodsId", id);
        // isShow is sent as ifShop.
        map.put("ifShop", isShow);
        map.putAll(sign(mContext, map));
        return map;
    }


    /**********************************************拼多多商城************************************************/
    //封装参数
    public Map<String, Object> getPddPromotionMade(Context mContext, String goodId, String
            goodName, String goodImgList, String price, String couPrice, String preMakerPrice, String address,
                                                   String
                                                           numsGoodSku, String pddGoodAddress, String pddUserConsumer, String goodSkuName) {
        Map<String, Object> map = new HashMap<>();
        // Wire keys differ from the parameter names: couPrice becomes endPrice, preMakerPrice
        // couponMoney, address ifBuy, numsGoodSku clientSecret, pddGoodAddress clientId,
        // pddUserConsumer pid and goodSkuName parameter.
        map.put("token", new UserUtil(mContext).getToken());
        map.put("goodsId", goodId);
        map.put("goodsName", goodName);
        map.put("goodsImg", goodImgList);
        map.put("price", price);
        map.put("endPrice", couPrice);
        map.put("couponMoney", preMakerPrice);
        map.put("ifBuy", address);
        map.put("clientSecret", numsGoodSku);
        map.put("clientId", pddGoodAddress);
        map.put("pid", pddUserConsumer);
        map.put("parameter", goodSkuName);
        map.putAll(sign(mContext, map));
        return map;
    }


    public Map<String, Object> getGoodsImagePdd(Context mContext, String id, String typeTwo) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("goodsId", id);
        // typeTwo is sent under platform.
        map.put("platform", typeTwo);
        map.putAll(sign(mContext, map));
        return map;
    }


    //多多拼接口封装
    public Map<String, Object> getGoodsPddSearch(Context mContext, String st, String sortTypeId, String id, String categoryId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // sortTypeId goes out as sortType, id as key and categoryId as ifRand.
        map.put("st", st);
        map.put("sortType", sortTypeId);
        map.put("key", id);
        map.put("ifRand", categoryId);
        map.putAll(sign(mContext, map));
        return map;
    }

    // 获取商超海报/商品朋友图
    public Map<String, Object> getMinImgByGoodsId(Context mContext, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        map.put("goodsId", id);
        // Stored token and goodsId only.
        map.putAll(sign(mContext, map));
        return map;
    }


    /****************************************************************************************************/
    //获取唯品会商品
    public Map<String, Object> getWPHGoodsList(Context mContext, String st, String sortType, String type, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // st is sent as pageNum, sortType as categoryType, type as sortType and id as key.
        map.put("pageNum", st);
        map.put("categoryType", sortType);
        map.put("sortType", type);
        map.put("key", id);
        map.putAll(sign(mContext, map));

        return map;
    }

    //唯品会订单
    public Map<String, Object> getWPHOrderList(Context mContext, String st, String time, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // st goes out as pageSize, time as level and url as orderNo.
        map.put("pageSize", st);
        map.put("level", time);
        map.put("orderNo", url);
        map.putAll(sign(mContext, map));
        return map;
    }

    //非超级运营商
    /**
     * 运营商等级列表
     *
     * @param context 上下文
     * @param time    是否为本月结算
     * @param count    当前页
     **/
     public Map<String, Object> getOperatorLevelList(Context context, String time, int count) {
         Map<String, Object> map = new HashMap<>();
         // Uses the context parameter for both the token lookup and signing; time goes out as
         // level and count as p.
         map.put("token", new UserUtil(context).getToken());
         map.put("level", time);
         map.put("p", count);
         map.putAll(sign(context, map));
         return map;
    }

    //运营商转入
    public Map<String, Object> getWalletOtherConsumerCommisson(Context mContext, String isMonth) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // isMonth is sent under type.
        map.put("type", isMonth);
        map.putAll(sign(mContext, map));
        return map;
    }

    //运营商提现
    public Map<String, Object> wdConsumeCheckOther(Context mContext, String isVery) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", new UserUtil(mContext).getToken());
        // isVery is sent under type, giving the same key set as getWalletOtherConsumerCommisson.
        map.put("type", isVery);
        map.putAll(sign(mContext, map));
        return map;
    }
}
