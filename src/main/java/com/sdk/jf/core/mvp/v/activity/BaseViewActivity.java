/*
 * Base activity that builds each screen as a vertical LinearLayout holding an optional title bar
 * above the content view returned by the abstract initView(). onCreate sets the window style,
 * status bar color and portrait lock, records the screen size and a bar height of 1/16 of the
 * screen height, then loads the shell layout and appends the content. A subclass picks a bar
 * layout with setTitleType, fills the shared title fields through a showTitleBar overload or
 * setter, and notifyTitleData pushes those fields into the current bar and rebinds its clicks. It
 * also reference-counts progress-dialog requests.
 */
package com.sdk.jf.core.mvp.v.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.dialog.ProgressDialog;
import com.sdk.jf.core.mvp.v.autolayout.AutoFrameLayout;
import com.sdk.jf.core.mvp.v.dialog.ReadDialog;
import com.sdk.jf.core.tool.StatusBarUtil;
import com.sdk.jf.core.tool.color.StatusBarUtils;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;

/**
 * @Description 一步更改界面
 */

public abstract class BaseViewActivity extends SwipeBackActivity {

    /**
     * Values that windowStyle() may return. setWindow maps FULL_WINDOW to full-screen and
     * translucent window flags and NO_TITLE to the no-title window feature; any other string
     * leaves the window unchanged.
     */
    public static final String FULL_WINDOW = "full_window";
    public static final String NO_TITLE = "no_title";

    /**
     * Current bar type key. It starts as "" meaning no bar has been inflated yet. setTitleType
     * never stores null or an unknown key, so the string switches in notifyTitleData never see
     * null. The showTitleBar overloads test for "" to inflate the default bar.
     */
    private String mTitleType = "";

    /***************顶部标题**********************/
    private LinearLayout base_view_group;
    /**
     * The inflated title bar, always inserted at index 0 of base_view_group so it sits above the
     * content view. It is null until setTitleType runs, and every *_updata method returns early
     * while it is null.
     */
    private View base_titlebar;
    /**
     * Divider below the bar, found in the shell layout during onCreate. The showTitleBar overloads
     * show it (or hide it when is_show_line is false) and hideTitleBar hides it, so none of them
     * may run before onCreate.
     */
    public View baseactivity_titlebar_line;

    /***************会话框**********************/
    public String mActivityTitle = getClass().getSimpleName();//标题名称,默认为 activity类名
    /**
     * Created in onCreate. showReadDialog and dismissReadDialog skip it once onDestroy has set
     * isFinish.
     */
    private ReadDialog mReadDialog;
    private ProgressDialog progressDialog;
    /**
     * One entry per outstanding showDialog call. Only its size matters; the stored false values
     * are never read. dismissDialog closes progressDialog when the last entry is taken.
     */
    private ArrayList<Boolean> propgressSequence;

    /***************界面属性**********************/
    private Context context;
    /**
     * Screen size in pixels, captured once in onCreate from the default display and not refreshed
     * later; the activity is locked to portrait in onCreate.
     */
    private int window_height;
    private int window_width;
    /**
     * Height in pixels given to every inflated bar: Math.round(0.0625 * window_height). For
     * example, 1920 px gives 120 px and 1280 px gives 80 px.
     */
    private int title_height;//顶部标题高度

    /***************其他**********************/
    private boolean isFinish = false;

    /*********************标题栏参数**************************/
    private boolean right_content_enabled = true;
    /**
     * Title-bar state shared by the showTitleBar overloads, the setters and notifyTitleData. Each
     * overload overwrites only the fields it takes, so values such as middle_content or
     * right_drawable2 survive from an earlier call. A null text or drawable means the update
     * leaves what the layout already shows.
     */
    private String title = null;
    private String left_content = null;
    private String middle_content = null;
    private String right_content = null;
    private String middle_content1 = null;
    private String middle_content2 = null;
    private Drawable left_drawable = null;
    private Drawable right_drawable = null;
    private Drawable right_drawable2 = null;
    /**
     * Color ints where 0 means unset. The update methods apply a color only when it is non-zero,
     * so a color whose int value is 0 cannot be applied through these fields.
     */
    private int left_color = 0;
    private int right_color = 0;
    private int middle_color = 0;
    private int middle_color1 = 0;
    private int middle_color2 = 0;
    /**
     * Set only by the 15-argument showTitleBar, which replaces 0 with resource defaults. Among the
     * update methods, only the two image-right bar updates read them.
     */
    private int bar_color = 0;
    private int title_color = 0;

    /*********************属性****************************/
    public final String IMAGELEFT_TEXTCONTENT = "imageleft_textcontent";//1 左一按钮 中间文字
    /**
     * Keys accepted by setTitleType and switched on in notifyTitleData. They are final fields with
     * constant initializers, which makes them constant variables that Java accepts as case labels
     * even though they are instance fields.
     */
    public final String TEXTLEFT_TEXTCONTENT_TEXTRIGHT = "TextLeft_TextContent_TextRight";//2 文字 中间文字 文字
    public final String TEXTLEFT_TEXTCONTENT_IMAGERIGHT = "TextLeft_TextContent_ImageRight";//3 文字 中间文字 图片
    public final String IMAGELEFT_TEXTCONTENT_TEXTRIGHT = "ImageLeft_TextContent_TextRight";//4  按钮 中间文字 文字
    public final String IMAGELEFT_TEXTCONTENT_TEXTRIGHT_REDCOUNT = "ImageLeft_TextContent_TextRight_redCount";//4  按钮 中间文字 文字
    public final String IMAGELEFT_TEXTLEFT_TEXTCONTENT = "ImageLeft_TextLeft_TextContent";//5 图片 文字 中间文字
    public final String IMAGELEFT_TEXTLEFT_TEXTCONTENT_IMAGERIGHT = "ImageLeft_TextLeft_TextContent_ImageRight";//6 图片 文字 中间文字 图片
    public final String IMAGELEFT_TEXTLEFT_TEXTCONTENT_TEXTRIGHT = "ImageLeft_TextLeft_TextContent_TextRight";//7 图片 文字 中间文字 文字
    public final String IMAGELEFT_TEXTCONTENT_IMAGERIGHT = "ImageLeft_TextContent_ImageRight";//8 图片   中间文字  图片
    public final String IMAGELEFT_TEXTCONTENT_IMAGERIGHT_IMAGERIGHT2 = "ImageLeft_TextContent_ImageRight_ImageRight2";//8 图片   中间文字  图片 图片
    /**
     * For the tab bars, left_content and right_content feed the outer tabs and middle_content or
     * middle_content1/2 feed the inner ones. Tab clicks go to the matching tab listener, not to
     * the text listeners.
     */
    public final String IMAGELEFT_TWO_TAB = "ImageLeft_Two_Tab";
    public final String IMAGELEFT_THREE_TAB= "Imageleft_Three_Tab";
    public final String IMAGELEFT_FOUR_TAB= "Imageleft_Four_Tab";


    /**
     * 整个布局view
     *
     * @return
     */
    public abstract View initView();

    /**
     * 初始化监听
     */
    private void initBaseListenner() {

    }

    /**
     * 设置标题栏类型
     */
    public void setTitleType(String type) {
        // Null is treated as the default key. For example, setTitleType(null) and setTitleType("")
        // both end in typeImageLeft_TextContent: the first directly, the second through the
        // default branch. No branch calls notifyTitleData, so stored titles and listeners appear
        // only after a later showTitleBar, setter or notifyTitleData call.
        mTitleType = type == null ? IMAGELEFT_TEXTCONTENT : type;
        switch (mTitleType) {
            case IMAGELEFT_TEXTCONTENT:
                typeImageLeft_TextContent();
                break;
            case TEXTLEFT_TEXTCONTENT_TEXTRIGHT:
                typeTextLeft_TextContent_TextRight();
                break;
            case TEXTLEFT_TEXTCONTENT_IMAGERIGHT:
                typeTextLeft_TextContent_ImageRight();
                break;
            case IMAGELEFT_TEXTLEFT_TEXTCONTENT_IMAGERIGHT:
                imageleft_textleft_textcontent_imageright();
                break;
            case IMAGELEFT_TEXTLEFT_TEXTCONTENT_TEXTRIGHT:
                imageleft_textleft_textcontent_textright();
                break;
            case IMAGELEFT_TEXTCONTENT_IMAGERIGHT:
                imageleft_textcontent_imageright();
                break;
            case IMAGELEFT_TEXTCONTENT_IMAGERIGHT_IMAGERIGHT2:
                imageleft_textcontent_imageright_Imageright2();
                break;
            case IMAGELEFT_TEXTCONTENT_TEXTRIGHT:
                imageleft_textcontent_textright();
                break;
            case IMAGELEFT_TEXTCONTENT_TEXTRIGHT_REDCOUNT:
                imageleft_textcontent_textright_redCount();
                break;
            case IMAGELEFT_TEXTLEFT_TEXTCONTENT:
                imageleft_textleft_textcontent();
                break;
            case IMAGELEFT_TWO_TAB:
                imageleft_two_tab();
                break;
            case IMAGELEFT_THREE_TAB:
                imageleft_three_tab();
                break;
            case IMAGELEFT_FOUR_TAB:
                imageleft_four_tab();
                break;
            default:
                // Unknown keys, including "", are replaced by the default key, so mTitleType
                // always names a layout that notifyTitleData can handle.
                mTitleType = IMAGELEFT_TEXTCONTENT;
                typeImageLeft_TextContent();
                break;
        }
    }

