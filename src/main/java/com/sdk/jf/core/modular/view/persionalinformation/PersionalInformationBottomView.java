/*
 * Draws groups of tappable entries for the lower part of a personal information screen in one of
 * three looks. Each group passed to buildView or setItemData becomes one inflated row container
 * holding one inflated item view per entry. show picks the look by style name and redraws every
 * queued group from scratch: each style method first removes all existing rows, and the queue is
 * kept after drawing. Taps go to one listener, and gonePrompt and visiblePrompt later find entries
 * by the tag on their message text to hide or show it. The count text view of an entry of type
 * "50" is kept for callers that update the count.
 */
package com.sdk.jf.core.modular.view.persionalinformation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.R;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;

public class PersionalInformationBottomView {
    private OnPersionalInformationBottomListenner onPersionalInformationBottomListenner;
    /**
     * Style names accepted by show and setStyle. Any other value, including null, is drawn as
     * style one.
     */
    public static final String PERSONALBOTTOM_STYLE_ONE = "personalbottom_style_one";
    public static final String PERSONALBOTTOM_STYLE_THREE = "personalbottom_style_three";
    public static final String PERSONALBOTTOM_STYLE_TWO = "personalbottom_style_two";
    public static final String PERSONAL_STYLE_BODY_ONE = "2-6-1-1";
    public static final String PERSONAL_STYLE_TOP_ONE = "2-3-1-1";
    public static final String PERSONAL_STYLE_BOTTOM_ONE = "2-5-1-1";
    private Resources resources;
    /**
     * One inner list per group, in the order added. The list is kept after drawing, so a later
     * show or setStyle can redraw the same groups in another style.
     */
    private ArrayList<ArrayList<PersionalInformationBottomItemView>> itemDatas;
    private PersionalInformationBottomView persionalInformationBottomView;
    private View view;
    /**
     * Count view of the most recently drawn entry of type "50"; it is replaced on each draw that
     * has such an entry.
     */
    private TextView personal_topitem_redcount;
    private Context context;
    private LinearLayout personal_inforbottom_group;
    public PersionalInformationBottomView(Context context) {
        // Passes a null style, which would fall back to style one if anything were drawn.
        this(context, null);
    }
    /**
     * Redraws only when groups are queued; with none it does nothing.
     */
    public void setStyle(String style){
        if(itemDatas!=null && itemDatas.size() != 0){
            //数据存在则更新UI
            show(style);
        }
    }

    public PersionalInformationBottomView(Context context, String style) {
        this.context = context;
        resources = context.getResources();
        this.persionalInformationBottomView = this;
        itemDatas = new ArrayList<>();
        initView();
        // The queue was just created empty, so this call draws nothing. Groups added later appear
        // only after show or setStyle is called.
        setStyle(style);
    }

    public void show(String style){
        if(style==null){
            // A switch on a null String throws NullPointerException, so null is turned into "",
            // which falls to the default case.
            style = "";
        }
        switch (style){
            case PERSONALBOTTOM_STYLE_ONE:
                showStyleOne();
                break;
            case PERSONALBOTTOM_STYLE_TWO:
                showStyleTwo();
                break;
            case PERSONALBOTTOM_STYLE_THREE:
                showStyleThree();
                break;
            default:
                showStyleOne();
                break;
        }

    }

    public interface OnPersionalInformationBottomListenner{
        void click(PersionalInformationBottomItemView persionalInformationBottomItemView);
    }

    /**
     * The listener is read when a tap happens, so it may be set before or after drawing.
     */
    public void setOnPersionalInformationBottomListenner(OnPersionalInformationBottomListenner onPersionalInformationBottomListenner) {
        this.onPersionalInformationBottomListenner = onPersionalInformationBottomListenner;
    }

    /**
     * Must run before any drawing, because every style method and both prompt methods use the
     * group view found here.
     */
    private void initView() {
        view = View.inflate(context,R.layout.personal_information_bottom,null);
        personal_inforbottom_group = (LinearLayout) view.findViewById(R.id.personal_inforbottom_group);
    }

    public View getView() {
        return view;
    }

    /**
     * Removes the drawn rows and the queued groups, so a later show draws nothing until new groups
     * are added.
     */
    public void clearView(){
        personal_inforbottom_group.removeAllViews();
        if(itemDatas!=null)
            itemDatas.clear();
    }

    /**
     * Appends the list as given, with no null or empty check unlike setItemData, and returns this
     * view so calls can be chained.
     */
    public PersionalInformationBottomView buildView(ArrayList<PersionalInformationBottomItemView> itemData){
            itemDatas.add(itemData);
        return persionalInformationBottomView;
    }

