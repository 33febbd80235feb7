/*
 * Shows an order-filling screen with a text field for an order number, a list of order rows, and
 * buttons that open help and search-result dialogs. initView inflates the layout and attaches a
 * FillOrderAdapter to the RecyclerView inside the pull-to-refresh wrapper. initData fills the
 * adapter from getList, and initListenner attaches click and refresh handlers to the views that
 * initView assigned. Every dialog except the auto-fetch one is created on first use and kept in a
 * field, so later clicks reuse it. The isSinge and isSinge2 flags carry state between clicks of
 * the add button and decide which dialog appears each time.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.sdk.jf.core.bean.FillOrderBean;
import com.sdk.jf.core.modular.adapter.FillOrderAdapter;
import com.sdk.jf.core.modular.dialog.CommonDialog;
import com.sdk.jf.core.modular.dialog.OrderSerachActiveDialog;
import com.sdk.jf.core.modular.dialog.OrderSerachErrorDialog;
import com.sdk.jf.core.modular.dialog.OrderSerachReGetDialog;
import com.sdk.jf.core.modular.dialog.OrderSerachSingleDialog;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：填单
 */
public class FillOrderActivity extends BaseActivity {
    private View view;
    private Context context;
    private ImageView iv_filloder_back;
    private ImageView iv_filloder_help;
    private EditText edt_filloder_input;
    private TextView tv_filloder_addorder;
    private TextView tv_filloder_addAllorder;
    private PullToRefreshRecyclerView refreshView;
    private FillOrderAdapter mFillOrderAdapter;

    private CommonDialog helpDialog;
    /**
     * Three numbered lines of help text, set as the help dialog's content on every click of the
     * help icon.
     */
    private final String helpContentStr = "(1) 添加领券购买商品订单号可以获得奖金额。\n" +
            "(2) 使用自动添加功能自动获取已下的订单。\n" +
            "(3) 获得的奖励金额将在订单确认收货后显示在我的钱包里。";

    private OrderSerachSingleDialog fillOrderSingleDialog;
    private OrderSerachErrorDialog orderErrorDialog;
    private OrderSerachReGetDialog reGetOrderDialog;

