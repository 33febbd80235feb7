/*
 * Shows goods categories fetched from the server as swipeable tabs, with one JdongChoiceFragment
 * per category, and lets the user collect goods for a batch share as a poster. initView builds the
 * tab bar and pager. initData reads the arguments, sets up the title and services, then requests
 * the category list, and setTabData turns it into child fragments and picks the starting tab.
 * Selected goods are kept in allSelectGoods and mirrored as thumbnails in share_goods_view_gourp.
 * The add and remove methods keep the two in step and tell the child lists when a selection is
 * dropped. The Umeng share callbacks show and hide a progress dialog around a share.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.HomeSortBean;
import com.sdk.jf.core.bean.MosaicPosterBean;
import com.sdk.jf.core.bean.SerializableMap;
import com.sdk.jf.core.bean.WPHSortBean;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.adapter.SortPagerJdAdapter;
import com.sdk.jf.core.modular.view.LK_ViewPager;
import com.sdk.jf.core.modular.view.homefixation.HomeNavigationView;
import com.sdk.jf.core.modular.view.share.ShareUtils;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.fragment.BaseViewFragment;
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
import java.util.List;
import java.util.Map;

public class JDSortGoodsListFragment extends BaseFragment implements UMShareListener {

    /**
     * Default title, replaced only by a non-empty "title" argument in getBundleData.
     */
    private String title = "京东精选";
    private Context context;
    private LinearLayout sort_gourp;
    private HomeNavigationView navigationView;
    private LK_ViewPager viewPager;
    private SortPagerJdAdapter sortPagerAdapter;
    /**
     * Only its id is set, from the "sort_id_key" argument; setTabData uses it to choose the
     * starting page, and it stays null when no such argument is given.
     */
    private HomeSortBean defaulf_tab;
    /**
     * One fragment per category tab, in tab order; the same list instance is handed to
     * sortPagerAdapter, so pager index, tab index and list index all match.
     */
    private List<BaseFragment> fragmentList;
    /**
     * Copy of the "params" argument map with its "catId" entry removed.
     */
    private Map<String, String> params;
    private LinearLayout lin_not_data;
    private HttpService jdHttpService;
    private LinearLayout share_goods_view_gourp, ll_share_goods_layout, pop_share_goods_layout;
    private LinearLayout rv_pop_goods_share_wechat_edit, rv_pop_goods_share_wechatfriend_edit;
    /**
     * Ordered selection for batch sharing; each bean's positon field is kept equal to its index so
     * the image browser opens on the tapped thumbnail.
     */
    private ArrayList<GoodsBean> allSelectGoods;
    //是否开启批量分享
    public boolean isOpenBatchShare = false;
    private RelativeLayout rl_share_goods_count;//选中的商品
    private TextView tv_share_goods_count;
    private ShareUtils shareUtils;
    private MosaicGoodsDataUtil mosaicGoodsDataUtil;
    /**
     * While true, setShareGoodsListView will not expand the thumbnail strip; it is set by the
     * title toggle and by tapping the count badge.
     */
    private boolean isKeepGone;//是否保持隐藏状态
    private UserUtil userUtil;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = View.inflate(context, R.layout.fragment_jdsort, null);
        sort_gourp = (LinearLayout) view.findViewById(R.id.sort_gourp);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);
        //tab
        navigationView = new HomeNavigationView((BaseActivity) context, "navigation_jd_search_tab");
        View navigationContentView = navigationView.getView();
        sort_gourp.addView(navigationContentView);
        ViewGroup.LayoutParams layoutParams = navigationContentView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        navigationContentView.setLayoutParams(layoutParams);
        //viewpage
        viewPager = new LK_ViewPager(context);
        viewPager.setId(R.id.mysort_viewpage_wph_id);
        viewPager.setScrollable(true);
        sort_gourp.addView(viewPager);
        ViewGroup.LayoutParams viewpagerLayoutParams = viewPager.getLayoutParams();
        viewpagerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        viewpagerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewPager.setLayoutParams(viewpagerLayoutParams);
        //Adapter
        sortPagerAdapter = new SortPagerJdAdapter(((BaseActivity) context).getSupportFragmentManager());
        viewPager.setAdapter(sortPagerAdapter);
        //商品view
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
        getBundleData();
        userUtil = new UserUtil(context);
        showTitleBar(StringUtil.isEmpty(title) ? getResources().getString(R.string.jdong_name) : title);
        // In share state the title bar gets a right-side "批量分享" text, which initListnner's title
        // handler toggles between opening and cancelling batch share.
        if (userUtil.isShareState()) {
            if (!StringUtil.isEmpty(title)) {
                showTitleBar(title);
                setTitleType("textcontent_textright");
                setTitleRightCotent("批量分享");
            }
        } else {
            if (!StringUtil.isEmpty(title)) {
                showTitleBar(title);
            }
        }
        jdHttpService = NetHttpApi.getInstance().getService(MyUrl.JDONG_API, HttpService.class);
        shareUtils = new ShareUtils(getActivity(), this);
        mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, shareUtils);
        fragmentList = new ArrayList<>();
        sortPagerAdapter.setList(fragmentList);
        allSelectGoods = new ArrayList<>();

        getSortTabData();
    }

    /**
     * Does nothing while the title is empty, so the right-side text only shows alongside a title.
     */
    private void setTitleRightCotent(String content) {
        if (!StringUtil.isEmpty(title)) {
            setRightContent(content, this.getResources().getColor(R.color.mycolor_theme));
        }
    }

    /**
     * Rebuilds the whole thumbnail strip from allSelectGoods on every call rather than appending
     * one view, and renumbers each bean's positon to its index. It also shows the share popup and
     * rebinds its buttons.
     */
    private void initSelectView() {
        share_goods_view_gourp.removeAllViews();
        showSharePopupWindow();
        int size = allSelectGoods.size();
        for (int i = 0; i < size; i++) {
            final GoodsBean goodsBean = allSelectGoods.get(i);
            View view_share_goods_item = View.inflate(context, R.layout.view_official_select_item, null);
            view_share_goods_item.setTag(goodsBean);
            share_goods_view_gourp.addView(view_share_goods_item);
            // Called after each addView so the count badge follows the strip; after the loop it
            // equals allSelectGoods.size().
            setShareGoodsListView();
            ImageView official_select_item_image = (ImageView) view_share_goods_item.findViewById(R.id.official_select_item_image);
            ImageView official_select_item_imagedelet = (ImageView) view_share_goods_item.findViewById(R.id.official_select_item_imagedelet);
            //图片
            ViewUtil.setImageNoScaleType(context, goodsBean.getSmallPic(), official_select_item_image);
            goodsBean.positon = i;
            official_select_item_image.setTag(goodsBean);
            official_select_item_image.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The browse list is built at tap time, so it reflects the selection as it is
                    // then and not as it was when the strip was drawn.
                    ArrayList<ImageBrowseItemBeen> imgs = new ArrayList<>();
                    for (GoodsBean goodsBean : allSelectGoods) {
                        ImageBrowseItemBeen imageItem = new ImageBrowseItemBeen();
                        imageItem.url = goodsBean.getSmallPic();
                        imageItem.type = "0";
                        imgs.add(imageItem);
                    }
                    GoodsBean item = (GoodsBean) v.getTag();
                    ImageBrowseBeen browseBeen = new ImageBrowseBeen();
                    browseBeen.imgs = imgs;
                    // Uses the tapped bean's positon as the start index. For selections A, B, C,
                    // tapping C opens the browser at index 2.
                    browseBeen.position = item.positon;
                    browseBeen.fileNme = item.getGoodsId();

                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_browsedata", browseBeen);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            official_select_item_imagedelet.setTag(goodsBean);
            official_select_item_imagedelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsBean item = (GoodsBean) v.getTag();
                    // Removal goes through removeSelectGoods so the child lists are also told to
                    // unselect the item.
                    removeSelectGoods(item);
                }
            });


        }
    }

    /**
     * 清除所有选中的商品
     */
    public void clearSelectGoods() {
        // Clears only the list; callers that also need the thumbnails gone remove the strip views
        // themselves, as the title toggle does.
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    /**
     * 添加商品到选区
     *
     * @param goodsBean
     */
    public void addSelectGoods(GoodsBean goodsBean) {
        // Duplicates are detected by goodsId, so a second bean with the same id is rejected with a
        // toast and the list keeps one entry. The incoming bean's goodsId must be non-null, since
        // equals is called on it.
        if (goodsBean == null) {
            return;
        }
        for (GoodsBean goods : allSelectGoods) {
            if (goodsBean.getGoodsId().equals(goods.getGoodsId())) {
                new ToastView(context, "亲，这个商品已经选择过了！").show();
                return;
            }
        }
        allSelectGoods.add(goodsBean);
        initSelectView();

    }

    /**
     * 删除商品从选区
     *
     * @param goodsBean
     */
    public void removeSelectGoods(GoodsBean goodsBean) {
        // Matches by goodsId, not by object identity, so a bean instance from a child list removes
        // the stored one.
        if (goodsBean == null) {
            return;
        }
        // The list entry is removed before the strip view, so the strip's positions are renumbered
        // from the updated list.
        GoodsBean removeGoodsBean = null;
        //移除Beean
        for (GoodsBean goods : allSelectGoods) {
            if (goodsBean.getGoodsId().equals(goods.getGoodsId())) {
                removeGoodsBean = goods;
                break;
            }
        }
        if (removeGoodsBean != null) {
            allSelectGoods.remove(removeGoodsBean);
            removeSelectView(removeGoodsBean);
        }
        //通知各列表取消选中

        for (BaseFragment baseFragment : fragmentList) {
            if (baseFragment instanceof JdongChoiceFragment) {
                ((JdongChoiceFragment) baseFragment).removeListSelectGoods(goodsBean);
            }
        }
    }

    /**
     * 移除View
     *
     * @param goodsBean
     */
    public void removeSelectView(GoodsBean goodsBean) {
        // Only the first thumbnail whose tagged bean has the same goodsId is removed. The
        // renumbering below keeps positon equal to the list index: removing B from A, B, C moves
        // C's positon from 2 to 1.
        if (goodsBean == null) {
            return;
        }
        int count = share_goods_view_gourp.getChildCount();
        String goodsId = goodsBean.getGoodsId();
        for (int i = 0; i < count; i++) {
            View view = share_goods_view_gourp.getChildAt(i);
            GoodsBean bean = (GoodsBean) view.getTag();
            if (goodsId.equals(bean.getGoodsId())) {
                share_goods_view_gourp.removeView(share_goods_view_gourp.getChildAt(i));
                setShareGoodsListView();
                break;
            }
        }
        for (int i = 0; i < allSelectGoods.size(); i++) {
            GoodsBean goodsBean1 = allSelectGoods.get(i);
            goodsBean1.positon = i;
        }
    }

    /**
     * 获取所有选中的商品
     *
     * @return
     */

    public ArrayList<GoodsBean> getAllSelectGoods() {
        // Returns the live field, not a copy, so callers' changes affect this fragment's
        // selection.
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        }
        return allSelectGoods;
    }

    /**
     * 获取选中商品的个数
     *
     * @return
     */
    public int getSelectSize() {
        if (allSelectGoods == null) {
            return 0;
        } else {
            return allSelectGoods.size();
        }
    }

    @Override
    public void initListnner() {
        // Tapping the empty-state layout retries the category request.
        lin_not_data.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getSortTabData();
            }
        });
        setOnTitleRightTextClick(new BaseViewFragment.OnTitleRightTextClick() {
            @Override
            public void rightTextClick(View view) {
                // Any toggle sets isKeepGone, so later selections update the count badge but keep
                // the strip collapsed until the badge is tapped.
                isKeepGone = true;
                if (!isOpenBatchShare) {
                    // updateFragmentSelectGoodsBg also empties allSelectGoods, so each batch-share
                    // session starts with no selection.
                    updateFragmentSelectGoodsBg(true);
                    setTitleRightCotent("取消分享");
                    isOpenBatchShare = true;
                } else {
                    setTitleRightCotent("批量分享");
                    // Cancelling hides the popup, empties both the list and the strip, and tells
                    // the child lists to leave selection mode.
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
            public void tabClick(List<HomeSortBean> listBeans, int poistion) {
                // onResume is called by hand on the page's fragment so its content refreshes when
                // the tab is chosen; the index is valid because fragmentList follows tab order.
                viewPager.setCurrentItem(poistion);
                fragmentList.get(poistion).onResume();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //Tab选择
                navigationView.setNavigationSelect(position);

                fragmentList.get(position).onResume();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Runs on every initSelectView, so the click listeners below are set again each time with the
     * same behaviour.
     */
    private void showSharePopupWindow() {
        if (pop_share_goods_layout.getVisibility() == View.GONE) {
            pop_share_goods_layout.setVisibility(View.VISIBLE);
        }

        rv_pop_goods_share_wechat_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    ToastView toastView = new ToastView(context, getResources().getString(R.string.login_install_wechat));
                    toastView.show();
                    return;
                }
                // Both share buttons require the matching app to be installed and at least three
                // selected goods; with two selected, a toast is shown at the top and nothing else
                // happens.
                if (allSelectGoods.size() < 3) {
                    new ToastView(context, "至少要选择三个商品哦~", Gravity.TOP, 0, 800).show();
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
                if (allSelectGoods.size() < 3) {
                    new ToastView(context, "至少要选择三个商品哦~", Gravity.TOP, 0, 800).show();
                    return;
                }
                // Only this button goes on to request the composed poster.
                net_getMiniPosterInfo();
            }
        });

        rl_share_goods_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge toggles the thumbnail strip and records the choice in isKeepGone, so a
                // collapsed strip stays collapsed when more goods are added.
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
     * Counts the strip's child views, not the list. When the strip is empty, the strip and the
     * popup are both hidden even if isKeepGone is false.
     */
    private void setShareGoodsListView() {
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

    /**
     * 更新所有Fragment GoodsBg
     *
     * @param isOpenBatchShare
     */
    private void updateFragmentSelectGoodsBg(boolean isOpenBatchShare) {
        // Every entry is cast to JdongChoiceFragment, which holds because setTabData adds only
        // that type.
        int size = fragmentList.size();
        for (int i = 0; i < size; i++) {
            JdongChoiceFragment baseFragment = (JdongChoiceFragment) fragmentList.get(i);
            baseFragment.notifyGoodsSelectOpen(isOpenBatchShare);
        }
        // Empties the selection on both opening and closing.
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are forwarded to each child page, skipping null entries; before initData
        // creates the list there is nothing to forward.
        if (fragmentList == null) {
            return;
        }
        for (BaseFragment baseFragment : fragmentList) {
            if (baseFragment == null) {
                continue;
            }
            baseFragment.onWindowFocusChanged(hasFocus);
        }

    }

    /**
     * 获取标题数据
     */
    public void getSortTabData() {
        // A result other than "OK" leaves the current tabs as they are; only a request error
        // switches to the empty-state layout.
        jdHttpService.requestJDGoodsSort(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<WPHSortBean>io_mianCall())
                .subscribe(new RxSubscribe<WPHSortBean>(context, true) {
                    @Override
                    protected void _onResult(WPHSortBean wphSortBean) {
                        if ("OK".equals(wphSortBean.getResult())) {
                            setTabData(wphSortBean.getList());
                        }
                    }

                    @Override
                    protected void _onError(String error) {
                        setNoDataLayout();
                    }
                });
    }

    private void setNoDataLayout() {
        sort_gourp.setVisibility(View.GONE);
        lin_not_data.setVisibility(View.VISIBLE);
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setTabData(List<HomeSortBean> list) {

        // A null or empty list hides the tabs and shows the empty-state layout, leaving the
        // earlier fragments in place.
        if (list == null || list.size() == 0) {
            if (lin_not_data.getVisibility() == View.GONE) {
                lin_not_data.setVisibility(View.VISIBLE);
            }
            if (sort_gourp.getVisibility() == View.VISIBLE) {
                sort_gourp.setVisibility(View.GONE);
            }
            return;
        }


        if (lin_not_data.getVisibility() == View.VISIBLE) {
            lin_not_data.setVisibility(View.GONE);
        }
        if (sort_gourp.getVisibility() == View.GONE) {
            sort_gourp.setVisibility(View.VISIBLE);
        }

        navigationView.setStyleView("navigation_jd_search_tab", list);
        int size = list.size();
        // fragmentList is cleared and refilled in place, then handed to the adapter again so it
        // reloads the pages.
        fragmentList.clear();
        int position = 0;
        for (int i = 0; i < size; i++) {
            HomeSortBean homeSortBean = list.get(i);
            JdongChoiceFragment jdongChoiceFragment = new JdongChoiceFragment();
            Bundle bundle = new Bundle();
            // These keys are the arguments each JdongChoiceFragment receives; catId ties the page
            // to its category.
            bundle.putString("goodslist_comefrom_key", "come_from_sortactivity_jd");
            bundle.putString("listType", "jdong");
            bundle.putString("catId", "" + homeSortBean.getCateId());
            jdongChoiceFragment.setArguments(bundle);
            fragmentList.add(jdongChoiceFragment);
            if (defaulf_tab != null) {
                // Ids are compared as strings. With defaulf_tab id 12 and categories 5, 12, 30,
                // position becomes 1; with no match it stays 0, and a later match replaces an
                // earlier one.
                if (("" + homeSortBean.getCateId()).equals(defaulf_tab.getId() + "")) {
                    position = i;
                }
            }
        }
        sortPagerAdapter.setList(fragmentList);
        viewPager.setCurrentItem(position);
        // Tab highlight and pager are set to the same starting index.
        navigationView.setNavigationSelect(position, list);
    }

    /**
     * 获取intent 数据
     */
    public void getBundleData() {
        Bundle bundleT = this.getArguments();
        if (bundleT != null) {
            String titleT = bundleT.getString("title");
            // -1 is the marker for no default tab, so defaulf_tab stays null.
            int sort_id = bundleT.getInt("sort_id_key", -1);

            if (!StringUtil.isEmpty(titleT)) {
                title = titleT;
            }
            if (sort_id != -1) {
                defaulf_tab = new HomeSortBean();
                defaulf_tab.setId(sort_id);
            }
            SerializableMap serializableMap = (SerializableMap) bundleT.get("params");
            if (serializableMap != null && serializableMap.getMap() != null) {
                params = serializableMap.getMap();
                // catId is dropped from the shared params; each tab fragment gets its own catId
                // argument in setTabData.
                if (!StringUtil.isEmpty(params.get("catId"))) {

                    params.remove("catId");
                }
            }
        }
    }


    /**
     * 合成海报
     */
    private void net_getMiniPosterInfo() {
        // Sends the selected ids and their count. The two buttons allow a request only with at
        // least three goods.
        final int size = allSelectGoods.size();

        jdHttpService.getMiniGoodsPoster(NetParams.getInstance().getMosaicComposePoster(context, getGoodsIds(), size))
                .compose(RxHelper.<MosaicPosterBean>io_mianCall())
                .subscribe(new RxSubscribe<MosaicPosterBean>(context, true) {
                    @Override
                    protected void _onResult(MosaicPosterBean mosaicPosterBean) {
                        // On "OK", the selection and poster data go to mosaicGoodsDataUtil, which
                        // is rebuilt if null. Any other result string is shown as a toast.
                        if (mosaicPosterBean.getResult().equals("OK")) {
                            if (mosaicGoodsDataUtil == null) {
                                mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, shareUtils);
                            }
                            mosaicGoodsDataUtil.settingMosaicLocalData("", allSelectGoods, mosaicPosterBean);
                        } else {
                            new ToastView(context, mosaicPosterBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String error) {
                        new ToastView(context, error).show();
                    }
                });

    }

    /**
     * Joins the ids with commas and cuts the trailing one: ids 11, 22, 33 build "11,22,33," and
     * return "11,22,33". The list must hold at least one item, or the substring end would be -1.
     */
    private String getGoodsIds() {
        StringBuffer content = new StringBuffer();
        for (int i = 0; i < allSelectGoods.size(); i++) {
            content.append(allSelectGoods.get(i).getGoodsId());
            content.append(",");
        }
        return content.substring(0, content.length() - 1);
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
        dismissDialog();
    }
}
