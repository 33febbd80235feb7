/*
 * Shows a categorised goods catalogue with a batch-share tray, fed by a category-list request.
 * getSortTabData fetches the categories and setTabData builds one WPHGoodsListFragment page per
 * category, keeping the tab strip and pager in step. When the title-bar toggle turns batch sharing
 * on, child pages pass picked goods to addSelectGoods; allSelectGoods and the thumbnail views in
 * share_goods_view_gourp are kept matched, with each GoodsBean.positon equal to its list index.
 * With three or more picks, the friend-share button requests a combined poster and hands it to
 * MosaicGoodsDataUtil, while the UMShareListener callbacks show and dismiss the progress dialog.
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
import com.sdk.jf.core.modular.adapter.SortPagerWPHAdapter;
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
import com.sdk.jf.core.tool.log.LogUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：唯品会相关item的fragment
 */
public class WPHSortGoodsListFragment extends BaseFragment implements UMShareListener {
    /**
     * Default title; getBundleData replaces it with a non-empty "title" argument before initData
     * shows the title bar.
     */
    private String title = "唯品会";//fragment 的title
    /**
     * Pages of the pager, one per category; the same list instance is handed to the adapter and is
     * cleared and refilled by setTabData.
     */
    private List<BaseFragment> fragmentList;
    private SortPagerWPHAdapter sortPagerAdapter;

    /**
     * Only its id is set, from the "sort_id_key" argument; setTabData compares it with each
     * category id to choose the first page shown.
     */
    private HomeSortBean defaulf_tab;//从外面带过来当前的在视图中显示的tab
    private HomeNavigationView navigationView;
    private LinearLayout sort_gourp;
    private LK_ViewPager viewPager;
    private Context context;
    private ShareUtils shareUtils;
    private UserUtil userUtil;
    private LinearLayout lin_not_data;//当没有数据的时候显示的样式
    /**
     * Search parameters from the "params" argument, with any "catId" entry removed.
     */
    private Map<String,String> params;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity is kept as the context and is cast to BaseActivity below, so the
        // host must be a BaseActivity.
        context = getActivity();
        View v = View.inflate(context, R.layout.fragment_wphsort, null);
        sort_gourp = (LinearLayout) v.findViewById(R.id.sort_gourp);
        lin_not_data = (LinearLayout) v.findViewById(R.id.lin_not_data);

        // The navigation view is added to sort_gourp before the pager, so the tabs sit ahead of
        // the pages in that container.
        navigationView = new HomeNavigationView((BaseActivity) context, "navigation_wph_search_tab");
        View navigationParent = navigationView.getView();
        sort_gourp.addView(navigationParent);
        // The layout params are read only after addView, because addView gives the child default
        // params; before that the view may have none to edit.
        ViewGroup.LayoutParams layoutParams = navigationParent.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        navigationParent.setLayoutParams(layoutParams);

        // The pager is built in code, so it is given a resource id here; pager adapters that hold
        // fragments look up their container by id.
        viewPager = new LK_ViewPager(context);
        viewPager.setId(R.id.mysort_viewpage_wph_id);
        viewPager.setScrollable(true);
        sort_gourp.addView(viewPager);
        ViewGroup.LayoutParams layoutParams1 = viewPager.getLayoutParams();
        layoutParams1.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewPager.setLayoutParams(layoutParams1);
        // The adapter uses the activity's fragment manager, so the category pages belong to the
        // host activity and not to this fragment's child manager.
        sortPagerAdapter = new SortPagerWPHAdapter(((BaseActivity) context).getSupportFragmentManager());
        viewPager.setAdapter(sortPagerAdapter);
        //*************************************************************分享视图**/
        share_goods_view_gourp = (LinearLayout) v.findViewById(R.id.share_goods_view_gourp);//（中间）子item的父容器
        ll_share_goods_layout = (LinearLayout) v.findViewById(R.id.ll_share_goods_layout);//（底部中间）已经选中的容器
        pop_share_goods_layout = (LinearLayout) v.findViewById(R.id.pop_share_goods_layout);//（最底部的话）透明视图
        tv_share_goods_count = (TextView) v.findViewById(R.id.tv_share_goods_count);//（底部）展示个数的textView
        rl_share_goods_count = (RelativeLayout) v.findViewById(R.id.rl_share_goods_count);//（底部）控制显示或隐藏中间布局的点击事件
        rv_pop_goods_share_wechat_edit = (LinearLayout) v.findViewById(R.id.rv_pop_goods_share_wechat_edit);//分享到微信群
        rv_pop_goods_share_wechatfriend_edit = (LinearLayout) v.findViewById(R.id.rv_pop_goods_share_wechatfriend_edit);//分享到朋友圈


