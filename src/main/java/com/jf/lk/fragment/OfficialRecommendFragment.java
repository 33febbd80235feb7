/*
 * Lists recommended goods from the goods service in a pull-to-refresh RecyclerView, paged by page,
 * listViewType and a search key, and lets the user open a good, select goods or start a share
 * poster. The host activity must be an OfficialRecommendBaseActivity, and an
 * OfficialRecommendActivity for select events, because selections are mirrored into it through
 * casts and fresh pages are re-marked from its selection. The pull handlers set page and
 * isRefresh, and the request callbacks read them to choose between replacing and appending rows or
 * to roll back the page. initData creates the adapter and selection lists that initListnner uses,
 * so it must run first. A floating button appears once the list is scrolled ten rows down and
 * scrolls back to the top when tapped.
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
import com.jf.lk.activity.OfficialRecommendActivity;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.GoodsDetailShopInfoBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.OfficalRecommendGoodsBean;
import com.sdk.jf.core.modular.activity.officialrecommend.OfficialRecommendBaseActivity;
import com.sdk.jf.core.modular.adapter.OfficeRecommendAdapter;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.JumpActivityUtil;
import com.sdk.jf.core.mvp.v.fragment.BaseTaobaoAuthortionFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class OfficialRecommendFragment extends BaseTaobaoAuthortionFragment {
    // 分享海报类型（当前固定为 2）
    private static final String TYPE_SHAREPIC = "2";
    /**
     * The switches in generalize and goToCreatShareActivity compare TYPE_SHAREPIC against these
     * values. Since it equals TYPE_SHAREPIC_2, the shop request runs first and
     * CreateShapeCanChoiceActivity opens.
     */
    private static final String TYPE_SHAREPIC_1 = "1";
    private static final String TYPE_SHAREPIC_2 = "2";

    private Context context;
    private View view;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private OfficeRecommendAdapter officeRecommendAdapter;
    private CircleImageView civ_home_action;
    private LinearLayoutManager linearLayoutManager;

    /**
     * listBeen, goodsIdList and imgList record this fragment's selections side by side. Select and
     * deselect events and removeSelect update them together, and a refresh clears them.
     */
    private List<OfficalRecommendGoodsBean.ListBean> listBeen; // 已选择对象

    /**
     * True while the next response should replace the list and false while it should be appended.
     * The pull handlers and getGoodsNetDatas set it, and setGoodsList reads it.
     */
    private boolean isRefresh;
    private int page = 1;// 当前页码
    private int listViewType = 0; // listViewType： 商品类型
    private ArrayList<String> goodsIdList; //已选择ID列表
    private ArrayList<String> imgList; // 选中的图片列表
    private UserUtil userUtil;
    private LoginBean userBean; // 用户实体

    // 搜索关键字
    private String key;
    /**
     * move and mIndex pass a pending scroll target from moveToPosition to the next onScrolled
     * call.
     */
    private boolean move = false;
    private int mIndex = 0;
    private HttpService httpService;
    private String shareRecomText;
    /**
     * mShopBean and shareRecomText are filled by httpShopDetail and sent to the share screen as
     * extras.
     */
    private GoodsDetailShopInfoBean.ShopBean mShopBean;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        context = getActivity();
        view = View.inflate(context, R.layout.fragment_official_recommend, null);
        refreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.pull_recyclerView_office);
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        linearLayoutManager = new LinearLayoutManager(context);
        refreshRecyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);
        civ_home_action = (CircleImageView) view.findViewById(R.id.civ_home_action);

        return view;
    }


    @Override
    public void initData() {
        super.initData();
        userUtil = new UserUtil(context);
        userBean = userUtil.getMember();
        Bundle bundle = getArguments();
        // getArguments is not null-checked, so the fragment must be created with arguments.
        key = bundle.getString("search_content");
        // Defaults to 0 when the arguments do not include a type.
        listViewType = bundle.getInt("listViewType", 0);
        httpService = NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class);

        goodsIdList = new ArrayList();
        imgList = new ArrayList();
        listBeen = new ArrayList<>();

        // The request starts before the adapter is attached on the next lines, and setGoodsList in
        // the callback uses that adapter.
        getGoodsNetDatas(true, key);

        officeRecommendAdapter = new OfficeRecommendAdapter(context);
        refreshRecyclerView.getRefreshableView().setAdapter(officeRecommendAdapter);
    }

    /**
     * 获取商品列表
     */
    public void getGoodsNetDatas(final boolean isRefresh, String key) {
        // A null key is stored as an empty string, and the pull handlers reuse the stored key for
        // later pages.
        if (key == null) {
            this.key = "";
        } else {
            this.key = key;
        }

        // Only a refresh resets paging here. For a load-more call, the pull-up handler has already
        // incremented page and cleared isRefresh.
        if (isRefresh) {
            page = 1;
            this.isRefresh = true;
        }

        NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class)
                .getOfficalGoodsList(NetParams.getInstance().officalGoodsList(context, page, listViewType, this.key))
                .compose(RxHelper.<OfficalRecommendGoodsBean>io_mianCall())
                .subscribe(new com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe<OfficalRecommendGoodsBean>(
                        getActivity(), true) {
                    @Override
                    protected void _onResult(OfficalRecommendGoodsBean model) {
                        // An OK result fills the list. Otherwise the result text is shown, and a
                        // load-more rolls its page back so the next pull-up asks for the same page
                        // again.
                        if ("OK".equals(model.getResult())) {
                            setGoodsList(model);
                            refreshRecyclerView.onRefreshComplete();
                        } else {
                            new ToastView(context, model.getResult()).show();
                            // This reads the isRefresh parameter, not the field.
                            if (!isRefresh) {
                                page--;
                            }
                            refreshRecyclerView.onRefreshComplete();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        new ToastView(context, message).show();
                        // For example, a pull-up to page 4 that errors sets page back to 3.
                        if (!isRefresh) {
                            page--;
                        }
                        refreshRecyclerView.onRefreshComplete();
                    }
                });
    }

    /**
     * Replaces the rows on a refresh or appends them otherwise, after makeGoodsList marks goods
     * that are already selected.
     */
    private void setGoodsList(OfficalRecommendGoodsBean model) {
        OfficalRecommendGoodsBean responseBean = makeGoodsList(model);
        if (isRefresh) {
            // The local selection lists are cleared, but the host activity's selection is kept.
            // makeGoodsList then marks returned goods found in it as selected.
            goodsIdList.clear();
            imgList.clear();
            listBeen.clear();
            officeRecommendAdapter.setList(responseBean.getList());

        } else {
            officeRecommendAdapter.addList(responseBean.getList());
        }
    }

    /**
     * Sets isSelect on each returned good whose id matches a good selected in the host activity,
     * then returns the same object it received. For example, if the host holds id A and the page
     * returns B and A, only A is marked.
     */
    private OfficalRecommendGoodsBean makeGoodsList(
            OfficalRecommendGoodsBean succOrNot) {
        for (OfficalRecommendGoodsBean.ListBean bean : ((OfficialRecommendBaseActivity) context).getSelectGoodses()) {
            for (OfficalRecommendGoodsBean.ListBean bean1 : succOrNot.getList()) {
                if (bean.getGoodsId().equals(bean1.getGoodsId())) {
                    bean1.isSelect = true;
                    break;
                }
            }
        }
        return succOrNot;
    }

    /**
     * 获取已选择转发图片
     */
    public ArrayList<String> getChooseImgList() {
        // Returns the field itself, so the caller sees later changes to it.
        return imgList;
    }

    /**
     * 获取已选择商品
     */
    public List<OfficalRecommendGoodsBean.ListBean> getChooseBeanList() {
        return listBeen;
    }

    @Override
    public void initListnner() {
        super.initListnner();
        refreshRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (move) {
                    move = false;
                    // mIndex minus the first visible position gives the target's index among the
                    // laid-out children. Scrolling by that child's top moves it to the top edge.
                    int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }

                int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                int endItem = linearLayoutManager.findLastVisibleItemPosition();


                // Shows the button once the first visible row is at index 10 or later, and hides
                // it otherwise. For example, with rows 12 to 18 visible it shows, and with rows 3
                // to 11 visible it hides.
                if (10 <= firstItem) {
                    if (civ_home_action.getVisibility() == View.GONE)
                        civ_home_action.setVisibility(View.VISIBLE);
                } else if (10 <= endItem) {
                    if (civ_home_action.getVisibility() == View.VISIBLE)
                        civ_home_action.setVisibility(View.GONE);
                } else {
                    if (civ_home_action.getVisibility() == View.VISIBLE) {
                        civ_home_action.setVisibility(View.GONE);
                    }
                }
            }
        });


        civ_home_action.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                moveToPosition(0);
            }
        });

        // Lets the list scroll while a refresh is running.
        refreshRecyclerView.setScrollingWhileRefreshingEnabled(true);
        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // 下拉
                if (page != 1) {
                    page = 1;
                }

                if (!isRefresh) {
                    isRefresh = true;
                }
                // 更新标签
                String label = DateUtils.formatDateTime(
                        context.getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Puts the current date and time in the pull header as the last-updated label.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // getGoodsNetDatas resets page and isRefresh again on its own side.
                getGoodsNetDatas(true, key);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // 上拉
                page++;
                if (isRefresh) {
                    isRefresh = false;
                }

                getGoodsNetDatas(false, key);
            }
        });

        officeRecommendAdapter.setOnClickImgListener(new OfficeRecommendAdapter.OnClickImgListener() {
            @Override
            public void setOnItemClickListener(OfficalRecommendGoodsBean.ListBean bean, int position) {
                // Passes the good's fields to DetailsPageActivity as separate extras.
                Intent intent = new Intent(getActivity(), DetailsPageActivity.class);
                intent.putExtra("goodsId", bean.getGoodsId());
                intent.putExtra("catId", bean.getCatId());
                intent.putExtra("activityId", bean.getActivityId());
                intent.putExtra("endprice", bean.getEndPrice());
                intent.putExtra("commission", bean.getCommission());
                intent.putExtra("name", bean.getGoodsName());
                intent.putExtra("price", bean.getPrice());
                intent.putExtra("couponmoney", bean.getCouponMoney());
                intent.putExtra("pic", bean.getGoodsPic());
                intent.putExtra("itemUrl", bean.getItemUrl());
                intent.putExtra("smallpic", bean.getSmallPic());
                intent.putExtra("sales", bean.getSales());
                intent.putExtra("platform", bean.getPlatform());
                getActivity().startActivity(intent);
            }

            @Override
            public void setOnSelectImgListener(OfficalRecommendGoodsBean.ListBean bean, int position,
                                               boolean isSelect) {
                if (isSelect) {
                    goodsIdList.add(bean.getGoodsId());
                    imgList.add(bean.getGoodsPic());
                    listBeen.add(bean);
                    // The good is always added to the local lists, but it reaches the host
                    // activity, and its add view, only while hasSelectFinish is false.
                    if (!((OfficialRecommendBaseActivity) context)
                            .hasSelectFinish()) {
                        ((OfficialRecommendBaseActivity) context)
                                .addSelectGoods(bean);
                        ((OfficialRecommendActivity) context).notifySelectAddView();
                    }
                } else {
                    // Deselection removes the good from the local lists and from the host activity
                    // with no such check. The list remove calls take out the first equal entry.
                    goodsIdList.remove(bean.getGoodsId());
                    imgList.remove(bean.getGoodsPic());
                    listBeen.remove(bean);
                    ((OfficialRecommendBaseActivity) context)
                            .removeSelectGoods(bean);
                    ((OfficialRecommendActivity) context)
                            .notifySelectRemoveView(bean);
                }
            }

            @Override
            public void generalize(OfficalRecommendGoodsBean.ListBean bean) {
                // Sharing is refused while the host activity holds any selected goods, and the
                // toast shows how many are selected.
                if (((OfficialRecommendBaseActivity) context).getSelectGoodses()
                        .size() != 0) {
                    new ToastView(context, "你已选择了（"
                            + ((OfficialRecommendBaseActivity) context)
                            .getSelectGoodses().size() + "）个商品，请先取消选择").show();
                } else {
                    // userBean is read once in initData, so a login made after that is not seen
                    // here until initData runs again.
                    if (userBean != null) {
                        // Cleared so a previous item's shop and text are not passed on when this
                        // shop request fails or returns none.
                        mShopBean = null;
                        shareRecomText = null;
                        switch (TYPE_SHAREPIC) {
                            case TYPE_SHAREPIC_1:
                                goToCreatShareActivity(bean);
                                break;
                            case TYPE_SHAREPIC_2:
                                httpShopDetail(bean);
                                break;
                            default:
                                goToCreatShareActivity(bean);
                                break;
                        }

                    } else {
                        JumpActivityUtil.gotoLoginActivity(context);
                    }
                }
            }
        });
    }


    // 获取店铺明信息
    private void httpShopDetail(final OfficalRecommendGoodsBean.ListBean officerecommendBean) {
        // A good without an id gets no shop request and no share screen.
        if (StringUtil.isEmpty(officerecommendBean.getGoodsId())) {
            return;
        }

        NetHttpApi.getInstance().getService(MyUrl.GOODS_URL, HttpService.class)
                .getGoodsDetailShopInfo(NetParams.getInstance().getGoodsDetailShopInfo(context, officerecommendBean.getGoodsId(), "1"))
                .compose(RxHelper.<GoodsDetailShopInfoBean>io_mianCall())
                .subscribe(new com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe<GoodsDetailShopInfoBean>(context, true) {
                    @Override
                    protected void _onResult(GoodsDetailShopInfoBean shopBean) {
                        // Keeps the shop only when one is returned. Every outcome, including
                        // non-OK results and errors, still opens the share screen with whatever
                        // shop data is set.
                        if ("OK".equals(shopBean.getResult())) {
                            if (shopBean.getShop() != null)
                                mShopBean = shopBean.getShop();
                            shareRecomText = shopBean.getDes();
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


    /**
     * 传值商品至生成分享海报页面
     * 如果已跳转到授权页面 不会跳走分享页面
     */
    private void goToCreatShareActivity(OfficalRecommendGoodsBean.ListBean bean) {
        // When need2Authorion returns true, the method stops before building the intent.
        if (need2Authorion()) return;
        Intent intent;
        switch (TYPE_SHAREPIC) {
            case TYPE_SHAREPIC_1:
                intent = new Intent(getActivity(), CreateShapeActivity.class);
                break;
            case TYPE_SHAREPIC_2:
                intent = new Intent(getActivity(), CreateShapeCanChoiceActivity.class);
                break;
            default:
                intent = new Intent(getActivity(), CreateShapeActivity.class);
                break;
        }
        intent.putExtra("goodsId", bean.getGoodsId());
        intent.putExtra("catId", bean.getCatId());
        intent.putExtra("activityId", bean.getActivityId());
        intent.putExtra("endprice", bean.getEndPrice());
        intent.putExtra("commission", bean.getCommission());
        intent.putExtra("name", bean.getGoodsName());
        intent.putExtra("price", bean.getPrice());
        intent.putExtra("couponmoney", bean.getCouponMoney());
        intent.putExtra("pic", bean.getGoodsPic());
        intent.putExtra("itemUrl", bean.getItemUrl());
        intent.putExtra("platform", bean.getPlatform());
        intent.putExtra("sales", bean.getSales());
        // These are null when the shop request failed or returned nothing, because generalize
        // clears them before each share.
        intent.putExtra("shop", mShopBean);
        intent.putExtra("remnContent", shareRecomText);
        getActivity().startActivity(intent);
    }

    @Override
    public void onSuccessOperation() {

    }

    /**
     * 删除已选取商品
     *
     * @param listBean 商品对象
     */
    public void removeSelect(OfficalRecommendGoodsBean.ListBean listBean) {
        // Matches goods by id rather than by object, so a different instance with the same id is
        // found. Removal happens after the loop, not while iterating.
        ArrayList<OfficalRecommendGoodsBean.ListBean> listTemp = new ArrayList();
        for (OfficalRecommendGoodsBean.ListBean bean : listBeen) {
            if (listBean.getGoodsId().equals(bean.getGoodsId())) {
                listTemp.add(bean);
                break;
            }
        }
        for (OfficalRecommendGoodsBean.ListBean bean : listTemp) {
            listBeen.remove(bean);
        }
        // The id and picture strings are removed by value, and then the adapter clears that good's
        // selected state.
        goodsIdList.remove(listBean.getGoodsId());
        imgList.remove(listBean.getGoodsPic());
        officeRecommendAdapter.removeSelect(listBean);
    }

    /**
     * Scrolls so that row n sits at the top. For a target above the visible rows, scrollToPosition
     * is enough. For a visible target, the view scrolls by the top of its child at offset n minus
     * firstItem. For a target below the visible rows, scrollToPosition only brings it into view,
     * so move is set and onScrolled finishes the alignment.
     */
    private void moveToPosition(int n) {
        mIndex = n;
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();

        // The button always passes 0, which takes this branch whenever rows are laid out. With an
        // empty list firstItem is -1, so the last branch runs instead.
        if (n <= firstItem) {
            refreshRecyclerView.getRefreshableView().scrollToPosition(n);
        } else if (n <= lastItem) {
            View child = refreshRecyclerView.getChildAt(n - firstItem);
            int top = child.getTop();
            refreshRecyclerView.scrollBy(0, top);
        } else {
            refreshRecyclerView.getRefreshableView().scrollToPosition(n);
            move = true;
        }
    }
}
