/*
 * Builds a horizontal strip of equal-width entries, each with an icon, a title and a divider,
 * inside a holder sized from the screen. The constructor reads the display size and inflates an
 * outer holder, then setStyle swaps in one of the style layouts, whose inner group receives the
 * entries. Callers queue item descriptions with buildItemView or setItemView and then call show,
 * which inflates one child per queued item and passes taps to the registered listener along with
 * that item. setItemContent and getTeamRedCountTextView work on the children that show created, so
 * they only see results after show.
 */
package com.sdk.jf.core.modular.view.persionalinformation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.number.NumberUtils;
import com.sdk.jf.core.tool.system.DensityUtil;

import java.util.ArrayList;

public class PersionalInformationTopView {
    public static final String PERSONALTOP_STYLE_ONE = "personaltop_style_one";
    public static final String PERSONALTOP_STYLE_TWO = "personaltop_style_two";
    public static final String PERSONALTOP_STYLE_THREE = "personaltop_style_three";
    private Context context;
    private View view;
    private LinearLayout viewGroup;
    private LinearLayout personal_infortop_group;
    /**
     * Queued item descriptions in display order; show reads them by index, and clearView empties
     * them.
     */
    private ArrayList<PersonalInfomationTopItemView> items;
    private OnPersionalInformationTopItemListenner onPersionalInformationTopItemListenner;
    private int sub_width = 0;
    /**
     * Divider color for the chosen style; 0 means the divider keeps the color set in its layout.
     */
    private int lineColor = 0;

    /**
     * Display size is captured once in the constructor and sizes both the strip and every entry.
     */
    private int window_width;
    private int window_height;

    private PersionalInformationTopView persionalInformationTopView;

    /**
     * Red-count text view of the entry whose type is "50", set during show; if several entries
     * have that type, the last one wins.
     */
    private TextView personal_topitem_redcount;

    public PersionalInformationTopView(BaseActivity context, String style) {
        this.context = context;
        this.persionalInformationTopView = this;

        // The display size must be known before setStyle runs, because initView sizes the strip
        // from it.
        WindowManager windowManager = context.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        window_width = display.getWidth();
        window_height = display.getHeight();

        view = View.inflate(this.context, R.layout.personal_information_main_topgroup, null);
        viewGroup = (LinearLayout) view.findViewById(R.id.personal_infortop_main_group);
        // The list exists before setStyle, so setStyle finds it empty and show is not run from the
        // constructor.
        items = new ArrayList<PersonalInfomationTopItemView>();

        setStyle(style);
    }

    public PersionalInformationTopView(BaseActivity context) {
        this(context, null);
    }

    /**
     * Rebuilds the strip for a new style: queued items are kept and shown again in the new inner
     * group, while children from an earlier show stay with the replaced layout.
     */
    public void setStyle(String style) {
        initView(style);
        if (items != null && items.size() != 0) show();
    }