        LogUtil.e("唯品会分类-------------");
        return v;
    }
    /**
     * Order matters: arguments are read first so an overriding title is shown, and the adapter
     * gets an empty list before the request fills it.
     */
    @Override
    public void initData() {
        getBundleData();
        userUtil = new UserUtil(context);
        // The "批量分享" right-side button exists only when the user's share state allows it;
        // otherwise only the plain title is shown.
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
        shareUtils = new ShareUtils(getActivity(), this);
        mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, shareUtils);

        fragmentList = new ArrayList<>();
        sortPagerAdapter.setList(fragmentList);
        allSelectGoods = new ArrayList<>();
        getSortTabData();
    }

    /**
     * The parameter is the button text and hides the context field; nothing is set when the title
     * is empty.
     */
    private void setTitleRightCotent(String context) {
        if (!StringUtil.isEmpty(title)) {
            setRightContent(context, getResources().getColor(R.color.mycolor_theme));
        }
    }

    /**
     * Rebuilds the whole thumbnail row from allSelectGoods on every change, rather than appending
     * one view, so the views and positions always match the list.
     */
    private void initSelectView() {
        //初始化
        share_goods_view_gourp.removeAllViews();
        showSharePopupWindow();
        for (int i = 0; i < allSelectGoods.size(); i++) {
            GoodsBean goodsBeen = allSelectGoods.get(i);
            View view = View.inflate(context, R.layout.view_official_select_item, null);
            view.setTag(goodsBeen);//这是存了一个bean类，这里可以进行删除操作
            share_goods_view_gourp.addView(view);
            // Called once per added child, so after the loop the counter shows
            // allSelectGoods.size().
            setShareGoodsListView();
            ImageView image = (ImageView) view.findViewById(R.id.official_select_item_image);//这是显示了商品图片
            ImageView imagedelet = (ImageView) view.findViewById(R.id.official_select_item_imagedelet);//这是删除按钮的操作
            //选取初始化view的图片
            ViewUtil.setImageNoScaleType(context, goodsBeen.getSmallPic(), image);
            // positon is the index into allSelectGoods; the image browser below uses it to open at
            // the tapped picture, so it must follow the list order.
            goodsBeen.positon = i;
            image.setTag(goodsBeen);
            image.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // The browser gets every selected good's small picture in list order, so an
                    // image at index 2 opens the third picture.
                    ArrayList<ImageBrowseItemBeen> data = new ArrayList<>();
                    for (GoodsBean be : allSelectGoods) {
                        ImageBrowseItemBeen imageBrowseItemBeen = new ImageBrowseItemBeen();
                        imageBrowseItemBeen.url = be.getSmallPic();
                        imageBrowseItemBeen.type = "0";
                        data.add(imageBrowseItemBeen);
                    }
                    // The tag is read at click time, so a positon renumbered after a removal is
                    // still used correctly.
                    GoodsBean tagGoodsBean = (GoodsBean) view.getTag();
                    ImageBrowseBeen imageBrowse = new ImageBrowseBeen();
                    imageBrowse.imgs = data;
                    imageBrowse.position = tagGoodsBean.positon;
                    imageBrowse.fileNme = tagGoodsBean.getGoodsId();
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_browsedata", imageBrowse);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            imagedelet.setTag(goodsBeen);
            imagedelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean tagGoodsBean = (GoodsBean) view.getTag();
                    // Removal goes through removeSelectGoods so the child pages also clear that
                    // good's selection mark.
                    removeSelectGoods(tagGoodsBean);
                }
            });
        }
    }
    /**
     * 清空所有的
     */
    public void clearSelectGoods() {
        // Lazily creates the list, so this can run before initData without a null check elsewhere.
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }
    /**
     * 增加选中的商品,如果已经选中过，给提示
     */
    public void addSelectGoods(GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        //防止重复添加
        for (GoodsBean be : allSelectGoods) {
            if (goodsBean.getGoodsId().equals(be.getGoodsId())) {
                new ToastView(context, "亲，这个商品已经选择过了！").show();
                return;
            }
        }
        allSelectGoods.add(goodsBean);
        // The whole row is rebuilt and the share tray is shown again on every successful add.
        initSelectView();//刷新页面显示
    }
    /**
     * 删除其中一个
     */
    public void removeSelectGoods(GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        // The stored bean is looked up by goodsId because the caller's bean may be a different
        // object for the same good.
        GoodsBean findGoodsBean = null;
        for (GoodsBean be : allSelectGoods) {
            if (goodsBean.getGoodsId().equals(be.getGoodsId())) {
                findGoodsBean = be;
                break;
            }
        }
        if (findGoodsBean != null) {
            // The view is removed while the bean is still in the list; removeSelectView renumbers
            // the others while skipping that bean, and only then is it taken out.
            removeSelectView(findGoodsBean);
            allSelectGoods.remove(findGoodsBean);
        }
        // Every WPHGoodsListFragment page is told, including when the good was not in the list, so
        // no page keeps a stale mark.
        for (BaseFragment be : fragmentList) {
            if (be instanceof WPHGoodsListFragment) {
                ((WPHGoodsListFragment) be).removeListSelectGoods(goodsBean);
            }
        }
    }

    public void removeSelectView(GoodsBean findGoodsBean) {
        if (findGoodsBean == null) {
            return;
        }
        //1.遍历所有的，找到需要移除的的position
        int childCount = share_goods_view_gourp.getChildCount();
        String goodsId = findGoodsBean.getGoodsId();
        for (int i = 0; i < childCount; i++) {
            View view = share_goods_view_gourp.getChildAt(i);
            GoodsBean tag = (GoodsBean) view.getTag();
            if (goodsId.equals(tag.getGoodsId())) {
                //2.移除这个老的视图
                share_goods_view_gourp.removeView(share_goods_view_gourp.getChildAt(i));
                // Refreshes the count, and hides the tray when the last thumbnail goes.
                setShareGoodsListView();
                break;
            }
        }
        //3.重新设置position
        int position = 0;
        for (GoodsBean be : allSelectGoods) {
            if (be != findGoodsBean) {
                be.positon = position++;
            }
        }
    }

    /**
     * Never returns null: an empty list is created on first use, and callers get the live list,
     * not a copy.
     */
    public ArrayList<GoodsBean> getAllSelectGoods() {
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        }
        return allSelectGoods;
    }

    /**
     * Returns 0 before any list exists instead of creating one.
     */
    public int getSelectSize() {
        if (allSelectGoods == null) {
            return 0;
        }
        return allSelectGoods.size();
    }

    private ArrayList<GoodsBean> allSelectGoods;//所有选中的

    //*****************************分享 *****************************//
    private LinearLayout share_goods_view_gourp;//（中间）子item的父容器
    private LinearLayout ll_share_goods_layout;//（底部中间）隐藏显示的上层容器
    private LinearLayout pop_share_goods_layout;//（最底部的话）透明视图
    private TextView tv_share_goods_count;//（底部）展示个数的textView
    private RelativeLayout rl_share_goods_count;//（底部）控制显示或隐藏中间布局的点击事件
    private LinearLayout rv_pop_goods_share_wechat_edit;
    private LinearLayout rv_pop_goods_share_wechatfriend_edit;

    //**********************************分享end *******************/
    @Override
    public void initListnner() {
        // Tapping the no-data layout repeats the category request, which is how the user retries
        // after a failure.
        lin_not_data.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getSortTabData();
            }
        });
        //****************************************分享点击事件
        setOnTitleRightTextClick(new BaseViewFragment.OnTitleRightTextClick() {
            @Override
            public void rightTextClick(View view) {
                // Both directions of the toggle set isKeepGone, so later picks update the counter
                // without reopening the middle panel until the bottom bar is tapped.
                isKeepGone = true;
                if (!isOpenBatchShare) {
                    // Opening tells each page to show its selection mode;
                    // updateFragmentSelectGoodsBg also empties allSelectGoods, so every batch
                    // starts empty.
                    updateFragmentSelectGoodsBg(true);
                    setTitleRightCotent("取消分享");
                    isOpenBatchShare = true;
                } else {
                    // Closing hides the tray, empties the selection and its thumbnails, refreshes
                    // the counter, and then turns selection mode off in every page.
                    setTitleRightCotent("批量分享");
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
            public void tabClick(List<HomeSortBean> list, int position) {
                // The pager is moved to the tapped tab and that page's onResume is called directly
                // so it refreshes on each switch.
                viewPager.setCurrentItem(position);
                fragmentList.get(position).onResume();
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip on the page reached by swiping, and calls the page's
                // onResume just as a tab tap does.
                navigationView.setNavigationSelect(position);
                fragmentList.get(position).onResume();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private boolean isKeepGone;//是否是手动操作了隐藏显示按钮。如果操作了，就不再管数量的变动，全权听用户的。否则，根据数量判断是否显示

    private void showSharePopupWindow() {
        // Called from initSelectView on every change; it shows the tray and sets the button
        // listeners again, replacing the earlier ones.
        if (pop_share_goods_layout.getVisibility() == View.GONE) {
            pop_share_goods_layout.setVisibility(View.VISIBLE);
        }
        //微信群的事件监听
        rv_pop_goods_share_wechat_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Both share buttons first check that the WeChat app package is installed, then
                // that at least three goods are picked, showing a toast otherwise.
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    new ToastView(context, getResources().getString(R.string.login_install_wechat)).show();
                    return;
                }
                if (allSelectGoods.size() < 3) {
                    new ToastView(context, "至少要选择三个商品哦~", Gravity.TOP, 0, 800).show();
                    return;
                }
            }
        });
        //微信好友的事件监听
        rv_pop_goods_share_wechatfriend_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    new ToastView(context, getResources().getString(R.string.login_install_wechat)).show();
                    return;
                }
                if (allSelectGoods.size() < 3) {
                    new ToastView(context, "至少要选择三个商品哦~", Gravity.TOP, 0, 800).show();
                    return;
                }
                //分享到朋友圈
                net_getMiniPosterInfo();
            }
        });
        //底部那条的点击事件
        rl_share_goods_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bottom bar toggles the middle panel and records whether the user hid it:
                // hiding sets isKeepGone so later picks leave it hidden, and showing clears it.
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

    public boolean isOpenBatchShare = false;//是否打开了批量分享的开关

    private void setShareGoodsListView() {
        // The count comes from the thumbnail views, not from allSelectGoods, so it follows what is
        // drawn.
        int count = share_goods_view_gourp.getChildCount();
        if (count > 0) {
            // With goods present the middle panel reopens only if the user has not hidden it; with
            // none, the panel and the whole tray are hidden whatever isKeepGone holds.
            if (!isKeepGone) {
                ll_share_goods_layout.setVisibility(View.VISIBLE);
            }
            tv_share_goods_count.setText(count + "");
        } else {
            ll_share_goods_layout.setVisibility(View.GONE);
            pop_share_goods_layout.setVisibility(View.GONE);//如果没有子bean了，就隐藏底部
        }
    }

    /**
     * 开启或者关闭批量分享
     *
     * @param isOpen
     */
    private void updateFragmentSelectGoodsBg(boolean isOpen) {
        // Each page is cast to WPHGoodsListFragment; setTabData fills fragmentList only with that
        // type.
        for (int i = 0; i < fragmentList.size(); i++) {
            WPHGoodsListFragment fragment = (WPHGoodsListFragment) fragmentList.get(i);
            fragment.notifyGoodsSelectOpen(isOpen);
        }
        // Switching mode either way also drops the current selection, creating the list if it does
        // not exist yet.
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes can arrive before initData has made the list, so nothing is forwarded
        // then; afterwards every page receives the event.
        if (fragmentList == null) {
            return;
        }
        for (BaseFragment fragment : fragmentList) {
            fragment.onWindowFocusChanged(hasFocus);
        }
    }

    public void getSortTabData() {
        NetHttpApi.getInstance().getService(MyUrl.WPH_URL, HttpService.class)
                .getWPHGoodsSort(NetParams.getInstance().getParams(context))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<WPHSortBean>(context, true) {
                    @Override
                    protected void _onResult(WPHSortBean result) {
                        // Any result other than "OK" changes nothing, so the previous tabs or
                        // empty state stay; only a network error leads to the no-data layout.
                        if ("OK".equals(result.getResult())) {
                            setTabData(result.getList());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        setNoDataLayout();
                    }
                });
    }

    /**
     * 设置无网络连接时的样式
     */
    private void setNoDataLayout() {
        // Hides the tabs and pages together and shows the retry layout; setTabData restores them
        // when data later arrives.
        sort_gourp.setVisibility(View.GONE);
        lin_not_data.setVisibility(View.VISIBLE);

    }

    public void setTabData(List<HomeSortBean> list) {
        // A null or empty category list shows the no-data layout, the same as a failed request.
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

        // The tab strip is rebuilt with the same style key used when the navigation view was
        // created in initView.
        navigationView.setStyleView("navigation_wph_search_tab", list);
        // Old pages are dropped before new ones are made, so a retry or reload never doubles the
        // tabs.
        fragmentList.clear();
        int navigationIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            HomeSortBean bean = list.get(i);
            WPHGoodsListFragment fragment = new WPHGoodsListFragment();
            Bundle bundle = new Bundle();
            // Each page learns its source and category only through these arguments; catId makes
            // each page list one category.
            bundle.putString("goodslist_comefrom_key", "come_from_sortactivity_wph");
            bundle.putString("listType", "wph");//唯品会抢购和唯品会品牌特卖的商品列表判断
            bundle.putString("catId", bean.getCategoryId());
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
            //解析是否需要定位到某个位置，在这个地方拿到
            if (defaulf_tab != null && bean.getCategoryId().equals(defaulf_tab.getId() + "")) {
                navigationIndex = i;
            }
        }
        // The adapter is given the refilled list after the loop, and the pager and tab strip are
        // then both moved to the same index.
        sortPagerAdapter.setList(fragmentList);
        viewPager.setCurrentItem(navigationIndex);
        navigationView.setNavigationSelect(navigationIndex, list);
    }

    public void getBundleData() {
        // Missing arguments keep the defaults: the built-in title, no default tab and no params.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");//标题
            // -1 means no tab was requested; any other value becomes the default tab id.
            int sort_id_key = bundle.getInt("sort_id_key", -1);
            if (!StringUtil.isEmpty(title)) {
                this.title = title;
            }
            if (sort_id_key != -1) {
                defaulf_tab = new HomeSortBean();
                defaulf_tab.setId(sort_id_key);
            }
            //拿到传过来的搜索 关键字
            SerializableMap serializableMap = (SerializableMap) bundle.get("params");
            if (serializableMap != null && serializableMap.getMap() != null) {
                params = serializableMap.getMap();
                // A category id in the passed search parameters is removed from the map.
                if(!StringUtil.isEmpty(params.get("catId"))){
                    params.remove("catId");
                }
            }

        }
    }

    //分享
    private MosaicGoodsDataUtil mosaicGoodsDataUtil;

    /**
     * 获取拼接海报数据
     */
    private void net_getMiniPosterInfo() {
        // The count is taken when the request is made and is sent with the comma-joined ids.
        final int length = allSelectGoods.size();
        NetHttpApi.getInstance().getService(MyUrl.WPH_URL, HttpService.class)
                .getMiniGoodsPoster(NetParams.getInstance().getMosaicComposePoster(context, getGoodsIds(), length))
                .compose(RxHelper.io_mianCall())
                .subscribe(new RxSubscribe<MosaicPosterBean>(context, true) {
                    @Override
                    protected void _onResult(MosaicPosterBean result) {
                        if (result.getResult().equals("OK")) {
                            // The helper is created again if missing, since this callback can
                            // arrive after the fragment's fields were built.
                            if (mosaicGoodsDataUtil == null) {
                                mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, shareUtils);
                            }
                            // The poster result is combined with the current selection, which may
                            // have changed while the request was running.
                            mosaicGoodsDataUtil.settingMosaicLocalData("", allSelectGoods, result);
                        } else {
                            // On a non-OK reply the result text itself is shown to the user.
                            new ToastView(context, result.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                    }
                });
    }

    /**
     * 把所有选中的goodIds拿出来
     *
     * @return
     */
    private String getGoodsIds() {
        // Joins the ids with commas and then trims the last one: ids 11, 22 and 33 give
        // "11,22,33,", cut to "11,22,33". Its only caller runs after the three-goods check, so
        // there is always a trailing comma to remove.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < allSelectGoods.size(); i++) {
            GoodsBean goodsBean = allSelectGoods.get(i);
            sb.append(goodsBean.getGoodsId());
            sb.append(",");
        }
        String s = sb.substring(0, sb.length() - 1);
        return s;
    }
    /**
     * 开始进行回调 ，只调用一次
     *
     * @param platform 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
        // The progress dialog shown here is closed by whichever of onResult, onError or onCancel
        // arrives.
        showDialog();
    }

    /**
     * @param platform 平台类型
     * @descrption 分享成功的回调
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        dismissDialog();
    }

    /**
     * @param platform 平台类型
     * @param t        错误原因
     * @descrption 分享失败的回调
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        dismissDialog();
    }

    /**
     * @param platform 平台类型
     * @descrption 分享取消的回调
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        dismissDialog();
    }

    @Override
    public void onPause() {
        // The dialog is also dismissed when the fragment pauses, so one opened for sharing does
        // not stay on screen if the share app takes over without sending a callback.
        super.onPause();
        dismissDialog();
    }
}