    /**
     * Each bar builder below follows the same steps and differs only in the layout resource. They
     * use context and base_view_group, so they require onCreate to have set the content view.
     * Calling one again replaces the bar instead of stacking a second one.
     */
    private void typeImageLeft_TextContent() {
        // Removing the previous bar first keeps exactly one bar at index 0 when the type changes.
        if (base_titlebar != null) base_view_group.removeView(base_titlebar);
        // Inflated with a null parent, so the root view has no layout params of its own until it
        // is added to a parent.
        base_titlebar = View.inflate(context, R.layout.activity_baseview_title_imagecontent, null);
        // Index 0 places the bar before the content view appended in onCreate. addView also gives
        // it the LinearLayout's default params, which is why getLayoutParams below returns a
        // non-null value.
        base_view_group.addView(base_titlebar, 0);
        ViewGroup.LayoutParams viewGroup = base_titlebar.getLayoutParams();
        viewGroup.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The width fills the row and the height is the screen-derived title_height. This
        // overrides whatever size the layout's root declares.
        viewGroup.height = title_height;
        base_titlebar.setLayoutParams(viewGroup);
    }

    private void typeTextLeft_TextContent_TextRight() {
        if (base_titlebar != null) base_view_group.removeView(base_titlebar);
        base_titlebar = View.inflate(context, R.layout.activity_baseview_title_textcontenttext, null);
        base_view_group.addView(base_titlebar, 0);
        ViewGroup.LayoutParams viewGroup = base_titlebar.getLayoutParams();
        viewGroup.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewGroup.height = title_height;
        base_titlebar.setLayoutParams(viewGroup);
    }

    private void imageleft_textcontent_textright() {
        if (base_titlebar != null) base_view_group.removeView(base_titlebar);
        base_titlebar = View.inflate(context, R.layout.activity_baseview_title_imagecontenttext, null);
        base_view_group.addView(base_titlebar, 0);
        ViewGroup.LayoutParams viewGroup = base_titlebar.getLayoutParams();
        viewGroup.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewGroup.height = title_height;
        base_titlebar.setLayoutParams(viewGroup);
    }

    private void imageleft_textcontent_textright_redCount() {
        if (base_titlebar != null) base_view_group.removeView(base_titlebar);
        // Red-count variant. getRedCountTextView returns the counter view from this layout only
        // while this type is current.
        base_titlebar = View.inflate(context, R.layout.activity_baseview_title_imagecontenttextred, null);
        base_view_group.addView(base_titlebar, 0);
        ViewGroup.LayoutParams viewGroup = base_titlebar.getLayoutParams();
        viewGroup.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewGroup.height = title_height;
        base_titlebar.setLayoutParams(viewGroup);
    }

    private void imageleft_textleft_textcontent() {
        if (base_titlebar != null) base_view_group.removeView(base_titlebar);
        base_titlebar = View.inflate(context, R.layout.activity_baseview_title_imagetextcontent, null);
        base_view_group.addView(base_titlebar, 0);
        ViewGroup.LayoutParams viewGroup = base_titlebar.getLayoutParams();
        viewGroup.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewGroup.height = title_height;
        base_titlebar.setLayoutParams(viewGroup);
    }

    private void imageleft_textleft_textcontent_imageright() {
        if (base_titlebar != null) base_view_group.removeView(base_titlebar);
        base_titlebar = View.inflate(context, R.layout.activity_baseview_title_imagetextcontentimage, null);
        base_view_group.addView(base_titlebar, 0);
        ViewGroup.LayoutParams viewGroup = base_titlebar.getLayoutParams();
        viewGroup.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewGroup.height = title_height;
        base_titlebar.setLayoutParams(viewGroup);
    }

    private void imageleft_textcontent_imageright() {
        if (base_titlebar != null) base_view_group.removeView(base_titlebar);
        base_titlebar = View.inflate(context, R.layout.activity_baseview_title_imagecontentimage, null);
        base_view_group.addView(base_titlebar, 0);
        ViewGroup.LayoutParams viewGroup = base_titlebar.getLayoutParams();
        viewGroup.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewGroup.height = title_height;
        base_titlebar.setLayoutParams(viewGroup);
    }
    /**
     * Layout with one left image, the title and two right images. The matching update tags the two
     * right images 0 and 1.
     */
    private void imageleft_textcontent_imageright_Imageright2() {
        if (base_titlebar != null) base_view_group.removeView(base_titlebar);
        base_titlebar = View.inflate(context, R.layout.activity_baseview_title_imagetextcontentimageimage2, null);
        base_view_group.addView(base_titlebar, 0);
        ViewGroup.LayoutParams viewGroup = base_titlebar.getLayoutParams();
        viewGroup.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewGroup.height = title_height;
        base_titlebar.setLayoutParams(viewGroup);
    }

    private void imageleft_textleft_textcontent_textright() {
        if (base_titlebar != null) base_view_group.removeView(base_titlebar);
        base_titlebar = View.inflate(context, R.layout.activity_baseview_title_imagetextcontenttext, null);
        base_view_group.addView(base_titlebar, 0);
        ViewGroup.LayoutParams viewGroup = base_titlebar.getLayoutParams();
        viewGroup.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewGroup.height = title_height;
        base_titlebar.setLayoutParams(viewGroup);
    }

    private void typeTextLeft_TextContent_ImageRight() {
        if (base_titlebar != null) base_view_group.removeView(base_titlebar);
        base_titlebar = View.inflate(context, R.layout.activity_baseview_title_textcontentimage, null);
        base_view_group.addView(base_titlebar, 0);
        ViewGroup.LayoutParams viewGroup = base_titlebar.getLayoutParams();
        viewGroup.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewGroup.height = title_height;
        base_titlebar.setLayoutParams(viewGroup);
    }
    /**
     * The two-, three- and four-tab layouts use the same height and index rules, so switching
     * between a tab bar and a plain bar keeps the content view below it.
     */
    private void imageleft_two_tab() {
        if (base_titlebar != null) base_view_group.removeView(base_titlebar);
        base_titlebar = View.inflate(context, R.layout.activity_baseview_title_twotab, null);
        base_view_group.addView(base_titlebar, 0);
        ViewGroup.LayoutParams viewGroup = base_titlebar.getLayoutParams();
        viewGroup.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewGroup.height = title_height;
        base_titlebar.setLayoutParams(viewGroup);
    }
    private void imageleft_three_tab() {
        if (base_titlebar != null) base_view_group.removeView(base_titlebar);
        base_titlebar = View.inflate(context, R.layout.activity_baseview_title_threetab, null);
        base_view_group.addView(base_titlebar, 0);
        ViewGroup.LayoutParams viewGroup = base_titlebar.getLayoutParams();
        viewGroup.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewGroup.height = title_height;
        base_titlebar.setLayoutParams(viewGroup);
    }

    private void imageleft_four_tab() {
        if (base_titlebar != null) base_view_group.removeView(base_titlebar);
        base_titlebar = View.inflate(context, R.layout.activity_baseview_title_fourtab, null);
        base_view_group.addView(base_titlebar, 0);
        ViewGroup.LayoutParams viewGroup = base_titlebar.getLayoutParams();
        viewGroup.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewGroup.height = title_height;
        base_titlebar.setLayoutParams(viewGroup);
    }

