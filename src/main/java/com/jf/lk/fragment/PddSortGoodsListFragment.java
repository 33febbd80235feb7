/*
 * Loads a category list from the server and builds one PddGoodsListFragment page per category in a
 * ViewPager, kept in step with a HomeNavigationView tab strip. It also runs a batch-share mode in
 * which selected goods collect in allSelectGoods and appear as thumbnails in
 * share_goods_view_gourp, and the child list fragments are told about mode changes and removals.
 * initView must run before initData, because initData uses the context and the pager adapter that
 * initView creates; initData then reads the arguments and requests the tabs. Sharing needs at
 * least three selected goods, then requests a mosaic poster and passes it to MosaicGoodsDataUtil.
 * The UMShareListener callbacks show and hide the progress dialog.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PddSortGoodsListFragment extends BaseFragment implements UMShareListener {
    /**
     * Default title; getBundleData replaces it with any non-empty "title" argument, and a
     * non-empty title is needed both to show the title bar and to show the right-side batch-share
     * text.
     */
    private String title = "拼多多";

    // 定义布局
    private LinearLayout sort_gourp;
    private LinearLayout lin_not_data;

    private HomeNavigationView navigationView;
    private LK_ViewPager viewPager;
    private SortPagerAdapter sortPagerAdapter;
    private List<BaseFragment> fragmentList; // 每个子列表界面

    /**
     * Once true, setShareGoodsListView no longer reopens the selected-goods strip when goods are
     * added; it is set by the title share button or by collapsing the strip, and cleared only by
     * expanding the strip through the count badge.
     */
    private boolean isKeepGone;
    private LinearLayout share_goods_view_gourp;
    private LinearLayout ll_share_goods_layout; // 弹出部分
    private LinearLayout pop_share_goods_layout; // 分享
    private TextView tv_share_goods_count;
    private RelativeLayout rl_share_goods_count;
    private LinearLayout rv_pop_goods_share_wechat_edit;
    private LinearLayout rv_pop_goods_share_wechatfriend_edit;

    private ShareUtils shareUtils; // 微信分享工具类
    private MosaicGoodsDataUtil mosaicGoodsDataUtil;// 海报数据工具类
    /**
     * Kept in selection order; each entry's positon field mirrors its index so the image browser
     * opens on the tapped picture, and goods ids are kept unique by addSelectGoods.
     */
    private ArrayList<GoodsBean> allSelectGoods; //全局添加得商品
    public boolean isOpenBatchShare = false; // 是否开启了批量分享  默认没有开启
    /**
     * Extra request parameters from the caller; getBundleData strips "catId" so that each tab can
     * add its own.
     */
    private Map<String, String> params; // 接收从别的界面带过来的参数
    /**
     * Only its id is set; setTabData uses it to choose the first page shown, and null means the
     * first tab.
     */
    private HomeSortBean defaulf_tab; // 记录啊默认的tabId
    private Context context;
    /**
     * Built in initData from GOODS_URL; the two request methods below create their own local
     * services from PDD_URL_API.
     */
    private HttpService httpService;
    private UserUtil userUtil;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity is later cast to BaseActivity, so this fragment must be hosted by a
        // BaseActivity subclass.
        context = getActivity();
        View pddsort_layout = View.inflate(context, R.layout.fragment_pddsort, null);

        sort_gourp = pddsort_layout.findViewById(R.id.sort_gourp);
        lin_not_data = pddsort_layout.findViewById(R.id.lin_not_data);
        // 顶部标签导航 设置
        navigationView = new HomeNavigationView((BaseActivity) context, "navigation_pdd_search_tab");
        View view = navigationView.getView();
        sort_gourp.addView(view);
        // Layout params are read only after addView, because the parent assigns default params
        // when the view is added.
        ViewGroup.LayoutParams navigationParams = view.getLayoutParams();
        navigationParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        navigationParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(navigationParams);

        // viewpage
        viewPager = new LK_ViewPager(context);
        // A ViewPager built in code has no id until one is set here.
        viewPager.setId(R.id.mysort_viewpage_id);
        viewPager.setScrollable(true);
        sort_gourp.addView(viewPager);
        ViewGroup.LayoutParams viewpagerParam = viewPager.getLayoutParams();
        viewpagerParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
        viewpagerParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewPager.setLayoutParams(viewpagerParam);

        // 加载对应FragmentPageAdapter
        sortPagerAdapter = new SortPagerAdapter(((BaseActivity) context).getSupportFragmentManager());
        viewPager.setAdapter(sortPagerAdapter);

        // 全局商品弹出的商品
        share_goods_view_gourp = pddsort_layout.findViewById(R.id.share_goods_view_gourp);
        ll_share_goods_layout = pddsort_layout.findViewById(R.id.ll_share_goods_layout);
        pop_share_goods_layout = pddsort_layout.findViewById(R.id.pop_share_goods_layout);// 分享朋友圈
        tv_share_goods_count = pddsort_layout.findViewById(R.id.tv_share_goods_count);
        rl_share_goods_count = pddsort_layout.findViewById(R.id.rl_share_goods_count);
        rv_pop_goods_share_wechat_edit = pddsort_layout.findViewById(R.id.rv_pop_goods_share_wechat_edit);
        rv_pop_goods_share_wechatfriend_edit = pddsort_layout.findViewById(R.id.rv_pop_goods_share_wechatfriend_edit);

        LogUtil.e("拼多多分类-------------");
        return pddsort_layout;
    }

    @Override
    public void initData() {
        // 1、获取从别的地方带过来的
        getBundleData();
        userUtil = new UserUtil(context);

        // 2、设置标题
        if (!StringUtil.isEmpty(title)) {
            showTitleBar(title);
        }
        // The network helpers and the poster utility are created here rather than in initView,
        // because they need only the context and this share listener, not views.
        httpService = NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class);
        shareUtils = new ShareUtils(getActivity(), this);
        mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, shareUtils);

        // 3、初始化标签导航和viewpage
        fragmentList = new ArrayList<>();
        // The adapter holds the same list instance that setTabData clears and refills, then passes
        // back through setList to refresh the pages.
        sortPagerAdapter.setList(fragmentList);

        // 4、初始化全局变量
        allSelectGoods = new ArrayList<>();
        // Requested last, so that fragmentList and allSelectGoods exist before the result callback
        // fills the pages.
        getSortTabData();
    }

    // 重新设置title
    private void setTitleRightCotent(String rightContent) {
        // The right-side text is shown only when a title exists, and it is tinted with the theme
        // color.
        if (!StringUtil.isEmpty(title)) {
            int color = getResources().getColor(R.color.mycolor_theme);
            setRightContent(rightContent, color);
        }
    }

    /**
     * 初始化第二层显示要分享的商品的界面
     */
    private void initSelectView() {
        // Rebuilds the whole strip from allSelectGoods rather than adding one view, so every
        // thumbnail's tag and positon are refreshed; it also shows the share popup and rebinds its
        // buttons.
        share_goods_view_gourp.removeAllViews();
        showSharePopupWindow();
        String url = null;
        int size = allSelectGoods.size();
        for (int i = 0; i < size; i++) {
            final GoodsBean item = allSelectGoods.get(i);
            View inflate = View.inflate(context, R.layout.view_official_select_item, null);
            inflate.setTag(item); // 存放GoodsBean
            share_goods_view_gourp.addView(inflate);
            // Called once per added child, so after the loop the count badge equals the list size.
            setShareGoodsListView();
            ImageView image = (ImageView) inflate.findViewById(R.id.official_select_item_image);
            ImageView imagedivi = (ImageView) inflate.findViewById(R.id.official_select_item_imagedelet);
            url = item.getSmallPic();
            ViewUtil.setImageNoScaleType(context, url, image);
            // For goods [A,B,C], B gets positon 1, which is also its index in the browse list
            // built in the click handler below, since both follow allSelectGoods order.
            item.positon = i;
            image.setTag(item);
            image.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The image list is built at click time from the current selection, so
                    // removals made after the strip was drawn are reflected; removeSelectView
                    // renumbers positon to keep the indices aligned.
                    ArrayList<ImageBrowseItemBeen> imgeLists = new ArrayList<>();
                    for (GoodsBean bean : allSelectGoods) {
                        ImageBrowseItemBeen img2 = new ImageBrowseItemBeen();
                        img2.url = bean.getSmallPic();
                        img2.type = "0";
                        imgeLists.add(img2);
                    }
                    GoodsBean tag = (GoodsBean) v.getTag();

                    ImageBrowseBeen borwseBeen = new ImageBrowseBeen();
                    borwseBeen.imgs = imgeLists;
                    borwseBeen.position = tag.positon;
                    borwseBeen.fileNme = tag.getGoodsId();// 文件夹名

                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_browsedata", borwseBeen);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            imagedivi.setTag(item);
            // Deleting goes through removeSelectGoods, so the child list pages also drop their
            // selection mark.
            imagedivi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsBean bean = (GoodsBean) v.getTag();
                    // 进行删除
                    removeSelectGoods(bean);
                }

            });
        }
    }

    /**
     * 清除所有勾选的产品
     */
    public void clearSelectGoods() {
        // Only empties the list; the thumbnail views are left alone, so the cancel path below
        // clears share_goods_view_gourp itself.
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    /**
     * 添加一个选中的商品
     */
    public void addSelectGoods(GoodsBean mygoods) {
        // A null bean is ignored, and a repeated goods id only shows a toast, so adding id "A"
        // twice leaves one entry; the new bean's id must be non-null because equals is called on
        // it.
        if (mygoods == null) {
            return;
        }
        String goodsId = mygoods.getGoodsId();

        // 判断商品是否重复添加
        for (GoodsBean goods : allSelectGoods) {
            if (goodsId.equals(goods.getGoodsId())) {
                new ToastView(context, "亲，这个商品已经选择过了！").show();
                return;
            }
        }

        allSelectGoods.add(mygoods);
        // Each successful add rebuilds the full thumbnail strip.
        initSelectView();
    }

    /**
     * 删除一个选择的对象
     */
    public void removeSelectGoods(GoodsBean removeGoods) {
        if (removeGoods == null) {
            return;
        }
        String goodsId = removeGoods.getGoodsId();
        // The stored instance is looked up by id because the caller's bean may be a different
        // object with the same id.
        GoodsBean removeObj = null;
        for (GoodsBean item : allSelectGoods) {
            if (goodsId.equals(item.getGoodsId())) {
                removeObj = item;
                break;
            }
        }
        // 移除内存分享中的数据
        if (removeObj != null) {
            // The view is removed before the list entry, so removeSelectView still sees the item
            // and skips it by id while renumbering: from [A,B,C], removing B gives A=0 and C=1,
            // which match [A,C].
            removeSelectView(removeObj);
            allSelectGoods.remove(removeObj);
        }

        // 移除fragment中界面的选择
        for (BaseFragment baseFragment : fragmentList) {
            if (baseFragment instanceof PddGoodsListFragment) {
                PddGoodsListFragment fragment = (PddGoodsListFragment) baseFragment;
                fragment.removeListSelectGoods(removeGoods);
            }
        }
    }

    /**
     * 删除一个具体的view
     */
    public void removeSelectView(GoodsBean removeObj) {
        if (removeObj == null) {
            return;
        }
        // Each child's tag is the GoodsBean set in initSelectView; only the first child with a
        // matching id is removed, and then the count badge is refreshed.
        int childCount = share_goods_view_gourp.getChildCount();
        GoodsBean tagObj;
        String delId = removeObj.getGoodsId();
        for (int i = 0; i < childCount; i++) {
            View child = share_goods_view_gourp.getChildAt(i);
            tagObj = (GoodsBean) child.getTag();
            if (delId.equals(tagObj.getGoodsId())) {
                share_goods_view_gourp.removeView(share_goods_view_gourp.getChildAt(i));
                setShareGoodsListView();
                break;
            }
        }
        // 重新设置索引 position
        int pos = 0;
        for (int i = 0; i < allSelectGoods.size(); i++) {
            GoodsBean item = allSelectGoods.get(i);
            if (!delId.equals(item.getGoodsId())) {
                item.positon = pos++;
            }
        }
    }

    /**
     * Creates the list on first use so callers never get null; the live list is returned, not a
     * copy.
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
        }
        return allSelectGoods.size();
    }

    @Override
    public void initListnner() {
        // 暂无数据点击事件
        lin_not_data.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getSortTabData(); // 获取分类标签
            }
        });
        // 批量分享监听
        setOnTitleRightTextClick(new BaseViewFragment.OnTitleRightTextClick() {
            @Override
            public void rightTextClick(View v) {
                // Set on every press, so after the share button has been used, new selections no
                // longer expand the strip until the user opens it through the badge.
                isKeepGone = true; // 是否保持隐藏，只要点击了分享按钮，就应该保留该点击行为
                if (!isOpenBatchShare) {
                    // 没有开启分享，点击后改变背景
                    updateFragmentSelectGoodsBg(true);
                    setTitleRightCotent("取消分享");
                    isOpenBatchShare = true;
                } else {
                    // 开启了分享，取消分享后，清空选择商品
                    setTitleRightCotent("批量分享");
                    // On cancel, the popup is hidden and the selection and thumbnails are cleared;
                    // with zero children, setShareGoodsListView then hides both panels.
                    pop_share_goods_layout.setVisibility(View.GONE);
                    isOpenBatchShare = false;
                    clearSelectGoods();
                    share_goods_view_gourp.removeAllViews();
                    setShareGoodsListView();
                    // 改变fragment(所以已经选择的，并且将他们的集合清空)
                    updateFragmentSelectGoodsBg(false);
                }
            }
        });

        // 标签点击监听
        navigationView.setOnNavigationOneStyleListenner(new HomeNavigationView.OnNavigationOneStyleListenner() {
            @Override
            public void tabClick(List<HomeSortBean> tab, int position) {
                viewPager.setCurrentItem(position);
                // onResume is called by hand so that the newly shown page reloads its data.
                fragmentList.get(position).onResume(); // 防止数据没刷新的
            }
        });
        // 滑动fragment状态监听 同步设置标签效果
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                navigationView.setNavigationSelect(position);
                fragmentList.get(position).onResume(); // 防止数据没刷新的
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    /**
     * 显示批量分享小弹窗
     */
    private void showSharePopupWindow() {
        // Called on every add; setting the listeners again replaces the earlier ones, so each
        // button keeps one handler.
        if (pop_share_goods_layout.getVisibility() == View.GONE) {
            pop_share_goods_layout.setVisibility(View.VISIBLE);
        }
        rv_pop_goods_share_wechat_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Both share buttons first require the package com.tencent.mm to be installed and
                // at least three selected goods, each shown as a toast when it fails.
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
            public void onNoDoubleClick(View v) {
                if (!LK_Utils.isInstallApp("com.tencent.mm", context)) {
                    new ToastView(context, getResources().getString(R.string.login_install_wechat)).show();
                    return;
                }
                if (allSelectGoods.size() < 3) {
                    new ToastView(context, "至少要选择三个商品哦~", Gravity.TOP, 0, 800).show();
                    return;
                }
                net_getMiniPosterInfo();
            }
        });
        /**
         * 是否展开分享View列表
         */
        rl_share_goods_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the thumbnail strip, and isKeepGone records the choice so that later
                // additions do not reopen a strip the user collapsed.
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
     * 设置分享数量显示
     */
    private void setShareGoodsListView() {
        // The count comes from the child views, not the list; after a rebuild the two are equal.
        if (share_goods_view_gourp.getChildCount() > 0) {
            if (!isKeepGone) {
                // 只要没有主动点击保持隐藏，就不需要隐藏，因为这个界面可能会被隐藏，但是选择商品还是存在的
                ll_share_goods_layout.setVisibility(View.VISIBLE);
            }
            tv_share_goods_count.setText(share_goods_view_gourp.getChildCount() + "");
        } else {
            ll_share_goods_layout.setVisibility(View.GONE);
            pop_share_goods_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新fragment里面item的背景色 和 清除所储存的属性(这里的只是影响fragment界面的状态)
     */
    private void updateFragmentSelectGoodsBg(boolean isOpen) {
        // Each page is cast to PddGoodsListFragment, so fragmentList must hold only that type, as
        // setTabData makes it.
        for (int i = 0; i < fragmentList.size(); i++) {
            PddGoodsListFragment pddGoodsListFragment = (PddGoodsListFragment) fragmentList.get(i);
            pddGoodsListFragment.notifyGoodsSelectOpen(isOpen);
        }
        // 把List里面的所有值清空。
        if (allSelectGoods == null) {
            allSelectGoods = new ArrayList<>();
        } else {
            allSelectGoods.clear();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes that arrive before initData creates the list are ignored; after that, each
        // page receives them.
        if (fragmentList == null) {
            return;
        }
        for (BaseFragment baseFragment : fragmentList) {
            baseFragment.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * 获取拼多多分类标签，失败时显示暂无数据界面
     */
    public void getSortTabData() {
        // Only an "OK" result changes the tabs; any other result leaves the current pages and
        // shows no empty state, while a request error shows the empty state, whose tap retries.
        HttpService httpService = NetHttpApi.getInstance().getService(MyUrl.PDD_URL_API, HttpService.class);
        httpService.getPddGoodsCatList(NetParams.getInstance().getParams(context)).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<PddGoodsCatListBean>(context, true) {

            @Override
            protected void _onResult(PddGoodsCatListBean result) {
                if ("OK".equals(result.getResult())) {
                    List<HomeSortBean> list = result.getList();
                    setTabData(list); // 标签
                }
            }

            @Override
            protected void _onError(String message) {
                setNoDataLayout();
            }
        });

    }

    /**
     * 设置暂无数据界面
     */
    private void setNoDataLayout() {
        // Hides the tabs and pages together and shows the tappable empty state.
        sort_gourp.setVisibility(View.GONE);
        lin_not_data.setVisibility(View.VISIBLE);
    }

    public void setTabData(List<HomeSortBean> tablist) {
        // A null or empty list shows the empty state and returns before fragmentList is touched,
        // so the earlier pages stay in the adapter.
        if (tablist != null && tablist.size() != 0) {
            if (lin_not_data.getVisibility() == View.VISIBLE) {
                lin_not_data.setVisibility(View.GONE);
            }
            if (sort_gourp.getVisibility() == View.GONE) {
                sort_gourp.setVisibility(View.VISIBLE);
            }
        } else {
            if (lin_not_data.getVisibility() == View.GONE) {
                lin_not_data.setVisibility(View.VISIBLE);
            }
            if (sort_gourp.getVisibility() == View.VISIBLE) {
                sort_gourp.setVisibility(View.GONE);
            }
            return;
        }

        navigationView.setStyleView("navigation_pdd_search_tab", tablist); // 设置样式
        // Each load replaces every page with a new fragment instance.
        fragmentList.clear();
        int defaultIndex = 0; // 默认第一个
        int size = tablist.size();
        for (int i = 0; i < size; i++) {
            HomeSortBean bean = tablist.get(i); // 获取返回的tab列表
            PddGoodsListFragment pddGoodsListFragment = new PddGoodsListFragment();
            // A new map per tab keeps one tab's catId out of the others and out of params: params
            // {k=v} with tab ids 5 and 9 gives {k=v,catId=5} and {k=v,catId=9}.
            Map<String, String> map = new HashMap<>();
            if (params != null) {
                map.putAll(params);
            }
            map.put("catId", String.valueOf(bean.getId())); // 添加当前对应的基本参数
            SerializableMap tmpmap = new SerializableMap();
            tmpmap.setMap(map);

            Bundle mybundle = new Bundle();
            // These keys and values, along with the params map, are passed to each page as its
            // arguments.
            mybundle.putString("goodslist_comefrom_key", "come_from_sortactivity");
            mybundle.putString("listType", "linear_list5_style");
            mybundle.putSerializable("params", tmpmap);
            pddGoodsListFragment.setArguments(mybundle);

            fragmentList.add(pddGoodsListFragment); // 添加进内存
            // If several tabs match the requested id the last one wins; if none match, the first
            // page stays selected.
            if (defaulf_tab != null && bean.getId() == defaulf_tab.getId()) {
                // 如果是从别的地方带过来，有对应tabId 则寻找所对应的position
                defaultIndex = i;
            }
        }
        sortPagerAdapter.setList(fragmentList);
        // The page is selected only after setList, so the chosen index exists in the adapter.
        viewPager.setCurrentItem(defaultIndex);
        navigationView.setNavigationSelect(defaultIndex, tablist); // 设置默认选中item
    }

    /**
     * 获取从别的地方接收的参数
     */
    public void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String passTitle = bundle.getString("title");
            // -1 stands for no default tab, so a tab whose real id is -1 cannot be preselected
            // this way.
            int mytabId = bundle.getInt("sort_id_key", -1); // 对应的菜单id
            if (!StringUtil.isEmpty(passTitle)) {
                title = passTitle;
            }
            // 如果有需要默认的tabId，则设置
            if (mytabId != -1) {
                defaulf_tab = new HomeSortBean();
                defaulf_tab.setId(mytabId);
            }
            // Removing the incoming catId leaves setTabData's per-tab value as the only category
            // filter.
            SerializableMap mymap = (SerializableMap) bundle.get("params");
            if (mymap != null && mymap.getMap() != null) {
                params = mymap.getMap();
                if (!StringUtil.isEmpty(params.get("catId"))) {
                    params.remove("catId");
                }
            }
        }
    }

    /**
     * 获取已选商品的拼接海报信息并生成分享数据
     */
    private void net_getMiniPosterInfo() {
        // The number of goods is sent along with the comma-joined id string.
        int size = allSelectGoods.size();
        HttpService httpService = NetHttpApi.getInstance().getService(MyUrl.PDD_URL_API, HttpService.class);
        httpService.getMiniGoodsPoster(NetParams.getInstance().getMosaicComposePoster(context, getGoodsIds(), size)).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<MosaicPosterBean>(context, true) {

            @Override
            protected void _onResult(MosaicPosterBean mosaicPoster) {
                // On any result other than "OK", that result text itself is shown as a toast.
                if (mosaicPoster.getResult().equals("OK")) {
                    if (mosaicGoodsDataUtil == null) {
                        mosaicGoodsDataUtil = new MosaicGoodsDataUtil(context, shareUtils);
                    }
                    // MosaicGoodsDataUtil was built with shareUtils, whose listener is this
                    // fragment, so the share callbacks below drive the progress dialog for this
                    // share.
                    mosaicGoodsDataUtil.settingMosaicLocalData("", allSelectGoods, mosaicPoster);
                } else {
                    new ToastView(context, mosaicPoster.getResult()).show();
                }
            }

            @Override
            protected void _onError(String message) {
                new ToastView(context, message).show();
            }
        });
    }

    // 拼接已选商品id，逗号分隔
    private String getGoodsIds() {
        // Joins the ids and drops the trailing comma with substring, so ids 11, 22 and 33 give
        // "11,22,33"; it is reached only after the three-goods check in the share click handler.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < allSelectGoods.size(); i++) {
            sb.append(allSelectGoods.get(i).getGoodsId());
            sb.append(",");
        }
        return sb.substring(0, sb.length() - 1);
    }
    @Override
    public void onStart(SHARE_MEDIA platform) {
        showDialog();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        dismissDialog();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        dismissDialog();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        dismissDialog();
    }

    @Override
    public void onPause() {
        // The dialog is also closed when the fragment pauses, so it does not stay up after the
        // user leaves the screen.
        super.onPause();
        dismissDialog();
    }
}
