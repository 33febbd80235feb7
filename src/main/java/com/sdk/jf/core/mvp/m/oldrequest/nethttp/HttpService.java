/*
 * Declares the HTTP endpoints of the app's backend as a Retrofit interface. It covers login and
 * verification codes, the user profile, wallet and commission records, goods lists and search for
 * several shopping platforms, sharing and posters, the free-order flow, and help, feedback and
 * proxy applications. Retrofit's create call turns the interface into a proxy. Each method then
 * returns an rx Observable, which needs an RxJava 1 call adapter on that Retrofit instance and
 * sends its request on each subscription; downLoadApkFile returns a plain Call instead. Most
 * methods take one Map whose entries become query parameters for GET or form fields for
 * form-encoded POST, so the caller supplies every parameter name, token included.
 */
package com.sdk.jf.core.mvp.m.oldrequest.nethttp;

import com.sdk.jf.core.bean.AboutBean;
import com.sdk.jf.core.bean.BeautifulTemplateBean;
import com.sdk.jf.core.bean.BobileInviteCodeBean;
import com.sdk.jf.core.bean.BuyBean;
import com.sdk.jf.core.bean.CheckWalletBean;
import com.sdk.jf.core.bean.CkPromoBean;
import com.sdk.jf.core.bean.CommandBeen;
import com.sdk.jf.core.bean.CommandContentBean;
import com.sdk.jf.core.bean.ConsumerCommissonBean;
import com.sdk.jf.core.bean.CountNoReadMsgBean;
import com.sdk.jf.core.bean.DetailBean;
import com.sdk.jf.core.bean.EarnDetailBean;
import com.sdk.jf.core.bean.FeedBackQuestsBean;
import com.sdk.jf.core.bean.FmsgBean;
import com.sdk.jf.core.bean.FreeBillBuyBean;
import com.sdk.jf.core.bean.FreeBillDetailBean2;
import com.sdk.jf.core.bean.FreeBillDetailNNoticeBean;
import com.sdk.jf.core.bean.FreeBillHelpFraiendBean;
import com.sdk.jf.core.bean.FreeBillNameListBean;
import com.sdk.jf.core.bean.FreeBillNameListBean2;
import com.sdk.jf.core.bean.FreeBillPlaceBean;
import com.sdk.jf.core.bean.FreeBillRuleBean;
import com.sdk.jf.core.bean.FreePosterBean;
import com.sdk.jf.core.bean.FriendLevel;
import com.sdk.jf.core.bean.GiveRedPackBean;
import com.sdk.jf.core.bean.GoodsCircleBean;
import com.sdk.jf.core.bean.GoodsDetailShopInfoBean;
import com.sdk.jf.core.bean.GoodsNameBean;
import com.sdk.jf.core.bean.HelpDetailsBean;
import com.sdk.jf.core.bean.HelpListBean;
import com.sdk.jf.core.bean.HelpTabBean;
import com.sdk.jf.core.bean.HomeContentBean;
import com.sdk.jf.core.bean.HomeHeadGoods;
import com.sdk.jf.core.bean.HomePageBean;
import com.sdk.jf.core.bean.IfShowCouponBtnBean;
import com.sdk.jf.core.bean.IncomeBean;
import com.sdk.jf.core.bean.InterestBean;
import com.sdk.jf.core.bean.JDUrlBean;
import com.sdk.jf.core.bean.JdTabCommissionBean;
import com.sdk.jf.core.bean.JdongShareBean;
import com.sdk.jf.core.bean.JoinUpgradeInsBean;
import com.sdk.jf.core.bean.LK_CkUserRoleBean;
import com.sdk.jf.core.bean.LK_ConsumeCommissionBean;
import com.sdk.jf.core.bean.LK_CouponMaonyBean;
import com.sdk.jf.core.bean.LK_Detail2Bean;
import com.sdk.jf.core.bean.LK_HomePageBean;
import com.sdk.jf.core.bean.LK_HotWordsBean;
import com.sdk.jf.core.bean.LK_IncomeBean;
import com.sdk.jf.core.bean.LK_PartnerEquityBean;
import com.sdk.jf.core.bean.LK_PayDesBean;
import com.sdk.jf.core.bean.LK_PayInfoBean;
import com.sdk.jf.core.bean.LK_PlayNoticeBean;
import com.sdk.jf.core.bean.LK_ResultBean;
import com.sdk.jf.core.bean.LK_RewardRuleBean;
import com.sdk.jf.core.bean.LK_SearchNotchBean;
import com.sdk.jf.core.bean.LK_ShareGoodsBean;
import com.sdk.jf.core.bean.LK_StartUpWebBean;
import com.sdk.jf.core.bean.LK_StarupImgBean;
import com.sdk.jf.core.bean.LK_TeamBean;
import com.sdk.jf.core.bean.LiveUbdexBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.LoveGoodsBean;
import com.sdk.jf.core.bean.MYBean;
import com.sdk.jf.core.bean.MainTabBean;
import com.sdk.jf.core.bean.MessageBean;
import com.sdk.jf.core.bean.MosaicPosterBean;
import com.sdk.jf.core.bean.MsgTipBean;
import com.sdk.jf.core.bean.MyFreeBillBean;
import com.sdk.jf.core.bean.NewsConsumerCommissonBean;
import com.sdk.jf.core.bean.NewsUserMsgBean;
import com.sdk.jf.core.bean.OfficalRecommendGoodsBean;
import com.sdk.jf.core.bean.OfficalRecommendStringBean;
import com.sdk.jf.core.bean.OfficalRecommendTitleBean;
import com.sdk.jf.core.bean.OfficalRecommendWebShareBean;
import com.sdk.jf.core.bean.OperatorLevelBean;
import com.sdk.jf.core.bean.PddDetailPageImageBean;
import com.sdk.jf.core.bean.PddGoodsCatListBean;
import com.sdk.jf.core.bean.PddMiniCodeBean;
import com.sdk.jf.core.bean.PddPidBean;
import com.sdk.jf.core.bean.PddPromotionMadeBean;
import com.sdk.jf.core.bean.PostersBean;
import com.sdk.jf.core.bean.PromoCodeBean;
import com.sdk.jf.core.bean.ProxyApplyStatusBean;
import com.sdk.jf.core.bean.ProxyPoosterBean;
import com.sdk.jf.core.bean.RankingBean;
import com.sdk.jf.core.bean.RealNameUserInfo;
import com.sdk.jf.core.bean.RequestTbAuthortionBean;
import com.sdk.jf.core.bean.RewardMsgBean;
import com.sdk.jf.core.bean.SaveFreeUpgradeBean;
import com.sdk.jf.core.bean.SaveOrderBean;
import com.sdk.jf.core.bean.ServiceBean;
import com.sdk.jf.core.bean.SevenEarnBean;
import com.sdk.jf.core.bean.ShapeTempBean;
import com.sdk.jf.core.bean.ShareGoodsEwmTextBeen;
import com.sdk.jf.core.bean.SharePreviewBean;
import com.sdk.jf.core.bean.ShareStatusBean;
import com.sdk.jf.core.bean.ShareTextBean;
import com.sdk.jf.core.bean.SortBean;
import com.sdk.jf.core.bean.SuperWalletMoneyBean;
import com.sdk.jf.core.bean.SysMsgBean;
import com.sdk.jf.core.bean.TaoBaoAccreditBean;
import com.sdk.jf.core.bean.TaoBaoBindBean;
import com.sdk.jf.core.bean.TaoBaoHeadlinsRsp;
import com.sdk.jf.core.bean.TaobaoOrderRsp;
import com.sdk.jf.core.bean.TaobaoRuleBean;
import com.sdk.jf.core.bean.TeamPeopleBean;
import com.sdk.jf.core.bean.UpgradeInsBean;
import com.sdk.jf.core.bean.VideoTutorialsBean;
import com.sdk.jf.core.bean.VoucherGuideBean;
import com.sdk.jf.core.bean.WPHSortBean;
import com.sdk.jf.core.bean.WalletBeen;
import com.sdk.jf.core.bean.WalletRecordBean;
import com.sdk.jf.core.bean.WayWithdrawal;
import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface HttpService {
    /**
     * Test and getHomeClaThemeList both decode into HomeContentBean but call different paths.
     * Retrofit appends each map entry as a query parameter using its toString form. A null map,
     * null key or null value throws IllegalArgumentException when the request is built, so callers
     * must leave an absent value out of the map rather than store null.
     */
    @GET("getModuleCategoryInfo.api")
    Observable<HomeContentBean> Test(@QueryMap Map<String, Object> map);

    /**
     * 发送验证码接口
     * @param params
     * @return
     */
    @GET("user/sendCode.api")
    Observable<BaseBean> sendCode(@QueryMap Map<String, Object> params);

    /**
     * 新发送验证码接口
     * @param params
     * @return
     */
    @GET("user/sendLoginCode.api")
    Observable<BobileInviteCodeBean> sendLoginCode(@QueryMap Map<String, Object> params);

    /**
     * 校验手机号
     * @param params
     * @return
     */
    @GET("user/checkMobile.api")
    Observable<BobileInviteCodeBean> checkMobile(@QueryMap Map<String, Object> params);

    /**
     * 绑定微信接口
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/bindWx.api")
    Observable<BaseBean> bindWx(@FieldMap Map<String, Object> params);

    /**
     * 微信登录接口
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/wxLogin.api")
    Observable<LoginBean> wxLogin(@FieldMap Map<String, Object> params);

    /**
     * 微信登录接口
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/wxLogin2.api")
    Observable<LoginBean> wxLogin2(@FieldMap Map<String, Object> params);

    /**
     * 微信登录接口
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/wxLogin4InviteCode.api")
    Observable<LoginBean> wxLogin4InviteCode(@FieldMap Map<String, Object> params);
    /**
     * 新用户登录注册
     * @param params
     * @return
     */
    @GET("user/login.api")
    Observable<LoginBean> login(@QueryMap Map<String, Object> params);

    /**
     * Returns the same LoginBean type as login, the three wxLogin variants and updateWxHeadImg, so
     * one response shape serves both signing in and reading the current user.
     */
    @GET("user/info.api")
    Observable<LoginBean> info(@QueryMap Map<String, Object> params);

    //更新用户头像
    @FormUrlEncoded
    @POST("user/updateWxHeadImg.api")
    Observable<LoginBean> updateWxHeadImg(@FieldMap Map<String, Object> params);

    /**
     * Calls a different path and bean from getUpgradeIns further down, which uses
     * user/getUpgradeIns.api and JoinUpgradeInsBean; the two are not interchangeable.
     */
    @GET("user/upgradeIns.api")
    Observable<UpgradeInsBean> upgradeIns(@QueryMap Map<String, Object> params);

    /**
     * 好友等级
     */
    @GET("user/getFriendLevel.api")
    Observable<FriendLevel> getFriendLevel(@QueryMap Map<String, Object> params
            , @Query("mobile") String[] mobile);

    /**
     * 好友等级
     */
    @FormUrlEncoded
    @POST("friend/status")
    Observable<FriendLevel> getFriendStatus(@FieldMap Map<String, Object> params);

    /**
     * 获取导购页信息
     */
    @GET("getPartnerIcon.api")
    Observable<VoucherGuideBean> getPartnerIcon(@QueryMap Map<String, Object> params);

    /**
     * 获取服务协议信息
     */
    @GET("aboutUs.api")
    Observable<AboutBean> aboutUs(@Query("token") String token,@Query("partnerId") String partnerId);

    @GET("aboutLk.api")
    Observable<AboutBean> aboutLK(@QueryMap Map<String, Object> params);

    /**
     * Plain GET; everything the server needs, token included, must be in the map.
     */
    @GET("partnerEquity.api")
    Observable<LK_PartnerEquityBean> partnerEquity(@QueryMap Map<String, Object> params);

    @GET("rewardRule.api")
    Observable<LK_RewardRuleBean> rewardRule(@Query("token") String token,@Query("partnerId") String partnerId);

    /**
     * Sends only the st parameter, with no token or partnerId, so this call is not tied to a
     * signed-in user on the client side.
     */
    @GET("getOrderNotice.api")
    Observable<LK_SearchNotchBean> getOrderNotice(@Query("st") String st);

    /**
     * Plain GET whose map entries become query parameters; the response decodes into
     * LK_PlayNoticeBean.
     */
    @GET("playNotice.api")
    Observable<LK_PlayNoticeBean> playNotice(@QueryMap Map<String, Object> params);

    /**
     * Plain GET returning RankingBean; paging or filter values, if any, travel in the map.
     */
    @GET("ranking.api")
    Observable<RankingBean> ranking(@QueryMap Map<String, Object> params);

    //首页三级
    @FormUrlEncoded
    @POST("goods/list2.api")
    Observable<HomePageBean> goodList2(@FieldMap Map<String, Object> params);

    //视频商品列表
    @FormUrlEncoded
    @POST("goods/list2.api")
    Observable<LoveGoodsBean> videoGoodList(@FieldMap Map<String, Object> params);

    //搜索页  搜索接口
    @FormUrlEncoded
    @POST("goods/search.api")
    Observable<HomePageBean> goodSearch(@FieldMap Map<String, Object> params);

    //京东商品相关数据
    @FormUrlEncoded
    @POST("r/find")
    Observable<HomePageBean> goodsJD(@FieldMap Map<String, Object> params);

    //首页 接口
    @GET("index.api")
    Observable<HomePageBean> homePage(@QueryMap Map<String, Object> params);

    //大图用户列表
    @GET("media/videoList.api")
    Observable<VideoTutorialsBean> getVideoList(@QueryMap Map<String, Object> params);

    //大图用户播放记录
    @GET("media/doClick.api")
    Observable<BaseBean> getPalyCount(@QueryMap Map<String, Object> params);

    /**
     * 更改海报模板选择
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("user/saveShareTemp.api")
    Observable<BaseBean> saveShapeTemple(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getShareText.api")
    Observable<ShareTextBean> shareText(@FieldMap Map<String, Object> params);

    //分享商品
    @FormUrlEncoded
    @POST("goods/shareGoods.api")
    Observable<LK_ShareGoodsBean> shareGoods(@FieldMap Map<String, Object> params);

    /**
     * Same request form and the same LK_ShareGoodsBean result as shareGoods above, but on the
     * goods/shareGoodsNew.api path. Which one runs depends only on the method the caller picks.
     */
    @FormUrlEncoded
    @POST("goods/shareGoodsNew.api")
    Observable<LK_ShareGoodsBean> shareGoodsNew(@FieldMap Map<String, Object> params);


    /**
     * 模糊查询 返利周品牌的接口
     *
     * @param params
     * @return
     */
    @GET("goods/categoryList.api")
    Observable<SortBean> categoryList(@QueryMap Map<String, Object> params);

    /**
     * Decodes into LK_HomePageBean, not the HomePageBean that homePage and the goods list calls
     * use, so the two results cannot be passed to the same handlers.
     */
    @GET("found.api")
    Observable<LK_HomePageBean> found(@QueryMap Map<String, Object> params);

    /**
     * GET user/my.api; the map's entries are the whole query string.
     */
    @GET("user/my.api")
    Observable<MYBean> my(@QueryMap Map<String, Object> params);

    /**
     * income and indent below hit the same user/income.api path; Retrofit decodes the same kind of
     * response into LK_IncomeBean here and into IncomeBean there.
     */
    @GET("user/income.api")
    Observable<LK_IncomeBean> income(@QueryMap Map<String, Object> params);

    /**
     * Same endpoint as income, read as IncomeBean; each subscription sends its own request, so
     * using both fetches the data twice.
     */
    @GET("user/income.api")
    Observable<IncomeBean> indent(@QueryMap Map<String, Object> params);

    /**
     * GET returning PromoCodeBean; no body, all parameters in the URL.
     */
    @GET("user/promoCode.api")
    Observable<PromoCodeBean> promoCode(@QueryMap Map<String, Object> params);

    /**
     * Returns CkPromoBean; the map supplies every query parameter.
     */
    @GET("user/ckPromo.api")
    Observable<CkPromoBean> getCkPromo(@QueryMap Map<String, Object> params);

    /**
     * 添加验证是否能点分享购买按钮
     *
     * @return
     */
    @GET("goods/couponCheck.api")
    Observable<IfShowCouponBtnBean> getShowCouponBtn(@QueryMap Map<String, Object> params);

    /**
     * 获取商品详情页的店铺信息（名称，图标）
     *
     * @return
     */
    @GET("goods/detail.api")
    Observable<GoodsDetailShopInfoBean> getGoodsDetailShopInfo(@QueryMap Map<String, Object> params);

    /**
     * 京东链接
     *
     * @return
     */
    @GET("goods/link")
    Observable<JDUrlBean> itemJinDonLine(@QueryMap Map<String, Object> params);

    /**
     * 通过商品ID获取商品标题
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/getGoodsNameById.api")
    Observable<GoodsNameBean> getGoodsName(@FieldMap Map<String, Object> params);

    /**
     * 校验验证码
     *
     * @param params
     * @return
     */

    @GET("user/chkCode.api")
    Observable<BaseBean> chkCode(@QueryMap Map<String, Object> params);

    //获取消息提示
    @GET("user/countNoReadMsg.api")
    Observable<CountNoReadMsgBean> countNoReadMsg(@QueryMap Map<String, Object> params);

    /**
     * GET user/fmsg.api decoded into FmsgBean.
     */
    @GET("user/fmsg.api")
    Observable<FmsgBean> fmsg(@QueryMap Map<String, Object> params);

    /**
     * 操作 提现申请提现接口
     *
     * @param params
     * @return
     */

    @GET("user/wd.api")
    Observable<LK_ResultBean> wd(@QueryMap Map<String, Object> params);

    /**
     * 操作 使用提现接口
     *
     * @param params
     * @return
     */

    @GET("user/wdPdd.api")
    Observable<LK_ResultBean> pddwdPdd(@QueryMap Map<String, Object> params);

    /**
     * 操作 消费者提现接口
     *
     * @param params
     * @return
     */

    @GET("user/wdConsume.api")
    Observable<LK_ResultBean> wdConsumeapi(@QueryMap Map<String, Object> params);

    /**
     * 钱包详情接口
     *
     * @param params
     * @return
     */

    @GET("user/walletDetail.api")
    Observable<WalletBeen> consumptionBean(@QueryMap Map<String, Object> params);


    /**
     * 我的消费佣金接口
     *
     * @param params
     * @return
     */
    @GET("user/myConsumeCommission.api")
    Observable<LK_ConsumeCommissionBean> consumeCommissionBean(@QueryMap Map<String, Object> params);

    //系统消息
    @GET("user/sysMsg.api")
    Observable<SysMsgBean> sysMsg(@QueryMap Map<String, Object> params);

    /**
     * Shares goods/detail.api with getGoodsDetailShopInfo; the same response is read into
     * DetailBean here and into GoodsDetailShopInfoBean there.
     */
    @GET("goods/detail.api")
    Observable<DetailBean> detail(@QueryMap Map<String, Object> params
    );

    /**
     * 获取轮播列表的接口
     *
     * @param params
     * @return
     */
    @GET("goods/detail2.api")
    Observable<LK_Detail2Bean> detail2(@QueryMap Map<String, Object> params);

    //购买商品
    @FormUrlEncoded
    @POST("goods/buy.api")
    Observable<BuyBean> buy(@FieldMap Map<String, Object> params);

    /**
     * Only the path in the annotation reaches the server; the Java method name has no part in the
     * request, so renaming the method does not change the endpoint.
     */
    @GET("goods/jiyouojia.api")
    Observable<LoveGoodsBean> jiYouJia(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("goods/queryRebate.api")
    Observable<LoveGoodsBean> queryRebate(@Field("key") String key, @Field("st") String st, @Field("sortType") String sortType);

    /**
     * walletRecord, walletRecord2 and getOperatorWalletRecord all decode into WalletRecordBean
     * while calling three different paths.
     */
    @GET("user/walletRecord.api")
    Observable<WalletRecordBean> walletRecord(@QueryMap Map<String, Object> params);

    /**
     * Same bean as walletRecord but calls user/walletRecord2.api.
     */
    @GET("user/walletRecord2.api")
    Observable<WalletRecordBean> walletRecord2(@QueryMap Map<String, Object> params);

    /**
     * Like several other paths here it has no .api suffix; Retrofit sends each path exactly as
     * written, relative to the base URL.
     */
    @GET("goods/share")
    Observable<JdongShareBean> jdongShare(@QueryMap Map<String, Object> params);

    /**
     * goods/list3.api decoded into LoveGoodsBean, like list4, list5, list6 and jiYouJia, so one
     * adapter shape can render any of them.
     */
    @GET("goods/list3.api")
    Observable<LoveGoodsBean> officialRecommendation(@QueryMap Map<String, Object> params);

    /**
     * 绑定淘宝接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/updateTb.api")
    Observable<LK_StarupImgBean> updateTb(@FieldMap Map<String, Object> params);

    /**
     * Form POST like updateTb; both return LK_StarupImgBean, the same type the multipart upload
     * calls return.
     */
    @FormUrlEncoded
    @POST("user/updateAli.api")
    Observable<LK_StarupImgBean> updateAli(@FieldMap Map<String, Object> params);


    /**
     * Form POST with the parameters in the body, while team below reads user/teamReward.api with
     * GET.
     */
    @FormUrlEncoded
    @POST("user/teamPeople.api")
    Observable<TeamPeopleBean> teamPeople(@FieldMap Map<String, Object> params);

    /**
     * GET whose result decodes into LK_TeamBean.
     */
    @GET("user/teamReward.api")
    Observable<LK_TeamBean> team(@QueryMap Map<String, Object> params);

    /**
     * GET user/getHelpList.api; getHelpTab and getHelpById cover the same area with their own
     * beans.
     */
    @GET("user/getHelpList.api")
    Observable<HelpListBean> getHelpList(@QueryMap Map<String, Object> params);


    /**
     * GET returning ServiceBean; all inputs come from the map.
     */
    @GET("user/getKfInfo.api")
    Observable<ServiceBean> getKfInfo(@QueryMap Map<String, Object> params);

    /**
     * Although it saves a record on the server, this is a GET, so every parameter travels in the
     * URL query string.
     */
    @GET("wd/saveCrWithdrawal.api")
    Observable<InterestBean> interestWithDraw(@QueryMap Map<String, Object> params);

    /**
     * getWdCheck, getWdConsumeCheck and wdConsumeCheckOther all return CheckWalletBean from
     * separate paths.
     */
    @GET("user/wdCheck.api")
    Observable<CheckWalletBean> getWdCheck(@QueryMap Map<String, Object> params);


    /**
     * GET on the baiChuan/ path prefix, decoded into TaobaoRuleBean.
     */
    @GET("baiChuan/getBaiChuan.api")
    Observable<TaobaoRuleBean> getTaobaoRule(@QueryMap Map<String, Object> params);

    /**
     * goods/list4.api, fetched with GET like list5; list6 below switches to a form POST.
     */
    @GET("goods/list4.api")
    Observable<LoveGoodsBean> secondsKill(@QueryMap Map<String, Object> params);

    /**
     * GET goods/list5.api into LoveGoodsBean.
     */
    @GET("goods/list5.api")
    Observable<LoveGoodsBean> list5(@QueryMap Map<String, Object> params);

    /**
     * Unlike list4 and list5, this sends its parameters as a form body, so the map entries never
     * show up in the URL.
     */
    @FormUrlEncoded
    @POST("goods/list6.api")
    Observable<LoveGoodsBean> list6(@FieldMap Map<String, Object> params);

    /**
     * GET liveIndex.api decoded into LiveUbdexBean.
     */
    @GET("liveIndex.api")
    Observable<LiveUbdexBean> liveIndex(@QueryMap Map<String, Object> params);

    /**
     * Returns HomePageBean, the same type used by homePage, goodSearch and the other goods list
     * calls.
     */
    @GET("goods/getLiveGoods.api")
    Observable<HomePageBean> liveGoods(@QueryMap Map<String, Object> params);

    /**
     * GET user/uniteGroup.api into OperatorLevelBean.
     */
    @GET("user/uniteGroup.api")
    Observable<OperatorLevelBean> getOperatorLevelList(@QueryMap Map<String, Object> params);

    /**
     * Decodes into WalletRecordBean, the same type as walletRecord, although it calls
     * user/mybill.api.
     */
    @GET("user/mybill.api")
    Observable<WalletRecordBean> getOperatorWalletRecord(@QueryMap Map<String, Object> params);

    /**
     * Returns CheckWalletBean like getWdCheck, on the consume-specific path.
     */
    @GET("user/wdConsumeCheck.api")
    Observable<CheckWalletBean> getWdConsumeCheck(@QueryMap Map<String, Object> params);

    /**
     * Third CheckWalletBean check, on user/wdConsumeCheckOther.api.
     */
    @GET("user/wdConsumeCheckOther.api")
    Observable<CheckWalletBean> wdConsumeCheckOther(@QueryMap Map<String, Object> params);

    /**
     * 小程序分享海报
     *
     * @param params
     * @return
     */
    @GET("sharePaper/getSettings.api")
    Observable<MosaicPosterBean> getMiniGoodsPoster(@QueryMap Map<String, Object> params);

    /**
     * 好友等级消息数量
     *
     * @param params
     * @return
     */
    @GET("friend/tip")
    Observable<MsgTipBean> getMsgTip(@QueryMap Map<String, Object> params);

    /**
     * 官方推荐 获取商品分类标题
     *
     * @param params
     * @return
     */
    @GET("category/get.api")
    Observable<OfficalRecommendTitleBean> getCategoryOfOffice(@QueryMap Map<String, Object> params);

    /**
     * 官方推荐 获取分类商品列表
     *
     * @param params
     * @return
     */
    @GET("goods/listByCategory.api")
    Observable<OfficalRecommendGoodsBean> getOfficalGoodsList(@QueryMap Map<String, Object> params);

    /**
     * 官方推荐 获取微信采集链接
     *
     * @param params
     * @return
     */
    @GET("officialShare/saveShareInfo.api")
    Observable<OfficalRecommendWebShareBean> getWebShareGoodsLink(@QueryMap Map<String, Object> params);

    /**
     * 官方推荐 获取分享文案
     *
     * @param params
     * @return
     */
    @GET("shareWebContent.api")
    Observable<OfficalRecommendWebShareBean> getWebShareShareContent(@QueryMap Map<String, Object> params);

    /**
     * 付费自动购买弹框
     *
     * @return
     */
    @GET("alipay/payDes.api")
    Observable<LK_PayDesBean> payDes(@Query("token") String token,@Query("partnerId") String partnerId);

    /**
     * 升级/续费获取支付宝支付信息
     *
     * @param params 登录后获取
     * @return
     */
    @GET("alipay/getPayInfo.api")
    Observable<LK_PayInfoBean> payInfo(@QueryMap Map<String, Object> params);

    /**
     * 升级/续费获取支付宝支付信息
     *
     * @param params 登录后获取
     * @return
     */
    @GET("alipay/getPayInfo.api")
    Observable<LK_PayInfoBean> payInfo2(@QueryMap Map<String, Object> params);

    /**
     * 下载apk接口
     *
     * @param url
     * @return
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadLatestFeature(@Url String url);

    /**
     * 下载apk接口
     *
     * @param pathUrl
     */
    @GET
    Call<ResponseBody> downLoadApkFile(@Url String pathUrl);

    /**
     * 验证码登录接口
     *
     * @param params
     * @return
     */
    @GET("user/sendCode4Login.api")
    Observable<BobileInviteCodeBean> sendCode4Login(@QueryMap Map<String, Object> params);

    /**
     * 商品动态获取
     *
     * @return
     */
    @GET
    Observable<LoveGoodsBean> reqDynamicGoodsList(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 保存提现订单
     *
     * @return
     */
    @GET("wdOtherWithdraw.api")
    Observable<LK_ResultBean> getWphWithDraw(@QueryMap Map<String, Object> params);

    /**
     * 获取消费者佣金期限和收益
     *
     * @param params
     * @return
     */
    @GET("user/walletNewDetail.api")
    Observable<ConsumerCommissonBean> getConsumerCommisson(@QueryMap Map<String, Object> params);

    /**
     * 拼多多获取佣金记录
     *
     * @param params
     * @return
     */
    @GET("user/pddWalletDetail.api")
    Observable<NewsConsumerCommissonBean> getPddConsumerCommisson(@QueryMap Map<String, Object> params);

    /**
     * 京东获取佣金记录
     *
     * @param params
     * @return
     */
    @GET("r/jdorder/stats")
    Observable<NewsConsumerCommissonBean> getJdConsumerCommisson(@QueryMap Map<String, Object> params);

    /**
     * 京东获取佣金记录订单详情
     *
     * @param params
     * @return
     */
    @GET("r/jdorder/find")
    Observable<IncomeBean> getJdOrderDetails(@QueryMap Map<String, Object> params);

    /**
     * 获取其他的钱包佣金记录
     *
     * @param params
     * @return
     */
    @GET("user/walletOtherDetail.api")
    Observable<NewsConsumerCommissonBean> getWalletOtherConsumerCommisson(@QueryMap Map<String, Object> params);

    /**
     * 玩赚tab 京东佣金
     * @param params
     * @return
     */
    @GET("partnerInfo.api")
    Observable<JdTabCommissionBean> getJdTabCommissionData(@QueryMap Map<String, Object> params);

    /**
     * 获取头条商品
     *
     * @param params
     * @return
     */
    @GET("goods/getTouTiaoGoods.api")
    Observable<HomeHeadGoods> getHomeHeadGoods(@QueryMap Map<String, Object> params);

    /**
     *免单 名单列表
     * @return
     */
    @GET("free/orderPraiseList.api")
    Observable<FreeBillNameListBean> getNameList(@QueryMap Map<String, Object> params);

    /**
     * 免单名单列表（新）
     * @param params
     * @return
     */
    @GET("free/orderPraiseList.api")
    Observable<FreeBillNameListBean2> getNameList2(@QueryMap Map<String, Object> params);


    /**
     * 获取首页模块对应分类的商品
     *
     * @param params
     * @return
     */
    @GET("getModuleCategoryInfoRole.api")
    Observable<HomeContentBean> getHomeClaThemeList(@QueryMap Map<String, Object> params);


    /**
     * 获取实名认证信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/getUserAuthInfo.api")
    Observable<RealNameUserInfo> getRealNameApprove(@FieldMap Map<String, Object> params);
    /**
     * 实名认证
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/userAuth.api")
    Observable<BaseBean> sendRealNameApprove(@FieldMap Map<String, Object> params);

    /**
     * GET getShareTemple.api into BeautifulTemplateBean.
     */
    @GET("getShareTemple.api")
    Observable<BeautifulTemplateBean> getShareTemple(@QueryMap Map<String, Object> params);

    /**
     * 首页 接口
     * @param params
     * @return
     */
    @GET("getModuleNavCateInfoRole.api")
    Observable<MainTabBean> getMainTabList(@QueryMap Map<String, Object> params);

    /**
     * 获取返利周头条轮播
     * @param increased_bean
     * @return
     */

    @GET("getTbTouTiaoList.api")
    Observable<TaoBaoHeadlinsRsp> getTaoBaoHeadlins(@QueryMap Map<String,Object> increased_bean);

    /**
     * 京东二级分类分页
     * @param params
     * @return
     */
    @GET("jd/getCategory")
    Observable<WPHSortBean> requestJDGoodsSort(@QueryMap Map<String, Object> params);



    /**
     * 淘宝授权升级
     * @param params
     * @return
     */
    @GET("proxy/saveTbUpgrade.api")
    Observable<RequestTbAuthortionBean> saveTbUpgrade(@QueryMap Map<String, Object> params);

    /**
     * The wph/ calls reuse shared beans: goods come back as HomePageBean, categories as
     * WPHSortBean and orders as NewsConsumerCommissonBean.
     */
    @GET("wph/goods/list")
    Observable<HomePageBean> getWPHGoodsList(@QueryMap Map<String, Object> params);

    /**
     * Decodes into WPHSortBean, which requestJDGoodsSort and requestJDDetail also use.
     */
    @GET("wph/goods/catagory")
    Observable<WPHSortBean> getWPHGoodsSort(@QueryMap Map<String, Object> params);

    /**
     * GET wph/order/find; the result has the same type as the other commission record calls.
     */
    @GET("wph/order/find")
    Observable<NewsConsumerCommissonBean> getWPHOrderList(@QueryMap Map<String, Object> params);

    /**
     * 京东详情
     * @param params
     * @return
     */
    @GET("goods/goodsDetail")
    Observable<WPHSortBean> requestJDDetail(@QueryMap Map<String, Object> params);

    /**
     * 京东优惠券校验
     * @param params
     * @return
     */
    @GET("goods/jdCouponCheck")
    Observable<IfShowCouponBtnBean> requestJDCoupon(@QueryMap Map<String, Object> params);

    /**
     * 获取商品弹框文案
     * @param params
     * @return
     */
    @GET("goodsText/templateGet")
    Observable<CommandBeen> getCommandRule(@QueryMap Map<String, Object> params);

    /**
     * 解析弹框
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goodsText/parse")
    Observable<CommandContentBean> uploadingCmdText(@FieldMap Map<String, Object> params);

    /**
     * GET couponMaony.api into LK_CouponMaonyBean.
     */
    @GET("couponMaony.api")
    Observable<LK_CouponMaonyBean> couponMaony(@QueryMap Map<String, Object> params);

    //获取商品圈子
    @GET("Items/current")
    Observable<GoodsCircleBean> getGoodsCircleList(@QueryMap Map<String, Object> params);

    //update数字
    @GET("Items/{id}/increment")
    Observable<BaseBean> updateGoodsCircleShareCount(@Path("id") String id, @QueryMap Map<String, Object> params);


    //获取生活圈子
    @GET("Lifes/current")
    Observable<GoodsCircleBean> getLifeCircleList(@QueryMap Map<String, Object> params);


    //update数字
    @GET("Lifes/{id}/increment")
    Observable<BaseBean> updateLifeCircleShareCount(@Path("id") String id, @QueryMap Map<String, Object> params);


   // 拼多多

    /**
     * 获取商品分类
     * @param params
     * @return
     */
    @GET("pdd/goods/catlist")
    Observable<PddGoodsCatListBean> getPddGoodsCatList(@QueryMap Map<String, Object> params);

    /**
     * 获取pid
     * @param params
     * @return
     */
    @GET("user/getPddInfo.api")
    Observable<PddPidBean> getPddInfo(@QueryMap Map<String, Object> params);


    /**
     * 获取商品列表
     * @param params
     * @return
     */
    @GET("pdd/goods/list")
    Observable<HomePageBean> getPddGoodsList(@QueryMap Map<String, Object> params);

    /**
     * 获取商品详情
     * @param params
     * @return
     */
    @GET("pdd/goods/detail")
    Observable<PddDetailPageImageBean> getGoodsImagePdd(@QueryMap Map<String, Object> params);

    /**
     * 搜索商品
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("pdd/goods/search")
    Observable<HomePageBean> getGoodsPddSearch(@FieldMap Map<String, Object> params);

    /**
     * 获取拼多多小码
     * @param params
     * @return
     */
    @GET("user/getMinImgCheck.api")
    Observable<PddMiniCodeBean> getMinImgCheck(@QueryMap Map<String, Object> params);

    /**
     * Same PddMiniCodeBean result as getMinImgCheck but on user/getMinImgByGoodsId.api; the map
     * holds whatever identifies the goods.
     */
    @GET("user/getMinImgByGoodsId.api")
    Observable<PddMiniCodeBean> getMinImgByGoodsId(@QueryMap Map<String, Object> params);

    /**
     * 拼多多订单详情
     * @param params
     * @return
     */
    @GET("user/pddOrder.api")
    Observable<IncomeBean> getPddOrderDetail(@QueryMap Map<String, Object> params);

    /**
     * 免单
     * @param params
     * @return
     */
    @GET("free/list.api")
    Observable<FreeBillPlaceBean> getFreeBillPlaceList(@QueryMap Map<String, Object> params);

    /**
     * The free/ calls share no base parameters in code; each caller must build its full map.
     */
    @GET("free/getFreeRole.api")
    Observable<FreeBillRuleBean> getFreeBillRule(@QueryMap Map<String, Object> params);

    /**
     * GET returning FreePosterBean, the same type getSharePoster returns.
     */
    @GET("free/getFreePoster.api")
    Observable<FreePosterBean> getFreeBillPoster(@QueryMap Map<String, Object> params);

    /**
     * Decodes into FreeBillDetailBean2.
     */
    @GET("free/getGoodsFreeInfo.api")
    Observable<FreeBillDetailBean2> getFreeBillDetail(@QueryMap Map<String, Object> params);

    /**
     * Form POST; the map goes into the request body.
     */
    @FormUrlEncoded
    @POST("free/setNotice.api")
    Observable<FreeBillDetailNNoticeBean> sendFreeBillRemind(@FieldMap Map<String, Object> params);

    /**
     * GET free/praise.api into FreeBillHelpFraiendBean.
     */
    @GET("free/praise.api")
    Observable<FreeBillHelpFraiendBean> getHelpFriends(@QueryMap Map<String, Object> params);

    /**
     * GET returning MyFreeBillBean.
     */
    @GET("free/freeOrderList.api")
    Observable<MyFreeBillBean> getMyFreeBillList(@QueryMap Map<String, Object> params);

    /**
     * Form POST on free/updateOrderNo.api that returns only the BaseBean status.
     */
    @FormUrlEncoded
    @POST("free/updateOrderNo.api")
    Observable<BaseBean> commitMyFreeBillNumBer(@FieldMap Map<String, Object> params);


    /**
     * The cr/user/ calls from here to getGive form one group; every one is a GET except
     * taoBaoBind, which posts a form.
     */
    @GET("cr/user/info.api")
    Observable<SuperWalletMoneyBean> getSuperWalletMoney(@QueryMap Map<String, Object> params);

    /**
     * GET cr/user/orderList.api into TaobaoOrderRsp.
     */
    @GET("cr/user/orderList.api")
    Observable<TaobaoOrderRsp> getTaobaoOrderList(@QueryMap Map<String, Object> params);

    /**
     * Shares user/walletNewDetail.api with getConsumerCommisson; the response is read into
     * NewsConsumerCommissonBean here and ConsumerCommissonBean there.
     */
    @GET("user/walletNewDetail.api")
    Observable<NewsConsumerCommissonBean> getTaobaoConsumerCommisson(@QueryMap Map<String, Object> params);

    /**
     * checkIncomeRecord, checkPrincipalRecord and requestAvailableRecord all decode into
     * EarnDetailBean from three paths.
     */
    @GET("cr/user/incomeAddRecord.api")
    Observable<EarnDetailBean> checkIncomeRecord(@QueryMap Map<String, Object> params);

    /**
     * EarnDetailBean from cr/user/principalRecord.api.
     */
    @GET("cr/user/principalRecord.api")
    Observable<EarnDetailBean> checkPrincipalRecord(@QueryMap Map<String, Object> params);

    /**
     * EarnDetailBean from cr/user/incomeRecord.api.
     */
    @GET("cr/user/incomeRecord.api")
    Observable<EarnDetailBean> requestAvailableRecord(@QueryMap Map<String, Object> params);

    /**
     * GET returning SevenEarnBean.
     */
    @GET("cr/user/seven.api")
    Observable<SevenEarnBean> getSevenEarn(@QueryMap Map<String, Object> params);

    /**
     * GET returning TaoBaoBindBean.
     */
    @GET("cr/user/ifBindTb.api")
    Observable<TaoBaoBindBean> getBindTb(@QueryMap Map<String, Object> params);

    /**
     * Saves an order with a GET, so its parameters are in the URL rather than a body.
     */
    @GET("cr/user/fillOrder.api")
    Observable<SaveOrderBean> saveTaobaoOrder(@QueryMap Map<String, Object> params);

    /**
     * taoBaoAccredit and taoBaoBind both return TaoBaoAccreditBean; this one is a GET and
     * taoBaoBind below a form POST.
     */
    @GET("cr/user/tblogin.api")
    Observable<TaoBaoAccreditBean> taoBaoAccredit(@QueryMap Map<String, Object> params);

    /**
     * Form POST; its fields are URL-encoded into the body.
     */
    @FormUrlEncoded
    @POST("cr/user/bindTbAuth.api")
    Observable<TaoBaoAccreditBean> taoBaoBind(@FieldMap Map<String, Object> params);

    /**
     * GET cr/user/getGive.api into GiveRedPackBean.
     */
    @GET("cr/user/getGive.api")
    Observable<GiveRedPackBean> getGive(@QueryMap Map<String, Object> params);

    @POST("baiChuan/saveOrderNo.api")
    Observable<BaseBean> sendTaobaoOrder(@QueryMap Map<String, Object> params);

    /**
     * 获取微信分享二维码和链接
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/getShareGoodsEwmText.api")
    Observable<ShareGoodsEwmTextBeen> getShareGoodsEwmText(@FieldMap Map<String, Object> params);

    /**
     * 获取分享海报样式
     * @param params
     * @return
     */
    @GET("goods/getShareGoodsPosterList.api")
    Observable<OfficalRecommendStringBean> getShareGoodsPosterList(@QueryMap Map<String, Object> params);

    /**
     * 获取商品海报
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("goods/getShareGoodsPoster.api")
    Observable<FreePosterBean> getSharePoster(@FieldMap Map<String, Object> params);
    /**
     * 获取商品小程序码、口令
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("lk/officialShare/getMinImg")
    Observable<ShareGoodsEwmTextBeen> getGoodsMiniImg(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<ShareGoodsEwmTextBeen> getGoodsMiniImg(@Url String url,@FieldMap Map<String, Object> params);
    /**
     * 分享预览
     * @param params
     * @return
     */
    @GET("user/sharePreview.api")
    Observable<SharePreviewBean> getSharePreview(@QueryMap Map<String, Object> params);

    /**
     * 获取消息
     * @param params
     * @return
     */
    @GET("message.api")
    Observable<MessageBean> message(@QueryMap Map<String, Object> params);

    /**
     * 获取新用户消息
     * @param params
     * @return
     */
    @GET("user/newUserMsg.api")
    Observable<NewsUserMsgBean> newsUserMsg(@QueryMap Map<String, Object> params);

    /**
     * 获取分享状态
     * @param params
     * @return
     */
    @GET("sharePaper/getApiStatus.api")
    Observable<ShareStatusBean> getShareStatusBean(@QueryMap Map<String, Object> params);

    /**
     * 获取分享模版
     * @param
     * @return
     */
    @GET("user/stIns.api")
    Observable<ShapeTempBean> getShareTemplateDescribe(@QueryMap Map<String, Object> params);

    /**
     * 获取拼多多推广信息
     * @param params
     * @return
     */
    @GET("share/pddPromotionMade")
    Observable<PddPromotionMadeBean> getPddPromotionMade(@QueryMap Map<String, Object> params);
    /**
     * 查询升级状态
     * @param params
     * @return
     */
    @GET("user/ckUserRole.api")
    Observable<LK_CkUserRoleBean> getCheckGrade(@QueryMap Map<String, Object> params);

    /**
     * GET free/getBuyUrl.api into FreeBillBuyBean.
     */
    @GET("free/getBuyUrl.api")
    Observable<FreeBillBuyBean> getBuyUrl(@QueryMap Map<String, Object> params);

    /**
     * Different from upgradeIns above; this path returns JoinUpgradeInsBean.
     */
    @GET("user/getUpgradeIns.api")
    Observable<JoinUpgradeInsBean> getUpgradeIns(@QueryMap Map<String, Object> params);

    @Multipart
    @POST("user/updateWxEwm.api")
    Observable<LK_StarupImgBean> updateWxEwm(@QueryMap Map<String,Object> map, @Part MultipartBody.Part body);

    /**
     * Same multipart form as updateWxEwm, sent to user/updateHeadImg.api.
     */
    @Multipart
    @POST("user/updateHeadImg.api")
    Observable<LK_StarupImgBean> updateHeadImg(@QueryMap Map<String,Object> map, @Part MultipartBody.Part body);

    /**
     * GET that changes proxy state on the server and returns only a BaseBean status.
     */
    @GET("user/updateUserProxyByPromoCode.api")
    Observable<BaseBean> userProxyByPromoCode (@QueryMap Map<String,Object> params);

    /**
     * GET user/getHelpType.api into HelpTabBean.
     */
    @GET("user/getHelpType.api")
    Observable<HelpTabBean>getHelpTab(@QueryMap Map<String,Object> params);

    /**
     * GET returning one HelpDetailsBean; the map must identify the entry.
     */
    @GET("user/getHelpById.api")
    Observable<HelpDetailsBean>getHelpById(@QueryMap Map<String,Object> params);

    /**
     * GET feedback/getQuests.api into FeedBackQuestsBean.
     */
    @GET("feedback/getQuests.api")
    Observable<FeedBackQuestsBean>feedBackQuests(@QueryMap Map<String,Object> params);

    /**
     * POST with no body parameter: token and content go into the query string and the body is
     * empty, so the feedback text is URL-encoded into the URL. A null content is dropped from the
     * URL.
     */
    @POST("feedback/save.api")
    Observable<BaseBean>feedBackSave(@Query("token")String token,@Query("content")String content);

    /**
     * GET user/posters.api into PostersBean.
     */
    @GET("user/posters.api")
    Observable<PostersBean> posters(@QueryMap Map<String,Object> params);

    /**
     * GET user/rewardMsg.api into RewardMsgBean.
     */
    @GET("user/rewardMsg.api")
    Observable<RewardMsgBean>rewardMsg(@QueryMap Map<String,Object> params);

    /**
     * reqGoodList2 overload that posts the same form to any URL; a relative url resolves against
     * the base URL. goodList2 and the fixed-path overload below both call goods/list2.api.
     */
    @FormUrlEncoded
    @POST
    Observable<HomePageBean> reqGoodList2(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Same request and response as goodList2; both methods exist side by side and neither calls
     * the other.
     */
    @FormUrlEncoded
    @POST("goods/list2.api")
    Observable<HomePageBean> reqGoodList2(@FieldMap Map<String, Object> params);

    @GET("starupImg.api")
    Observable<LK_StartUpWebBean> starupImg(@Query("token") String token,@Query("partnerId") String partnerId);

    /**
     * GET user/getWdBy.api into WayWithdrawal.
     */
    @GET("user/getWdBy.api")
    Observable<WayWithdrawal> getWayOfWithdrawal(@QueryMap Map<String, Object> params);

    /**
     * GET getHotWords.api into LK_HotWordsBean.
     */
    @GET("getHotWords.api")
    Observable<LK_HotWordsBean> HotWords(@QueryMap Map<String, Object> params);

    /**
     * Like saveTbUpgrade, it saves an upgrade through a GET on the proxy/ path.
     */
    @GET("proxy/saveFreeUpgrade.api")
    Observable<SaveFreeUpgradeBean> saveFreeUpgrade(@QueryMap Map<String, Object> params);

    /**
     * A GET on saveNewShareTemp.api, distinct from saveShapeTemple, which posts a form to
     * user/saveShareTemp.api.
     */
    @GET("saveNewShareTemp.api")
    Observable<BaseBean> saveShareTemple(@QueryMap Map<String, Object> params);

    /**
     * GET free/saveOrder.api; the caller receives only a BaseBean status.
     */
    @GET("free/saveOrder.api")
    Observable<BaseBean> openGroupPurchase(@QueryMap Map<String, Object> params);

    //申请代理
    @FormUrlEncoded
    @POST("apply/proxy.api")
    Observable<BaseBean> getProxy(@FieldMap Map<String, Object> params);

    /**
     * GET apply/proxyApplyStatus.api, queried separately after getProxy posts the application
     * form.
     */
    @GET("apply/proxyApplyStatus.api")
    Observable<ProxyApplyStatusBean> getProxyApplyStatus(@QueryMap Map<String, Object> params);

    /**
     * GET user/getProxyPooster.api into ProxyPoosterBean.
     */
    @GET("user/getProxyPooster.api")
    Observable<ProxyPoosterBean> getProxyPooster(@QueryMap Map<String, Object> params);
}
