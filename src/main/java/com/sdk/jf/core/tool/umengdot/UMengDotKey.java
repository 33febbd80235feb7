/*
 * Holds the Umeng event codes that callers pass as the code argument of the UMengEvent methods,
 * grouped by app section as the Chinese block comments mark. Each constant is a compile-time
 * String, so its value, not its name, is what reaches the analytics reports; changing a value
 * starts a new event series there. UMengDotKey.ROLE is the code that onEventRoleTitle(context,
 * title) logs every page view under. It is an event code and is not the same thing as
 * UMengName.ROLE, which is the parameter key "role".
 */
package com.sdk.jf.core.tool.umengdot;

/**
 * DOT_AAA12 is set to UMengDotKey.DOT_AP7, which is declared further down. The class-qualified
 * name makes that forward reference legal, and because DOT_AP7 is a constant, its value "AP7" is
 * inlined, so both names report one and the same event code. Some labels repeat across codes, such
 * as 任务详情 on DOT_AG4 and DOT_AI4, or 加入购物车 on DOT_O13 and DOT_Y3. Their values differ, so they
 * stay separate events in the reports.
 */
public class UMengDotKey {

    /**
     * 基础类--------------------------
     */
    //切换用户角色
    public static final String DOT_041 = "041";

    /**
     * 我的--------------------------
     */
    //发现
    public static final String DOT_A11 = "A11";
    //我的社区
    public static final String DOT_A12 = "A12";
    //图文类预览
    public static final String DOT_A13 = "A13";
    //我的草稿箱
    public static final String DOT_A21 = "A21";
    //图文创作
    public static final String DOT_A22 = "A22";
    //现金储备
    public static final String DOT_A31 = "A31";
    //收益记录
    public static final String DOT_A4 = "A4";
    //我的收藏
    public static final String DOT_AA11 = "AA11";
    //我的足迹
    public static final String DOT_AA2 = "AA2";
    //我的评论
    public static final String DOT_AA3 = "AA3";
    //地址管理
    public static final String DOT_AA4 = "AA4";
    //设置
    public static final String DOT_AAA11 = "AAA11";
    //充值/代充值
    public static final String DOT_AAA12 = UMengDotKey.DOT_AP7;
    //关于应用
    public static final String DOT_AAE11 = "AE11";
    //我的二维码
    public static final String DOT_AB11 = "AB11";
    //关注商店
    public static final String DOT_AB2 = "AB2";
    //我的代理列表
    public static final String DOT_AB3 = "AB3";
    //我要升级(点击我要升级会分为普通会员/代理立即升级)
    public static final String DOT_AC11 = "AC11";
    //普通用户升级方案
    public static final String DOT_AC2 = "AC2";
    //代理升级方案
    public static final String DOT_AC3 = "AC3";
    //邀请有礼
    public static final String DOT_AC4 = "AC4";
    //代理人数
    public static final String DOT_AD11 = "AD11";
    //共思资金
    public static final String DOT_AD2 = "AD2";
    //团队列表
    public static final String DOT_AD3 = "AD3";
    //方向任务
    public static final String DOT_AF = "AF";
    //正在进行
    public static final String DOT_AG11 = "AG11";
    //已完成
    public static final String DOT_AG12 = "AG12";
    //继续进行
    public static final String DOT_AG2 = "AG2";
    //任务模拟试流程
    public static final String DOT_AG3 = "AG3";
    //任务详情
    public static final String DOT_AG4 = "AG4";
    //选择代理商
    public static final String DOT_AG5 = "AG5";
    //智投宝
    public static final String DOT_AH = "AH";
    //领取任务
    public static final String DOT_AI11 = "AI11";
    //任务模拟流程
    public static final String DOT_AI3 = "AI3";
    //任务详情
    public static final String DOT_AI4 = "AI4";
    //创世记
    public static final String DOT_AJ11 = "AJ11";
    //签到
    public static final String DOT_AJ3 = "AJ3";
    //抵扣券
    public static final String DOT_AJ4 = "AJ4";
    //积分兑换
    public static final String DOT_AJ5 = "AJ5";
    //消息
    public static final String DOT_AK11 = "AK11";
    //通知
    public static final String DOT_AK2 = "AK2";
    //系统消息
    public static final String DOT_AK3 = "AK3";
    //订单消息
    public static final String DOT_AK4 = "AK4";
    //活动入口
    public static final String DOT_AL11 = "AL11";
    //关于我们
    public static final String DOT_AL2 = "AL2";
    //联系我们
    public static final String DOT_AM11 = "AM11";
    //IOS
    public static final String DOT_AM2 = "AM2";
    //Android
    public static final String DOT_AM3 = "AM3";
    //修改头像
    public static final String DOT_AN11 = "AN11";
    //昵称
    public static final String DOT_AO11 = "AO11";
    //性别=
    public static final String DOT_AO2 = "AO2";
    //邮箱
    public static final String DOT_AP11 = "AP11";
    //个人简介
    public static final String DOT_AP12 = "AP12";
    //我的发表
    public static final String DOT_AP2 = "AP2";
    //共享试用
    public static final String DOT_AP3 = "AP3";
    //外网商品
    public static final String DOT_AP4 = "AP4";
    //心愿清单
    public static final String DOT_AP5 = "AP5";
    //分享商品链接
    public static final String DOT_AP6 = "AP6";
    //充值
    public static final String DOT_AP7 = "AP7";