    /*****************************************
     * * 设置右侧字段属性
     * @param right_color
     * @param is_enable
     */
    public void setRightText(int right_color, boolean is_enable) {
        // Keeps the stored right text and changes only its color and enabled state. If
        // right_content is still null, the visible text stays as the layout had it.
        setRightText(right_content, right_color, is_enable);
    }

    /**
     * Stores the text, color and enabled flag, then refreshes the current bar.
     * right_content_enabled is passed to setEnabled on the right view by the right-text,
     * text-both-sides, red-count and two-tab updates.
     */
    public void setRightText(String text, int right_color, boolean is_enable) {
        this.right_content = text;
        this.right_content_enabled = is_enable;
        this.right_color = right_color;
        notifyTitleData();
    }

    /*****************************************
     *
     * 0. No Title
     * 1. imageleft_textcontent   左一图片按钮 中间文字
     * 2. TextLeft_TextContent_TextRight   左一文字 中间文字 右一文字
     * 3. TextLeft_TextContent_ImageRight  左一文字 中间文字 右一图片
     * 4. ImageLeft_TextContent_TextRight   左一图片 中间文字 右一文字
     * 5. ImageLeft_TextLeft_TextContent    左一图片 左文字 中间文字
     * 6. ImageLeft_TextLeft_TextContent_ImageRight   左一图片 左文字 中间文字 右一图片
     * 6. ImageLeft_TextLeft_TextContent_TextRight   左一图片 左文字 中间文字 右一文字
     * 7. ImageLeft_TextContent_ImageRight   左一图片 中间文字 右一图片
     *
     *
     *
     */
    /*******************************************
     * 左图片 中文 右图片
     *
     * @param title
     * @param right_drawable
     * @param left_content
     */
    public void showTitleBar(String title, Drawable right_drawable, String left_content) {
        // Delegates to the 11-argument form. If no type has been chosen yet, that form inflates
        // the default left-image bar first.
        showTitleBar(title, null, right_drawable, null, left_content, 0, null, 0, null, 0, 0);
    }

    public void showTitleBar(String title, Drawable right_drawable, String left_content,int right_color) {
        showTitleBar(title, null, right_drawable, null, null, 0, left_content, right_color, null, 0, 0);
    }

    /**
     * 默认的 标题 左图标
     *
     * @param title
     */
    public void showTitleBar(String title) {
        // Title only. Passing null leaves the layout's title text, while the no-argument form
        // below passes "" and so clears it.
        showTitleBar(title, null, null, null, null, 0, null, 0, null, 0, 0);
    }

    public void showTitleBar() {
        showTitleBar("", null, null, null, null, 0, null, 0, null, 0, 0);
    }


    /********************************************
     * 带有左右文字图片按钮
     *
     * @param titlecontent
     * @param left_content
     * @param left_color
     * @param right_content
     * @param right_color
     */
    public void showTitleBar(String titlecontent, String left_content, int left_color, String right_content, int right_color) {
        // Left and right texts with colors. On a two-tab bar the same two strings become the tab
        // labels.
        showTitleBar(titlecontent, null, null, null, left_content, left_color, right_content, right_color, null, 0, 0);
    }

    public void showTitleBar(String titlecontent, String right_content, int right_color) {
        showTitleBar(titlecontent, null, null, null, null, 0, right_content, right_color, null, 0, 0);
    }

    public void showTitleBar(String left_content,int left_color, String right_content, int right_color, int title_height, int window_height) {
        showTitleBar(null, null, null, null, left_content, left_color, right_content, right_color, null, title_height, window_height);
    }

    /********************************************* 显示 带有三个文本按钮
     * @param middlecontent
     * @param middle_color*/

    public void showTitleBar(String left_content,int left_color, String middlecontent,int middle_color,String right_content, int right_color,int title_height, int window_height,int press_color) {
        // Forwards to the 14-argument form, which also fills middle_content and middle_color; the
        // three-tab bar uses these for its middle tab.
        showTitleBar(null, null, null, null, left_content, left_color, middlecontent, middle_color, right_content, right_color, null, title_height, window_height, press_color);
    }/*********************************************
     * 显示 带有四个文本按钮
     * @param middlecontent1
     * @param middle_color1
     * @param middlecontent2
     * @param middle_color2
     * @param */

    public void showTitleBar(String left_content,int left_color, String middlecontent1,int middle_color1,String middlecontent2,int middle_color2,String right_content, int right_color,int title_height, int window_height,int press_color,int middle1_height) {
        // Forwards to the 17-argument form, which fills middle_content1/2 for the four-tab bar.
        showTitleBar(null, null, null, null, left_content, left_color, middlecontent1, middle_color1,middlecontent2,middle_color2,right_content, right_color, null, title_height, window_height, press_color,middle1_height);
    }
    /*******************************************
     * 标题 左右图片 标题栏颜色 分割线
     *
     * @param titlecontent
     * @param title_color
     * @param left_imagesrc
     * @param right_imagesrc
     * @param bar_color
     * @param is_show_line
     */

    public void showTitleBar(String titlecontent, int title_color, Drawable left_imagesrc, Drawable right_imagesrc, int bar_color, boolean is_show_line) {
        // Routes through the 15-argument form, the only path that sets bar_color, title_color and
        // the divider visibility flag.
        showTitleBar(titlecontent, left_imagesrc, right_imagesrc, null, null, null, 0, null, 0, null, 0, 0, bar_color, title_color, is_show_line);
    }

    public void showTitleBar(String titlecontent, int title_color, Drawable left_imagesrc, Drawable right_imagesrc, Drawable rightimagesrc_2, int bar_color, boolean is_show_line) {
        showTitleBar(titlecontent, left_imagesrc, right_imagesrc, rightimagesrc_2, null, null, 0, null, 0, null, 0, 0, bar_color, title_color, is_show_line);
    }

    public void showTitleBar(String titlecontent, Drawable left_imagesrc, Drawable right_imagesrc, final OnTitleBarListenner onTitleBarListenner, String left_content, int left_color, String right_content, int right_color, final OnTitleBarTwoTabListenner onTitleBarTwoTabListenner, int title_height, int window_height) {

        // If no type has been chosen yet, setTitleType("") falls to its default branch and
        // inflates the left-image bar, so a bar exists before notifyTitleData runs. An existing
        // type is kept as is.
        if ("".equals(mTitleType)) setTitleType("");
        this.title = titlecontent;
        this.left_content = left_content;
        this.right_content = right_content;
        this.left_drawable = left_imagesrc;
        this.right_drawable = right_imagesrc;
        this.left_color = left_color;
        this.right_color = right_color;
        // This form always shows the divider, even if hideTitleBar hid it earlier.
        baseactivity_titlebar_line.setVisibility(View.VISIBLE);
        notifyTitleData();
    }


    /***************************
     * 左文字右文字 中文文字
     * @param titlecontent
     * @param left_drawable
     * @param right_drawable
     * @param onTitleBarListenner
     * @param left_content
     * @param left_color
     * @param middle_content
     * @param middle_color
     * @param right_content
     * @param right_color
     **/
    public void showTitleBar(String titlecontent, Drawable left_drawable, Drawable right_drawable, final OnTitleBarListenner onTitleBarListenner, String left_content, int left_color, String middle_content, int middle_color, String right_content, int right_color, final OnTitleBarTwoTabListenner onTitleBarTwoTabListenner, int title_height, int window_height, int middle_size) {

        // Same flow as above, plus middle_content and middle_color. right_drawable2 and the
        // four-tab middle fields are left unchanged.
        if ("".equals(mTitleType)) setTitleType("");
        this.title = titlecontent;
        this.left_content = left_content;
        this.right_content = right_content;
        this.middle_content = middle_content;
        this.left_drawable = left_drawable;
        this.right_drawable = right_drawable;
        this.left_color = left_color;
        this.right_color = right_color;
        this.middle_color = middle_color;
        baseactivity_titlebar_line.setVisibility(View.VISIBLE);
        notifyTitleData();
    }

