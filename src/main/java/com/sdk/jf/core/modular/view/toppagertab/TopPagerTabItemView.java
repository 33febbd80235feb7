/*
 * Holds the look and content of one tab for TopPagerTabView. It keeps normal and selected icons,
 * label text and text colors, normal and selected backgrounds for the first, middle and last
 * positions, the fragment shown as the tab's page and a type string. The constructor replaces null
 * values and zero colors with defaults (gray and white text, white and theme-color backgrounds)
 * and inflates the tab's View once. TopPagerTabView reads these values each time it changes the
 * selected tab.
 */
package com.sdk.jf.core.modular.view.toppagertab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sdk.jf.core.R;

public class TopPagerTabItemView {
    /**
     * Normal and selected (_change) backgrounds for the first, last and middle positions, plus the
     * two icons. The icons may stay null; the backgrounds are all non-null right after
     * construction.
     */
    private Drawable icon, first_bg_color, last_bg_color, bg_color, icon_change, first_bg_color_change, last_bg_color_change, bg_color_change;
    private String icon_text = "";
    /**
     * These defaults are kept when the constructor or a setter gets 0.
     */
    private int text_color = Color.parseColor("#666666");
    private int text_color_change = Color.parseColor("#FFFFFF");

    private View view;
    private Context context;
    private Fragment fragment;
    /**
     * Lookup key matched by TopPagerTabView.setTab(String) and passed to its click listener.
     */
    private String type = "";

    /**
     * Null drawables and null text keep the defaults. Text colors of 0 also keep the defaults, so
     * Color.TRANSPARENT, which is 0, cannot be set here. fragment and type are stored as given,
     * null included.
     */
    public TopPagerTabItemView(Context context, Drawable icon, Drawable icon_change, String icon_text, int text_color, int text_color_change, Drawable first_bg_color, Drawable first_bg_color_change, Drawable last_bg_color, Drawable last_bg_color_change, Drawable bg_color, Drawable bg_color_change, Fragment fragment, String type) {
        this.context = context;
        if (icon != null) {
            this.icon = icon;
        }
        if (icon_change != null) {
            this.icon_change = icon_change;
        }
        if (icon_text != null) {
            this.icon_text = icon_text;
        }
        if (text_color != 0) {
            this.text_color = text_color;
        }
        if (text_color_change != 0) {
            this.text_color_change = text_color_change;
        }
        this.fragment = fragment;
        this.type = type;

        if (bg_color != null) {
            this.bg_color = bg_color;
        } else {
            // A color resource yields a ColorDrawable. White is the unselected default and the
            // theme color the selected default, for all three positions.
            this.bg_color = context.getResources().getDrawable(R.color.my_white);
        }
        if (bg_color_change != null) {
            this.bg_color_change = bg_color_change;
        } else {
            this.bg_color_change = context.getResources().getDrawable(R.color.mycolor_theme);
        }

        if (first_bg_color != null) {
            this.first_bg_color = first_bg_color;
        } else {
            this.first_bg_color = context.getResources().getDrawable(R.color.my_white);
        }
        if (first_bg_color_change != null) {
            this.first_bg_color_change = first_bg_color_change;
        } else {
            this.first_bg_color_change = context.getResources().getDrawable(R.color.mycolor_theme);
        }

        if (last_bg_color != null) {
            this.last_bg_color = last_bg_color;
        } else {
            this.last_bg_color = context.getResources().getDrawable(R.color.my_white);
        }
        if (last_bg_color_change != null) {
            this.last_bg_color_change = last_bg_color_change;
        } else {
            this.last_bg_color_change = context.getResources().getDrawable(R.color.mycolor_theme);
        }

        initView();
    }

    public TopPagerTabItemView(Context context, Drawable icon, Drawable icon_change, String icon_text, int text_color, int text_color_change, Drawable first_bg_color, Drawable first_bg_color_change, Fragment fragment, String type) {
        // The first-tab backgrounds are reused for the last and middle positions, so every tab
        // built this way looks alike wherever it sits.
        this(context, icon, icon_change, icon_text, text_color, text_color_change, first_bg_color, first_bg_color_change, first_bg_color, first_bg_color_change, first_bg_color, first_bg_color_change, fragment, type);
    }

    public TopPagerTabItemView(Context context, Drawable icon, Drawable icon_change, String icon_text, int text_color, int text_color_change, Drawable first_bg_color, Drawable first_bg_color_change, Fragment fragment) {
        // Same as the constructor above, but with an empty type, which setTab(String) can still
        // match with "".
        this(context, icon, icon_change, icon_text, text_color, text_color_change, first_bg_color, first_bg_color_change, first_bg_color, first_bg_color_change, first_bg_color, first_bg_color_change, fragment, "");
    }

    public Drawable getFirst_bg_color_change() {
        return first_bg_color_change;
    }

    /**
     * Unlike setBg_color, the first and last setters accept null, and a null background passed to
     * setBackgroundDrawable clears the tab's background.
     */
    public void setFirst_bg_color_change(Drawable first_bg_color_change) {
        this.first_bg_color_change = first_bg_color_change;
    }

    public Drawable getLast_bg_color_change() {
        return last_bg_color_change;
    }

    public void setLast_bg_color_change(Drawable last_bg_color_change) {
        this.last_bg_color_change = last_bg_color_change;
    }

    public Drawable getFirst_bg_color() {
        return first_bg_color;
    }

    public void setFirst_bg_color(Drawable first_bg_color) {
        this.first_bg_color = first_bg_color;
    }

    public Drawable getLast_bg_color() {
        return last_bg_color;
    }

    public void setLast_bg_color(Drawable last_bg_color) {
        this.last_bg_color = last_bg_color;
    }

    public void setBg_color(Drawable bg_color) {
        // Null is ignored and the current drawable is kept; setBg_color_change below works the
        // same way.
        if (bg_color != null) {
            this.bg_color = bg_color;
        }
    }

    public Drawable getBg_color() {
        return bg_color;
    }

    public void setBg_color_change(Drawable bg_color) {
        if (bg_color != null) {
            this.bg_color_change = bg_color;
        }
    }

    public Drawable getBg_color_change() {
        return bg_color_change;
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
        // Inflated once, and this single instance is reused each time the tab row is rebuilt, so
        // it can sit in only one parent at a time. setTab looks up the group, image and text views
        // inside it.
        view = View.inflate(context, R.layout.view_tab_toppager_item, null);
    }

    protected View getView() {
        return view;
    }

    /**
     * These protected setters and getters serve TopPagerTabView in the same package, and the
     * setters ignore null or 0 just as the constructor does.
     */
    protected void setIcon(Drawable icon) {
        if (icon != null) {
            this.icon = icon;
        }
    }

    protected void setIcon_change(Drawable icon) {
        if (icon != null) {
            this.icon_change = icon;
        }
    }

    protected void setIcon_text(String icon_text) {
        if (icon_text != null) {
            this.icon_text = icon_text;
        }
    }

    protected void setText_color(int text_color) {
        if (text_color != 0) {
            this.text_color = text_color;
        }
    }

    protected void setText_color_change(int text_color_change) {
        if (text_color_change != 0) {
            this.text_color_change = text_color_change;
        }
    }

    protected Drawable getIcon() {
        return icon;
    }

    protected Drawable getIcon_change() {
        return icon_change;
    }

    protected String getIcon_text() {
        return icon_text;
    }

    protected int getText_color() {
        return text_color;
    }

    protected int getText_color_change() {
        return text_color_change;
    }
}
