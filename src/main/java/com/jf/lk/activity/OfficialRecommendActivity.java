/*
 * Shows recommended goods in server-defined tabs, lets the user search every tab, pick goods,
 * preview the picks in a thumbnail strip, and share them either as composed poster images or as
 * one web link. initData fetches the tab titles, and setFragment then builds one
 * OfficialRecommendFragment per title. The selected goods live in the base class's
 * getSelectGoodses() list, and the public notify methods keep the strip in step with it. Posters
 * flow from getGoodsPosters (QR URLs) to createPoster (bitmaps on a pool thread) to hander to
 * showSharePoster. Web sharing flows through cached or fetched text, showDialogShareContent and
 * getWebShareGoodsLink, and a boolean flag per request blocks a second call while one is pending.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.lk.R;
import com.jf.lk.fragment.OfficialRecommendFragment;
import com.sdk.jf.core.bean.KeepBitMapBeen;
import com.sdk.jf.core.bean.OfficalRecommendGoodsBean;
import com.sdk.jf.core.bean.OfficalRecommendStringBean;
import com.sdk.jf.core.bean.OfficalRecommendTitleBean;
import com.sdk.jf.core.bean.OfficalRecommendWebShareBean;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.activity.officialrecommend.OfficialRecommendBaseActivity;
import com.sdk.jf.core.modular.dialog.DialogShowMore;
import com.sdk.jf.core.modular.dialog.OfficialShareContentDialog;
import com.sdk.jf.core.modular.view.share.ShareUtils;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.NativeShareUtil;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.BitmapUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.mosaic.MosaicBitMapStyleOne;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.system.DensityUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 官方推荐
 */

public class OfficialRecommendActivity extends OfficialRecommendBaseActivity implements UMShareListener {
    /**
     * Set to this activity in initView and used as the Context for dialogs, toasts, preferences
     * and inflation.
     */
    private Context context;
    private EditText et_search;
    private TextView lk_search;
    private TextView tvSharePoster;
    private TextView tvShareWeb;
    private View view;
    /**
     * Holds one inflated row per selected good. Each row's delete icon carries that good as its
     * tag, which the delete handler and notifySelectRemoveView read back.
     */
    private LinearLayout official_select_group;
    private TextView official_select_number;
    private LinearLayout lin_not_data;

    private TabLayout tablayout;
    private ViewPager viewPager;
    /**
     * One fragment per tab, in the same order as titles. The pager adapter, search and the strip's
     * delete handler all iterate over this list.
     */
    private List<OfficialRecommendFragment> fragmentList;
    private List<String> titles;
    private HttpService httpService;
    private NativeShareUtil nativeShareUtil;
    private boolean ifSharePosterShow = false; //分享弹层是否显示
    private boolean ifSharePosterShowMore = false; //分享弹层是更多是否显示
    /**
     * Each of these request flags is set to true before its request starts and cleared in both the
     * success and error callbacks. While a flag is true, a repeat call shows a toast and returns
     * without sending anything.
     */
    private boolean ifGetGoodsPosters = false; //获取商品海报是否在请求数据
    private boolean ifCreatePoster = false; //合成商品分享海报是否在请求数据
    private boolean ifGetOfficialShareContent = false; //获取分享文案是否在请求数据
    private boolean ifGetWebShareGoodsLink = false; //获取网页分享链接是否在请求数据

    /**
     * Starts true and is flipped only by tapping the selection count. When it is false,
     * notifySelectAddView rebuilds the strip without reopening it, so a collapsed strip stays
     * collapsed as goods are added.
     */
    private boolean ifVisibleSelectGroup = true; //是否允许显示选中view

    private UserUtil userUtil;
    private Resources resources;//资源文件