    /**
     * 购物车--------------------------
     */
    //去凑单
    public static final String DOT_D12 = "D12";
    //立即支付
    public static final String DOT_D13 = "D13";
    //支付方式界面上一步
    public static final String DOT_D14 = "D14";
    //支付方式界面下一步
    public static final String DOT_D15 = "D15";
    //分享好友一起购买按钮
    public static final String DOT_D22 = "D22";

    /**
     * 商品详情----------------------------
     */
    //选规格
    public static final String DOT_E13 = "E13";

    /**
     * 商品交易事件----------------------------
     */
    //提交流水信息
    public static final String DOT_GOOD = "GOOD";
    //订单支付
    public static final String DOT_GOOE = "GOOE";

    /**
     * 订单------------------------------
     */
    //支付方式选择界面
    public static final String DOT_J12 = "J12";

    /**
     * 分享--------------------------------------
     */
    //我的钱包
    public static final String DOT_K12 = "K12";

    /**
     * 小区---------------------------
     */
    //二级页面
    public static final String DOT_L2 = "L2";

    /**
     * 商品详情订单模块
     */
    //底部菜单立即购买
    public static final String DOT_O12 = "O12";
    //加入购物车
    public static final String DOT_O13 = "O13";
    //领取红包优惠券
    public static final String DOT_O31 = "O31";
    //选择规格加入购物车
    public static final String DOT_O32 = "O32";
    //免单商品购买
    public static final String DOT_O33 = "O33";
    //现金购买
    public static final String DOT_O34 = "O34";
    //积分购买
    public static final String DOT_O35 = "O35";
    //图文编辑
    public static final String DOT_O36 = "O36";
    //素材集合
    public static final String DOT_O37 = "O37";

    /**
     * 活动
     */
    //电子券
    public static final String DOT_P12 = "P12";
    //电子券历史
    public static final String DOT_P13 = "P13";
    //立即抽奖
    public static final String DOT_P2 = "P2";
    //免单摇一摇按钮
    public static final String DOT_P3 = "P3";

    /**
     * 本地站
     */
    //签到
    public static final String DOT_Q12 = "Q12";
    //签到活动二级页面
    public static final String DOT_Q2 = "Q2";
    //签到活动记录
    public static final String DOT_Q3 = "Q3";

    /**
     * 我要拼团
     */
    //拼团订单
    public static final String DOT_R12 = "R12";
    //二级页面
    public static final String DOT_R2 = "R2";
    //分享——赠送好友找朋友拼团
    public static final String DOT_R3 = "R3";
    //去有赞获取团购价
    public static final String DOT_R4 = "R4";
    //拼团详情页我要单独购买
    public static final String DOT_R5 = "R5";
    //拼团详情页我要拼团购买
    public static final String DOT_R6 = "R6";

    /**
     * 我要分销
     */
    //品牌馆属性进入空分销页
    public static final String DOT_S12 = "S12";
    //品牌主理人点击二级页面
    public static final String DOT_S2 = "S2";
    //个人主理人点击二级页面
    public static final String DOT_S3 = "S3";
    //免费领取品牌商品
    public static final String DOT_S4 = "S4";
    //品牌馆开店流程页
    public static final String DOT_S51 = "S51";
    //分销展示页面
    public static final String DOT_S52 = "S52";

    /**
     * 记录商品点击次数
     */
    //点击商品
    public static final String DOT_V1 = "V1";
    //动态
    public static final String DOT_V2 = "V2";

    /**
     * 群分享
     */
    //扫一扫
    public static final String DOT_W11 = "W11";
    //点击图片获取对应优惠券
    public static final String DOT_W12 = "W12";
    //点击优惠券领取按钮
    public static final String DOT_W13 = "W13";
    //点击商品发布作为好货分享集合
    public static final String DOT_W14 = "W14";
    //点击群红包分享
    public static final String DOT_W2 = "W2";
    //限时购
    public static final String DOT_W31 = "W31";
    //预售
    public static final String DOT_W32 = "W32";
    //复制链接
    public static final String DOT_W4 = "W4";
    //分享好货给群
    public static final String DOT_W5 = "W5";
    //分享到一对多好货
    public static final String DOT_W6 = "W6";
    //分享给好友一起拼团按钮
    public static final String DOT_X1 = "X1";
    //点击我要赚
    public static final String DOT_X2 = "X2";
    //点击商品参与拼团
    public static final String DOT_X3 = "X3";

    //登录
    public static final String DOT_Y1 = "Y1";
    //浏览图文
    public static final String DOT_Y2 = "Y2";
    //加入购物车
    public static final String DOT_Y3 = "Y3";

    //搜索
    public static final String DOT_Z1 = "Z1";
    //分享好货集合
    public static final String DOT_Z2 = "Z2";
    //退出登录
    public static final String DOT_Z3 = "Z3";

    //多规格选择规格进行加入购物车操作时埋点
    public static final String DOT_Z4 = "Z4";

    //此ROLE是CODE就是 首页pageview
    public static final String ROLE = "ROLE";
}
