/*
 * Builds a grid of tappable entries, three to a row, for a personal information screen. Entries
 * are queued with buildView or setItemData; show then inflates one row layout for every three
 * entries and one cell for each entry, sizes the cells from the display width, and gives the cells
 * on the grid's outer corners rounded backgrounds. Taps are forwarded to a single listener. The
 * queue is emptied at the end of show, so each call draws only the entries queued since the last
 * call, and new rows are added below existing ones until clearView removes them. The count text
 * view of an entry of type "50" is kept so callers can update it later.
 */
package com.sdk.jf.core.modular.view.persionalinformation;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.number.NumberUtils;

import java.util.ArrayList;

public class PersionInformationBodyView {
    private Context context;
    private PersionInformationBodyView persionInformationBodyView;
    private LinearLayout personal_inforbody_group;
    private View view;
    /**
     * Left and right margin of each row in pixels, equal to 42/1080 of the display width and
     * rounded to a whole pixel.
     */
    private int group_margin;
    /**
     * Width of one cell in pixels, kept as a float and rounded each time it is applied to a
     * layout.
     */
    private float itemview_width;
    /**
     * Entries waiting to be drawn. buildView and setItemData fill this list and show empties it.
     */
    private ArrayList<PersionInformationBodyItemView> itemDatas;
    /**
     * Count view of the most recently drawn entry of type "50"; getTeamRedCountTextView hands it
     * out.
     */
    private TextView personal_topitem_redcount;
    private OnPersionInformationBodyItemListenner onPersionInformationBodyItemListenner;
    /**
     * Receives the entry behind a tapped cell.
     */
    public interface OnPersionInformationBodyItemListenner{
        void click(PersionInformationBodyItemView persionInformationBodyItemView);
    }

    public void setOnPersionInformationBodyItemListenner(OnPersionInformationBodyItemListenner onPersionInformationBodyItemListenner) {
        this.onPersionInformationBodyItemListenner = onPersionInformationBodyItemListenner;
    }

    /**
     * The BaseActivity is needed to read the display width through its window manager.
     */
    public PersionInformationBodyView(BaseActivity context) {
        this.context = context;
        persionInformationBodyView = this;
        Display display = context.getWindowManager().getDefaultDisplay();
        int windows_parend_width = display.getWidth();
        Float item_pxwidth = 84f;
        Float windows_pxwidth = 1080f;
        // The sizes come from a 1080 px design with a 42 px margin on each side, so 84 px goes to
        // margins and the rest is split into three cells. On a 1080 px display each cell is about
        // 996 / 3 = 332 px and the margin is 42 px. On a 720 px display each cell is about 221 px
        // and the margin rounds to 28 px.
        float bili = NumberUtils.divide(item_pxwidth , windows_pxwidth);
        bili = 1-bili;
        float itemViewWidth = windows_parend_width*bili;
        itemview_width = NumberUtils.divide(itemViewWidth,3f);
        Float group_margin_px = 42f;
        float group_margin_bili = NumberUtils.divide(group_margin_px,windows_pxwidth);
        float non_group_parend_width = windows_parend_width * group_margin_bili;
        group_margin = Math.round(non_group_parend_width);
        // initView must run before show or clearView, because both use the group view it finds.
        // initData creates the queue that buildView and setItemData append to.
        initView();
        initData();
    }

    private void initData() {
        itemDatas = new ArrayList<>();
    }

    private void initView() {
        view = View.inflate(context, R.layout.personal_information_body,null);
        personal_inforbody_group = (LinearLayout) view.findViewById(R.id.personal_inforbody_group);
    }

    /**
     * Appends a non-null entry and returns this view so calls can be chained before show. A null
     * entry is ignored.
     */
    public PersionInformationBodyView buildView(PersionInformationBodyItemView persionInformationBodyItemView){
        if(persionInformationBodyItemView!=null)
            itemDatas.add(persionInformationBodyItemView);
        return persionInformationBodyView;
    }