    /**
     * Same flow as style one, but it uses the style-two item layout and chooses each entry's
     * background from its position in the group.
     */
    public void showStyleTwo(){
        if(itemDatas.size()==0)
            return;

        personal_inforbottom_group.removeAllViews();


        for (ArrayList<PersionalInformationBottomItemView> itemList : itemDatas) {
            View parendItemView = View.inflate(context,R.layout.personal_information_bottomitemgroup,null);
            LinearLayout personal_information_bottomitem_group = (LinearLayout) parendItemView.findViewById(R.id.personal_information_bottomitem_group);
            personal_inforbottom_group.addView(parendItemView);

            int bottomitem_size = itemList.size();
            for(int i = 0;i<bottomitem_size;i++){
                PersionalInformationBottomItemView persionalInformationBottomItemView = itemList.get(i);
                View itemView = View.inflate(context, R.layout.personal_information_bottomitem_styletwo,null);
                personal_information_bottomitem_group.addView(itemView);

                RelativeLayout personal_infor_bottomgroup = (RelativeLayout) itemView.findViewById(R.id.personal_infor_bottomgroup);
                ImageView personal_infor_bottomicon = (ImageView) itemView.findViewById(R.id.personal_infor_bottomicon);
                TextView personal_infor_bottomtitle= (TextView) itemView.findViewById(R.id.personal_infor_bottomtitle);
                TextView personal_infor_bottommessge= (TextView) itemView.findViewById(R.id.personal_infor_bottommessge);

                if(persionalInformationBottomItemView.getType().equals("50"))
                    personal_topitem_redcount = (TextView) itemView.findViewById(R.id.personal_topitem_redcount);

                // A group of one gets the single background. Otherwise the first entry gets "two",
                // the last "four" and the others "three"; for example, 3 entries get two, three,
                // four.
                if(bottomitem_size == 1){
                    personal_infor_bottomgroup.setBackgroundResource(R.drawable.mine_bottom_button_twostyle_one);
                }else if(i == 0){
                    personal_infor_bottomgroup.setBackgroundResource(R.drawable.mine_bottom_button_twostyle_two);
                }else if(i == bottomitem_size - 1){
                    personal_infor_bottomgroup.setBackgroundResource(R.drawable.mine_bottom_button_twostyle_four);
                }else{
                    personal_infor_bottomgroup.setBackgroundResource(R.drawable.mine_bottom_button_twostyle_three);
                }
                // An empty URL with no drawable hides the icon. A URL starting with "http" (which
                // also covers https) loads as given; any other path is prefixed with
                // MyUrl.IMG_URL.
                if("".equals(persionalInformationBottomItemView.getImageUrl())){
                    if(persionalInformationBottomItemView.getIcon()==null){
                        personal_infor_bottomicon.setVisibility(View.GONE);
                    }else{
                        personal_infor_bottomicon.setImageDrawable(persionalInformationBottomItemView.getIcon());
                    }
                }else{
                    if(persionalInformationBottomItemView.getImageUrl().startsWith("http")){
                        ViewUtil.showImagefitCenter(context, persionalInformationBottomItemView.getImageUrl(), personal_infor_bottomicon);
                    }else{
                        ViewUtil.showImagefitCenter(context, MyUrl.IMG_URL+persionalInformationBottomItemView.getImageUrl(), personal_infor_bottomicon);
                    }

                }
                personal_infor_bottomtitle.setText(persionalInformationBottomItemView.getTitle());
                // The message view's tag is what gonePrompt and visiblePrompt compare against,
                // through the entry's toString().
                personal_infor_bottommessge.setTag(persionalInformationBottomItemView);

                // The group view's tag carries the entry to the click handler, which skips the
                // call when no listener is set.
                personal_infor_bottomgroup.setTag(persionalInformationBottomItemView);
                personal_infor_bottomgroup.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        PersionalInformationBottomItemView value = (PersionalInformationBottomItemView) v.getTag();
                        if(onPersionalInformationBottomListenner!=null&&value!=null){
                            onPersionalInformationBottomListenner.click(value);
                        }
                    }
                });
            }
        }

    }

    /**
     * The plain look: each entry uses the default item layout, and no background is chosen by
     * position.
     */
    private void showStyleOne(){
        if(itemDatas.size()==0)
            return;
        personal_inforbottom_group.removeAllViews();


        for (ArrayList<PersionalInformationBottomItemView> itemList : itemDatas) {
            View parendItemView = View.inflate(context,R.layout.personal_information_bottomitemgroup,null);
            LinearLayout personal_information_bottomitem_group = (LinearLayout) parendItemView.findViewById(R.id.personal_information_bottomitem_group);
            personal_inforbottom_group.addView(parendItemView);

            for (PersionalInformationBottomItemView persionalInformationBottomItemView : itemList) {
                View itemView = View.inflate(context, R.layout.personal_information_bottomitem,null);
                personal_information_bottomitem_group.addView(itemView);

                RelativeLayout personal_infor_bottomgroup = (RelativeLayout) itemView.findViewById(R.id.personal_infor_bottomgroup);
                ImageView personal_infor_bottomicon = (ImageView) itemView.findViewById(R.id.personal_infor_bottomicon);
                TextView personal_infor_bottomtitle= (TextView) itemView.findViewById(R.id.personal_infor_bottomtitle);
                TextView personal_infor_bottommessge= (TextView) itemView.findViewById(R.id.personal_infor_bottommessge);

                // If several entries have type "50", the count view of the last one drawn is kept.
                if(persionalInformationBottomItemView.getType().equals("50"))
                    personal_topitem_redcount = (TextView) itemView.findViewById(R.id.personal_topitem_redcount);

                if("".equals(persionalInformationBottomItemView.getImageUrl())){
                    if(persionalInformationBottomItemView.getIcon()==null){
                        personal_infor_bottomicon.setVisibility(View.GONE);
                    }else{
                        personal_infor_bottomicon.setImageDrawable(persionalInformationBottomItemView.getIcon());
                    }

                }else{

                    if(persionalInformationBottomItemView.getImageUrl().startsWith("http")){
                        ViewUtil.showImagefitCenter(context, persionalInformationBottomItemView.getImageUrl(), personal_infor_bottomicon);
                    }else{
                        ViewUtil.showImagefitCenter(context, MyUrl.IMG_URL+persionalInformationBottomItemView.getImageUrl(), personal_infor_bottomicon);
                    }

                }
                personal_infor_bottomtitle.setText(persionalInformationBottomItemView.getTitle());
                personal_infor_bottommessge.setTag(persionalInformationBottomItemView);

                personal_infor_bottomgroup.setTag(persionalInformationBottomItemView);
                personal_infor_bottomgroup.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        PersionalInformationBottomItemView value = (PersionalInformationBottomItemView) v.getTag();
                        if(onPersionalInformationBottomListenner!=null&&value!=null){
                            onPersionalInformationBottomListenner.click(value);
                        }
                    }
                });
            }

        }

    }

    /**
     * Like style two, with its own item layout and divider lines chosen by position.
     */
    private void showStyleThree(){
        if(itemDatas.size()==0)
            return;

        personal_inforbottom_group.removeAllViews();


        for (ArrayList<PersionalInformationBottomItemView> itemList : itemDatas) {
            View parendItemView = View.inflate(context,R.layout.personal_information_bottomitemgroup,null);
            LinearLayout personal_information_bottomitem_group = (LinearLayout) parendItemView.findViewById(R.id.personal_information_bottomitem_group);
            personal_inforbottom_group.addView(parendItemView);

            int bottomitem_size = itemList.size();
            for(int i = 0;i<bottomitem_size;i++){
                PersionalInformationBottomItemView persionalInformationBottomItemView = itemList.get(i);
                View itemView = View.inflate(context, R.layout.personal_information_bottomitem_stylethree,null);
                personal_information_bottomitem_group.addView(itemView);

                RelativeLayout personal_infor_bottomgroup = (RelativeLayout) itemView.findViewById(R.id.personal_infor_bottomgroup);
                ImageView personal_infor_bottomicon = (ImageView) itemView.findViewById(R.id.personal_infor_bottomicon);
                TextView personal_infor_bottomtitle= (TextView) itemView.findViewById(R.id.personal_infor_bottomtitle);
                TextView personal_infor_bottommessge= (TextView) itemView.findViewById(R.id.personal_infor_bottommessge);
                View personal_infor_bottomtopline= itemView.findViewById(R.id.personal_infor_bottomtopline);
                View personal_infor_bottombottomline= itemView.findViewById(R.id.personal_infor_bottombottomline);

                if(persionalInformationBottomItemView.getType().equals("50"))
                    personal_topitem_redcount = (TextView) itemView.findViewById(R.id.personal_topitem_redcount);

                // Only the first entry turns its top line on, and only the last turns its bottom
                // line off; the others keep the layout's default visibility.
                if(i == 0)
                    personal_infor_bottomtopline.setVisibility(View.VISIBLE);
                if(i == bottomitem_size - 1){
                    personal_infor_bottombottomline.setVisibility(View.GONE);
                }
                // The background names are ordered differently from style two: the last entry gets
                // "three" and the middle entries get "four". For example, 3 entries get two, four,
                // three.
                if(bottomitem_size == 1){
                    personal_infor_bottomgroup.setBackgroundResource(R.drawable.mine_bottom_button_threestyle_one);
                }else if(i == 0){
                    personal_infor_bottomgroup.setBackgroundResource(R.drawable.mine_bottom_button_threestyle_two);
                }else if(i == bottomitem_size - 1){
                    personal_infor_bottomgroup.setBackgroundResource(R.drawable.mine_bottom_button_threestyle_three);
                }else{
                    personal_infor_bottomgroup.setBackgroundResource(R.drawable.mine_bottom_button_threestyle_four);
                }
                if("".equals(persionalInformationBottomItemView.getImageUrl())){
                    if(persionalInformationBottomItemView.getIcon()==null){
                        personal_infor_bottomicon.setVisibility(View.GONE);
                    }else{
                        personal_infor_bottomicon.setImageDrawable(persionalInformationBottomItemView.getIcon());
                    }
                }else{
                    if(persionalInformationBottomItemView.getImageUrl()!=null&&
                        !"".equals(persionalInformationBottomItemView.getImageUrl())){
                        if(persionalInformationBottomItemView.getImageUrl().startsWith("http")){
                            ViewUtil.showImagefitCenter(context, persionalInformationBottomItemView.getImageUrl(), personal_infor_bottomicon);
                        }else{
                            ViewUtil.showImagefitCenter(context, MyUrl.IMG_URL+persionalInformationBottomItemView.getImageUrl(), personal_infor_bottomicon);
                        }
                    }

                }
                personal_infor_bottomtitle.setText(persionalInformationBottomItemView.getTitle());
                personal_infor_bottommessge.setTag(persionalInformationBottomItemView);

                personal_infor_bottomgroup.setTag(persionalInformationBottomItemView);
                personal_infor_bottomgroup.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        PersionalInformationBottomItemView value = (PersionalInformationBottomItemView) v.getTag();
                        if(onPersionalInformationBottomListenner!=null&&value!=null){
                            onPersionalInformationBottomListenner.click(value);
                        }
                    }
                });
            }
        }

    }


    /**
     * Adds the list as one group after those already queued. A null or empty list is ignored, so
     * no empty row is drawn for it.
     */
    public void setItemData(ArrayList<PersionalInformationBottomItemView> itemData) {
        if(itemData == null||itemData.size() ==0)
            return;
        itemDatas.add(itemData);
    }

    /**
     * Each direct child is one group row, and every item drawn in it is checked. Each item is
     * compared by its message view tag's toString() against Tag. Tag must not be null, or the
     * call throws.
     */
    public void gonePrompt(String Tag){
        int childCount = personal_inforbottom_group.getChildCount();
        for (int i = 0;i < childCount;i++){
            // Each direct child is an inflated group container, and its inner row is found by id
            // and cast to LinearLayout.
            LinearLayout row = (LinearLayout) personal_inforbottom_group.getChildAt(i).findViewById(R.id.personal_information_bottomitem_group);
            for (int j = 0;j < row.getChildCount();j++){
                View v = row.getChildAt(j);
                TextView personal_infor_bottommessge = (TextView) v.findViewById(R.id.personal_infor_bottommessge);
                // The tag was set during drawing to the entry itself, so this compares the entry's
                // toString() with the given string.
                String tagObj = personal_infor_bottommessge.getTag().toString();
                if(Tag.equals(tagObj))
                     personal_infor_bottommessge.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Walks the drawn rows the same way as gonePrompt and makes every matching message visible.
     * Tag must not be null.
     */
    public void visiblePrompt(String Tag){
        int childCount = personal_inforbottom_group.getChildCount();
        for (int i = 0;i < childCount;i++){
            LinearLayout row = (LinearLayout) personal_inforbottom_group.getChildAt(i).findViewById(R.id.personal_information_bottomitem_group);
            for (int j = 0;j < row.getChildCount();j++){
                View v = row.getChildAt(j);
                TextView personal_infor_bottommessge = (TextView) v.findViewById(R.id.personal_infor_bottommessge);
                String tagObj = personal_infor_bottommessge.getTag().toString();
                if(Tag.equals(tagObj))
                     personal_infor_bottommessge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the count view captured during the most recent draw of an entry of type "50", or
     * null if none has been drawn.
     */
    public TextView getTeamRedCountTextView(){
        return personal_topitem_redcount ==null?null: personal_topitem_redcount;
    }
}
