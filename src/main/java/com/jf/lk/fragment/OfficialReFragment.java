/*
 * Shows goods categories as tabbed pages and keeps a strip of thumbnails for the goods the user
 * has ticked on those pages. It shares that selection either as generated poster images or as a
 * web link with editable copy. The category list is fetched first, and each category becomes a
 * child page. The pages and this fragment reach each other through notifySelectAddView,
 * notifySelectRemoveView, removeSelect and getGoodsNetDatas, and the selection list itself is read
 * through getSelectGoodses(). Poster sharing runs a login check, then a request for QR URLs, QR
 * generation, poster composition on a worker thread, and finally a handler message that opens the
 * share dialog. Link sharing reuses cached copy or fetches it, lets the user edit it, then
 * requests the link; a boolean flag per request type blocks a second request while one is in
 * flight.
 */
package com.jf.lk.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.lk.R;
import com.sdk.jf.core.bean.KeepBitMapBeen;
import com.sdk.jf.core.bean.OfficalRecommendGoodsBean;
import com.sdk.jf.core.bean.OfficalRecommendStringBean;
import com.sdk.jf.core.bean.OfficalRecommendTitleBean;
import com.sdk.jf.core.bean.OfficalRecommendWebShareBean;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.dialog.DialogShowMore;
import com.sdk.jf.core.modular.dialog.OfficialShareContentDialog;
import com.sdk.jf.core.modular.fragment.OfficialRecommendBaseFragment;
import com.sdk.jf.core.modular.view.share.ShareUtils;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.NativeShareUtil;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.imageloader.BitmapUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.mosaic.MosaicBitMapStyleOne;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.system.DensityUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed as the UMShareListener to ShareUtils in initData, so the outcome of WeChat link shares
 * comes back through onStart, onResult, onError and onCancel below.
 */
public class OfficialReFragment extends OfficialRecommendBaseFragment implements UMShareListener {
    private EditText et_search;
    private TextView lk_search;
    private HttpService httpService;
    private LinearLayout lin_not_data;
    private Resources resources;

    private View view;
    private ViewPager viewPager;
    private NativeShareUtil nativeShareUtil;
    private Context context;
    private List<OfficialRecommendFragment2> fragmentList;
    private List<String> titles;
    private TabLayout tablayout;

    /**
     * True from the moment the poster dialog opens until one of its closing paths runs. Outside
     * code reads and resets it through the public getter and setter.
     */
    private boolean ifSharePosterShow = false;
    /**
     * Set only when the poster dialog's "more" item is chosen, which leaves the dialog open; every
     * closing path clears it.
     */
    private boolean ifSharePosterShowMore = false;
    /**
     * Blocks a second QR URL request while one is pending; both the result and the error callback
     * clear it.
     */
    private boolean ifGetGoodsPosters = false;
    private boolean ifCreatePoster = false;                         //   是否正在生成海报
    private boolean ifGetOfficialShareContent = false;              //   是否正在获取网赚分享内容
    private boolean ifGetWebShareGoodsLink = false;                 //   是否正在获取网赚商品链接
    private ShareUtils shareUtils;                                  //   分享工具类
    private DialogShowMore dialogSharePoster;                       //   分享商品海报选择dialog
    private DialogShowMore dialogShareWeb;                          //   分享商品链接选择dialog
    private TextView tvSharePoster;                                 //   分享商品海报
    private TextView tvShareWeb;                                    //   分享商品链接
    private UserUtil userUtil;
    private SharedPreferencesUtil sharedPreferencesUtil;            //   网赚文案缓存工具类
    /**
     * Passed to every page as its initial "search_content"; nothing in this class reassigns it.
     */
    private String key = "";
    private LinearLayout official_select_group;
    private TextView official_select_number;
    /**
     * Records whether the user last left the thumbnail strip expanded. notifySelectAddView reads
     * it so that adding a selection does not reopen a strip the user collapsed.
     */
    private boolean ifVisibleSelectGroup = true;