    /**
     * Set true on pull-down and false on pull-up; the refresh handlers only record it.
     */
    private boolean isRefresh = true;
    /**
     * isSinge and isSinge2 together pick the dialog for each valid add-order click; see the
     * handler in initListenner for the four-step cycle.
     */
    private boolean isSinge = true;
    private boolean isSinge2 = true;

    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_fillorder, null);
        iv_filloder_back = (ImageView) view.findViewById(R.id.iv_filloder_back);
        iv_filloder_help = (ImageView) view.findViewById(R.id.iv_filloder_help);
        edt_filloder_input = (EditText) view.findViewById(R.id.edt_filloder_input);
        tv_filloder_addorder = (TextView) view.findViewById(R.id.tv_filloder_addorder);
        tv_filloder_addAllorder = (TextView) view.findViewById(R.id.tv_filloder_addAllorder);

        mFillOrderAdapter = new FillOrderAdapter(context);
        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshView);
        // The wrapper exposes the inner RecyclerView through getRefreshableView, and the layout
        // manager and adapter are set on that inner view.
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        refreshView.getRefreshableView().setAdapter(mFillOrderAdapter);

        return view;
    }

    @Override
    public void initData() {
        List<FillOrderBean> list = getList();
        // The list is filled once here at start; neither refresh handler reloads it.
        mFillOrderAdapter.refreshData(list, true);
    }

    @NonNull
    private List<FillOrderBean> getList() {
        List<FillOrderBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            FillOrderBean bean = new FillOrderBean();
            if (i % 2 == 0) {
                bean.setGoodsName("法克鱿法克鱿法克鱿法克鱿法克鱿法克鱿法克鱿法克鱿法克鱿法克鱿法克鱿法克鱿！" + i);
                bean.setPlatform("淘宝");
                bean.setGoodsPic("https://ss0.bdstatic.com/94oJfD_bAAcT8t7mm9GUKT-xh_/timg?image&quality=100&size=b4000_4000&sec=1527749414&di=7dd067ca89fda32083c3de2f9efda8d6&src=http://img3.duitang.com/uploads/item/201512/19/20151219161823_UYCji.jpeg");
            } else {
                bean.setGoodsName("呦呦 切克闹，呦呦 切克闹！呦呦 切克闹！" + i);
                bean.setGoodsPic("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1527759547558&di=2b69a905bc7cd524556a265e114e706c&imgtype=0&src=http%3A%2F%2Fimg3.duitang.com%2Fuploads%2Fitem%2F201412%2F09%2F20141209231325_RtGtF.jpeg");
            }
            bean.setOrderId("4565454646656" + i);
            bean.setCreateTime("2018-08-" + i);
            list.add(bean);
        }
        return list;
    }

    @Override
    public void initListenner() {
        iv_filloder_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.finish(FillOrderActivity.this);
            }
        });
        iv_filloder_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title and cancel text are set only when the dialog is built. The content is set
                // again before every show, so the one instance is reused.
                if (helpDialog == null) {
                    helpDialog = new CommonDialog(FillOrderActivity.this);
                    helpDialog.setTitle("填单说明");
                    helpDialog.setCancel(getResources().getString(R.string.partner_dialog_cancel));
                }
                helpDialog.setContent(helpContentStr);
                helpDialog.show();
            }
        });
        //添加订单
        tv_filloder_addorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // The input is trimmed before the check, so an entry of only spaces also shows
                 // the toast and returns before any dialog opens or any flag changes.
                 if (StringUtil.isEmpty(edt_filloder_input.getText().toString().trim())) {
                    new ToastView(context, "请输入您要添加的订单号!").show();
                    return;
                }
                //依次轮流打开不同的提示Dialog
                if (isSinge) {
                    // Tracing from the initial true/true flags, clicks cycle as follows: 1 shows
                    // the single result, 2 shows re-get (isSinge2 becomes false), 3 shows single,
                    // 4 shows the error dialog (isSinge2 becomes true), and then it repeats.
                    // isSinge flips on every valid click; isSinge2 flips only on clicks that skip
                    // the single dialog.
                    showSerachSingleOrderDialog();
                } else {
                    if (isSinge2) {
                        showSerachReGetOrderDialog();
                    } else {
                        showSerachOrderErrorDialog();
                    }
                    isSinge2 = !isSinge2;
                }
                isSinge = !isSinge;
            }
        });
        //自动获取订单
        tv_filloder_addAllorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSerachActiveOrderDialog();
            }
        });
        // Both refresh callbacks call onRefreshComplete right away, so the pull indicator closes
        // without a reload and the list keeps the rows from initData.
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                // Update the LastUpdatedLabel
                String label = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Pull-down also stamps the header's last-updated label with the current date and
                // time in abbreviated form.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 模拟请求
                refreshView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                //模拟请求
                refreshView.onRefreshComplete();
            }
        });
    }

    /**
     * Reuses one dialog. Its title is set only at creation, while the order id, time and amount
     * are set to fixed values before every show.
     */
    private void showSerachSingleOrderDialog() {
        if (fillOrderSingleDialog == null) {
            fillOrderSingleDialog = new OrderSerachSingleDialog(this);
            fillOrderSingleDialog.setTitle("搜索结果");
        }
        fillOrderSingleDialog.setOrderId("215454544665546");
        fillOrderSingleDialog.setOrderTime("2018-08-08");
        fillOrderSingleDialog.setOrderGive("5.40");
        fillOrderSingleDialog.show();
    }

    /**
     * Created on first use and shown again unchanged on later calls.
     */
    private void showSerachOrderErrorDialog() {
        if (orderErrorDialog == null) {
            orderErrorDialog = new OrderSerachErrorDialog(this);
        }
        orderErrorDialog.show();
    }

    /**
     * The listener is attached only when the dialog is first built, so it is registered once. It
     * shows a success toast when the dialog reports a re-get.
     */
    private void showSerachReGetOrderDialog() {
        if (reGetOrderDialog == null) {
            reGetOrderDialog = new OrderSerachReGetDialog(this);
            reGetOrderDialog.setReGetOrderListener(new OrderSerachReGetDialog.OnReGetOrderListener() {
                @Override
                public void onReGetOrder() {
                    new ToastView(context, "已经重新获取数据成功!").show();
                }
            });
        }
        reGetOrderDialog.show();
    }

    /**
     * Unlike the other dialogs, a new instance is made on each click, and it gets a newly built
     * list from getList.
     */
    private void showSerachActiveOrderDialog() {
        OrderSerachActiveDialog orderSerachActiveDialog = new OrderSerachActiveDialog(this);
        orderSerachActiveDialog.setList(getList());
        orderSerachActiveDialog.show();
    }
}
