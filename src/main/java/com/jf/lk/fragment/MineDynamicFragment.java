/*
 * Builds the "Mine" screen, whose sections come from a server layout for the current user's role,
 * and routes taps on its items to other screens. initView creates the header, top, body and bottom
 * groups and adds them to the layout. initData starts the module request, and
 * settingPersonnalCenterData picks the role's list and hands each entry to setStyleView, which
 * fills the top and body groups at once and collects bottom groups to build at the end. Item
 * clicks from all three groups go to selectType, keyed by the item's type code. onResume refreshes
 * the profile, push alias, badges and message icon, and onScroll fades the title bar in as the
 * header scrolls away.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.google.gson.Gson;
import com.jf.lk.R;
import com.jf.lk.activity.AboutActivity;
import com.jf.lk.activity.AgencyCommissionActivity;
import com.jf.lk.activity.ApplyJoinProxyActivity;
import com.jf.lk.activity.ConsumerCommissionActivity;
import com.jf.lk.activity.CustomerServiceActivity;
import com.jf.lk.activity.FreeBillPlaceActivity;
import com.jf.lk.activity.FriendsCircleActivity;
import com.jf.lk.activity.MyFreeBillActivity;
import com.jf.lk.activity.NewWalletActivity;
import com.jf.lk.activity.NewsUserMsgActivity;
import com.jf.lk.activity.NotificationMessageActivity;
import com.jf.lk.activity.OfficialRecommendActivity;
import com.jf.lk.activity.OperatorTeamActivity;
import com.jf.lk.activity.OperatorTeamIncomeActivity;
import com.jf.lk.activity.PddSortGoodsListActivity;
import com.jf.lk.activity.QRPostersActivity;
import com.jf.lk.activity.RankingActivity;
import com.jf.lk.activity.RuleDescriptionActivity;
import com.jf.lk.activity.SetActivity;
import com.jf.lk.activity.TeamActivity;
import com.jf.lk.activity.VideoTutorialsActivity;
import com.sdk.jf.core.bean.CountNoReadMsgBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.PersonalCenterBean;
import com.sdk.jf.core.bean.PersonalCenterListBean;
import com.sdk.jf.core.modular.view.persionalinformation.PersionInformationBodyItemView;
import com.sdk.jf.core.modular.view.persionalinformation.PersionInformationBodyView;
import com.sdk.jf.core.modular.view.persionalinformation.PersionalInformationBottomItemView;
import com.sdk.jf.core.modular.view.persionalinformation.PersionalInformationBottomView;
import com.sdk.jf.core.modular.view.persionalinformation.PersionalInformationTopView;
import com.sdk.jf.core.modular.view.persionalinformation.PersonalInfomationTopItemView;
import com.sdk.jf.core.modular.view.persionalinformation.PersonalInformationView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.manage.PersonalInfoModuleManage;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.mvp.v.view.NiceScrollView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.FileManage;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.im.OpenIM;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.number.NumberUtils;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lifecycle order matters: initView must run before initData and initListnner, because both use
 * the views and managers it creates, and onScroll and onResume assume those fields are set.
 */
public class MineDynamicFragment extends BaseFragment {
    /**
     * Logged-in member loaded in initView and reloaded after the settings screen returns; the role
     * checks and onResume read this copy, not the stored one.
     */
    private LoginBean loginBean;
    private View view;

    /**
     * Root view of the body (grid) group; it and its top line are shown only when a "2-6-1-1"
     * entry fills it, or by title style one.
     */
    private View persional_body_group;

    private LinearLayout mine_fragment_dynamic;
    private LinearLayout mine_buttom_titlebar;
    private RelativeLayout persional_info;
    private View persional_information_topgroup;
    private View persional_body_group_top_line;

    /**
     * 底部按钮分组
     */
    private PersionalInformationBottomView persionalInformationBottomView;
    /**
     * Body, header, top and bottom group wrappers; each gives the View that is added to the layout
     * and an item click listener that is hooked up in initListnner.
     */
    private PersionInformationBodyView persionInformationBodyView;
    private PersonalInformationView personalInformationView;
    private PersionalInformationTopView persionalInformationTopView;

    /**
     * Bottom item groups collected while the entries are walked; each inner list becomes one
     * bottom group, and all are built together after the loop.
     */
    private List<List<PersonalCenterListBean.PersonalCenterCateInfoBean>> bottomBeans;
    /**
     * Cleared on each layout load, like bottomBeans.
     */
    private List<List<PersonalCenterListBean.PersonalCenterCateInfoBean>> middleBeans;

    private UserUtil userUtil;
    private Context context;
    /**
     * Scroll distance over which the title bar fades from clear to opaque; 0 means not yet
     * measured, and onScroll measures it on the first scroll.
     */
    private float gradient_displacement = 0;

    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Unread message holder, read only by the message click handler and only when non-null.
     */
    private CountNoReadMsgBean msgBean;
    private Resources resources;

