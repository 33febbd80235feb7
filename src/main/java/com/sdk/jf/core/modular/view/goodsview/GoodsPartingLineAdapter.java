/*
 * Prepares and binds GoodsBean rows for a list adapter. The mListType string picks how refreshData
 * prepares the data, which holder class is built and which binder fills it. On a refresh, items
 * with an empty itemUrl are moved ahead of those with one. For grid types, blank placeholder beans
 * are inserted so the first linked item starts at an even index. While binding, the first linked
 * item to be bound claims a one-time parting line; the claim is tracked both by adapter fields and
 * by flags on the GoodsBean, and both are cleared when the data is next prepared. Clicks go to
 * onItemClickInterf with an action code, most of them paired with a UMengEvent.onEventRole call,
 * and the role of the user read at construction decides whether share or order controls appear.
 */
package com.sdk.jf.core.modular.view.goodsview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.GoodsBean;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsAdapter;
import com.sdk.jf.core.modular.view.goodsview.base.BaseGoodsViewHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterGridFourHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterGridOneHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterGridThreeHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterGridTwoHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterHeadHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterListFiveHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterListFourHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterListOneHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterListThreeHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterListTwoHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterOfficialRecommHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterSecondsKillHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterShorVideoHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterWPHHolder;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.system.DensityUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * goods_list, headerView and onItemClickInterf come from BaseGoodsAdapter. Every binder indexes
 * goods_list with realPosition, and refreshData is the only method here that rewrites it.
 */
public class GoodsPartingLineAdapter extends BaseGoodsAdapter<GoodsBean> {
    private Context context;
    private Resources resources;
    /**
     * Compared with mShowType in the list-five and grid-two binders. Only an exact match shows the
     * video play button and wires action code 3.
     */
    public static final String STOR_VIDEO = "short_video";

    /**
     * Linear-type parting line. ifVisibleNetWorkLine says whether any bean has claimed the line,
     * and goodsNetWorkLine is that bean. The bean is kept so refreshLisLinear can clear its own
     * ifVisibleNetWorkLine flag. Without that, a bean instance passed in again would keep drawing
     * the line after a refresh.
     */
    private GoodsBean goodsNetWorkLine;
    private boolean ifVisibleNetWorkLine = false;

    /**
     * Grid-type line in two halves. The left half goes to the first bound cell with an itemUrl,
     * and the right half to the next cell bound after that. Each flag is paired with the bean
     * holding it, so refreshLisGrid can clear the per-bean flags before the claims are made again.
     */
    private GoodsBean goodsNetWorkLine_gradeleft;
    private boolean ifVisibleNetWorkLine_gradeleft = false;
    private GoodsBean goodsNetWorkLine_graderight;
    private boolean ifVisibleNetWorkLine_graderight = false;

    /**
     * Read by three switches: refreshlist for data preparation, onCreateViewHolder for the holder
     * and onBindViewHolder for the binder. For any one value the three must agree.
     */
    private String mListType = "";

    private UserUtil userUtil;
    /**
     * Fetched once from UserUtil in the constructor and never reloaded. checkUserRose therefore
     * reflects the user as of adapter creation, and a null user counts as having no role.
     */
    private LoginBean.UserBean userBean;
    /**
     * Stays empty unless the three-argument constructor is used; the only value that changes
     * behaviour is STOR_VIDEO.
     */
    private String mShowType = "";
    /**
     * Pixel size of the square source icon that the list-two and grid-one binders draw as a
     * compound drawable. It is converted from 14 dp once here so each bind reuses it.
     */
    private int sourceIconSize;

    /**
     * Calls getResources() and creates a UserUtil from the context, so the context must not be
     * null. For mListType "2" and "3" it must also be an Activity, because those binders cast it
     * to read the display width.
     */
    public GoodsPartingLineAdapter(Context context, String mListType) {
        this.context = context;
        this.resources = context.getResources();
        this.mListType = mListType;
        userUtil = new UserUtil(context);
        userBean = userUtil.getUser();
        sourceIconSize = DensityUtil.dip2px(context, 14);
    }

    /**
     * Same setup as the two-argument form, plus mShowType, which turns on the video play button
     * when it equals STOR_VIDEO.
     */
    public GoodsPartingLineAdapter(Context context, String mListType,String mShowType) {
        this.context = context;
        this.mListType = mListType;
        this.mShowType = mShowType;
        userUtil = new UserUtil(context);
        userBean = userUtil.getUser();
        sourceIconSize = DensityUtil.dip2px(context, 14);
    }



    /**
     * Returns true only when a user exists, its role string is non-empty and the role is not
     * exactly "0". Binders call it on every bind, and grid two also calls it on click. The choice
     * between share and order controls is made per row, but always from the userBean captured at
     * construction.
     */
    private boolean checkUserRose() {
        if (userBean != null && !StringUtil.isEmpty(userBean.getRole()) && !userBean.getRole().equals("0")) {
            return true;
        } else {
            return false;
        }
    }

    //初始化数据
    @Override
    public void refreshData(List<GoodsBean> goodsBeanList, boolean ifRefresh) {
        // A null list leaves goods_list and the views untouched and sends no notification. An
        // empty list still runs refreshlist, and on a refresh that clears goods_list.
        if (goodsBeanList == null) {
            return;
        }
        //刷新类型，不是刷新的直接进行拼接
        refreshlist(goodsBeanList, ifRefresh);
        // A full notifyDataSetChanged is used because refreshlist can reorder items and insert or
        // remove placeholders anywhere. No single range notification describes that change.
        notifyDataSetChanged();
    }


    /**
     * Routes to grid or linear preparation; both work on goods_list in place and return it, so
     * refreshData does not need the return value. Grid preparation is used for exactly the types
     * whose binders call setNetWorkLine_grid, which are the only binders that hide placeholder
     * beans.
     */
    private List<GoodsBean> refreshlist(List<GoodsBean> goodsBeanList, boolean ifRefresh) {
        switch (mListType) {
            case "2":
                return refreshLisGrid(goodsBeanList, ifRefresh);
            case "3":
                return refreshLisGrid(goodsBeanList, ifRefresh);
            case "4":
                return refreshLisGrid(goodsBeanList, ifRefresh);
            case "3-1-0-1":
                return refreshLisLinear(goodsBeanList, ifRefresh);
            case "3-1-0-2":
                return refreshLisGrid(goodsBeanList, ifRefresh);
            case "3-1-0-3":
                return refreshLisLinear(goodsBeanList, ifRefresh);
            case "3-1-0-4":
                return refreshLisGrid(goodsBeanList, ifRefresh);
            case "3-1-0-5":
                return refreshLisGrid(goodsBeanList, ifRefresh);
            case "3-1-0-8":
                return refreshLisGrid(goodsBeanList, ifRefresh);
            case "wph":
                return refreshLisLinear(goodsBeanList, ifRefresh);
            // Covers "linear_list5_style", "3-1-0-6", "3-1-0-7" and any unknown value. None of
            // these ever receive placeholder beans.
            default:
                return refreshLisLinear(goodsBeanList, ifRefresh);
        }

    }


    //网格布局处理数据
    private List<GoodsBean> refreshLisGrid(List<GoodsBean> goodsBeanList, boolean ifRefresh) {
        //网络分割线，左右布局的处理
        ifVisibleNetWorkLine_gradeleft = false;
        // Unlike the linear path, both halves of the grid claim are reset on every call, load-more
        // included. After a load-more, the next binds choose the line cells again against the new
        // placement of placeholders.
        ifVisibleNetWorkLine_graderight = false;
        // The previously claiming beans may still be in goods_list, because a load-more keeps
        // them. Their own flags are cleared here because setNetWorkLine_grid checks the bean flags
        // first and would otherwise keep drawing the old line.
        if (goodsNetWorkLine_gradeleft != null){
            //重置上次显示分割线的商品状态
            goodsNetWorkLine_gradeleft.ifVisibleNetWorkLine_gradeleft = false;
        }

        if (goodsNetWorkLine_graderight != null){
            goodsNetWorkLine_graderight.ifVisibleNetWorkLine_graderight = false;
        }
        // A refresh replaces the whole content: goods_list is cleared and refilled with the new
        // items, the ones with an empty itemUrl first.
        if (ifRefresh) {
            if (goods_list.size() > 0) {
                goods_list.clear();
            }
            List<GoodsBean> goodsBeanListNoUrl = new ArrayList<>();
            List<GoodsBean> list = new ArrayList<>();
            // A stable two-bucket partition that keeps the original order inside each group.
            // Example: input [A(url), B, C(url), D] becomes [B, D, A, C].
            for (int i = 0, q = goodsBeanList.size(); i < q; i++) {
                //没有链接的商品排在前面，有链接的商品排在后面
                if (StringUtil.isEmpty(goodsBeanList.get(i).getItemUrl())) {
                    goodsBeanListNoUrl.add(goodsBeanList.get(i));
                } else {
                    list.add(goodsBeanList.get(i));
                }
            }

            if (goodsBeanListNoUrl.size() > 0) {
                goods_list.addAll(goodsBeanListNoUrl);
            }
            if (list.size() > 0) {
                goods_list.addAll(list);
            }

        } else {
            //移除之前添加的空白占位商品
            List<GoodsBean> listHold = new ArrayList<>();
            // Placeholders are the beans with ifGoods false. They are gathered first and removed
            // in a second loop, so goods_list is not changed while the for-each walks it; standard
            // java.util lists reject that with ConcurrentModificationException.
            for (GoodsBean goodsBean_bean : goods_list) {
                if (!goodsBean_bean.ifGoods) {
                    listHold.add(goodsBean_bean);
                }
            }

            for (GoodsBean goodsBean_bean : listHold) {
                goods_list.remove(goodsBean_bean);
            }
            // Load-more items are appended in arrival order without the no-url-first partition, so
            // linked and unlinked items can mix after the first page.
            goods_list.addAll(goodsBeanList);
        }

        //商品列表的个数
        int limit = goods_list.size();

        // Finds the first item whose itemUrl is non-null and non-empty. limit, read just above, is
        // the size before any placeholder is inserted below.
        int index = -1;
        for (int i = 0, q = goods_list.size(); i < q; i++) {
            if (goods_list.get(i).itemUrl != null && !"".equals(goods_list.get(i).itemUrl)) {
                index = i;
                break;
            }
        }

        //没有带链接的商品时，直接返回
        if (index == -1) {
            // With no linked item no placeholder is needed, and the list is returned unchanged.
            return goods_list;
        }

        // This check is true whenever an item was found, since index is below limit. An odd index
        // means the first linked item would start in the middle of a pair, so a blank bean is
        // inserted before it. Example: [A, B, C, D(url)] gives index 3, and the insert makes [A,
        // B, C, P, D] with D at index 4.
        if (index != limit) {
            if (index % 2 != 0) {
                //满网在奇数的位置，单独加一个空白占位进列表
                GoodsBean emptyBean = new GoodsBean();
                emptyBean.ifGoods = false;
                goods_list.add(index, emptyBean);
            }
        }

        // limit - index == 1 means the first linked item was the last real item and would sit
        // alone, so a trailing blank fills its pair. Continuing the example: 4 minus 3 is 1,
        // giving [A, B, C, P, D, P]. For [A, B, X(url)], index 2 is even, so only the trailing
        // blank is added: [A, B, X, P].
        if (index != limit) {
            if (limit - index == 1) {
                //满网是最后一个商品时，末尾添加一个空白的商品
                GoodsBean emptyBean = new GoodsBean();
                emptyBean.ifGoods = false;
                goods_list.add(emptyBean);
            }
        }

        // The same goods_list instance is returned, now with an even count from the first linked
        // item onward whenever a placeholder was needed.
        return goods_list;
    }