    private void initView(String style) {
        // A null style falls to the default branch, which uses the same layout and values as
        // PERSONALTOP_STYLE_ONE.
        if (style == null) style = "";
        View view = null;
        switch (style) {
            case PERSONALTOP_STYLE_ONE:
                view = View.inflate(context, R.layout.personal_information_topgroup, null);
                personal_infortop_group = (LinearLayout) view.findViewById(R.id.personal_infortop_group);
                this.sub_width = DensityUtil.dip2px(context, 20);
                lineColor = 0;
                break;
            case PERSONALTOP_STYLE_TWO:
                view = View.inflate(context, R.layout.personal_information_topgroup_twostyle, null);
                personal_infortop_group = (LinearLayout) view.findViewById(R.id.personal_infortop_group);
                this.sub_width = DensityUtil.dip2px(context, 20);
                lineColor = Color.parseColor("#CCCCCC");
                break;
            case PERSONALTOP_STYLE_THREE:
                view = View.inflate(context, R.layout.personal_information_topgroup_threestyle, null);
                personal_infortop_group = (LinearLayout) view.findViewById(R.id.personal_infortop_group);
                this.sub_width = DensityUtil.dip2px(context, 20);
                lineColor = Color.parseColor("#CCCCCC");
                break;
            default:
                view = View.inflate(context, R.layout.personal_information_topgroup, null);
                personal_infortop_group = (LinearLayout) view.findViewById(R.id.personal_infortop_group);
                this.sub_width = DensityUtil.dip2px(context, 20);
                lineColor= 0;
                break;
        }
        if (view != null) {
            // Only one style layout sits in the holder at a time.
            viewGroup.removeAllViews();
            viewGroup.addView(view);
            // addView without parameters lets the LinearLayout create its own LayoutParams, which
            // is why this cast holds; the height is the window height over 9.72, so a 1920 px tall
            // screen gives 197.53, truncated to 197 px.
            LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) view.getLayoutParams();
            ps.width = window_width;
            ps.height = (int) (window_height / 9.72);
            view.setLayoutParams(ps);
        }
    }

    public View getView() {
        return view;
    }

    /**
     * Null items are skipped; returns this same instance so calls can be chained before show.
     */
    public PersionalInformationTopView buildItemView(PersonalInfomationTopItemView item) {
        if (item != null) {
            items.add(item);
        }
        return persionalInformationTopView;
    }

    public void show() {
        int item_count = items.size();
        // With nothing queued, the inner group is hidden rather than left as empty space.
        if (item_count == 0) {
            personal_infortop_group.setVisibility(View.GONE);
            return;
        }
        personal_infortop_group.setVisibility(View.VISIBLE);

        // This is the width left after taking 84/1080 of the window. If divide returns the plain
        // quotient, a 1080 px screen keeps 996 px, and four items get 249 px each.
        float width_rate = 1.0f - NumberUtils.divide(84f, 1080F);
        float width = window_width * width_rate;

        float item_width = NumberUtils.divide(width, (float) item_count);

        for (int index = 0; index < item_count; index++) {
            View view = View.inflate(context, R.layout.personal_information_topitem, null);
            personal_infortop_group.addView(view);

            LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Each entry's width is rounded on its own, so the entries together can differ
            // slightly from the computed strip width.
            ps.width = Math.round(item_width);
            ps.height = LinearLayout.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(ps);

            RelativeLayout group = (RelativeLayout) view.findViewById(R.id.personal_topitem_group);
            ImageView content = (ImageView) view.findViewById(R.id.personal_topitem_content);
            TextView title = (TextView) view.findViewById(R.id.personal_topitem_title);
            View rightLine = view.findViewById(R.id.persional_top_rightline);

            // The last entry gets no divider after it.
            if (index == item_count - 1) rightLine.setVisibility(View.GONE);
            if (lineColor != 0) rightLine.setBackgroundColor(lineColor);

            PersonalInfomationTopItemView item_view = items.get(index);
            // Only the entry of type "50" exposes its red-count view through
            // getTeamRedCountTextView.
            String type = item_view.getType();
            if (type.equals("50")) {
                personal_topitem_redcount = (TextView) view.findViewById(R.id.personal_topitem_redcount);
            }

            // The drawable is set first; a non-null URL then loads into the same image view.
            Drawable contentImage = item_view.getContentImage();
            if (contentImage != null) content.setImageDrawable(contentImage);

            String imageUrl = item_view.getImageUrl();
            if (imageUrl != null) {
                ViewUtil.showImagefitCenter(context, imageUrl, content);
            }

            // setItemContent later matches against this type tag on the icon.
            content.setTag(item_view.getType());

            title.setText(item_view.getTitle());

            // The tapped group carries its item, and the listener field is read at tap time, so a
            // listener set after show still receives taps.
            group.setTag(item_view);
            group.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    PersonalInfomationTopItemView item_view = (PersonalInfomationTopItemView) view.getTag();
                    if (onPersionalInformationTopItemListenner != null) {
                        onPersionalInformationTopItemListenner.click(item_view);
                    }
                }
            });
        }
    }

    /**
     * Appends every element in order, with no null filtering and no call to show; the list
     * argument must not be null.
     */
    public void setItemView(ArrayList<PersonalInfomationTopItemView> items) {
        for (PersonalInfomationTopItemView item : items) {
            this.items.add(item);
        }
    }

    /**
     * Removes the created entries and forgets the queued items; the group's visibility stays as
     * show last set it.
     */
    public void clearView() {
        personal_infortop_group.removeAllViews();
        if (items != null) items.clear();
    }

    /**
     * Null until show has built an entry of type "50".
     */
    public TextView getTeamRedCountTextView() {
        if (personal_topitem_redcount == null) return null;
        return personal_topitem_redcount;
    }

    public void setOnPersionalInformationTopItemListenner(OnPersionalInformationTopItemListenner onPersionalInformationTopItemListenner) {
        this.onPersionalInformationTopItemListenner = onPersionalInformationTopItemListenner;
    }

    /**
     * Replaces the icon of every shown entry whose type tag equals type; a null drawable leaves
     * all icons untouched.
     */
    public void setItemContent(Drawable drawable, String type) {
        if (drawable == null) return;

        int childCount = personal_infortop_group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = personal_infortop_group.getChildAt(i);
            ImageView content = (ImageView) childAt.findViewById(R.id.personal_topitem_content);
            String aType = content.getTag().toString();
            if (type.equals(aType)) {
                content.setImageDrawable(drawable);
            }
        }
    }

    /**
     * Receives the item description of the tapped entry.
     */
    public interface OnPersionalInformationTopItemListenner {
        void click(PersonalInfomationTopItemView item);
    }
}
