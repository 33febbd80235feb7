/*
 * Wraps a subclass's content view in a shared frame with a replaceable title bar, a status-bar
 * spacer and a 1 px divider line. initBaseViewFragment inflates the frame, gets the content from
 * initView and places it by visibleBodyStyle: either in a scroll container or in the body below
 * the divider. setTitleType inflates one of four title layouts into the body. showTitleBar and the
 * setters store text, icons, colours and listeners in fields, and notifyTitleData copies them into
 * whichever layout mTitleType names. The fragment also owns a ReadDialog and forwards
 * showDialog/dismissDialog to a BaseViewActivity host.
 */
package com.sdk.jf.core.mvp.v.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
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
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.dialog.ReadDialog;
import com.sdk.jf.core.mvp.v.view.NiceScrollView;
import com.sdk.jf.core.tool.StatusBarUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

/**
 * Subclasses supply the content through initView and can override visibleBodyStyle and onScroll;
 * the scroll callback arrives because the frame registers this fragment on its scroll container.
 */
public abstract class BaseViewFragment extends Fragment implements NiceScrollView.OnScrollListener {

    /**
     * Value for visibleBodyStyle that puts the content in the RelativeLayout body, laid out below
     * the title divider line.
     */
    public static final String FRAGMENT_BASE_BODY = "fragment_base_body";
    /**
     * Value for visibleBodyStyle that puts the content inside the NiceScrollView container, sized
     * match_parent, with no rule placing it below the title line.
     */
    public static final String FRAGMENT_BASE_BASEMENT_BODY = "fragment_base_basement_body";
    /**
     * Root of the inflated fragment_base layout, holding both body containers; null until
     * initBaseViewFragment runs.
     */
    public View view;
    private RelativeLayout fragment_base_body;
    /**
     * Title layout currently added to fragment_base_body; null until the first setTitleType, and
     * each setTitleType call replaces it.
     */
    private View title_view;
    private String title;
    private Drawable left_drawable;
    private Drawable right_drawable;
    private BaseViewActivity.OnTitleBarListenner onTitleBarListenner;
    /**
     * Colour fields use 0 as "not set": updaters then keep the layout's own colour, so a colour
     * int of 0 (fully transparent black) can never be applied.
     */
    private int left_color = 0;
    private int right_color = 0;
    private int title_color = 0;
    private int status_color = 0;
    private String left_content;
    private String right_content;
    private OnTitleLeftImageClick onTitleLeftImageClick;
    private OnTitleRightImageClick onTitleRightImageClick;
    private OnTitleLeftTextClick onTitleLeftTextClick;
    private OnTitleRightTextClick onTitleRightTextClick;
    private View basefragment_titlebar_line;
    /**
     * Both heights are in pixels and are filled once by initBaseViewFragment; they read 0 before
     * that.
     */
    private int window_height;
    private int title_height;
    public ReadDialog mReadDialog;
    /**
     * Defaults to the concrete subclass's simple name and is replaced only by a non-empty "title"
     * argument.
     */
    public String mFragmentTitle = this.getClass().getSimpleName();