    /**
     * Stores the last share title and content under the keys official_sharecopy_title and
     * official_sharecopy_content, which the web-share click reads before deciding to fetch text.
     */
    private SharedPreferencesUtil sharedPreferencesUtil; //分享文案本地存储
    /**
     * Search text taken from the intent's search_content extra and passed to every fragment as its
     * initial argument. It is null when the extra is absent.
     */
    private String key;
    /**
     * Built with this activity as both arguments. The activity implements UMShareListener, whose
     * onStart, onResult, onError and onCancel methods appear at the end of this class.
     */
    private ShareUtils shareUtils;
    /**
     * Both share dialogs are created in initView. Their users recreate them if they are null, and
     * they replace the listeners on every show.
     */
    private DialogShowMore dialogSharePoster;
    private DialogShowMore dialogShareWeb;


    /**
     * Created during construction, so it runs on the main thread. It reacts only to what == 1,
     * which createPoster's worker sends after composing posters: it closes the loading dialog,
     * clears ifCreatePoster and opens the poster share dialog. The worker also posts its
     * empty-picture error through this handler.
     */
    private Handler hander = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dismissDialog();
                ifCreatePoster = false;
                // obj is the same list that was passed to createPoster, which getGoodsPosters
                // takes from getSelectGoodses(), so the dialog shares whatever the selection held
                // when the posters were composed.
                ArrayList<OfficalRecommendGoodsBean.ListBean> result = (ArrayList<OfficalRecommendGoodsBean.ListBean>) msg.obj;
                showSharePoster(result);
            }
        }
    };

    @Override
    public View initView() {
        //读写内存卡权限
        new Handler().postDelayed(new Runnable() {
            public void run() {
                APKPermission AP = new APKPermission();
                AP.verifyStoragePermissions(OfficialRecommendActivity.this);
            }
        }, 100);
        userUtil = new UserUtil(this);
        context = this;
        resources = context.getResources();
        // Opens the official_sharecopy preferences file used by the web-share flow to remember
        // edited share text.
        sharedPreferencesUtil = new SharedPreferencesUtil(context, "official_sharecopy");
        view = View.inflate(context, R.layout.activity_official_recommend, null);
        et_search = (EditText) view.findViewById(R.id.et_search);
        lk_search = (TextView) view.findViewById(R.id.lk_search);
        tvSharePoster = (TextView) view.findViewById(R.id.tv_office_share_poster);
        dialogSharePoster = new DialogShowMore(context);
        dialogShareWeb = new DialogShowMore(context);
        tvShareWeb = (TextView) view.findViewById(R.id.tv_office_share_web);
        viewPager = (ViewPager) view.findViewById(R.id.officerecommend_viewpager);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);
        tablayout = (TabLayout) view.findViewById(R.id.officerecommend_tablyaout);
        // Fixed mode with fill gravity spreads the tabs evenly across the bar's width instead of
        // letting it scroll.
        tablayout.setTabMode(TabLayout.MODE_FIXED); //tab固定模式
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Child 0 of a TabLayout is its internal strip of tab views. Setting a middle divider
        // draws the drawable only between tabs, inset 14 dp at both ends.
        LinearLayout tabStrip = (LinearLayout) tablayout.getChildAt(0);
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.office_divider_vertical));
        tabStrip.setDividerPadding(DensityUtil.dip2px(context, 14));

        //选择组
        official_select_group = (LinearLayout) view.findViewById(R.id.official_select_group);
        official_select_number = (TextView) view.findViewById(R.id.official_select_number);
        // Shows the selection count as it stands when the view is built. visibleSelectGroup, the
        // delete handler and notifySelectRemoveView rewrite the same text later.
        official_select_number.setText("已选中（" + getSelectGoodses().size() + "）商品");
        return view;
    }

    @Override
    public void initData() {
        // Uses the title extra only when it is present and non-empty. Otherwise the bar falls back
        // to the official_recommend_page string.
        Bundle bundle = getIntent().getExtras();
        String title = "";
        if (bundle != null) {
            if (!StringUtil.isEmpty(bundle.getString("title"))) {
                title = bundle.getString("title");
            }
        }
        showTitleBar(StringUtil.isEmpty(title) ? getString(R.string.official_recommend_page) : title);
        key = getIntent().getStringExtra("search_content");
        httpService = NetHttpApi.getInstance().getService(HttpService.class);
        nativeShareUtil = NativeShareUtil.getInstance(context);
        shareUtils = new ShareUtils(this, this);
        //存储数据源的集合
        fragmentList = new ArrayList<>();
        titles = new ArrayList<>();
        // Must run last, because its callback fills fragmentList and titles and uses httpService,
        // all of which are created just above.
        getTitleList();
    }

    //设置Fragment的数据源
    private void setFragment(List<OfficalRecommendTitleBean.ListBean> titlelist) {
        for (OfficalRecommendTitleBean.ListBean datas : titlelist) {
            OfficialRecommendFragment fragment = new OfficialRecommendFragment();
            Bundle bundle = new Bundle();
            bundle.putString("search_content", key);
            bundle.putInt("listViewType", datas.getListViewType());
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        for (int i = 0; i < titlelist.size(); i++) {
            titles.add(titlelist.get(i).getTitle());
        }

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            //从集合中获取碎片
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            //获取要创建几个Fragment
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Creates one tab per adapter page and labels it from getPageTitle, which reads titles by
        // the same position.
        tablayout.setupWithViewPager(viewPager);
    }

    /**
     * 获取官方推荐标题
     */
    private void getTitleList() {
        // Three outcomes: OK with a non-empty list shows the pager and builds the tabs; OK with a
        // null or empty list, or a network error, shows the no-data view instead; any other result
        // string is only toasted, and visibility is left unchanged.
        Map<String, Object> PartnerId = NetParams.getInstance().getPartnerId(context);
        httpService.getCategoryOfOffice(PartnerId).compose(RxHelper.<OfficalRecommendTitleBean>io_mianCall())
                .subscribe(new RxSubscribe<OfficalRecommendTitleBean>(this, true) {
                    @Override
                    protected void _onResult(OfficalRecommendTitleBean officalRecommendTitleBean) {
                        if ("OK".equals(officalRecommendTitleBean.getResult())) {
                            if (officalRecommendTitleBean.getList() != null && officalRecommendTitleBean.getList().size() > 0) {
                                lin_not_data.setVisibility(View.GONE);
                                viewPager.setVisibility(View.VISIBLE);
                                setFragment(officalRecommendTitleBean.getList());
                            } else {
                                viewPager.setVisibility(View.GONE);
                                lin_not_data.setVisibility(View.VISIBLE);
                            }
                        } else {
                            new ToastView(context, officalRecommendTitleBean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        viewPager.setVisibility(View.GONE);
                        lin_not_data.setVisibility(View.VISIBLE);
                        new ToastView(context, message).show();
                    }
                });
    }

    @Override
    public void initListenner() {
        /** 已选中和商品预览条 **/
        official_select_number.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Taps are ignored when nothing is selected. Otherwise the tap toggles the strip
                // and records the user's choice in ifVisibleSelectGroup.
                if (getSelectGoodses().size() == 0) {
                    return;
                }
                if (official_select_group.getVisibility() == View.GONE) {
                    ifVisibleSelectGroup = true;
                    official_select_group.setVisibility(View.VISIBLE);
                } else {
                    ifVisibleSelectGroup = false;
                    official_select_group.setVisibility(View.GONE);
                }
            }
        });
        //软键盘回车监听
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return true;
            }
        });
        lk_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                search();
            }
        });

        //顶栏左边点击事件(返回)
        //标题栏监听事件
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View view) {
                AppManager.getAppManager().finishActivity(OfficialRecommendActivity.this);
            }

            @Override
            public void rightImageClick(View view) {

            }
        });

        //tab监听
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //分享监听海报分享
        nativeShareUtil.setOnStopShareCallBack(new NativeShareUtil.OnNativeShareCallBack() {
            @Override
            public void stop() {
                nativeShareUtil.clearFile();
            }

            @Override
            public void complete() {
            }
        });

        //生成商品海报点击事件
        tvSharePoster.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UMengEvent.onEventRole(context, "P2");
                if (!userUtil.isLogin()) {
                    JumpActivityUtil.gotoLoginActivity(context);
                    return;
                }
                if (getSelectGoodses().size() == 0) {
                    new ToastView(context, "请勾选要分享的商品").show();
                    return;
                }
                getGoodsPosters();
            }
        });

        //生成网页点击事件
        tvShareWeb.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UMengEvent.onEventRole(context, "P3");
                if (!userUtil.isLogin()) {
                    ActivityUtil.goToActivity(OfficialRecommendActivity.this, LoginActivity.class);
                    return;
                }
                if (getSelectGoodses().size() == 0) {
                    new ToastView(context, "请勾选要分享的商品").show();
                    return;
                }
                String shareTitle = sharedPreferencesUtil.getString("official_sharecopy_title", "");
                String shareContent = sharedPreferencesUtil.getString("official_sharecopy_content", "");
                if (!"".equals(shareTitle) && !"".equals(shareContent)) {
                    showDialogShareContent(shareTitle, shareContent);
                } else {
                    getOfficialShareContent();
                }
            }
        });
    }


    //获取分享文案
    private void getOfficialShareContent() {
        if (ifGetOfficialShareContent) {
            new ToastView(context, "亲爱的，放松心情，正在处理").show();
            return;
        }
        ifGetOfficialShareContent = true;
        Map<String, Object> PartnerId = NetParams.getInstance().getPartnerId(context);
        httpService.getWebShareShareContent(PartnerId).compose(RxHelper.<OfficalRecommendWebShareBean>io_mianCall())
                .subscribe(new RxSubscribe<OfficalRecommendWebShareBean>(this, true) {
                    @Override
                    protected void _onResult(OfficalRecommendWebShareBean bean) {
                        ifGetOfficialShareContent = false;
                        if ("OK".equals(bean.getResult())) {
                            showDialogShareContent(bean.getTitle(), bean.getContent());
                        } else {
                            showDialogShareContent("", "");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ifGetOfficialShareContent = false;
                        showDialogShareContent("", "");
                    }
                });
    }

    //判断选择的商品显示文案
    private void visibleSelectGroup() {
        official_select_group.removeAllViews();
        official_select_number.setText("已选中（" + getSelectGoodses().size() + "）商品");
        for (int i = 0, count = getSelectGoodses().size(); i < count; i++) {
            final OfficalRecommendGoodsBean.ListBean selectGood = getSelectGoodses().get(i);
            View selectItemView = View.inflate(context, R.layout.view_official_select_item, null);
            official_select_group.addView(selectItemView);
            ImageView itemImage = (ImageView) selectItemView.findViewById(R.id.official_select_item_image);
            ImageView itemImageDelet = (ImageView) selectItemView.findViewById(R.id.official_select_item_imagedelet);
            ViewUtil.setImageNoScaleType(context, selectGood.getGoodsPic(), itemImage);
            // The index is stored on the bean each time the strip is rebuilt. A tap on the
            // thumbnail looks up its current index so the image browser opens at that page.
            selectGood.positon = i;
            itemImage.setTag(selectGood);
            itemImage.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The browse list is built at tap time from the current selection, so later
                    // removals are reflected. The start page is the tapped bean's indexOf in that
                    // selection; for example, with selection [A, B, C], tapping B opens the
                    // browser at page 1.
                    ArrayList<ImageBrowseItemBeen> imageBrowseItemBeenList = new ArrayList<>();
                    for (OfficalRecommendGoodsBean.ListBean good : getSelectGoodses()) {
                        ImageBrowseItemBeen imageBrowseItemBeen = new ImageBrowseItemBeen();
                        imageBrowseItemBeen.url = good.getGoodsPic();
                        imageBrowseItemBeen.type = "0";
                        imageBrowseItemBeenList.add(imageBrowseItemBeen);
                    }
                    OfficalRecommendGoodsBean.ListBean itemclickGood = (OfficalRecommendGoodsBean.ListBean) v.getTag();
                    ImageBrowseBeen imageBrowseBeen = new ImageBrowseBeen();
                    imageBrowseBeen.imgs = imageBrowseItemBeenList;
                    imageBrowseBeen.position = getSelectGoodses().indexOf(itemclickGood);
                    // The tapped good's id is passed as fileNme along with the picture list in the
                    // image_browsedata extra.
                    imageBrowseBeen.fileNme = itemclickGood.getGoodsId();
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_browsedata", imageBrowseBeen);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            itemImageDelet.setTag(selectGood);
            itemImageDelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the good from the shared selection, tells every fragment to unmark
                    // it, then removes only this row instead of rebuilding. It relies on the
                    // delete icon being a direct child of the inflated row that was added to the
                    // strip.
                    OfficalRecommendGoodsBean.ListBean delectGood = (OfficalRecommendGoodsBean.ListBean) v.getTag();
                    removeSelectGoods(delectGood);
                    for (OfficialRecommendFragment officialRecommendFragment : fragmentList) {
                        officialRecommendFragment.removeSelect(delectGood);
                    }
                    View group = (View) v.getParent();
                    official_select_group.removeView(group);
                    official_select_number.setText("已选中（" + getSelectGoodses().size() + "）商品");
                }
            });
        }
    }

    /**
     * Sends the typed text, including an empty string, to every tab's fragment, passing true as
     * the first argument so each tab requests its goods again.
     */
    private void search() {
        String content = et_search.getText().toString();
        if (content != null) {
            for (OfficialRecommendFragment offworkerfragment : fragmentList) {
                offworkerfragment.getGoodsNetDatas(true, content);
            }
        }
    }

    //获取商品分享海报
    private void getGoodsPosters() {
        // The ids come comma-joined from getGoodsIdParams. An empty selection returns silently,
        // before the in-progress flag is touched.
        String goodsIds = getGoodsIdParams();
        if (goodsIds == null || "".equals(goodsIds)) {
            return;
        }
        if (ifGetGoodsPosters) {
            new ToastView(context, "亲爱的，放松心情，正在处理").show();
            return;
        }
        ifGetGoodsPosters = true;
        Map<String, Object> params = NetParams.getInstance().getShareGoodsPosterList(context, goodsIds);
        httpService.getShareGoodsPosterList(params).compose(RxHelper.<OfficalRecommendStringBean>io_mianCall())
                .subscribe(new RxSubscribe<OfficalRecommendStringBean>(this, true) {
                    @Override
                    protected void _onResult(OfficalRecommendStringBean bean) {
                        ifGetGoodsPosters = false;
                        if ("OK".equals(bean.getResult())) {
                            // Copies each returned URL onto the selected good with an equal goods
                            // id, comparing every selected good against every returned entry. For
                            // example, with selected ids 11 and 12 and a response holding only 11,
                            // good 12 keeps its earlier qrUrl, and createPoster stops at it if
                            // that value is null or empty.
                            for (OfficalRecommendGoodsBean.ListBean selectGood : getSelectGoodses()) {
                                for (OfficalRecommendStringBean.ListBean qrUrls : bean.getList()) {
                                    if (selectGood.getGoodsId().equals(qrUrls.getGoodsId())) {
                                        selectGood.qrUrl = qrUrls.getUrl();
                                    }
                                }
                            }
                            // The loading dialog is opened before createPoster. It is closed by
                            // message 1, the missing-QR path or the empty-picture path.
                            showDialog();
                            createPoster(getSelectGoodses());
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ifGetGoodsPosters = false;
                        new ToastView(context, message).show();
                    }
                });
    }


    //分享商品海报
    private void showSharePoster(final ArrayList<OfficalRecommendGoodsBean.ListBean> selectGoodses) {
        // Pairs each good's composed poster bitmap with its goods id as the title. This list is
        // what every share item of the dialog passes to nativeShareWithBitmap.
        final ArrayList<KeepBitMapBeen> datas = new ArrayList<>();
        for (final OfficalRecommendGoodsBean.ListBean good : selectGoodses) {
            KeepBitMapBeen keepBitMapBeen = new KeepBitMapBeen();
            keepBitMapBeen.bitmapTitle = good.getGoodsId();
            keepBitMapBeen.keepBitmap = good.goodsPoster;
            datas.add(keepBitMapBeen);
        }

        if (dialogSharePoster == null) {
            dialogSharePoster = new DialogShowMore(context);
        }

        // Only the first ACTION_UP of the back key clears the posters and resets the flags.
        // Returning false leaves the dialog's own back handling in place.
        dialogSharePoster.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialogSharePoster.dismiss();
                    clearPosterBitmap();
                    dialogSharePoster.dismiss();
                    ifSharePosterShow = false;
                    ifSharePosterShowMore = false;
                    return false;
                }
                return false;
            }
        });
        dialogSharePoster.setOnDialogItemClickListenter(new DialogShowMore.OnDialogItemClickListenter() {
            @Override
            public void itemWeChat() {
                // WX and WXCir select the two targets of nativeShareWithBitmap, and an empty code
                // on itemMore lets the util choose. The direct targets clear the poster bitmaps
                // and close the dialog right after the call.
                nativeShareUtil.nativeShareWithBitmap(datas, "WX", "");
                clearPosterBitmap();
                dialogSharePoster.dismiss();
                ifSharePosterShow = false;
                ifSharePosterShowMore = false;
            }

            @Override
            public void itemWeChatCir() {
                nativeShareUtil.nativeShareWithBitmap(datas, "WXCir", "");
                clearPosterBitmap();
                dialogSharePoster.dismiss();
                ifSharePosterShow = false;
                ifSharePosterShowMore = false;
            }

            @Override
            public void itemMore() {
                // Unlike the other items, More leaves the dialog open and the poster bitmaps
                // intact.
                ifSharePosterShowMore = true;
                nativeShareUtil.nativeShareWithBitmap(datas, "", "");
            }

            @Override
            public void cancel() {
                // Cancel also deletes the share files through clearFile but, unlike touchOutside,
                // leaves ifSharePosterShowMore as it is.
                nativeShareUtil.clearFile();
                clearPosterBitmap();
                dialogSharePoster.dismiss();
                ifSharePosterShow = false;
            }

            @Override
            public void touchOutside() {
                clearPosterBitmap();
                dialogSharePoster.dismiss();
                ifSharePosterShow = false;
                ifSharePosterShowMore = false;
            }
        });
        ifSharePosterShow = true;
        ifSharePosterShowMore = false;
        dialogSharePoster.show();
    }

    /**
     * 清除商品海报图片地址
     */
    private void clearPosterBitmap() {
        // Recycles and nulls only the poster bitmap of each currently selected good. The QR
        // bitmaps stay on the beans, and a garbage collection is requested afterwards.
        List<OfficalRecommendGoodsBean.ListBean> strings = getSelectGoodses();
        if (strings == null) {
            return;
        }
        for (OfficalRecommendGoodsBean.ListBean goodsBean : getSelectGoodses()) {
            if (goodsBean.goodsPoster != null && !goodsBean.goodsPoster.isRecycled()) {
                goodsBean.goodsPoster.recycle();
                goodsBean.goodsPoster = null;
            }
        }
        System.gc();
    }

    /**
     * 确认分享文案 dialog
     */
    private void showDialogShareContent(String title, String content) {
        // Both confirm and cancel save the edited text with a commit, so the next web-share tap
        // can skip the fetch. Only confirm goes on to request the share link.
        OfficialShareContentDialog officialShareContentDialog = new OfficialShareContentDialog(context, title, content);
        officialShareContentDialog.show();
        officialShareContentDialog.setOnOfficialWebShareListenner(new OfficialShareContentDialog.OnOfficialWebShareListenner() {
            @Override
            public void confrim(String title, String content) {
                sharedPreferencesUtil.setString("official_sharecopy_title", title);
                sharedPreferencesUtil.setString("official_sharecopy_content", content);
                sharedPreferencesUtil.editorCommit();
                getWebShareGoodsLink(title, content);
            }

            @Override
            public void cancel(String title, String content) {
                sharedPreferencesUtil.setString("official_sharecopy_title", title);
                sharedPreferencesUtil.setString("official_sharecopy_content", content);
                sharedPreferencesUtil.editorCommit();
            }
        });
    }


    /**
     * 获取网页分享地址
     */
    private void getWebShareGoodsLink(final String title, final String content) {
        if (ifGetWebShareGoodsLink) {
            new ToastView(context, "亲爱的，放松心情，正在处理").show();
            return;
        }
        ifGetWebShareGoodsLink = true;
        // Builds the request with the same parameter helper as the poster request, using the
        // comma-joined ids of the current selection.
        Map<String, Object> params = NetParams.getInstance().getShareGoodsPosterList(context, getGoodsIdParams());
        httpService.getWebShareGoodsLink(params).compose(RxHelper.<OfficalRecommendWebShareBean>io_mianCall())
                .subscribe(new RxSubscribe<OfficalRecommendWebShareBean>(this, true) {
                    @Override
                    protected void _onResult(OfficalRecommendWebShareBean bean) {
                        ifGetWebShareGoodsLink = false;
                        if ("OK".equals(bean.getResult())) {
                            // The response's domain value is the link that every share item sends.
                            // The dialog's listeners are replaced on each successful response and
                            // capture this link together with the confirmed title and content.
                            final String webLink = bean.getDomain();
                            if (dialogShareWeb == null) {
                                dialogShareWeb = new DialogShowMore(context);
                            }
                            dialogShareWeb.setOnDialogItemClickListenter(new DialogShowMore.OnDialogItemClickListenter() {
                                @Override
                                public void itemWeChat() {
                                    // The link card uses the first selected good's picture as its
                                    // image.
                                    shareUtils.WechatShare2(title, content, webLink, getSelectGoodses().get(0).getGoodsPic());
                                    dialogShareWeb.dismiss();
                                }

                                @Override
                                public void itemWeChatCir() {
                                    shareUtils.WechatCirShare2(title, content, webLink, getSelectGoodses().get(0).getGoodsPic());
                                    dialogShareWeb.dismiss();
                                }

                                @Override
                                public void itemMore() {
                                    // More sends only the link as plain text through the system
                                    // chooser, with the share title as the chooser's heading.
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, webLink);
                                    startActivity(Intent.createChooser(shareIntent, title));
                                    dialogShareWeb.dismiss();
                                }

                                @Override
                                public void cancel() {
                                    dialogShareWeb.dismiss();
                                }

                                @Override
                                public void touchOutside() {
                                    dialogShareWeb.dismiss();
                                }
                            });
                            dialogShareWeb.show();
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        ifGetWebShareGoodsLink = false;
                        new ToastView(context, message).show();
                    }
                });
    }


    /**
     * 生成商品海报
     */
    private void createPoster(final ArrayList<OfficalRecommendGoodsBean.ListBean> selectGoodses) {
        // Runs in two phases. On the main thread it makes a 220 px QR bitmap for each good in
        // order, stopping at the first good without a QR URL with a 1-based message; for example,
        // a missing third good yields 第3件, after goods one and two already got their QR bitmaps.
        // Then a pool thread composes the posters.
        if (ifCreatePoster) {
            new ToastView(context, "亲爱的，放松心情，正在处理").show();
            return;
        }
        ifCreatePoster = true;
        for (int i = 0; i < selectGoodses.size(); i++) {
            if (selectGoodses.get(i).qrUrl == null || "".equals(selectGoodses.get(i).qrUrl)) {
                new ToastView(context, "您选择的第" + (i + 1) + "件商品已下架").show();
                dismissDialog();
                ifCreatePoster = false;
                return;
            }
            selectGoodses.get(i).qrBitmap = BitmapUtil.createQRBitmap(selectGoodses.get(i).qrUrl, Math.round(220));
        }
        // Poster composition runs on a pool thread, while every UI step goes back through hander.
        // An empty picture posts an error and returns without sending message 1, so posters
        // already composed for earlier goods stay on their beans.
        DefaultThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                for (OfficalRecommendGoodsBean.ListBean good : selectGoodses) {
                    if (good.getGoodsPic() == null || "".equals(good.getGoodsPic())) {
                        hander.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                ifCreatePoster = false;
                                new ToastView(context, "亲爱的，有商品图为空哦").show();
                            }
                        });
                        return;
                    }
                    if (good.qrBitmap != null) {
                        // Price, coupon amount and final price are turned into strings with string
                        // concatenation before they are drawn with the name, picture, platform and
                        // QR bitmap.
                        good.goodsPoster = MosaicBitMapStyleOne.jointBitmap(context, good.getGoodsName(), "" + good.getPrice(),
                                "" + good.getCouponMoney(), "" + good.getEndPrice(), good.getGoodsPic(), good.getPlatform(), good.qrBitmap);
                    }
                }
                // Message 1 carries the same list object back to the main thread, where hander
                // opens the share dialog.
                android.os.Message message = new android.os.Message();
                message.obj = selectGoodses;
                message.what = 1;
                hander.sendMessage(message);
            }
        });
    }


    /**
     * Joins the selected ids with commas and drops the last one; for example, ids 11 and 12 build
     * "11,12," and return "11,12". The empty check comes first because substring(0, -1) on an
     * empty buffer would throw.
     */
    public String getGoodsIdParams() {
        if (getSelectGoodses().size() == 0) {
            return "";
        }
        StringBuffer goodsIds = new StringBuffer();
        for (OfficalRecommendGoodsBean.ListBean good : getSelectGoodses()) {
            goodsIds.append(good.getGoodsId());
            goodsIds.append(",");
        }
        return goodsIds.substring(0, goodsIds.length() - 1);
    }


    @Override
    public boolean slideRightBack() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Success is toasted only for WEIXIN_CIRCLE, QZONE and SINA, compared by enum name. Other
        // platforms get no message.
        if ((platform.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name()))) {
            new ToastView(context, "分享成功").show();
        } else if (platform.name().equals(SHARE_MEDIA.QZONE.name())) {
            new ToastView(context, "分享成功").show();
        } else if (platform.name().equals(SHARE_MEDIA.SINA.name())) {
            new ToastView(context, "分享成功").show();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    public void notifySelectAddView() {
        // Reopens a hidden strip only if the user has not collapsed it, then always rebuilds all
        // rows, which also refreshes each bean's positon.
        if (ifVisibleSelectGroup) {
            if (official_select_group.getVisibility() == View.GONE) {
                official_select_group.setVisibility(View.VISIBLE);
            }
        }
        visibleSelectGroup();
    }

    public void notifySelectRemoveView(OfficalRecommendGoodsBean.ListBean delGoods) {
        // Finds the row whose delete icon carries a good with the same goods id, matching by id
        // rather than by reference. It removes only the first match and stops at once, so the
        // captured child count is never used after a removal. The new count is read from
        // getSelectGoodses(), so that list is expected to have dropped the good already.
        int childCount = official_select_group.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = official_select_group.getChildAt(index);
            ImageView imageview = (ImageView) view.findViewById(R.id.official_select_item_imagedelet);
            OfficalRecommendGoodsBean.ListBean goods = (OfficalRecommendGoodsBean.ListBean) imageview.getTag();
            if (goods!=null&&delGoods.getGoodsId().equals(goods.getGoodsId())){
                official_select_group.removeView(official_select_group.getChildAt(index));
                official_select_number.setText("已选中（" + getSelectGoodses().size() + "）商品");
                break;
            }

        }

    }
}