    //接受子线程生成的海报，并显示分享dialog
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // createPoster sends what 1 only after every selected item has been processed; other
            // codes are ignored.
            if (msg.what == 1) {
                // Cleared here rather than on the worker thread so that the flag is only written
                // from the handler's thread.
                ifCreatePoster = false;
                // The obj is the snapshot list that createPoster received, now carrying a
                // goodsPoster bitmap on each item.
                ArrayList<OfficalRecommendGoodsBean.ListBean> dsta = (ArrayList<OfficalRecommendGoodsBean.ListBean>) msg.obj;
                showSharePoster(dsta);
            }
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userUtil = new UserUtil(getActivity());
        context = getActivity();
        // Inflated with no parent and returned as this fragment's root view; all later
        // findViewById calls search this tree.
        view = View.inflate(getActivity(), R.layout.activity_official_recommend, null);
        resources = context.getResources();
        sharedPreferencesUtil = new SharedPreferencesUtil(context, "official_sharecopy");
        et_search = (EditText) view.findViewById(R.id.et_search);
        lk_search = (TextView) view.findViewById(R.id.lk_search);
        tvSharePoster = (TextView) view.findViewById(R.id.tv_office_share_poster);
        dialogSharePoster = new DialogShowMore(context);
        tvShareWeb = (TextView) view.findViewById(R.id.tv_office_share_web);
        dialogShareWeb = new DialogShowMore(context);
        viewPager = (ViewPager) view.findViewById(R.id.officerecommend_viewpager);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);
        tablayout = (TabLayout) view.findViewById(R.id.officerecommend_tablyaout);
        //  设置tablayout样式
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Relies on the TabLayout's first child being the LinearLayout that holds the tab views.
        // Dividers go only between tabs and are inset by 14 dp, converted to pixels.
        LinearLayout tabStrip = (LinearLayout) tablayout.getChildAt(0);
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.office_divider_vertical));
        tabStrip.setDividerPadding(DensityUtil.dip2px(context, 14));


        official_select_group = (LinearLayout) view.findViewById(R.id.official_select_group);
        official_select_number = (TextView) view.findViewById(R.id.official_select_number);
        // Shows the count at inflate time; visibleSelectGroup, the delete buttons and
        // notifySelectRemoveView rewrite the same text later.
        official_select_number.setText("已选中（" + getSelectGoodses().size() + "）商品");
        return view;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Uses the "title" argument when arguments exist, otherwise an empty title.
        showTitleBar(bundle != null ? bundle.getString("title") : "");

        // These must be set before getTitleList sends its request, and before initListnner, which
        // registers a callback on nativeShareUtil.
        httpService = NetHttpApi.getInstance().getService(HttpService.class);
        nativeShareUtil = NativeShareUtil.getInstance(context);
        shareUtils = new ShareUtils(getActivity(), this);
        fragmentList = new ArrayList<>();
        titles = new ArrayList<>();
        // The lists are created first because the request's callback fills them through
        // setFragment.
        getTitleList();
    }

    private void setFragment(final List<OfficalRecommendTitleBean.ListBean> titles1) {
        for (OfficalRecommendTitleBean.ListBean lb : titles1) {
            OfficialRecommendFragment2 fragment_1 = new OfficialRecommendFragment2();
            Bundle bundle = new Bundle();
            // Each page gets the current key and its category's list type. Pages are added in
            // category order, so page i belongs to category i.
            bundle.putString("search_content", key);
            bundle.putInt("listViewType", lb.getListViewType());
            fragment_1.setArguments(bundle);
            fragmentList.add(fragment_1);
        }
        // Titles are appended in the same order as the pages, which keeps getPageTitle(i) aligned
        // with getItem(i).
        for (int i = 0; i < titles1.size(); i++) {
            titles.add(titles1.get(i).getTitle());
        }

        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Creates one tab per adapter page, labelled by getPageTitle, and keeps tab selection and
        // paging in step.
        tablayout.setupWithViewPager(viewPager);
    }

    private void getTitleList() {
        httpService.getCategoryOfOffice(NetParams.getInstance().getPartnerId(context))
                .compose(RxHelper.<OfficalRecommendTitleBean>io_mianCall())
                .subscribe(new RxSubscribe<OfficalRecommendTitleBean>(context, false) {
                    @Override
                    protected void _onResult(OfficalRecommendTitleBean data) {
                        // Three outcomes. "OK" with a non-empty list builds the pages. "OK" with a
                        // null or empty list shows the no-data view. Any other result only shows a
                        // toast and leaves visibility unchanged.
                        if ("OK".equals(data.getResult())) {
                            if (data.getList() != null && data.getList().size() > 0) {
                                lin_not_data.setVisibility(View.GONE);
                                viewPager.setVisibility(View.VISIBLE);
                                setFragment(data.getList());
                            } else {
                                viewPager.setVisibility(View.GONE);
                                lin_not_data.setVisibility(View.VISIBLE);
                            }
                        } else {
                            new ToastView(context, data.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed request shows the no-data view in place of the pager, plus the
                        // error text.
                        viewPager.setVisibility(View.GONE);
                        lin_not_data.setVisibility(View.VISIBLE);
                        new ToastView(context, message).show();
                    }
                });
    }


    @Override
    public void initListnner() {
        //点击已选择商品
        official_select_number.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With nothing selected the click does nothing, so an empty strip is never opened.
                if (getSelectGoodses().size() == 0) return;
                // Toggles the strip and remembers the user's choice in ifVisibleSelectGroup for
                // notifySelectAddView.
                if (official_select_group.getVisibility() == View.GONE) {
                    ifVisibleSelectGroup = true;
                    official_select_group.setVisibility(View.VISIBLE);
                } else {
                    ifVisibleSelectGroup = false;
                    official_select_group.setVisibility(View.GONE);
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, including the enter key, runs the search. Returning true
                // consumes the action.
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
        // When a native share is stopped, the files it produced are deleted; completion needs no
        // cleanup here.
        nativeShareUtil.setOnStopShareCallBack(new NativeShareUtil.OnNativeShareCallBack() {
            @Override
            public void complete() {
            }

            @Override
            public void stop() {
                nativeShareUtil.clearFile();
            }
        });
        //  分享海报
        tvSharePoster.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Poster sharing needs a logged-in user and at least one selected item; otherwise
                // it shows the login screen or a toast.
                if (!userUtil.isLogin()) {
                    JumpActivityUtil.gotoLoginActivity(context);
                } else {
                    if (getSelectGoodses().size() == 0) {
                        new ToastView(context, "请勾选要分享的商品").show();
                    } else {
                        getGoodsPosters();
                    }
                }
            }
        });
        //  分享网页
        tvShareWeb.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!userUtil.isLogin()) {
                    JumpActivityUtil.gotoLoginActivity(context);
                } else {
                    if (getSelectGoodses().size() == 0) {
                        new ToastView(context, "请勾选要分享的商品").show();
                    } else {
                        // Cached copy is reused only when both title and content are non-empty; if
                        // either is empty, the copy is fetched from the server.
                        String title = sharedPreferencesUtil.getString("official_sharecopy_title", "");
                        String content = sharedPreferencesUtil.getString("official_sharecopy_content", "");
                        if (!"".equals(title) && !"".equals(content)) {
                            showDialogShareContent(title, content);
                        } else {
                            getOfficialShareContent();
                        }
                    }
                }
            }
        });
    }

    private void getOfficialShareContent() {
        // A second tap while the copy request is pending only shows a toast. The flag is cleared
        // in both callbacks.
        if (ifGetOfficialShareContent) {
            new ToastView(context, "亲爱的，放松心情，正在处理").show();
            return;
        }
        ifGetOfficialShareContent = true;
        httpService.getWebShareShareContent(NetParams.getInstance().getPartnerId(context))
                .compose(RxHelper.<OfficalRecommendWebShareBean>io_mianCall())
                .subscribe(new RxSubscribe<OfficalRecommendWebShareBean>(getActivity(), true) {
                    @Override
                    protected void _onResult(OfficalRecommendWebShareBean data) {
                        ifGetOfficialShareContent = false;
                        if ("OK".equals(data.getResult())) {
                            // A non-OK result or an error still opens the copy dialog, with empty
                            // title and content, so the user can type their own.
                            showDialogShareContent(data.getTitle(), data.getContent());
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

    /**
     * Rebuilds the whole strip on each call: it removes every row, then adds one row per selected
     * item. Each row's thumbnail and delete icon are tagged with that item.
     */
    private void visibleSelectGroup() {
        official_select_group.removeAllViews();
        official_select_number.setText("已选中（" + getSelectGoodses().size() + "）商品");
        //  生成ui
        for (int i = 0, size = getSelectGoodses().size(); i < size; i++) {
            final OfficalRecommendGoodsBean.ListBean itemData = getSelectGoodses().get(i);
            View view = View.inflate(context, R.layout.view_official_select_item, null);
            official_select_group.addView(view);
            ImageView image = (ImageView) view.findViewById(R.id.official_select_item_image);
            ImageView imageDel = (ImageView) view.findViewById(R.id.official_select_item_imagedelet);
            ViewUtil.setImageNoScaleType(context, itemData.getGoodsPic(), image);
            // Index within the selection as of this rebuild. The thumbnail click looks up the
            // item's current index as the image browser's starting position.
            itemData.positon = i;
            image.setTag(itemData);
            image.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The browse list holds every selected item's picture in selection order, so
                    // the index from indexOf below picks the tapped item's picture.
                    ArrayList<ImageBrowseItemBeen> datas = new ArrayList<>();
                    for (OfficalRecommendGoodsBean.ListBean data : getSelectGoodses()) {
                        ImageBrowseItemBeen itemBeen = new ImageBrowseItemBeen();
                        itemBeen.url = data.getGoodsPic();
                        itemBeen.type = "0";
                        datas.add(itemBeen);
                    }
                    OfficalRecommendGoodsBean.ListBean listBean = (OfficalRecommendGoodsBean.ListBean) v.getTag();
                    ImageBrowseBeen dataTotal = new ImageBrowseBeen();
                    dataTotal.imgs = datas;
                    // The index is looked up at click time because deletions may have shifted the
                    // selection since this row was built.
                    dataTotal.position = getSelectGoodses().indexOf(listBean);
                    dataTotal.fileNme = listBean.getGoodsId();
                    Intent intent = new Intent(context, ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_browsedata", dataTotal);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            imageDel.setTag(itemData);
            imageDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OfficalRecommendGoodsBean.ListBean listBean = (OfficalRecommendGoodsBean.ListBean) v.getTag();
                    // The order is: remove the item from the shared selection, have every page
                    // drop its selected state, then remove the row. Last comes the count label,
                    // read after removal.
                    removeSelectGoods(listBean);
                    for (OfficialRecommendFragment2 fragment : fragmentList) {
                        fragment.removeSelect(listBean);
                    }
                    // Removes the delete icon's parent, so the icon must be a direct child of the
                    // inflated row's root.
                    View selectView = (View) v.getParent();
                    official_select_group.removeView(selectView);
                    official_select_number.setText("已选中（" + getSelectGoodses().size() + "）商品");
                }
            });
        }
    }

    //搜索
    private void search() {
        String et_search_data = et_search.getText().toString();
        if (et_search_data != null) {
            // Sends the current text to every page, with true as the first argument, so all
            // categories reload with the same query.
            for (OfficialRecommendFragment2 fragment : fragmentList) {
                fragment.getGoodsNetDatas(true, et_search_data);
            }
        }
    }

    private void getGoodsPosters() {
        final String goodsIds = getGoodsIdParams();
        // An empty id string means nothing is selected, and no request is sent.
        if (goodsIds == null || "".equals(goodsIds)) return;
        if (ifGetGoodsPosters) {
            new ToastView(context, "亲爱的，放松心情，正在处理").show();
            return;
        }
        ifGetGoodsPosters = true;
        // The request carries the selected goods ids joined by commas, as built in
        // getGoodsIdParams.
        httpService.getShareGoodsPosterList(NetParams.getInstance().getShareGoodsPosterList(context, goodsIds))
                .compose(RxHelper.<OfficalRecommendStringBean>io_mianCall())
                .subscribe(new RxSubscribe<OfficalRecommendStringBean>(getActivity(), true) {
                    @Override
                    protected void _onResult(OfficalRecommendStringBean data) {
                        ifGetGoodsPosters = false;
                        if ("OK".equals(data.getResult())) {
                            //  二维码
                            for (OfficalRecommendGoodsBean.ListBean itemSeleted : getSelectGoodses()) {
                                for (OfficalRecommendStringBean.ListBean itemNet : data.getList()) {
                                    if (itemSeleted.getGoodsId().equals(itemNet.getGoodsId())) {
                                        itemSeleted.qrUrl = itemNet.getUrl();
                                    }
                                }
                            }
                            //  生成二维码，开启子线程，生成海报，主线程显示dialog
                            createPoster(new ArrayList<OfficalRecommendGoodsBean.ListBean>(getSelectGoodses()));
                        } else {
                            new ToastView(context, data.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ifGetGoodsPosters = false;
                        new ToastView(context, message).show();
                    }
                });
    }

    private void showSharePoster(final ArrayList<OfficalRecommendGoodsBean.ListBean> datas) {

        // Pairs each poster bitmap with its goods id for the native share. The listeners below are
        // registered again on every call, so they capture this call's list.
        final ArrayList<KeepBitMapBeen> keepBitMaps = new ArrayList<>();
        for (OfficalRecommendGoodsBean.ListBean data : datas) {
            KeepBitMapBeen itemkeepBitMap = new KeepBitMapBeen();
            itemkeepBitMap.bitmapTitle = data.getGoodsId();
            itemkeepBitMap.keepBitmap = data.goodsPoster;
            keepBitMaps.add(itemkeepBitMap);
        }
        if (dialogSharePoster == null) {
            dialogSharePoster = new DialogShowMore(context);
        }
        dialogSharePoster.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //按返回键
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialogSharePoster.dismiss();
                    clearPosterBitmap();
                    dialogSharePoster.dismiss();
                    ifSharePosterShow = false;
                    ifSharePosterShowMore = false;
                }
                return false;
            }
        });
        dialogSharePoster.setOnDialogItemClickListenter(new DialogShowMore.OnDialogItemClickListenter() {
            @Override
            public void itemWeChat() {
                // clearPosterBitmap recycles these same bitmaps right after this share call
                // returns, then the dialog closes and both flags reset.
                nativeShareUtil.nativeShareWithBitmap(keepBitMaps, "WX", "");
                clearPosterBitmap();
                dialogSharePoster.dismiss();
                ifSharePosterShow = false;
                ifSharePosterShowMore = false;
            }

            @Override
            public void itemWeChatCir() {
                nativeShareUtil.nativeShareWithBitmap(keepBitMaps, "WXCir", "");
                clearPosterBitmap();
                dialogSharePoster.dismiss();
                ifSharePosterShow = false;
                ifSharePosterShowMore = false;
            }

            @Override
            public void itemMore() {
                // "More" hands the posters to the system share while keeping the dialog open and
                // the bitmaps alive, and marks ifSharePosterShowMore.
                nativeShareUtil.nativeShareWithBitmap(keepBitMaps, "", "");
                ifSharePosterShowMore = true;
            }

            @Override
            public void cancel() {
                // Cancel also deletes the share files before freeing the bitmaps and closing the
                // dialog.
                nativeShareUtil.clearFile();
                clearPosterBitmap();
                dialogSharePoster.dismiss();
                ifSharePosterShow = false;
                ifSharePosterShowMore = false;
            }

            @Override
            public void touchOutside() {
                clearPosterBitmap();
                dialogSharePoster.dismiss();
                ifSharePosterShow = false;
                ifSharePosterShowMore = false;
            }
        });
        // The flags are set after the listeners are in place and just before the dialog appears.
        ifSharePosterShow = true;
        ifSharePosterShowMore = false;
        dialogSharePoster.show();
    }

    public boolean getIfSharePosterShow() {
        return ifSharePosterShow;
    }

    public boolean getIfSharePosterShowMore() {
        return ifSharePosterShowMore;
    }

    public void setIfSharePosterShow(boolean ifSharePosterShow) {
        this.ifSharePosterShow = ifSharePosterShow;
    }

    public void setIfSharePosterShowMore(boolean ifSharePosterShowMore) {
        this.ifSharePosterShowMore = ifSharePosterShowMore;
    }

    /*
          释放海报图片内存
         */
    public void clearPosterBitmap() {
        // Visits the current selection only. It recycles each poster that is non-null and not yet
        // recycled, nulls the field so it is not reused, and then asks the VM to collect.
        if (getSelectGoodses() == null) return;
        for (OfficalRecommendGoodsBean.ListBean itemData : getSelectGoodses()) {
            if (itemData.goodsPoster != null && !itemData.goodsPoster.isRecycled()) {
                itemData.goodsPoster.recycle();
                itemData.goodsPoster = null;
            }
        }
        System.gc();
    }

    private void showDialogShareContent(String title, String content) {
        // A new dialog is built on every call, prefilled with the given copy.
        final OfficialShareContentDialog dialog = new OfficialShareContentDialog(context, title, content);
        dialog.show();
        dialog.setOnOfficialWebShareListenner(new OfficialShareContentDialog.OnOfficialWebShareListenner() {
            @Override
            public void confrim(String title, String content) {
                //  缓存分享文案
                sharedPreferencesUtil.setString("official_sharecopy_title", title);
                sharedPreferencesUtil.setString("official_sharecopy_content", content);
                sharedPreferencesUtil.editorCommit();
                //  连接服务器获取链接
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

    private void getWebShareGoodsLink(final String title, final String content) {
        // Blocks a second link request while one is pending; both callbacks clear the flag.
        if (ifGetWebShareGoodsLink) {
            new ToastView(context, "亲爱的，放松心情，正在处理").show();
            return;
        }
        ifGetWebShareGoodsLink = true;
        // The goods ids are read from the selection at request time. The returned domain becomes
        // the shared link.
        httpService.getWebShareGoodsLink(NetParams.getInstance().getShareGoodsPosterList(context, getGoodsIdParams()))
                .compose(RxHelper.<OfficalRecommendWebShareBean>io_mianCall())
                .subscribe(new RxSubscribe<OfficalRecommendWebShareBean>(getActivity(), true) {
                    @Override
                    protected void _onResult(OfficalRecommendWebShareBean data) {
                        ifGetWebShareGoodsLink = false;
                        if ("OK".equals(data.getResult())) {
                            final String webLink = data.getDomain();
                            if (dialogShareWeb == null) {
                                dialogShareWeb = new DialogShowMore(context);
                            }
                            dialogShareWeb.setOnDialogItemClickListenter(new DialogShowMore.OnDialogItemClickListenter() {
                                @Override
                                public void itemWeChat() {
                                    // The WeChat card uses the first selected item's picture as
                                    // its image, so the selection must be non-empty when the item
                                    // is tapped.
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
                                    // "More" sends only the link as plain text through the system
                                    // chooser, with the copy's title as the chooser heading.
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    intent.putExtra(Intent.EXTRA_TEXT, webLink);
                                    startActivity(Intent.createChooser(intent, title));
                                    dialogShareWeb.dismiss();
                                }

                                @Override
                                public void cancel() {
                                    dialogShareWeb.dismiss();
                                    dialogShareWeb.dismiss();
                                }

                                @Override
                                public void touchOutside() {
                                    dialogShareWeb.dismiss();
                                }
                            });
                            dialogShareWeb.show();
                        } else {
                            new ToastView(context, data.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ifGetWebShareGoodsLink = false;
                        new ToastView(context, message).show();
                    }
                });
    }

    //  生成二维码，生成海报（原样式1）
    private void createPoster(final ArrayList<OfficalRecommendGoodsBean.ListBean> selectGoodses) {
        // Blocks overlapping poster builds. Every exit path clears the flag: the
        // first-failing-item return, the empty-picture runnable and the handler.
        if (ifCreatePoster) {
            new ToastView(context, "亲爱的，放松心情，正在处理").show();
            return;
        }
        ifCreatePoster = true;
        //  1、生成二维码
        for (int i = 0; i < selectGoodses.size(); i++) {
            // Stops at the first item without a QR URL, and nothing is composed. i is zero-based,
            // so a failure on the third item names item 3 in the toast. QR bitmaps made for
            // earlier items stay on them.
            if (selectGoodses.get(i).qrUrl == null || "".equals(selectGoodses.get(i).qrUrl)) {
                new ToastView(context, "您选择的第" + (i + 1) + "件商品已下架").show();
                ifCreatePoster = false;
                return;
            } else {
                // The QR code is drawn here on the calling thread, with a size argument of 220,
                // before the worker starts.
                selectGoodses.get(i).qrBitmap = BitmapUtil.createQRBitmap(selectGoodses.get(i).qrUrl, Math.round(220.0F));
            }
        }
        //  2、生成海报
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (final OfficalRecommendGoodsBean.ListBean itemSeleted : selectGoodses) {
                    // An item with no picture ends the worker without sending message 1, so no
                    // dialog opens. The toast and the flag reset are posted to the handler's
                    // thread, and posters already built for earlier items remain on those items.
                    if (itemSeleted.getGoodsPic() == null || "".equals(itemSeleted.getGoodsPic())) {
                        hander.post(new Runnable() {
                            @Override
                            public void run() {
                                ifCreatePoster = false;
                                new ToastView(context, "亲爱的，有商品图为空哦").show();
                            }
                        });
                        return;
                    } else if (itemSeleted.qrBitmap != null) {
                        //  原样式1
                        itemSeleted.goodsPoster = MosaicBitMapStyleOne.jointBitmap(context,
                                itemSeleted.getGoodsName(),
                                itemSeleted.getPrice() + "",
                                itemSeleted.getCouponMoney() + "",
                                itemSeleted.getEndPrice() + "",
                                itemSeleted.getGoodsPic(),
                                itemSeleted.getPlatform(),
                                itemSeleted.qrBitmap);

                    }
                }
                // Sent once, after all posters are composed. handleMessage clears the flag and
                // opens the share dialog with this same list.
                Message msg = new Message();
                msg.obj = selectGoodses;
                msg.what = 1;
                hander.sendMessage(msg);
            }
        }).start();
    }

    public String getGoodsIdParams() {
        // Returns early when nothing is selected, which also keeps the substring below from
        // receiving a negative end.
        if (getSelectGoodses().size() == 0) return "";
        StringBuffer ids = new StringBuffer();
        for (OfficalRecommendGoodsBean.ListBean itemData : getSelectGoodses()) {
            ids.append(itemData.getGoodsId());
            ids.append(",");
        }
        // Each id is followed by a comma, and the last comma is cut off. For ids "12" and "34",
        // the buffer "12,34," becomes "12,34".
        String idsParams = ids.substring(0, ids.length() - 1);
        return idsParams;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Compares platforms by enum name. Only WeChat Moments, Qzone and Sina show a success
        // toast; other platforms, including WeChat chats, show nothing.
        if (share_media.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
            new ToastView(context, "分享成功").show();
        } else if (share_media.name().equals(SHARE_MEDIA.QZONE.name())) {
            new ToastView(context, "分享成功").show();
        } else if (share_media.name().equals(SHARE_MEDIA.SINA.name())) {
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
        // Reopens the strip only when the user has not collapsed it, then rebuilds it from the
        // current selection.
        if (ifVisibleSelectGroup && official_select_group.getVisibility() == View.GONE) {
            official_select_group.setVisibility(View.VISIBLE);
        }
        visibleSelectGroup();
    }

    public void notifySelectRemoveView(OfficalRecommendGoodsBean.ListBean itemData) {
        // Finds the first row whose delete icon is tagged with an item of the same goodsId and
        // removes only that row. The count comes from getSelectGoodses() at call time, so it is
        // right only if the item has already left the selection.
        for (int i = 0, size = official_select_group.getChildCount(); i < size; i++) {
            ImageView imageDel = (ImageView) official_select_group.getChildAt(i).findViewById(R.id.official_select_item_imagedelet);
            OfficalRecommendGoodsBean.ListBean itemDataNet = (OfficalRecommendGoodsBean.ListBean) imageDel.getTag();
            if (itemDataNet != null && itemData.getGoodsId().equals(itemDataNet.getGoodsId())) {
                official_select_group.removeView(official_select_group.getChildAt(i));
                official_select_number.setText("已选中（" + getSelectGoodses().size() + "）商品");
                break;
            }
        }
    }
}
