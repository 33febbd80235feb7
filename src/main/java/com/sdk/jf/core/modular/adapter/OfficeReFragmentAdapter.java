/*
 * Binds a list of recommended goods to item_office_recommend rows in a RecyclerView and lets the
 * user mark items for sharing, up to a cap decided by the hosting fragment. The caller fills the
 * list through setList or addList and registers an OnClickImgListener. onBindViewHolder then draws
 * each bean and wires four click targets. Selection lives in each bean's isSelect field, so it
 * survives view recycling and is re-applied on every bind. removeSelect lets the host clear one
 * selection from outside, and the user bean read at construction decides whether rows show
 * commission text.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.OfficalRecommendGoodsBean;
import com.sdk.jf.core.modular.fragment.OfficialRecommendBaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方推荐Adapter
 */

public class OfficeReFragmentAdapter extends RecyclerView.Adapter<OfficeReFragmentAdapter.ViewHolder> {

    private Context context;

    private OnClickImgListener listener;
    private List<OfficalRecommendGoodsBean.ListBean> officeList;
    /**
     * Read once in the constructor, so a role change after the adapter is built does not reach it.
     */
    private LoginBean.UserBean userBean;
    /**
     * Asked for hasSelectFinish before any item is newly selected; when it is null, tapping an
     * unselected item does nothing.
     */
    private OfficialRecommendBaseFragment officialRecommendBaseFragment;

    /**
     * constructor
     */

    public OfficeReFragmentAdapter(Context context,OfficialRecommendBaseFragment officialRecommendBaseFragment) {
        this.context = context;
        officeList = new ArrayList<>();
        UserUtil userUtil = new UserUtil(context);
        userBean = userUtil.getUser();
        this.officialRecommendBaseFragment=officialRecommendBaseFragment;
    }

