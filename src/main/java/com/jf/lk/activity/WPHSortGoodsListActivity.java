/*
 * Shows goods in tabs by category, with a batch-share mode that collects chosen goods into a
 * thumbnail strip and turns them into a mosaic poster. initView builds the navigation bar, the
 * ViewPager and its adapter; initData needs that adapter, reads the intent extras and requests the
 * category list, and the reply builds one WPHGoodsListFragment per category into the shared
 * fragmentList. The public add and remove methods keep allSelectGoods and the strip of tagged
 * thumbnail views in step, and the count badge and share pop-up follow the strip's child count.
 * Share callbacks show and dismiss the base class's dialog.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.lk.R;
import com.jf.lk.fragment.WPHGoodsListFragment;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.HomeSortBean;
import com.sdk.jf.core.bean.MosaicPosterBean;
import com.sdk.jf.core.bean.WPHSortBean;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.adapter.SortPagerAdapter;
import com.sdk.jf.core.modular.view.LK_ViewPager;
import com.sdk.jf.core.modular.view.homefixation.HomeNavigationView;
import com.sdk.jf.core.modular.view.share.ShareUtils;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.goods.MosaicGoodsDataUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WPHSortGoodsListActivity extends BaseActivity implements UMShareListener {

    private Context context;
    private LinearLayout sort_gourp;
    private LinearLayout lin_not_data;
    private HttpService httpService;
    private HomeNavigationView navigationView;
    private LK_ViewPager viewPager;
    private SortPagerAdapter sortPagerAdapter;
    private List<BaseFragment> fragmentList;
    /**
     * Only its id is filled, from the intent's "sort_id_key" extra, and setTabData uses it to pick
     * which tab opens first.
     */
    private HomeSortBean defaulf_tab;
    /**
     * Default header text, replaced by the intent's "title" extra when that is non-empty.
     */
    private String title = "唯品会";
    private Map<String, String> params;
    private LinearLayout share_goods_view_gourp, ll_share_goods_layout, pop_share_goods_layout, rv_pop_goods_share_wechatfriend_edit, rv_pop_goods_share_wechat_edit;
    private RelativeLayout rl_share_goods_count;
    private TextView tv_share_goods_count;
    //选中的商品集合
    private ArrayList<GoodsBean> allSelectGoods;
    /**
     * True while batch-share mode is on; the title bar's right button flips it and swaps the
     * button text to match.
     */
    public boolean isOpenBatchShare = false;
    private MosaicGoodsDataUtil mosaicGoodsDataUtil;
    private ShareUtils shareUtils;
    private UserUtil userUtil;
    /**
     * When true, setShareGoodsListView updates the count but will not re-show the thumbnail list,
     * so a list the user folded away stays folded as goods are added.
     */
    private boolean isKeepGone;

    @Override
    public View initView() {
        context = this;
        View view = View.inflate(context, R.layout.activity_sort_wph, null);
        //顶层LinearLayout
        sort_gourp = (LinearLayout) view.findViewById(R.id.sort_gourp);

        //没数据容器
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);

        //导航选择器
        navigationView = new HomeNavigationView((BaseActivity) context, "navigation_wph_search_tab");
        // The view is added first so that the LinearLayout gives it layout params, which are then
        // read back and widened to full width with wrap-content height.
        View navigationItemView = navigationView.getView();
        sort_gourp.addView(navigationItemView);

        ViewGroup.LayoutParams navigation_params = navigationItemView.getLayoutParams();
        navigation_params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        navigation_params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        navigationItemView.setLayoutParams(navigation_params);

        //加载viewPager
        viewPager = new LK_ViewPager(context);
        // Fragment pager adapters attach their pages to the container by its id, so the pager
        // built in code needs a fixed id.
        viewPager.setId(R.id.mysort_viewpage_wph_id);
        viewPager.setScrollable(true);
        sort_gourp.addView(viewPager);

        //设置viewPager宽高
        ViewGroup.LayoutParams viewPager_params = viewPager.getLayoutParams();
        viewPager_params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        viewPager_params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewPager.setLayoutParams(viewPager_params);

        //加载viewPager适配器
        sortPagerAdapter = new SortPagerAdapter(((BaseActivity) context).getSupportFragmentManager());
        viewPager.setAdapter(sortPagerAdapter);

        //容器
        share_goods_view_gourp = (LinearLayout) view.findViewById(R.id.share_goods_view_gourp);
        //查看已选中商品的容器
        ll_share_goods_layout = (LinearLayout) view.findViewById(R.id.ll_share_goods_layout);
        //弹出查看选中已商品气泡
        pop_share_goods_layout = (LinearLayout) view.findViewById(R.id.pop_share_goods_layout);
        //分享到微信按钮
        rv_pop_goods_share_wechat_edit = (LinearLayout) view.findViewById(R.id.rv_pop_goods_share_wechat_edit);
        rv_pop_goods_share_wechatfriend_edit = (LinearLayout) view.findViewById(R.id.rv_pop_goods_share_wechatfriend_edit);
        //选中配图小图标
        rl_share_goods_count = (RelativeLayout) view.findViewById(R.id.rl_share_goods_count);
        //选中配图数量
        tv_share_goods_count = (TextView) view.findViewById(R.id.tv_share_goods_count);
        return view;
    }

    @Override
    public void initData() {
        //获取传递过来的数据
        getBundleData();

        // Everything below relies on initView having already run, since the adapter and views are
        // created there.
        userUtil = new UserUtil(context);
        //设置头部
        showTitleBar(StringUtil.isEmpty(title) ? getResources().getString(R.string.weipinhui_name) : title);

        //请求http的call
        httpService = NetHttpApi.getInstance().getService(MyUrl.WPH_URL, HttpService.class);

        shareUtils = new ShareUtils(WPHSortGoodsListActivity.this, WPHSortGoodsListActivity.this);

        //海报工具类
        mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, shareUtils);
        // The adapter holds this same list instance; setTabData clears and refills it, then hands
        // it over again.
        fragmentList = new ArrayList<>();
        sortPagerAdapter.setList(fragmentList);
        //选中的商品
        allSelectGoods = new ArrayList<>();

        //请求分类数据
        getSortTabData();
    }

    /**
     * 设置选中的商品
     */
    private void initSelectView() {
        // The whole strip is rebuilt from allSelectGoods on every call, so each thumbnail's index
        // and tag match the list order.
        share_goods_view_gourp.removeAllViews();
        showSharePopupWindow();
        int size = allSelectGoods.size();
        for (int i = 0; i < size; i++) {
            final GoodsBean goodsBean = allSelectGoods.get(i);
            View selectGoodsView = View.inflate(context, R.layout.view_official_select_item, null);
            selectGoodsView.setTag(goodsBean);
            share_goods_view_gourp.addView(selectGoodsView);
            // Called on each pass, so the count badge grows with the strip and the list layout is
            // shown unless isKeepGone holds it hidden.
            setShareGoodsListView();
            ImageView imageview_goods = (ImageView) selectGoodsView.findViewById(R.id.official_select_item_image);
            ImageView imageview_goods_delet = (ImageView) selectGoodsView.findViewById(R.id.official_select_item_imagedelet);
            //商品缩略图
            String url = goodsBean.getSmallPic();
            ViewUtil.setImageNoScaleType(context, url, imageview_goods);
            //设置选中标记的position
            goodsBean.positon = i;
            imageview_goods.setTag(goodsBean);
            // Tapping a thumbnail builds a browse list from every selected item's small picture,
            // opens ImageBrowseActivity at the tapped bean's index, and passes its goods id as the
            // file name.
            imageview_goods.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    ArrayList<ImageBrowseItemBeen> list = new ArrayList<>();
                    for (GoodsBean goodsBean : allSelectGoods) {
                        ImageBrowseItemBeen item = new ImageBrowseItemBeen();
                        item.url = goodsBean.getSmallPic();
                        item.type = "0";
                        list.add(item);
                    }
                    GoodsBean goodsBean = (GoodsBean) v.getTag();
                    ImageBrowseBeen imageBrowseBeen = new ImageBrowseBeen();
                    imageBrowseBeen.imgs = list;
                    imageBrowseBeen.position = goodsBean.positon;
                    imageBrowseBeen.fileNme = goodsBean.getGoodsId();
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_browsedata", imageBrowseBeen);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            //删除选中的按钮
            imageview_goods_delet.setTag(goodsBean);
            // The delete button carries the same bean as its tag, and removal goes through
            // removeSelectGoods so the list pages also clear their marks.
            imageview_goods_delet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsBean goodsBean = (GoodsBean) v.getTag();
                    //移除选中的视图
                    removeSelectGoods(goodsBean);
                }
            });
        }
    }

    /**
     * 清空选中的商品
     */
    public void clearSelectGoods() {
        // Clears only the data list; the thumbnail views must be removed separately, as the title
        // bar's cancel path does.
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    /**
     * 获取选中的商品数量
     */
    public int getSelectSize() {
        if (allSelectGoods == null) {
            return 0;
        }
        return allSelectGoods.size();
    }

    /**
     * 获取选中的商品集
     */
    public ArrayList<GoodsBean> getAllSelectGoods() {
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        }
        return allSelectGoods;
    }

    /**
     * 添加选中的商品
     */
    public void addSelectGoods(GoodsBean selectGoodsBean) {
        // A null bean is ignored; a bean whose goods id is already chosen is rejected with a
        // toast, so each goods id appears at most once.
        if (selectGoodsBean == null) {
            return;
        }
        for (GoodsBean selectGoos : allSelectGoods) {
            if (selectGoodsBean.getGoodsId().equals(selectGoos.getGoodsId())) {
                ToastView toastView = new ToastView(context, "亲，这个商品已经选择过了！");
                toastView.show();
                return;
            }
        }
        allSelectGoods.add(selectGoodsBean);
        // Adding always rebuilds the strip and shows the share pop-up.
        initSelectView();
    }

    /**
     * 删除选中的商品
     */
    public void removeSelectGoods(GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        // The match is by goods id rather than by reference, because the bean passed in may be a
        // different object from the stored one.
        GoodsBean selectGoodsBean = null;
        for (GoodsBean selectGoos : allSelectGoods) {
            if (goodsBean.getGoodsId().equals(selectGoos.getGoodsId())) {
                selectGoodsBean = selectGoos;
                break;
            }
        }
        if (selectGoodsBean != null) {
            // The view is removed while the stored bean is still known, and the list entry is
            // dropped after it.
            removeSelectView(selectGoodsBean);
            allSelectGoods.remove(selectGoodsBean);
        }
        // Every list page is told to unmark the goods, even when it was not found in the
        // selection, so the pages' marks end up cleared either way.
        for (BaseFragment fragemnt : fragmentList) {
            if (fragemnt instanceof WPHGoodsListFragment) {
                ((WPHGoodsListFragment) fragemnt).removeListSelectGoods(goodsBean);
            }
        }
    }


    /**
     * 删除选中商品的视图
     */
    public void removeSelectView(GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        // Each strip child's tag is the GoodsBean set in initSelectView, so children are matched
        // by goods id and only the first match is removed.
        int childGount = share_goods_view_gourp.getChildCount();
        String goodsId = goodsBean.getGoodsId();
        for (int i = 0; i < childGount; i++) {
            GoodsBean childGoodsBean = (GoodsBean) share_goods_view_gourp.getChildAt(i).getTag();
            if (goodsId.equals(childGoodsBean.getGoodsId())) {
                share_goods_view_gourp.removeView(share_goods_view_gourp.getChildAt(i));
                setShareGoodsListView();
                break;
            }
        }
        // Positions are renumbered to the remaining order; with three thumbnails at 0, 1, 2,
        // removing the middle one leaves the others at 0 and 1, so the image browser opens at the
        // right index.
        int size = share_goods_view_gourp.getChildCount();
        for (int i = 0; i < size; i++) {
            GoodsBean bean = (GoodsBean) share_goods_view_gourp.getChildAt(i).getTag();
            bean.positon = i;
        }
    }

    @Override
    public void initListenner() {
        //重新加载数据
        lin_not_data.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getSortTabData();
            }
        });

        //设置顶部监听
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                finish();
            }

            @Override
            public void rightImageClick(View v) {
                // Both branches set isKeepGone, so the thumbnail list stays folded until the user
                // opens it with the count badge.
                isKeepGone = true;
                if (isOpenBatchShare == false) {
                    // Turning the mode on also clears any earlier selection, since
                    // updateFragmentSelectGoodsBg empties allSelectGoods.
                    updateFragmentSelectGoodsBg(true);
                    setRightText("取消分享", context.getResources().getColor(R.color.mycolor_theme), true);
                    isOpenBatchShare = true;
                } else {
                    setRightText("批量分享", context.getResources().getColor(R.color.mycolor_theme), true);
                    pop_share_goods_layout.setVisibility(View.GONE);
                    //清空已选中列表
                    isOpenBatchShare = false;
                    // Leaving the mode clears the list and the strip views, and
                    // setShareGoodsListView then finds zero children and hides both share layouts.
                    clearSelectGoods();
                    share_goods_view_gourp.removeAllViews();
                    setShareGoodsListView();
                    updateFragmentSelectGoodsBg(false);
                }
            }
        });

        //导航切换监听
        navigationView.setOnNavigationOneStyleListenner(new HomeNavigationView.OnNavigationOneStyleListenner() {
            @Override
            public void tabClick(List<HomeSortBean> tabList, int position) {
                // Tab taps move the pager, and the chosen page's onResume is called directly to
                // refresh it.
                viewPager.setCurrentItem(position);
                WPHSortGoodsListActivity.this.fragmentList.get(position).onResume();
            }
        });

        //viewPage监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the navigation highlight in step with the pager and also calls the
                // page's onResume directly.
                navigationView.setNavigationSelect(position);
                fragmentList.get(position).onResume();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 显示选中商品的弹出分享界面
     */
    private void showSharePopupWindow() {
        // Runs on every rebuild of the strip, so the click listeners below are set again each time
        // and replace the earlier ones.
        if (pop_share_goods_layout.getVisibility() == View.GONE) {
            pop_share_goods_layout.setVisibility(View.VISIBLE);
        }
        rv_pop_goods_share_wechat_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //判断是否安装微信
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    ToastView toastView = new ToastView(context, getResources().getString(R.string.login_install_wechat));
                    toastView.show();
                    return;
                }
                if (allSelectGoods.size() < 3) {
                    ToastView toastView = new ToastView(context, "至少要选择三个商品哦~", Gravity.TOP, 0, 800);
                    toastView.show();
                    return;
                }
            }

        });
        // Sharing requires WeChat to be installed and at least three chosen goods; with two, the
        // toast is shown and no poster is requested.
        rv_pop_goods_share_wechatfriend_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //判断是否安装微信
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    ToastView toastView = new ToastView(context, getResources().getString(R.string.login_install_wechat));
                    toastView.show();
                    return;
                }
                if (allSelectGoods.size() < 3) {
                    ToastView toastView = new ToastView(context, "至少要选择三个商品哦~", Gravity.TOP, 0, 800);
                    toastView.show();
                    return;
                }
                net_getMiniPosterInfo();
            }

        });
        //点击展示选中商品数量按钮
        rl_share_goods_count.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The badge toggles the thumbnail list and records the choice in isKeepGone, so
                // later additions respect it.
                if (ll_share_goods_layout.getVisibility() == View.VISIBLE) {
                    isKeepGone = true;
                    ll_share_goods_layout.setVisibility(View.GONE);
                } else {
                    isKeepGone = false;
                    ll_share_goods_layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 修改选中商品列表
     */
    private void setShareGoodsListView() {
        // The count is taken from the strip's child views, not from allSelectGoods, so it tracks
        // what is on screen; at zero both the list and the pop-up are hidden.
        if (share_goods_view_gourp.getChildCount() > 0) {
            if (isKeepGone == false) {
                ll_share_goods_layout.setVisibility(View.VISIBLE);
            }
            tv_share_goods_count.setText("" + share_goods_view_gourp.getChildCount());
        } else {
            ll_share_goods_layout.setVisibility(View.GONE);
            pop_share_goods_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新fragment中选中的背景
     */
    private void updateFragmentSelectGoodsBg(boolean isOpenSelect) {
        // The cast holds because setTabData only puts WPHGoodsListFragment instances into
        // fragmentList.
        for (int i = 0; i < fragmentList.size(); i++) {
            ((WPHGoodsListFragment) (fragmentList.get(i))).notifyGoodsSelectOpen(isOpenSelect);
        }
        // The selection is emptied when the mode is switched either way, so no goods carry over
        // from an earlier round.
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are passed to every page, since fragments do not get this callback
        // themselves.
        for (BaseFragment frament : fragmentList) {
            frament.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * The call is composed through RxHelper's scheduler helper; an "OK" result builds the tabs,
     * any other result changes nothing, and an error shows the empty-data layout.
     */
    public void getSortTabData() {
        httpService.getWPHGoodsSort(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<WPHSortBean>io_mianCall())
                .subscribe(new RxSubscribe<WPHSortBean>(context, true) {
                    @Override
                    protected void _onResult(WPHSortBean wphSortBean) {
                        if ("OK".equals(wphSortBean.getResult())) {
                            setTabData(wphSortBean.getList());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        setNoDataLayout();
                    }
                });
    }

    /**
     * 设置没有数据提示页面
     */
    private void setNoDataLayout() {
        sort_gourp.setVisibility(View.GONE);
        lin_not_data.setVisibility(View.VISIBLE);
    }

    /**
     * 设置当前Tab标签数据
     */
    public void setTabData(List<HomeSortBean> listData) {
        // A null or empty category list hides the main group and shows the retry layout instead of
        // building empty tabs.
        if (listData == null || listData.size() == 0) {

            if (lin_not_data.getVisibility() == View.GONE) {
                lin_not_data.setVisibility(View.VISIBLE);
            }
            if (sort_gourp.getVisibility() == View.VISIBLE) {
                sort_gourp.setVisibility(View.GONE);
            }

            return;
        } else {
            if (lin_not_data.getVisibility() == View.VISIBLE) {
                lin_not_data.setVisibility(View.GONE);
            }
            if (sort_gourp.getVisibility() == View.GONE) {
                sort_gourp.setVisibility(View.VISIBLE);
            }
        }

        //设置导航列表
        navigationView.setStyleView("navigation_wph_search_tab", listData);
        // The list is cleared in place because the adapter holds this same instance.
        fragmentList.clear();
        int defaulf_index = 0;
        int listDatasize = listData.size();
        for (int j = 0; j < listDatasize; j++) {
            HomeSortBean classify = listData.get(j);

            BaseFragment fragment = null;
            Bundle argument = null;

            //加载默认分類数据
            fragment = new WPHGoodsListFragment();
            argument = new Bundle();
            argument.putString("goodslist_comefrom_key", "come_from_sortactivity_wph");
            argument.putString("listType", "wph");
            argument.putString("catId", classify.getCategoryId());
            fragment.setArguments(argument);

            fragmentList.add(fragment);
            // The category id string is compared with the default id turned into a string; for
            // example, a default of 12 with categories "5" and "12" gives index 1. The last match
            // wins, and with no match the first tab is used.
            if (null != defaulf_tab) {
                if (classify.getCategoryId().equals(defaulf_tab.getId() + "")) {
                    defaulf_index = j;
                }
            }
        }
        // The adapter is given the refilled list before the pager and the navigation are moved to
        // the default index.
        sortPagerAdapter.setList(fragmentList);
        viewPager.setCurrentItem(defaulf_index);
        navigationView.setNavigationSelect(defaulf_index, listData);
    }

    public void getBundleData() {
        Bundle paramsData = this.getIntent().getExtras();
        if (null != paramsData) {
            String title = paramsData.getString("title");
            // A value of -1 stands for "no default tab", so defaulf_tab stays null and the first
            // tab is used.
            int sort_default_id = paramsData.getInt("sort_id_key", -1);
            if (!StringUtil.isEmpty(title)) {
                this.title = title;
            }
            if (sort_default_id != -1) {
                defaulf_tab = new HomeSortBean();
                defaulf_tab.setId(sort_default_id);
            }
        }
    }

    /**
     * 魔图分享：获取魔图海报
     */
    private void net_getMiniPosterInfo() {
        // The request sends the comma-joined goods ids and their count; an "OK" reply is passed
        // with the current selection to MosaicGoodsDataUtil, and any other result text is shown as
        // a toast.
        int size = allSelectGoods.size();
        httpService.getMiniGoodsPoster(NetParams.getInstance().getMosaicComposePoster(context, getGoodsIds(), size))
                .compose(RxHelper.<MosaicPosterBean>io_mianCall())
                .subscribe(new RxSubscribe<MosaicPosterBean>(context, true) {
                    @Override
                    protected void _onResult(MosaicPosterBean data) {
                        if (data.getResult().equals("OK")) {
                            // The helper is created again only if it is somehow null, though
                            // initData normally builds it.
                            if (mosaicGoodsDataUtil == null) {
                                mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, shareUtils);
                            }
                            //设置拼图海报数据
                            mosaicGoodsDataUtil.settingMosaicLocalData("", allSelectGoods, data);
                        } else {
                            ToastView toastView = new ToastView(context, data.getResult());
                            toastView.show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastView toastView = new ToastView(context, message);
                        toastView.show();
                    }
                });

    }

    /**
     * 拼接选中商品的id
     */
    private String getGoodsIds() {
        // Each id is followed by a comma and the last comma is then cut, so "a", "b", "c" give
        // "a,b,c".
        StringBuffer goodsIds = new StringBuffer();
        for (int i = 0; i < allSelectGoods.size(); i++) {
            goodsIds.append(allSelectGoods.get(i).getGoodsId());
            goodsIds.append(",");
        }
        // The only caller runs after the three-item check, so the buffer always holds a trailing
        // comma to drop.
        goodsIds = goodsIds.delete(goodsIds.length() - 1, goodsIds.length());
        return goodsIds.toString();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // The share SDK reports its start here, and the loading dialog stays up until a result,
        // error or cancel callback closes it.
        showDialog();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        dismissDialog();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        dismissDialog();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        dismissDialog();
    }

    @Override
    public boolean slideRightBack() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The storage answer asked for by a list page's share goes back to its callbacks.
        APKPermission.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any dialog left open from a share start is closed when the page leaves the foreground.
        dismissDialog();
    }
}