    /*********************************************** 显示四个标签
     * * @param titlecontent
     * @param left_drawable
     * @param right_drawable
     * @param onTitleBarListenner
     * @param left_content
     * @param left_color
     * @param middle_content1
     * @param middle_color1
     * @param middle_content2
     * @param middle_color2
     * @param right_content
     * @param right_color
     * @param onTitleBarTwoTabListenner
     * @param title_height
     * @param window_height
     * @param middle1_size
     * @param middle2_size*/
    public void showTitleBar(String titlecontent, Drawable left_drawable, Drawable right_drawable, final OnTitleBarListenner onTitleBarListenner, String left_content, int left_color, String middle_content1, int middle_color1,String middle_content2,int middle_color2, String right_content, int right_color, final OnTitleBarTwoTabListenner onTitleBarTwoTabListenner, int title_height, int window_height, int middle1_size,int middle2_size) {

        // Stores the two inner tab texts and colors used by the four-tab bar. middle_content, used
        // by the three-tab bar, is not touched.
        if ("".equals(mTitleType)) setTitleType("");
        this.title = titlecontent;
        this.left_content = left_content;
        this.right_content = right_content;
        this.middle_content1 = middle_content1;
        this.middle_content2 = middle_content2;
        this.left_drawable = left_drawable;
        this.right_drawable = right_drawable;
        this.left_color = left_color;
        this.right_color = right_color;
        this.middle_color1 = middle_color1;
        this.middle_color2 = middle_color2;
        baseactivity_titlebar_line.setVisibility(View.VISIBLE);
        notifyTitleData();
    }
    /*********************************************
     * 标题 左图片 两个右图片 标题栏颜色 分割线
     * @param titlecontent
     * @param left_imagesrc
     * @param right_imagesrc
     * @param right2_imagesrc
     * @param onTitleBarListenner
     * @param left_content
     * @param right_content
     * @param onTitleBarTwoTabListenner
     * @param bar_color
     * @param title_color
     * @param is_show_line
     */
    public void showTitleBar(String titlecontent, Drawable left_imagesrc, Drawable right_imagesrc, Drawable right2_imagesrc,final OnTitleBarListenner onTitleBarListenner, String left_content,int left_color,String right_content,int right_color, final OnTitleBarTwoTabListenner onTitleBarTwoTabListenner, int title_height, int window_height, int bar_color, int title_color, boolean is_show_line) {

        if ("".equals(mTitleType)) setTitleType("");
        this.title = titlecontent;
        this.left_content = left_content;
        this.right_content = right_content;
        this.left_drawable = left_imagesrc;
        this.right_drawable = right_imagesrc;
        this.right_drawable2 = right2_imagesrc;
        this.left_color = left_color;
        this.right_color = right_color;
        // Zero means no color was chosen: the bar background falls back to the my_white color
        // resource and the title text to title_text_title_color. Because both fields are then
        // non-zero, the image-right updates always recolor after this overload.
        if(bar_color==0){
            this.bar_color = getResources().getColor(R.color.my_white);
        }else {
            this.bar_color = bar_color;
        }
        if(title_color==0){
            this.title_color = getResources().getColor(R.color.title_text_title_color);
        }else {
            this.title_color = title_color;
        }
        // false hides the divider with GONE, so it takes no space below the bar.
        if (is_show_line) {
            baseactivity_titlebar_line.setVisibility(View.VISIBLE);
        } else {
            baseactivity_titlebar_line.setVisibility(View.GONE);
        }
        notifyTitleData();

    }

    /*********************************************
     * 根据标题栏类型刷新标题栏数据
     */
    public void notifyTitleData() {
        // Dispatches on the current type. While mTitleType is still "", no case matches and
        // nothing happens, so stored data shows up only on a later refresh. Each update looks up
        // its views by id in base_titlebar, writes only non-null texts and drawables and non-zero
        // colors, and reinstalls the click listeners.
        switch (mTitleType) {
            case IMAGELEFT_TEXTCONTENT:
                typeImageleft_textcontent_updata();
                break;
            case IMAGELEFT_TWO_TAB:
                typeImageleft_two_tab_updata();
                break;
            case IMAGELEFT_THREE_TAB:
                typeImageleft_three_tab_updata();
                break;
            case IMAGELEFT_FOUR_TAB:
                typeImageleft_four_tab_updata();
                break;
            case TEXTLEFT_TEXTCONTENT_TEXTRIGHT:
                typeTextLeft_TextContent_TextRight_updata();
                break;
            case IMAGELEFT_TEXTCONTENT_TEXTRIGHT:
                typeImageleft_textcontent_textright_updata();
                break;
            case IMAGELEFT_TEXTCONTENT_TEXTRIGHT_REDCOUNT:
                typeImageleft_textcontent_textright_redcount_updata();
                break;
            case IMAGELEFT_TEXTLEFT_TEXTCONTENT_TEXTRIGHT:
                typeImageleft_textleft_textcontent_textright_updata();
                break;
            case IMAGELEFT_TEXTLEFT_TEXTCONTENT:
                typeImageleft_textleft_textcontent_updata();
                break;
            case IMAGELEFT_TEXTCONTENT_IMAGERIGHT:
                typeImageleft_textcontent_imageright_updata();
                break;
            case IMAGELEFT_TEXTLEFT_TEXTCONTENT_IMAGERIGHT:
                typeImageleft_textleft_textcontent_imageright_updata();
                break;
            case TEXTLEFT_TEXTCONTENT_IMAGERIGHT:
                typeTextleft_textcontent_imageright_updata();
                break;
            case IMAGELEFT_TEXTCONTENT_IMAGERIGHT_IMAGERIGHT2:
                typeImageleft_textcontent_imageright_imageright2_updata();
                break;
        }
    }

