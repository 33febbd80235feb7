/*
 * Shows help categories as a row of tabs over a ViewPager, with one page per category. initView
 * inflates the layout and creates an empty adapter. initData sets the title, measures the screen
 * width and starts the request. The response handler then builds a tab header and a
 * RuleDescriptionFragment for each category in the same loop, so tab index and page index stay
 * equal. Tab clicks and page swipes both go through settingUpTabClickBg, which moves the pager and
 * repaints the headers so only the selected one uses the darker theme color.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.lk.R;
import com.jf.lk.fragment.RuleDescriptionFragment;
import com.sdk.jf.core.bean.HelpTabBean;
import com.sdk.jf.core.modular.adapter.ViewPagerAdapter;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class RuleDescriptionActivity extends BaseActivity {

    private View view;
    private Context context;
    private LinearLayout lin_reludes_viewgroup;
    private ViewPager reludes_viewpager;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Tab header views in the order they were added; position i here is page i in
     * viewPagerAdapter, which settingUpTabClickBg relies on when it moves the pager.
     */
    private List<View> listView;
    /**
     * Display width in pixels, read in initData before the request is made so that settingHelpTab
     * can split it among the tabs.
     */
    private int screenWidth;
    private HttpService mHttpService;
    /**
     * Placeholder shown instead of the pager when the server returns no categories.
     */
    private LinearLayout lin_not_data;

    @Override
    public boolean slideRightBack() {
        return true;
    }

    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_ruledescription, null);
        lin_reludes_viewgroup = (LinearLayout) view.findViewById(R.id.lin_reludes_viewgroup);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);
        reludes_viewpager = (ViewPager) view.findViewById(R.id.reludes_viewpager);
        // Created empty here; fragments are added only after the category response arrives, and
        // the adapter is attached to the pager once all of them are in.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        return view;
    }


    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void rightImageClick(View v) {
            }
            @Override
            public void leftImageClick(View v) {
                ActivityUtil.finish(RuleDescriptionActivity.this);
            }
        });
        reludes_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe repaints the headers; a tab click also ends up here when it changes the
                // page.
                settingUpTabClickBg(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        String title = "";
        // The title extra is used only when present and non-empty; otherwise the page falls back
        // to the string resource below.
        if (bundle != null && !StringUtil.isEmpty(bundle.getString("title"))) {
            title = bundle.getString("title");
        }
        showTitleBar(StringUtil.isEmpty(title) ? getString(R.string.rule_description_page) : title);
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);
        listView = new ArrayList<>();
        // Must be set before http_getHelpTabType, because the response handler divides this width
        // by the tab count.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        http_getHelpTabType();
    }
    
    
    
    /** 请求数据类----------------------------------------------------*/
    
    /**
     * 帮助中心通用问题
     */
    private void http_getHelpTabType() {
        // Only a result of "OK" builds the tabs; any other result string is shown as a toast, and
        // a transport error shows its message.
        mHttpService.getHelpTab(NetParams.getInstance().getParams(context)).compose(RxHelper.<HelpTabBean>io_mianCall())
                .subscribe(
                        new RxSubscribe<HelpTabBean>(context, true) {
                            @Override
                            protected void _onResult(HelpTabBean helpTabBean) {
                                if(helpTabBean.getResult().equals("OK")){
                                    settingHelpTab(helpTabBean.getList());
                                }else{
                                    new ToastView(context, helpTabBean.getResult()).show();
                                }
                            }
                            @Override
                            protected void _onError(String message) {
                                new ToastView(context, message).show();
                            }
                        }
                );
    }
    
    /**
     * 设置帮助中心的头部分类项
     * @param list
     */
    private void settingHelpTab(List<HelpTabBean.HelpTabContent> list){
        if(list != null && list.size() != 0){
            
            lin_not_data.setVisibility(View.GONE);
            
            //屏幕宽度按tab数量平分
            int w = screenWidth / list.size();
            for (int i = 0; i < list.size(); i++) {
                
                //添加tab头部，设置宽高
                View view = LayoutInflater.from(context).inflate(R.layout.ruledescription_tab, null);
                // The view is inflated without a parent, so adding it first is what gives it the
                // LinearLayout.LayoutParams the cast below relies on.
                lin_reludes_viewgroup.addView(view);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // Each header gets the equal share as its width, while its height wraps the icon
                // and title.
                layoutParams.width = w;
                layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(layoutParams);
                
                //初始化赋值
                LinearLayout lin_help_tab_click = (LinearLayout) view.findViewById(R.id.lin_help_tab_click);
                // Every header starts in the light color and the first one is switched to the dark
                // color, matching the pager's initial page 0.
                lin_help_tab_click.setBackgroundColor(getResources().getColor(R.color.mycolor_themelight));
                if(i == 0){
                    lin_help_tab_click.setBackgroundColor(getResources().getColor(R.color.mycolor_theme));
                }
                ImageView iv_help_tab_img = (ImageView) view.findViewById(R.id.iv_help_tab_img);
                TextView tv_help_tab_title = (TextView) view.findViewById(R.id.tv_help_tab_title);
                // The image is loaded only for a non-empty URL; otherwise the icon keeps its
                // layout default.
                if(!StringUtil.isEmpty(list.get(i).getImg())){
                    ViewUtil.showImagefitCenter(context, list.get(i).getImg(), iv_help_tab_img);
                }
                tv_help_tab_title.setText(list.get(i).getName());

                //点击事件
                lin_help_tab_click.setTag(i);
                // The tab's index is stored as its tag and unboxed in the listener, so each
                // header's listener finds its page without capturing the loop variable.
                lin_help_tab_click.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        int index = (int) v.getTag();
                        settingUpTabClickBg(index);
                    }
                });
                // Each fragment gets its category id as the "id" argument and is added in the same
                // iteration as its header, keeping the two lists aligned.
                RuleDescriptionFragment ruleDescriptionFragment = new RuleDescriptionFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(i).getId());
                ruleDescriptionFragment.setArguments(bundle);
                viewPagerAdapter.addFragment(ruleDescriptionFragment);
                listView.add(view);
            }
            reludes_viewpager.setAdapter(viewPagerAdapter);
            reludes_viewpager.setCurrentItem(0);
            // Keeps every page alive once created; with 3 tabs the limit is 2. For a single tab
            // the value 0 is below ViewPager's minimum, so the pager uses 1.
            reludes_viewpager.setOffscreenPageLimit(listView.size()-1);
        }else{
            // A null or empty list hides the pager and shows the empty placeholder.
            reludes_viewpager.setVisibility(View.GONE);
            lin_not_data.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 设置头部点击之后tab的背景
     * @param index
     */
    private void settingUpTabClickBg(int index){
        // Does nothing before the tabs are built, for example when the list came back empty.
        if(listView != null && listView.size() != 0){
            for (int i = 0; i < listView.size(); i++) {
                View v = listView.get(i);
                LinearLayout lin_help_tab_click = (LinearLayout) v.findViewById(R.id.lin_help_tab_click);
                if(index == i){//选中项
                    // Moving the pager can fire onPageSelected, which calls this method again with
                    // the same index; that second pass paints the same colors.
                    reludes_viewpager.setCurrentItem(i);
                    lin_help_tab_click.setBackgroundColor(getResources().getColor(R.color.mycolor_theme));
                }else{
                    lin_help_tab_click.setBackgroundColor(getResources().getColor(R.color.mycolor_themelight));
                }
            }
        }
    }
    
}
