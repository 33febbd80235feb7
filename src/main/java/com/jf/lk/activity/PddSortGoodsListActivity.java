/*
 * Shows a category-tabbed list of goods for one shopping platform, with one list fragment per
 * category tab, and lets the user pick several goods to share as a combined poster. initData reads
 * the launch extras, then loads the tab list from the network; setTabData builds one
 * PddGoodsListFragment per tab and gives each a copy of the extras' params plus its own catId. The
 * title-bar right button turns batch-share mode on and off. In that mode the fragments call
 * addSelectGoods and removeSelectGoods, which keep allSelectGoods, the thumbnail strip and the
 * count badge in step. Sharing to friends sends the selected IDs to the server and passes the
 * reply to MosaicGoodsDataUtil.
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
import com.jf.lk.fragment.PddGoodsListFragment;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.HomeSortBean;
import com.sdk.jf.core.bean.MosaicPosterBean;
import com.sdk.jf.core.bean.PddGoodsCatListBean;
import com.sdk.jf.core.bean.SerializableMap;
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
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.goods.MosaicGoodsDataUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PddSortGoodsListActivity extends BaseActivity implements UMShareListener {
    /**
     * Default title. getBundleData replaces it only when the extras carry a non-empty "title".
     */
    private String title = "拼多多";
    private HomeNavigationView navigationView;
    private LinearLayout sort_gourp;
    private LK_ViewPager viewPager;
    private SortPagerAdapter sortPagerAdapter;
    private List<BaseFragment> fragmentList;
    /**
     * Extra request parameters from the launch extras, with any "catId" already removed. Each tab
     * fragment gets its own copy and adds its own catId.
     */
    private Map<String, String> params;
    /**
     * Holds only an id, taken from the "sort_id_key" extra. setTabData uses it to choose the tab
     * to open first.
     */
    private HomeSortBean defaulf_tab;
    private Context context;
    /**
     * True while batch-share mode is on. The title-bar right button toggles it.
     */
    public boolean isOpenBatchShare = false;
    private LinearLayout lin_not_data;
    /**
     * 分享
     */
    private LinearLayout share_goods_view_gourp, ll_share_goods_layout, pop_share_goods_layout, rv_pop_goods_share_wechat_edit, rv_pop_goods_share_wechatfriend_edit;
    private TextView tv_share_goods_count;
    private RelativeLayout rl_share_goods_count;
    private ArrayList<GoodsBean> allSelectGoods;//所有选中的商品
    private ShareUtils shareUtils;
    private MosaicGoodsDataUtil mosaicGoodsDataUtil;
    private UserUtil userUtil;
    /**
     * Once true, setShareGoodsListView no longer re-opens the thumbnail list when goods are added.
     * Only tapping the count button to expand the list sets it back to false.
     */
    private boolean isKeepGone;
    private HttpService httpService;

    @Override
    public View initView() {
        context = this;
        // The navigation bar and the pager are added in code into sort_gourp. The share popup
        // views are then looked up in this inflated layout.
        View view = View.inflate(context, R.layout.activity_sort, null);

        sort_gourp = (LinearLayout) view.findViewById(R.id.sort_gourp);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);
        navigationView = new HomeNavigationView((BaseActivity) context, "navigation_pdd_search_tab");
        View navigationView_view = navigationView.getView();
        sort_gourp.addView(navigationView_view);
        // The params are read only after addView, because addView gives the child default layout
        // params. Editing them afterwards forces the bar to full width and its own height.
        ViewGroup.LayoutParams layoutParams = navigationView_view.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        navigationView_view.setLayoutParams(layoutParams);

        viewPager = new LK_ViewPager(context);
        // Gives the pager a view id, which a fragment manager needs in order to place pager pages
        // into it.
        viewPager.setId(R.id.mysort_viewpage_id);
        viewPager.setScrollable(true);
        sort_gourp.addView(viewPager);
        ViewGroup.LayoutParams pagerParams = viewPager.getLayoutParams();
        pagerParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        pagerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        viewPager.setLayoutParams(pagerParams);

        sortPagerAdapter = new SortPagerAdapter(((BaseActivity) context).getSupportFragmentManager());
        viewPager.setAdapter(sortPagerAdapter);

        share_goods_view_gourp = (LinearLayout) view.findViewById(R.id.share_goods_view_gourp);
        ll_share_goods_layout = (LinearLayout) view.findViewById(R.id.ll_share_goods_layout);
        pop_share_goods_layout = (LinearLayout) view.findViewById(R.id.pop_share_goods_layout);
        tv_share_goods_count = (TextView) view.findViewById(R.id.tv_share_goods_count);
        rl_share_goods_count = (RelativeLayout) view.findViewById(R.id.rl_share_goods_count);
        rv_pop_goods_share_wechat_edit = (LinearLayout) view.findViewById(R.id.rv_pop_goods_share_wechat_edit);
        rv_pop_goods_share_wechatfriend_edit = (LinearLayout) view.findViewById(R.id.rv_pop_goods_share_wechatfriend_edit);
        return view;
    }

    @Override
    public void initData() {
        // Must run before showTitleBar and before the tab request, since it sets title, params and
        // defaulf_tab.
        getBundleData();
        userUtil = new UserUtil(context);
        showTitleBar(StringUtil.isEmpty(title) ? getResources().getString(R.string.pinduoduo_name) : title);
        if (userUtil.isShareState()) { // the batch share entry its title click toggles
            setTitleType("ImageLeft_TextContent_TextRight");
            setRightText("批量分享", getResources().getColor(R.color.mycolor_theme), true);
        }
        httpService = NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class);
        shareUtils = new ShareUtils(this, this);
        mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, shareUtils);
        fragmentList = new ArrayList<>();
        // The adapter and setTabData share this same list instance. setTabData clears and refills
        // it, then passes it to the adapter again.
        sortPagerAdapter.setList(fragmentList);
        //初始化存储数据
        allSelectGoods = new ArrayList<>();
        getSortTabData();
    }


    /**
     * 初始化选中的View
     */
    private void initSelectView() {
        // Rebuilds the whole thumbnail strip from allSelectGoods on every call, instead of
        // appending only the new item.
        share_goods_view_gourp.removeAllViews();
        showSharePopupWindow();
        int size = allSelectGoods.size();
        for (int i = 0; i < size; i++) {
            GoodsBean goodsbean = allSelectGoods.get(i);
            View view = View.inflate(context, R.layout.view_official_select_item, null);
            view.setTag(goodsbean);
            share_goods_view_gourp.addView(view);
            // Runs once per added child, so the badge counts up and ends at the full selection
            // size.
            setShareGoodsListView();
            ImageView users_image = (ImageView) view.findViewById(R.id.official_select_item_image);
            ImageView users_image_delet = (ImageView) view.findViewById(R.id.official_select_item_imagedelet);
            ViewUtil.setImageNoScaleType(context, goodsbean.getSmallPic(), users_image);
            // positon is rewritten to the item's current index. The image-browser click below
            // depends on it, and removeSelectView renumbers it after a removal.
            goodsbean.positon = i;
            users_image.setTag(goodsbean);
            users_image.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Builds the browser list from every selected good, in selection order, and
                    // opens it at the tapped item's index. For example, tapping the third
                    // thumbnail opens position 2 of a list of all the thumbnails.
                    ArrayList<ImageBrowseItemBeen> items = new ArrayList<>();
                    for (GoodsBean shareGoodsInfo : allSelectGoods) {
                        ImageBrowseItemBeen item = new ImageBrowseItemBeen();
                        item.url = shareGoodsInfo.getSmallPic();
                        item.type = "0";
                        items.add(item);
                    }
                    GoodsBean tag = (GoodsBean) v.getTag();
                    ImageBrowseBeen ImageBrowseBeen = new ImageBrowseBeen();
                    ImageBrowseBeen.imgs = items;
                    ImageBrowseBeen.position = tag.positon;
                    ImageBrowseBeen.fileNme = tag.getGoodsId();
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_browsedata", ImageBrowseBeen);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            users_image_delet.setTag(goodsbean);
            users_image_delet.setOnClickListener(new View.OnClickListener() {//点击删除
                @Override
                public void onClick(View v) {
                    GoodsBean goods = (GoodsBean) v.getTag();
                    removeSelectGoods(goods);
                }
            });
        }
    }

    /**
     * 清空
     */
    public void clearSelectGoods() {
        // Empties only the data list. Any thumbnail views stay until the caller removes them, as
        // the title-bar cancel branch does right after.
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    /**
     * 增加选择商品
     *
     * @param goodsbean
     */
    public void addSelectGoods(GoodsBean goodsbean) {
        // Duplicates are detected by goodsId rather than by object. A repeat pick shows a toast
        // and leaves the list, the views and the popup unchanged.
        if (goodsbean == null) return;
        for (GoodsBean mo : allSelectGoods) {
            if (goodsbean.getGoodsId().equals(mo.getGoodsId())) {
                //说明已经之前选择过
                ToastView view = new ToastView(context, "亲，这个商品已经选择过了！");
                view.show();
                return;
            }
        }
        allSelectGoods.add(goodsbean);
        // Also makes the share popup visible, because initSelectView calls showSharePopupWindow.
        initSelectView();
    }

    /**
     * 删除一个商品
     *
     * @param goodsbean
     */
    public void removeSelectGoods(GoodsBean goodsbean) {
        if (goodsbean == null) return;
        GoodsBean goodsBean = null;
        for (GoodsBean mo : allSelectGoods) {
            // The stored instance is looked up by goodsId, so the caller may pass a different
            // object for the same good.
            if (goodsbean.getGoodsId().equals(mo.getGoodsId())) {
                goodsBean = mo;
                break;
            }
        }
        if (goodsBean != null) {
            // The item is removed from the list first, then its thumbnail. The thumbnail is matched
            // by goodsId through the view tag, not by object identity.
            allSelectGoods.remove(goodsBean);
            removeSelectView(goodsBean);
        }
        // Every list fragment is told about the removal, whether or not the good was found in the
        // selection, so their item states can follow the change.
        for (BaseFragment fragment : fragmentList) {
            if (fragment instanceof PddGoodsListFragment) {
                ((PddGoodsListFragment) fragment).removeListSelectGoods(goodsbean);
            }
        }
    }

    /**
     * 移除一个选择的View
     *
     * @param goodsbean
     */
    public void removeSelectView(GoodsBean goodsbean) {
        if (goodsbean == null) return;
        int childCount = share_goods_view_gourp.getChildCount();
        String goodsId = goodsbean.getGoodsId();
        View view1 = null;
        GoodsBean tagmodel = null;
        for (int i = 0; i < childCount; i++) {
            view1 = share_goods_view_gourp.getChildAt(i);
            tagmodel = (GoodsBean) view1.getTag();
            // Each thumbnail's tag is the GoodsBean set in initSelectView. Only the first match is
            // removed, and the badge and panel visibility are refreshed at once.
            if (goodsId.equals(tagmodel.getGoodsId())) {
                share_goods_view_gourp.removeView(share_goods_view_gourp.getChildAt(i));
                setShareGoodsListView();
                break;
            }
        }
        // Renumbers positon after the removal so the image browser opens at the right index. For
        // example, after removing index 1 of [A,B,C], C becomes 1.
        int size = allSelectGoods.size();
        for (int i = 0; i < size; i++) {
            allSelectGoods.get(i).positon = i;
        }

    }

    /**
     * 获取所有的选择生成图片的商品
     *
     * @return
     */
    public ArrayList<GoodsBean> getAllSelectGoods() {
        // Never returns null. A missing list is replaced with an empty one that callers then
        // share.
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        }
        return allSelectGoods;
    }

    public int getSelectSize() {
        if (allSelectGoods == null)
            return 0;
        return allSelectGoods.size();
    }

    @Override
    public void initListenner() {
        // The empty-state view doubles as a retry button that requests the tabs again.
        lin_not_data.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getSortTabData();
            }
        });
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                finish();
            }

            @Override
            public void rightImageClick(View v) {
                // Both branches set isKeepGone. After turning batch share on, the thumbnail list
                // stays collapsed until the count button is tapped.
                isKeepGone = true;
                if (!isOpenBatchShare) {
                    // Turning the mode on also clears any earlier selection, because
                    // updateFragmentSelectGoodsBg empties allSelectGoods.
                    updateFragmentSelectGoodsBg(true);
                    setRightText("取消分享", getResources().getColor(R.color.mycolor_theme), true);
                    isOpenBatchShare = true;
                } else {
                    setRightText("批量分享", getResources().getColor(R.color.mycolor_theme), true);
                    // Cancel hides the popup, then drops the data, the thumbnails and the badge.
                    // Last, it tells every fragment to leave selection mode.
                    pop_share_goods_layout.setVisibility(View.GONE);
                    isOpenBatchShare = false;
                    clearSelectGoods();
                    share_goods_view_gourp.removeAllViews();
                    setShareGoodsListView();
                    updateFragmentSelectGoodsBg(false);
                }
            }
        });
        navigationView.setOnNavigationOneStyleListenner(new HomeNavigationView.OnNavigationOneStyleListenner() {
            @Override
            public void tabClick(List<HomeSortBean> sortList, int position) {
                // Tab taps and page swipes both end with the chosen fragment's onResume being
                // called by hand. This lets a page that is already built refresh when it becomes
                // current.
                viewPager.setCurrentItem(position);
                BaseFragment baseFragment = fragmentList.get(position);
                baseFragment.onResume();
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the navigation bar's highlight in step when the user swipes between pages.
                navigationView.setNavigationSelect(position);
                BaseFragment fragment = fragmentList.get(position);
                fragment.onResume();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /* *
     * 批量分享显示PopupWindow
     * */
    private void showSharePopupWindow() {
        // Runs whenever initSelectView runs. Calling setOnClickListener again replaces the earlier
        // listeners, so handlers do not pile up.
        if (pop_share_goods_layout.getVisibility() == View.GONE) {
            pop_share_goods_layout.setVisibility(View.VISIBLE);
        }
        rv_pop_goods_share_wechat_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Both share buttons first check that the WeChat package is installed. Then they
                // require at least three selected goods before doing anything else.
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

        rv_pop_goods_share_wechatfriend_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    ToastView toastView = new ToastView(context, getResources().getString(R.string.login_install_wechat));
                    toastView.show();
                    return;
                }
                // The three-item minimum also means getGoodsIds never runs on an empty list.
                if (allSelectGoods.size() < 3) {
                    ToastView toastView = new ToastView(context, "至少要选择三个商品哦~", Gravity.TOP, 0, 800);
                    toastView.show();
                    return;
                }
                net_getMiniPosterInfo();
            }
        });
        rl_share_goods_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count button shows and hides the thumbnail list. isKeepGone records the
                // choice so later additions respect it.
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

    private void setShareGoodsListView() {
        // With thumbnails present, the list is shown unless the user collapsed it, and the badge
        // shows the child count. With none left, both the list and the whole popup are hidden.
        if (share_goods_view_gourp.getChildCount() > 0) {
            if (!isKeepGone) {
                ll_share_goods_layout.setVisibility(View.VISIBLE);
            }

            tv_share_goods_count.setText(share_goods_view_gourp.getChildCount() + "");
        } else {
            ll_share_goods_layout.setVisibility(View.GONE);
            pop_share_goods_layout.setVisibility(View.GONE);
        }
    }

    /*
** 选择器状态和选择器内容更改监听
* */
    private void updateFragmentSelectGoodsBg(boolean isBatchShareIcon) {
        // Casts every page to PddGoodsListFragment. This holds because setTabData is the only
        // place that fills fragmentList.
        for (int i = 0; i < fragmentList.size(); i++) {
            PddGoodsListFragment fragment = (PddGoodsListFragment) fragmentList.get(i);
            fragment.notifyGoodsSelectOpen(isBatchShareIcon);
        }
        //初始化存储数据
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwards window focus changes to every page fragment, whether or not it is currently
        // visible.
        for (BaseFragment baseFragment : fragmentList) {
            baseFragment.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * 返回true表示禁用右滑返回 false表示不禁用
     */
    @Override
    public boolean slideRightBack() {
        // Returning false leaves swipe-right-to-go-back enabled for this screen.
        return false;
    }

    /**
     * 获取Tab标签
     */
    public void getSortTabData() {
        // Builds a fresh service for the platform API on each call, separate from the httpService
        // field.
        NetHttpApi.getInstance().getService(MyUrl.PDD_URL_API, HttpService.class)
                .getPddGoodsCatList(NetParams.getInstance().getParams(context)).compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<PddGoodsCatListBean>(context, true) {
                    @Override
                    protected void _onError(String message) {
                        // Any request error replaces the tabs with the empty-state view, which can
                        // be tapped to retry.
                        setNoDataLayout();
                    }


                    @Override
                    protected void _onResult(PddGoodsCatListBean baseBean) {
                        // Only a result of "OK" builds tabs. Any other result leaves the current
                        // views as they are.
                        if ("OK".equals(baseBean.getResult())) {
                            List<HomeSortBean> list = baseBean.getList();
                            setTabData(list);
                        }

                    }
                });
    }

    private void setNoDataLayout() {
        sort_gourp.setVisibility(View.GONE);
        lin_not_data.setVisibility(View.VISIBLE);

    }

    public void setTabData(List<HomeSortBean> list) {
        // A null or empty list is handled like a failure: the empty-state view is shown and the
        // tab area hidden.
        if (list != null && list.size() != 0) {
            if (lin_not_data.getVisibility() == View.VISIBLE) {
                lin_not_data.setVisibility(View.GONE);
            }
            if(sort_gourp.getVisibility()==View.GONE){
                sort_gourp.setVisibility(View.VISIBLE);
            }
            navigationView.setStyleView("navigation_pdd_search_tab", list);

            //导航页面
            fragmentList.clear();
            final int tabSize = list.size();

            // Defaults to the first tab. If a tab's id matches defaulf_tab it becomes the start
            // page; for example, tab ids [3,7,9] with sort_id_key 7 give position 1.
            int position = 0;
            for (int i = 0; i < tabSize; i++) {
                HomeSortBean sortBean = list.get(i);
                //一个fragment对应一个实体类
                PddGoodsListFragment fragment = new PddGoodsListFragment();
                Map<String, String> map = new HashMap<>();
                // A new map is made for each tab so the tabs' catId values stay separate. If no
                // extras params were given, the map holds only catId.
                if (params != null) {
                    map.putAll(params);
                }
                map.put("catId", String.valueOf(sortBean.getId()));
                SerializableMap seriablizableMap = new SerializableMap();
                seriablizableMap.setMap(map);
                Bundle bundle = new Bundle();
                bundle.putString("goodslist_comefrom_key", "come_from_sortactivity");
                bundle.putString("listType", "linear_list5_style");
                bundle.putSerializable("params", seriablizableMap);
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
                if (defaulf_tab != null && sortBean.getId() == defaulf_tab.getId()) {
                    position = i;
                }
            }
            // The adapter gets the list after it is fully filled. The current item is set only
            // then, and the navigation highlight is set to match.
            sortPagerAdapter.setList(fragmentList);
            viewPager.setCurrentItem(position);
            navigationView.setNavigationSelect(position, list);
        } else {
            if(lin_not_data.getVisibility()==View.GONE){
                lin_not_data.setVisibility(View.VISIBLE);

            }
            if(sort_gourp.getVisibility()==View.VISIBLE){
                sort_gourp.setVisibility(View.GONE);

            }

        }
    }

    public void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String ttt = bundle.getString("title");
            // -1 stands for "no preferred tab", so defaulf_tab stays null and setTabData opens the
            // first tab.
            int id = bundle.getInt("sort_id_key", -1);
            if (!StringUtil.isEmpty(ttt)) {
                title = ttt;
            }
            if (id != -1) {
                defaulf_tab = new HomeSortBean();
                defaulf_tab.setId(id);
            }
            SerializableMap map = (SerializableMap) bundle.get("params");
            if (map != null && map.getMap() != null) {
                params = map.getMap();
                // The incoming catId is removed because each tab adds its own. For example,
                // {keyword:x, catId:5} is stored as {keyword:x}, and tab 12 then receives
                // {keyword:x, catId:"12"}.
                if (!StringUtil.isEmpty(params.get("catId"))) {
                    params.remove("catId");
                }
            }
        }
    }

    /**
     * 获取生成海报图片数据
     */
    private void net_getMiniPosterInfo() {
        int size = allSelectGoods.size();
        // Sends the selected IDs joined by commas, plus their count, and shows a progress dialog
        // while the request runs.
        NetHttpApi.getInstance().getService(MyUrl.PDD_URL_API, HttpService.class)
                .getMiniGoodsPoster(NetParams.getInstance().getMosaicComposePoster(context, getGoodsIds(), size))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<MosaicPosterBean>(context, true) {
                    @Override
                    protected void _onError(String message) {
                        ToastView toastView = new ToastView(context, message);
                        toastView.show();
                    }

                    @Override
                    protected void _onResult(MosaicPosterBean mo) {
                        // On "OK", allSelectGoods and the poster response go to
                        // MosaicGoodsDataUtil, which is rebuilt first if it is null. Any other
                        // result string is shown to the user as a toast.
                        if (mo.getResult().equals("OK")) {
                            if (mosaicGoodsDataUtil == null) {
                                mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, shareUtils);
                            }
                            mosaicGoodsDataUtil.settingMosaicLocalData("", allSelectGoods, mo);
                        } else {
                            ToastView toastView = new ToastView(context, mo.getResult());
                            toastView.show();
                        }

                    }
                });
    }

    private String getGoodsIds() {
        // Appends a comma after every ID and then cuts off the last character. For example, IDs
        // 11, 22, 33 give "11,22,33".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < allSelectGoods.size(); i++) {
            stringBuffer.append(allSelectGoods.get(i).getGoodsId());
            stringBuffer.append(",");
        }
        return stringBuffer.substring(0, stringBuffer.length() - 1);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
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
    public void onPause() {
        super.onPause();
        // Also dismisses any share or progress dialog when the screen pauses, for example when
        // another app comes to the front.
        dismissDialog();
    }
}