    //线性布局处理数据
    private List<GoodsBean> refreshLisLinear(List<GoodsBean> goodsBeanList, boolean ifRefresh) {
        // Only a refresh resets the single-line claim. On load-more the flag stays set, so the
        // line stays on the bean that already claimed it.
        if (ifRefresh) {
            //满网重置为初始状态
            ifVisibleNetWorkLine = false;
            if (goodsNetWorkLine != null){
                goodsNetWorkLine.ifVisibleNetWorkLine = false;
            }
            if (goods_list.size() > 0) {
                goods_list.clear();
            }
            List<GoodsBean> goodsBeanListNoUrl = new ArrayList<>();
            List<GoodsBean> list = new ArrayList<>();
            for (int i = 0, q = goodsBeanList.size(); i < q; i++) {
                //没有链接的商品排在前面，有链接的商品排在后面
                if (StringUtil.isEmpty(goodsBeanList.get(i).getItemUrl())) {
                    goodsBeanListNoUrl.add(goodsBeanList.get(i));
                } else {
                    list.add(goodsBeanList.get(i));
                }
            }
            if (goodsBeanListNoUrl.size() > 0) {
                goods_list.addAll(goodsBeanListNoUrl);
            }
            if (list.size() > 0) {
                goods_list.addAll(list);
            }

        } else {
            // Appended in arrival order without the partition; linear types never use
            // placeholders.
            goods_list.addAll(goodsBeanList);
        }
        return goods_list;
    }


    @Override
    public BaseGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 with a header set is the header slot, wrapped in GoodsAdapterHeadHolder. The
        // inherited getItemViewType decides which positions report 1.
        if (viewType == 1 && headerView != null) {
            return new GoodsAdapterHeadHolder(headerView);
        }
        // Each value maps to one holder class, and onBindViewHolder casts to that same class for
        // the same value. Unknown values get GoodsAdapterListOneHolder.
        switch (mListType) {
            case "2":
                return onCreateViewHolderGridOne2(parent, viewType);
            case "3":
                return onCreateViewHolderListOne2(parent, viewType);
            case "4":
                return onCreateViewHolderGridFour(parent, viewType);
            case "linear_list5_style":
                return onCreateViewHolderListFive(parent, viewType);
            case "3-1-0-1":
                return onCreateViewHolderListOne(parent, viewType);
            case "3-1-0-2":
                return onCreateViewHolderGridOne(parent, viewType);
            case "3-1-0-3":
                return onCreateViewHolderListTwo(parent, viewType);
            case "3-1-0-4":
                return onCreateViewHolderGridTwo(parent, viewType);
            case "3-1-0-5":
                return onCreateViewHolderGridThree(parent, viewType);
            case "3-1-0-6":
                return onCreateViewHolderListFour(parent, viewType);
            case "3-1-0-7":
                return onCreateViewHolderListThree(parent, viewType);
            case "3-1-0-8":
                return onCreateViewHolderGridFour1(parent, viewType);
            case "wph":
                return onCreateViewHolderGridWPH(parent, viewType);
            default:
                return onCreateViewHolderListOne(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(final BaseGoodsViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1 && headerView != null) {
            // The header holder is not filled here; its content is whatever headerView already
            // holds.
            return;
        }
        // realPosition is the index used into goods_list. position is the raw adapter position,
        // which some binders use for divider parity and pass on to moreSelect.
        int realPosition = getRealPosition(holder, position);
        // Each cast must match the holder that onCreateViewHolder built for the same mListType, or
        // it throws ClassCastException. A value with no case here leaves the holder as it was
        // created.
        switch (mListType) {
            case "2":
                onBindSecondsKillData((GoodsAdapterSecondsKillHolder) holder, realPosition, position);
                break;
            case "3":
                onBindOfficialRecommData((GoodsAdapterOfficialRecommHolder) holder, realPosition, position);
                break;
            case "4":
                onBindShorVideoData((GoodsAdapterShorVideoHolder) holder, realPosition, position);
                break;
            case "linear_list5_style":
                onBindViewListFiveHolder((GoodsAdapterListFiveHolder) holder, realPosition, position);
                break;
            case "3-1-0-1":
                onBindViewListOneHolder((GoodsAdapterListOneHolder) holder, realPosition, position);
                break;

            case "3-1-0-2":
                onBindViewGridOneHolder((GoodsAdapterGridOneHolder) holder, realPosition, position);
                break;
            case "3-1-0-3":
                onBindViewListTwoHolder((GoodsAdapterListTwoHolder) holder, realPosition, position);
                break;
            case "3-1-0-4":
                onBindViewGridTwoHolder((GoodsAdapterGridTwoHolder) holder, realPosition, position);
                break;
            case "3-1-0-5":
                onBindViewGridThreeHolder((GoodsAdapterGridThreeHolder) holder, realPosition, position);
                break;
            case "3-1-0-6":
                onBindViewListFourHolder((GoodsAdapterListFourHolder) holder, realPosition, position);
                break;
            case "3-1-0-7":
                onBindViewListThreeHolder((GoodsAdapterListThreeHolder) holder, realPosition, position);
                break;
            case "3-1-0-8":
                onBindViewGridFourHolder((GoodsAdapterGridFourHolder) holder, realPosition, position);
                break;
            case "wph":
                onBindWPHItem((GoodsAdapterWPHHolder) holder, realPosition, position);
                break;

        }
    }

    /**
     * Empty hook called at the end of the list-one, list-two, short-video, grid-one, seconds-kill
     * and official-recommend binders, with the same holder and both positions. A subclass can
     * override it to adjust the finished row.
     */
    protected void moreSelect(BaseGoodsViewHolder holder, int realPosition, int position) {
    }


    //list 1  底部有分享赚
    private BaseGoodsViewHolder onCreateViewHolderListOne(ViewGroup parent, int viewType) {
       // Inflating with attachToRoot false uses parent only for layout params. The recycler
       // attaches the view itself and would refuse a view that already has a parent.
       return  new GoodsAdapterListOneHolder(LayoutInflater.from(context).inflate(R.layout.home_item_list, parent, false));
    }

    private void onBindViewListOneHolder(final GoodsAdapterListOneHolder holder, int realPosition, int position) {
        // Fetches the bean for this row by realPosition; every binder below starts the same way.
        final GoodsBean goodsBean = goods_list.get(realPosition);
        if (goodsBean.getSmallPic() != null) {
            ViewUtil.setImage(context, goodsBean.getSmallPic(), holder.ivGoodsImg);
        }
        // Hidden first because holders are recycled. If getGoodsName() is null the icon stays
        // hidden instead of keeping the state of a previous row.
        holder.ivGoodsSourceIcon.setVisibility(View.GONE);
        if (goodsBean.getGoodsName() != null) {
            // A platform equal to the string_discount_tmall text shows icon_tmall, and any other
            // non-empty platform shows icon_taobao. The price caption becomes the platform text
            // followed by "价: ".
            if (!StringUtil.isEmpty(goodsBean.getPlatform())) {
                holder.ivGoodsSourceIcon.setVisibility(View.VISIBLE);
                if (goodsBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {
                    holder.ivGoodsSourceIcon.setImageResource(R.mipmap.icon_tmall);
                } else {
                    holder.ivGoodsSourceIcon.setImageResource(R.mipmap.icon_taobao);
                }
                holder.tvGoodsSource.setText(goodsBean.getPlatform()+"价: ");
                // The five leading spaces are added only in the branch that shows the source icon,
                // so the title text starts further in exactly when the icon is present.
                holder.tvGoodsTitle.setText("     " + goodsBean.getGoodsName());
            } else {
                holder.tvGoodsSource.setText("原价: ");
                holder.tvGoodsTitle.setText(goodsBean.getGoodsName());
                holder.ivGoodsSourceIcon.setVisibility(View.GONE);
            }

        }
        if (goodsBean.getSales() != null) {
            holder.tvGoodsTmallVolu.setText(goodsBean.getSales());
        }
        if (goodsBean.getEndPrice() != null) {
            holder.tvGoodsTicketPrice.setText(goodsBean.getEndPrice() + "元");
        }
        if (goodsBean.getPrice() != null){
            holder.tvGoodsTmallPrice.setText(goodsBean.getPrice()+"元");
            // setFlags replaces every paint flag with just strike-through and anti-alias, so the
            // original price is drawn struck out.
            holder.tvGoodsTmallPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        // The bean is stored on the view and read back in the listener, so a click acts on the
        // bean most recently bound to that view. A null tag or a missing onItemClickInterf makes
        // the click do nothing.
        holder.linItem.setTag(goodsBean);
        holder.linItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsBean goodsBean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && goodsBean != null) {
                    // A whole-item click sends action 1 with event "W11". Every binder in this
                    // adapter uses this same pairing for its item tap.
                    onItemClickInterf.onActionListener(goodsBean, 1);
                    UMengEvent.onEventRole(context,"W11");
                }
            }
        });

