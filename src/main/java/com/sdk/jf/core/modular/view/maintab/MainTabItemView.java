/*
 * Describes one bottom tab: normal and selected icons, a label, normal and selected colours, the
 * fragment it shows, a type string and a freshly inflated cell view. The constructor replaces
 * missing icons and zero colours with resource defaults, and the setters likewise ignore null or
 * zero. MainTabDiyView copies entries through clone and reads the getters when it restyles cells.
 */
package com.sdk.jf.core.modular.view.maintab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sdk.jf.core.R;

/**
 *
 * 底部DIY MENU
 */
public class MainTabItemView  implements Cloneable{
    //底部导航Menu栏
    private View view;
    private Context context;
    private Drawable icon;
    private Drawable icon_change;
    private String icon_text="";
    private int text_color=0;
    private int text_color_change=0;
    private Fragment fragment;
    private String type="";
    /**
     * Index assigned by MainTabDiyView.show and used to match the selected tab; clone does not
     * carry it over.
     */
    public int position=0;
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return new MainTabItemView(context,icon,icon_change,icon_text,text_color,text_color_change,fragment,type);
    }

    /**
     * Leaves the type as an empty string.
     */
    public MainTabItemView(Context context, Drawable icon, Drawable icon_change, String icon_text, int text_color, int text_color_change, Fragment fragment) {
       this(context,icon,icon_change,icon_text,text_color,text_color_change,fragment,"");
    }

    public MainTabItemView(Context context, Drawable icon, Drawable icon_change, String icon_text, int text_color, int text_color_change, Fragment fragment, String type) {
        this.context = context;
        // A null icon falls back to the logo drawable; the same applies to icon_change below.
        if (icon != null) {
            this.icon = icon;
        }else{
            this.icon = context.getResources().getDrawable(R.mipmap.logo_icon);
        }
        if (icon_change != null) {
            this.icon_change = icon_change;
        }else{
            this.icon_change = context.getResources().getDrawable(R.mipmap.logo_icon);
        }
        // A null label keeps the empty-string default.
        if (icon_text!=null){
            this.icon_text=icon_text;
        }
        // A colour of 0 counts as unset and is replaced from resources, so fully transparent black
        // cannot be chosen here.
        if (text_color!=0){
            this.text_color=text_color;
        }else{
            this.text_color=context.getResources().getColor(R.color.mycolor_text_color);
        }
        if (text_color_change!=0){
            this.text_color_change=text_color_change;
        }else{
            this.text_color_change=context.getResources().getColor(R.color.mycolor_theme);
        }
        this.fragment = fragment;
        // The type is stored as given, including null.
        this.type=type;
        initView();
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    private void initView() {
        // Inflated without a parent, so the bar can add it as a child.
        view = View.inflate(context, R.layout.view_maintab_item, null);
    }

    protected View getView() {
        return view;
    }

    protected void setIcon(Drawable icon) {
        if (icon != null) {
            this.icon = icon;
        }
    }

    protected void setIcon_change(Drawable icon_change) {
        if (icon_change != null) {
            this.icon_change = icon_change;
        }
    }

    protected void setIcon_text(String icon_text) {
        if (icon_text != null) {
            this.icon_text = icon_text;
        }
    }

    protected void setText_color(int text_color) {
        // Only non-zero values replace the colour. Zero leaves the current colour.
        if (text_color != 0) {
            this.text_color = text_color;
        }
    }

    protected void setText_color_change(int text_color_change) {
        // Same rule as setText_color: only non-zero values are applied.
        if (text_color_change != 0) {
            this.text_color_change = text_color_change;
        }
    }
    protected Drawable getIcon(){
        return icon;
    }
    protected Drawable getIcon_change(){
        return icon_change;
    }
    protected String getIcon_text(){
        return icon_text;
    }
    protected int getText_color(){
        return text_color;
    }
    protected int getText_color_change(){
        return text_color_change;
    }

}