    /**
     * Content view returned by the subclass's initView, kept so it can be reached after placement.
     */
    public View baseFragmentView = null;
    /**
     * Must run before any title, line or dialog method, because those dereference
     * fragment_base_body, basefragment_titlebar_line, title_height and mReadDialog, which are all
     * assigned here. It needs an attached activity, since getActivity() is dereferenced at once.
     */
    public void initBaseViewFragment(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments, or with an empty "title" entry, mFragmentTitle keeps its class-name
        // default.
        if (arguments!=null){
            String title = arguments.getString("title");
            if (!StringUtil.isEmpty(title)){
                mFragmentTitle = arguments.getString("title");
            }
        }

        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Worked value: a 1600 px window gives round(1600 * 0.0625) = 100, so with a 60 px status
        // bar title_height is 160. The status_bar_layout spacer that the updaters size takes the
        // status-bar part of that height.
        window_height = windowManager.getDefaultDisplay().getHeight();
        // Title bar: 1/16 of the window height plus the status bar
        title_height = (int) Math.round(window_height * 0.0625) + StatusBarUtil.getStatusBarHeight(getActivity());
        // Inflated with a null parent, so this root is not yet attached to any container.
        view = View.inflate(getActivity(), R.layout.fragment_base, null);
        fragment_base_body = (RelativeLayout) view.findViewById(R.id.fragment_base_body);
        NiceScrollView fragment_base_basement_body = (NiceScrollView) view.findViewById(R.id.fragment_base_basement_body);

        // Routes the scroll container's scroll events to onScroll, so subclasses receive them even
        // if they use the body style.
        fragment_base_basement_body.setOnScrollListener(this);
        basefragment_titlebar_line = view.findViewById(R.id.basefragment_titlebar_line);
        // initView runs after the frame exists but before the title bar, so the content cannot
        // rely on title_view yet.
        baseFragmentView = initView(inflater, container, savedInstanceState);
        // A null return from visibleBodyStyle throws here, because a switch on a String
        // dereferences it.
        switch (visibleBodyStyle()) {
            case FRAGMENT_BASE_BASEMENT_BODY:
                fragment_base_basement_body.addView(baseFragmentView);
                // The params come from the scroll container after addView, and only their size is
                // changed to fill it.
                ViewGroup.LayoutParams layoutParams = baseFragmentView.getLayoutParams();
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                baseFragmentView.setLayoutParams(layoutParams);
                break;
            case FRAGMENT_BASE_BODY:
                fragment_base_body.addView(baseFragmentView);
                // BELOW the divider line keeps the content under whatever title layout
                // setTitleType later anchors the line to.
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams1.addRule(RelativeLayout.BELOW, basefragment_titlebar_line.getId());
                baseFragmentView.setLayoutParams(layoutParams1);
                break;
            // Any unrecognised style string falls back to the same placement as
            // FRAGMENT_BASE_BODY.
            default:
                fragment_base_body.addView(baseFragmentView);
                RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams0.addRule(RelativeLayout.BELOW, basefragment_titlebar_line.getId());
                baseFragmentView.setLayoutParams(layoutParams0);
        }
        // Created here, so showReadDialog and dismissReadDialog throw if they are called before
        // initBaseViewFragment.
        mReadDialog = new ReadDialog(getContext());

    }


