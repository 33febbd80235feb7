/*
 * Shows a pull-to-refresh list of recommended goods, loaded page by page for a search key and a
 * list type taken from the fragment arguments. From the list the user can open a goods detail
 * page, tick goods into a selection shared with the main activity's recommend fragment, or open a
 * share screen for one item. initData reads the arguments and sends the first request, and
 * initListnner wires the scroll, refresh and adapter callbacks. getGoodsNetDatas and setGoodsList
 * replace the adapter's list or append to it, depending on isRefresh. makeGoodsList re-marks goods
 * that are already in the shared selection, so checkboxes survive a reload.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.activity.CreateShapeActivity;
import com.jf.lk.activity.CreateShapeCanChoiceActivity;
import com.jf.lk.activity.DetailsPageActivity;
import com.jf.lk.activity.MainActivity;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.GoodsDetailShopInfoBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.OfficalRecommendGoodsBean;
import com.sdk.jf.core.modular.adapter.OfficeReFragmentAdapter;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 该页面为“选货”界面
 */
public class OfficialRecommendFragment2 extends BaseFragment {

    private View view;
    private PullToRefreshRecyclerView official_listView;
    private OfficeReFragmentAdapter officeRecommendAdapter;
    /**
     * True when the latest list request is for page 1, so setGoodsList replaces the adapter list
     * instead of appending to it.
     */
    private boolean isRefresh;
    /**
     * Page number starting at 1. A pull-up raises it before the request, and a failed pull-up
     * request lowers it again.
     */
    private int page = 1;
    private Context context;
    /**
     * goodsIdList, imgList and listBeen mirror the goods ticked in this fragment. setGoodsList
     * clears all three on every page-1 load.
     */
    private ArrayList<String> goodsIdList;
    private ArrayList<String> imgList;
    private UserUtil userUtil;
    private LoginBean userBean;
    private List<OfficalRecommendGoodsBean.ListBean> listBeen;
    private LinearLayoutManager linearLayoutManager;
    private CircleImageView civ_home_action;
    /**
     * List type from the arguments (default 0), sent with every list request.
     */
    private int listViewType = 0;
    /**
     * move and mIndex carry a pending second scroll step from moveToPosition to the next
     * onScrolled call.
     */
    private boolean move = false;
    private int mIndex = 0;

    /**
     * Filled by httpShopDetail and passed to the share screen as extras. Both stay null when the
     * shop request fails.
     */
    private GoodsDetailShopInfoBean.ShopBean mShopBean;
    private String shareRecomText;

    private HttpService httpService;

