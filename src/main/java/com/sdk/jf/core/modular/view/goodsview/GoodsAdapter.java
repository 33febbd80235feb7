/*
 * Binds a list of GoodsBean items to list rows in one of many layouts, chosen once by the
 * list-type string given to the constructor. onCreateViewHolder and onBindViewHolder switch on the
 * same mListType, so each bind method can cast the holder its matching create case built. When the
 * inherited headerView is set, view type 1 is the header row and is skipped during binding. Each
 * bind method fills text, icons and price visibility from the bean, stores the bean as a view tag,
 * and routes clicks to onItemClickInterf with an integer action code and an analytics event. The
 * user role captured at construction decides between share/commission and coupon/order controls,
 * and a multi-select mode, drawn by moreSelect and tracked in selectGoods, reports changes to an
 * optional listener that can cap the count.
 */
package com.sdk.jf.core.modular.view.goodsview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.myhome.yuan.lk_resources.MyUrl;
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
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterJDongHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterListFiveHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterListFourHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterListOneHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterListThreeHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterListTwoHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterOfficialRecommHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterSecondsKillHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterShorVideoHolder;
import com.sdk.jf.core.modular.view.goodsview.viewholder.GoodsAdapterWPHHolder;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.system.DensityUtil;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.util.ArrayList;

/**
 * Row layout is fixed by mListType for the adapter's lifetime; no setter for it appears in this
 * class, which keeps the create and bind switches paired for every row they produce.
 */
public class GoodsAdapter extends BaseGoodsAdapter<GoodsBean> {

    /**
     * Used for inflation, string and drawable lookups and analytics. bindSecondsKillData and
     * bindOfficialRecommData cast it to Activity, so list types "2" and "3" need an Activity here
     * or binding throws ClassCastException.
     */
    private Context context;
    private UserUtil userUtil;
    /**
     * Snapshot of the user read once in the constructor. checkUserRose reads this copy on every
     * bind and click, so a role change after construction only shows up in a newly built adapter.
     */
    private LoginBean.UserBean userBean;

    /**
     * Picks both the holder class in onCreateViewHolder and the bind method in onBindViewHolder;
     * for example "3-1-0-4" yields GoodsAdapterGridTwoHolder bound by bindGridTwoItemData. The
     * empty default, or any value outside the cases, builds a list-one row that the bind switch
     * leaves untouched.
     */
    private String mListType = "";
    /**
     * Only the STOR_VIDEO value changes behaviour: it turns on the video play icon in list-five
     * and grid-two rows. The three-argument constructor sets it; the two-argument one leaves it
     * empty.
     */
    private String mShowType = "";
    /**
     * Pixel edge length for the platform drawable placed beside titles in grid one and list two,
     * converted once from 14dp so each bind reuses it instead of converting again.
     */
    private int sourceIconSize;

    /**
     * Compared against mShowType by value; callers pass this constant as showType to enable the
     * play icons.
     */
    public static final String STOR_VIDEO = "short_video";
    /**
     * Beans picked while select mode is open. upSelectData appends to it, unSelectData removes
     * every entry sharing a goods id, and clearSelect empties it; the selected flag on each bean
     * is kept in step by those same methods.
     */
    private ArrayList<GoodsBean> selectGoods;

    /**
     * Leaves mShowType empty, so no row built by this adapter shows a video play icon; the rest of
     * the setup matches the three-argument constructor.
     */
    public GoodsAdapter(Context context, String listType) {
        this.context = context;
        this.mListType = listType;
        // The UserUtil is kept as a field, but in this class it is only read once, here, to fill
        // userBean.
        userUtil = new UserUtil(context);
        userBean = userUtil.getUser();
        sourceIconSize = DensityUtil.dip2px(context, 14f);
        selectGoods = new ArrayList<>();
    }

    /**
     * Same setup as the two-argument constructor plus a show type; pass STOR_VIDEO to show play
     * icons in list-five and grid-two rows.
     */
    public GoodsAdapter(Context context, String listType, String showType) {
        this.context = context;
        this.mListType = listType;
        this.mShowType = showType;
        userUtil = new UserUtil(context);
        userBean = userUtil.getUser();
        sourceIconSize = DensityUtil.dip2px(context, 14f);
        selectGoods = new ArrayList<>();
    }

    /**
     * True only when a user exists and its role string is non-empty and not "0"; a null user, role
     * "" and role "0" all give false. Every binder uses the result to choose between the
     * share/commission controls and the coupon/order controls.
     */
    private boolean checkUserRose() {
        return userBean != null && !StringUtil.isEmpty(userBean.getRole()) && !userBean.getRole().equals("0");
    }

    /**
     * The header check comes first: view type 1 with a header set wraps headerView itself. Every
     * other view type falls through to the list-type switch, which ignores viewType, so all data
     * rows of one adapter share a single layout.
     */
    @Override
    public BaseGoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {


        if (viewType == 1 && headerView != null)
            return new GoodsAdapterHeadHolder(headerView);


        LogUtil.i("jdong: " + mListType);
        // Each case must pair with the case of the same string in onBindViewHolder, because the
        // bind side casts to the holder class created here; a mismatch throws ClassCastException
        // the first time that row is bound.
        switch (mListType) {
            case "3-1-0-1":
                return new GoodsAdapterListOneHolder(LayoutInflater.from(context).inflate(R.layout.home_item_list, viewGroup, false));
            case "3-1-0-3":
                return new GoodsAdapterListTwoHolder(LayoutInflater.from(context).inflate(R.layout.home_item_list2, viewGroup, false));
            case "3-1-0-7":
                return new GoodsAdapterListThreeHolder(LayoutInflater.from(context).inflate(R.layout.home_item_list3, viewGroup, false));
            case "3-1-0-6":
                return new GoodsAdapterListFourHolder(LayoutInflater.from(context).inflate(R.layout.home_item_list4, viewGroup, false));
            case "linear_list5_style":
                return new GoodsAdapterListFiveHolder(LayoutInflater.from(context).inflate(R.layout.home_item_list5, viewGroup, false));


            case "3-1-0-2":
                return new GoodsAdapterGridOneHolder(LayoutInflater.from(context).inflate(R.layout.home_item_grid, viewGroup, false));
            case "3-1-0-4":
                return new GoodsAdapterGridTwoHolder(LayoutInflater.from(context).inflate(R.layout.home_item_grid2, viewGroup, false));
            case "3-1-0-5":
                return new GoodsAdapterGridThreeHolder(LayoutInflater.from(context).inflate(R.layout.home_item_grid3, viewGroup, false));
            case "3-1-0-8":
                return new GoodsAdapterGridFourHolder(LayoutInflater.from(context).inflate(R.layout.home_item_grid4, viewGroup, false));

            case "2":
                return new GoodsAdapterSecondsKillHolder(LayoutInflater.from(context).inflate(R.layout.item_secondskill, viewGroup, false));
            case "3":
                return new GoodsAdapterOfficialRecommHolder(LayoutInflater.from(context).inflate(R.layout.item_official, viewGroup, false));
            case "4":
                return new GoodsAdapterShorVideoHolder(LayoutInflater.from(context).inflate(R.layout.item_video_goods, viewGroup, false));

            // "jdong" and "wph" both build GoodsAdapterWPHHolder from the same layout; only the
            // bind method differs, bindJDItemData versus bindWPHItemData, which read different
            // bean fields.
            case "jdong":
                return new GoodsAdapterWPHHolder(LayoutInflater.from(context).inflate(R.layout.item_wph_selected, viewGroup, false));


            case "wph":
                return new GoodsAdapterWPHHolder(LayoutInflater.from(context).inflate(R.layout.item_wph_selected, viewGroup, false));
            // Unknown types still get a valid holder so the list does not crash at creation, but
            // onBindViewHolder's default branch binds nothing to it.
            default:
                return new GoodsAdapterListOneHolder(LayoutInflater.from(context).inflate(R.layout.home_item_list, viewGroup, false));
        }

    }

    /**
     * Dispatches a data row to the binder for mListType after skipping the header row. The casts
     * below depend on onCreateViewHolder having built the matching holder for the same list type.
     */
    @Override
    public void onBindViewHolder(BaseGoodsViewHolder baseGoodsViewHolder, int position) {

        // 每次进入到这个部分，需要判断是不是第一个Holder是不是个HeaderView,如果是需要将Position减一
        // 主要是为了取对应的GoodsBean
        int icpPosition = position;


        // A header row is headerView itself and has no bean, so returning here also keeps the
        // goods_list lookup from running with a position that belongs to the header.
        if (getItemViewType(position) == 1 && headerView != null)
            return;

        // From here on, position indexes goods_list; icpPosition keeps the on-screen position for
        // the parity tests.
        position = getRealPosition(baseGoodsViewHolder, position);

        switch (mListType) {
            case "3-1-0-1":
                bindListOneItemData((GoodsAdapterListOneHolder) baseGoodsViewHolder, position, icpPosition);
                break;
            case "3-1-0-3":
                bindListTwoItemData((GoodsAdapterListTwoHolder) baseGoodsViewHolder, position, icpPosition);
                break;
            case "3-1-0-7":
                bindListThreeItemData((GoodsAdapterListThreeHolder) baseGoodsViewHolder, position, icpPosition);
                break;
            case "3-1-0-6":
                bindListFourItemData((GoodsAdapterListFourHolder) baseGoodsViewHolder, position, icpPosition);
                break;
            case "linear_list5_style":
                bindListFiveItemData((GoodsAdapterListFiveHolder) baseGoodsViewHolder, position, icpPosition);
                break;


            case "3-1-0-2":
                bindGridOneItemData((GoodsAdapterGridOneHolder) baseGoodsViewHolder, position, icpPosition);
                break;
            case "3-1-0-4":
                bindGridTwoItemData((GoodsAdapterGridTwoHolder) baseGoodsViewHolder, position, icpPosition);
                break;
            case "3-1-0-5":
                bindGridThreeItemData((GoodsAdapterGridThreeHolder) baseGoodsViewHolder, position, icpPosition);
                break;
            case "3-1-0-8":
                bindGridFourItemData((GoodsAdapterGridFourHolder) baseGoodsViewHolder, position, icpPosition);
                break;

            case "2":
                bindSecondsKillData((GoodsAdapterSecondsKillHolder) baseGoodsViewHolder, position, icpPosition);
                break;
            case "3":
                bindOfficialRecommData((GoodsAdapterOfficialRecommHolder) baseGoodsViewHolder, position, icpPosition);
                break;
            case "4":
                bindShorVideoData((GoodsAdapterShorVideoHolder) baseGoodsViewHolder, position, icpPosition);
                break;
            case "jdong":
                bindJDItemData((GoodsAdapterWPHHolder) baseGoodsViewHolder, position, icpPosition);
                break;

            case "wph":
                bindWPHItemData((GoodsAdapterWPHHolder) baseGoodsViewHolder, position, icpPosition);
                break;

            // Rows of an unrecognised list type keep whatever the inflated list-one layout shows,
            // since no bean is read for them.
            default:
                break;
        }
    }

