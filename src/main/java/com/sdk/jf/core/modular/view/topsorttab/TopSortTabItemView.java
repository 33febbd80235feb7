/*
 * Holds the text, colours and images for one tab of the sortable top tab bar, plus a per-tab click
 * record that the tab style code flips on repeated taps to switch between two selected-state
 * images. Setters and constructors skip null texts and images and zero colours, so defaults or
 * earlier values stay in place. The eight-argument constructor fills any missing image from
 * library mipmap resources. The four-argument one leaves all three images null until setTab_image,
 * setTab_select_image_change and setReclickChangeImage supply them.
 */
package com.sdk.jf.core.modular.view.topsorttab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.sdk.jf.core.R;

import java.io.Serializable;

public class TopSortTabItemView implements Serializable {

    /**
     * Only read while the eight-argument constructor loads default images; the four-argument
     * constructor stores it but never uses it.
     */
    private Context context;

    private String tab_text = "";

    private Drawable tab_image;

    private int tab_text_color = Color.parseColor("#666666");

    private int tab_select_textcolor_change = Color.parseColor("#ff7200");

    private Drawable tab_select_image_change;

    private boolean hasReclickChangeImage = false;

    private Drawable reclickChangeImage;

    /**
     * Both constructors set this to the tab text, so two tabs with the same text share a sign
     * unless setSign changes one; a null flag is ignored.
     */
    private String sign;

    /**
     * false means the selected tab shows tab_select_image_change; true means it shows
     * reclickChangeImage.
     */
    private boolean clickRecord;//点击记录，用于控制标签选中点击时的连续两种图片切换

    /*设置点击记录*/
    protected void setClickRecord(boolean record){
        this.clickRecord = record;
    }

    /*获取点击记录*/
    protected boolean getClickRecord(){
        return clickRecord;
    }

    /*是否存在连续点击更换图片动作也点击后更换的图片*/
    public boolean getHasReclickChangeImage(){
        return hasReclickChangeImage;
    }

    /*记录再次点击时需要修改为的图片*/
    public Drawable getReclickChangeImage(){
        return reclickChangeImage;
    }

    /*设置是否存在连续点击*/
    public void setReclickChangeImage(boolean isReclickChange,Drawable changeImage){
        // The flag is always stored, but a null image keeps the previous reclick image, which is
        // still null if the four-argument constructor was used.
        this.hasReclickChangeImage = isReclickChange;

        if (changeImage == null){
            return;
        }

        reclickChangeImage = changeImage;
    }

    public void setSign(String flag){
        if (flag != null){
            this.sign = flag;
        }
    }

    public String getSign(){
        return sign;
    }

    /*未被选中状态时显示的图片*/
    public void setTab_image(Drawable tab_image){
        if (tab_image == null){
            return;
        }
        this.tab_image = tab_image;
    }

    public Drawable getTab_image(){
        return tab_image;
    }

    /*被选中标签显示图片，尾部图片显示切换有两张*/
    public void setTab_select_image_change(Drawable tab_select_image_change){
        if (tab_select_image_change == null){
            return;
        }
        this.tab_select_image_change = tab_select_image_change;
    }

    /*获取被选中状态下的显示图片*/
    public Drawable getTab_select_image_change(){
        return tab_select_image_change;
    }

    /*设置被选中标签字体颜色变化*/
    public void setTab_select_textcolor_change(int color){
        // Zero means "no change" here, so a colour whose ARGB value is 0 (fully transparent black)
        // cannot be set through this method; setTab_text_color follows the same rule.
        if (color == 0){
            return;
        }
        this.tab_select_textcolor_change = color;
    }

    /*获取被选中标签字体颜色切换*/
    public int getTab_select_textcolor_change(){
        return tab_select_textcolor_change;
    }

    /*设置标签显示文字*/
    public void setTab_text(String text){
        if (text == null){
            return;
        }
        this.tab_text = text;
    }

    /*获取标签的文字*/
    public String getTab_text(){
        return tab_text;
    }

    /*标签正常状态文字颜色*/
    public void setTab_text_color(int color){
        if (color == 0){
            return;
        }
        this.tab_text_color = color;
    }

    /*获取标签正常状态文字颜色*/
    public int getTab_text_color(){
        return tab_text_color;
    }

    /*文字和样式都需要自己设定*/
    public TopSortTabItemView(Context ctn,String text,int textUnSelectColor,int textSelectColor,Drawable imageUnSelect,Drawable imageSelect){
        this(ctn,text,textUnSelectColor,textSelectColor,imageUnSelect,imageSelect,false,null);

    }

    public TopSortTabItemView(Context ctn,String text,int textUnSelectColor,int textSelectColor,Drawable imageUnSelect,Drawable imageSelect,boolean isReclickChange,Drawable reclickChangeImage){
        context = ctn;
        if (text != null){
            this.tab_text = text;
        }

        if (textUnSelectColor != 0){
            this.tab_text_color = textUnSelectColor;
        }

        if (textSelectColor != 0){
            this.tab_select_textcolor_change = textSelectColor;
        }

        if (imageUnSelect != null){
            this.tab_image = imageUnSelect;
        }else{
            // Missing images fall back to library mipmap resources, so after this constructor
            // every image field is non-null.
            this.tab_image = context.getResources().getDrawable(R.mipmap.direction_bottom);
        }

        if (imageSelect != null){
            this.tab_select_image_change = imageSelect;
        }else{
            this.tab_select_image_change = context.getResources().getDrawable(R.mipmap.direction_bottom_theme);
        }

        // Stored even when false; the reclick image is still loaded, so a later
        // setReclickChangeImage(true, null) can turn reclicking on with it.
        this.hasReclickChangeImage = isReclickChange;

        if (reclickChangeImage != null){
            this.reclickChangeImage = reclickChangeImage;
        }else{
            this.reclickChangeImage = context.getResources().getDrawable(R.mipmap.direction_top_theme);
        }

        this.sign = this.tab_text;
    }

    /*有默认文字字体颜色和样式*/
    public TopSortTabItemView(Context ctn,String text,int textUnSelectColor,int textSelectColor){
        context = ctn;
        if (text != null){
            this.tab_text = text;
        }

        if (textUnSelectColor != 0){
            this.tab_text_color = textUnSelectColor;
        }

        if (textSelectColor != 0){
            this.tab_select_textcolor_change = textSelectColor;
        }

        this.sign = this.tab_text;
    }

}