    /**
     * Builds the subclass's content view; it is called once from initBaseViewFragment and its
     * result is reparented into the frame.
     */
    public abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);


    /**
     * Override to return FRAGMENT_BASE_BASEMENT_BODY to host the content in the scroll container.
     */
    public String visibleBodyStyle() {
        return FRAGMENT_BASE_BODY;
    }


    public int getTitleHeight() {
        return title_height;
    }

    public int getWindowHeight() {
        return window_height;
    }

    /**
     * Empty by default; the scroll container registered in initBaseViewFragment calls it with its
     * scroll offset.
     */
    @Override
    public void onScroll(float scrollY, String type) {

    }

    /**
     * An empty string means no title layout has been chosen yet; showTitleBar checks for it to
     * build the default layout.
     */
    private String mTitleType = "";
    /**
     * These final fields have constant initialisers, which makes them constant variables, so they
     * are legal as switch case labels.
     */
    public final String TEXTCONTENT = "textcontent";
    public final String TEXTCONTENT_TEXTRIGHT = "textcontent_textright";
    public final String IMAGELEFT_TEXTCONTENT_IMAGERIGHT = "ImageLeft_TextContent_ImageRight";
    public final String TEXTCONTENT_IMAGERIGHT = "textcontent_imageright";


    /**
     * Pushes the stored fields into the layout named by mTitleType. An empty or unknown type uses
     * the text-only updater, and each updater returns at once when title_view is null.
     */
    private void notifyTitleData() {
        switch (mTitleType) {
            case IMAGELEFT_TEXTCONTENT_IMAGERIGHT:
                imageleft_textcontent_imageright_updata();
                break;
            case TEXTCONTENT:
                textcontent_updata();
                break;
            case TEXTCONTENT_TEXTRIGHT:
                textcontent_textright_updata();
                break;
            case TEXTCONTENT_IMAGERIGHT:
                textcontent_imageright_updata();
                break;
            default:
                textcontent_updata();
                break;
        }
    }

    /**
     * A null title or right_content leaves the text already in the layout unchanged.
     */
    private void textcontent_textright_updata() {
        if (title_view == null) return;
        TextView base_titlebar_title = (TextView) title_view.findViewById(R.id.base_titlebar_title);
        TextView basefragment_titlebar_righttext = (TextView) title_view.findViewById(R.id.basefragment_titlebar_righttext);
        View statusBarView = title_view.findViewById(R.id.status_bar_layout);
        if (title != null) {
            base_titlebar_title.setText(title);
        }
        if (right_content != null) {
            basefragment_titlebar_righttext.setText(right_content);
        }
        if (right_color != 0) basefragment_titlebar_righttext.setTextColor(right_color);
        if (title_color != 0) base_titlebar_title.setTextColor(title_color);
        // Sizes the status-bar spacer to the real status-bar height and paints it with the theme
        // colour; status_color is not read here.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtil.getStatusBarHeight(getActivity()));
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.mycolor_theme_title));
        // Each refresh installs a new listener that replaces the previous one. The callbacks are
        // read when the click happens, so a later setOnTitleRightTextClick takes effect without a
        // refresh. The shared bar listener gets its rightImageClick callback first.
        basefragment_titlebar_righttext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) {
                    onTitleBarListenner.rightImageClick(v);
                }
                if (onTitleRightTextClick != null) {
                    onTitleRightTextClick.rightTextClick(v);
                }
            }
        });
    }

    /**
     * Of the four updaters, only this one reads status_color; 0 falls back to the theme title
     * colour.
     */
    private void textcontent_imageright_updata() {
        if (title_view == null) return;
        TextView base_titlebar_title = (TextView) title_view.findViewById(R.id.base_titlebar_title);
        ImageView basefragment_titlebar_rightimage = (ImageView) title_view.findViewById(R.id.basefragment_titlebar_rightimage);
        View statusBarView = title_view.findViewById(R.id.status_bar_layout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtil.getStatusBarHeight(getActivity()));
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(status_color == 0 ? getResources().getColor(R.color.mycolor_theme_title) : status_color);

        if (title != null) {
            base_titlebar_title.setText(title);
        }
        if (right_drawable != null) {
            basefragment_titlebar_rightimage.setImageDrawable(right_drawable);
        }

        if (title_color != 0) base_titlebar_title.setTextColor(title_color);


        basefragment_titlebar_rightimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) {
                    onTitleBarListenner.rightImageClick(v);
                }
                if (onTitleRightImageClick != null) {
                    onTitleRightImageClick.rightImageClick(v);
                }
            }
        });
    }

    /**
     * Sets the title text and colour and sizes and paints the status-bar spacer; it attaches no
     * click listeners.
     */
    private void textcontent_updata() {
        if (title_view == null) return;
        TextView base_titlebar_title = (TextView) title_view.findViewById(R.id.base_titlebar_title);
        View statusBarView = title_view.findViewById(R.id.status_bar_layout);
        if (title_color != 0) base_titlebar_title.setTextColor(title_color);
        if (title != null) {
            base_titlebar_title.setText(title);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtil.getStatusBarHeight(getActivity()));
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.mycolor_theme_title));

    }

    /**
     * Does not touch the status-bar spacer. Each icon click calls the shared bar listener first,
     * then the per-side callback.
     */
    private void imageleft_textcontent_imageright_updata() {
        if (title_view == null) return;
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
        if (title_color != 0) base_titlebar_title.setTextColor(title_color);

        basefragment_titlebar_leftimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) {
                    onTitleBarListenner.leftImageClick(v);
                }
                if (onTitleLeftImageClick != null) {
                    onTitleLeftImageClick.leftImageClick(v);
                }
            }
        });
        basefragment_titlebar_rightimage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onTitleBarListenner != null) {
                    onTitleBarListenner.rightImageClick(v);
                }
                if (onTitleRightImageClick != null) {
                    onTitleRightImageClick.rightImageClick(v);
                }
            }
        });
    }


    /**
     * Builds the chosen title layout but does not fill it; text, icons and listeners appear only
     * at the next notifyTitleData, for example through showTitleBar or a setter.
     */
    public void setTitleType(String type) {
        // Null is treated as TEXTCONTENT. Any other unknown string, including "", reaches the
        // default branch, which also stores TEXTCONTENT.
        if (type == null) {
            type = TEXTCONTENT;
        }
        mTitleType = type;
        switch (type) {
            case 	IMAGELEFT_TEXTCONTENT_IMAGERIGHT:
                imageleft_textcontent_imageright();
                break;
            case TEXTCONTENT:
                textcontent();
                break;
            case TEXTCONTENT_TEXTRIGHT:
                textcontent_textright();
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
     * The four builders share one pattern. Remove the old title view, inflate the new layout into
     * the body, force its height to title_height, then re-anchor the 1 px divider below it so
     * BELOW-ruled content follows the new title.
     */
    private void textcontent() {
        if (title_view != null) {
            fragment_base_body.removeView(title_view);
        }
        title_view = View.inflate(getContext(), R.layout.fragment_baseview_title_content_alpha, null);
        fragment_base_body.addView(title_view);
        // The params are non-null here because RelativeLayout gives a default set to a child added
        // without any.
        ViewGroup.LayoutParams layoutParams = title_view.getLayoutParams();
        layoutParams.height = title_height;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        title_view.setLayoutParams(layoutParams);

        // A fresh params object drops any earlier rule, so the line is anchored only to the
        // current title view.
        RelativeLayout.LayoutParams layoutParamsLine = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        layoutParamsLine.addRule(RelativeLayout.BELOW, title_view.getId());
        basefragment_titlebar_line.setLayoutParams(layoutParamsLine);

    }

    private void textcontent_textright() {
        if (title_view != null) {
            fragment_base_body.removeView(title_view);
        }
        title_view = View.inflate(getContext(), R.layout.fragment_baseview_title_contenttext_alpha, null);
        fragment_base_body.addView(title_view);
        ViewGroup.LayoutParams layoutParams = title_view.getLayoutParams();
        layoutParams.height = title_height;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        title_view.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParamsLine = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        layoutParamsLine.addRule(RelativeLayout.BELOW, title_view.getId());
        basefragment_titlebar_line.setLayoutParams(layoutParamsLine);

    }

    private void textcontent_imageright() {
        if (title_view != null) {
            fragment_base_body.removeView(title_view);
        }
        title_view = View.inflate(getContext(), R.layout.fragment_baseview_title_contentimage_alpha, null);
        fragment_base_body.addView(title_view);
        ViewGroup.LayoutParams layoutParams = title_view.getLayoutParams();
        layoutParams.height = title_height;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        title_view.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParamsLine = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        layoutParamsLine.addRule(RelativeLayout.BELOW, title_view.getId());
        basefragment_titlebar_line.setLayoutParams(layoutParamsLine);
    }


    private void imageleft_textcontent_imageright() {
        if (title_view != null) {
            fragment_base_body.removeView(title_view);
        }
        title_view = View.inflate(getContext(), R.layout.fragment_baseview_title_imagecontentimage, null);
        fragment_base_body.addView(title_view);
        ViewGroup.LayoutParams layoutParams = title_view.getLayoutParams();
        layoutParams.height = title_height;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        title_view.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParamsLine = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        layoutParamsLine.addRule(RelativeLayout.BELOW, title_view.getId());
        basefragment_titlebar_line.setLayoutParams(layoutParamsLine);

    }

    /**
     * Like every overload below, this passes a null bar listener and zero colours, so it clears a
     * previously set OnTitleBarListenner.
     */
    public void showTitleBar(String title, Drawable right_drawable, String left_content) {
        showTitleBar(title, null, right_drawable, null, left_content, 0, null, 0);
    }

    /**
     * Has no effect until setTitleType has created a title view; the colour is lost when the title
     * layout is replaced.
     */
    public void setTitleBgColor(@ColorInt int color) {
        if (title_view == null) return;
        ViewGroup group = (ViewGroup) title_view.findViewById(R.id.basefragment_titlebar_group);
        group.setBackgroundColor(color);
    }

    /**
     * The alpha is cast to int, so 127.9 becomes 127; Drawable alpha uses the 0–255 range.
     * mutate() keeps the change from reaching other users of the same background drawable.
     */
    public void setTitleBgColorAlpha(float alpha) {
        if (title_view == null) return;
        ViewGroup group = (ViewGroup) title_view.findViewById(R.id.basefragment_titlebar_group);
        group.getBackground().mutate().setAlpha((int) alpha);
    }

    /**
     * Passes an empty title, which is non-null, so the updater overwrites the layout's title text
     * with "".
     */
    public void showTitleBar() {
        showTitleBar("", null, null, null, null, 0, null, 0);
    }

    public void showTitleBar(String title) {
        showTitleBar(title, null, null, null, null, 0, null, 0);
    }

    public void showTitleBar(String title, String left_content, int left_color, String right_content, int right_color) {
        showTitleBar(title, null, null, null, left_content, left_color, right_content, right_color);
    }

    public void showTitleBar(String title, String right_content, int right_color) {
        showTitleBar(title, null, null, null, null, 0, right_content, right_color);
    }


    /**
     * Stores every argument, so any icon or text not passed is reset to null. title_color and
     * status_color are kept. It makes the divider visible again, builds the default layout only
     * when no type was ever chosen, then refreshes.
     */
    public void showTitleBar(String title, Drawable left_drawable, Drawable right_drawable, BaseViewActivity.OnTitleBarListenner onTitleBarListenner,
                             String left_content, int left_color, String right_content, int right_color) {
        this.title = title;
        this.left_drawable = left_drawable;
        this.right_drawable = right_drawable;
        this.left_content = left_content;
        this.right_content = right_content;
        this.left_color = left_color;
        this.right_color = right_color;
        this.onTitleBarListenner = onTitleBarListenner;
        basefragment_titlebar_line.setVisibility(View.VISIBLE);
        // After hideTitleBar, mTitleType is no longer empty, so this does not re-add the title
        // view; call setTitleType to show it again.
        if ("".equals(mTitleType)){
            setTitleType("");
        }
        notifyTitleData();
    }

    /**
     * Only stored; it shows at the next refresh and only for the TEXTCONTENT_IMAGERIGHT layout.
     */
    public void setStatusColor(int bar_color){
        status_color = bar_color;
    }


    /**
     * Refreshes immediately; only the text-right layout displays right_content and right_color.
     */
    public void setRightContent(String content, int color) {
        this.right_content = content;
        this.right_color = color;
        notifyTitleData();
    }

    /**
     * A later showTitleBar makes the line visible again.
     */
    public void goneTitleLine() {
        basefragment_titlebar_line.setVisibility(View.GONE);
    }

    /**
     * Zero means "keep the layout colour"; refreshes immediately.
     */
    public void setTitleTextColor(int color) {
        title_color = color;
        notifyTitleData();
    }

    /**
     * These setters only store the callback, because the click listeners read the fields when a
     * click happens.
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
     * The icon setters refresh at once; each icon shows only in a layout that has that image.
     */
    public void setLeftIcon(Drawable drawable) {
        this.left_drawable = drawable;
        notifyTitleData();
    }

    public void setRightIcon(Drawable drawable) {
        this.right_drawable = drawable;
        notifyTitleData();
    }

    /**
     * Single-method callbacks fired by the title bar click listeners, each after the shared
     * OnTitleBarListenner.
     */
    public interface OnTitleRightTextClick {
        void rightTextClick(View right);
    }

    public interface OnTitleRightImageClick {
        void rightImageClick(View right);
    }

    public interface OnTitleLeftTextClick {
        void leftTextClick(View left);
    }

    public interface OnTitleLeftImageClick {
        void leftImageClick(View left);
    }


    /**
     * Detaches the view but keeps title_view, so later refreshes still update the detached view
     * until setTitleType builds a new one.
     */
    public void hideTitleBar() {
        if (title_view != null) {
            fragment_base_body.removeView(title_view);
        }
    }

    public ReadDialog getReadDialog() {
        return mReadDialog;
    }

    /**
     * The dialog exists only after initBaseViewFragment.
     */
    public void showReadDialog() {
        mReadDialog.show();
    }

    public void dismissReadDialog() {
        mReadDialog.dismiss();
    }

    /**
     * Silently does nothing when the fragment is detached or its host is not a BaseViewActivity.
     */
    public void showDialog() {
        if (getActivity() == null) return;
        if (!(getActivity() instanceof BaseViewActivity)) return;
        ((BaseViewActivity) getActivity()).showDialog();
    }

    public void dismissDialog() {
        if (getActivity() == null) return;
        if (!(getActivity() instanceof BaseViewActivity)) return;
        ((BaseViewActivity) getActivity()).dismissDialog();
    }


}