    public void show(){
        // Returns when nothing is queued, so a repeated show adds no rows.
        if(itemDatas.size()==0)
            return;
        LinearLayout linearLayout = null;
        LinearLayout.LayoutParams linearLayoutParams = null;

        View v_margin_middle = null;
        int itemDatas_size = itemDatas.size();
        for (int i = 0;i < itemDatas_size;i++){
            // k is the column, 0 to 2. At column 0 a new row is inflated and added, and the next
            // two cells go into that row's inner group.
            int k = i%3;
            if(k==0){
                View view = View.inflate(context,R.layout.personal_information_bodygroup,null);
                v_margin_middle = view.findViewById(R.id.v_margin_middle);
                personal_inforbody_group.addView(view);

                //设置左右边距
                LinearLayout.LayoutParams v_linearLayoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
                v_linearLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                v_linearLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                // Both side margins are applied to every row, so together with the three cells the
                // row spans the display width.
                v_linearLayoutParams.setMargins(group_margin,0,group_margin,0);
                view.setLayoutParams(v_linearLayoutParams);

                linearLayout = (LinearLayout) view.findViewById(R.id.personal_information_bodygroup);
            }
            View view = View.inflate(context,R.layout.personal_information_bodyitem,null);
            linearLayout.addView(view);

            if(linearLayout == null)
                continue;
            //获得item
            linearLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // The cell and its inner group both get the computed width, so three cells fit in one
            // row.
            linearLayoutParams.width =  Math.round(itemview_width);
            linearLayoutParams.height =  LinearLayout.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(linearLayoutParams);

            RelativeLayout personal_inforbodyitem_group = (RelativeLayout) view.findViewById(R.id.personal_inforbodyitem_group);
            LinearLayout.LayoutParams r_linearLayoutParams = (LinearLayout.LayoutParams)personal_inforbodyitem_group.getLayoutParams();
            r_linearLayoutParams.width = Math.round(itemview_width);
            r_linearLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            personal_inforbodyitem_group.setLayoutParams(r_linearLayoutParams);

            ImageView personal_inforbodyitem_icon = (ImageView)view.findViewById(R.id.personal_inforbodyitem_icon);
            TextView personal_inforbodyitem_title = (TextView)view.findViewById(R.id.personal_inforbodyitem_title);
            View personal_inforbodyitem_topline = view.findViewById(R.id.personal_inforbodyitem_topline);
            // Cells in the first row hide their top line.
            if (i < 3)
                personal_inforbodyitem_topline.setVisibility(View.GONE);

            View personal_inforbodyitem_line = view.findViewById(R.id.personal_inforbodyitem_line);
            // Cells in the last column hide their divider line.
            if(k == 2)
                personal_inforbodyitem_line.setVisibility(View.GONE);

            //监听父控件是第几x排xx个item
            if(k == 2&&i < 3){
                if(itemDatas_size >= 3&&itemDatas_size < 6)
                    personal_inforbodyitem_group.setBackgroundResource(R.drawable.minebutton_bodyitembgstyle_topbottomright);
                else
                    personal_inforbodyitem_group.setBackgroundResource(R.drawable.minebutton_bodyitembgstyle_topright);
            }

            if(k == 0&&i < 3){
                if(itemDatas_size > 3)
                    personal_inforbodyitem_group.setBackgroundResource(R.drawable.minebutton_bodyitembgstyle_topleft);
                else
                    personal_inforbodyitem_group.setBackgroundResource(R.drawable.minebutton_bodyitembgstyle_topbottomleft);
            }

            if(k == 0){
                int i1 = i + 3;
                // i + 3 >= size means no cell lies below this one, so a first-column cell in the
                // last row takes the bottom-left corner when there is more than one row.
                if((i1 > itemDatas_size)||(i1 == itemDatas_size)){
                    if(itemDatas_size > 3)
                        personal_inforbodyitem_group.setBackgroundResource(R.drawable.minebutton_bodyitembgstyle_bottomleft);
                }

            }

            // When the last row is full, as with 6 entries, entry 5 takes the bottom-right corner.
            if(k==2&&itemDatas_size%3==0&&itemDatas_size>3){
                if(i==itemDatas_size -1)
                    personal_inforbodyitem_group.setBackgroundResource(R.drawable.minebutton_bodyitembgstyle_bottomright);
            }

            // A lone cell in the last row, such as entry 3 of 4, takes both bottom corners and
            // hides its divider. This replaces the bottom-left background set above.
            if(k == 0 && itemDatas_size > 3 && i == itemDatas_size -1){
                personal_inforbodyitem_group.setBackgroundResource(R.drawable.minebutton_bodyitembgstyle_bottom_left_right);
                view.findViewById(R.id.personal_inforbodyitem_line).setVisibility(View.GONE);
            }

            // When the last row has two cells, such as entries 3 and 4 of 5, the second one takes
            // the bottom-right corner and hides its divider.
            if(k == 1 && itemDatas_size > 4 && i == itemDatas_size -1){
                personal_inforbodyitem_group.setBackgroundResource(R.drawable.minebutton_bodyitembgstyle_bottomright);
                view.findViewById(R.id.personal_inforbodyitem_line).setVisibility(View.GONE);
            }

            PersionInformationBodyItemView itemData = itemDatas.get(i);
            // If several entries have type "50", the last one drawn wins.
            if (itemData.getType().equals("50")){
                personal_topitem_redcount = (TextView) view.findViewById(R.id.personal_topitem_redcount);
            }

            // An empty URL falls back to the entry's drawable, if it has one. Absolute http or
            // https URLs load as given; any other path is prefixed with MyUrl.IMG_URL.
            if("".equals(itemData.getImageUrl())){
                if (itemData.getIcon()!=null)
                    personal_inforbodyitem_icon.setImageDrawable(itemData.getIcon());
            }else{

                if (itemData.getImageUrl().startsWith("http://")||itemData.getImageUrl()
                        .startsWith("https://")){
                    ViewUtil.showImageNoScaleType(context,
                            itemData.getImageUrl()
                            ,personal_inforbodyitem_icon);
                }else{
                    ViewUtil.showImageNoScaleType(context,MyUrl.IMG_URL + itemData.getImageUrl()
                            ,personal_inforbodyitem_icon);
                }

            }
            personal_inforbodyitem_title.setText(itemData.getTitle());
            // The entry is stored as the tag and read back on tap, so the listener is looked up at
            // click time and can be set after show.
            personal_inforbodyitem_group.setTag(itemData);
            personal_inforbodyitem_group.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    PersionInformationBodyItemView persionInformationBodyItemView = (PersionInformationBodyItemView) v.getTag();
                    if(onPersionInformationBodyItemListenner !=null&&persionInformationBodyItemView!=null)
                        onPersionInformationBodyItemListenner.click(persionInformationBodyItemView);
                }
            });
            // After the last cell, the spacer of the row that holds it is shown.
            if(i == itemDatas_size - 1)
                v_margin_middle.setVisibility(View.VISIBLE);
        }
        // Emptying the queue keeps a later show from drawing the same entries a second time.
        itemDatas.clear();
    }

    public View getView() {
        return view;
    }

    /**
     * Removes every drawn row and drops any queued entries.
     */
    public void clearView() {
        personal_inforbody_group.removeAllViews();
        if(itemDatas!=null)
            itemDatas.clear();
    }

    public TextView getTeamRedCountTextView(){

        return personal_topitem_redcount ==null?null: personal_topitem_redcount;
    }

    /**
     * Appends every entry of the list to the queue after the ones already there. A null or empty
     * list is ignored.
     */
    public void setItemData(ArrayList<PersionInformationBodyItemView> itemData) {
        if(itemData == null||itemData.size() ==0)
            return;
        for (PersionInformationBodyItemView itemDatum : itemData) {
            itemDatas.add(itemDatum);
        }
    }
}