    /**
     * 点击事件
     *
     * @param listener
     */
    public void setOnClickImgListener(OnClickImgListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the contents rather than appending; the clear and the add share the single
     * notifyDataSetChanged done in addList. list must be non-null, since addAll is called on it.
     */
    public void setList(List<OfficalRecommendGoodsBean.ListBean> list) {
        if (officeList.size() > 0)
            officeList.clear();
        addList(list);
    }

    public void addList(List<OfficalRecommendGoodsBean.ListBean> list) {
        officeList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_office_recommend, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry skips all binding, leaving the recycled views showing whatever they last
        // held.
        if (officeList != null && officeList.get(position) != null) {
            final OfficalRecommendGoodsBean.ListBean officerecommendBean = officeList.get(position);
            ViewUtil.setNoPlaceholder(context, officerecommendBean.getGoodsPic(), holder.ivGoodsPic);
            // The check mark and the overlay are both restored from the bean here, because a
            // recycled holder may still show a previous row's state.
            holder.tvCheck.setSelected(officerecommendBean.isSelect);//判断多选是否等于选中状态
            if (officerecommendBean.isSelect == false) {
                holder.ivGoodsTransp.setVisibility(View.GONE);
            } else {
                holder.ivGoodsTransp.setVisibility(View.VISIBLE);
            }

            //点击图片多选按钮时
            holder.tvCheck.setTag(officerecommendBean);
            // The bean is kept as the view's tag and read back on click, so the handler acts on
            // the bean most recently bound to this view.
            holder.tvCheck.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    //判断是否等于选中状态
                    OfficalRecommendGoodsBean.ListBean officehuifuBean = (OfficalRecommendGoodsBean.ListBean) view.getTag();
                    // Example: tapping an unselected bean whose host reports hasSelectFinish false
                    // shows the overlay, sets isSelect true, marks tvCheck selected and passes
                    // true to the listener. Had the host returned true, a toast would appear and
                    // nothing would change. Deselecting never consults the host.
                    if (officehuifuBean.isSelect) {//原来是选中状态,点击表示要取消
                        holder.ivGoodsTransp.setVisibility(View.GONE);
                        officehuifuBean.isSelect = false;
                    } else {//点击后表示要分享,要判断当前是否已经有9张,再作判断
                        if(null==officialRecommendBaseFragment)return;
                        boolean shareFlag = officialRecommendBaseFragment.hasSelectFinish();
                        if (shareFlag) {
                            new ToastView(context, "一次最多只能分享9张哦").show();
                            return;
                        }
                        holder.ivGoodsTransp.setVisibility(View.VISIBLE);
                        officehuifuBean.isSelect = true;
                    }
                    holder.tvCheck.setSelected(officehuifuBean.isSelect);
                    // The position passed is the one captured when this row was bound.
                    if (listener != null) {
                        listener.setOnSelectImgListener(officehuifuBean, position, officehuifuBean.isSelect());
                    }
                }
            });
            // Tapping the picture overlay runs the same toggle as tvCheck, so both targets keep
            // the bean, the overlay and the check mark in step.
            holder.ivGoodsPicAlpha.setTag(officerecommendBean);
            holder.ivGoodsPicAlpha.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    //判断是否等于选中状态
                    OfficalRecommendGoodsBean.ListBean officehuifuBean = (OfficalRecommendGoodsBean.ListBean) view.getTag();
                    if (officehuifuBean.isSelect) {//原来是选中状态,点击表示要取消
                        holder.ivGoodsTransp.setVisibility(View.GONE);
                        officehuifuBean.isSelect = false;
                    } else {//点击后表示要分享,要判断当前是否已经有9张,再作判断
                        if(null==officialRecommendBaseFragment)return;
                        boolean shareFlag = officialRecommendBaseFragment.hasSelectFinish();
                        if (shareFlag) {
                            new ToastView(context, "一次最多只能分享9张哦").show();
                            return;
                        }
                        holder.ivGoodsTransp.setVisibility(View.VISIBLE);
                        officehuifuBean.isSelect = true;
                    }
                    holder.tvCheck.setSelected(officehuifuBean.isSelect);
                    if (listener != null) {
                        listener.setOnSelectImgListener(officehuifuBean, position, officehuifuBean.isSelect());
                    }
                }
            });
            holder.tvOfficeTitle.setText(officerecommendBean.getGoodsName());
            String sales = "销量: " + officerecommendBean.getSales();
            holder.tvSales.setText(sales);
            // The true branch shows the share label followed by " ￥" and the bean's commission;
            // otherwise a fixed consumer label is shown.
            if (checkUserRose()) {//用户是否是消费者,校验
                holder.tv_office_recommend.setText(context.getString(R.string.offic_item_share) + " ￥" + officerecommendBean.getCommission());
            } else {
                holder.tv_office_recommend.setText(context.getString(R.string.offic_item_consumer));
            }
            String couponMoney = "￥" + officerecommendBean.getCouponMoney();
            holder.tvTicketPrice.setText(couponMoney);
            holder.tvPrcie.setText(officerecommendBean.getEndPrice());
            String oriPrice = "￥" + officerecommendBean.getPrice();
            holder.tvOriginalPrice.setText(oriPrice);
            // Adds strike-through to the paint's existing flags.
            holder.tvOriginalPrice.getPaint().setFlags(holder.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            holder.llItemView.setTag(officerecommendBean);
            holder.llItemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    OfficalRecommendGoodsBean.ListBean officeBean = (OfficalRecommendGoodsBean.ListBean) view.getTag();
                    if (listener != null) {
                        listener.setOnItemClickListener(officeBean, position);
                    }
                }
            });
            // Passes the bean captured at bind time rather than one read from a tag, unlike the
            // other three targets.
            holder.lltItemOfficShare.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (listener != null) {
                        listener.generalize(officerecommendBean);
                    }
                }
            });
        }

    }

    /**
     * Returns true only when a user exists with a non-empty role other than "0"; no user or an
     * empty role gives false.
     */
    private boolean checkUserRose() {//校验用户是否是消费者
        if (userBean != null && !StringUtil.isEmpty(userBean.getRole()))
            if (!userBean.getRole().equals("0"))
                return true;
        return false;
    }

    @Override
    public int getItemCount() {
        // Both branches yield officeList.size(), so the count is simply the list size.
        int count = officeList.size() == 0 ? 0 : officeList.size();
        return count;
    }

    /**
     * Finds the first bean whose goodsId equals shareData's, clears its isSelect and stops. The
     * whole list is redrawn even when nothing matched. shareData.getGoodsId() must be non-null
     * because equals is called on it.
     */
    public void removeSelect(OfficalRecommendGoodsBean.ListBean shareData) {
        List<OfficalRecommendGoodsBean.ListBean> selectList = new ArrayList<>();
        for (int i = 0, size = officeList.size(); i < size; i++) {
            if (shareData.getGoodsId().equals(officeList.get(i).getGoodsId())) {
                officeList.get(i).isSelect = false;
                selectList.add(officeList.get(i));
                break;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Looks up each row's views once per holder, so binding only has to set content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivGoodsPic, ivGoodsPicAlpha, ivGoodsTransp;
        private TextView tvCheck, tvOfficeTitle, tvSales, tvTicketPrice, tvOriginalPrice, tvPrcie, tvOfficeGeneralize,tv_office_recommend;
        private RelativeLayout rlGoodsPic;
        private LinearLayout llItemView,lltItemOfficShare;
        private ImageView ivOfficItemShare;

        public ViewHolder(View v) {
            super(v);
            ivGoodsPic = v.findViewById(R.id.iv_office_pic);
            ivGoodsPicAlpha = v.findViewById(R.id.iv_office_picalpha);
            ivGoodsTransp = v.findViewById(R.id.iv_office_transp);
            tvCheck = v.findViewById(R.id.tv_office_check);
            tvOfficeTitle = v.findViewById(R.id.tv_office_title);
            tvSales = v.findViewById(R.id.tv_office_sales);
            tvTicketPrice = v.findViewById(R.id.tv_office_ticket_price);
            tvPrcie = v.findViewById(R.id.tv_office_price);
            tvOriginalPrice = v.findViewById(R.id.tv_office_original_price);
            tvOfficeGeneralize = v.findViewById(R.id.tv_office_generalize);
            rlGoodsPic = v.findViewById(R.id.rl_office_pic);
            llItemView = v.findViewById(R.id.ll_itemview);
            lltItemOfficShare=v.findViewById(R.id.llt_item_office_share);
            ivOfficItemShare=v.findViewById(R.id.tv_office_ticket_left);
            tv_office_recommend=v.findViewById(R.id.tv_office_recommend);
        }
    }

    /**
     * Implemented by the host. Item taps report the bean and its bind-time position, and selection
     * changes report the new isSelect value once the cap check has passed. generalize fires when
     * the share area is tapped.
     */
    public interface OnClickImgListener {
        void setOnItemClickListener(OfficalRecommendGoodsBean.ListBean officeBean, int position);

        void setOnSelectImgListener(OfficalRecommendGoodsBean.ListBean officeBean, int position, boolean isSelect);

        void generalize(OfficalRecommendGoodsBean.ListBean officeBean);
    }
}
