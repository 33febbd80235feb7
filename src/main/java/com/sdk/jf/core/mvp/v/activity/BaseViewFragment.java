/*
 * Abstract base fragment that wraps a subclass's content view in a shared layout with an optional
 * title bar and a divider line. initBaseViewFragment reads a title argument, measures the screen,
 * derives the title bar height, inflates the base layout, and places the view from initView either
 * in a relative body below the divider or inside a scrolling body, chosen by visibleBodyStyle.
 * setTitleType inflates one of four title bar layouts into the body and pins the divider under it.
 * showTitleBar and the setters store text, drawables, colors and listeners in fields, and
 * notifyTitleData pushes them into whichever layout is current. initBaseViewFragment must run
 * before any title or divider method, because those use the body and divider views it looks up.
 */
package com.sdk.jf.core.mvp.v.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.view.NiceScrollView;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

/**
 * Registered as the scroll listener of the scrolling body, so subclasses can override onScroll to
 * react to scrolling there.
 */
public abstract class BaseViewFragment extends Fragment implements NiceScrollView.OnScrollListener {

    /**
     * Return values of visibleBodyStyle that decide which container receives the subclass view.
     */
    public static final String FRAGMENT_BASE_BODY = "fragment_base_body";//base_body显示控件的类型
    public static final String FRAGMENT_BASE_BASEMENT_BODY = "fragment_base_basement_body";//基础底部body

    /**
     * Fragment-level tap callbacks; in each click handler they run after the activity-level
     * OnTitleBarListenner, when one is set.
     */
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

    private OnTitleLeftImageClick onTitleLeftImageClick;
    private OnTitleRightImageClick onTitleRightImageClick;
    private OnTitleLeftTextClick onTitleLeftTextClick;
    private OnTitleRightTextClick onTitleRightTextClick;

    /**
     * A color of 0 means "not set": the update methods skip setTextColor for 0, so the layout's
     * own color stays, and a color whose int value is 0 cannot be applied.
     */
    private int left_color = 0, right_color = 0, title_color = 0;
    public View view;
    private RelativeLayout fragment_base_body;
    private int window_width;
    private int window_height;
    private int title_height;
    private View basefragment_titlebar_line;
    /**
     * Starts as the simple class name and is replaced by a non-empty "title" argument in
     * initBaseViewFragment.
     */
    public String mFragmentTitle = getClass().getSimpleName();
    private BaseViewActivity.OnTitleBarListenner onTitleBarListenner;
    /**
     * The subclass view returned by initView, kept so subclasses can reach their own content.
     */
    public View baseFragmentView = null;

    /**
     * Override to return FRAGMENT_BASE_BASEMENT_BODY to place content in the scroll view; any
     * other string takes the default branch, which behaves like FRAGMENT_BASE_BODY.
     */
    public String visibleBodyStyle() {
        return FRAGMENT_BASE_BODY;
    }

    public View getBasefragmentTitlebarLine() {
        return basefragment_titlebar_line;
    }

    public int getTitleHeight() {
        return title_height;
    }

    public int getWindowHeight() {
        return window_height;
    }

    public int getWindowWidth() {
        return window_width;
    }

    /**
     * Builds the whole view tree and leaves it in the public field view; every title bar method
     * depends on fragment_base_body and basefragment_titlebar_line, which are set here.
     */
    public void initBaseViewFragment(LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A null or empty "title" argument keeps the class-name default.
            if (!StringUtil.isEmpty(bundle.getString("title"))) {
                mFragmentTitle = bundle.getString("title");
            }
        }

        // Needs an attached activity, since getActivity() is dereferenced directly.
        WindowManager windowManager = (WindowManager) (getActivity().getSystemService(Context.WINDOW_SERVICE));
        window_height = windowManager.getDefaultDisplay().getHeight();
        window_width = windowManager.getDefaultDisplay().getWidth();
        // One sixteenth of the screen height, rounded: a 1920-pixel-high screen gives a title bar
        // of 120 pixels.
        title_height = (int) Math.round((double) window_height * 0.0625);

