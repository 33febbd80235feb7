/*
 * Hosts the floating search bar. It inflates a container, fills it with a style-one or style-two
 * view built by HomeSearchTopFixationStyle, and records that view's height after its first layout.
 * The style comes from the explicit argument, or else from homeBean's search style. Any value
 * other than the two constants gets the style-two layout. Clicks in the built views come back
 * through onFicationStyleCall and onSearchTwoRightClickCall to the registered listeners.
 */
package com.sdk.jf.core.modular.view.homefixation;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.HomeContentBean;
import com.sdk.jf.core.bean.VoucherGuideBean;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

/**
 * 搜索悬浮样式View
 *
 */

public class HomeSearchFixationView {
    private View view;
    private Context context;
    private LinearLayout home_fixation_group;
    private HomeSearchTopFixationStyle homeTopFixationStyle;
    /**
     * Is 0 until the first layout of a built view. After a rebuild it keeps the old height until
     * the new view is laid out.
     */
    private int searchViewHeight;
    private BaseActivity baseActivity;

    private OnSearchFixationListenner onSearchFixationListenner;
    private OnSearchTwoRightClickListenner onSearchTwoRightClickListenner;

    //首页顶部悬浮样式one
    public static final String HOME_TOP_FIXATION_STYLE_ONE = "1-1-0-1";
    //首页顶部悬浮样式two
    public static final String HOME_TOP_FIXATION_STYLE_TWO = "1-1-0-2";

    public HomeSearchFixationView(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.context = baseActivity;
        this.homeTopFixationStyle = new HomeSearchTopFixationStyle(context, this);
        initView();
    }

    private void initView() {
        this.view = View.inflate(context, R.layout.view_home_fixation_search, null);
        home_fixation_group = (LinearLayout) view.findViewById(R.id.home_fixation_search_group);
    }

    public View getView() {
        return view;
    }

    public boolean setStyleView(HomeContentBean.HomeBean homeBean, VoucherGuideBean voucherBean) {
        if (homeBean == null) {
            return false;
        }
        // Passes no explicit style, so the style is taken from homeBean. The bean's search style
        // string also becomes the tag that click listeners receive as keyWord.
        return setStyleView(homeBean, voucherBean, null, homeBean.getSearchStyle());
    }

    public boolean setStyleView(String searchStyle) {
        if (searchStyle == null || "".equals(searchStyle)) {
            return false;
        }
        // Builds without beans, so style-one and style-two clicks report a null bean. The style
        // string doubles as the keyWord tag.
        return setStyleView(null, null, searchStyle, searchStyle);
    }


    /**
     * 按样式加载搜索悬浮视图，样式为空时取homeBean的样式
     *
     * @param homeBean
     * @param voucherBean
     * @param style
     * @return
     */
    public boolean setStyleView(HomeContentBean.HomeBean homeBean, VoucherGuideBean voucherBean, String style, final String tag) {
        View view = null;
        // An explicit style wins. Without one, homeBean supplies it, and with neither the call
        // fails.
        if (style == null || "".equals(style)) {
            if (homeBean == null) {
                return false;
            } else {
                style = homeBean.getSearchStyle();
            }
        }
        // The check is needed because a switch on a null string throws.
        if (style == null) {
            return false;
        }

        switch (style) {
            case HOME_TOP_FIXATION_STYLE_ONE:
                view = View.inflate(context, R.layout.view_home_search_fixation_style_one, null);
                view = homeTopFixationStyle.initOneStyleView(view, homeBean, tag);
                break;
            case HOME_TOP_FIXATION_STYLE_TWO:
                view = View.inflate(context, R.layout.view_home_search_fixation_style_two, null);
                view = homeTopFixationStyle.initTwoStyleView(view, homeBean, voucherBean, tag);
                break;
            default:
                view = View.inflate(context, R.layout.view_home_search_fixation_style_two, null);
                view = homeTopFixationStyle.initTwoStyleView(view, homeBean, voucherBean, tag);
        }
        // setTopFixationView ignores null, so a failed build leaves the previous view shown and
        // this method returns false.
        setTopFixationView(view);
        if(view == null){
            return false;
        }
        final View searchView = view;
        // The listener removes itself after its first call, so the height is read once per built
        // view.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                searchViewHeight = searchView.getHeight();
                searchView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        return true;
    }

    public int getSearchViewHeight() {
        return searchViewHeight;
    }

    /**
     * Replaces whatever the group holds. It is public, so callers may insert views not built here.
     */
    public void setTopFixationView(View view) {
        if (view == null) {
            return;
        }
        home_fixation_group.removeAllViews();
        home_fixation_group.addView(view);
    }

    public void removeAllView() {
        if (home_fixation_group != null) {
            home_fixation_group.removeAllViews();
        }
    }

    public void setOnSearchFixationListenner(OnSearchFixationListenner listenner) {
        this.onSearchFixationListenner = listenner;
    }

    /**
     * Both shown callers pass pos 1. keyWord is the tag string given when the view was built.
     */
    protected void onFicationStyleCall(HomeContentBean.HomeBean tag, int pos, String keyWord) {
        if(onSearchFixationListenner != null){
            onSearchFixationListenner.searchFixation(tag, pos, keyWord);
        }
    }

    protected void onSearchTwoRightClickCall(VoucherGuideBean entiy) {
        if(onSearchTwoRightClickListenner != null){
            onSearchTwoRightClickListenner.onSearchTwoRightClickCall(entiy);
        }
    }

    public void setOnSearchTwoRightClickListenner(OnSearchTwoRightClickListenner listenner) {
        this.onSearchTwoRightClickListenner = listenner;
    }

    public HomeSearchTopFixationStyle getHomeSearchTopFixationStyle() {
        return homeTopFixationStyle;
    }

    public interface OnSearchFixationListenner {
        void searchFixation(HomeContentBean.HomeBean tag, int pos, String keyWord);
    }

    public interface OnSearchTwoRightClickListenner {
        void onSearchTwoRightClickCall(VoucherGuideBean entiy);
    }

}