    /**
     * Search text sent with every list request; getGoodsNetDatas turns null into "".
     */
    private String key;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = View.inflate(context, R.layout.fragment_official_recommend, null);
        official_listView = (PullToRefreshRecyclerView) view.findViewById(R.id.pull_recyclerView_office);
        linearLayoutManager = new LinearLayoutManager(context);
        official_listView.getRefreshableView().setLayoutManager(linearLayoutManager);
        // The casts to MainActivity here and in the callbacks need MainActivity as the host
        // activity, or they throw ClassCastException.
        officeRecommendAdapter = new OfficeReFragmentAdapter(context, ((MainActivity) context).getOfficialRecommedFragment());
        official_listView.getRefreshableView().setAdapter(officeRecommendAdapter);
        civ_home_action = (CircleImageView) view.findViewById(R.id.civ_home_action);
        return view;
    }

    @Override
    public void initListnner() {
        official_listView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Second step of moveToPosition: the target is now laid out, so it is scrolled to
                // the top. Example: mIndex 25 and first visible 20 give n = 5, and the list
                // scrolls by child 5's top offset. The range check skips targets that have no
                // child view.
                if (move) {
                    move = false;
                    int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();

                    if (0 <= n && n < recyclerView.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = recyclerView.getChildAt(n).getTop();
                        //最后的移动
                        recyclerView.scrollBy(0, top);
                    }
                }
                // The back-to-top button shows once the first visible position reaches 10 and
                // hides in every other case. Example: first 12 shows it; first 4 with last 11
                // hides it.
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (10 <= firstVisibleItem) {
                    if (civ_home_action.getVisibility() == View.GONE) {
                        civ_home_action.setVisibility(View.VISIBLE);
                    }
                } else if (10 <= lastVisibleItem) {
                    if (civ_home_action.getVisibility() == View.VISIBLE) {
                        civ_home_action.setVisibility(View.GONE);
                    }
                } else {
                    if (civ_home_action.getVisibility() == View.VISIBLE) {
                        civ_home_action.setVisibility(View.GONE);

                    }
                }
            }
        });
        civ_home_action.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Position 0 is never after the first visible item, so this usually takes the
                // direct scrollToPosition branch.
                moveToPosition(0);

            }
        });

        official_listView.setScrollingWhileRefreshingEnabled(true);
        official_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down always reloads page 1; getGoodsNetDatas(true, …) also forces page 1
                // and isRefresh.
                if (page != 1) {
                    page = 1;
                }
                if (!isRefresh) {
                    isRefresh = true;
                }
                getGoodsNetDatas(true, key);
                // Abbreviated date and time of this pull, shown as the last-updated label.
                String label = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // 更新UI显示的上拉或者下拉的标签
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Moves to the next page before the request. The isRefresh false value makes
                // setGoodsList append, and the request callbacks roll page back if the request
                // fails.
                page++;
                if (isRefresh) {
                    isRefresh = false;
                }
                getGoodsNetDatas(false, key);
            }
        });

        officeRecommendAdapter.setOnClickImgListener(new OfficeReFragmentAdapter.OnClickImgListener() {
            @Override
            public void setOnItemClickListener(OfficalRecommendGoodsBean.ListBean bean, int position) {
                // Opens the detail page with the tapped item's fields under fixed extra keys,
                // which the detail activity must read by the same names.
                Intent startInt = new Intent(getActivity(), DetailsPageActivity.class);
                startInt.putExtra("goodId", bean.getGoodsId());
                startInt.putExtra("catId", bean.getCatId());
                startInt.putExtra("activityId", bean.getActivityId());
                startInt.putExtra("endprice", bean.getEndPrice());
                startInt.putExtra("commission", bean.getCommission());
                startInt.putExtra("name", bean.getGoodsName());
                startInt.putExtra("price", bean.getPrice());
                startInt.putExtra("couponmoney", bean.getCouponMoney());
                startInt.putExtra("pic", bean.getGoodsPic());
                startInt.putExtra("itemUrl", bean.getItemUrl());
                startInt.putExtra("smallpic", bean.getSmallPic());
                startInt.putExtra("sales", bean.getSales());
                startInt.putExtra("platform", bean.getPlatform());
                getActivity().startActivity(startInt);
            }

            @Override
            public void setOnSelectImgListener(OfficalRecommendGoodsBean.ListBean bean, int position, boolean isChecked) {
                // Ticking always records the item locally, but adds it to the shared selection
                // only while hasSelectFinish() is false. Unticking removes the first equal entry
                // from each local list and from the shared selection.
                if (isChecked) {
                    goodsIdList.add(bean.getGoodsId());
                    imgList.add(bean.getGoodsPic());
                    listBeen.add(bean);
                    if (!((MainActivity) context).getOfficialRecommedFragment().hasSelectFinish()) {
                        ((MainActivity) context).getOfficialRecommedFragment().addSelectGoods(bean);
                        ((MainActivity) context).getOfficialRecommedFragment().notifySelectAddView();
                    }
                } else {
                    goodsIdList.remove(bean.getGoodsId());
                    imgList.remove(bean.getGoodsPic());
                    listBeen.remove(bean);
                    ((MainActivity) context).getOfficialRecommedFragment().removeSelectGoods(bean);
                    ((MainActivity) context).getOfficialRecommedFragment().notifySelectRemoveView(bean);
                }
            }

            @Override
            public void generalize(OfficalRecommendGoodsBean.ListBean officerecommendBean) {
                // Sharing a single item is refused while any goods are selected, and the toast
                // shows how many are selected.
                if (((MainActivity) context).getOfficialRecommedFragment().getSelectGoodses().size() != 0) {
                    new ToastView(context, "你已选择了（" + ((MainActivity) context).getOfficialRecommedFragment().getSelectGoodses().size() + "）个商品，请先取消选择").show();
                    return;
                }
                // userBean is read only in initData. Without it the user is sent to login instead
                // of sharing.
                if (userBean != null) {
                    // Cleared first, so a shop or text from an earlier item is never sent with this one.
                    mShopBean = null;
                    shareRecomText = null;
                    // shop_recommend is fixed at "2", so only the httpShopDetail branch runs.
                    String shop_recommend = "2";
                    switch (shop_recommend) {
                        case "1":
                            goToCreatShareActivity(officerecommendBean);
                            break;
                        case "2":
                            //获取店铺荐词
                            httpShopDetail(officerecommendBean);
                            break;
                        default:
                            goToCreatShareActivity(officerecommendBean);
                            break;
                    }

                } else {
                    JumpActivityUtil.gotoLoginActivity(context);
                }

            }
        });
    }

    private void httpShopDetail(final OfficalRecommendGoodsBean.ListBean officerecommendBean) {
        // Without a goods id nothing is requested and no share screen opens.
        if (StringUtil.isEmpty(officerecommendBean.getGoodsId()))
            return;
        // Asks the goods service for the item's shop info; io_mianCall() is composed onto the
        // request, and its result, including errors, returns to _onResult or _onError below.
        NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class).getGoodsDetailShopInfo(
                NetParams.getInstance().getGoodsDetailShopInfo(context, officerecommendBean.getGoodsId(), "1"))
                .compose(RxHelper.<GoodsDetailShopInfoBean>io_mianCall())
                .subscribe(new RxSubscribe<GoodsDetailShopInfoBean>(context, true) {
                    @Override
                    protected void _onResult(GoodsDetailShopInfoBean bean) {
                        // On OK the shop is kept only if non-null, while the text is always taken.
                        // OK, any other result and network errors all go on to open the share
                        // screen.
                        if ("OK".equals(bean.getResult())) {
                            if (bean.getShop() != null)
                                mShopBean = bean.getShop();
                            shareRecomText = bean.getDes();
                            goToCreatShareActivity(officerecommendBean);
                        } else {
                            goToCreatShareActivity(officerecommendBean);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        goToCreatShareActivity(officerecommendBean);
                    }
                });


    }

    @Override
    public void initData() {
        // The fragment must have arguments, because the bundle is used without a null check. The
        // selection lists are created here and must exist before any tick callback runs.
        userUtil = new UserUtil(context);
        userBean = userUtil.getMember();
        Bundle bundle = getArguments();
        key = bundle.getString("search_content");
        listViewType = bundle.getInt("listViewType", 0);
        // Cached service that every list request goes through.
        httpService = NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class);
        goodsIdList = new ArrayList<>();
        imgList = new ArrayList<>();
        listBeen = new ArrayList<>();
        getGoodsNetDatas(true, key);
    }

    public void getGoodsNetDatas(final boolean isRefresh, String key) {
        // A null key becomes "", so the request never carries null.
        if (key == null) {
            this.key = "";
        } else {
            this.key = key;
        }
        // A refresh forces page 1; otherwise page stays at the value the caller set, as
        // onPullUpToRefresh does after page++.
        if (isRefresh) {
            this.page = 1;
            this.isRefresh = true;
        }

        // Requests the current page with the list type and key, and always ends the refresh
        // indicator, whatever the result.
        httpService.getOfficalGoodsList(NetParams.getInstance().officalGoodsList(context, page, listViewType, this.key))
                .compose(RxHelper.<OfficalRecommendGoodsBean>io_mianCall())
                .subscribe(new RxSubscribe<OfficalRecommendGoodsBean>(getActivity(), true) {

                    @Override
                    protected void _onResult(OfficalRecommendGoodsBean bean) {
                        if ("OK".equals(bean.getResult())) {
                            setGoodsList(bean);
                            finishRefresh();
                        } else {
                            new ToastView(context, bean.getResult()).show();
                            // This isRefresh is the method's final parameter, not the field. Only
                            // a failed append request rolls page back, for example from 3 to 2, so
                            // the next pull-up asks for page 3 again.
                            if (!isRefresh) {
                                page--;
                            }
                            finishRefresh();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                        if (!isRefresh) {
                            page--;
                        }
                        finishRefresh();
                    }
                });
    }

    /**
     * The local selection mirrors are cleared on a page-1 load, but the shared selection is not;
     * makeGoodsList has already re-marked its items in the new data.
     */
    private void setGoodsList(OfficalRecommendGoodsBean dataBean) {
        OfficalRecommendGoodsBean dataBeanTemp = makeGoodsList(dataBean);
        if (isRefresh) {
            goodsIdList.clear();
            imgList.clear();
            listBeen.clear();

            officeRecommendAdapter.setList(dataBeanTemp.getList());
        } else {
            officeRecommendAdapter.addList(dataBeanTemp.getList());
        }
    }

    /**
     * 处理选择框状态，避免因数据刷新导致选择框状态丢失
     */
    private OfficalRecommendGoodsBean makeGoodsList(OfficalRecommendGoodsBean dataBean) {
        // For each selected goods id, marks the first item in the new page with the same id.
        // Example: selection {A, C} and page [A, B] set only A.isSelect. Flags are set here and
        // never cleared, and the same bean is returned after being changed.
        List<OfficalRecommendGoodsBean.ListBean> select = ((MainActivity) context).getOfficialRecommedFragment().getSelectGoodses();
        for (OfficalRecommendGoodsBean.ListBean temp : select) {
            String gid = temp.getGoodsId();
            for (OfficalRecommendGoodsBean.ListBean data : dataBean.getList()) {
                if (gid.equals(data.getGoodsId())) {
                    data.isSelect = true;
                    break;
                }
            }
        }
        return dataBean;
    }

    /**
     * Returns the live list, not a copy, so callers see later ticks and unticks.
     */
    public ArrayList<String> getChooseImgList() {
        return imgList;
    }

    /**
     * Live list, like getChooseImgList.
     */
    public List<OfficalRecommendGoodsBean.ListBean> getChooseBeanList() {
        return listBeen;
    }

    /**
     * Three cases, by where n lies against the visible range. Example: with first 5 and last 12, n
     * = 3 scrolls directly; n = 8 scrolls by child 3's top; n = 20 scrolls it into view and sets
     * move so onScrolled aligns it.
     */
    private void moveToPosition(int n) {
        mIndex = n;
        //获取第一个可见view的位置
        int today = linearLayoutManager.findFirstVisibleItemPosition();
        //获取最后一个可见view的位置
        int three = linearLayoutManager.findLastVisibleItemPosition();
        //item的位置比第一个可见的位置还靠前
        if (n <= today) {
            official_listView.getRefreshableView().scrollToPosition(n);
        } else if (n <= three) {
            //item可以在当前屏幕看到
            //获取子item的view
            int top = official_listView.getChildAt(n - today).getTop();
            //最后的移动
            official_listView.scrollBy(0, top);
        } else {
            //item在最后一个可见项后面；这个就先滑动到最后一个可见项，然后再滑动一次
            official_listView.getRefreshableView().scrollToPosition(n);
            //记录需要移动的item位置
            move = true;
        }
    }

    /**
     * 停止刷新
     */
    private void finishRefresh() {
        // Ends the pull-to-refresh animation; called on every outcome of a list request.
        official_listView.onRefreshComplete();
    }

    /**
     * Matches by goods id, so a different bean instance of the same goods still removes the local
     * copy. The match is collected first and removed after the loop, so listBeen is not changed
     * while it is being iterated. The id and picture lists lose their first equal value, and the
     * adapter is told to untick the item.
     */
    public void removeSelect(OfficalRecommendGoodsBean.ListBean bean) {
        ArrayList<OfficalRecommendGoodsBean.ListBean> templist = new ArrayList<>();
        if (listBeen != null) {
            for (OfficalRecommendGoodsBean.ListBean item : listBeen) {
                if (bean.getGoodsId().equals(item.getGoodsId())) {
                    templist.add(item);
                    break;
                }
            }
            for (OfficalRecommendGoodsBean.ListBean item : templist) {
                listBeen.remove(item);
            }
        }
        goodsIdList.remove(bean.getGoodsId());
        imgList.remove(bean.getGoodsPic());
        officeRecommendAdapter.removeSelect(bean);
    }

    private void goToCreatShareActivity(OfficalRecommendGoodsBean.ListBean officerecommendBean) {
        Intent intent;
        // Fixed at "2", so the share screen is always CreateShapeCanChoiceActivity.
        String shop_recommend = "2";
        switch (shop_recommend) {
            case "1":
                intent = new Intent(getActivity(), CreateShapeActivity.class);
                break;
            case "2":
                intent = new Intent(getActivity(), CreateShapeCanChoiceActivity.class);
                break;
            default:
                intent = new Intent(getActivity(), CreateShapeActivity.class);
                break;
        }

        intent.putExtra("goodsId", officerecommendBean.getGoodsId());
        intent.putExtra("catId", officerecommendBean.getCatId());

        intent.putExtra("activityId", officerecommendBean.getActivityId());
        intent.putExtra("endprice", officerecommendBean.getEndPrice());
        intent.putExtra("commission", officerecommendBean.getCommission());
        intent.putExtra("name", officerecommendBean.getGoodsName());
        intent.putExtra("price", officerecommendBean.getPrice());
        intent.putExtra("couponmoney", officerecommendBean.getCouponMoney());
        intent.putExtra("pic", officerecommendBean.getGoodsPic());
        intent.putExtra("itemUrl", officerecommendBean.getItemUrl());
        intent.putExtra("platform", officerecommendBean.getPlatform());
        intent.putExtra("sales", officerecommendBean.getSales());
        // The shop and recommendation text come from httpShopDetail and may be null.
        intent.putExtra("shop", mShopBean);//店铺信息
        intent.putExtra("remnContent", shareRecomText);
        getActivity().startActivity(intent);
    }
}