    /**
     * Default bar: title text and left image. The click handler reads the listener fields when
     * clicked, not when installed, so listeners registered after this refresh still receive
     * clicks.
     */
    private void typeImageleft_textcontent_updata() {
        if (base_titlebar == null) return;
        TextView baseactivity_titlebar_title = (TextView) base_titlebar.findViewById(R.id.base_titlebar_title);
        ImageView baseactivity_titlebar_leftimage = (ImageView) base_titlebar.findViewById(R.id.baseactivity_titlebar_leftimage);
        //更新
        if (title != null) baseactivity_titlebar_title.setText(title);
        if (left_drawable != null) baseactivity_titlebar_leftimage.setImageDrawable(left_drawable);
        // The left image notifies both the general OnTitleBarListenner and the dedicated
        // left-image listener, each only if set.
        baseactivity_titlebar_leftimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.leftImageClick(v);
                if (onTitleLeftImageClick != null) onTitleLeftImageClick.leftImageClick(v);
            }
        });
    }

    /**
     * Bar with two right images. bar_color paints both the bar layout and the left image's
     * background.
     */
    private void typeImageleft_textcontent_imageright_imageright2_updata() {
        if (base_titlebar == null) return;
        RelativeLayout baseactivity_titlebar_layout = (RelativeLayout) base_titlebar.findViewById(R.id.baseactivity_titlebar_layout);
        TextView baseactivity_titlebar_title = (TextView) base_titlebar.findViewById(R.id.base_titlebar_title);
        ImageView baseactivity_titlebar_leftimage = (ImageView) base_titlebar.findViewById(R.id.baseactivity_titlebar_leftimage);
        ImageView baseactivity_titlebar_rightimage1 = (ImageView) base_titlebar.findViewById(R.id.baseactivity_titlebar_rightimage);
        ImageView baseactivity_titlebar_rightimage2 = (ImageView) base_titlebar.findViewById(R.id.baseactivity_titlebar_rightimage2);
        //更新
        if (bar_color != 0) {
            baseactivity_titlebar_layout.setBackgroundColor(bar_color);
            baseactivity_titlebar_leftimage.setBackgroundColor(bar_color);
        }
        if (title_color != 0) baseactivity_titlebar_title.setTextColor(title_color);
        if (title != null) baseactivity_titlebar_title.setText(title);
        if (right_drawable != null) baseactivity_titlebar_rightimage1.setImageDrawable(right_drawable);
        if (right_drawable2 != null) baseactivity_titlebar_rightimage2.setImageDrawable(right_drawable2);
        if (left_drawable != null) baseactivity_titlebar_leftimage.setImageDrawable(left_drawable);
        // The right images are null-checked, so a missing id skips only that image's binding and
        // the other listeners are still installed.
        if (baseactivity_titlebar_rightimage1 != null){
            // Both right images report to the same callbacks. The tags 0 and 1 let one
            // rightImageClick handler tell them apart through v.getTag().
            baseactivity_titlebar_rightimage1.setTag(0);
            baseactivity_titlebar_rightimage1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (onTitleBarListenner != null) onTitleBarListenner.rightImageClick(v);
                    if (onTitleRightImageClick != null) onTitleRightImageClick.rightImageClick(v);
                }
            });
        }

        if (baseactivity_titlebar_rightimage2 != null){
            baseactivity_titlebar_rightimage2.setTag(1);
            baseactivity_titlebar_rightimage2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (onTitleBarListenner != null) onTitleBarListenner.rightImageClick(v);
                    if (onTitleRightImageClick != null) onTitleRightImageClick.rightImageClick(v);
                }
            });
        }
        baseactivity_titlebar_leftimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.leftImageClick(v);
                if (onTitleLeftImageClick != null) onTitleLeftImageClick.leftImageClick(v);
            }
        });
    }

    /**
     * Single-right-image form of the bar above, with the same coloring rules and one right image
     * wired to rightImageClick.
     */
    private void typeImageleft_textcontent_imageright_updata() {
        if (base_titlebar == null) return;
        RelativeLayout baseactivity_titlebar_layout = (RelativeLayout) base_titlebar.findViewById(R.id.baseactivity_titlebar_layout);
        TextView baseactivity_titlebar_title = (TextView) base_titlebar.findViewById(R.id.base_titlebar_title);
        ImageView baseactivity_titlebar_leftimage = (ImageView) base_titlebar.findViewById(R.id.baseactivity_titlebar_leftimage);
        ImageView baseactivity_titlebar_rightimage = (ImageView) base_titlebar.findViewById(R.id.baseactivity_titlebar_rightimage);
        //更新
        if (bar_color != 0) {
            baseactivity_titlebar_layout.setBackgroundColor(bar_color);
            baseactivity_titlebar_leftimage.setBackgroundColor(bar_color);
        }
        // title_color and bar_color stay 0 until the 15-argument showTitleBar stores them, and
        // later overloads do not reset them.
        if (title_color != 0) baseactivity_titlebar_title.setTextColor(title_color);
        if (title != null) baseactivity_titlebar_title.setText(title);
        if (right_drawable != null) baseactivity_titlebar_rightimage.setImageDrawable(right_drawable);
        if (left_drawable != null) baseactivity_titlebar_leftimage.setImageDrawable(left_drawable);
        baseactivity_titlebar_rightimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.rightImageClick(v);
                if (onTitleRightImageClick != null) onTitleRightImageClick.rightImageClick(v);
            }
        });
        baseactivity_titlebar_leftimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.leftImageClick(v);
                if (onTitleLeftImageClick != null) onTitleLeftImageClick.leftImageClick(v);
            }
        });
    }

    /**
     * Left text, title and right image. A left-text click reaches OnTitleBarListenner as
     * leftImageClick, so the general listener receives text and image clicks through the same
     * method.
     */
    private void typeTextleft_textcontent_imageright_updata() {
        if (base_titlebar == null) return;
        TextView baseactivity_titlebar_title = (TextView) base_titlebar.findViewById(R.id.base_titlebar_title);
        TextView baseactivity_titlebar_left = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_left);
        ImageView baseactivity_titlebar_rightimage = (ImageView) base_titlebar.findViewById(R.id.baseactivity_titlebar_rightimage);
        //更新
        if (title != null) baseactivity_titlebar_title.setText(title);
        if (left_content != null) baseactivity_titlebar_left.setText(left_content);
        if (right_drawable != null) baseactivity_titlebar_rightimage.setImageDrawable(right_drawable);
        if (left_color != 0) baseactivity_titlebar_left.setTextColor(left_color);
        baseactivity_titlebar_left.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.leftImageClick(v);
                if (onTitleLeftTextClick != null) onTitleLeftTextClick.leftTextClick(v);
            }
        });
        baseactivity_titlebar_rightimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.rightImageClick(v);
                if (onTitleRightImageClick != null) onTitleRightImageClick.rightImageClick(v);
            }
        });
    }


    /**
     * Left image, left text, title and right text. Both left views report leftImageClick to the
     * general listener, and the right text reports rightImageClick to it and rightTextClick to the
     * text listener.
     */
    private void typeImageleft_textleft_textcontent_textright_updata() {
        if (base_titlebar == null) return;
        TextView baseactivity_titlebar_title = (TextView) base_titlebar.findViewById(R.id.base_titlebar_title);
        ImageView baseactivity_titlebar_leftimage = (ImageView) base_titlebar.findViewById(R.id.baseactivity_titlebar_leftimage);
        TextView baseactivity_titlebar_left = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_left);
        TextView baseactivity_titlebar_righttext = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_righttext);
        //更新
        if (title != null) baseactivity_titlebar_title.setText(title);
        if (left_content != null) baseactivity_titlebar_left.setText(left_content);
        if (right_content != null) baseactivity_titlebar_righttext.setText(right_content);
        if (left_drawable != null) baseactivity_titlebar_leftimage.setImageDrawable(left_drawable);
        if (left_color != 0) baseactivity_titlebar_left.setTextColor(left_color);
        baseactivity_titlebar_left.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.leftImageClick(v);
                if (onTitleLeftTextClick != null) onTitleLeftTextClick.leftTextClick(v);
            }
        });
        baseactivity_titlebar_righttext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.rightImageClick(v);
                if (onTitleRightTextClick != null) onTitleRightTextClick.rightTextClick(v);
            }
        });
        baseactivity_titlebar_leftimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.leftImageClick(v);
                if (onTitleLeftImageClick != null) onTitleLeftImageClick.leftImageClick(v);
            }
        });
    }

    /**
     * Same as the previous bar but with a right image instead of right text, wired to the
     * right-image listeners.
     */
    private void typeImageleft_textleft_textcontent_imageright_updata() {
        if (base_titlebar == null) return;
        TextView baseactivity_titlebar_title = (TextView) base_titlebar.findViewById(R.id.base_titlebar_title);
        ImageView baseactivity_titlebar_leftimage = (ImageView) base_titlebar.findViewById(R.id.baseactivity_titlebar_leftimage);
        TextView baseactivity_titlebar_left = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_left);
        ImageView baseactivity_titlebar_rightimage = (ImageView) base_titlebar.findViewById(R.id.baseactivity_titlebar_rightimage);
        //更新
        if (title != null) baseactivity_titlebar_title.setText(title);
        if (left_content != null) baseactivity_titlebar_left.setText(left_content);
        if (right_drawable != null) baseactivity_titlebar_rightimage.setImageDrawable(right_drawable);
        if (left_drawable != null) baseactivity_titlebar_leftimage.setImageDrawable(left_drawable);
        if (left_color != 0) baseactivity_titlebar_left.setTextColor(left_color);
        baseactivity_titlebar_left.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.leftImageClick(v);
                if (onTitleLeftTextClick != null) onTitleLeftTextClick.leftTextClick(v);
            }
        });
        baseactivity_titlebar_rightimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.rightImageClick(v);
                if (onTitleRightImageClick != null) onTitleRightImageClick.rightImageClick(v);
            }
        });
        baseactivity_titlebar_leftimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.leftImageClick(v);
                if (onTitleLeftImageClick != null) onTitleLeftImageClick.leftImageClick(v);
            }
        });
    }

    /**
     * Left image, left text and title with no right view, so only the left listeners are bound.
     */
    private void typeImageleft_textleft_textcontent_updata() {
        if (base_titlebar == null) return;
        TextView baseactivity_titlebar_title = (TextView) base_titlebar.findViewById(R.id.base_titlebar_title);
        ImageView baseactivity_titlebar_leftimage = (ImageView) base_titlebar.findViewById(R.id.baseactivity_titlebar_leftimage);
        TextView baseactivity_titlebar_left = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_left);
        //更新
        if (title != null) baseactivity_titlebar_title.setText(title);
        if (left_content != null) baseactivity_titlebar_left.setText(left_content);
        if (left_drawable != null) baseactivity_titlebar_leftimage.setImageDrawable(left_drawable);
        if (left_color != 0) baseactivity_titlebar_left.setTextColor(left_color);
        baseactivity_titlebar_left.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.leftImageClick(v);
                if (onTitleLeftTextClick != null) onTitleLeftTextClick.leftTextClick(v);
            }
        });
        baseactivity_titlebar_leftimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.leftImageClick(v);
                if (onTitleLeftImageClick != null) onTitleLeftImageClick.leftImageClick(v);
            }
        });
    }

    /**
     * Red-count bar. The click is bound to the right group container rather than to the text view,
     * and both views receive the same right_content_enabled flag.
     */
    private void typeImageleft_textcontent_textright_redcount_updata() {
        if (base_titlebar == null) return;
        TextView baseactivity_titlebar_title = (TextView) base_titlebar.findViewById(R.id.base_titlebar_title);
        ImageView baseactivity_titlebar_leftimage = (ImageView) base_titlebar.findViewById(R.id.baseactivity_titlebar_leftimage);
        TextView baseactivity_titlebar_right = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_right);
        RelativeLayout baseactivity_titlebar_rightgroup = (RelativeLayout) base_titlebar.findViewById(R.id.baseactivity_titlebar_rightgroup);
        //更新
        if (title != null) baseactivity_titlebar_title.setText(title);
        if (left_drawable != null) baseactivity_titlebar_leftimage.setImageDrawable(left_drawable);
        if (right_content != null) baseactivity_titlebar_right.setText(right_content);
        if (right_color != 0) baseactivity_titlebar_right.setTextColor(right_color);
        //设置文字颜色是否可以点击
        baseactivity_titlebar_right.setEnabled(right_content_enabled);
        baseactivity_titlebar_rightgroup.setEnabled(right_content_enabled);
        baseactivity_titlebar_rightgroup.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.rightImageClick(v);
                if (onTitleRightTextClick != null) onTitleRightTextClick.rightTextClick(v);
            }
        });
        baseactivity_titlebar_leftimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.leftImageClick(v);
                if (onTitleLeftImageClick != null) onTitleLeftImageClick.leftImageClick(v);
            }
        });
    }

    /**
     * Left image, title and right text. The right text receives right_content_enabled, and its
     * click goes to rightImageClick on the general listener and to rightTextClick.
     */
    private void typeImageleft_textcontent_textright_updata() {
        if (base_titlebar == null) return;
        TextView baseactivity_titlebar_title = (TextView) base_titlebar.findViewById(R.id.base_titlebar_title);
        ImageView baseactivity_titlebar_leftimage = (ImageView) base_titlebar.findViewById(R.id.baseactivity_titlebar_leftimage);
        TextView baseactivity_titlebar_right = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_right);
        //更新
        if (title != null) baseactivity_titlebar_title.setText(title);
        if (left_drawable != null) baseactivity_titlebar_leftimage.setImageDrawable(left_drawable);
        if (right_content != null) baseactivity_titlebar_right.setText(right_content);
        if (right_color != 0) baseactivity_titlebar_right.setTextColor(right_color);
        //设置文字颜色是否可以点击
        baseactivity_titlebar_right.setEnabled(right_content_enabled);
        baseactivity_titlebar_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.rightImageClick(v);
                if (onTitleRightTextClick != null) onTitleRightTextClick.rightTextClick(v);
            }
        });
        baseactivity_titlebar_leftimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.leftImageClick(v);
                if (onTitleLeftImageClick != null) onTitleLeftImageClick.leftImageClick(v);
            }
        });
    }

    /**
     * Text on both sides of the title. The left and right text colors apply only when non-zero.
     */
    private void typeTextLeft_TextContent_TextRight_updata() {
        if (base_titlebar == null) return;
        //控件初始化
        TextView baseactivity_titlebar_title = (TextView) base_titlebar.findViewById(R.id.base_titlebar_title);
        TextView baseactivity_titlebar_left = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_left);
        TextView baseactivity_titlebar_right = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_right);
        //更新
        if (title != null) baseactivity_titlebar_title.setText(title);
        if (left_content != null) baseactivity_titlebar_left.setText(left_content);
        if (right_content != null) baseactivity_titlebar_right.setText(right_content);
        if (left_color != 0) baseactivity_titlebar_left.setTextColor(left_color);
        if (right_color != 0) baseactivity_titlebar_right.setTextColor(right_color);
        //设置文字颜色是否可以点击
        baseactivity_titlebar_right.setEnabled(right_content_enabled);
        baseactivity_titlebar_left.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.leftImageClick(v);
                if (onTitleLeftTextClick != null) onTitleLeftTextClick.leftTextClick(v);
            }
        });
        baseactivity_titlebar_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.rightImageClick(v);
                if (onTitleRightTextClick != null) onTitleRightTextClick.rightTextClick(v);
            }
        });
    }


    /**
     * Two-tab bar: left_content and right_content label the tabs. Tab clicks go only to
     * mOnTitleBarTwoTabListenner. Selection styling is not changed here; updateTwoTabSelectBg does
     * that.
     */
    private void typeImageleft_two_tab_updata() {
        if (base_titlebar == null) return;
        //控件初始化
        TextView baseactivity_titlebar_two_tab_one = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_two_tab_one);
        TextView baseactivity_titlebar_two_tab_two = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_two_tab_two);
        ImageView baseactivity_titlebar_leftimage = (ImageView) base_titlebar.findViewById(R.id.baseactivity_titlebar_leftimage);
        //更新
        if (left_content != null) baseactivity_titlebar_two_tab_one.setText(left_content);
        if (right_content != null) baseactivity_titlebar_two_tab_two.setText(right_content);
        //设置文字颜色是否可以点击
        baseactivity_titlebar_two_tab_two.setEnabled(right_content_enabled);

        baseactivity_titlebar_two_tab_one.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnTitleBarTwoTabListenner != null) mOnTitleBarTwoTabListenner.tabLeftClick(v);
            }
        });
        baseactivity_titlebar_two_tab_two.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnTitleBarTwoTabListenner != null) mOnTitleBarTwoTabListenner.tabRightClick(v);

            }
        });
        baseactivity_titlebar_leftimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.leftImageClick(v);
                if (onTitleLeftImageClick != null) onTitleLeftImageClick.leftImageClick(v);
            }
        });
    }

    /**
     * 更新  选中的背景设置
     * @param left_unselect_color
     * @param right_unselect_color
     * @param left_unselect_resource
     * @param right_unselect_resource
     */
    public void updateTwoTabSelectBg(int left_unselect_color,int right_unselect_color,int left_unselect_resource,int right_unselect_resource) {
        // Restyles the two tabs without re-inflating. Does nothing if no bar exists or the current
        // type is not the two-tab type. Text colors are always applied, including 0, while a
        // background resource id of 0 keeps the current background.
        if (base_titlebar == null) return;
            //控件初始化
        if (mTitleType.equals(IMAGELEFT_TWO_TAB)) {
            TextView baseactivity_titlebar_two_tab_one = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_two_tab_one);
            TextView baseactivity_titlebar_two_tab_two = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_two_tab_two);
            baseactivity_titlebar_two_tab_one.setTextColor(left_unselect_color);
            baseactivity_titlebar_two_tab_two.setTextColor(right_unselect_color);
            if (left_unselect_resource != 0) baseactivity_titlebar_two_tab_one.setBackgroundResource(left_unselect_resource);
            if (right_unselect_resource != 0) baseactivity_titlebar_two_tab_two.setBackgroundResource(right_unselect_resource);
        }
    }/*************一面的三个选择的按钮*/
    /**
     * Three-tab counterpart with the same guards: text colors are always set, and backgrounds are
     * set only for non-zero resource ids.
     */
    public void updateThreeTabSelectBg(int left_unselect_color,int middle_unselect_color,int right_unselect_color,int left_unselect_resource,int middle_unselect_resource,int right_unselect_resource) {
        if (base_titlebar == null) return;
        //控件初始化
        if (mTitleType.equals(IMAGELEFT_THREE_TAB)) {
            TextView baseactivity_titlebar_left = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_three_tab_left);
            TextView baseactivity_titlebar_right = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_three_tab_right);
            TextView baseactivity_titlebar_middle = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_three_tab_middle);
            baseactivity_titlebar_left.setTextColor(left_unselect_color);
            baseactivity_titlebar_right.setTextColor(right_unselect_color);
            baseactivity_titlebar_middle.setTextColor(middle_unselect_color);
            if (left_unselect_resource != 0) baseactivity_titlebar_left.setBackgroundResource(left_unselect_resource);
            if (right_unselect_resource != 0)
                baseactivity_titlebar_right.setBackgroundResource(right_unselect_resource);
            if (middle_unselect_resource != 0)
                baseactivity_titlebar_middle.setBackgroundResource(middle_unselect_resource);
        }
    }/******************改变四个按钮的选择时的背景********************/
    /**
     * Four-tab counterpart. It looks up the outer and inner tabs by the three_tab ids, so the
     * four-tab layout has to define those ids.
     */
    public void updateFourTabSelectBg(int left_unselect_color, int middle_unselect_color1, int middle_unselect_color2 ,int  right_unselect_color, int left_unselect_resource, int middle_unselect_resource1, int middle_unselect_resource2, int right_unselect_resource) {
        if (base_titlebar == null) return;
        //控件初始化
        if (mTitleType.equals(IMAGELEFT_FOUR_TAB)) {
            TextView baseactivity_titlebar_left = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_three_tab_left);
            TextView baseactivity_titlebar_right = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_three_tab_right);
            TextView baseactivity_titlebar_middle1 = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_three_tab_middle1);
            TextView baseactivity_titlebar_middle2 = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_three_tab_middle2);
            baseactivity_titlebar_left.setTextColor(left_unselect_color);
            baseactivity_titlebar_right.setTextColor(right_unselect_color);
            baseactivity_titlebar_middle1.setTextColor(middle_unselect_color1);
            baseactivity_titlebar_middle2.setTextColor(middle_unselect_color2);
            if (left_unselect_resource != 0) baseactivity_titlebar_left.setBackgroundResource(left_unselect_resource);
            if (middle_unselect_resource1 != 0) baseactivity_titlebar_middle1.setBackgroundResource(middle_unselect_resource1);
            if (middle_unselect_resource2 != 0)baseactivity_titlebar_middle2.setBackgroundResource(middle_unselect_resource2);
            if (right_unselect_resource != 0) baseactivity_titlebar_right.setBackgroundResource(right_unselect_resource);
        }
    }

    /**
     * 刷新四个按钮标题栏的文字和点击监听
     */
    private void typeImageleft_four_tab_updata() {
        // Four-tab refresh. Texts are applied only when StringUtil.isEmpty reports them non-empty,
        // so an empty string keeps the layout label, whereas the other updates check only for
        // null.
        if (base_titlebar == null) return;
        //控件初始化
        TextView baseactivity_titlebar_left = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_three_tab_left);
        TextView baseactivity_titlebar_right = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_three_tab_right);
        TextView baseactivity_titlebar_middle1 = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_three_tab_middle1);
        TextView baseactivity_titlebar_middle2 = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_three_tab_middle2);
        ImageView baseactivity_titlebar_leftimage = (ImageView) base_titlebar.findViewById(R.id.baseactivity_titlebar_leftimage);
        //更新
       if (!StringUtil.isEmpty(left_content)) baseactivity_titlebar_left.setText(left_content);
       if (!StringUtil.isEmpty(middle_content1)) baseactivity_titlebar_middle1.setText(middle_content1);
       if (!StringUtil.isEmpty(middle_content2)) baseactivity_titlebar_middle2.setText(middle_content2);
       if (!StringUtil.isEmpty(right_content)) baseactivity_titlebar_right.setText(right_content);
        // Each tab click goes only to mOnTitleBarFourTabListenner. The left image still reports to
        // the general and left-image listeners.
        baseactivity_titlebar_left.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnTitleBarFourTabListenner != null) mOnTitleBarFourTabListenner.tabLeftClick(v);
            }
        });
        baseactivity_titlebar_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnTitleBarFourTabListenner != null) mOnTitleBarFourTabListenner.tabRightClick(v);
            }
        });
        baseactivity_titlebar_middle1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnTitleBarFourTabListenner != null) mOnTitleBarFourTabListenner.tabMiddleClick1(v);
            }
        });
        baseactivity_titlebar_middle2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnTitleBarFourTabListenner != null) mOnTitleBarFourTabListenner.tabMiddleClick2(v);
            }
        });
        baseactivity_titlebar_leftimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.leftImageClick(v);
                if (onTitleLeftImageClick != null) onTitleLeftImageClick.leftImageClick(v);
            }
        });
    }
    //刷新三个按钮标题栏的文字和点击监听
    private void typeImageleft_three_tab_updata() {
        // Three-tab refresh. middle_content labels the middle tab, and tab clicks go only to
        // mOnTitleBarThreeTabListenner.
        if (base_titlebar == null) return;
        //控件初始化
        TextView baseactivity_titlebar_left = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_three_tab_left);
        TextView baseactivity_titlebar_right = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_three_tab_right);
        TextView baseactivity_titlebar_middle = (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_three_tab_middle);
        ImageView baseactivity_titlebar_leftimage = (ImageView) base_titlebar.findViewById(R.id.baseactivity_titlebar_leftimage);
        //更新
       if (left_content != null) baseactivity_titlebar_left.setText(left_content);
       if (middle_content != null) baseactivity_titlebar_middle.setText(middle_content);
       if (right_content != null) baseactivity_titlebar_right.setText(right_content);

        baseactivity_titlebar_left.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnTitleBarThreeTabListenner != null) mOnTitleBarThreeTabListenner.tabLeftClick(v);
            }
        });
        baseactivity_titlebar_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnTitleBarThreeTabListenner != null) mOnTitleBarThreeTabListenner.tabRightClick(v);
            }
        });
        baseactivity_titlebar_middle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
              if (mOnTitleBarThreeTabListenner != null) mOnTitleBarThreeTabListenner.tabMiddleClick(v);
            }
        });
        baseactivity_titlebar_leftimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) onTitleBarListenner.leftImageClick(v);
                if (onTitleLeftImageClick != null) onTitleLeftImageClick.leftImageClick(v);
            }
        });
    }


    /*****************************************
     * @return 返回屏幕长宽
     */
    public int getWindowHeight() {
        // Full display height recorded in onCreate; title_height is derived from it.
        return window_height;
    }

    public int getWindowWidth() {
        return window_width;
    }
    /************************************
     *颜色栏颜色设置
     */
    public void setStatusBar(int color) {
        // Uses StatusBarUtils from the color package, a different helper from the StatusBarUtil
        // called in onCreate.
        StatusBarUtils.setColor(this, color);
    }


    /**
     * 获取读条实例
     *
     * @return
     */
    public ReadDialog getReadDialog() {
        // mReadDialog is null only before onCreate has created it.
        if (mReadDialog == null)
            return null;
        return mReadDialog;
    }

    /**
     * 显示读条
     * <p>
     * 如果界面已经finish，那么不在显示
     */
    public void showReadDialog() {
        // isFinish is set at the start of onDestroy, so calls during or after destruction are
        // ignored. Calls before onCreate find mReadDialog null and are ignored too.
        if (!isFinish && null != mReadDialog)
            mReadDialog.show();
    }

    /**
     * 取消读条
     * <p>
     * 如果界面已经finish，那么不在取消
     */
    public void dismissReadDialog() {
        if (!isFinish && null != mReadDialog)
            mReadDialog.dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView because requestWindowFeature has to be
        // called before content is added to the window.
        setWindow();
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设定只能竖向显示
        // Runs once per onCreate with the color returned by setStatusBarColor(). Subclasses change
        // the color by overriding that method.
        StatusBarUtil.setStatusBarColor(this,setStatusBarColor());
        //界面初始化
        this.context = this;

        WindowManager windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        window_height = windowManager.getDefaultDisplay().getHeight();
        // Width and height are raw pixels of the default display. title_height below is 1/16 of
        // the height, rounded; for example, 2340 px gives 146.25, which rounds to 146.
        window_width = windowManager.getDefaultDisplay().getWidth();
        //顶部标题栏的高度设置
        title_height = (int) Math.round(0.0625 * window_height);
        //会话框
        progressDialog = new ProgressDialog(context);
        // The counter starts empty. showDialog and dismissDialog keep it in step with the progress
        // dialog.
        propgressSequence = new ArrayList<>();
        //界面一开始加载
        Bundle bundle = getIntent().getExtras();
        // A non-empty intent extra named title replaces the default activity title, which is the
        // runtime class's simple name.
        if (bundle != null && !StringUtil.isEmpty(bundle.getString("title"))) {
            mActivityTitle = bundle.getString("title");
        }
        // A second loading indicator, independent of the counting done by showDialog and
        // dismissDialog.
        mReadDialog = new ReadDialog(this);
        //界面布局加载
        setContentView(R.layout.activity_base_view);
        // The shell layout must provide base_view_group and baseactivity_titlebar_line. The title
        // bar is added later by setTitleType at index 0.
        base_view_group = (LinearLayout) findViewById(R.id.base_view_group);
        baseactivity_titlebar_line = findViewById(R.id.baseactivity_titlebar_line);
        //将界面具体内容载入布局 主界面
        View content_view = initView();
        // initView() runs after the shell is set but before any title bar exists. The content
        // fills the group and is appended last, so it ends up below any bar inserted at index 0
        // later.
        content_view.setLayoutParams(new AutoFrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        base_view_group.addView(content_view);
        //基本的监听
        initBaseListenner();

    }

    /**
     * 设置窗口属性
     */
    private void setWindow() {
        // windowStyle() is read before the window content is set. FULL_WINDOW sets full-screen and
        // translucent bar flags, NO_TITLE removes the title feature, and any other value leaves
        // the window alone.
        switch (windowStyle()) {
            case FULL_WINDOW:
                onBeforeSetContentLayout();
                break;
            case NO_TITLE:
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                break;
            default:
                break;
        }
    }

    /**
     * 选择窗口样式：全屏、无标题
     */
    public String windowStyle() {
        // NO_TITLE is the default; subclasses override this to return FULL_WINDOW, or any other
        // string for no change. It is called before super.onCreate, so an override must not depend
        // on state that onCreate sets up.
        return NO_TITLE;
    }

    /**
     * 设置StatusBar的颜色
     */
  protected int setStatusBarColor() {
      // Default status bar color, read from the mycolor_theme_title resource. Override this to
      // change the color per screen.
      return getResources().getColor(R.color.mycolor_theme_title);
  }


    protected void notSetStatusBarColor() {
        StatusBarUtil.setStatusBarTranslucent(this);
    }

    /**
     * 给全屏设置属性
     */
    private void onBeforeSetContentLayout() {
        Window window = getWindow();
        // The three flags are set separately. Passing the same value as flag and mask turns each
        // one on without clearing other window flags.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so the read-dialog methods stop acting from this point on.
        isFinish = true;
        super.onDestroy();
    }

    /**
     * Receives leftImageClick from every left image and left text, and rightImageClick from every
     * right image, right text and red-count group, in addition to the dedicated listeners below.
     * Tab clicks do not reach it.
     */
    private OnTitleBarListenner onTitleBarListenner;
    private OnTitleLeftImageClick onTitleLeftImageClick;
    private OnTitleRightImageClick onTitleRightImageClick;
    private OnTitleLeftTextClick onTitleLeftTextClick;
    private OnTitleRightTextClick onTitleRightTextClick;
    /**
     * Each tab listener is read only by the matching tab bar's update. Their setters do not
     * refresh the bar, because the handlers read these fields at click time.
     */
    private OnTitleBarTwoTabListenner mOnTitleBarTwoTabListenner;
    private OnTitleBarThreeTabListenner mOnTitleBarThreeTabListenner;
    private OnTitleBarFourTabListenner mOnTitleBarFourTabListenner;


    // 监听回调
    public interface OnTitleBarListenner {
        void leftImageClick(View v);

        void rightImageClick(View v);
    }

    public interface OnTitleLeftImageClick {
        void leftImageClick(View v);
    }

    public interface OnTitleRightImageClick {
        void rightImageClick(View v);
    }

    public interface OnTitleLeftTextClick {
        void leftTextClick(View v);
    }

    public interface OnTitleRightTextClick {
        void rightTextClick(View v);
    }

    /**
     * Only stores the listener. The installed click handlers read the field when clicked, so the
     * new listener takes effect on views already bound without a refresh.
     */
    public void setOnTitleBarListenner(OnTitleBarListenner onTitleBarListenner) {
        this.onTitleBarListenner = onTitleBarListenner;
    }

    public void setOnTitleLeftImageClick(OnTitleLeftImageClick onTitleLeftImageClick) {
        this.onTitleLeftImageClick = onTitleLeftImageClick;
    }

    public void setOnTitleRightImageClick(OnTitleRightImageClick onTitleRightImageClick) {
        this.onTitleRightImageClick = onTitleRightImageClick;
    }

    public void setOnTitleLeftTextClick(OnTitleLeftTextClick onTitleLeftTextClick) {
        this.onTitleLeftTextClick = onTitleLeftTextClick;
    }

    public void setOnTitleRightTextClick(OnTitleRightTextClick onTitleRightTextClick) {
        this.onTitleRightTextClick = onTitleRightTextClick;
    }

    public interface OnTitleBarTwoTabListenner {
        void tabLeftClick(View v);

        void tabRightClick(View v);
    }

    public void setOnTitleBarTwoTabListenner(OnTitleBarTwoTabListenner onTitleBarTwoTabListenner) {
        this.mOnTitleBarTwoTabListenner = onTitleBarTwoTabListenner;
    }

    public void setOnTitleBarThreeTabListenner(OnTitleBarThreeTabListenner onTitleBarThreeTabListenner) {
        this.mOnTitleBarThreeTabListenner = onTitleBarThreeTabListenner;
    }
    public interface OnTitleBarThreeTabListenner{
        void tabLeftClick(View v);
        void tabMiddleClick(View v);
        void tabRightClick(View v);
    }
    public interface OnTitleBarFourTabListenner{
        void tabLeftClick(View v);
        void tabMiddleClick1(View v);
        void tabMiddleClick2(View v);
        void tabRightClick(View v);
    }
    public void setOnTitleBarFourTabListenner(OnTitleBarFourTabListenner onTitleBarFourTabListenner) {
        this.mOnTitleBarFourTabListenner = onTitleBarFourTabListenner;
    }

    //隐藏titlebar
    public void hideTitleBar() {
        // GONE removes the bar from layout, so the content moves up into its space. The bar stays
        // attached: showTitleBar does not make it visible again, while setTitleType replaces it
        // with a newly inflated bar.
        if (base_titlebar != null) base_titlebar.setVisibility(View.GONE);
        baseactivity_titlebar_line.setVisibility(View.GONE);
    }


    /***********************************************
     * 会话框显示
     */
    public void showDialog() {
        // Reference counting for the shared progress dialog. If the dialog is not showing, any
        // leftover count is dropped before it is opened, so a dialog closed elsewhere does not
        // leave stale entries. Each call adds one entry.
        if (!progressDialog.isShowDialog()) {
            propgressSequence.clear();
            progressDialog.showDialog();
        }
        propgressSequence.add(false);
    }

    public void dismissDialog() {
        // Closes the dialog only when the last outstanding request ends. For example, three
        // showDialog calls give size 3; two dismissDialog calls remove entries down to size 1
        // while the dialog stays open; the third call dismisses it and clears the list. At size 0
        // the call is ignored.
        int size = propgressSequence.size();
        if (size == 0) return;
        if (size == 1) {
            progressDialog.dismissDialog();
            propgressSequence.clear();
            return;
        }
        // Removing the last entry is enough because entries carry no identity; any dismiss cancels
        // any earlier show.
        propgressSequence.remove(size - 1);
    }

    public void isCancelDialog(boolean isCancel) {
        if (propgressSequence != null) progressDialog.setIsCancelOutSide(isCancel);
    }

    public void forceDismissDialog() {
        // Closes the dialog regardless of how many showDialog calls are outstanding, and resets
        // the count to zero.
        progressDialog.dismissDialog();
        propgressSequence.clear();
    }

    public void updateTitle(String title) {
        // Null or empty titles are ignored, so this method cannot clear the title; showTitleBar()
        // with its "" title does that.
        if (StringUtil.isEmpty(title)) return;
        this.title = title;
        notifyTitleData();
    }

    public TextView getRedCountTextView() {
        if (base_titlebar == null) return null;
        // Returns null unless a bar exists and the current type is the red-count type, so callers
        // must check for null.
        if (mTitleType.equals(IMAGELEFT_TEXTCONTENT_TEXTRIGHT_REDCOUNT)) {
           return (TextView) base_titlebar.findViewById(R.id.baseactivity_titlebar_right_redcount);
        }
        return null;
    }
}