    /**
     * List-three row: image, title, platform icon, monthly sales, prices, then either the share
     * control or a coupon/buy-now control, then the select overlay. Views are reset before
     * conditional branches because holders are reused for different beans.
     */
    private void bindListThreeItemData(GoodsAdapterListThreeHolder holder, int position, int icpPosition) {
        final GoodsBean listBean = goods_list.get(position);
        if (listBean.getSmallPic() != null) {
            ViewUtil.setImage(context, listBean.getSmallPic(), holder.iv_goods_image);
        }
        if (listBean.getGoodsName() != null) {
            holder.tv_goods_title.setText(listBean.getGoodsName());
        }

        // Any non-empty platform shows an icon: a value equal to the string_discount_tmall
        // resource picks icon_tmall, "2" picks icon_pdd, and every other value falls back to
        // icon_taobao. An empty platform hides the icon.
        if (!StringUtil.isEmpty(listBean.getPlatform())) {

            holder.iv_goods_source_icon.setVisibility(View.VISIBLE);
            if (listBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_tmall);
            } else if (listBean.getPlatform().equals("2")) {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_pdd);
            } else {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_taobao);
            }
        } else {
            holder.iv_goods_source_icon.setVisibility(View.GONE);
        }

        if (listBean.getSales() != null) {
            // Sales text wraps the raw value, e.g. sales "120" shows "月销 120笔".
            holder.tv_goods_sales_volume.setText("月销 " + listBean.getSales() + "笔");
        }


        // All three price views are hidden first so a reused row never shows the previous bean's
        // prices; the branches below re-show only what this bean provides.
        holder.tv_goods_consume_price.setVisibility(View.GONE);
        holder.tv_goods_consume_str.setVisibility(View.GONE);
        holder.tv_goods_original_price.setVisibility(View.GONE);

        // An end price becomes the main figure with the original price struck through beside it;
        // e.g. end price "19.9" and price "29.9" show 19.9 and a struck "¥29.9".
        if (!StringUtil.isEmpty(listBean.getEndPrice())) {
            holder.tv_goods_consume_str.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setText(listBean.getEndPrice());
            if (listBean.getPrice() != null) {
                holder.tv_goods_original_price.setVisibility(View.VISIBLE);
                // setFlags replaces the paint's whole flag set, so only strike-through and
                // anti-alias remain on this view afterwards.
                holder.tv_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.tv_goods_original_price.setText("¥" + listBean.getPrice());
            }
        } else {
            // In this branch tv_goods_consume_price is made visible again only when there is a
            // plain price to show.
            holder.tv_goods_consume_str.setVisibility(View.VISIBLE);
            if (listBean.getPrice() != null) {
                holder.tv_goods_consume_price.setVisibility(View.VISIBLE);
                holder.tv_goods_consume_price.setText(listBean.getPrice());
            }

        }

        // Role users get the standalone share control and see the coupon amount inline; other
        // users get a coupon or buy-now control instead. Each branch hides the other branch's
        // views so a reused row never mixes them.
        if (checkUserRose()) {
            //分享单独点
            holder.lin_goods_coupon_price_view.setVisibility(View.GONE);

            holder.lin_goods_share_price_click.setVisibility(View.VISIBLE);

            // A coupon counts only when the amount is non-empty and not exactly the string "0";
            // the test is string equality, so "0.00" would still be treated as a coupon.
            if (!StringUtil.isEmpty(listBean.getCouponMoney()) && !listBean.getCouponMoney().equals("0")) {
                holder.tv_goods_coupon_price_str.setVisibility(View.VISIBLE);
                holder.tv_goods_coupon_price.setVisibility(View.VISIBLE);
                holder.tv_goods_coupon_price.setText("¥" + listBean.getCouponMoney());
            } else {
                holder.tv_goods_coupon_price_str.setVisibility(View.GONE);
                holder.tv_goods_coupon_price.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty(listBean.getCommission())) {
                holder.tv_goods_share_price.setText("赚 ¥" + listBean.getCommission());
            }

            // The bean goes into the view tag and the listener reads it back at click time, so the
            // action always applies to the bean bound last to this row.
            holder.lin_goods_share_price_click.setTag(listBean);
            holder.lin_goods_share_price_click.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    GoodsBean bean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && bean != null) {
                        // Action code 2 with the "V2" event; the same pairing is used by the share
                        // controls of every binder except bindJDongItemData, which sends no event.
                        onItemClickInterf.onActionListener(bean, 2);
                        UMengEvent.onEventRole(context, "V2");
                    }
                }
            });
        } else {
            holder.lin_goods_share_price_click.setVisibility(View.GONE);
            holder.tv_goods_coupon_price_str.setVisibility(View.GONE);
            holder.tv_goods_coupon_price.setVisibility(View.GONE);
            // The buy-now button starts hidden and is re-shown only when there is no coupon, so
            // exactly one of the coupon view and the buy-now button is visible for a non-role
            // user.
            holder.tv_immediately_order_click.setVisibility(View.GONE);

            holder.lin_goods_coupon_price_view.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(listBean.getCouponMoney()) && !listBean.getCouponMoney().equals("0")) {
                holder.tv_goods_coupon_price2.setText("¥" + listBean.getCouponMoney());
                holder.lin_goods_coupon_price_view.setTag(listBean);
                holder.lin_goods_coupon_price_view.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        GoodsBean bean = (GoodsBean) view.getTag();
                        if (onItemClickInterf != null && bean != null) {
                            // Action code 0 with the "V1" event; the buy-now button below sends
                            // the same code and event, so both order paths reach the listener
                            // alike.
                            onItemClickInterf.onActionListener(bean, 0);
                            UMengEvent.onEventRole(context, "V1");
                        }
                    }
                });


            } else {
                holder.lin_goods_coupon_price_view.setVisibility(View.GONE);
                holder.tv_immediately_order_click.setVisibility(View.VISIBLE);
                holder.tv_immediately_order_click.setTag(listBean);
                holder.tv_immediately_order_click.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        GoodsBean bean = (GoodsBean) view.getTag();
                        if (onItemClickInterf != null && bean != null) {
                            onItemClickInterf.onActionListener(bean, 0);
                            UMengEvent.onEventRole(context, "V1");
                        }
                    }
                });
            }

        }






        // A tap anywhere else on the row sends action code 1 with the "W11" event, the pairing
        // most binders use for the whole-row click.
        holder.lin_item.setTag(listBean);
        holder.lin_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GoodsBean bean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && bean != null) {
                    onItemClickInterf.onActionListener(bean, 1);
                    UMengEvent.onEventRole(context, "W11");
                }
            }
        });




        // Runs last so the image group's own click handling is set after the row's: it opens the
        // item outside select mode and toggles selection inside it.
        moreSelect(holder.rl_goods_image_group, holder.iv_goodsImg_bg, holder.iv_goodsImg_select, listBean);




    }

    /**
     * Same flow as bindListThreeItemData with different text: sales as "销量：n", the original price
     * prefixed with "原价¥", and coupon amounts written without a currency sign inside
     * lin_goods_coupon_price instead of separate label views.
     */
    private void bindListFourItemData(GoodsAdapterListFourHolder holder, int position, int icpPosition) {
        final GoodsBean listBean = goods_list.get(position);
        if (listBean.getSmallPic() != null) {
            ViewUtil.setImage(context, listBean.getSmallPic(), holder.iv_goods_image);
        }
        if (listBean.getGoodsName() != null) {
            holder.tv_goods_title.setText(listBean.getGoodsName());
        }

        // Platform mapping matches list three: the tmall resource, then "2", then icon_taobao for
        // any other non-empty value.
        if (!StringUtil.isEmpty(listBean.getPlatform())) {

            holder.iv_goods_source_icon.setVisibility(View.VISIBLE);
            if (listBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_tmall);
            } else if (listBean.getPlatform().equals("2")) {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_pdd);
            } else {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_taobao);
            }
        } else {
            holder.iv_goods_source_icon.setVisibility(View.GONE);
        }

        if (listBean.getSales() != null) {
            holder.tv_goods_sales_volume.setText("销量：" + listBean.getSales());
        }

        // Reset before the branches for the same reason as in list three: a reused row must not
        // keep a price that this bean lacks.
        holder.tv_goods_consume_price.setVisibility(View.GONE);
        holder.tv_goods_consume_str.setVisibility(View.GONE);
        holder.tv_goods_original_price.setVisibility(View.GONE);

        if (!StringUtil.isEmpty(listBean.getEndPrice())) {
            holder.tv_goods_consume_str.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setText(listBean.getEndPrice());
            if (listBean.getPrice() != null) {
                holder.tv_goods_original_price.setVisibility(View.VISIBLE);
                holder.tv_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.tv_goods_original_price.setText("原价¥" + listBean.getPrice());
            }
        } else {
            holder.tv_goods_consume_str.setVisibility(View.VISIBLE);
            if (listBean.getPrice() != null) {
                holder.tv_goods_consume_price.setVisibility(View.VISIBLE);
                holder.tv_goods_consume_price.setText(listBean.getPrice());
            }

        }

        if (checkUserRose()) {
            //分享单独点
            holder.lin_goods_coupon_price_view.setVisibility(View.GONE);

            holder.lin_goods_share_price_click.setVisibility(View.VISIBLE);

            // Role users see the coupon block only when the amount is non-empty and not "0"; e.g.
            // coupon "5" shows "5", coupon "0" hides the block.
            if (!StringUtil.isEmpty(listBean.getCouponMoney()) && !listBean.getCouponMoney().equals("0")) {
                holder.lin_goods_coupon_price.setVisibility(View.VISIBLE);
                holder.tv_goods_coupon_price.setText(listBean.getCouponMoney());
            } else {
                holder.lin_goods_coupon_price.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty(listBean.getCommission())) {
                holder.tv_goods_share_price.setText("赚 ¥ " + listBean.getCommission());
            }

            holder.lin_goods_share_price_click.setTag(listBean);
            holder.lin_goods_share_price_click.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    GoodsBean bean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && bean != null) {
                        onItemClickInterf.onActionListener(bean, 2);
                        UMengEvent.onEventRole(context, "V2");
                    }
                }
            });
        } else {
            holder.lin_goods_share_price_click.setVisibility(View.GONE);
            holder.lin_goods_coupon_price.setVisibility(View.GONE);
            holder.tv_immediately_order_click.setVisibility(View.GONE);

            // Coupon view and buy-now button are mutually exclusive here too: the coupon view is
            // made visible and then hidden again when no coupon exists.
            holder.lin_goods_coupon_price_view.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(listBean.getCouponMoney()) && !listBean.getCouponMoney().equals("0")) {
                holder.tv_goods_coupon_price2.setText(listBean.getCouponMoney());
                holder.lin_goods_coupon_price_view.setTag(listBean);
                holder.lin_goods_coupon_price_view.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        GoodsBean bean = (GoodsBean) view.getTag();
                        if (onItemClickInterf != null && bean != null) {
                            onItemClickInterf.onActionListener(bean, 0);
                            UMengEvent.onEventRole(context, "V1");
                        }
                    }
                });


            } else {
                holder.lin_goods_coupon_price_view.setVisibility(View.GONE);
                holder.tv_immediately_order_click.setVisibility(View.VISIBLE);
                holder.tv_immediately_order_click.setTag(listBean);
                holder.tv_immediately_order_click.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        GoodsBean bean = (GoodsBean) view.getTag();
                        if (onItemClickInterf != null && bean != null) {
                            onItemClickInterf.onActionListener(bean, 0);
                            UMengEvent.onEventRole(context, "V1");
                        }
                    }
                });
            }

        }


        holder.lin_item.setTag(listBean);
        holder.lin_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GoodsBean bean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && bean != null) {
                    onItemClickInterf.onActionListener(bean, 1);
                    UMengEvent.onEventRole(context, "W11");
                }
            }
        });

        // Select overlay is applied after the row listener, as in the other list binders.
        moreSelect(holder.rl_goods_image_group, holder.iv_goodsImg_bg, holder.iv_goodsImg_select, listBean);



    }

    /**
     * List-five row. Unlike lists three and four, the coupon control is shown to every user and
     * the share control is always visible; the role only changes the share label. The image loads
     * through showImageNoScaleType rather than setImage.
     */
    private void bindListFiveItemData(GoodsAdapterListFiveHolder holder, int position, int icpPosition) {
        final GoodsBean listBean = goods_list.get(position);
        if (listBean.getSmallPic() != null) {
            ViewUtil.showImageNoScaleType(context, listBean.getSmallPic(), holder.iv_goods_image);
        }
        if (listBean.getGoodsName() != null) {
            holder.tv_goods_title.setText(listBean.getGoodsName());
        }

        //平台来源
        if (!StringUtil.isEmpty(listBean.getPlatform())) {
            if (listBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {
                holder.iv_goods_source_icon.setVisibility(View.VISIBLE);

                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_tmall);
            } else if (listBean.getPlatform().equals(context.getString(R.string.taobao_name))) {
                holder.iv_goods_source_icon.setVisibility(View.VISIBLE);

                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_taobao);
            } else if (listBean.getPlatform().equals("2")) {
                holder.iv_goods_source_icon.setVisibility(View.VISIBLE);
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_pdd);
            } else {
                holder.iv_goods_source_icon.setVisibility(View.GONE);
            }
        } else {
            holder.iv_goods_source_icon.setVisibility(View.GONE);
        }

        if (listBean.getSales() != null) {
            // Sales text, e.g. sales "88" shows "销量：88".
            holder.tv_goods_sales_volume.setText("销量：" + listBean.getSales());
        }
        // The struck original price appears only together with a coupon; e.g. price "50" and
        // coupon "10" show "原价¥50" and a coupon of 10, while coupon "0" hides both the coupon
        // control and the original price.
        if (!StringUtil.isEmpty(listBean.getCouponMoney()) && !listBean.getCouponMoney().equals("0")) {
            if (listBean.getPrice() != null) {
                holder.tv_goods_original_price.setVisibility(View.VISIBLE);
                holder.tv_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.tv_goods_original_price.setText("原价¥" + listBean.getPrice());
            } else {
                holder.tv_goods_original_price.setVisibility(View.GONE);
            }
            holder.lin_goods_coupon_price.setVisibility(View.VISIBLE);
            holder.tv_goods_coupon_price.setText(listBean.getCouponMoney());
            holder.lin_goods_coupon_price.setTag(listBean);
            // The coupon control sends action code 0 with "V1" for all users, since this binder
            // has no role split for it.
            holder.lin_goods_coupon_price.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    GoodsBean bean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && bean != null) {
                        onItemClickInterf.onActionListener(bean, 0);
                        UMengEvent.onEventRole(context, "V1");
                    }
                }
            });

        } else {
            holder.lin_goods_coupon_price.setVisibility(View.GONE);
            holder.tv_goods_original_price.setVisibility(View.GONE);
        }


        // End price wins over plain price for the main figure; with neither, label and value are
        // both hidden so an empty price line never shows.
        if (!StringUtil.isEmpty(listBean.getEndPrice())) {
            holder.tv_goods_consume_str.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setText(listBean.getEndPrice());

        } else {
            if (listBean.getPrice() != null) {
                holder.tv_goods_consume_price.setVisibility(View.VISIBLE);
                holder.tv_goods_consume_str.setVisibility(View.VISIBLE);
                holder.tv_goods_consume_price.setText(listBean.getPrice());
            } else {
                holder.tv_goods_consume_price.setVisibility(View.GONE);
                holder.tv_goods_consume_str.setVisibility(View.GONE);
            }
        }


        // Visible for every user; only the label below depends on the role, and the same listener
        // sends action code 2 either way.
        holder.lin_goods_share_price_click.setVisibility(View.VISIBLE);
        if (checkUserRose()) {
            if (!StringUtil.isEmpty(listBean.getCommission())) {
                holder.tv_goods_share_price.setText("赚 ¥ " + listBean.getCommission());
            }
        } else {
            // Non-role users see the fixed "去分享" label instead of a commission amount.
            holder.tv_goods_share_price.setText("去分享");
        }

        holder.lin_goods_share_price_click.setTag(listBean);
        holder.lin_goods_share_price_click.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GoodsBean bean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && bean != null) {
                    onItemClickInterf.onActionListener(bean, 2);
                    UMengEvent.onEventRole(context, "V2");
                }
            }
        });

        // Hidden first so a reused row outside the short-video show type never keeps a play icon.
        holder.iv_video_play.setVisibility(View.GONE);
        // The play icon appears only in the STOR_VIDEO show type. Its click is dropped while
        // select mode is open, so tapping it during selection sends no action code 3.
        if (!StringUtil.isEmpty(mShowType) && mShowType.equals(STOR_VIDEO)) {
            holder.iv_video_play.setVisibility(View.VISIBLE);
            holder.iv_video_play.setTag(listBean);
            holder.iv_video_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean bean = (GoodsBean) view.getTag();
                    if(!getOpenGoodsSelect()){
                        if (onItemClickInterf != null && bean != null) {
                            onItemClickInterf.onActionListener(bean, 3);
                        }
                    }

                }
            });
        }

        // Row tap sends action code 1 with "W11", independent of select mode; the image group's
        // own handler is set in moreSelect.
        holder.lin_item.setTag(listBean);
        holder.lin_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GoodsBean bean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && bean != null) {
                    onItemClickInterf.onActionListener(bean, 1);
                    UMengEvent.onEventRole(context, "W11");
                }
            }
        });

        moreSelect(holder.rl_goods_image_group, holder.iv_goodsImg_bg, holder.iv_goodsImg_select, listBean);


    }


    /**
     * Draws and wires the multi-select overlay for one row: status is the check icon, bg a cover
     * shown over selected items, rl the image group that takes taps. Any null argument returns
     * before anything is set, so a holder whose layout lacks one of these views gets no select
     * handling.
     */
    protected void moreSelect(RelativeLayout rl, ImageView bg, ImageView status, GoodsBean listBean) {
        if(rl == null || bg == null || status == null || listBean == null) return;
        bg.setVisibility(View.GONE);
        // In select mode the check icon always shows and the cover follows the bean's flag; the
        // VISIBLE set just before is overridden by either branch, so the end state is cover
        // visible only for a selected bean.
        if (getOpenGoodsSelect()) {
            status.setVisibility(View.VISIBLE);
            bg.setVisibility(View.VISIBLE);
            if(listBean.isSelect()){
                status.setImageResource(R.mipmap.lk_qr_select);
                bg.setVisibility(View.VISIBLE);
            }else{
                status.setImageResource(R.mipmap.lk_qr_unselect);
                bg.setVisibility(View.GONE);
            }
        }else{
            status.setVisibility(View.GONE);
            bg.setVisibility(View.GONE);
        }
        bg.setTag(listBean);
        // Toggles selection from the cover itself. The check icon is found through the cover's
        // parent, so the cover and iv_goodsImg_select must share a parent; the bean and
        // selectGoods are updated before the listener hears of it.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside select mode a tap on the cover is swallowed and nothing changes.
                if(!getOpenGoodsSelect()){
                    return;
                }
                GoodsBean bean = (GoodsBean) v.getTag();
                ViewGroup parent = (ViewGroup) v.getParent();
                ImageView select = parent.findViewById(R.id.iv_goodsImg_select);
                if(bean.isSelect()){
                    upSelectData(bean, false);
                    select.setImageResource(R.mipmap.lk_qr_unselect);
                    v.setVisibility(View.GONE);
                    if(onSelectGoodsListenner != null){
                        onSelectGoodsListenner.unselect(bean);
                    }
                }else{
                    upSelectData(bean, true);
                    select.setImageResource(R.mipmap.lk_qr_select);
                    v.setVisibility(View.VISIBLE);
                    if(onSelectGoodsListenner != null){
                        onSelectGoodsListenner.select(bean);
                    }
                }

            }
        });
        rl.setTag(listBean);
        // Outside select mode the image area acts like the row: action code 1 with "W11". Inside
        // select mode the tap toggles selection, and the check icon and cover are looked up as
        // descendants of rl itself.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsBean bean = (GoodsBean) v.getTag();
                if(!getOpenGoodsSelect()){
                    if (onItemClickInterf != null && bean != null) {
                        onItemClickInterf.onActionListener(bean, 1);
                        UMengEvent.onEventRole(context, "W11");
                    }
                    return;
                }
                ViewGroup parent = (ViewGroup) v;
                ImageView select = parent.findViewById(R.id.iv_goodsImg_select);
                ImageView bgCover = parent.findViewById(R.id.iv_goodsImg_bg);
                if(bean.isSelect()){//取消选中
                    upSelectData(bean, false);//数据均单个更新，不要使用notifyDataSetChanged更新列表项
                    select.setImageResource(R.mipmap.lk_qr_unselect);
                    bgCover.setVisibility(View.GONE);
                    if(onSelectGoodsListenner != null){
                        onSelectGoodsListenner.unselect(bean);
                    }
                }else{
                    // selectNumber is asked before adding: with 8 already chosen the tap proceeds
                    // to make 9, while with 9 it shows the toast and leaves the bean unselected.
                    // Without a listener no cap applies.
                    if(onSelectGoodsListenner != null && onSelectGoodsListenner.selectNumber() > 8){//判断是否超过最大选中数
                        new ToastView(context, "亲，一次最多分享9个商品哦！").show();
                        return;
                    }
                    upSelectData(bean, true);//数据均单个更新，不要使用notifyDataSetChanged更新列表项
                    select.setImageResource(R.mipmap.lk_qr_select);
                    bgCover.setVisibility(View.VISIBLE);
                    if(onSelectGoodsListenner != null){
                        onSelectGoodsListenner.select(bean);
                    }
                }
            }
        });
    }


    /**
     * 宫格一    竖着布局
     */
    private void bindGridOneItemData(GoodsAdapterGridOneHolder holder, final int position, final int litPosition) {
        // Grid one: the bean comes from the adjusted position, while litPosition, the raw adapter
        // position, drives the divider at the end.
        final GoodsBean listBean = goods_list.get(position);
        if (listBean.getSmallPic() != null) {
            ViewUtil.setImage(context, listBean.getSmallPic(), holder.ivGoodsImg);
        }
        // The platform mark is a compound drawable on the title rather than a separate view.
        // setBounds is needed because setCompoundDrawables uses the drawable's existing bounds;
        // clearing the drawables when there's no platform stops a reused title keeping an old
        // icon.
        if (!StringUtil.isEmpty(listBean.getPlatform())) {
            Drawable drawable = null;
            if (listBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {//天猫
                drawable = context.getResources().getDrawable(R.mipmap.icon_tmall);
            } else {//淘宝
                drawable = context.getResources().getDrawable(R.mipmap.icon_taobao);
            }
            drawable.setBounds(0, 0, sourceIconSize, sourceIconSize);
            holder.tvGoodsTitle.setCompoundDrawablePadding(DensityUtil.dip2px(context, 3));
            holder.tvGoodsTitle.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.tvGoodsTitle.setCompoundDrawables(null, null, null, null);
        }
        if (listBean.getGoodsName() != null) {
            holder.tvGoodsTitle.setText(listBean.getGoodsName());//大标题(商品名称)
        }
        if (listBean.getSales() != null) {
            // Sales text, e.g. sales "300" shows "月销量:300".
            holder.tvGoodsTmallVolu.setText("月销量:" + listBean.getSales());
        }
        if (listBean.getEndPrice() != null) {
            // End price with a unit suffix, e.g. "9.9" shows "9.9元".
            holder.tvGoodsTicketPrice.setText(listBean.getEndPrice() + "元");//券后价
        }

        // A single button, tvGoodsOrderPrice, carries both modes: role users get action code 2
        // with the commission as its text, others get action code 0 with the coupon amount.
        if (checkUserRose()) {

            holder.tvGoodsOrderPrice.setTag(listBean);
            holder.tvGoodsOrderPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean bean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && bean != null) {
                        onItemClickInterf.onActionListener(bean, 2);
                        UMengEvent.onEventRole(context, "V2");
                    }
                }
            });

            if (listBean.getCommission() != null) {
                // Commission text, e.g. commission "1.5" shows "分享赚   ¥1.5".
                holder.tvGoodsOrderPrice.setText("分享赚   ¥" + listBean.getCommission());//立即购买或佣金
            }
        } else {

            holder.tvGoodsOrderPrice.setTag(listBean);
            holder.tvGoodsOrderPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean bean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && bean != null) {
                        onItemClickInterf.onActionListener(bean, 0);
                        UMengEvent.onEventRole(context, "V1");
                    }
                }
            });

            if (listBean.getCouponMoney() != null) {
                // Coupon text, e.g. coupon "3" shows "优惠券   ¥3"; unlike most binders a "0" coupon
                // is still written here because only null is checked.
                holder.tvGoodsOrderPrice.setText("优惠券   ¥" + listBean.getCouponMoney());//立即购买或佣金
            }
        }

        // Row tap sends action code 1 with "W11".
        holder.rvItem.setTag(listBean);
        holder.rvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsBean bean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && bean != null) {
                    onItemClickInterf.onActionListener(bean, 1);
                    UMengEvent.onEventRole(context, "W11");
                }
            }
        });


        //做出单号与双号的区别，单数显示分割线，双数不显示
        if (headerView == null) {
            // With no header, data row 0 sits at adapter position 0 (even) and shows the line;
            // with a header it sits at position 1 (odd), so the test flips to keep the line on the
            // same data rows.
            if (litPosition % 2 == 0) {
                holder.vLine.setVisibility(View.VISIBLE);
            } else {
                holder.vLine.setVisibility(View.GONE);
            }
        } else {
            if (litPosition % 2 != 0) {
                holder.vLine.setVisibility(View.VISIBLE);
            } else {
                holder.vLine.setVisibility(View.GONE);
            }
        }
        // Select overlay applied last, after the divider, as in the other grid binders.
        moreSelect(holder.rl_goods_image_group, holder.iv_goodsImg_bg, holder.iv_goodsImg_select, listBean);



    }

    /**
     * 宫格二    双列布局
     */
    private void bindGridTwoItemData(GoodsAdapterGridTwoHolder holder, final int position, final int litPosition) {
        // Grid two: image, title with an optional source icon, coupon panel with struck original
        // price, role-only share status, sales, divider and optional video play icon.
        final GoodsBean listBean = goods_list.get(position);

        ViewUtil.setImage(context, listBean.getSmallPic(), holder.iv_goodsImg);

        // Source icon hidden first; it is re-shown below only when a name and a platform are both
        // present.
        holder.iv_goods_source_icon.setVisibility(View.GONE);

        // Five leading spaces are added to the title only when the source icon is shown, indenting
        // the text next to it; any non-tmall platform uses icon_taobao here.
        if (listBean.getGoodsName() != null) {
            //商品名称
            if (!StringUtil.isEmpty(listBean.getPlatform())) {
                holder.iv_goods_source_icon.setVisibility(View.VISIBLE);
                if (listBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {
                    holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_tmall);
                } else {
                    holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_taobao);
                }
                holder.tv_goods_title.setText("     " + listBean.getGoodsName());
            } else {
                holder.iv_goods_source_icon.setVisibility(View.GONE);
                holder.tv_goods_title.setText(listBean.getGoodsName());
            }

        }


        // INVISIBLE rather than GONE keeps the coupon panel's space in the layout whether or not
        // the bean has a coupon.
        holder.rv_goods_couponPrice.setVisibility(View.INVISIBLE);

        if (!StringUtil.isEmpty(listBean.getCouponMoney()) && !listBean.getCouponMoney().equals("0")) {
            holder.rv_goods_couponPrice.setVisibility(View.VISIBLE);
            //优惠券
            holder.tv_goods_orderPrice.setText(listBean.getCouponMoney() + "元");
            holder.rv_goods_couponPrice.setTag(listBean);

            // The role is checked at tap time: role users send action code 2 with "V2", others
            // action code 0 with "V1"; because userBean is a snapshot this matches the role seen
            // at bind time.
            holder.rv_goods_couponPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean bean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && bean != null) {
                        if (checkUserRose()) {
                            onItemClickInterf.onActionListener(bean, 2);
                            UMengEvent.onEventRole(context, "V2");
                        } else {
                            onItemClickInterf.onActionListener(bean, 0);
                            UMengEvent.onEventRole(context, "V1");
                        }
                    }
                }
            });

            if (listBean.getEndPrice() != null) {

                holder.tv_consumePrice.setText(" " + listBean.getEndPrice());

            }

            // The struck original price lives in tv_goods_sales and shows only when a coupon
            // exists, e.g. price "40" gives a struck "¥ 40"; without a coupon that view is
            // INVISIBLE.
            if (listBean.getPrice() != null) {
                holder.tv_goods_sales.setVisibility(View.VISIBLE);
                holder.tv_goods_sales.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.tv_goods_sales.setText("¥ " + listBean.getPrice());
            }

        } else {
            // 券后价
            if (listBean.getEndPrice() != null) {

                holder.tv_consumePrice.setText(" " + listBean.getEndPrice());

            }
            holder.tv_goods_sales.setVisibility((View.INVISIBLE));

        }

        //分享赚
        holder.lin_shareStauts.setVisibility(View.GONE);

        if (checkUserRose()) {
            holder.lin_shareStauts.setVisibility(View.VISIBLE);
            if (listBean.getCommission() != null) {
                holder.tv_sharePrice.setText(" " + listBean.getCommission());
            }

        }

        //已购
        if (listBean.getSales() != null) {
            // Purchase count, e.g. sales "52" shows "已购: 52".
            holder.tv_goods_payNumber.setText("已购: " + listBean.getSales());
        }
        //做出单号与双号的区别，单数显示分割线，双数不显示
        int isSoli = litPosition % 2;
        if (isSoli == 0) {
            holder.v_line.setVisibility(View.VISIBLE);
        } else {
            holder.v_line.setVisibility(View.GONE);
        }
        holder.rv_item.setTag(listBean);
        holder.rv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsBean bean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && bean != null) {
                    onItemClickInterf.onActionListener(bean, 1);
                    UMengEvent.onEventRole(context, "W11");
                }
            }
        });

        //做出单号与双号的区别，单数显示分割线，双数不显示
        if (headerView == null) {
            if (isSoli == 0) {
                holder.v_line.setVisibility(View.VISIBLE);
            } else {
                holder.v_line.setVisibility(View.GONE);
            }
        } else {
            if (isSoli != 0) {
                holder.v_line.setVisibility(View.VISIBLE);
            } else {
                holder.v_line.setVisibility(View.GONE);
            }
        }

        // Hidden first for reused rows; in the STOR_VIDEO show type the icon sends action code 3,
        // and unlike list five this click is not blocked while select mode is open.
        holder.iv_video_play.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(mShowType) && mShowType.equals(STOR_VIDEO)) {
            holder.iv_video_play.setVisibility(View.VISIBLE);
            holder.iv_video_play.setTag(listBean);
            holder.iv_video_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean bean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && bean != null) {
                        onItemClickInterf.onActionListener(bean, 3);
                    }
                }
            });
        }


        moreSelect(holder.rl_goods_image_group, holder.iv_goodsImg_bg, holder.iv_goodsImg_select, listBean);

    }

    /**
     * 宫格三（竖列布局）
     */
    private void bindGridThreeItemData(GoodsAdapterGridThreeHolder holder, int position, int litPosition) {
        // Grid three: image, platform icon, title, coupon block, sales, end and original prices,
        // role-only share control, divider and select overlay.
        final GoodsBean listBean = goods_list.get(position);
        ViewUtil.setImage(context, listBean.getSmallPic(), holder.iv_goods_image);

        holder.iv_goods_source_icon.setVisibility(View.GONE);
        // Any non-empty platform shows an icon, icon_tmall for the tmall resource and icon_taobao
        // otherwise; the title gets three leading spaces only when no platform icon is shown.
        if (!StringUtil.isEmpty(listBean.getPlatform())) {

            holder.iv_goods_source_icon.setVisibility(View.VISIBLE);
            if (listBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_tmall);
            } else {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_taobao);
            }

            if (listBean.getGoodsName() != null) {
                holder.tv_goods_title.setText(listBean.getGoodsName());
            }

        } else {

            holder.iv_goods_source_icon.setVisibility(View.GONE);
            if (listBean.getGoodsName() != null) {
                holder.tv_goods_title.setText("   " + listBean.getGoodsName());
            }

        }


        // Coupon block hidden first and shown with "¥" only for a non-empty amount other than "0",
        // e.g. "6" shows "¥6".
        holder.lin_goods_coupon_price.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(listBean.getCouponMoney()) && !listBean.getCouponMoney().equals("0")) {
            holder.lin_goods_coupon_price.setVisibility(View.VISIBLE);
            holder.tv_goods_coupon_price.setText("¥" + listBean.getCouponMoney());
        }
        if (listBean.getSales() != null) {
            // Sales text, e.g. sales "75" shows "销量 75 件".
            holder.tv_goods_sales_volume.setText("销量 " + listBean.getSales() + " 件");
        }

        // Price views reset before the branches so a reused row never shows stale prices.
        holder.tv_goods_consume_price.setVisibility(View.GONE);
        holder.tv_goods_consume_str.setVisibility(View.GONE);
        holder.tv_goods_original_price.setVisibility(View.GONE);

        if (!StringUtil.isEmpty(listBean.getEndPrice())) {
            holder.tv_goods_consume_str.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setVisibility(View.VISIBLE);
            holder.tv_goods_consume_price.setText(listBean.getEndPrice());
            if (listBean.getPrice() != null) {
                holder.tv_goods_original_price.setVisibility(View.VISIBLE);
                holder.tv_goods_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.tv_goods_original_price.setText("¥" + listBean.getPrice());
            }
        } else {
            holder.tv_goods_consume_str.setVisibility(View.VISIBLE);
            // With no end price the original-price view stays hidden, and the plain price is
            // shown as the consume price.
            if (listBean.getPrice() != null) {
                holder.tv_goods_consume_price.setVisibility(View.VISIBLE);
                holder.tv_goods_consume_price.setText(listBean.getPrice());
            }

        }

        // Share divider and button start hidden and only role users see them; this layout offers
        // no coupon or buy-now alternative to other users.
        holder.v_line_goods_share_price.setVisibility(View.GONE);
        holder.lin_goods_share_price_click.setVisibility(View.GONE);

        if (checkUserRose()) {

            holder.v_line_goods_share_price.setVisibility(View.VISIBLE);

            holder.lin_goods_share_price_click.setVisibility(View.VISIBLE);

            holder.lin_goods_share_price_click.setTag(listBean);
            holder.lin_goods_share_price_click.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    GoodsBean bean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && bean != null) {
                        onItemClickInterf.onActionListener(bean, 2);
                        UMengEvent.onEventRole(context, "V2");
                    }
                }
            });

            if (listBean.getCommission() != null) {

                // Commission is written with a leading space, e.g. "2.4" shows " 2.4".
                holder.tv_goods_share_price.setText(" " + listBean.getCommission());

            }
        }
        // Row tap sends action code 1 with "W11".
        holder.lin_item.setTag(listBean);
        holder.lin_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GoodsBean bean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && bean != null) {
                    onItemClickInterf.onActionListener(bean, 1);
                    UMengEvent.onEventRole(context, "W11");
                }
            }
        });


        //做出单号与双号的区别，单数显示分割线，双数不显示
        if (headerView == null) {
            // Divider parity follows the same header-aware rule as grid one.
            if (litPosition % 2 == 0) {
                holder.v_line.setVisibility(View.VISIBLE);
            } else {
                holder.v_line.setVisibility(View.GONE);
            }
        } else {
            if (litPosition % 2 != 0) {
                holder.v_line.setVisibility(View.VISIBLE);
            } else {
                holder.v_line.setVisibility(View.GONE);
            }
        }


        moreSelect(holder.rl_goods_image_group, holder.iv_goodsImg_bg, holder.iv_goodsImg_select, listBean);


    }

    /**
     * 宫格第四样式
     */
    private void bindGridFourItemData(GoodsAdapterGridFourHolder holder, int position, int litPosition) {
        // Grid four: image, platform icon, title, end price, coupon ticket or buy-now label,
        // sales, share control, divider and select overlay.
        final GoodsBean listBean = goods_list.get(position);
        //图片
        ViewUtil.setImage(context, listBean.getSmallPic(), holder.iv_goods_image);
        holder.iv_goods_source_icon.setVisibility(View.GONE);
        //商品名称
        if (!StringUtil.isEmpty(listBean.getPlatform())) {

            holder.iv_goods_source_icon.setVisibility(View.VISIBLE);
            if (listBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_tmall);
            } else {
                holder.iv_goods_source_icon.setImageResource(R.mipmap.icon_taobao);
            }

            if (listBean.getGoodsName() != null) {
                holder.tv_goods_title.setText(listBean.getGoodsName());
            }

        } else {

            holder.iv_goods_source_icon.setVisibility(View.GONE);
            if (listBean.getGoodsName() != null) {
                // Three leading spaces go on the title only when no platform icon is shown, as in
                // grid three.
                holder.tv_goods_title.setText("   " + listBean.getGoodsName());
            }

        }
        // 券后价
        if (!TextUtils.isEmpty(listBean.getEndPrice())) {
            // Only a non-empty end price is written, e.g. "12.8" shows "12.8" with no unit.
            holder.tv_home_item_grid4_endPrice.setText(listBean.getEndPrice());
        }
        //判断上面是否有优惠券并显示优惠券虚线
        if (!StringUtil.isEmpty(listBean.getCouponMoney()) && !listBean.getCouponMoney().equals("0")) {
            // With a coupon the ticket label and vertical divider show next to the amount, e.g.
            // "5" shows "¥5"; without one both are hidden and the same text view reads "立即下单"
            // instead.
            holder.tv_home_item_grid4_couponMoney_ticket.setVisibility(View.VISIBLE);
            holder.view_home_item_grid4_line_vertical.setVisibility(View.VISIBLE);
            holder.tv_home_item_grid4_couponMoney.setText("¥" + listBean.getCouponMoney());
        } else {
            holder.tv_home_item_grid4_couponMoney_ticket.setVisibility(View.GONE);
            holder.view_home_item_grid4_line_vertical.setVisibility(View.GONE);
            holder.tv_home_item_grid4_couponMoney.setText("立即下单");
        }
        //销量（已售）
        if (!TextUtils.isEmpty(listBean.getSales())) {
            // Sales text, e.g. sales "900" shows "已售900".
            holder.home_item_grid4_sale.setText("已售" + listBean.getSales());
        }

        // Only role users get a share listener here (action code 2, "V2") with the commission
        // label; the non-role branch only sets the label "分享".
        if (checkUserRose()) {
            holder.lin_goods_share_price_click.setTag(listBean);
            holder.lin_goods_share_price_click.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    GoodsBean bean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && bean != null) {
                        onItemClickInterf.onActionListener(bean, 2);
                        UMengEvent.onEventRole(context, "V2");
                    }
                }
            });
            if (listBean.getCommission() != null) {// 分享赚佣金额
                holder.tv_home_item_grid4_commission.setText("分享赚¥" + listBean.getCommission());
            }
        } else {
            holder.tv_home_item_grid4_commission.setText("分享");
        }

        // Row tap sends action code 1 with "W11".
        holder.lin_item.setTag(listBean);
        holder.lin_item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GoodsBean bean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && bean != null) {
                    onItemClickInterf.onActionListener(bean, 1);
                    UMengEvent.onEventRole(context, "W11");
                }
            }
        });

        //做出单号与双号的区别，单数显示分割线，双数不显示
        if (headerView == null) {
            // Divider parity follows the same header-aware rule as grid one.
            if (litPosition % 2 == 0) {
                holder.v_line.setVisibility(View.VISIBLE);
            } else {
                holder.v_line.setVisibility(View.GONE);
            }
        } else {
            if (litPosition % 2 != 0) {
                holder.v_line.setVisibility(View.VISIBLE);
            } else {
                holder.v_line.setVisibility(View.GONE);
            }
        }


        moreSelect(holder.rl_goods_image_group, holder.iv_goodsImg_bg, holder.iv_goodsImg_select, listBean);


    }

    /**
     * 列表二    带左边图片
     */
    private void bindListTwoItemData(GoodsAdapterListTwoHolder holder, final int position, final int litPosition) {
        // List two: image, title with a compound platform drawable, sales, source price label, end
        // and original prices, row click, role-dependent order controls, then the select overlay.
        final GoodsBean listBean = goods_list.get(position);
        if (listBean.getSmallPic() != null) {
            ViewUtil.setImage(context, listBean.getSmallPic(), holder.ivGoodsImg);
        }

        // The platform name also labels the price, e.g. platform "abc" shows "abc价: "; with no
        // platform the label is "原价: " and the title drawable is cleared so reused rows lose their
        // old icon.
        if (!StringUtil.isEmpty(listBean.getPlatform())) {
            Drawable drawable = null;
            if (listBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {//天猫
                drawable = context.getResources().getDrawable(R.mipmap.icon_tmall);
            } else {//淘宝
                drawable = context.getResources().getDrawable(R.mipmap.icon_taobao);
            }
            drawable.setBounds(0, 0, sourceIconSize, sourceIconSize);
            holder.tvGoodsTitle.setCompoundDrawablePadding(DensityUtil.dip2px(context, 3));
            holder.tvGoodsTitle.setCompoundDrawables(drawable, null, null, null);
            holder.tvGoodsSource.setText(listBean.getPlatform() + "价: ");
        } else {
            holder.tvGoodsTitle.setCompoundDrawables(null, null, null, null);
            holder.tvGoodsSource.setText("原价: ");
        }
        if (listBean.getGoodsName() != null) {
            holder.tvGoodsTitle.setText(listBean.getGoodsName());//大标题(商品名称)

        }
        if (listBean.getSales() != null) {
            holder.tvGoodsTmallVolu.setText(listBean.getSales());
        }
        // Sets tvGoodsSource with the same rule as above, so the label ends up identical either
        // way.
        if (!StringUtil.isEmpty(listBean.getPlatform())) {
            holder.tvGoodsSource.setText(listBean.getPlatform() + "价: ");
        } else {
            holder.tvGoodsSource.setText("原价: ");
        }
        if (listBean.getEndPrice() != null) {
            // End price and original price both get a "元" suffix, e.g. end "19" shows "19元"; the
            // original price is not struck through in this layout.
            holder.tvGoodsTicketPrice.setText(listBean.getEndPrice() + "元");//券后价
        }
        if (listBean.getPrice() != null) {
            holder.tvGoodsTmallPrice.setText(listBean.getPrice() + "元");//原价

        }

        // Row tap sends action code 1 with "W11".
        holder.linItem.setTag(listBean);
        holder.linItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsBean bean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && bean != null) {
                    onItemClickInterf.onActionListener(bean, 1);
                    UMengEvent.onEventRole(context, "W11");
                }
            }
        });

        // Role users: label "分享赚" and the commission amount, both tappable with action code 2.
        // Their visibility keys on the coupon amount, hidden when it is null or "0", while their
        // text shows the commission.
        if (checkUserRose()) {

            if ((listBean.getCouponMoney() == null || "0".equals(listBean.getCouponMoney()))) {
                holder.tvGoodsOrderStr.setVisibility(View.GONE);
                holder.tvGoodsOrderPrice.setVisibility(View.GONE);
            } else {
                holder.tvGoodsOrderStr.setVisibility(View.VISIBLE);
                holder.tvGoodsOrderPrice.setVisibility(View.VISIBLE);
            }
            holder.tvGoodsOrderStr.setText("分享赚");//立即购买或佣金
            holder.tvGoodsOrderPrice.setTag(listBean);
            holder.tvGoodsOrderPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean bean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && bean != null) {
                        onItemClickInterf.onActionListener(bean, 2);
                        UMengEvent.onEventRole(context, "V2");
                    }
                }
            });

            holder.tvGoodsOrderStr.setTag(listBean);
            holder.tvGoodsOrderStr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean bean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && bean != null) {
                        onItemClickInterf.onActionListener(bean, 2);
                        UMengEvent.onEventRole(context, "V2");
                    }
                }
            });

            if (listBean.getCommission() != null) {
                // Commission with a unit suffix, e.g. "3.2" shows "3.2元".
                holder.tvGoodsOrderPrice.setText(listBean.getCommission() + "元");
            }
        } else {
            // Non-role with a coupon: label "领券购买" and e.g. coupon "5" shown as "5元券", both
            // sending action code 0; without a coupon both hide and the buy-now text view takes
            // over with the same action.
            if (!StringUtil.isEmpty(listBean.getCouponMoney()) && !listBean.getCouponMoney().equals("0")) {
                holder.tv_goods_immediately_order.setVisibility(View.GONE);//隐藏立即购买字样

                holder.tvGoodsOrderStr.setVisibility(View.VISIBLE);
                holder.tvGoodsOrderPrice.setVisibility(View.VISIBLE);
                holder.tvGoodsOrderStr.setText("领券购买");//立即购买或佣金

                holder.tvGoodsOrderPrice.setText(listBean.getCouponMoney() + "元券");
                holder.tvGoodsOrderPrice.setTag(listBean);
                holder.tvGoodsOrderPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodsBean bean = (GoodsBean) view.getTag();
                        if (onItemClickInterf != null && bean != null) {
                            onItemClickInterf.onActionListener(bean, 0);
                            UMengEvent.onEventRole(context, "V1");
                        }
                    }
                });

                holder.tvGoodsOrderStr.setTag(listBean);
                holder.tvGoodsOrderStr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodsBean bean = (GoodsBean) view.getTag();
                        if (onItemClickInterf != null && bean != null) {
                            onItemClickInterf.onActionListener(bean, 0);
                            UMengEvent.onEventRole(context, "V1");
                        }
                    }
                });

            } else {
                holder.tvGoodsOrderStr.setVisibility(View.GONE);
                holder.tvGoodsOrderPrice.setVisibility(View.GONE);
                holder.tv_goods_immediately_order.setVisibility(View.VISIBLE);//显示立即购买字样
                holder.tv_goods_immediately_order.setTag(listBean);
                //点击立即购买跳转
                holder.tv_goods_immediately_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodsBean bean = (GoodsBean) view.getTag();
                        if (onItemClickInterf != null && bean != null) {
                            onItemClickInterf.onActionListener(bean, 0);
                            UMengEvent.onEventRole(context, "V1");
                        }
                    }
                });
            }
        }
        // Select overlay applied after all order controls are wired.
        moreSelect(holder.rl_goods_image_group, holder.iv_goodsImg_bg, holder.iv_goodsImg_select, listBean);


    }

    /**
     * 列表一
     */
    private void bindListOneItemData(GoodsAdapterListOneHolder holder, final int position, final int litPosition) {
        // List one: image, title with source icon and price label, sales, prices, row click, one
        // order area whose meaning depends on role, then the select overlay.
        final GoodsBean listBean = goods_list.get(position);
        if (listBean.getSmallPic() != null) {
            ViewUtil.setImage(context, listBean.getSmallPic(), holder.ivGoodsImg);
        }

        holder.ivGoodsSourceIcon.setVisibility(View.GONE);

        // The platform handling sits inside the name check, so a bean with no name also shows no
        // source icon.
        if (listBean.getGoodsName() != null) {
            //商品名称
            if (!StringUtil.isEmpty(listBean.getPlatform())) {
                // The tmall and taobao_name resources label the price with that name plus "价: ";
                // "2" labels "原价: " with icon_pdd; any other platform hides the icon and labels
                // "原价: ". The title gets four leading spaces whenever a platform is present.
                holder.ivGoodsSourceIcon.setVisibility(View.VISIBLE);
                if (listBean.getPlatform().equals(context.getString(R.string.string_discount_tmall))) {
                    holder.tvGoodsSource.setText(context.getString(R.string.string_discount_tmall) + "价: ");
                    holder.ivGoodsSourceIcon.setImageResource(R.mipmap.icon_tmall);
                } else if(listBean.getPlatform().equals(context.getString(R.string.taobao_name))) {
                    holder.tvGoodsSource.setText(context.getString(R.string.taobao_name) + "价: ");
                    holder.ivGoodsSourceIcon.setImageResource(R.mipmap.icon_taobao);
                }else if(listBean.getPlatform().equals("2")) {
                    holder.tvGoodsSource.setText("原价: ");
                    holder.ivGoodsSourceIcon.setImageResource(R.mipmap.icon_pdd);
                }else {
                    holder.tvGoodsSource.setText("原价: ");
                    holder.ivGoodsSourceIcon.setVisibility(View.GONE);
                }
                holder.tvGoodsTitle.setText("    " + listBean.getGoodsName());
            } else {
                holder.ivGoodsSourceIcon.setVisibility(View.GONE);

                holder.tvGoodsTitle.setText(listBean.getGoodsName());
            }

        }
        if (listBean.getSales() != null) {
            holder.tvGoodsTmallVolu.setText(listBean.getSales());
        }
        if (listBean.getEndPrice() != null) {
            // End price with "元", e.g. "15" shows "15元".
            holder.tvGoodsTicketPrice.setText(listBean.getEndPrice() + "元");//券后价
        }
        if (listBean.getPrice() != null) {
            // The original price is struck through, e.g. "25" shows a struck "25元".
            holder.tvGoodsTmallPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvGoodsTmallPrice.setText(listBean.getPrice() + "元");//原价

        }

        // Row tap sends action code 1 with "W11".
        holder.linItem.setTag(listBean);
        holder.linItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsBean bean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && bean != null) {
                    onItemClickInterf.onActionListener(bean, 1);
                    UMengEvent.onEventRole(context, "W11");
                }
            }
        });

        // Role users: the order area reads "分享赚" and sends action code 2 with "V2", with the
        // commission shown as e.g. "¥1.8"; others send action code 0 with "V1".
        if (checkUserRose()) {

            holder.tvGoodsOrder.setText("分享赚");//立即购买或佣金
            holder.linGoodsPlaceOrder.setTag(listBean);
            holder.linGoodsPlaceOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean bean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && bean != null) {
                        onItemClickInterf.onActionListener(bean, 2);
                        UMengEvent.onEventRole(context, "V2");
                    }
                }
            });

            if (listBean.getCommission() != null) {
                holder.tvGoodsOrderPrice.setText("¥" + listBean.getCommission());
            }
        } else {
            holder.linGoodsPlaceOrder.setTag(listBean);
            holder.linGoodsPlaceOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsBean bean = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && bean != null) {
                        onItemClickInterf.onActionListener(bean, 0);
                        UMengEvent.onEventRole(context, "V1");
                    }
                }
            });

            // Non-role with a coupon, e.g. "8": label "下单立省" and "¥ 8"; with no coupon the label
            // hides and the price view reads "立即下单".
            if (!StringUtil.isEmpty(listBean.getCouponMoney()) && !listBean.getCouponMoney().equals("0")) {
                holder.tvGoodsOrder.setVisibility(View.VISIBLE);
                holder.tvGoodsOrder.setText("下单立省");//立即购买或佣金
                holder.tvGoodsOrderPrice.setText("¥ " + listBean.getCouponMoney());
            } else {
                holder.tvGoodsOrder.setVisibility(View.GONE);
                holder.tvGoodsOrderPrice.setText("立即下单");
            }
        }
        moreSelect(holder.rl_goods_image_group, holder.iv_goodsImg_bg, holder.iv_goodsImg_select, listBean);

    }

    /**
     * Seconds-kill row. Unlike most binders it captures listBean in the click closure instead of
     * using a view tag, and it has no select overlay.
     */
    private void bindSecondsKillData(GoodsAdapterSecondsKillHolder holder, int position, int litPosition) {
        final GoodsBean listBean = goods_list.get(position);
        if (listBean.getSmallPic() != null) {
            ViewUtil.setImage(context, listBean.getSmallPic(), holder.lkSecondImage);
        }
        // The image is forced square at half the display width, e.g. a 1080 px wide display gives
        // 540 x 540; this needs context to be an Activity.
        ViewGroup.LayoutParams layoutParams = holder.lkSecondImage.getLayoutParams();
        layoutParams.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 2;
        layoutParams.height = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 2;
        holder.lkSecondImage.setLayoutParams(layoutParams);
        if (listBean.getGoodsName() != null) {
            holder.lkSecondName.setText(listBean.getGoodsName());
        }
        if (listBean.getEndPrice() != null) {
            holder.lkOriginalPrice.setText("¥ " + listBean.getEndPrice());
        }
        if (listBean.getCouponMoney() != null) {
            holder.lkSecondCouponPrice.setText("¥ " + listBean.getCouponMoney());
        }
        // -1 leaves the day text untouched, 0 shows "今天内结束", and e.g. 3 shows "3天内结束".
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
        // Whole-row tap sends action code 1 with "W11" for the captured bean.
        holder.lkItemSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickInterf != null) {
                    onItemClickInterf.onActionListener(listBean, 1);
                    UMengEvent.onEventRole(context, "W11");
                }

            }
        });
    }

    /**
     * Official-recommend row: same half-width square image and closure-captured click as the
     * seconds-kill row, without the end-day text.
     */
    private void bindOfficialRecommData(GoodsAdapterOfficialRecommHolder holder, int position, int litPosition) {
        final GoodsBean listBean = goods_list.get(position);
        if (listBean.getSmallPic() != null) {
            ViewUtil.setImage(context, listBean.getSmallPic(), holder.lkOfficialImage);
        }
        // Square image at half the display width, e.g. 720 px wide gives 360 x 360; context must
        // be an Activity.
        ViewGroup.LayoutParams layoutParams = holder.lkOfficialImage.getLayoutParams();
        layoutParams.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 2;
        layoutParams.height = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 2;
        holder.lkOfficialImage.setLayoutParams(layoutParams);
        if (listBean.getGoodsName() != null) {
            holder.lkOfficialName.setText(listBean.getGoodsName());
        }
        if (listBean.getEndPrice() != null) {
            holder.lkOfficialPrice.setText("¥ " + listBean.getEndPrice());
        }
        if (listBean.getCouponMoney() != null) {
            holder.lkOfficialCouponPrice.setText("¥ " + listBean.getCouponMoney());
        }
        if (listBean.getSales() != null) {
            holder.lkOfficialCount.setText(listBean.getSales());
        }
        // Whole-row tap sends action code 1 with "W11".
        holder.lkItemOfficial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickInterf != null) {
                    onItemClickInterf.onActionListener(listBean, 1);
                    UMengEvent.onEventRole(context, "W11");
                }

            }
        });
    }

    /**
     * Short-video row: fields are written without per-field checks, and four click targets all
     * read the closure-captured bean.
     */
    private void bindShorVideoData(GoodsAdapterShorVideoHolder holder, int position, int litPosition) {

        final GoodsBean data = goods_list.get(position);
        ViewUtil.setImage(context, data.getSmallPic(), holder.id_item_video_img_bg);
        holder.id_item_video_text_goods_name.setText(data.getGoodsName());
        holder.id_item_video_goods_text_endprice.setText("¥" + data.getEndPrice());
        holder.id_item_video_goods_text_sales.setText("销量:" + data.getSales());
        holder.id_item_video_goods_text_coupon.setText("¥" + data.getCouponMoney());
        // The play icon shows only when the bean has a video string.
        if (!StringUtil.isEmpty(data.getVideo())) {
            holder.id_item_video_img_play.setVisibility(View.VISIBLE);
        } else {
            holder.id_item_video_img_play.setVisibility(View.GONE);
        }
        // A tap on the play icon sends action code 3 when data.video is non-empty and otherwise
        // falls back to action code 1 with "W11".
        holder.id_item_video_img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickInterf != null) {
                    if (!StringUtil.isEmpty(data.video)) {
                        onItemClickInterf.onActionListener(data,
                                3);
                    } else {
                        onItemClickInterf.onActionListener(data,
                                1);
                        UMengEvent.onEventRole(context, "W11");
                    }
                }
            }
        });
        // Name, detail block and image each send action code 1 with "W11", so the whole card opens
        // the item except for the play icon.
        holder.id_item_video_text_goods_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickInterf != null) {
                    onItemClickInterf.onActionListener(data,
                            1);
                    UMengEvent.onEventRole(context, "W11");
                }
            }
        });
        holder.id_item_video_lyo_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickInterf != null) {
                    onItemClickInterf.onActionListener(data,
                            1);
                    UMengEvent.onEventRole(context, "W11");
                }
            }
        });
        holder.id_item_video_img_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickInterf != null) {
                    onItemClickInterf.onActionListener(data,
                            1);
                    UMengEvent.onEventRole(context, "W11");
                }
            }
        });
    }

    /**
     * JDong row: picture, title, end price, role-dependent share or coupon control with an amount
     * in tv_balance, a coupon note or struck original price, and a row click.
     */
    private void bindJDongItemData(GoodsAdapterJDongHolder holder, int position, int litPosition) {
        final GoodsBean listBean = goods_list.get(position);
        //商品图片
        if (!StringUtil.isEmpty(listBean.getGoodsPic())) {
            // Values starting with "http" (which also covers "https") load as they are; others are
            // treated as relative and prefixed with MyUrl.IMG_URL, e.g. "a/b.jpg" becomes
            // MyUrl.IMG_URL + "a/b.jpg".
            if (listBean.getGoodsPic().startsWith("http")) {
                ViewUtil.setImage(context, listBean.getGoodsPic(), holder.iv_jd_goods_pic);
            } else {
                ViewUtil.setImage(context, MyUrl.IMG_URL + listBean.getGoodsPic(), holder.iv_jd_goods_pic);
            }
        }
        //商品标题
        if (listBean.getGoodsName() != null) {
            holder.tv_jd_goods_name.setText(listBean.getGoodsName());
        }


        //券后价
        if (listBean.getEndPrice() != null) {
            holder.tv_jd_ticket_price.setText(listBean.getEndPrice());
        }
        // tv_balance starts hidden and is shown only when the role's amount exists: the commission
        // as "约¥ x" for role users, the coupon as "¥ x" for others.
        holder.tv_balance.setVisibility(View.GONE);
        if (checkUserRose()) {
            holder.tv_jd_shareGive.setText("分享赚");
            holder.lin_share.setTag(listBean);
            // This share control sends action code 2 without an analytics event.
            holder.lin_share.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    GoodsBean entity = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && entity != null) {
                        onItemClickInterf.onActionListener(entity, 2);
                    }
                }
            });
            if (listBean.getCommission() != null) {
                holder.tv_balance.setVisibility(View.VISIBLE);
                holder.tv_balance.setText("约¥ " + listBean.getCommission());
            }
        } else {
            holder.tv_jd_shareGive.setText("领券");
            holder.tv_jd_shareGive.setTag(listBean);
            // For non-role users the "领券" label opens the item with action code 1 and "W11".
            holder.tv_jd_shareGive.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    GoodsBean entity = (GoodsBean) view.getTag();
                    if (onItemClickInterf != null && entity != null) {
                        onItemClickInterf.onActionListener(entity, 1);
                        UMengEvent.onEventRole(context, "W11");
                    }
                }
            });
            if (listBean.getCouponMoney() != null) {
                holder.tv_balance.setVisibility(View.VISIBLE);
                holder.tv_balance.setText("¥ " + listBean.getCouponMoney());
            }
        }

        //判断是否有优惠券
        holder.tv_jd_original_price.setVisibility(View.VISIBLE);
        // When the coupon is exactly "0" and a coupon note exists, the original-price view shows
        // the note in a fixed red colour; otherwise a non-null price shows struck through as "原价:
        // ¥p".
        if (listBean.getCouponMoney() != null && listBean.getCouponMoney().equals("0") && !StringUtil.isEmpty(listBean.getCouponNote())) {
            holder.tv_jd_original_price.setTextColor(Color.parseColor("#E01212"));
            holder.tv_jd_original_price.setText(listBean.getCouponNote());
        } else if (listBean.getPrice() != null) {
            holder.tv_jd_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tv_jd_original_price.setText("原价:  ¥" + listBean.getPrice());
        }


        // Row tap sends action code 1 with "W11".
        holder.rv_item.setTag(listBean);
        holder.rv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsBean bean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && bean != null) {
                    onItemClickInterf.onActionListener(bean, 1);
                    UMengEvent.onEventRole(context, "W11");
                }
            }
        });


    }

    /**
     * WPH row: reads its own set of bean fields (image URL, title, market price, vip price,
     * commission value) into the shared GoodsAdapterWPHHolder layout; each line is hidden when its
     * field is empty.
     */
    private void bindWPHItemData(GoodsAdapterWPHHolder holder, int position, int litPosition) {
        final GoodsBean listBean = goods_list.get(position);
        //商品图片
        if (!StringUtil.isEmpty(listBean.getImageUrl())) {
            ViewUtil.setImage(context, listBean.getImageUrl(), holder.iv_wph_goods_pic);
        }
        //商品标题
        if (!StringUtil.isEmpty(listBean.getTitle())) {
            holder.tv_wph_goods_name.setText(listBean.getTitle());
        }
        //原价  与 市场价
        if (!StringUtil.isEmpty(listBean.getMarketPrice())) {
            holder.tv_wph_market_price_str.setVisibility(View.VISIBLE);
            holder.tv_wph_market_price.setVisibility(View.VISIBLE);
            // Market price, e.g. "99" shows "￥99", with its label shown alongside.
            holder.tv_wph_market_price.setText("￥" + listBean.getMarketPrice());
        } else {
            holder.tv_wph_market_price_str.setVisibility(View.GONE);
            holder.tv_wph_market_price.setVisibility(View.GONE);
        }
        //券后价/唯品会售价
        if (!StringUtil.isEmpty(listBean.getVipPrice())) {
            holder.tv_wph_endprice.setVisibility(View.VISIBLE);
            // Sale price, e.g. "59" shows "唯品会 : ￥59".
            holder.tv_wph_endprice.setText("唯品会 : ￥" + listBean.getVipPrice());
        } else {
            holder.tv_wph_endprice.setVisibility(View.GONE);
        }
        //佣金 只显示一个佣金  与 分享赚
        if (!StringUtil.isEmpty(listBean.getCommissionValue())) {
            holder.tv_wph_commission.setVisibility(View.VISIBLE);
            if (checkUserRose()) {
                holder.tv_wph_commission.setText("分享赚 :￥" + listBean.getCommissionValueNewcust());
            } else {
                holder.tv_wph_commission.setText("去分享");
            }
        } else {
            holder.tv_wph_commission.setVisibility(View.GONE);
        }

        // Sales line and its label show together only for a non-empty sales value.
        if (!StringUtil.isEmpty(listBean.getSales())) {
            holder.tv_wph_sales_str.setVisibility(View.VISIBLE);
            holder.tv_wph_sales.setVisibility(View.VISIBLE);
            holder.tv_wph_sales.setText(listBean.getSales());
        } else {
            holder.tv_wph_sales_str.setVisibility(View.GONE);
            holder.tv_wph_sales.setVisibility(View.GONE);
        }
        // The commission view is tappable for every user, even when labelled "去分享", and sends
        // action code 2 with "V2".
        holder.tv_wph_commission.setTag(listBean);
        holder.tv_wph_commission.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GoodsBean bean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && bean != null) {
                    onItemClickInterf.onActionListener(bean, 2);
                    UMengEvent.onEventRole(context, "V2");
                }
            }
        });

        // Row tap on the holder's itemView sends action code 1 with "W11".
        holder.itemView.setTag(listBean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsBean bean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && bean != null) {
                    onItemClickInterf.onActionListener(bean, 1);
                    UMengEvent.onEventRole(context, "W11");
                }
            }
        });

    }

    /**
     * Fills the same GoodsAdapterWPHHolder layout as bindWPHItemData from different bean fields,
     * replacing the logo with icon_jd and relabelling the price lines on every bind.
     */
    private void bindJDItemData(GoodsAdapterWPHHolder holder, int position, int litPosition) {
        final GoodsBean listBean = goods_list.get(position);
        //商品图片
        if (!StringUtil.isEmpty(listBean.getGoodsPic())) {
            ViewUtil.setImage(context, listBean.getGoodsPic(), holder.iv_wph_goods_pic);
        }
        //商品标题
        if (!StringUtil.isEmpty(listBean.getGoodsName())) {
            holder.tv_wph_goods_name.setText(listBean.getGoodsName());
        }
        holder.iv_wph_logo.setImageResource(R.mipmap.icon_jd);
        //原价
        if (!StringUtil.isEmpty(listBean.getPrice())) {
            // The price label text is set here, e.g. price "30" shows "原价 : " and "￥30"; with no
            // price both views hide.
            holder.tv_wph_market_price_str.setText("原价 : ");
            holder.tv_wph_market_price_str.setVisibility(View.VISIBLE);
            holder.tv_wph_market_price.setVisibility(View.VISIBLE);
            holder.tv_wph_market_price.setText("￥" + listBean.getPrice());
        } else {
            holder.tv_wph_market_price_str.setVisibility(View.GONE);
            holder.tv_wph_market_price.setVisibility(View.GONE);
        }
        //券后价
        if (!StringUtil.isEmpty(listBean.getEndPrice())) {
            holder.tv_wph_endprice.setVisibility(View.VISIBLE);
            // End price, e.g. "25" shows "专享价 : ￥25".
            holder.tv_wph_endprice.setText("专享价 : ￥" + listBean.getEndPrice());
        } else {
            holder.tv_wph_endprice.setVisibility(View.GONE);
        }
        //佣金 只显示一个佣金  与 分享赚
        if (!StringUtil.isEmpty(listBean.getCommission())) {
            holder.tv_wph_commission.setVisibility(View.VISIBLE);
            if (checkUserRose()) {
                holder.tv_wph_commission.setText("分享赚 :￥" + listBean.getCommissionSource());
            } else {
                holder.tv_wph_commission.setText("去分享");
            }
        } else {
            holder.tv_wph_commission.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(listBean.getSales())) {
            holder.tv_wph_sales_str.setVisibility(View.VISIBLE);
            holder.tv_wph_sales.setVisibility(View.VISIBLE);
            holder.tv_wph_sales.setText(listBean.getSales());
        } else {
            holder.tv_wph_sales_str.setVisibility(View.GONE);
            holder.tv_wph_sales.setVisibility(View.GONE);
        }
        // Commission tap sends action code 2 with "V2" for every user, as in the WPH row.
        holder.tv_wph_commission.setTag(listBean);
        holder.tv_wph_commission.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GoodsBean bean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && bean != null) {
                    onItemClickInterf.onActionListener(bean, 2);
                    UMengEvent.onEventRole(context, "V2");
                }
            }
        });

        holder.itemView.setTag(listBean);
        // Row tap sends action code 1 but reports "V1", where other rows report "W11".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsBean bean = (GoodsBean) view.getTag();
                if (onItemClickInterf != null && bean != null) {
                    onItemClickInterf.onActionListener(bean, 1);
                    UMengEvent.onEventRole(context, "V1");
                }
            }
        });

    }

    /**
     * Count comes straight from the base adapter, which handles any header row.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    /**
     * Marks the bean and keeps selectGoods in step. Deselecting goes through unSelectData with
     * isupdate false, so no full refresh happens; the caller has already updated the row's views.
     */
    private void upSelectData(GoodsBean goodsBean, boolean selected){
        goodsBean.setSelect(selected);
        if(selected){
            selectGoods.add(goodsBean);
        }else{
            unSelectData(goodsBean, false);
        }
    }

    /**
     * Removes every selectGoods entry whose goods id equals the given bean's and clears their
     * flags. Matches are gathered in temp first because removing inside the for-each would throw
     * ConcurrentModificationException. goodsBean's id must be non-null, as equals is called on it;
     * with isupdate true and at least one match the whole list refreshes.
     */
    public void unSelectData(GoodsBean goodsBean, boolean isupdate){
        ArrayList<GoodsBean> temp = new ArrayList<>();
        for (GoodsBean goods : selectGoods){
            if(goodsBean.getGoodsId().equals(goods.getGoodsId())){
                // Only stored entries get their flag cleared; a different object passed in with
                // the same id keeps its own flag unless it is also in selectGoods.
                goods.setSelect(false);//确保数据的选中状态的修改
                temp.add(goods);
            }
        }
        for (GoodsBean goods : temp){
            selectGoods.remove(goods);
        }
        // No match means no refresh, e.g. calling this for a bean that was never selected changes
        // nothing.
        if(isupdate && temp.size() > 0){
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the flag on every bean in goods_list and empties selectGoods without notifying, so
     * rows keep their drawn select state until they are rebound.
     */
    public void clearSelect(){
        for(int i = 0; i < goods_list.size(); i++){
            GoodsBean goodsBean = goods_list.get(i);
            goodsBean.setSelect(false);
        }
        selectGoods.clear();
    }

    /**
     * The base class records the new mode first, then the selection is cleared, so every toggle,
     * on or off, starts with nothing selected.
     */
    @Override
    public void isOpenGoodsSelect(Boolean open) {
        super.isOpenGoodsSelect(open);
        clearSelect();
    }



    /**
     * Optional; when null, selection changes are not reported and no cap on the number selected
     * applies.
     */
    private OnSelectGoodsListenner onSelectGoodsListenner;

    /**
     * select and unselect are called after the bean flag and selectGoods are updated; selectNumber
     * is consulted before selecting, but only by the image-group tap in moreSelect.
     */
    public interface OnSelectGoodsListenner {

        public void select(GoodsBean goodsBean);

        public void unselect(GoodsBean goodsBean);

        public int selectNumber();
    }

    /**
     * Replaces any previous listener; passing null turns off both the notifications and the
     * selection cap.
     */
    public void setSelectGoodsListenner(OnSelectGoodsListenner listenner) {
        this.onSelectGoodsListenner = listenner;
    }


}