    //bottom
    private final String OPERATOR_TEAM = "21";
    /**
     * These type codes are compared in selectType with the type string each clicked item view
     * reports; an item whose type matches none of them does nothing on click.
     */
    private final String OPERATOR_TEAM_INCOME = "22";
    private final String PER_COMPANY = "23";
    //body
    private final String MYTEAM = "50";
    /**
     * Body group type codes.
     */
    private final String INVITATION = "51";
    private final String AGENCY = "52";
    private final String RANKING = "53";
    private final String CUSTOMER_SERVICE = "54";
    private final String HELP_DESCRIPTION = "55";
    private final String ABOUT_US = "56";
    //我的福利
    private final String GOODS_COLLECTION = "57";
    private final String MY_WALLET = "58";
    private final String AGENT_COMMISSION = "59";
    private final String CONSUMPTION_COMMISSION = "60";
    private final String SHOPPING_CART = "61";
    private final String SHARE_POSTER = "62";
    private final String VIDEO_TUTORIALS = "63";
    private final String NEWCOMERS = "64";
    private final String OFFICAL = "65";
    //福利商城
    private final String WELFARE_MALL = "66";
    //福利订单
    private final String WELFARE_ORDER = "67";
    //一键发圈
    private final String FRIEND_CIRCLE = "68";
    //拼多多排序
    private final String PDD_SORT = "69";

    /**
     * Retrofit-style service made in initView; infoData uses it for the profile request on each
     * resume.
     */
    private HttpService mHttpService;
    private String agencyTilte;//代理类型

    /**
     * A member is a logged-in user with a non-empty role that is not "0"; for example role "1" or
     * "2" is a member, while role "0" or an empty role is not.
     */
    private boolean isMember() {
        return (loginBean != null && loginBean.getUser() != null && !StringUtil.isEmpty(loginBean.getUser().getRole()) && !loginBean.getUser().getRole().equals("0"));
    }

    /**
     * Operator means role exactly "2", so every operator is also a member;
     * settingPersonnalCenterData checks isMember first and then this.
     */
    private boolean isOperator() {
        return (loginBean != null && loginBean.getUser() != null && !StringUtil.isEmpty(loginBean.getUser().getRole()) && loginBean.getUser().getRole().equals("2"));
    }

    /**
     * Logged in means a user object exists, whatever its role.
     */
    private boolean isLogin() {
        return (loginBean != null && loginBean.getUser() != null);
    }


    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    /**
     * Builds the view tree by hand: the header and top views are stacked in the RelativeLayout,
     * and the body and bottom groups are appended in that order to the vertical LinearLayout,
     * which sets their order on screen.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity is cast to BaseActivity further down, so this fragment must be hosted
        // by a BaseActivity subclass.
        context = getActivity();
        resources = context.getResources();
        // Inflated with no parent, so initListnner's later cast of view.getParent() assumes the
        // base fragment has since placed this view inside a NiceScrollView.
        view = View.inflate(context, R.layout.fragment_mine_dynamic, null);
        userUtil = new UserUtil(context);
        loginBean = userUtil.getMember();
        mine_fragment_dynamic = (LinearLayout) view.findViewById(R.id.mine_fragment_dynamic);
        persional_info = (RelativeLayout) view.findViewById(R.id.persional_info);
        mine_buttom_titlebar = (LinearLayout) view.findViewById(R.id.mine_buttom_titlebar);

        //加入导航栏
        personalInformationView = new PersonalInformationView(context);
        personalInformationView.setStyle("personalinformation_style_three");
        View personalInfomationView = personalInformationView.getView();
        persional_info.addView(personalInfomationView);
        // The header fills the whole info area; the top group is laid over it and pinned to the
        // bottom edge.
        personalInfomationView.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        //加入顶部
        persionalInformationTopView = new PersionalInformationTopView(((BaseActivity) context), "personaltop_style_three");
        persional_information_topgroup = persionalInformationTopView.getView();
        persional_info.addView(persional_information_topgroup);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Aligning to the parent bottom keeps the top group at the lower edge of the header
        // however tall the header view is.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        persional_information_topgroup.setLayoutParams(layoutParams);

        //加入body
        persionInformationBodyView = new PersionInformationBodyView(((BaseActivity) context));
        // Added before the bottom group, so the body always shows above the bottom items.
        persional_body_group = persionInformationBodyView.getView();
        mine_fragment_dynamic.addView(persional_body_group);
        persional_body_group_top_line = view.findViewById(R.id.persional_body_group_top_line);
        // Lists start empty here and are also rebuilt or cleared in settingPersonnalCenterData, so
        // a second layout load never adds on to the first.
        middleBeans = new ArrayList<>();

        //bottom
        persionalInformationBottomView = new PersionalInformationBottomView(context);
        // persional_bottom_group is declared after initView but filled here;
        // settingPersonnalCenterData hides it and settingBottomDataStyle shows it.
        persional_bottom_group = persionalInformationBottomView.getView();
        mine_fragment_dynamic.addView(persional_bottom_group);
        bottomBeans = new ArrayList<>();


        // One service instance is kept for the fragment's lifetime and reused by each profile
        // request.
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        return view;
    }

    private View persional_bottom_group;

    /**
     * Sets the title style, starts the async layout request and opens the prefs store for the
     * message count; the header shows the cached member at once when one is stored.
     */
    @Override
    public void initData() {
        //设置导航栏样式
        setTitleStyle("personalinformation_style_three");

        //获取个人中心模块信息
        http_getModulePersonalInfo();
        // Created after the request starts; initMeassgeCount returns early while this is still
        // null.
        spMsgCount = new SharedPreferencesUtil(context, "MAIN_FILE.pref");

        // Checks the stored member, not just the cached field, before filling the header with
        // loginBean.
        if (userUtil.getMember() != null) {
            personalInformationView.initUserInfoView(loginBean);
        }

    }

