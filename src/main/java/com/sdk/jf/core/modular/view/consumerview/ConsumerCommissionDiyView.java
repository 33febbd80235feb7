/*
 * Builds a stacked commission panel from typed items. Callers queue items with buildView; show
 * then moves the queue into the current list, clears the old children and renders each item in
 * queue order. selectView dispatches on each item's type key and class to one builder per kind,
 * and each builder inflates its layout and adds it straight into diyViewGroup. All widths are
 * shares of the screen width read once in the constructor. Day tabs swap their detail panel
 * locally when clicked, the order-detail row reports taps through OnConsumerCommissionListenner,
 * and clear empties both lists and the panel.
 */
package com.sdk.jf.core.modular.view.consumerview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.system.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ConsumerCommissionDiyView {
    private Context context;
    private View view;
    private LinearLayout diyViewGroup;
    /**
     * Items rendered by the latest show; refilled from the buffer on each show and emptied by
     * clear.
     */
    private ArrayList<ConsumerCombinationItemDiy> combinationItems;
    private OnConsumerCommissionListenner onConsumerCommissionListenner;//监听器
    /**
     * Screen width in pixels, read once in the constructor, so every later build divides this
     * construction-time value.
     */
    private int window_width;// 屏幕宽
    private Resources resources;
    /**
     * Queue filled by buildView and drained by show; it is created lazily, so it stays null until
     * the first buildView.
     */
    private ArrayList<ConsumerCombinationItemDiy> combinationbuffItems;

    public ConsumerCommissionDiyView(Context context) {
        this.context = context;
        this.resources = context.getResources();
        // The context must be a BaseActivity, or this cast throws ClassCastException;
        // Display.getWidth returns the width in pixels.
        this.window_width = ((BaseActivity) context).getWindowManager().getDefaultDisplay().getWidth();

        // Must run before show or clear, since both use diyViewGroup, which is assigned here.
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Inflated without a parent; getView hands this root to the caller, who attaches it.
        view = View.inflate(context, R.layout.consumer_diyview_group, null);
        diyViewGroup = (LinearLayout) view.findViewById(R.id.consump_diy_group);
    }

    /**
     * 缓冲存储item
     */
    public void buildView(ConsumerCombinationItemDiy item) {
        if (combinationbuffItems == null) {
            combinationbuffItems = new ArrayList<>();
        }
        // Items are only queued here and nothing is drawn until show; queuing the same object
        // twice renders it twice.
        combinationbuffItems.add(item);
    }

    /**
     * 显示view
     */
    public void show() {
        // An empty or never-filled buffer makes show do nothing, so the views from the previous
        // show stay on screen.
        if (combinationbuffItems != null && combinationbuffItems.size() != 0) {
            // Old children go first, so a repeated show replaces the panel instead of appending to
            // it.
            diyViewGroup.removeAllViews();

            if (combinationItems == null) {
                combinationItems = new ArrayList<>();
            } else {
                combinationItems.clear();
            }

            // Copying and then clearing the buffer makes the next buildView calls start a fresh
            // batch; an item appears again only if it is queued again.
            for (ConsumerCombinationItemDiy item : combinationbuffItems) {
                combinationItems.add(item);
            }
            combinationbuffItems.clear();

            combinationView(combinationItems);
        }
    }

    /**
     * 组合控件
     */
    private void combinationView(ArrayList<ConsumerCombinationItemDiy> combinationItems) {
        // Items render in list order. selectView's return value is ignored here because each
        // builder has already added its own view to diyViewGroup.
        for (ConsumerCombinationItemDiy combinationItemDiy : combinationItems) {
            selectView(combinationItemDiy);
        }
    }

    /**
     * 组合控件
     */
    private View selectView(ConsumerCombinationItemDiy consumerCombinationItemDiy) {
        // Both the type key and the runtime class must match. If a key names a different class, no
        // builder runs and null comes back, so that item is skipped without any view.
        switch (consumerCombinationItemDiy.getConsumerCombinationType()) {
            case ConsumerCombinationItemDiy.MONTHLY_PREDICTION:
                if (consumerCombinationItemDiy instanceof ConsumerCombinationMonthItem) {
                    return buildMonthView((ConsumerCombinationMonthItem) consumerCombinationItemDiy);
                }
                break;
            case ConsumerCombinationItemDiy.CONTENT_HINTS:
                if (consumerCombinationItemDiy instanceof ConsumerCombinationContentHint) {
                    return buildContentHintView((ConsumerCombinationContentHint) consumerCombinationItemDiy);
                }
                break;
            case ConsumerCombinationItemDiy.BLANK_LINE:
                if (consumerCombinationItemDiy instanceof ConsumerCombinationBlankLine) {
                    return buildBlankLinetView((ConsumerCombinationBlankLine) consumerCombinationItemDiy);
                }
                break;
            case ConsumerCombinationItemDiy.TO_RETURE:
                if (consumerCombinationItemDiy instanceof ConsumerCombinationToReture) {
                    return buildOrderDetailsView((ConsumerCombinationToReture) consumerCombinationItemDiy);
                }
                break;
            case ConsumerCombinationItemDiy.DAY_PREDICTION:
                if (consumerCombinationItemDiy instanceof ConsumerCombinationDayItem) {
                    return buildDayItemView((ConsumerCombinationDayItem) consumerCombinationItemDiy);
                }
            default:
                break;
        }
        return null;
    }

    /**
     * 构造天数组item
     */
    private View buildDayItemView(ConsumerCombinationDayItem consumerCombinationDayItem) {
        // No days means no view at all, which also keeps window_width / size below from dividing
        // by zero.
        ArrayList<ConsumerCombinationDay> consumerCombinationDayItems = consumerCombinationDayItem.getConsumerCombinationDayItems();
        if (consumerCombinationDayItems == null || consumerCombinationDayItems.size() == 0) {
            return null;
        }

        View consumer_commission_day = View.inflate(context, R.layout.consumer_commission_day, null);
        // The view is added before its layout params are read. Inflating with a null parent leaves
        // the params unset, and LinearLayout.addView assigns default LinearLayout.LayoutParams, so
        // reading them first would return null.
        diyViewGroup.addView(consumer_commission_day);

        //设置界面的宽
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) consumer_commission_day.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are inherited from ViewGroup.LayoutParams, so these
        // WindowManager constants carry the same values a LinearLayout expects.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        consumer_commission_day.setLayoutParams(layoutParams);

        //获取组view
        final LinearLayout consumer_commission_daygroup = (LinearLayout) consumer_commission_day.findViewById(R.id.consumer_commission_daygroup);
        final LinearLayout consumer_commission_daydetail = (LinearLayout) consumer_commission_day.findViewById(R.id.consumer_commission_daydetail);
        final TextView consumer_commission_datcontent = (TextView) consumer_commission_day.findViewById(R.id.consumer_commission_datcontent);

        //加载子view
        int size = consumerCombinationDayItems.size();
        // Each tab gets an equal share of the screen width, and the integer remainder is dropped.
        // For example, 1080 px with 4 days gives 270 px per tab, and 1080 px with 7 days gives 154
        // px, leaving 2 px unused.
        int width = window_width / size;
        for (int i = 0; i < size; i++) {

            ConsumerCombinationDay consumerCombinationDay = consumerCombinationDayItems.get(i);

            View commissionDayItem = View.inflate(context, R.layout.consumer_commission_dayitem, null);
            // Attached before its params are read, for the same reason as the outer view.
            consumer_commission_daygroup.addView(commissionDayItem);

            //设置界面的宽
            LinearLayout.LayoutParams commission_layoutParams = (LinearLayout.LayoutParams) commissionDayItem.getLayoutParams();
            commission_layoutParams.width = width;
            commissionDayItem.setLayoutParams(commission_layoutParams);

            TextView tv_consumer_date = (TextView) commissionDayItem.findViewById(R.id.tv_consumer_date);
            View tv_consumer_date_line = commissionDayItem.findViewById(R.id.tv_consumer_date_line);

            tv_consumer_date.setText(consumerCombinationDay.title);

            //最后一个view隐藏掉右边分割线
            if (i == size - 1) {
                tv_consumer_date_line.setVisibility(View.GONE);
            } else {
                tv_consumer_date_line.setVisibility(View.VISIBLE);
            }

            //默认第一个处于选择状态
            if (i == 0) {
                tv_consumer_date.setTextColor(resources.getColor(R.color.mycolor_theme));
                tv_consumer_date.setTextSize(48);

                final ArrayList<ConsumerCombinationDayDetails> consumerCombinationDayDetailses = consumerCombinationDay.dayDetails;

                // A null or empty settlement text hides that line rather than showing a blank row.
                if (consumerCombinationDay.settlementPrediction == null ||
                        "".equals(consumerCombinationDay.settlementPrediction)) {
                    consumer_commission_datcontent.setVisibility(View.GONE);
                } else {
                    consumer_commission_datcontent.setVisibility(View.VISIBLE);
                    consumer_commission_datcontent.setText(consumerCombinationDay.settlementPrediction);
                }

                // The detail panel was just inflated and is still empty, so this first fill needs
                // no removeAllViews, unlike the click path.
                if (consumerCombinationDayDetailses != null && consumerCombinationDayDetailses.size() > 0) {
                    //创建子view
                    consumer_commission_daydetail.setVisibility(View.VISIBLE);
                    int size1 = consumerCombinationDayDetailses.size();
                    // Detail cells split the full screen width evenly; for example, 3 cells on
                    // 1080 px are 360 px each. The size check above rules out a zero divisor.
                    int width1 = window_width / size1;
                    for (int i1 = 0; i1 < consumerCombinationDayDetailses.size(); i1++) {
                        View tv_consumer_date_detail = View.inflate(context, R.layout.consumer_commission_daydetail, null);
                        consumer_commission_daydetail.addView(tv_consumer_date_detail);

                        //设置界面的宽
                        LinearLayout.LayoutParams tv_consumer_date_detail_layoutParams = (LinearLayout.LayoutParams) tv_consumer_date_detail.getLayoutParams();
                        tv_consumer_date_detail_layoutParams.width = width1;
                        tv_consumer_date_detail.setLayoutParams(tv_consumer_date_detail_layoutParams);

                        ConsumerCombinationDayDetails combinationDayDetails = consumerCombinationDayDetailses.get(i1);
                        TextView tv_consumer_date_detail_title = (TextView) tv_consumer_date_detail.findViewById(R.id.tv_consumer_date_detail_title);
                        TextView tv_consumer_date_detail_value = (TextView) tv_consumer_date_detail.findViewById(R.id.tv_consumer_date_detail_value);

                        tv_consumer_date_detail_title.setText(combinationDayDetails.title);
                        // Only the exact string "1" adds the ￥ prefix; "0", null or any other
                        // value shows the value unchanged.
                        if ("1".equals(combinationDayDetails.ifAboutMoney)) {
                            tv_consumer_date_detail_value.setText("￥ " + combinationDayDetails.value);
                        } else {
                            tv_consumer_date_detail_value.setText(combinationDayDetails.value);
                        }
                    }
                } else {
                    consumer_commission_daydetail.setVisibility(View.GONE);
                }
            } else {
                tv_consumer_date.setTextColor(context.getResources().getColor(R.color.mycolor_text_color));
                tv_consumer_date.setTextSize(38);
            }

            // The day object is stored as the tab's tag, so the listener reads the data of
            // whichever tab was tapped instead of a loop variable.
            commissionDayItem.setTag(consumerCombinationDay);

            commissionDayItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConsumerCombinationDay consumerCombinationDay = (ConsumerCombinationDay) v.getTag();
                    final List<ConsumerCombinationDayDetails> consumerCombinationDayDetailses = consumerCombinationDay.dayDetails;

                    // Every tab is reset to the unselected style before the tapped one is
                    // highlighted. With one tab the reset is skipped, since that tab is
                    // highlighted again right after.
                    int childCount = consumer_commission_daygroup.getChildCount();
                    if (childCount > 1) {
                        for (int i = 0; i < childCount; i++) {
                            View childAt = consumer_commission_daygroup.getChildAt(i);
                            TextView tv_consumer_date = (TextView) childAt.findViewById(R.id.tv_consumer_date);
                            tv_consumer_date.setTextColor(resources.getColor(R.color.mycolor_text_color));
                            tv_consumer_date.setTextSize(38);
                        }
                    }

                    TextView textView = (TextView) v.findViewById(R.id.tv_consumer_date);
                    textView.setTextColor(resources.getColor(R.color.mycolor_theme));
                    textView.setTextSize(48);

                    if (consumerCombinationDay.settlementPrediction == null ||
                            "".equals(consumerCombinationDay.settlementPrediction)) {
                        consumer_commission_datcontent.setVisibility(View.GONE);
                    } else {
                        consumer_commission_datcontent.setVisibility(View.VISIBLE);
                        consumer_commission_datcontent.setText(consumerCombinationDay.settlementPrediction);
                    }

                    // The panel still holds the previously selected day's cells, so they are
                    // removed before the new ones are added. The steps after this repeat the
                    // initial fill above with the same width split and ￥ rule.
                    consumer_commission_daydetail.removeAllViews();

                    if (consumerCombinationDayDetailses != null && consumerCombinationDayDetailses.size() > 0) {
                        //创建子view
                        consumer_commission_daydetail.setVisibility(View.VISIBLE);
                        int size1 = consumerCombinationDayDetailses.size();
                        // Same even split as the first fill; for example, 2 cells on 1080 px are
                        // 540 px each.
                        int width1 = window_width / size1;
                        for (int i1 = 0; i1 < consumerCombinationDayDetailses.size(); i1++) {
                            ConsumerCombinationDayDetails combinationDayDetails = consumerCombinationDayDetailses.get(i1);

                            View tv_consumer_date_detail = View.inflate(context, R.layout.consumer_commission_daydetail, null);
                            consumer_commission_daydetail.addView(tv_consumer_date_detail);

                            //设置界面的宽
                            LinearLayout.LayoutParams tv_consumer_date_detail_layoutParams = (LinearLayout.LayoutParams) tv_consumer_date_detail.getLayoutParams();
                            tv_consumer_date_detail_layoutParams.width = width1;
                            tv_consumer_date_detail.setLayoutParams(tv_consumer_date_detail_layoutParams);

                            TextView tv_consumer_date_detail_title = (TextView) tv_consumer_date_detail.findViewById(R.id.tv_consumer_date_detail_title);
                            TextView tv_consumer_date_detail_value = (TextView) tv_consumer_date_detail.findViewById(R.id.tv_consumer_date_detail_value);

                            tv_consumer_date_detail_title.setText(combinationDayDetails.title);
                            if ("1".equals(combinationDayDetails.ifAboutMoney)) {
                                tv_consumer_date_detail_value.setText("￥ " + combinationDayDetails.value);
                            } else {
                                tv_consumer_date_detail_value.setText(combinationDayDetails.value);
                            }
                        }
                    } else {
                        consumer_commission_daydetail.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Already attached to diyViewGroup; the return value only tells selectView whether a view
        // was built.
        return consumer_commission_day;
    }

    /**
     * 构造月份item
     */
    private View buildMonthView(ConsumerCombinationMonthItem monthItem) {
        ArrayList<ConsumerCombinationMonth> ConsumerCombinationMonthItems = monthItem.getConsumerCombinationMonthItems();
        // An empty list builds nothing and returns null.
        if (ConsumerCombinationMonthItems == null || ConsumerCombinationMonthItems.size() == 0) {
            return null;
        }

        View consumer_commission_mounth = View.inflate(context, R.layout.consumer_commission_mounth, null);
        // Attached before its params are read so that getLayoutParams returns the defaults
        // assigned by addView instead of null.
        diyViewGroup.addView(consumer_commission_mounth);

        //设置界面的宽
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) consumer_commission_mounth.getLayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        consumer_commission_mounth.setLayoutParams(layoutParams);

        //加载所有的组合view
        LinearLayout consumer_commission_monthgroup = (LinearLayout) consumer_commission_mounth.findViewById(R.id.consumer_commission_monthgroup);//每个条目的parant对象

        int size = ConsumerCombinationMonthItems.size();
        // Each cell is half the screen wide whatever the count; for example, 1080 px gives 540 px
        // cells.
        int width = window_width / 2;

        // Holds the current row. Each even index replaces it with a new row, so every odd index
        // lands beside the even index just before it.
        LinearLayout consumer_commisson_mountperform = null;
        for (int i = 0; i < size; i++) {
            ConsumerCombinationMonth consumerCombinationMonth = ConsumerCombinationMonthItems.get(i);

            // Column is 0 for even indices and 1 for odd ones; for example, 5 items give rows
            // (0,1), (2,3) and (4).
            int column = i % 2;
            if (column == 0) {
                View consumer_commisson_mountperform_view = View.inflate(context, R.layout.consumer_commisson_mountperform, null);
                consumer_commission_monthgroup.addView(consumer_commisson_mountperform_view);
                consumer_commisson_mountperform = (LinearLayout) consumer_commisson_mountperform_view.findViewById(R.id.consumer_commisson_mountperform);
            }

            View viewitem = View.inflate(context, R.layout.consumer_commisson_mountitem, null);
            if (consumer_commisson_mountperform != null) {
                consumer_commisson_mountperform.addView(viewitem);
            }

            //设置界面的宽
            LinearLayout.LayoutParams commission_layoutParams = (LinearLayout.LayoutParams) viewitem.getLayoutParams();
            commission_layoutParams.width = width;
            viewitem.setLayoutParams(commission_layoutParams);

            TextView consumer_commisson_mount_title = (TextView) viewitem.findViewById(R.id.consumer_commisson_mount_title);
            TextView consumer_commisson_mount_amount = (TextView) viewitem.findViewById(R.id.consumer_commisson_mount_amount);
            TextView consumer_commisson_mount_content = (TextView) viewitem.findViewById(R.id.consumer_commisson_mount_content);

            View consumer_commisson_button_line = viewitem.findViewById(R.id.consumer_commisson_button_line);
            View consumer_commisson_mount_line = viewitem.findViewById(R.id.consumer_commisson_mount_line);


            consumer_commisson_mount_title.setText(consumerCombinationMonth.title);

            // Same rule as the day details: only "1" prefixes the amount with ￥.
            if ("1".equals(consumerCombinationMonth.ifAboutMoney)) {
                consumer_commisson_mount_amount.setText("￥ " + consumerCombinationMonth.amount);
            } else {
                consumer_commisson_mount_amount.setText(consumerCombinationMonth.amount);
            }

            consumer_commisson_mount_content.setText(consumerCombinationMonth.content);

            String color = consumerCombinationMonth.color;
            // A color that StringUtil.isEmpty reports as empty, or one without a leading #, falls
            // back to black. A #-prefixed string goes to Color.parseColor, which throws
            // IllegalArgumentException when the text is not a valid hex color such as #RRGGBB or
            // #AARRGGBB.
            if (StringUtil.isEmpty(color) || !color.startsWith("#")) {
                consumer_commisson_mount_content.setTextColor(Color.parseColor("#000000"));
            } else {
                consumer_commisson_mount_content.setTextColor(Color.parseColor("" + color));
            }

            //如果宽度占满了一行就说明没有后续的分页，就需要拆线；否则和后面有内容
            if (column == 1) {
                consumer_commisson_mount_line.setVisibility(View.GONE);
            } else if (size == i + 1) {
                consumer_commisson_mount_line.setVisibility(View.GONE);
            } else {
                consumer_commisson_mount_line.setVisibility(View.VISIBLE);
            }

            //是否是最后一行，是就隐藏下面的拆线
            if (i + 3 > size) {
                consumer_commisson_button_line.setVisibility(View.GONE);
            } else {
                consumer_commisson_button_line.setVisibility(View.VISIBLE);
            }
        }

        // Already attached to diyViewGroup; selectView passes this on, and combinationView ignores
        // it.
        return consumer_commission_mounth;
    }

    /**
     * 构造订单明细项
     */
    private View buildOrderDetailsView(ConsumerCombinationToReture combinationToReture) {
        if (combinationToReture == null) {
            return null;
        }
        View consumer_commission_toreturegroup_view =
                View.inflate(context, R.layout.consumer_commission_toreture, null);
        // Attached first so that the params read below are not null.
        diyViewGroup.addView(consumer_commission_toreturegroup_view);

        //设置界面的宽
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) consumer_commission_toreturegroup_view.getLayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        consumer_commission_toreturegroup_view.setLayoutParams(layoutParams);

        //加载所有的view
        RelativeLayout consumer_commission_toreturegroup = (RelativeLayout) consumer_commission_toreturegroup_view.findViewById(R.id.consumer_commission_toreturegroup);
        ImageView consumer_commission_toretureicon = (ImageView) consumer_commission_toreturegroup_view.findViewById(R.id.consumer_commission_toretureicon);

        TextView consumer_commission_toreturecontent = (TextView) consumer_commission_toreturegroup_view.findViewById(R.id.consumer_commission_toreturecontent);

        consumer_commission_toreturecontent.setText(combinationToReture.getContent());

        // With no icon set, the image defined in the layout stays as it is.
        if (combinationToReture.getIcon() != null) {
            consumer_commission_toretureicon.setImageDrawable(combinationToReture.getIcon());
        }

        // The item travels as the row's tag and is read back on click, so the listener receives
        // the exact object given to buildView, with its tag and type.
        consumer_commission_toreturegroup.setTag(combinationToReture);
        consumer_commission_toreturegroup.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ConsumerCombinationToReture combinationToReture = (ConsumerCombinationToReture) v.getTag();
                // The listener is read at click time, so one set after show still takes effect;
                // with none set, the tap does nothing.
                if (onConsumerCommissionListenner != null) {
                    onConsumerCommissionListenner.onToReture(combinationToReture);
                }
            }
        });
        return consumer_commission_toreturegroup_view;
    }

    /**
     * 构造空行内容
     */
    private View buildBlankLinetView(ConsumerCombinationBlankLine combinationBlankLine) {
        if (combinationBlankLine == null) {
            return null;
        }
        // A plain View with no content serves as the spacer.
        View consumer_commission_blankline = new View(context);
        diyViewGroup.addView(consumer_commission_blankline);

        //设置界面的宽
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) consumer_commission_blankline.getLayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The only builder with a fixed height, the result of DensityUtil.dip2px(context, 11); the
        // other builders wrap their content.
        layoutParams.height = DensityUtil.dip2px(context, 11);
        consumer_commission_blankline.setLayoutParams(layoutParams);
        return consumer_commission_blankline;
    }

    /**
     * 构造内容提示
     */
    private View buildContentHintView(ConsumerCombinationContentHint combinationContentHint) {
        if (combinationContentHint == null) {
            return null;
        }
        View consumer_commission_contenthint_group =
                View.inflate(context, R.layout.consumer_commission_contenthint, null);
        diyViewGroup.addView(consumer_commission_contenthint_group);

        //设置界面的宽
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) consumer_commission_contenthint_group.getLayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        consumer_commission_contenthint_group.setLayoutParams(layoutParams);

        //加载所有的view
        TextView consumer_commission_contenhint = (TextView) consumer_commission_contenthint_group.findViewById(R.id.consumer_commission_contenhint);

        // Shows the hint text exactly as stored in the item.
        consumer_commission_contenhint.setText(combinationContentHint.getContent());

        return consumer_commission_contenthint_group;
    }

    /**
     * 获取预览的view
     */
    public View getView() {
        // Returns the root inflated in initView. The caller attaches it, and later show or clear
        // calls change its children in place.
        return view;
    }

    public void setOnConsumerCommissionListenner(OnConsumerCommissionListenner onConsumerCommissionListenner) {
        // May be left null; the order-detail click checks for it before calling.
        this.onConsumerCommissionListenner = onConsumerCommissionListenner;
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        // Removes the rendered views and both item lists but keeps the listener and root view, so
        // the same instance can be refilled with buildView and show.
        diyViewGroup.removeAllViews();
        if (combinationbuffItems != null) {
            combinationbuffItems.clear();
        }

        if (combinationItems != null) {
            combinationItems.clear();
        }
    }

    /**
     * Callback for taps on an order-detail row; onToReture receives the item that built that row.
     */
    public interface OnConsumerCommissionListenner {
        void onToReture(ConsumerCombinationToReture combinationToReture);
    }
}