        // A user with a role gets the share variant: the order area sends action 2 with "V2" and
        // shows the commission after a space. Users without a role get action 0 with "V1" from the
        // same area.
        if (checkUserRose()) {
            holder.tvGoodsOrder.setText("分享赚");
            holder.linGoodsPlaceOrder.setTag(goodsBean);
            holder.linGoodsPlaceOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean goodsBean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && goodsBean != null) {
                        onItemClickInterf.onActionListener(goodsBean, 2);
                        UMengEvent.onEventRole(context,"V2");
                    }
                }
            });
            if (goodsBean.getCommission() != null) {
                holder.tvGoodsOrderPrice.setText(" " + goodsBean.getCommission());
            }
        } else {
            holder.linGoodsPlaceOrder.setTag(goodsBean);
            holder.linGoodsPlaceOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean goodsBean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && goodsBean != null) {
                        onItemClickInterf.onActionListener(goodsBean, 0);
                        UMengEvent.onEventRole(context,"V1");
                    }
                }
            });
            // The coupon test compares text. Only a non-empty value other than exactly "0" counts,
            // so "0.00" still shows the coupon label. Without a coupon, the order label is hidden
            // and the price field shows the order text instead.
            if (!StringUtil.isEmpty(goodsBean.getCouponMoney()) && !goodsBean.getCouponMoney().equals("0")){
                holder.tvGoodsOrder.setVisibility(View.VISIBLE);
                holder.tvGoodsOrder.setText("下单立省");
                holder.tvGoodsOrderPrice.setText("¥ "+goodsBean.getCouponMoney());
            }else {
                holder.tvGoodsOrder.setVisibility(View.GONE);
                holder.tvGoodsOrderPrice.setText("立即下单");
            }
        }

        /**网络分屏划线的处理**/
        if (goodsBean.ifVisibleNetWorkLine) {
            //满网横线
            holder.linPartinglineWholeNetwork.setVisibility(View.VISIBLE);
        } else {
            // The line is drawn once until the next refresh. The first bound item with a non-empty
            // itemUrl claims it by setting both the adapter flag and its own flag, and later binds
            // show the line only on that bean. Because the claim happens at bind time, the
            // claimant is the first linked item that gets bound, which matches list order when
            // rows are bound top-down.
            if (!ifVisibleNetWorkLine) {
                //没有显示满网，查找优惠券，优惠券商品显示满网
                if (goodsBean.itemUrl != null && !"".equals(goodsBean.itemUrl)) {
                    // The bean is remembered so refreshLisLinear can clear its flag on the next
                    // refresh.
                    ifVisibleNetWorkLine = true;
                    goodsBean.ifVisibleNetWorkLine = true;
                    goodsNetWorkLine = goodsBean;
                    holder.linPartinglineWholeNetwork.setVisibility(View.VISIBLE);
                } else {
                    holder.linPartinglineWholeNetwork.setVisibility(View.GONE);
                }
            } else {
                // Another bean already owns the line, so every other row hides it, linked rows
                // included.
                holder.linPartinglineWholeNetwork.setVisibility(View.GONE);
            }
        }
        // Runs after all standard binding, so an override can change the finished views.
        moreSelect(holder, realPosition, position);
    }

    //list 2 底部有单独标签样式
    private BaseGoodsViewHolder onCreateViewHolderListTwo(ViewGroup parent, int viewType) {
        return  new GoodsAdapterListTwoHolder(LayoutInflater.from(context).inflate(R.layout.home_item_list2, parent, false));
    }

    private void onBindViewListTwoHolder(final GoodsAdapterListTwoHolder holder, int realPosition, int position) {
        final GoodsBean goodsBean = goods_list.get(realPosition);
        if (goodsBean.getSmallPic() != null) {
            ViewUtil.setImage(context, goodsBean.getSmallPic(), holder.ivGoodsImg);
        }
        // Here the source icon is a compound drawable on the title rather than a separate view.
        // setCompoundDrawables uses the drawable's current bounds, so setBounds must come first.
        // The square is sourceIconSize pixels, with 3 dp of padding before the text.
        if (!StringUtil.isEmpty(goodsBean.getPlatform())) {
            Drawable drawable;
            if (goodsBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {
                drawable = context.getResources().getDrawable(R.mipmap.icon_tmall);
            } else {
                drawable = context.getResources().getDrawable(R.mipmap.icon_taobao);
            }
            drawable.setBounds(0, 0, sourceIconSize, sourceIconSize);
            holder.tvGoodsTitle.setCompoundDrawablePadding(DensityUtil.dip2px(context,3));
            holder.tvGoodsTitle.setCompoundDrawables(drawable, null, null, null);
            holder.tvGoodsSource.setText(goodsBean.getPlatform()+"价: ");
        } else {
            // Cleared explicitly because a recycled title may still carry the icon from a
            // previously bound row.
            holder.tvGoodsTitle.setCompoundDrawables(null, null, null, null);
            holder.tvGoodsSource.setText("原价: ");
        }
        if (goodsBean.getGoodsName() != null) {
            holder.tvGoodsTitle.setText(goodsBean.getGoodsName());
        }
        if (goodsBean.getSales() != null) {
            holder.tvGoodsTmallVolu.setText(goodsBean.getSales());
        }
        if (goodsBean.getEndPrice() != null) {
            holder.tvGoodsTicketPrice.setText(goodsBean.getEndPrice() + "元");
        }
        if (goodsBean.getPrice() != null){
            holder.tvGoodsTmallPrice.setText(goodsBean.getPrice()+"元");
        }

        holder.linItem.setTag(goodsBean);
        holder.linItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsBean goodsBean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && goodsBean != null) {
                    onItemClickInterf.onActionListener(goodsBean, 1);
                    UMengEvent.onEventRole(context,"W11");
                }
            }
        });

        // The label and the price field both send action 2, so either tap shares. Both are made
        // visible because the no-coupon branch below hides them.
        if (checkUserRose()) {
            holder.tvGoodsOrderStr.setVisibility(View.VISIBLE);
            holder.tvGoodsOrderPrice.setVisibility(View.VISIBLE);
            holder.tvGoodsOrderStr.setText("分享赚");
            holder.tvGoodsOrderPrice.setTag(goodsBean);
            holder.tvGoodsOrderPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean goodsBean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && goodsBean != null) {
                        onItemClickInterf.onActionListener(goodsBean, 2);
                        UMengEvent.onEventRole(context,"V2");
                    }
                }
            });
            holder.tvGoodsOrderStr.setTag(goodsBean);
            holder.tvGoodsOrderStr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean goodsBean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && goodsBean != null) {
                        onItemClickInterf.onActionListener(goodsBean, 2);
                        UMengEvent.onEventRole(context,"V2");
                    }
                }
            });
            if (goodsBean.getCommission() != null) {
                holder.tvGoodsOrderPrice.setText(goodsBean.getCommission()+"元");
            }
        } else {
            // No role but a coupon: the separate immediate-order view is hidden, and both coupon
            // views send action 0 with "V1".
            if (!StringUtil.isEmpty(goodsBean.getCouponMoney()) && !goodsBean.getCouponMoney().equals("0")) {
                holder.tv_goods_immediately_order.setVisibility(View.GONE);
                holder.tvGoodsOrderStr.setVisibility(View.VISIBLE);
                holder.tvGoodsOrderPrice.setVisibility(View.VISIBLE);
                holder.tvGoodsOrderStr.setText("领券购买");
                holder.tvGoodsOrderPrice.setText(goodsBean.getCouponMoney()+"元券");
                holder.tvGoodsOrderPrice.setTag(goodsBean);
                holder.tvGoodsOrderPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodsBean goodsBean = (GoodsBean) view.getTag();
                        if (onItemClickInterf != null && goodsBean != null) {
                            onItemClickInterf.onActionListener(goodsBean, 0);
                            UMengEvent.onEventRole(context,"V1");
                        }
                    }
                });
                holder.tvGoodsOrderStr.setTag(goodsBean);
                holder.tvGoodsOrderStr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodsBean goodsBean = (GoodsBean) view.getTag();
                        if (onItemClickInterf != null && goodsBean != null) {
                            onItemClickInterf.onActionListener(goodsBean, 0);
                            UMengEvent.onEventRole(context,"V1");
                        }
                    }
                });
            } else {
                // No coupon (empty or exactly "0"): the coupon pair hides, and only
                // tv_goods_immediately_order is shown and clickable.
                holder.tvGoodsOrderStr.setVisibility(View.GONE);
                holder.tvGoodsOrderPrice.setVisibility(View.GONE);
                holder.tv_goods_immediately_order.setVisibility(View.VISIBLE);
                holder.tv_goods_immediately_order.setTag(goodsBean);
                holder.tv_goods_immediately_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodsBean goodsBean = (GoodsBean) view.getTag();
                        if (onItemClickInterf != null && goodsBean != null) {
                            onItemClickInterf.onActionListener(goodsBean, 0);
                            UMengEvent.onEventRole(context,"V1");
                        }
                    }
                });
            }
        }

        /**网络分屏划线的处理**/
        if (goodsBean.ifVisibleNetWorkLine) {
            //满网横线
            holder.linPartinglineWholeNetwork.setVisibility(View.VISIBLE);
        } else {
            // Same single-claim rule as in the list-one binder, using the same adapter-level flag,
            // so only one row in the whole list shows the line.
            if (!ifVisibleNetWorkLine) {
                //没有显示满网，查找优惠券，优惠券商品显示满网
                if (goodsBean.itemUrl != null && !"".equals(goodsBean.itemUrl)) {
                    ifVisibleNetWorkLine = true;
                    goodsBean.ifVisibleNetWorkLine = true;
                    goodsNetWorkLine = goodsBean;
                    holder.linPartinglineWholeNetwork.setVisibility(View.VISIBLE);
                } else {
                    holder.linPartinglineWholeNetwork.setVisibility(View.GONE);
                }
            } else {
                holder.linPartinglineWholeNetwork.setVisibility(View.GONE);
            }
        }
        moreSelect(holder, realPosition, position);
    }

    //list 3 右侧有领优惠券样式
    private BaseGoodsViewHolder onCreateViewHolderListThree(ViewGroup parent, int viewType) {
        return  new GoodsAdapterListThreeHolder(LayoutInflater.from(context).inflate(R.layout.home_item_list3, parent, false));
    }

    private void onBindViewListThreeHolder(final GoodsAdapterListThreeHolder holder, int realPosition, int position) {
        final GoodsBean goodsBean = goods_list.get(realPosition);
        if (goodsBean.getSmallPic() != null) {
            ViewUtil.setImage(context, goodsBean.getSmallPic(), holder.iv_goods_image);
        }

        if (goodsBean.getGoodsName() != null) {
            holder.tv_goods_title.setText(goodsBean.getGoodsName());
        }

        if (!StringUtil.isEmpty(goodsBean.getPlatform())) {
            // Two-way icon mapping: the string_discount_tmall text shows icon_tmall, and any other
            // non-empty platform shows icon_taobao. An empty platform hides the icon.
            holder.iv_goods_source_icon.setVisibility(View.VISIBLE);
            if (goodsBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_tmall);
            } else {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_taobao);
            }
        } else {
            holder.iv_goods_source_icon.setVisibility(View.GONE);
        }

        if (goodsBean.getSales() != null) {
            // Sales are wrapped in fixed text; for example, a sales value of "120" shows as "月销
            // 120笔".
            holder.tv_goods_sales_volume.setText("月销 " + goodsBean.getSales() + "笔");
        }


        // All three price views start hidden on each bind, so a recycled holder shows only what
        // this bean supports.
        holder.tv_goods_consume_price.setVisibility(View.GONE);
        holder.tv_goods_consume_str.setVisibility(View.GONE);
        holder.tv_goods_original_price.setVisibility(View.GONE);
        // With an end price, the consume price shows it. If getPrice() is non-null, a struck-out
        // original price also shows "¥" plus the price. Example: end price "19.9" and price "29.9"
        // show 19.9 and a struck "¥29.9".
        if (!StringUtil.isEmpty(goodsBean.getEndPrice())) {
            holder.tv_goods_consume_str.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setText(goodsBean.getEndPrice());
            //消费价--双层的title, 划线价
            if (goodsBean.getPrice() != null) {
                holder.tv_goods_original_price.setVisibility(View.VISIBLE);
                holder.tv_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.tv_goods_original_price.setText("¥" + goodsBean.getPrice());
            }
        } else {
            // Without an end price the caption always shows, and the consume price falls back to
            // getPrice(). If that is also null, the caption shows with no value.
            holder.tv_goods_consume_str.setVisibility(View.VISIBLE);
            if (goodsBean.getPrice() != null) {
                holder.tv_goods_consume_price.setVisibility(View.VISIBLE);
                holder.tv_goods_consume_price.setText(goodsBean.getPrice());
            }
        }

        // Role users get only the share control, which sends action 2 through
        // NoDoubleClickListener. The coupon views are hidden, so the coupon text set on
        // tv_goods_coupon_price here stays out of sight.
        if (checkUserRose()){
            holder.lin_goods_coupon_price_view.setVisibility(View.GONE);
            holder.lin_goods_share_price_click.setVisibility(View.VISIBLE);
            holder.tv_goods_coupon_price_str.setVisibility(View.GONE);
            holder.tv_goods_coupon_price.setVisibility(View.GONE);
            holder.tv_goods_coupon_price.setText("¥" + goodsBean.getCouponMoney());
            // Commission text is set only when non-empty, so an empty commission leaves whatever
            // text the view already holds.
            if (!StringUtil.isEmpty(goodsBean.getCommission())){
                holder.tv_goods_share_price.setText("赚 ¥"+goodsBean.getCommission());
            }
            holder.lin_goods_share_price_click.setTag(goodsBean);
            holder.lin_goods_share_price_click.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    GoodsBean goodsBean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && goodsBean != null){
                        onItemClickInterf.onActionListener(goodsBean, 2);
                        UMengEvent.onEventRole(context,"V2");
                    }
                }
            });

        }else {
            // Non-role users start with the share and immediate-order controls hidden and the
            // coupon view shown. The coupon test then picks which of the two order controls
            // remains.
            holder.lin_goods_share_price_click.setVisibility(View.GONE);
            holder.tv_goods_coupon_price.setVisibility(View.GONE);
            holder.tv_immediately_order_click.setVisibility(View.GONE);
            holder.lin_goods_coupon_price_view.setVisibility(View.VISIBLE);
            //优惠券的显示
            if (!StringUtil.isEmpty(goodsBean.getCouponMoney()) && !goodsBean.getCouponMoney().equals("0")) {
                holder.tv_goods_coupon_price2.setText("¥" + goodsBean.getCouponMoney());
                holder.lin_goods_coupon_price_view.setTag(goodsBean);
                holder.lin_goods_coupon_price_view.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        GoodsBean goodsBeanClick = (GoodsBean) view.getTag();
                        if (onItemClickInterf != null && goodsBeanClick != null) {
                            onItemClickInterf.onActionListener(goodsBeanClick, 0);
                            UMengEvent.onEventRole(context,"V1");
                        }
                    }
                });
            } else {
                holder.lin_goods_coupon_price_view.setVisibility(View.GONE);
                holder.tv_immediately_order_click.setVisibility(View.VISIBLE);
                holder.tv_immediately_order_click.setTag(goodsBean);
                holder.tv_immediately_order_click.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        GoodsBean goodsBeanClick = (GoodsBean) view.getTag();
                        if (onItemClickInterf != null && goodsBeanClick != null) {
                            onItemClickInterf.onActionListener(goodsBeanClick, 0);
                            UMengEvent.onEventRole(context,"V1");
                        }
                    }
                });
            }
        }

        // The item tap uses NoDoubleClickListener like the other controls in this binder and sends
        // action 1.
        holder.lin_item.setTag(goodsBean);
        holder.lin_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GoodsBean goodsBeanClick = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && goodsBeanClick != null) {
                    onItemClickInterf.onActionListener(goodsBeanClick, 1);
                    UMengEvent.onEventRole(context,"W11");
                }
            }
        });




        /**网络分屏划线的处理**/
        if (goodsBean.ifVisibleNetWorkLine) {
            //满网横线
            holder.linPartinglineWholeNetwork.setVisibility(View.VISIBLE);
        } else {
            // Same single-claim line rule; this binder does not call moreSelect afterwards.
            if (!ifVisibleNetWorkLine) {
                //没有显示满网，查找优惠券，优惠券商品显示满网
                if (goodsBean.itemUrl != null && !"".equals(goodsBean.itemUrl)) {
                    ifVisibleNetWorkLine = true;
                    goodsBean.ifVisibleNetWorkLine = true;
                    goodsNetWorkLine = goodsBean;
                    holder.linPartinglineWholeNetwork.setVisibility(View.VISIBLE);
                } else {
                    holder.linPartinglineWholeNetwork.setVisibility(View.GONE);
                }
            } else {
                holder.linPartinglineWholeNetwork.setVisibility(View.GONE);
            }
        }
    }

    //list 4 右侧有领优惠券样式
    private BaseGoodsViewHolder onCreateViewHolderListFour(ViewGroup parent, int viewType) {
        return  new GoodsAdapterListFourHolder(LayoutInflater.from(context).inflate(R.layout.home_item_list4, parent, false));
    }

    private void onBindViewListFourHolder(final GoodsAdapterListFourHolder holder, int realPosition, int position) {
        final GoodsBean goodsBean = goods_list.get(realPosition);
        if (goodsBean.getSmallPic() != null) {
            ViewUtil.setImage(context, goodsBean.getSmallPic(), holder.iv_goods_image);
        }

        if (goodsBean.getGoodsName() != null) {
            holder.tv_goods_title.setText(goodsBean.getGoodsName());
        }

        if (!StringUtil.isEmpty(goodsBean.getPlatform())) {
            holder.iv_goods_source_icon.setVisibility(View.VISIBLE);
            if (goodsBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_tmall);
            } else {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_taobao);
            }
        } else {
            holder.iv_goods_source_icon.setVisibility(View.GONE);
        }

        if (goodsBean.getSales() != null) {
            // Sales show as "销量：" followed by the raw value, with no unit.
            holder.tv_goods_sales_volume.setText("销量：" + goodsBean.getSales());
        }


        holder.tv_goods_consume_price.setVisibility(View.GONE);
        holder.tv_goods_consume_str.setVisibility(View.GONE);
        holder.tv_goods_original_price.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(goodsBean.getEndPrice())) {
            holder.tv_goods_consume_str.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setText(goodsBean.getEndPrice());
            //消费价--双层的title, 划线价
            if (goodsBean.getPrice() != null) {
                holder.tv_goods_original_price.setVisibility(View.VISIBLE);
                holder.tv_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.tv_goods_original_price.setText("原价¥" + goodsBean.getPrice());
            }
        } else {
            holder.tv_goods_consume_str.setVisibility(View.VISIBLE);
            if (goodsBean.getPrice() != null) {
                holder.tv_goods_consume_price.setVisibility(View.VISIBLE);
                holder.tv_goods_consume_price.setText(goodsBean.getPrice());
            }
        }

        // Role users see the coupon badge next to the share control when a coupon exists. In list
        // three, by contrast, role users never see the coupon.
        if (checkUserRose()) {
            holder.lin_goods_coupon_price_view.setVisibility(View.GONE);
            holder.lin_goods_share_price_click.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(goodsBean.getCouponMoney()) && !goodsBean.getCouponMoney().equals("0")) {
                holder.lin_goods_coupon_price.setVisibility(View.VISIBLE);
                holder.tv_goods_coupon_price.setText(goodsBean.getCouponMoney());
            }else {
                holder.lin_goods_coupon_price.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(goodsBean.getCommission())) {
                holder.tv_goods_share_price.setText("赚 ¥" + goodsBean.getCommission());
            }
            holder.lin_goods_share_price_click.setTag(goodsBean);
            holder.lin_goods_share_price_click.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    GoodsBean goodsBeanClick = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && goodsBeanClick != null) {
                        onItemClickInterf.onActionListener(goodsBeanClick, 2);
                        UMengEvent.onEventRole(context,"V2");
                    }
                }
            });
        } else {
            // Non-role setup mirrors list three: hide share and the order button, show the coupon
            // view, then let the coupon test choose.
            holder.lin_goods_share_price_click.setVisibility(View.GONE);
            holder.lin_goods_coupon_price.setVisibility(View.GONE);
            holder.tv_immediately_order_click.setVisibility(View.GONE);
            holder.lin_goods_coupon_price_view.setVisibility(View.VISIBLE);
            //优惠券的显示
            if (!StringUtil.isEmpty(goodsBean.getCouponMoney()) && !goodsBean.getCouponMoney().equals("0")) {
                holder.tv_goods_coupon_price2.setText(goodsBean.getCouponMoney());
                holder.lin_goods_coupon_price_view.setTag(goodsBean);
                holder.lin_goods_coupon_price_view.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        GoodsBean goodsBeanClick = (GoodsBean) view.getTag();
                        if (onItemClickInterf != null && goodsBeanClick != null) {
                            onItemClickInterf.onActionListener(goodsBeanClick, 0);
                            UMengEvent.onEventRole(context,"V1");
                        }
                    }
                });
            } else {
                holder.lin_goods_coupon_price_view.setVisibility(View.GONE);
                holder.tv_immediately_order_click.setVisibility(View.VISIBLE);
                holder.tv_immediately_order_click.setTag(goodsBean);
                holder.tv_immediately_order_click.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        GoodsBean goodsBeanClick = (GoodsBean) view.getTag();
                        if (onItemClickInterf != null && goodsBeanClick != null) {
                            onItemClickInterf.onActionListener(goodsBeanClick, 0);
                            UMengEvent.onEventRole(context,"V1");
                        }
                    }
                });
            }
        }

        holder.lin_item.setTag(goodsBean);
        holder.lin_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GoodsBean goodsBeanClick = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && goodsBeanClick != null) {
                    onItemClickInterf.onActionListener(goodsBeanClick, 1);
                    UMengEvent.onEventRole(context,"W11");
                }
            }
        });

        /**网络分屏划线的处理**/
        if (goodsBean.ifVisibleNetWorkLine) {
            //满网横线
            holder.linPartinglineWholeNetwork.setVisibility(View.VISIBLE);
        } else {
            // Shared single-claim line logic; the list-one binder shows how the claim is made.
            if (!ifVisibleNetWorkLine) {
                //没有显示满网，查找优惠券，优惠券商品显示满网
                if (goodsBean.itemUrl != null && !"".equals(goodsBean.itemUrl)) {
                    ifVisibleNetWorkLine = true;
                    goodsBean.ifVisibleNetWorkLine = true;
                    goodsNetWorkLine = goodsBean;
                    holder.linPartinglineWholeNetwork.setVisibility(View.VISIBLE);
                } else {
                    holder.linPartinglineWholeNetwork.setVisibility(View.GONE);
                }
            } else {
                holder.linPartinglineWholeNetwork.setVisibility(View.GONE);
            }
        }
    }


    //list 5 底部有分享按钮的样式
    private BaseGoodsViewHolder onCreateViewHolderListFive(ViewGroup parent, int viewType) {
        return  new GoodsAdapterListFiveHolder(LayoutInflater.from(context).inflate(R.layout.home_item_list5, parent, false));
    }

    private void onBindViewListFiveHolder(final GoodsAdapterListFiveHolder holder, int realPosition, int position) {
        final GoodsBean goodsBean = goods_list.get(realPosition);
        if (goodsBean.getSmallPic() != null) {
            // Loads the image with ViewUtil.showImageNoScaleType instead of the setImage call the
            // other binders use.
            ViewUtil.showImageNoScaleType(context, goodsBean.getSmallPic(), holder.iv_goods_image);
        }

        if (goodsBean.getGoodsName() != null) {
            holder.tv_goods_title.setText(goodsBean.getGoodsName());
        }

        // Three mappings: the string_discount_tmall text, the taobao_name text and the literal "2"
        // each pick an icon. Any other value hides the icon here, where other binders fall back to
        // icon_taobao.
        if (!StringUtil.isEmpty(goodsBean.getPlatform())) {
            if (goodsBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {
                holder.iv_goods_source_icon.setVisibility(View.VISIBLE);
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_tmall);
            } else if (goodsBean.getPlatform().equals(context.getString(R.string.taobao_name))) {
                holder.iv_goods_source_icon.setVisibility(View.VISIBLE);
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_taobao);
            } else if (goodsBean.getPlatform().equals("2")) {
                holder.iv_goods_source_icon.setVisibility(View.VISIBLE);
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_pdd);
            } else {
                holder.iv_goods_source_icon.setVisibility(View.GONE);
            }
        } else {
            holder.iv_goods_source_icon.setVisibility(View.GONE);
        }

        if (goodsBean.getSales() != null) {
            holder.tv_goods_sales_volume.setText("销量：" + goodsBean.getSales());
        }

        // The struck-out original price and the coupon badge appear only when there is a coupon.
        // The badge sends action 0 with "V1" for every user, whatever the role.
        if (!StringUtil.isEmpty(goodsBean.getCouponMoney()) && !goodsBean.getCouponMoney().equals("0")){
            if (goodsBean.getPrice() != null) {
                holder.tv_goods_original_price.setVisibility(View.VISIBLE);
                holder.tv_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.tv_goods_original_price.setText("原价¥" + goodsBean.getPrice());
            } else {
                holder.tv_goods_original_price.setVisibility(View.GONE);
            }

            //优惠券的显示
            holder.lin_goods_coupon_price.setVisibility(View.VISIBLE);
            holder.tv_goods_coupon_price.setText(goodsBean.getCouponMoney());
            holder.lin_goods_coupon_price.setTag(goodsBean);
            holder.lin_goods_coupon_price.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    GoodsBean goodsBeanClick = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && goodsBeanClick != null) {
                        onItemClickInterf.onActionListener(goodsBeanClick, 0);
                        UMengEvent.onEventRole(context,"V1");
                    }
                }
            });
        }else {
            holder.lin_goods_coupon_price.setVisibility(View.GONE);
            holder.tv_goods_original_price.setVisibility(View.GONE);
        }
        //券后价
        if (!StringUtil.isEmpty(goodsBean.getEndPrice())) {
            // The consume price uses the end price if there is one, otherwise getPrice(). With
            // neither, both consume views hide.
            holder.tv_goods_consume_str.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setText(goodsBean.getEndPrice());
        } else {
            if (goodsBean.getPrice() != null) {
                holder.tv_goods_consume_price.setVisibility(View.VISIBLE);
                holder.tv_goods_consume_str.setVisibility(View.VISIBLE);
                holder.tv_goods_consume_price.setText(goodsBean.getPrice());
            }else {
                holder.tv_goods_consume_price.setVisibility(View.GONE);
                holder.tv_goods_consume_str.setVisibility(View.GONE);
            }

        }


        // The share control is shown for every user; only its text depends on checkUserRose. Role
        // users see the commission, and others see a fixed share prompt.
        holder.lin_goods_share_price_click.setVisibility(View.VISIBLE);
        if (checkUserRose()){
            if (!StringUtil.isEmpty(goodsBean.getCommission())) {
                holder.tv_goods_share_price.setText("赚 ¥ "+goodsBean.getCommission());
            }
        }else {
            holder.tv_goods_share_price.setText("去分享");
        }
            // Both roles send action 2 from this control.
            holder.lin_goods_share_price_click.setTag(goodsBean);
            holder.lin_goods_share_price_click.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    GoodsBean goodsBeanClick = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && goodsBeanClick != null) {
                        onItemClickInterf.onActionListener(goodsBeanClick, 2);
                        UMengEvent.onEventRole(context,"V2");
                    }
                }
            });

        // Reset on each bind; the play button appears only when mShowType equals STOR_VIDEO.
        holder.iv_video_play.setVisibility(View.GONE);

        if (!StringUtil.isEmpty(mShowType) && mShowType.equals(STOR_VIDEO)){
            holder.iv_video_play.setVisibility(View.VISIBLE);
            holder.iv_video_play.setTag(goodsBean);
            holder.iv_video_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsBean goodsBean = (GoodsBean)v.getTag();
                    // Action 3 is sent only while the inherited getOpenGoodsSelect() returns
                    // false, and no analytics event is recorded for it.
                    if(!getOpenGoodsSelect() && onItemClickInterf != null && goodsBean != null){
                        onItemClickInterf.onActionListener(goodsBean,3);
                    }
                }
            });
        }

        holder.lin_item.setTag(goodsBean);
        holder.lin_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GoodsBean goodsBeanClick = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && goodsBeanClick != null) {
                    onItemClickInterf.onActionListener(goodsBeanClick, 1);
                    UMengEvent.onEventRole(context,"W11");
                }
            }
        });

    }


    //短视频的布局
    private BaseGoodsViewHolder onCreateViewHolderGridFour(ViewGroup parent, int viewType) {
        return  new GoodsAdapterShorVideoHolder(LayoutInflater.from(context).inflate(R.layout.item_video_goods, parent, false));
    }

    private void onBindShorVideoData(final GoodsAdapterShorVideoHolder holder, int realPosition, int position) {
        final GoodsBean goodsBean = goods_list.get(realPosition);
        // Hides the content of placeholder beans and places the grid parting line. It runs first,
        // so a placeholder row gets its visibility set before the fields below are filled.
        setNetWorkLine_grid(goodsBean,holder.grid_goods_content,holder.llGridPartingline);
        ViewUtil.setImage(context,goodsBean.getSmallPic(),holder.id_item_video_img_bg);
        holder.id_item_video_text_goods_name.setText(goodsBean.getGoodsName());
        // These setText calls have no null checks. Java string concatenation renders a null field
        // as the text null, so a null end price shows "¥null".
        holder.id_item_video_goods_text_endprice.setText("¥" + goodsBean.getEndPrice());
        holder.id_item_video_goods_text_sales.setText("销量:" + goodsBean.getSales());
        holder.id_item_video_goods_text_coupon.setText("¥" + goodsBean.getCouponMoney());

        // The play icon shows only for beans with a non-empty video value.
        if (!StringUtil.isEmpty(goodsBean.getVideo())){
            holder.id_item_video_img_play.setVisibility(View.VISIBLE);
        }else {
            holder.id_item_video_img_play.setVisibility(View.GONE);
        }

        // These listeners capture the final goodsBean directly instead of reading a view tag. A
        // new listener is set on every bind, so each one holds the bean of its latest bind. With a
        // video the play tap sends action 3; otherwise it sends action 1 with "W11".
        holder.id_item_video_img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickInterf != null){
                    if (!StringUtil.isEmpty(goodsBean.video)){
                        onItemClickInterf.onActionListener(goodsBean,3);
                    }else {
                        onItemClickInterf.onActionListener(goodsBean,1);
                        UMengEvent.onEventRole(context,"W11");
                    }

                }
            }
        });

        // The name, the detail area and the background image all open the item with action 1.
        holder.id_item_video_text_goods_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickInterf != null){
                    onItemClickInterf.onActionListener(goodsBean,1);
                    UMengEvent.onEventRole(context,"W11");
                }
            }
        });

        holder.id_item_video_lyo_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickInterf != null){
                    onItemClickInterf.onActionListener(goodsBean,1);
                    UMengEvent.onEventRole(context,"W11");
                }
            }
        });
        holder.id_item_video_img_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickInterf != null){
                    onItemClickInterf.onActionListener(goodsBean,1);
                    UMengEvent.onEventRole(context,"W11");
                }
            }
        });
        moreSelect(holder, realPosition, position);
    }

    //grid 4 布局
    private BaseGoodsViewHolder onCreateViewHolderGridFour1(ViewGroup parent, int viewType) {
        return  new GoodsAdapterGridFourHolder(LayoutInflater.from(context).inflate(R.layout.home_item_grid4, parent, false));
    }

    private void onBindViewGridFourHolder(final GoodsAdapterGridFourHolder holder, int realPosition, int position) {
        final GoodsBean goodsBean = goods_list.get(realPosition);
        // Grid four passes lin_item as the content view, so a placeholder hides the whole item
        // while grid_partingline can still show the line.
        setNetWorkLine_grid(goodsBean, holder.lin_item, holder.grid_partingline);
        ViewUtil.setImage(context, goodsBean.getSmallPic(), holder.iv_goods_image);
        holder.iv_goods_source_icon.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(goodsBean.getPlatform())) {
            holder.iv_goods_source_icon.setVisibility(View.VISIBLE);
            if (goodsBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_tmall);
            } else {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_taobao);
            }
            if (goodsBean.getGoodsName() != null) {
                holder.tv_goods_title.setText(goodsBean.getGoodsName());
            }
        } else {
            if (goodsBean.getGoodsName() != null) {
                holder.tv_goods_title.setText(goodsBean.getGoodsName());
            }
            holder.iv_goods_source_icon.setVisibility(View.GONE);
        }

        //优惠券样式
        if (!StringUtil.isEmpty(goodsBean.getCouponMoney()) && !goodsBean.getCouponMoney().equals("0")) {
            // With a coupon, the ticket label and the vertical divider appear and the amount reads
            // "¥" plus the coupon. Without one, both hide and the amount field shows the order
            // text instead.
            holder.tv_home_item_grid4_couponMoney_ticket.setVisibility(View.VISIBLE);
            holder.view_home_item_grid4_line_vertical.setVisibility(View.VISIBLE);
            holder.tv_home_item_grid4_couponMoney.setText("¥" + goodsBean.getCouponMoney());
        } else {
            holder.tv_home_item_grid4_couponMoney_ticket.setVisibility(View.GONE);
            holder.view_home_item_grid4_line_vertical.setVisibility(View.GONE);
            holder.tv_home_item_grid4_couponMoney.setText("立即下单");
        }

        // TextUtils.isEmpty treats both null and "" as empty. Sales of "56" show as "已售56", and an
        // empty value leaves the previous text.
        if (!TextUtils.isEmpty(goodsBean.getSales())) {
            holder.home_item_grid4_sale.setText("已售" + goodsBean.getSales());
        }

        if (!StringUtil.isEmpty(goodsBean.getEndPrice())) {
            holder.tv_home_item_grid4_endPrice.setText(goodsBean.getEndPrice());
        }

        // Role users get a clickable share control showing "分享赚¥" plus the commission. Non-role
        // users get only a fixed share label.
        if (checkUserRose()) {
            holder.lin_goods_share_price_click.setVisibility(View.VISIBLE);
            holder.lin_goods_share_price_click.setTag(goodsBean);
            holder.lin_goods_share_price_click.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    GoodsBean goodsBeanClick = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && goodsBeanClick != null) {
                        onItemClickInterf.onActionListener(goodsBeanClick, 2);
                        UMengEvent.onEventRole(context,"V2");
                    }
                }
            });
            if (goodsBean.getCommission() != null) {
                holder.tv_home_item_grid4_commission.setText("分享赚¥" + goodsBean.getCommission());
            }
        } else {
            holder.tv_home_item_grid4_commission.setText("分享");
        }
        holder.lin_item.setTag(goodsBean);
        holder.lin_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GoodsBean goodsBeanClick = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && goodsBeanClick != null) {
                    onItemClickInterf.onActionListener(goodsBeanClick, 1);
                    UMengEvent.onEventRole(context,"W11");
                }
            }
        });
        // Divider parity depends on whether a header takes an adapter position. Without a header,
        // even positions (0, 2, ...) show v_line; with one, odd positions do. That selects the
        // same column when the header shifts every item by one.
        if (headerView == null) {
            if (position % 2 == 0) {
                holder.v_line.setVisibility(View.VISIBLE);
            } else {
                holder.v_line.setVisibility(View.GONE);
            }
        } else {
            if (position % 2 != 0) {
                holder.v_line.setVisibility(View.VISIBLE);
            } else {
                holder.v_line.setVisibility(View.GONE);
            }
        }
    }

    //grid 3 右侧有领券按钮的样式
    private BaseGoodsViewHolder onCreateViewHolderGridThree(ViewGroup parent, int viewType) {
        return  new GoodsAdapterGridThreeHolder(LayoutInflater.from(context).inflate(R.layout.home_item_grid3, parent, false));
    }

    private void onBindViewGridThreeHolder(final GoodsAdapterGridThreeHolder holder, int realPosition, int position) {
        final GoodsBean goodsBean = goods_list.get(realPosition);
        // Grid three uses lin_item as the content view and grid_partingline for the line.
        setNetWorkLine_grid(goodsBean, holder.lin_item, holder.grid_partingline);
        ViewUtil.setImage(context, goodsBean.getSmallPic(), holder.iv_goods_image);
        holder.iv_goods_source_icon.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(goodsBean.getPlatform())) {
            holder.iv_goods_source_icon.setVisibility(View.VISIBLE);
            if (goodsBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_tmall);
            } else {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_taobao);
            }
            if (goodsBean.getGoodsName() != null) {
                holder.tv_goods_title.setText(goodsBean.getGoodsName());
            }
        } else {
            if (goodsBean.getGoodsName() != null) {
                holder.tv_goods_title.setText(goodsBean.getGoodsName());
            }
            holder.iv_goods_source_icon.setVisibility(View.GONE);
        }
        //优惠券样式
        holder.lin_goods_coupon_price.setVisibility(View.GONE);
        // The coupon area ends up visible in both branches; only its contents change. With a
        // coupon it shows the amount and a "券" label on the coupon background. Without one, the
        // amount hides and the label switches to the order text on a different background.
        if (!StringUtil.isEmpty(goodsBean.getCouponMoney()) && !goodsBean.getCouponMoney().equals("0")) {
            holder.lin_goods_coupon_price.setVisibility(View.VISIBLE);
            //优惠券金额
            holder.tv_goods_coupon_price.setVisibility(View.VISIBLE);
            holder.tv_goods_coupon_price.setText("¥" + goodsBean.getCouponMoney());
            //有券样式
            holder.tv_home_grid3_goods_coupon_quan.setBackgroundResource(R.drawable.home_item_grid3_coupon_left_bg);
            holder.tv_home_grid3_goods_coupon_quan.setText("券");
        } else {
            holder.lin_goods_coupon_price.setVisibility(View.VISIBLE);
            holder.tv_goods_coupon_price.setVisibility(View.GONE);
            //无券
            holder.tv_home_grid3_goods_coupon_quan.setBackgroundResource(R.drawable.home_item_grid3_coupon_bug);
            holder.tv_home_grid3_goods_coupon_quan.setText("立即下单");
        }
        //销量
        if (goodsBean.getSales() != null) {
            // For example, a sales value of "300" shows as "销量 300 件".
            holder.tv_goods_sales_volume.setText("销量 " + goodsBean.getSales() + " 件");
        }

        //消费价
        holder.tv_goods_consume_price.setVisibility(View.GONE);
        holder.tv_goods_consume_str.setVisibility(View.GONE);
        holder.tv_goods_original_price.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(goodsBean.getEndPrice())) {
            holder.tv_goods_consume_str.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setText(goodsBean.getEndPrice());
            //消费价--双层的title, 划线价
            if (goodsBean.getPrice() != null) {
                holder.tv_goods_original_price.setVisibility(View.VISIBLE);
                holder.tv_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.tv_goods_original_price.setText("¥" + goodsBean.getPrice());
            }
        } else {
            // Without an end price, both consume views still show, and the value is filled only
            // when getPrice() is non-null.
            holder.tv_goods_consume_str.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setVisibility(View.VISIBLE);
            if (goodsBean.getPrice() != null) {
                holder.tv_goods_consume_price.setText(goodsBean.getPrice());
            }
        }


        //处理分享的内容
        holder.v_line_goods_share_price.setVisibility(View.GONE);
        // The share divider and control start hidden and are shown only for role users, so
        // non-role rows have no share entry here.
        holder.lin_goods_share_price_click.setVisibility(View.GONE);
        //判断角色显示内容
        if (checkUserRose()) {
            holder.v_line_goods_share_price.setVisibility(View.VISIBLE);
            holder.lin_goods_share_price_click.setVisibility(View.VISIBLE);
            holder.lin_goods_share_price_click.setTag(goodsBean);
            holder.lin_goods_share_price_click.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    GoodsBean goodsBeanClick = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && goodsBeanClick != null) {
                        onItemClickInterf.onActionListener(goodsBeanClick, 2);
                        UMengEvent.onEventRole(context,"V2");
                    }
                }
            });
            if (goodsBean.getCommission() != null) {
                // The empty-string prefix turns the commission into a String for setText.
                holder.tv_goods_share_price.setText("" + goodsBean.getCommission());
            }
        }
        //点击事件
        holder.lin_item.setTag(goodsBean);
        holder.lin_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GoodsBean goodsBeanClick = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && goodsBeanClick != null) {
                    onItemClickInterf.onActionListener(goodsBeanClick, 1);
                    UMengEvent.onEventRole(context,"W11");
                }
            }
        });
        // Same header-dependent divider parity as grid four.
        if (headerView == null) {
            if (position % 2 == 0) {
                holder.v_line.setVisibility(View.VISIBLE);
            } else {
                holder.v_line.setVisibility(View.GONE);
            }
        } else {
            if (position % 2 != 0) {
                holder.v_line.setVisibility(View.VISIBLE);
            } else {
                holder.v_line.setVisibility(View.GONE);
            }
        }
    }

    //grid 2
    private BaseGoodsViewHolder onCreateViewHolderGridTwo(ViewGroup parent, int viewType) {
        return  new GoodsAdapterGridTwoHolder(LayoutInflater.from(context).inflate(R.layout.home_item_grid2, parent, false));
    }

    private void onBindViewGridTwoHolder(final GoodsAdapterGridTwoHolder holder, int realPosition, int position) {
        final GoodsBean goodsBean = goods_list.get(realPosition);
        // Grid two passes rv_item as the content view and llGridPartingline as the line, so a
        // placeholder bean hides rv_item.
        setNetWorkLine_grid(goodsBean, holder.rv_item, holder.llGridPartingline);
        ViewUtil.setImage(context, goodsBean.getSmallPic(), holder.iv_goodsImg);
        holder.iv_goods_source_icon.setVisibility(View.GONE);
        if (goodsBean.getGoodsName() != null){
            if (!StringUtil.isEmpty(goodsBean.getPlatform())) {
                holder.iv_goods_source_icon.setVisibility(View.VISIBLE);
                if (goodsBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {
                    holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_tmall);
                } else {
                    holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_taobao);
                }
                // As in list one, the five leading spaces appear only when the source icon is
                // shown.
                holder.tv_goods_title.setText("     " + goodsBean.getGoodsName());
            } else {
                holder.iv_goods_source_icon.setVisibility(View.GONE);
                holder.tv_goods_title.setText(goodsBean.getGoodsName());
            }
        }



        //优惠券样式
        holder.rv_goods_couponPrice.setVisibility(View.INVISIBLE);
        // The coupon area starts INVISIBLE, which keeps its space, but both branches below make it
        // VISIBLE. With a coupon it shows the amount with "元", a "券" badge, and the struck-out
        // original price in tv_goods_sales.
        if (!StringUtil.isEmpty(goodsBean.getCouponMoney()) && !goodsBean.getCouponMoney().equals("0")) {
            holder.rv_goods_couponPrice.setVisibility(View.VISIBLE);
            holder.tv_goods_orderPrice.setText(goodsBean.getCouponMoney() + "元");
            holder.rv_goods_couponPrice.setTag(goodsBean);
            //显示普通的
            holder.tv_goods_orderPrice.setVisibility(View.VISIBLE);
            holder.tv_couponPrice_quan.setVisibility(View.VISIBLE);
            holder.tv_couponPrice_quan.setBackgroundResource(R.drawable.home_item_grid3_coupon_left_bg);
            holder.tv_couponPrice_quan.setText("券");
            // The role is checked at click time. Role users send action 2 with "V2", and others
            // send action 0 with "V1".
            holder.rv_goods_couponPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean goodsBean = (GoodsBean)view.getTag();
                    if (onItemClickInterf != null && goodsBean != null){
                        if (checkUserRose()){
                            onItemClickInterf.onActionListener(goodsBean,2);
                            UMengEvent.onEventRole(context,"V2");
                        }else {
                            onItemClickInterf.onActionListener(goodsBean,0);
                            UMengEvent.onEventRole(context,"V1");
                        }
                    }
                }
            });

            if (goodsBean.getEndPrice() != null) {
                holder.tv_consumePrice.setText(" " + goodsBean.getEndPrice());
            }
            if (goodsBean.getPrice() != null) {
                holder.tv_goods_sales.setVisibility(View.VISIBLE);
                holder.tv_goods_sales.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.tv_goods_sales.setText("¥ " + goodsBean.getPrice());
            }

        } else {
            // Without a coupon the area shows only the order label. tv_goods_sales becomes
            // INVISIBLE rather than GONE, so its space is kept and the layout does not shift.
            if (goodsBean.getEndPrice() != null) {
                holder.tv_consumePrice.setText(" " + goodsBean.getEndPrice());
            }
            holder.tv_goods_sales.setVisibility(View.INVISIBLE);
            holder.rv_goods_couponPrice.setVisibility(View.VISIBLE);
            holder.rv_goods_couponPrice.setTag(goodsBean);
            holder.tv_goods_orderPrice.setVisibility(View.GONE);
            holder.tv_couponPrice_quan.setVisibility(View.VISIBLE);
            //无券
            holder.tv_couponPrice_quan.setBackgroundResource(R.drawable.home_item_grid3_coupon_bug);
            holder.tv_couponPrice_quan.setText("立即下单");
        }

        // The share status row shows only for role users, with the commission after a leading
        // space.
        holder.lin_shareStauts.setVisibility(View.GONE);
        if (checkUserRose()) {
            holder.lin_shareStauts.setVisibility(View.VISIBLE);
            if (goodsBean.getCommission() != null) {
                holder.tv_sharePrice.setText(" " + goodsBean.getCommission());
            }
        }

        if (goodsBean.getSales() != null) {
            holder.tv_goods_payNumber.setText("已购 " + goodsBean.getSales());
        }

        // position is reduced to its parity, so later checks compare 0 or 1. The header-aware
        // block further down sets v_line again, and its result is the one that stays.
        position = position% 2;
        if (position == 0) {
            holder.v_line.setVisibility(View.VISIBLE);
        } else {
            holder.v_line.setVisibility(View.GONE);
        }
        holder.rv_item.setTag(goodsBean);
        holder.rv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsBean goodsBean = (GoodsBean)view.getTag();
                if (onItemClickInterf != null && goodsBean != null){
                    onItemClickInterf.onActionListener(goodsBean,1);
                    UMengEvent.onEventRole(context,"W11");
                }
            }
        });

        if (headerView == null) {
            if (position == 0) {
                holder.v_line.setVisibility(View.VISIBLE);
            } else {
                holder.v_line.setVisibility(View.GONE);
            }
        } else {
            if (position != 0) {
                holder.v_line.setVisibility(View.VISIBLE);
            } else {
                holder.v_line.setVisibility(View.GONE);
            }
        }


        // The play button follows the same STOR_VIDEO rule as list five, but here the tap sends
        // action 3 without checking getOpenGoodsSelect().
        holder.iv_video_play.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(mShowType) && mShowType.equals(STOR_VIDEO)){
            holder.iv_video_play.setVisibility(View.VISIBLE);
            holder.iv_video_play.setTag(goodsBean);
            holder.iv_video_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsBean goodsBean = (GoodsBean)v.getTag();
                    if (onItemClickInterf != null && goodsBean != null) {
                        onItemClickInterf.onActionListener(goodsBean,3);
                    }
                }
            });
        }

    }

    //grid 1
    private BaseGoodsViewHolder onCreateViewHolderGridOne(ViewGroup parent, int viewType) {
        return new GoodsAdapterGridOneHolder(LayoutInflater.from(context).inflate(R.layout.home_item_grid, parent, false));
    }

    private void onBindViewGridOneHolder(final GoodsAdapterGridOneHolder holder, int realPosition, int position) {
        final GoodsBean goodsBean = goods_list.get(realPosition);
        // Grid one passes rvItem as the content view and llGridPartingline for the line.
        setNetWorkLine_grid(goodsBean, holder.rvItem, holder.llGridPartingline);
        if (goodsBean.getSmallPic() != null) {
            ViewUtil.setImage(context, goodsBean.getSmallPic(), holder.ivGoodsImg);
        }
        if (!StringUtil.isEmpty(goodsBean.getPlatform())) {
            Drawable drawable;
            if (goodsBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {
                drawable = context.getResources().getDrawable(R.mipmap.icon_tmall);
            } else {
                drawable = context.getResources().getDrawable(R.mipmap.icon_taobao);
            }
            drawable.setBounds(0, 0, sourceIconSize, sourceIconSize);
            holder.tvGoodsTitle.setCompoundDrawablePadding(DensityUtil.dip2px(context,3));
            holder.tvGoodsTitle.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.tvGoodsTitle.setCompoundDrawables(null, null, null, null);
        }
        if (goodsBean.getGoodsName() != null) {
            holder.tvGoodsTitle.setText(goodsBean.getGoodsName());
        }
        if (goodsBean.getSales() != null) {
            holder.tvGoodsTmallVolu.setText("月销量:" + goodsBean.getSales());
        }
        if (goodsBean.getEndPrice() != null) {
            holder.tvGoodsTicketPrice.setText(goodsBean.getEndPrice() + "元");
        }

        // Role users tap the order price to share (action 2) and see the commission. Others tap it
        // for action 0 and see the coupon amount, which is checked only for null, so a value of
        // "0" shows as "优惠券   ¥0".
        if (checkUserRose()) {
            holder.tvGoodsOrderPrice.setTag(goodsBean);
            holder.tvGoodsOrderPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean goodsBean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && goodsBean != null) {
                        onItemClickInterf.onActionListener(goodsBean, 2);
                        UMengEvent.onEventRole(context,"V2");
                    }
                }
            });
            if (goodsBean.getCommission() != null) {
                holder.tvGoodsOrderPrice.setText("分享赚   ¥" + goodsBean.getCommission());
            }

        } else {
            holder.tvGoodsOrderPrice.setTag(goodsBean);
            holder.tvGoodsOrderPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean goodsBean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && goodsBean != null) {
                        onItemClickInterf.onActionListener(goodsBean, 0);
                        UMengEvent.onEventRole(context,"V1");
                    }
                }
            });

            if (goodsBean.getCouponMoney() != null) {
                holder.tvGoodsOrderPrice.setText("优惠券   ¥" + goodsBean.getCouponMoney());
            }
        }

        holder.rvItem.setTag(goodsBean);
        holder.rvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsBean goodsBean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && goodsBean != null) {
                    onItemClickInterf.onActionListener(goodsBean, 1);
                    UMengEvent.onEventRole(context,"W11");
                }
            }
        });
        // Header-dependent parity again, applied to vLine.
        if (headerView == null) {
            if (position % 2 == 0) {
                holder.vLine.setVisibility(View.VISIBLE);
            } else {
                holder.vLine.setVisibility(View.GONE);
            }
        } else {
            if (position % 2 != 0) {
                holder.vLine.setVisibility(View.VISIBLE);
            } else {
                holder.vLine.setVisibility(View.GONE);
            }
        }

        moreSelect(holder, realPosition, position);
    }

    /*****************唯品会*************************/
    private BaseGoodsViewHolder onCreateViewHolderGridWPH(ViewGroup parent, int viewType) {
        // Inflates item_wph_selected for the "wph" type; its binder reads its own set of fields.
        return new GoodsAdapterWPHHolder(LayoutInflater.from(context).inflate(R.layout.item_wph_selected, parent, false));
    }

    /****************
     * wph 商品布局数据
     ***************/
    private void onBindWPHItem(GoodsAdapterWPHHolder holder, int realPosition, int position) {
        // Reads a separate set of GoodsBean fields: imageUrl, title, marketPrice, vipPrice and
        // commissionValue. It has no parting line, which fits "wph" using linear preparation.
        final GoodsBean bean = goods_list.get(realPosition);

        if (!StringUtil.isEmpty(bean.getImageUrl())) {
            ViewUtil.setImage(context, bean.getImageUrl(), holder.iv_wph_goods_pic);
        }

        if (!StringUtil.isEmpty(bean.getTitle())) {
            holder.tv_wph_goods_name.setText(bean.getTitle());
        }

        // Each optional field pairs a caption view with a value view and hides both when the value
        // is empty, so recycled rows never show stale captions.
        if (!StringUtil.isEmpty(bean.getMarketPrice())){
            //市场价
            holder.tv_wph_market_price_str.setVisibility(View.VISIBLE);
            holder.tv_wph_market_price.setVisibility(View.VISIBLE);
            holder.tv_wph_market_price.setText("￥" + bean.getMarketPrice());
        }else {
            holder.tv_wph_market_price_str.setVisibility(View.GONE);
            holder.tv_wph_market_price.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(bean.getVipPrice())){
            //vip价
            holder.tv_wph_endprice.setVisibility(View.VISIBLE);
            holder.tv_wph_endprice.setText("唯品会 : ￥" + bean.getVipPrice());
        }else {
            holder.tv_wph_endprice.setVisibility(View.GONE);
        }

        //佣金
        if (!StringUtil.isEmpty(bean.getCommissionValue())) {
            // The commission view appears only when commissionValue is non-empty. Role users see
            // the amount and others see a share prompt. The click listener below is set either way
            // and always sends action 2.
            holder.tv_wph_commission.setVisibility(View.VISIBLE);
            if (checkUserRose()){
                holder.tv_wph_commission.setText("分享赚 :￥" + bean.getCommissionValue());
            }else {
                holder.tv_wph_commission.setText("去分享");
            }

        }else {
            holder.tv_wph_commission.setVisibility(View.GONE);
        }

        //销量
        if (!StringUtil.isEmpty(bean.getSales())) {
            holder.tv_wph_sales_str.setVisibility(View.VISIBLE);
            holder.tv_wph_sales.setVisibility(View.VISIBLE);
            holder.tv_wph_sales.setText(bean.getSales());
        } else {
            holder.tv_wph_sales_str.setVisibility(View.GONE);
            holder.tv_wph_sales.setVisibility(View.GONE);
        }

        /**点击事件**/
        //分享赚
        holder.tv_wph_commission.setTag(bean);
        holder.tv_wph_commission.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GoodsBean goodsBeanClick = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && goodsBeanClick != null) {
                    onItemClickInterf.onActionListener(goodsBeanClick, 2);
                    UMengEvent.onEventRole(context,"V2");
                }
            }
        });

        // The whole itemView is the tap target for the item, sending action 1.
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsBean GoodsClick = (GoodsBean) v.getTag();
                if (onItemClickInterf != null && GoodsClick != null) {
                    onItemClickInterf.onActionListener(GoodsClick, 1);
                    UMengEvent.onEventRole(context,"W11");
                }
            }
        });

    }

    /*****************唯品会结束*************************/

    /******************抢购**********************/
    private BaseGoodsViewHolder onCreateViewHolderGridOne2(ViewGroup parent, int viewType) {
        return  new GoodsAdapterSecondsKillHolder(LayoutInflater.from(context).inflate(R.layout.item_secondskill, parent, false));
    }

    private void onBindSecondsKillData(GoodsAdapterSecondsKillHolder holder, int realPosition, int position) {
        final GoodsBean listBean = goods_list.get(realPosition);
        // Seconds-kill rows use lkItemSecond as the content view, so placeholders hide the whole
        // cell.
        setNetWorkLine_grid(listBean, holder.lkItemSecond, holder.llGridPartingline);
        if (listBean.getSmallPic() != null) {
            ViewUtil.setImage(context, listBean.getSmallPic(), holder.lkSecondImage);
        }

        ViewGroup.LayoutParams params = holder.lkSecondImage.getLayoutParams();
        // The image is forced square at half the default display width; a 1080-pixel-wide display
        // gives 540 by 540. The cast needs the adapter's context to be an Activity.
        params.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 2;
        params.height = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 2;
        holder.lkSecondImage.setLayoutParams(params);
        if (listBean.getGoodsName() != null) {
            holder.lkSecondName.setText(listBean.getGoodsName());
        }
        if (listBean.getEndPrice() != null) {
            holder.lkOriginalPrice.setText("¥ " + listBean.getEndPrice());
        }
        if (listBean.getCouponMoney() != null) {
            holder.lkSecondCouponPrice.setText("¥ " + listBean.getCouponMoney());//优惠券价格
        }

        // getEndDays() of -1 leaves the label untouched, 0 shows the ends-today text, and any
        // other value n shows n followed by the days text, such as "3天内结束" for 3.
        if (listBean.getEndDays() != -1) {
            if (listBean.getEndDays() == 0) {
                holder.lkSecondDay.setText("今天内结束");
            } else {
                holder.lkSecondDay.setText(listBean.getEndDays() + "天内结束");
            }
        }
        if (listBean.getSales() != null) {
            holder.lkSecondCount.setText(listBean.getSales());
        }

        // The final listBean is captured directly, so the listener replaced on each bind opens the
        // bean of that bind with action 1.
        holder.lkItemSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickInterf != null) {
                    onItemClickInterf.onActionListener(listBean, 1);
                    UMengEvent.onEventRole(context,"W11");
                }
            }
        });
        moreSelect(holder, realPosition, position);
    }

    /****************官方推荐**************************/
    private BaseGoodsViewHolder onCreateViewHolderListOne2(ViewGroup parent, int viewType) {
        return  new GoodsAdapterOfficialRecommHolder(LayoutInflater.from(context).inflate(R.layout.item_official, parent, false));
    }

    private void onBindOfficialRecommData(GoodsAdapterOfficialRecommHolder holder, int realPosition, int position) {
        final GoodsBean listBean = goods_list.get(realPosition);
        // Official-recommend rows use lkItemOfficial as the content view for placeholder hiding.
        setNetWorkLine_grid(listBean, holder.lkItemOfficial, holder.llGridPartingline);
        if (listBean.getSmallPic() != null) {
            ViewUtil.setImage(context, listBean.getSmallPic(), holder.lkOfficialImage);
        }

        // Same half-display-width square sizing as the seconds-kill binder, with the same Activity
        // requirement.
        ViewGroup.LayoutParams params = holder.lkOfficialImage.getLayoutParams();
        params.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 2;
        params.height = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 2;
        holder.lkOfficialImage.setLayoutParams(params);
        if (listBean.getGoodsName() != null) {
            holder.lkOfficialName.setText(listBean.getGoodsName());
        }
        if (listBean.getEndPrice() != null) {
            holder.lkOfficialPrice.setText("¥ " + listBean.getEndPrice());
        }
        if (listBean.getCouponMoney() != null) {
            holder.lkOfficialCouponPrice.setText("¥ " + listBean.getCouponMoney());//优惠券价格
        }
        if (listBean.getSales() != null) {
            holder.lkOfficialCount.setText(listBean.getSales());
        }


        holder.lkItemOfficial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickInterf != null) {
                    onItemClickInterf.onActionListener(listBean, 1);
                    UMengEvent.onEventRole(context,"W11");
                }
            }
        });
        moreSelect(holder, realPosition, position);
    }

    /**
     * Used by every grid binder. It hides placeholder content and places a two-part parting line
     * across one pair of cells: the left part goes to the first bound bean with an itemUrl, the
     * right part to the next bean bound after that. Trace for [A, B, C, P, D(url), P]: A, B, C and
     * P bind with no line, D claims the left image, and the trailing P, bound next, claims the
     * right image.
     */
    private void setNetWorkLine_grid(GoodsBean netWorkLine, ViewGroup content_item, LinearLayout partingLine) {
        // INVISIBLE rather than GONE keeps the placeholder's cell size, so the grid row stays
        // aligned while showing nothing.
        if (netWorkLine.ifGoods) {
            content_item.setVisibility(View.VISIBLE);
        } else {
            content_item.setVisibility(View.INVISIBLE);//占位显示不出来
        }
        /**网络分屏右侧划线的处理**/
        if (netWorkLine.ifVisibleNetWorkLine_graderight) {
            //满网，到右的位置
            partingLine.setVisibility(View.VISIBLE);
            // A bean that already holds the right claim redraws the right image on every rebind.
            partingLine.setBackgroundResource(R.mipmap.partingline_wholenetwork_right);
        } else {
            // The right claim goes to whichever bean is bound first after the left claim exists,
            // whether or not it has an itemUrl.
            if (ifVisibleNetWorkLine_gradeleft && !ifVisibleNetWorkLine_graderight) {
                //左侧已经显示满网，当前商品显示右侧满网
                ifVisibleNetWorkLine_graderight = true;
                netWorkLine.ifVisibleNetWorkLine_graderight = true;
                goodsNetWorkLine_graderight = netWorkLine;
                partingLine.setVisibility(View.VISIBLE);
                partingLine.setBackgroundResource(R.mipmap.partingline_wholenetwork_right);
            } else {
                partingLine.setVisibility(View.GONE);
            }
        }

        /**网络分屏左侧划线的处理**/
        if (netWorkLine.ifVisibleNetWorkLine_gradeleft) {
            //满网，到左的位置
            partingLine.setVisibility(View.VISIBLE);
            // The left check runs after the right one, so a bean holding the left claim ends up
            // with the left image whatever the right block set.
            partingLine.setBackgroundResource(R.mipmap.partingline_wholenetwork_left);
        } else {
            if (!ifVisibleNetWorkLine_gradeleft) {
                //没有显示满网，查找优惠券，优惠券商品显示满网
                if (netWorkLine.itemUrl != null && !"".equals(netWorkLine.itemUrl)) {
                    // Claiming stores the bean so refreshLisGrid can clear its flag. Only a
                    // non-null, non-empty itemUrl qualifies, so placeholders never claim the left
                    // part.
                    ifVisibleNetWorkLine_gradeleft = true;
                    netWorkLine.ifVisibleNetWorkLine_gradeleft = true;
                    goodsNetWorkLine_gradeleft = netWorkLine;
                    partingLine.setVisibility(View.VISIBLE);
                    partingLine.setBackgroundResource(R.mipmap.partingline_wholenetwork_left);
                } else {
                    //当前商品不显示右侧满网时隐藏分割线
                    if (!netWorkLine.ifVisibleNetWorkLine_graderight) {
                        // The hide is skipped for the bean holding the right claim, so the right
                        // image set above survives this block.
                        partingLine.setVisibility(View.GONE);
                    }
                }
            } else {
                //当前商品不显示右侧满网时隐藏分割线
                if (!netWorkLine.ifVisibleNetWorkLine_graderight) {
                    // Reached when some other bean holds the left claim; the same exception for
                    // the right-claim bean keeps its line visible.
                    partingLine.setVisibility(View.GONE);
                }
            }
        }
    }

}