    //团队消息未读数红点
    public void getTeamRongImRedCount() {
        // Only the first badge found, checking top, then body, then bottom, gets the team unread
        // count; if none of the groups has a badge, nothing is shown.
        TextView teamRedCountTextView = persionalInformationTopView.getTeamRedCountTextView();
        if (teamRedCountTextView != null) {
            OpenIM.imMessageRedCount(teamRedCountTextView);
        } else {
            TextView teamRedCountTextView1 = persionInformationBodyView.getTeamRedCountTextView();
            if (teamRedCountTextView1 != null) {
                OpenIM.imMessageRedCount(teamRedCountTextView1);
            } else {
                TextView teamRedCountTextView2 = persionalInformationBottomView.getTeamRedCountTextView();
                if (teamRedCountTextView2 != null) {
                    OpenIM.imMessageRedCount(teamRedCountTextView2);
                }

            }
        }
    }

    /**
     * Requests the layout modules with the stored token; the false flag is passed straight to the
     * manager, and the results are handled in the callback below.
     */
    private void http_getModulePersonalInfo() {
        PersonalCenterBean bean = new PersonalCenterBean();
        // A new UserUtil reads the token again at request time, so a token stored after initView
        // is still used.
        bean.token = new UserUtil(context).getToken();

        PersonalInfoModuleManage.getInstance().obtainPersonalInfoModuleData(((BaseActivity) context), bean,
                false, new PersonalInfoModuleManage.ObtainPersonalInfoModuleCall() {
                    @Override
                    public void onSussess(PersonalCenterBean bean) {
                        // A null result leaves the groups as they are.
                        if (bean == null) {
                            return;
                        }
                        // A result other than "OK" shows its text as a toast but still goes on to
                        // render whatever lists the bean holds.
                        if (!"OK".equals(bean.getResult())) {
                            new ToastView(context, bean.getResult()).show();
                        }
                        // Rebuilds all groups from this response; the early returns inside it
                        // leave every group hidden when the role's list is missing.
                        settingPersonnalCenterData(bean);

                    }

                    @Override
                    public void onFail(String msg, boolean isNetFail) {
                        // Network and server failures only show a toast; the groups keep their
                        // current state.
                        new ToastView(context, msg).show();
                    }
                });


    }

    /**
     * 设置标题栏样式
     */
    private void setTitleStyle(String type) {
        // Picks a title bar setup by style name; an unknown name sets nothing, and initData passes
        // style three.
        switch (type) {
            case "personalinformation_style_one":
                initTitleStyleOne();
                break;
            case "personalinformation_style_two":
                initTitleStyleTwo();
                break;
            case "personalinformation_style_three":
                initTitleStyleThree();
                break;
            default:

                break;
        }
    }

