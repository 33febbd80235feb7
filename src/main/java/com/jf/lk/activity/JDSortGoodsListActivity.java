/*
 * Shows JD goods categories as tabs over a swipeable pager of JdongChoiceFragment pages, and runs
 * a batch-share mode where chosen goods collect in a bottom strip. initView builds the navigation
 * bar and pager. initData then reads the intent extras, creates the helpers and requests the
 * category list, and setTabData turns the reply into one fragment per tab. Fragments report picks
 * through addSelectGoods and removeSelectGoods, and each change to the shared allSelectGoods list
 * rebuilds or trims the strip of thumbnails. Sharing to WeChat moments needs at least three picks
 * and asks the server for a mosaic poster, which MosaicGoodsDataUtil builds from the picks and the
 * reply.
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
import com.jf.lk.fragment.JdongChoiceFragment;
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

public class JDSortGoodsListActivity extends BaseActivity implements UMShareListener {


    /**
     * Set to this in initView and used as the Context everywhere, sometimes cast back to
     * BaseActivity.
     */
    private Context context;
    /**
     * One fragment per category tab, in tab order; the adapter, tab clicks and page changes all
     * index into it by position, so it must stay aligned with the tab list.
     */
    private List<BaseFragment> fragmentList;
    private LK_ViewPager viewPager;

    private LinearLayout sort_gourp;
    private LinearLayout lin_not_data;

    private HomeNavigationView navigationView;
    private SortPagerAdapter sortPagerAdapter;

    /**
     * Shown in the title bar; replaced only by a non-empty "title" extra.
     */
    private String title = "京东精选";
    /**
     * Holds only an id, taken from the sort_id_key extra; stays null when that extra is missing or
     * equals -1.
     */
    private HomeSortBean defaulf_tab;//默认打开的标签类型

    private LinearLayout share_goods_view_gourp;
    private LinearLayout ll_share_goods_layout;
    private LinearLayout pop_share_goods_layout;
    private TextView tv_share_goods_count;
    private RelativeLayout rl_share_goods_count;
    private LinearLayout rv_pop_goods_share_wechat_edit;
    private LinearLayout rv_pop_goods_share_wechatfriend_edit;

    /**
     * True while batch-share mode is on; only the right title-bar button toggles it.
     */
    public boolean isOpenBatchShare = false;
    /**
     * Goods picked for sharing, in pick order, with no two sharing a goods id; each entry's
     * positon is its index here.
     */
    private ArrayList<GoodsBean> allSelectGoods;

    private HttpService jdHttpService;
    private UserUtil userUtil;
    private ShareUtils shareUtils;
    private MosaicGoodsDataUtil mosaicGoodsDataUtil;//合成商品参数类
    /**
     * When true, setShareGoodsListView leaves the picked-goods list collapsed; the title-bar
     * toggle and the count badge set it.
     */
    private boolean isKeepGone;

    /**
     * Builds the screen: the navigation bar and the pager are added to sort_gourp in code, while
     * the share widgets come from the inflated layout.
     */
    @Override
    public View initView() {
        context = this;

        View view = View.inflate(context, R.layout.activity_sort_jd, null);
        sort_gourp = (LinearLayout) view.findViewById(R.id.sort_gourp);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);

        /**
         * 导航栏布局
         */
        navigationView = new HomeNavigationView((BaseActivity) context, "navigation_jd_search_tab");//设置tabbar标签样式的View
        View viewNavi = navigationView.getView();
        sort_gourp.addView(viewNavi);
        // The view is attached before its layout params are read, because addView gives it default
        // params from the parent, which are then adjusted.
        ViewGroup.LayoutParams layoutParams = viewNavi.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewNavi.setLayoutParams(layoutParams);
        /**
         * 主体布局
         */
        viewPager = new LK_ViewPager(context);
        viewPager.setId(R.id.mysort_viewpage_wph_id);
        viewPager.setScrollable(true);//设置是否能滑动

        sort_gourp.addView(viewPager);
        ViewGroup.LayoutParams layoutParams1 = viewPager.getLayoutParams();
        layoutParams1.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewPager.setLayoutParams(layoutParams1);
        // The adapter starts empty; initData hands it fragmentList and setTabData fills that list.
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

    /**
     * Order matters: extras are read before the title is shown, and the adapter gets fragmentList
     * before the request whose reply fills it.
     */
    @Override
    public void initData() {
        getBundleData();
        userUtil = new UserUtil(context);
        showTitleBar(StringUtil.isEmpty(title) ? getResources().getString(R.string.weipinhui_name) : title);
        // Service bound to the JD base URL; it serves both the category list and the mosaic poster
        // request.
        jdHttpService = NetHttpApi.getInstance().getService(MyUrl.JDONG_API, HttpService.class);

        // This activity is passed as the UMShareListener, so share progress drives the loading
        // dialog below.
        shareUtils = new ShareUtils(this, this);
        mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, shareUtils);

        fragmentList = new ArrayList<>();
        sortPagerAdapter.setList(fragmentList);

        allSelectGoods = new ArrayList<>();

        requestSortTabData();

    }

    /**
     * Rebuilds the whole thumbnail strip from allSelectGoods: clears it, shows the share popup,
     * then adds one item per pick with a preview image and a delete button.
     */
    private void initSelectView() {
        share_goods_view_gourp.removeAllViews();
        showSharePopupWindow();
        int allSize = allSelectGoods.size();
        for (int k = 0; k < allSize; k++) {
            GoodsBean bean = allSelectGoods.get(k);
            View itemView = View.inflate(context, R.layout.view_official_select_item, null);
            // The item view's tag is the bean; removeSelectView finds the view to drop by
            // comparing this tag's goods id.
            itemView.setTag(bean);
            share_goods_view_gourp.addView(itemView);
            // Called per item, so the count badge and list visibility follow the children added so
            // far.
            setShareGoodsListView();

            ImageView img = (ImageView) itemView.findViewById(R.id.official_select_item_image);
            ImageView img_delet = (ImageView) itemView.findViewById(R.id.official_select_item_imagedelet);
            ViewUtil.setImageNoScaleType(context, bean.getSmallPic(), img);
            // Store the index so the image browser can open at this picture; removeSelectView
            // renumbers after removals.
            bean.positon = k;
            img.setTag(bean);
            img.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Rebuilt on each click from the current list, so it reflects adds and
                    // removals made after the strip was built.
                    ArrayList<ImageBrowseItemBeen> list = new ArrayList<>();
                    for (GoodsBean bean : allSelectGoods) {
                        ImageBrowseItemBeen itemBeen = new ImageBrowseItemBeen();
                        itemBeen.url = bean.getSmallPic();
                        itemBeen.type = "0";

                        list.add(itemBeen);
                    }

                    GoodsBean bean = (GoodsBean) v.getTag();
                    ImageBrowseBeen browseBeen = new ImageBrowseBeen();
                    browseBeen.imgs = list;
                    // The tapped bean's positon selects the starting image in the list built
                    // above.
                    browseBeen.position = bean.positon;
                    browseBeen.fileNme = bean.getGoodsId();

                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_browsedata", browseBeen);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            });


            img_delet.setTag(bean);
            img_delet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsBean goodsBean = (GoodsBean) v.getTag();
                    // Deletion goes through removeSelectGoods so the fragments unmark the goods as
                    // well.
                    removeSelectGoods(goodsBean);
                }
            });
        }
    }

    /**
     * 清空所有数据
     */
    public void clearSelectGoods() {
        // Empties the list but leaves the strip views in place; the caller in rightImageClick
        // removes those next.
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    /**
     * 添加选取的商品
     *
     * @param bean
     */
    public void addSelectGoods(GoodsBean bean) {
        if (bean == null) {
            return;
        }
        // Picks are unique by goods id: a second pick of the same id shows a toast and changes
        // nothing.
        for (GoodsBean goodsBean : allSelectGoods) {
            if (bean.getGoodsId().equals(goodsBean.getGoodsId())) {
                new ToastView(context, "亲，这个商品已经选择过了！").show();
                return;
            }
        }

        allSelectGoods.add(bean);
        // Rebuilds the strip rather than appending one item, so every item's index and listeners
        // match the list.
        initSelectView();
    }

    /**
     * 删除选取的商品
     *
     * @param bean
     */
    public void removeSelectGoods(GoodsBean bean) {
        if (bean == null) {
            return;
        }
        GoodsBean beans = null;
        // Matched by goods id rather than identity, so a different bean object for the same goods
        // still finds the stored one.
        for (GoodsBean goodsBean : allSelectGoods) {
            if (bean.getGoodsId().equals(goodsBean.getGoodsId())) {
                beans = goodsBean;
                break;
            }
        }
        if (beans != null) {
            allSelectGoods.remove(beans);
            removeSelectView(beans);
        }

        // Runs even when nothing matched, so each JdongChoiceFragment is told to unmark the goods
        // either way.
        for (BaseFragment fragment : fragmentList) {
            if (fragment instanceof JdongChoiceFragment) {
                ((JdongChoiceFragment) fragment).removeListSelectGoods(bean);
            }
        }
    }

    /**
     * 刷新选中的View界面
     *
     * @param bean
     */
    public void removeSelectView(GoodsBean bean) {
        if (bean == null) {
            return;
        }

        int childCount = share_goods_view_gourp.getChildCount();
        String goodsId = bean.getGoodsId();

        // Only the first view with a matching goods id is removed; the loop breaks right after, so
        // the shrinking child count never affects it.
        for (int i = 0; i < childCount; i++) {
            View view = share_goods_view_gourp.getChildAt(i);
            GoodsBean view_tag = (GoodsBean) view.getTag();
            if (goodsId.equals(view_tag.getGoodsId())) {
                share_goods_view_gourp.removeView(share_goods_view_gourp.getChildAt(i));
                setShareGoodsListView();
                break;
            }
        }

        // Renumber so positon runs 0..n-1 again; e.g. removing the second of three picks moves the
        // old third from index 2 to index 1.
        for (int k = 0; k < allSelectGoods.size(); k++) {
            allSelectGoods.get(k).positon = k;
        }

    }

    /**
     * Never returns null; the list is created on demand.
     */
    public ArrayList<GoodsBean> getAllSelectGoods() {
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        }
        return allSelectGoods;
    }

    public int getSelectSize() {
        if (allSelectGoods == null) {
            return 0;
        } else {
            return allSelectGoods.size();
        }
    }


    @Override
    public void initListenner() {

        // Tapping the empty-state view retries the category request.
        lin_not_data.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                requestSortTabData();
            }
        });

        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                finish();
            }

            @Override
            public void rightImageClick(View view) {
                // Set in both branches, so after any toggle the picked list stays collapsed until
                // the badge is tapped.
                isKeepGone = true;
                if (!isOpenBatchShare) {
                    // Turning on: fragments switch to selection mode, and that call also empties
                    // the picks.
                    updateFragmentSelectGoodsBg(true);
                    setRightText("取消分享", getResources().getColor(R.color.mycolor_theme), true);
                    isOpenBatchShare = true;
                } else {
                    setRightText("批量分享", getResources().getColor(R.color.mycolor_theme), true);
                    // Turning off: hide the popup, drop all picks and their views, refresh the
                    // badge state, then take fragments out of selection mode.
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
            public void tabClick(List<HomeSortBean> tabs, int position) {
                // onResume is invoked by hand so the shown fragment runs its resume logic, since
                // switching pages does not change the fragment lifecycle.
                viewPager.setCurrentItem(position);
                fragmentList.get(position).onResume();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes instead of tapping a tab.
                navigationView.setNavigationSelect(position);
                fragmentList.get(position).onResume();

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public boolean slideRightBack() {
        return false;
    }

    /**
     * 分享弹窗
     */
    private void showSharePopupWindow() {
        // Called on every strip rebuild, so the listeners below are set again each time; each set
        // replaces the previous listener.
        if (pop_share_goods_layout.getVisibility() == View.GONE) {
            pop_share_goods_layout.setVisibility(View.VISIBLE);
        }

        rv_pop_goods_share_wechat_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Both share buttons first check that the WeChat package is installed, then
                // require at least three picks.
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


        rv_pop_goods_share_wechatfriend_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    new ToastView(context, getResources().getString(R.string.login_install_wechat)).show();
                    return;
                }

                // Three picks are the minimum for the mosaic poster, which also guarantees
                // getGoodsIds never sees an empty list.
                if (allSelectGoods.size() < 3) {
                    new ToastView(context, "至少要选择三个商品哦~", Gravity.TOP, 0, 800).show();
                    return;
                }

                net_getMiniPosterInfo();

            }
        });

        rl_share_goods_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count badge toggles the picked list and records the choice in isKeepGone so
                // later rebuilds respect it.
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
     * 显示底部弹窗
     */
    private void setShareGoodsListView() {
        // Driven by the strip's child count, not by allSelectGoods: with children it updates the
        // count text and shows the list unless isKeepGone; with none it hides both the list and
        // the popup.
        if (share_goods_view_gourp.getChildCount() > 0) {
            if (!isKeepGone)
                ll_share_goods_layout.setVisibility(View.VISIBLE);
            tv_share_goods_count.setText("" + share_goods_view_gourp.getChildCount());
        } else {
            ll_share_goods_layout.setVisibility(View.GONE);
            pop_share_goods_layout.setVisibility(View.GONE);
        }
    }


    /**
     * 改变Fragment所有图片背景
     *
     * @param isOpen
     */
    private void updateFragmentSelectGoodsBg(boolean isOpen) {
        // Every fragment in the list is built by setTabData as a JdongChoiceFragment, so the cast
        // holds.
        for (int i = 0; i < fragmentList.size(); i++) {
            JdongChoiceFragment fragment = (JdongChoiceFragment) fragmentList.get(i);
            fragment.notifyGoodsSelectOpen(isOpen);
        }
        // Picks are cleared on both opening and closing, so each batch starts empty.
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The list is null until initData runs; focus changes are then forwarded to every
        // fragment, since a Fragment gets no such callback itself.
        if (fragmentList == null)
            return;
        for (BaseFragment baseFragment : fragmentList) {
            if (baseFragment != null)
                baseFragment.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Only a failed request switches to the empty state; a reply whose result is not OK leaves the
     * screen as it was.
     */
    public void requestSortTabData() {
        jdHttpService.requestJDGoodsSort(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<WPHSortBean>io_mianCall()).subscribe(new RxSubscribe<WPHSortBean>(context, true) {
            @Override
            protected void _onResult(WPHSortBean mResult) {
                if ("OK".equals(mResult.getResult())) {
                    setTabData(mResult.getList());
                }
            }

            @Override
            protected void _onError(String mErrorMsg) {
                setNoDataLayout();
            }
        });

    }

    /**
     * 没数据可显示界面
     */
    private void setNoDataLayout() {
        // Hides the tabs and pager and shows the retry view.
        sort_gourp.setVisibility(View.GONE);
        lin_not_data.setVisibility(View.VISIBLE);
    }

    /**
     * 设置Tab数据
     *
     * @param tabList Tab数据
     */
    public void setTabData(List<HomeSortBean> tabList) {
        // A null or empty tab list shows the empty state instead.
        if (tabList != null && tabList.size() != 0) {

            if (lin_not_data.getVisibility() == View.VISIBLE) {
                lin_not_data.setVisibility(View.GONE);
            }

            if (sort_gourp.getVisibility() == View.GONE) {
                sort_gourp.setVisibility(View.VISIBLE);
            }
            navigationView.setStyleView("navigation_jd_search_tab", tabList);

            // Old fragments are dropped first so a retry does not stack new pages onto the
            // previous set.
            fragmentList.clear();

            int index = 0;
            for (int j = 0; j < tabList.size(); j++) {
                HomeSortBean tabBean = tabList.get(j);

                JdongChoiceFragment fragment = new JdongChoiceFragment();

                Bundle bundle = new Bundle();
                // These arguments tell each page where it was opened from, that it lists JD goods,
                // and which category id to load.
                bundle.putString("goodslist_comefrom_key", "come_from_sortactivity_jd");
                bundle.putString("listType", "jdong");
                bundle.putString("catId", tabBean.getCateId() + "");
                fragment.setArguments(bundle);
                fragmentList.add(fragment);

                // The last tab whose category id equals the requested id wins, and with no match
                // page 0 opens; e.g. category ids 10, 20, 30 with sort_id_key 20 give index 1.
                if (defaulf_tab != null) {
                    if ((tabBean.getCateId() + "").equals(defaulf_tab.getId() + "")) {
                        index = j;
                    }
                }

            }
            // The same list is handed over again so the adapter learns of the new pages before the
            // pager moves to the default one.
            sortPagerAdapter.setList(fragmentList);
            viewPager.setCurrentItem(index);//默认选中界面
            navigationView.setNavigationSelect(index, tabList);//默认选中标签
        } else {
            if (lin_not_data.getVisibility() == View.GONE) {
                lin_not_data.setVisibility(View.VISIBLE);
            }
            if (sort_gourp.getVisibility() == View.VISIBLE) {
                sort_gourp.setVisibility(View.GONE);
            }
        }
    }

    public void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String ntitle = bundle.getString("title");
            // -1 is the default when the extra is missing, so only other values create
            // defaulf_tab.
            int sort_id_key = bundle.getInt("sort_id_key", -1);

            if (!StringUtil.isEmpty(ntitle)) {
                title = ntitle;
            }

            if (sort_id_key != -1) {
                defaulf_tab = new HomeSortBean();
                defaulf_tab.setId(sort_id_key);
            }
        }
    }


    /**
     * Share progress from ShareUtils: a loading dialog shows at start and closes on result, error
     * or cancel.
     */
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
        // The dialog is also closed whenever the screen pauses.
        dismissDialog();
    }

    /**
     * Sends the joined goods ids and their count; on OK, MosaicGoodsDataUtil gets the picks and
     * the reply to build the share, and any other result string is shown as a toast.
     */
    private void net_getMiniPosterInfo() {
        int size = allSelectGoods.size();
        jdHttpService.getMiniGoodsPoster(NetParams.getInstance().getMosaicComposePoster(context, getGoodsIds(), size))
                .compose(RxHelper.<MosaicPosterBean>io_mianCall()).subscribe(new RxSubscribe<MosaicPosterBean>(context,true) {
            @Override
            protected void _onResult(MosaicPosterBean mResult) {
                if (mResult.getResult().equals("OK")) {
                    // Recreated here if missing, with the same shareUtils used in initData.
                    if (mosaicGoodsDataUtil == null)
                        mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, shareUtils);
                    mosaicGoodsDataUtil.settingMosaicLocalData("", allSelectGoods, mResult);

                } else {
                    new ToastView(context, mResult.getResult()).show();
                }
            }

            @Override
            protected void _onError(String mErrorMsg) {
                new ToastView(context, mErrorMsg).show();
            }
        });
    }

    /**
     * Joins goods ids with commas in pick order; e.g. ids a1, b2, c3 give "a1,b2,c3,", and the
     * trailing comma is cut below to "a1,b2,c3".
     */
    private String getGoodsIds() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < allSelectGoods.size(); i++) {
            buffer.append(allSelectGoods.get(i).getGoodsId());
            buffer.append(",");
        }
        // Needs at least one pick, or the length would be -1; the three-pick check before the
        // request ensures this.
        return buffer.substring(0, buffer.length() - 1);
    }

}