        // Inflated with no parent; the caller is responsible for attaching view to the fragment.
        view = View.inflate(getActivity(), R.layout.fragment_base, null);
        fragment_base_body = (RelativeLayout) view.findViewById(R.id.fragment_base_body);
        NiceScrollView fragment_base_basement_body = (NiceScrollView) view.findViewById(R.id.fragment_base_basement_body);
        fragment_base_basement_body.setOnScrollListener(this);
        basefragment_titlebar_line = view.findViewById(R.id.basefragment_titlebar_line);
        // initView runs after the base layout exists but before placement; its result is added to
        // a base container below, so it must not already have a parent.
        baseFragmentView = initView(inflater, container, savedInstanceState);

        switch (visibleBodyStyle()) {
            case FRAGMENT_BASE_BODY:
                fragment_base_body.addView(baseFragmentView);
                RelativeLayout.LayoutParams img_layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // Anchoring below the divider stacks the screen as title bar, divider, then
                // content.
                img_layoutParams.addRule(RelativeLayout.BELOW, basefragment_titlebar_line.getId());
                baseFragmentView.setLayoutParams(img_layoutParams);
                break;
            case FRAGMENT_BASE_BASEMENT_BODY:
                fragment_base_basement_body.addView(baseFragmentView);
                // addView gives a child default layout params when it has none, so getLayoutParams
                // is non-null here.
                ViewGroup.LayoutParams layoutParams = baseFragmentView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                baseFragmentView.setLayoutParams(layoutParams);
                break;
            default:
                fragment_base_body.addView(baseFragmentView);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams1.addRule(RelativeLayout.BELOW, basefragment_titlebar_line.getId());
                baseFragmentView.setLayoutParams(layoutParams1);
                break;
        }
    }

    public abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState);

    public final String TEXTCONTENT = "textcontent";
    public final String TEXTCONTENT_TEXTRIGHT = "textcontent_textright";
    public final String IMAGELEFT_TEXTCONTENT_IMAGERIGHT = "ImageLeft_TextContent_ImageRight";
    public final String TEXTCONTENT_IMAGERIGHT = "textcontent_imageright";

    /**
     * The title bar currently inflated into fragment_base_body, or null until setTitleType runs;
     * the type string below stays empty until then.
     */
    private View title_view;
    /**
     * "textcontent":标题居中
     * "textcontent_textright" :标题左边 右边文字
     * "ImageLeft_TextContent_ImageRight":标题居中 左边图标 右边图标
     * "textcontent_imageright":标题居中 右边图标
     */
    private String mTitleType = "";

    /**
     * Refreshes the current title layout from the stored fields; with mTitleType still empty no
     * case matches and nothing happens.
     */
    private void notifyTitleData() {
        switch (mTitleType) {
            case TEXTCONTENT:
                textcontent_updata();
                break;
            case TEXTCONTENT_TEXTRIGHT:
                textcontent_textright_updata();
                break;
            case IMAGELEFT_TEXTCONTENT_IMAGERIGHT:
                imageleft_textcontent_imageright_updata();
                break;
            case TEXTCONTENT_IMAGERIGHT:
                textcontent_imageright_updata();
                break;
        }
    }

    /**
     * "textcontent_imageright":标题居中 右边图标
     */
    private void textcontent_imageright_updata() {
        // Returns early if no title layout has been inflated yet, so calling the setters too early
        // is a no-op.
        if (title_view == null) {
            return;
        }
        TextView base_titlebar_title = (TextView) title_view.findViewById(R.id.base_titlebar_title);
        ImageView basefragment_titlebar_rightimage = (ImageView) title_view.findViewById(R.id.basefragment_titlebar_rightimage);

        // Null fields leave the layout's own defaults; to clear a text, pass an empty string.
        if (title != null) {
            base_titlebar_title.setText(title);
        }

        if (right_drawable != null) {
            basefragment_titlebar_rightimage.setImageDrawable(right_drawable);
        }

        if (title_color != 0) {
            base_titlebar_title.setTextColor(title_color);
        }

        // Re-set on every refresh; setOnClickListener replaces the previous listener, so handlers
        // do not pile up.
        basefragment_titlebar_rightimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (onTitleBarListenner != null) {
                    onTitleBarListenner.rightImageClick(view);
                }
                if (onTitleRightImageClick != null) {
                    onTitleRightImageClick.rightImageClick(view);
                }
            }
        });
    }

    /**
     * "textcontent_textright" :标题左边 右边文字
     */
    private void textcontent_textright_updata() {
        if (title_view == null) {
            return;
        }
        TextView base_titlebar_title = (TextView) title_view.findViewById(R.id.base_titlebar_title);
        TextView basefragment_titlebar_righttext = (TextView) title_view.findViewById(R.id.basefragment_titlebar_righttext);

        if (title != null) {
            base_titlebar_title.setText(title);
        }

        if (right_content != null) {
            basefragment_titlebar_righttext.setText(right_content);
        }

        if (right_color != 0) {
            basefragment_titlebar_righttext.setTextColor(right_color);
        }

        if (title_color != 0) {
            base_titlebar_title.setTextColor(title_color);
        }

        basefragment_titlebar_righttext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The activity-level listener has no text callback, so a tap on the right text
                // reaches it as rightImageClick.
                if (onTitleBarListenner != null) {
                    onTitleBarListenner.rightImageClick(view);
                }
                if (onTitleRightTextClick != null) {
                    onTitleRightTextClick.rightTextClick(view);
                }
            }
        });
    }

    /**
     * "textcontent":标题居中
     */
    private void textcontent_updata() {
        if (title_view == null) {
            return;
        }
        TextView base_titlebar_title = (TextView) title_view.findViewById(R.id.base_titlebar_title);
        // This layout has only the title, so drawables, side texts and their colors are ignored.
        if (title_color != 0) {
            base_titlebar_title.setTextColor(title_color);
        }

        if (title != null) {
            base_titlebar_title.setText(title);
        }
    }

    /**
     * "ImageLeft_TextContent_ImageRight":标题居中 左边图标 右边图标
     */
    private void imageleft_textcontent_imageright_updata() {
        if (title_view == null) {
            return;
        }
        TextView base_titlebar_title = (TextView) title_view.findViewById(R.id.base_titlebar_title);
        ImageView basefragment_titlebar_leftimage = (ImageView) title_view.findViewById(R.id.basefragment_titlebar_leftimage);
        ImageView basefragment_titlebar_rightimage = (ImageView) title_view.findViewById(R.id.basefragment_titlebar_rightimage);

        if (title != null) {
            base_titlebar_title.setText(title);
        }

        if (left_drawable != null) {
            basefragment_titlebar_leftimage.setImageDrawable(left_drawable);
        }

        if (right_drawable != null) {
            basefragment_titlebar_rightimage.setImageDrawable(right_drawable);
        }

        if (title_color != 0) {
            base_titlebar_title.setTextColor(title_color);
        }

        // The left and right icons each notify both the activity-level listener and the matching
        // fragment-level one.
        basefragment_titlebar_leftimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (onTitleBarListenner != null) {
                    onTitleBarListenner.leftImageClick(view);
                }
                if (onTitleLeftImageClick != null) {
                    onTitleLeftImageClick.leftImageClick(view);
                }
            }
        });

        basefragment_titlebar_rightimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (onTitleBarListenner != null) {
                    onTitleBarListenner.rightImageClick(view);
                }
                if (onTitleRightImageClick != null) {
                    onTitleRightImageClick.rightImageClick(view);
                }
            }
        });
    }

    /**
     * @param title_type "textcontent":标题居中
     *                   "textcontent_textright" :标题左边 右边文字
     *                   "ImageLeft_TextContent_ImageRight":标题居中 左边图标 右边图标
     *                   "textcontent_imageright":标题居中 右边图标
     */
    public void setTitleType(String title_type) {
        // Null falls back to the plain centered title; an unknown string does the same in the
        // default branch, which also resets mTitleType so notifyTitleData can match it.
        if (title_type == null) {
            title_type = TEXTCONTENT;
        }
        mTitleType = title_type;
        switch (mTitleType) {
            case TEXTCONTENT:
                textcontent();
                break;
            case TEXTCONTENT_TEXTRIGHT:
                textcontent_textright();
                break;
            case IMAGELEFT_TEXTCONTENT_IMAGERIGHT:
                imageleft_textcontent_imageright();
                break;
            case TEXTCONTENT_IMAGERIGHT:
                textcontent_imageright();
                break;
            default:
                mTitleType = TEXTCONTENT;
                textcontent();
                break;
        }
    }

    /**
     * "textcontent":标题居中
     */
    private void textcontent() {
        // Removing the old bar first lets the type be switched repeatedly without stacking title
        // bars.
        if (title_view != null) {
            fragment_base_body.removeView(title_view);
        }
        title_view = View.inflate(getContext(), R.layout.fragment_baseview_title_content, null);
        fragment_base_body.addView(title_view);
        // Params exist after addView; the height uses title_height, so initBaseViewFragment must
        // have computed it.
        ViewGroup.LayoutParams layoutParams1 = title_view.getLayoutParams();
        layoutParams1.height = title_height;
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        title_view.setLayoutParams(layoutParams1);
        // The divider is 1 pixel tall and goes below the title bar by id, so the title layout root
        // needs an id for the rule to place it.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutParams2.addRule(RelativeLayout.BELOW, title_view.getId());
        basefragment_titlebar_line.setLayoutParams(layoutParams2);
    }

    /**
     * "textcontent_imageright":标题居中 右边图标
     */
    private void textcontent_imageright() {
        // Same steps as textcontent, with the layout that adds a right icon.
        if (title_view != null) {
            fragment_base_body.removeView(title_view);
        }
        title_view = View.inflate(getContext(), R.layout.fragment_baseview_title_contentimage, null);
        fragment_base_body.addView(title_view);
        ViewGroup.LayoutParams layoutParams1 = title_view.getLayoutParams();
        layoutParams1.height = title_height;
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        title_view.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutParams2.addRule(RelativeLayout.BELOW, title_view.getId());
        basefragment_titlebar_line.setLayoutParams(layoutParams2);
    }

    /**
     * "textcontent_textright" :标题左边 右边文字
     */
    private void textcontent_textright() {
        // Same steps as textcontent, with the layout that adds a right-side text.
        if (title_view != null) {
            fragment_base_body.removeView(title_view);
        }
        title_view = View.inflate(getContext(), R.layout.fragment_baseview_title_contenttext, null);
        fragment_base_body.addView(title_view);
        ViewGroup.LayoutParams layoutParams1 = title_view.getLayoutParams();
        layoutParams1.height = title_height;
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        title_view.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutParams2.addRule(RelativeLayout.BELOW, title_view.getId());
        basefragment_titlebar_line.setLayoutParams(layoutParams2);
    }

    /**
     * "ImageLeft_TextContent_ImageRight":标题居中 左边图标 右边图标
     */
    private void imageleft_textcontent_imageright() {
        // Same steps as textcontent, with the layout that has icons on both sides.
        if (title_view != null) {
            fragment_base_body.removeView(title_view);
        }
        title_view = View.inflate(getContext(), R.layout.fragment_baseview_title_imagecontentimage, null);
        fragment_base_body.addView(title_view);
        ViewGroup.LayoutParams layoutParams1 = title_view.getLayoutParams();
        layoutParams1.height = title_height;
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        title_view.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutParams2.addRule(RelativeLayout.BELOW, title_view.getId());
        basefragment_titlebar_line.setLayoutParams(layoutParams2);
    }


    /**
     * The drawable passed here becomes the right icon; the activity-level listener is cleared to
     * null.
     */
    public void showTitleBar(String title, Drawable right_drawable, String left_content) {
        showTitleBar(title, null, right_drawable, null, left_content, 0, null, 0);
    }

    /**
     * 设置titlebar颜色
     */
    public void setTitleBgColor(int color) {
        // Does nothing before a title layout exists.
        if (title_view == null) {
            return;
        }
        ViewGroup basefragment_titlebar_group = (ViewGroup) title_view.findViewById(R.id.basefragment_titlebar_group);
        basefragment_titlebar_group.setBackgroundColor(color);

    }

    /**
     * 设置titlebar颜色透明度
     */
    public void setTitleBgColorAlpha(float alpha) {
        if (title_view == null) {
            return;
        }
        ViewGroup basefragment_titlebar_group = (ViewGroup) title_view.findViewById(R.id.basefragment_titlebar_group);
        // mutate keeps the alpha change from affecting other views that share the same drawable
        // state.
        Drawable mDrawable = basefragment_titlebar_group.getBackground().mutate();
        // The float is truncated, so 127.9 becomes 127; Drawable alpha runs from 0 to 255.
        mDrawable.setAlpha((int) alpha);

    }

    public void showTitleBar() {
        // An empty title, unlike null, makes the update methods overwrite the layout's title text.
        showTitleBar("", null, null, null, null, 0, null, 0);
    }

    public void showTitleBar(String title) {
        showTitleBar(title, null, null, null, null, 0, null, 0);
    }

    /**
     * Left text and color are stored, but only layouts that show such an element use them.
     */
    public void showTitleBar(String title, String left_content, int left_color, String right_content, int right_color) {
        showTitleBar(title, null, null, null, left_content, left_color, right_content, right_color);
    }

    private String title;
    private String left_content, right_content;
    private Drawable left_drawable, right_drawable;

    /**
     * Only the title, right text and right color are set; every other field, including the
     * listener, is overwritten with null or 0.
     */
    public void showTitleBar(String title, String right_content, int right_color) {
        showTitleBar(title, null, null, null, null, 0, right_content, right_color);
    }

    /**
     * Overwrites every title field on each call, so the shorter overloads reset whatever they pass
     * as null or 0.
     */
    public void showTitleBar(String title, Drawable left_drawable, Drawable right_drawable, @Nullable BaseViewActivity.OnTitleBarListenner onTitle,
                             String left_content, int left_color, String right_content, int right_color) {
        this.title = title;
        this.left_drawable = left_drawable;
        this.right_drawable = right_drawable;

        this.left_content = left_content;
        this.right_content = right_content;
        this.left_color = left_color;
        this.right_color = right_color;
        this.onTitleBarListenner = onTitle;
        // Undoes goneTitleLine whenever the bar is shown again.
        basefragment_titlebar_line.setVisibility(View.VISIBLE);
        // On the first call with no type chosen, setTitleType("") takes the default branch and
        // inflates the plain centered title; call setTitleType beforehand to get another layout,
        // as later calls keep the chosen type.
        if ("".equals(mTitleType)) {
            setTitleType("");
        }
        // Pushes the fields just stored into whichever title layout is current.
        notifyTitleData();
    }

    /**
     * Hides the divider and frees its space; the next showTitleBar makes it visible again.
     */
    public void goneTitleLine() {
        basefragment_titlebar_line.setVisibility(View.GONE);
    }

    /**
     * 设置字体颜色
     */
    public void setTitleTextColor(int color) {
        // Stored before refreshing, so the color also survives later type changes and refreshes.
        this.title_color = color;
        notifyTitleData();
    }

    /**
     * Each setter only stores the callback; it takes effect when a click handler is next created
     * by notifyTitleData.
     */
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

    /**
     * Stored and refreshed at once; only layouts that contain a left icon show it.
     */
    public void setLeftIcon(Drawable left_drawable) {
        this.left_drawable = left_drawable;
        notifyTitleData();
    }

    /**
     * Shown by the two layouts with a right icon; the others ignore it.
     */
    public void setRightIcon(Drawable right_drawable) {
        this.right_drawable = right_drawable;
        notifyTitleData();
    }

    /**
     * Only the right-text layout shows this; a color of 0 keeps the layout's color.
     */
    public void setRightContent(String right_content, int right_color) {
        this.right_content = right_content;
        this.right_color = right_color;

        notifyTitleData();
    }

    /**
     * The title_view reference and mTitleType are kept, so later refreshes update the detached bar
     * and setTitleType is needed to put a bar back.
     */
    public void hideTitleBar() {
        if (title_view != null) {
            fragment_base_body.removeView(title_view);
        }
    }

    /**
     * No-op when the fragment is detached or its host is not a BaseViewActivity; otherwise the
     * host shows the dialog.
     */
    public void showDialog() {
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof BaseViewActivity)) {
            return;
        }
        BaseViewActivity activity = (BaseViewActivity) getActivity();
        activity.showDialog();
    }

    /**
     * Same guards as showDialog, then the host dismisses its dialog.
     */
    public void dismissDialog() {
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof BaseViewActivity)) {
            return;
        }
        BaseViewActivity activity = (BaseViewActivity) getActivity();
        activity.dismissDialog();
    }

    /**
     * Empty by default; the scrolling body always reports here, but it only holds content when
     * visibleBodyStyle returns FRAGMENT_BASE_BASEMENT_BODY.
     */
    @Override
    public void onScroll(float scaleY, String scrollState) {

    }
}