    /**
     * 标题样式三（包括状态栏）
     */
    private void initTitleStyleThree() {
        // Style three starts with a fully clear bar over the header and lets onScroll raise its
        // alpha as the page scrolls.
        mine_buttom_titlebar.setVisibility(View.GONE);
        //标题栏
        setTitleType("textcontent_imageright");
        // 设置标题栏背景色
        setTitleBgColor(resources.getColor(R.color.mycolor_theme));
        // 设置标题栏不透明度
        setTitleBgColorAlpha(0f);
        //设置状态栏颜色
        setStatusColor(resources.getColor(R.color.mycolor_22000000));
        // Only the right icon acts, opening notifications; initMessageRedCount later swaps this
        // icon to show unread messages.
        showTitleBar("我的", null, resources.getDrawable(R.mipmap.minefragment_message_icon), new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {

            }

            @Override
            public void rightImageClick(View view) {
                ActivityUtil.goToActivity(getActivity(), NotificationMessageActivity.class);
            }
        }, "", 0, "", 0);
        // Text color is set after showTitleBar, so it applies to the bar that was just shown.
        setTitleTextColor(resources.getColor(R.color.my_white));
        goneTitleLine();
    }

    /**
     * 标题样式二
     */
    private void initTitleStyleTwo() {
        // Like style three but with no title text, status bar color or text color.
        mine_buttom_titlebar.setVisibility(View.GONE);
        //标题栏
        setTitleType("textcontent_imageright");
        // 设置标题栏背景色
        setTitleBgColor(resources.getColor(R.color.mycolor_theme));
        setTitleBgColorAlpha(0f);

        // The left click does nothing here; the right icon opens notifications.
        showTitleBar("", null, resources.getDrawable(R.mipmap.minefragment_message_icon), new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {

            }

            @Override
            public void rightImageClick(View view) {
                ActivityUtil.goToActivity(getActivity(), NotificationMessageActivity.class);
            }
        }, "", 0, "", 0);
        goneTitleLine();

    }

    /**
     * 标题样式一
     */
    private void initTitleStyleOne() {
        // Unlike the other styles, style one shows the body group and its line and colors the
        // lower title bar.
        persional_body_group.setVisibility(View.VISIBLE);
        persional_body_group_top_line.setVisibility(View.VISIBLE);
        mine_buttom_titlebar.setVisibility(View.VISIBLE);
        // The same fixed color is used for the lower bar and the title bar so they look like one
        // band.
        mine_buttom_titlebar.setBackgroundColor(Color.parseColor("#e84d74"));
        // 设置标题栏布局
        setTitleType("ImageLeft_TextContent_ImageRight");
        setTitleBgColor(Color.parseColor("#e84d74"));
        setTitleTextColor(Color.parseColor("#ffffff"));
        // Here both icons act: the left one opens notifications and the right one opens settings.
        showTitleBar("我的", resources.getDrawable(R.mipmap.minefragment_message_icon), resources.getDrawable(R.mipmap.minefragment_set_icon),
                new BaseViewActivity.OnTitleBarListenner() {
                    @Override
                    public void leftImageClick(View view) {
                        ActivityUtil.goToActivity(getActivity(), NotificationMessageActivity.class);
                    }

                    @Override
                    public void rightImageClick(View view) {
                        gotoSetActivity();
                    }
                }, "", 0, "", 0);
        goneTitleLine();

    }

    /**
     * An entry is used only when its style type is non-empty; the switch in setStyleView then
     * decides what to do with it.
     */
    private boolean checkStyleType(String styleType) {
        return !StringUtil.isEmpty(styleType);
    }

    /**
     * 根据接口创建列表数据
     */
    public void settingPersonnalCenterData(PersonalCenterBean bean) {
        // Both collections are reset first, so entries from an earlier response cannot build a
        // second copy of the bottom groups.
        if (bottomBeans == null)
            bottomBeans = new ArrayList<>();
        else bottomBeans.clear();

        if (middleBeans == null)
            middleBeans = new ArrayList<>();
        else middleBeans.clear();

        // Every group is hidden before the lists are read; a group becomes visible only when one
        // of the entries fills it.
        persional_information_topgroup.setVisibility(View.GONE);
        persional_body_group.setVisibility(View.GONE);
        persional_body_group_top_line.setVisibility(View.GONE);
        persional_bottom_group.setVisibility(View.GONE);

        List<PersonalCenterListBean> list;
        // Picks the module list by role: list0 for non-members, list1 for members and list2 for
        // operators. For example role "1" reads list1, role "2" reads list2 and role "0" reads
        // list0.
        if (isMember()) {
            //运营官
            if (isOperator()) {
                // A missing or empty list ends here, with all groups still hidden.
                if (bean.getList2() == null || bean.getList2().getList() == null || bean.getList2().getList().size() <= 0) {
                    return;
                }
                list = bean.getList2().getList();
            } else {
                if (bean.getList1() == null || bean.getList1().getList() == null || bean.getList1().getList().size() <= 0) {
                    return;
                }
                list = bean.getList1().getList();
            }
        } else {
            if (bean.getList0() == null || bean.getList0().getList() == null || bean.getList0().getList().size() <= 0) {
                return;
            }
            list = bean.getList0().getList();
        }

        // Always true after the checks above, so the else branch is never reached.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Top and body entries are drawn in this loop, while bottom entries are only
                // collected into bottomBeans.
                if (checkStyleType(list.get(i).getStyleType())) {
                    setStyleView(list.get(i));
                }
            }
            // Bottom groups are built once, after the loop, so all "2-5-1-1" entries show together
            // in their response order.
            settingBottomDataStyle(bottomBeans);
        } else {
            return;
        }
    }

    /**
     * Sends one layout entry to its group by style code; unknown codes and entries with no items
     * are skipped.
     */
    public void setStyleView(PersonalCenterListBean bean) {
        if (!checkStyleType(bean.getStyleType()) || bean.getCateInfoList() == null || bean.getCateInfoList().size() <= 0) {
            return;
        }
        // "2-3-1-1" rebuilds the top group, "2-6-1-1" rebuilds the body group from up to two item
        // lists, and "2-5-1-1" adds one or two bottom groups.
        switch (bean.getStyleType()) {
            case "2-3-1-1":
                settingTopDataStyle(bean.getCateInfoList());
                break;
            case "2-6-1-1":
                // The body is cleared once per entry, and both of its item lists are then added to
                // it, so the last such entry wins if the response has several.
                persionInformationBodyView.clearView();
                List<PersonalCenterListBean.PersonalCenterCateInfoBean> personalCenterCateInfoBeans1 = new ArrayList<>();
                if (bean.getCateInfoList() != null) {
                    personalCenterCateInfoBeans1.addAll(bean.getCateInfoList());
                    settingBodyDataStyle(personalCenterCateInfoBeans1);
                }

                // Each item view keeps its own bean reference, so clearing and refilling this one
                // list for the second batch leaves the first batch's items as they are.
                personalCenterCateInfoBeans1.clear();
                if (bean.getCateInfoList1() != null) {
                    personalCenterCateInfoBeans1.addAll(bean.getCateInfoList1());
                    settingBodyDataStyle(personalCenterCateInfoBeans1);

                }
                break;
            case "2-5-1-1":
                // The first list is always non-empty here because of the guard above; the second
                // list gets its own group only when it has items.
                bottomBeans.add(bean.getCateInfoList());
                if (bean.getCateInfoList1() != null && bean.getCateInfoList1().size() > 0) {
                    bottomBeans.add(bean.getCateInfoList1());
                }

                break;
        }
    }

    /**
     * Shows the top group and rebuilds it from scratch; each item view carries its bean so the
     * click can pass it to selectType.
     */
    public void settingTopDataStyle(List<PersonalCenterListBean.PersonalCenterCateInfoBean> bean) {
        persional_information_topgroup.setVisibility(View.VISIBLE);

        ArrayList<PersonalInfomationTopItemView> arrayList = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            arrayList.add(new PersonalInfomationTopItemView(bean.get(i).getTitle(), bean.get(i).getSubtitle(), bean.get(i).getImg(),
                    bean.get(i).getListViewType(), bean.get(i)));
        }
        buildTopView(arrayList);
    }

    /**
     * Adds items to the body without clearing it, so both lists of one "2-6-1-1" entry end up in
     * the same body.
     */
    public void settingBodyDataStyle(List<PersonalCenterListBean.PersonalCenterCateInfoBean> bean) {
        persional_body_group.setVisibility(View.VISIBLE);
        persional_body_group_top_line.setVisibility(View.VISIBLE);

        ArrayList<PersionInformationBodyItemView> arrayList = new ArrayList<>();
        for (int j = 0; j < bean.size(); j++) {
            arrayList.add(new PersionInformationBodyItemView(context, bean.get(j).getTitle(), bean.get(j).getImg(),
                    bean.get(j).getListViewType(), bean.get(j)));
        }
        buildBodyView(arrayList);

    }

    /**
     * An empty list leaves the bottom group hidden, as settingPersonnalCenterData set it.
     */
    public void settingBottomDataStyle(List<List<PersonalCenterListBean.PersonalCenterCateInfoBean>> bean) {
        if (bean == null || bean.size() == 0) {
            return;
        }
        persional_bottom_group.setVisibility(View.VISIBLE);
        ArrayList<ArrayList<PersionalInformationBottomItemView>> arrayLists = new ArrayList<>();//组
        // Each inner list becomes one row group of item views, in order; two collected lists give
        // two groups.
        for (List<PersonalCenterListBean.PersonalCenterCateInfoBean> cateinfos : bean) {
            ArrayList<PersionalInformationBottomItemView> arrayList = new ArrayList<>();
            for (int i = 0; i < cateinfos.size(); i++) {
                arrayList.add(new PersionalInformationBottomItemView(context, cateinfos.get(i).getTitle(), cateinfos.get(i).getImg(),
                        cateinfos.get(i).getListViewType(), cateinfos.get(i)));
            }
            arrayLists.add(arrayList);
        }

        buildBottomView(arrayLists);

    }


    /**
     * Sends clicks from all three groups to selectType, and header clicks to settings or
     * notifications. The parent cast fails unless the view sits in a NiceScrollView, and that
     * scroll view's callbacks reach onScroll.
     */
    @Override
    public void initListnner() {
        ((NiceScrollView) view.getParent()).setOnScrollListener(this);
        ((NiceScrollView) view.getParent()).setBackgroundColor(getResources().getColor(R.color.mycolor_F5F5F5));
        persionInformationBodyView.setOnPersionInformationBodyItemListenner(new PersionInformationBodyView.OnPersionInformationBodyItemListenner() {
            @Override
            public void click(PersionInformationBodyItemView view) {
                selectType(view.getType(), view.getTitle(), view.getItemBean());

            }
        });
        persionalInformationBottomView.setOnPersionalInformationBottomListenner(new PersionalInformationBottomView.OnPersionalInformationBottomListenner() {
            @Override
            public void click(PersionalInformationBottomItemView view) {
                selectType(view.getType(), view.getTitle(), view.getItemBean());
            }
        });
        persionalInformationTopView.setOnPersionalInformationTopItemListenner(new PersionalInformationTopView.OnPersionalInformationTopItemListenner() {
            @Override
            public void click(PersonalInfomationTopItemView view) {
                selectType(view.getType(), view.getTitle(), view.getItemBean());

            }
        });


        /**
         * 个人信息
         */
        personalInformationView.setOnPersonalInformationListenner(new PersonalInformationView.OnPersonalInformationListenner() {
            @Override
            public void click() {
                UMengEvent.onEventRole(context, "AP6");
                gotoSetActivity();
            }
        });

        // Opens notifications and logs the event before clearing the stored unread count.
        personalInformationView.setOnPersonalMessageListenner(new PersonalInformationView.OnPersonalMessageListenner() {
            @Override
            public void click() {
                UMengEvent.onEventRole(context, "AO11");
                ActivityUtil.goToActivity(getActivity(), NotificationMessageActivity.class);
                if (msgBean != null) {
                    // The count is zeroed and saved on a pool thread, so the file write does not
                    // hold up the click on the main thread.
                    DefaultThreadPool.getInstance().execute(new Thread() {
                        @Override
                        public void run() {
                            msgBean.setCount("0");
                            FileManage.saveObject("/data/data/com.jf.lk/cache/redmsgcount", msgBean);
                        }
                    });

                }

            }
        });

        // Clicks on the level area are accepted but do nothing.
        personalInformationView.setOnPersonalLevelListenner(new PersonalInformationView.OnPersonalLevelListenner() {
            @Override
            public void click() {

            }
        });


        // Tapping the name, the photo-set control or the photo all open settings, the same as the
        // header click.
        personalInformationView.setOnPersonalNameListenner(new PersonalInformationView.OnPersonalNameListenner() {
            @Override
            public void click() {
                gotoSetActivity();
            }
        });
        personalInformationView.setOnPersonalPhotoSetListenner(new PersonalInformationView.OnPersonalPhotoSetListenner() {
            @Override
            public void click() {
                gotoSetActivity();
            }
        });
        personalInformationView.setOnPersonalPhotoListenner(new PersonalInformationView.OnPersonalPhotoListenner() {
            @Override
            public void click() {
                gotoSetActivity();
            }
        });
    }

    /**
     * Started for a result, so onActivityResult can refresh the head image when settings returns.
     */
    private void gotoSetActivity() {
        Intent intent = new Intent(context, SetActivity.class);
        // onActivityResult matches the result code, not the request code, against this code.
        startActivityForResult(intent, SetActivity.REQ_SETHEADIMAGE_CODE);
    }

    /**
     * Opens the screen for a clicked item's type code. A non-empty server title is passed on as
     * the "title" extra, and an empty one falls back to a string resource or a built name;
     * unmatched codes do nothing.
     */
    private void selectType(String type, String title, PersonalCenterListBean.PersonalCenterCateInfoBean personalCenterCateInfoBean) {
        switch (type) {
            case OPERATOR_TEAM:
                Bundle bundle55 = new Bundle();
                bundle55.putString("title", StringUtil.isEmpty(title) ? "" : title);
                ActivityUtil.goToActivity(getActivity(), OperatorTeamActivity.class, bundle55);
                break;
            case OPERATOR_TEAM_INCOME:
                Bundle bundle22 = new Bundle();
                bundle22.putString("title", StringUtil.isEmpty(title) ? "" : title);
                ActivityUtil.goToActivity(getActivity(), OperatorTeamIncomeActivity.class, bundle22);
                break;
            // The branch web page opens only when the item has a link; otherwise the click does
            // nothing and no event is logged.
            case PER_COMPANY:
                if (personalCenterCateInfoBean != null && personalCenterCateInfoBean.getLink() != null) {
                    JumpActivityUtil.gotoWebViewActivity(context, "分公司",
                            personalCenterCateInfoBean.getLink(), false);
                    UMengEvent.onEventRole(context, "AG12");
                }

                break;

            case MYTEAM:
                Bundle bundle = new Bundle();
                bundle.putString("title", StringUtil.isEmpty(title) ? getString(R.string.team_page) : title);
                ActivityUtil.goToActivity(getActivity(), TeamActivity.class, bundle);
                UMengEvent.onEventRole(context, "AA11");
                break;
            case AGENCY:
                Bundle bundle1 = new Bundle();
                // With an empty title this builds "加入" plus the stored role name for "1"; for
                // example a role name R gives "加入R".
                String roleName = userUtil.getRoleName("1");
                bundle1.putString("title", StringUtil.isEmpty(title) ? "加入" + roleName : title);
                ActivityUtil.goToActivity(getActivity(), ApplyJoinProxyActivity.class, bundle1);
                UMengEvent.onEventRole(context, "AC11");
                break;
            case INVITATION:
                JumpActivityUtil.gotoShareMoneyActivity(context, StringUtil.isEmpty(title) ? getString(R.string.share_money_page) : title);
                UMengEvent.onEventRole(context, "AB11");
                break;
            case RANKING:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", StringUtil.isEmpty(title) ? getString(R.string.rank_page) : title);
                ActivityUtil.goToActivity(getActivity(), RankingActivity.class, bundle2);
                UMengEvent.onEventRole(context, "AD11");
                break;
            case CUSTOMER_SERVICE:
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", StringUtil.isEmpty(title) ? getString(R.string.customer_service_page) : title);
                ActivityUtil.goToActivity(getActivity(), CustomerServiceActivity.class, bundle3);
                UMengEvent.onEventRole(context, "AE11");
                break;
            case HELP_DESCRIPTION:
                Bundle bundle4 = new Bundle();
                bundle4.putString("title", StringUtil.isEmpty(title) ? getString(R.string.rule_description_page) : title);
                ActivityUtil.goToActivity(getActivity(), RuleDescriptionActivity.class, bundle4);
                UMengEvent.onEventRole(context, "AF");
                break;
            case ABOUT_US:
                Bundle bundle5 = new Bundle();
                bundle5.putString("title", StringUtil.isEmpty(title) ? getString(R.string.about_about_us_page) : title);
                ActivityUtil.goToActivity(getActivity(), AboutActivity.class, bundle5);
                UMengEvent.onEventRole(context, "AG11");
                break;
            // Wallet and agent commission share one path: the fallback title is the role name for
            // "1" plus "佣金", and the fixed selector below opens NewWalletActivity.
            case MY_WALLET:
            case AGENT_COMMISSION:
                Bundle walletagencybundle8 = new Bundle();
                String agenc2 = userUtil.getRoleName("1");
                walletagencybundle8.putString("title", StringUtil.isEmpty(title) ? agenc2 + "佣金" : title);
                switch (1) {
                    case 0:
                        ActivityUtil.goToActivity(getActivity(), AgencyCommissionActivity.class, walletagencybundle8);
                        break;
                    case 1:
                        ActivityUtil.goToActivity(getActivity(), NewWalletActivity.class, walletagencybundle8);
                        break;
                }
                UMengEvent.onEventRole(context, "AI11");
                break;
            case CONSUMPTION_COMMISSION:
                Bundle walletNomalbundle10 = new Bundle();
                walletNomalbundle10.putString("title", StringUtil.isEmpty(title) ? getString(R.string.consumercommission_page) : title);
                ActivityUtil.goToActivity(getActivity(), ConsumerCommissionActivity.class, walletNomalbundle10);
                UMengEvent.onEventRole(context, "AJ11");
                break;
            case SHOPPING_CART:
                // A fresh WebView is made for each tap and handed to the trade SDK, which opens
                // the cart by its "cart" biz code.
                WebView webView = new WebView(context);
                openTaobaoCart(webView);
                UMengEvent.onEventRole(context, "AK11");
                break;
            case SHARE_POSTER:
                Bundle bundle6 = new Bundle();
                bundle6.putString("title", StringUtil.isEmpty(title) ? getString(R.string.share_posters) : title);
                ActivityUtil.goToActivity(getActivity(), QRPostersActivity.class, bundle6);
                UMengEvent.onEventRole(context, "AL11");

                break;
            case VIDEO_TUTORIALS:
                Bundle bundle66 = new Bundle();
                bundle66.putString("title", StringUtil.isEmpty(title) ? getString(R.string.video_tutorials_page) : title);
                ActivityUtil.goToActivity(getActivity(), VideoTutorialsActivity.class, bundle66);
                UMengEvent.onEventRole(context, "AM11");
                break;
            case NEWCOMERS:
                Bundle bundle67 = new Bundle();
                bundle67.putString("title", StringUtil.isEmpty(title) ? getString(R.string.newscomers_up_road_page) : title);
                ActivityUtil.goToActivity(getActivity(), NewsUserMsgActivity.class, bundle67);
                break;
            case OFFICAL:
                Bundle bundle7 = new Bundle();
                bundle7.putString("title", StringUtil.isEmpty(title) ? getString(R.string.official_recommend_page) : title);
                ActivityUtil.goToActivity(getActivity(), OfficialRecommendActivity.class, bundle7);
                UMengEvent.onEventRole(context, "P13");
                break;
            case WELFARE_ORDER://我的福利
                Bundle bundle11 = new Bundle();
                bundle11.putString("title", StringUtil.isEmpty(title) ? getString(R.string.myfreebill_page) : title);
                ActivityUtil.goToActivity(getActivity(), MyFreeBillActivity.class, bundle11);
                UMengEvent.onEventRole(context, "AN11");
                break;
            case WELFARE_MALL://福利商城
                Bundle bundle12 = new Bundle();
                bundle12.putString("title", StringUtil.isEmpty(title) ? getString(R.string.free_bill_place_page) : title);
                ActivityUtil.goToActivity(getActivity(), FreeBillPlaceActivity.class, bundle12);
                UMengEvent.onEventRole(context, "O13");
                break;
            case FRIEND_CIRCLE:// 一键发圈
                Bundle bundle13 = new Bundle();
                bundle13.putString("title", StringUtil.isEmpty(title) ? "一键发圈" : title);
                ActivityUtil.goToActivity(getActivity(), FriendsCircleActivity.class, bundle13);
                break;

            // The fallback title comes from a string resource, like the other cases.
            case PDD_SORT:
                Bundle pddsort = new Bundle();
                pddsort.putString("title", StringUtil.isEmpty(title) ? getString(R.string.pinduoduo_name) : title);
                ActivityUtil.goToActivity(getActivity(), PddSortGoodsListActivity.class, pddsort);
                break;

        }
    }

    /**
     * Each resume with a logged-in member refreshes the profile and push alias, checks the team
     * chat flag, updates the team badge and sets the message icon from the stored count.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Tests the cached loginBean, which only initView and onActivityResult set, so a login
        // made elsewhere is not seen here until one of those runs.
        if (loginBean != null && loginBean.getUser() != null) {
            infoData();
            gotoRongPushMessage();
            getTeamRongImRedCount();
            initMeassgeCount();
        }


    }

    /**
     * 打开购物车
     *
     * @param webView
     */
    private void openTaobaoCart(WebView webView) {
        // The detail page is given a fixed id because the call below opens the cart by biz code
        // rather than a product page.
        AlibcDetailPage page = new AlibcDetailPage("00000000000");
        // Both trade callbacks are empty, so success or failure leaves this screen unchanged.
        AlibcTrade.openByBizCode(getActivity(), page, webView, null, new WebChromeClient(), "cart", null, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Prefs store read for the unread message count; it is null until initData has run.
     */
    private SharedPreferencesUtil spMsgCount;

    /**
     * Sets the message icon from the stored count; does nothing before initData creates the store.
     */
    private void initMeassgeCount() {
        if (spMsgCount == null)
            return;
        initMessageRedCount(spMsgCount.getString("home_search_voucher_data_count"));

    }

    /**
     * 获取用户信息
     */
    private void infoData() {
        // Profile request run on an IO thread with the result delivered on the main thread; the
        // false flag is passed to RxSubscribe, and errors are ignored.
        mHttpService.info(NetParams.getInstance().getParams(context)).compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<LoginBean>(getActivity(), false) {
                    @Override
                    protected void _onResult(LoginBean bean) {
                        // Only an "OK" result updates push tags, stored member data and the
                        // header; any other result is shown as a toast.
                        if ("OK".equals(bean.getResult())) {
                            if (bean.getUser() != null && !StringUtil.isEmpty(bean.getUser().getInviteCode())) {
                                // The push tag is the user's role, with role "4" sent as "1" and
                                // an empty role sent as "0"; for example role "4" gives tag "1"
                                // and role "2" gives tag "2".
                                String role = "";
                                if (!StringUtil.isEmpty(bean.getUser().getRole())) {
                                    role = bean.getUser().getRole().equals("4") ? "1" : bean.getUser().getRole();
                                } else {
                                    role = "0";
                                }
                                Set<String> set = new HashSet<>();
                                set.add(role);
                                // The invite code is the push alias and the role the only tag; the
                                // callback only logs the result code.
                                JPushInterface.setAliasAndTags(context, bean.getUser().getInviteCode(), set, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {
                                        LogUtil.e("JPushCode =================" + i);
                                    }
                                });
                                // Push is resumed here if it was stopped, so a logged-in user with
                                // an invite code gets pushes again.
                                if (JPushInterface.isPushStopped(context)) {
                                    JPushInterface.resumePush(context);
                                }
                            }
                            // The stored member is replaced by this response, but the local token
                            // is put back first when one exists, so later requests keep
                            // authenticating.
                            if (bean.getUser() != null) {
                                if (!StringUtil.isEmpty(userUtil.getToken())) {
                                    bean.setToken(userUtil.getToken());
                                }
                                userUtil.saveMember(new Gson().toJson(bean));
                            }

                            // The role name is stored only when non-empty, so an empty value keeps
                            // the old one that selectType uses for its titles.
                            if (!StringUtil.isEmpty(bean.getRoleName())) {
                                userUtil.putRoleName(bean.getRoleName());
                            }
                            if (bean != null) {
                                // Saves the Taobao binding flag in its own prefs file and commits
                                // it at once.
                                SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context, "TAOBAO_AUTHORTION_NAME");
                                LogUtil.d("author_log: haveBindTb:" + bean.getHaveBindTb());
                                sharedPreferencesUtil.setInt("TAOBAO_AUTHORTION_KEY", bean.getHaveBindTb());
                                sharedPreferencesUtil.editorCommit();
                            }
                            // The header is refreshed from this response, but the loginBean field
                            // keeps its older copy.
                            personalInformationView.initUserInfoView(bean);
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    // Errors are dropped, leaving the header and stored data as they were.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Clears the bottom group and adds one group per inner list before showing it in style three,
     * so a rebuild never stacks on old items.
     */
    private void buildBottomView(ArrayList<ArrayList<PersionalInformationBottomItemView>> arrayLists) {
        persionalInformationBottomView.clearView();
        for (ArrayList<PersionalInformationBottomItemView> arrayList : arrayLists) {
            persionalInformationBottomView.buildView(arrayList);
        }
        persionalInformationBottomView.show("personalbottom_style_three");
    }

    /**
     * Does not clear first; the clearing is left to setStyleView so both item lists of one entry
     * can share the body.
     */
    private void buildBodyView(ArrayList<PersionInformationBodyItemView> arrayList) {
        for (PersionInformationBodyItemView view : arrayList) {
            persionInformationBodyView.buildView(view);
        }
        persionInformationBodyView.show();
    }

    /**
     * Clears and rebuilds the top group, so only the last "2-3-1-1" entry's items remain.
     */
    private void buildTopView(ArrayList<PersonalInfomationTopItemView> arrayList) {
        persionalInformationTopView.clearView();
        for (PersonalInfomationTopItemView view : arrayList) {
            persionalInformationTopView.buildItemView(view);
        }
        persionalInformationTopView.show();
    }


    /**
     * 我的消息 的 小红点
     *
     * @param count
     */
    public void initMessageRedCount(String count) {
        // resources is set in initView, so a call before the view exists does nothing.
        if (resources == null)
            return;
        // Any count other than empty or "0" shows the unread icon; for example "3" shows it, while
        // "0" or "" shows the plain icon.
        if (!StringUtil.isEmpty(count) && !"0".equals(count)) {
            setRightIcon(getActivity().getResources().getDrawable(R.mipmap.minefragment_hasmessage_icon));
        } else {
            setRightIcon(getActivity().getResources().getDrawable(R.mipmap.minefragment_message_icon));
        }

    }

    /**
     * 判断是否需要跳转到融云群聊
     */
    private void gotoRongPushMessage() {
        // Reads a flag from the "rongPush.spf" prefs; the flag is only read here, so the team
        // screen opens on each resume while it stays true.
        sharedPreferencesUtil = new SharedPreferencesUtil(context, "rongPush.spf");
        if (sharedPreferencesUtil.getBoolean("openIm")) {
            Intent intent = new Intent(getActivity(), TeamActivity.class);
            intent.putExtra("openIm", true);
            // The "openIm" extra is set to true for TeamActivity.
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sets title bar opacity from scroll position so the bar goes from clear to opaque as the
     * header scrolls under it.
     */
    @Override
    public void onScroll(float scrollY, String TAG) {
        super.onScroll(scrollY, TAG);
        // The fade distance is measured only once, the first time it is 0: the header's bottom
        // edge minus the lower title bar's bottom edge.
        if (view != null && gradient_displacement == 0) {

            mine_buttom_titlebar = (LinearLayout) view.findViewById(R.id.mine_buttom_titlebar);
            float top = persional_info.getBottom();
            float title = mine_buttom_titlebar.getBottom();
            gradient_displacement = top - title;
        }

        float a;
        // The same as scrollY > gradient_displacement: past the fade distance the bar is fully
        // opaque at 255.
        if (!(gradient_displacement > scrollY) && gradient_displacement != scrollY) {
            a = 255;
            setTitleBgColorAlpha(a);
        } else {
            // Otherwise alpha is scrollY / distance * 255; with a distance of 300, a scroll of 150
            // gives 0.5 * 255 = 127.5, and a scroll equal to the distance gives 255.
            float c = NumberUtils.divide(scrollY, gradient_displacement);
            a = NumberUtils.multiply(c, 255f);
            setTitleBgColorAlpha(a);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The member and head image are reloaded only for this result code with a non-empty
        // headImage extra. Other results leave everything as it was.
        if (resultCode == SetActivity.REQ_SETHEADIMAGE_CODE) {
            if (data != null) {
                if (data.getExtras() != null) {
                    String headimage = data.getExtras().getString("headImage");
                    if (!StringUtil.isEmpty(headimage)) {
                        // A fresh UserUtil reads the stored member again, so loginBean and the
                        // role checks use the latest stored state after settings.
                        userUtil = new UserUtil(context);
                        loginBean = userUtil.getMember();
                        personalInformationView.updateHeadImg(headimage);
                    }
                }

            }
        }
    }

    /**
     * Overrides the base fragment's body style hook with a fixed style name.
     */
    @Override
    public String visibleBodyStyle() {
        return "fragment_base_basement_body";
    }
}
