/*
 * Shows the circular poster templates in a rotating gallery pager that wraps around, and saves the
 * template the user picks. initData builds a page list with a copy of the last real template at
 * the front and a copy of the first at the back, then opens the pager on the saved choice. The
 * page-change listener records the selected page, and when scrolling stops it jumps without
 * animation from a copy to the real page it mirrors, so the loop appears endless. The arrow
 * buttons step the pager, and the adapter's select callback writes the chosen type to per-user
 * preferences, which initData reads on the next load.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jf.lk.R;
import com.sdk.jf.core.bean.PosterTemplateBean;
import com.sdk.jf.core.memory.ConfigMemory;
import com.sdk.jf.core.modular.view.CircleImageView;
import com.sdk.jf.core.modular.view.viewpagerview.GalleryViewPagerAdapter;
import com.sdk.jf.core.modular.view.viewpagerview.RotationPageTransformer;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：圆形海报选择
 */
public class PosterCirTemplateFragment extends BaseFragment{

    private ViewPager viewpager_poster_choice;
    private CircleImageView cir_iv_poster_choice_left;
    private CircleImageView cir_iv_poster_choice_right;

    private GalleryViewPagerAdapter mGalleryViewPagerAdapter;
    private List<PosterTemplateBean> posterListMore,posterList;
    /**
     * Page currently selected in the pager; the arrow buttons step from it, and the idle handler
     * compares it with pageIndex.
     */
    private int mPosition;

    private Context context;
    private SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * Index of the page that opens selected. The value 6 also acts as a one-time flag meaning an
     * extra eighth page is still attached; the first right-button press or page selection removes
     * that page and sets this to 5.
     */
    private int choiceIndex = 1;
    /**
     * Real page to settle on once scrolling stops. It equals the selected page, except that the
     * copies at 0 and 6 map to 5 and 1.
     */
    private int pageIndex;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getActivity();
        View view = View.inflate(context, R.layout.fragment_poster_template,null);
        viewpager_poster_choice = view.findViewById(R.id.viewpager_poster_choice);
        cir_iv_poster_choice_left = view.findViewById(R.id.cir_iv_poster_choice_left);
        cir_iv_poster_choice_right = view.findViewById(R.id.cir_iv_poster_choice_right);

        return view;
    }

    @Override
    public void initData() {
        posterListMore = new ArrayList<>();

        // The preferences file is named from the template constant plus the user id, so each
        // account remembers its own choice; a missing value falls back to template one.
        String beauitful_poster_key = ConfigMemory.POSTER_CIR_TEMPLATE_NAME + new UserUtil(context).getUserId();
        sharedPreferencesUtil  = new SharedPreferencesUtil(context, beauitful_poster_key);
        String strTemplate = sharedPreferencesUtil.getString("beautiful_poster_key");
        if(StringUtil.isEmpty(strTemplate)){
            strTemplate = "type_poster_share_one";
        }

        // Page order is five, one, two, three, four, five, one. Pages 1 to 5 are the real
        // templates, and pages 0 and 6 copy pages 5 and 1, so swiping past either end lands on a
        // copy that is later swapped for the real page.
        posterListMore.add(new PosterTemplateBean("type_poster_share_five" ,R.mipmap.template_poster4,strTemplate.equals("type_poster_share_five")));
        posterListMore.add(new PosterTemplateBean("type_poster_share_one" ,R.mipmap.template_poster0,strTemplate.equals("type_poster_share_one")));
        posterListMore.add(new PosterTemplateBean("type_poster_share_two" ,R.mipmap.template_poster1,strTemplate.equals("type_poster_share_two")));
        posterListMore.add(new PosterTemplateBean("type_poster_share_three" ,R.mipmap.template_poster2,strTemplate.equals("type_poster_share_three")));
        posterListMore.add(new PosterTemplateBean("type_poster_share_four" ,R.mipmap.template_poster3,strTemplate.equals("type_poster_share_four")));

        posterListMore.add(new PosterTemplateBean("type_poster_share_five" ,R.mipmap.template_poster4,strTemplate.equals("type_poster_share_five")));
        posterListMore.add(new PosterTemplateBean("type_poster_share_one" ,R.mipmap.template_poster0,strTemplate.equals("type_poster_share_one")));

        // The last checked page wins, so a template that appears twice opens on its later copy. A
        // saved "one" checks pages 1 and 6 and gives 6; "five" checks 0 and 5 and gives 5; an
        // unmatched value keeps the default 1.
        for(int i = 0;i< posterListMore.size();i++){
            if(posterListMore.get(i).isCheck())
                choiceIndex = i;
        }

        // When the pager opens on page 6, that page has no right neighbour, so a copy of template
        // two is appended as page 7 for the gallery to show beside it.
        if(choiceIndex == 6)
            posterListMore.add(new PosterTemplateBean("type_poster_share_two" ,R.mipmap.template_poster1,strTemplate.equals("type_poster_share_two")));


        mGalleryViewPagerAdapter = new GalleryViewPagerAdapter(posterListMore,context);
        viewpager_poster_choice.setAdapter(mGalleryViewPagerAdapter);
        // Keeping every page alive lets the gallery draw neighbours on both sides and lets the
        // copies be swapped in without rebuilding pages.
        viewpager_poster_choice.setOffscreenPageLimit(posterListMore.size());
        viewpager_poster_choice.setCurrentItem(choiceIndex);
        mPosition = choiceIndex;
        viewpager_poster_choice.setPageTransformer(true, new RotationPageTransformer());

    }

    @Override
    public void initListnner() {
        cir_iv_poster_choice_left.setOnClickListener(new View.OnClickListener() {//左按钮上一页
            @Override
            public void onClick(View view) {
                // Steps back one page from the last selected one; when this lands on copy page 0,
                // the idle handler then moves to page 5.
                if (viewpager_poster_choice != null && mPosition >= 0) {
                    viewpager_poster_choice.setCurrentItem(mPosition-1);
                }
            }
        });
        cir_iv_poster_choice_right.setOnClickListener(new View.OnClickListener() {//右按钮下一页
            @Override
            public void onClick(View view) {
                // This is the same cleanup as the first page selection: the appended page 7 is
                // dropped before moving, so the list is back to the seven pages that the position
                // mapping below expects.
                if(choiceIndex == 6) {//横向滑动没动先移除最后一张,以保持初始的状态
                    choiceIndex = 5;
                    posterListMore.remove(posterListMore.size()-1);
                    mGalleryViewPagerAdapter.notifyDataSetChanged();
                }
                if (viewpager_poster_choice != null){
                    // Pages 1 to 5 simply advance. Pages 0 and 6 both jump to page 2, since page 6
                    // is the copy of page 1.
                    if((mPosition > 0 && mPosition <= 5)){
                        viewpager_poster_choice.setCurrentItem(mPosition + 1);
                    }else if(mPosition == 0 || mPosition == 6){
                        viewpager_poster_choice.setCurrentItem(2);
                    }
                }
            }
        });

        //无限滚动的代码
        viewpager_poster_choice.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // First selection while the extra page still exists: remove it and aim the idle
                // snap at page 2 when the extra page was selected.
                if(choiceIndex == 6){//横向滑动回复初始的状态
                    choiceIndex = 5;
                    posterListMore.remove(posterListMore.size()-1);
                    mGalleryViewPagerAdapter.notifyDataSetChanged();
                    mPosition = i;
                    // Page 7 copies template two, so it maps to the real page 2; any other index
                    // is kept as it is, e.g. selecting page 5 gives pageIndex 5.
                    pageIndex  = i == 7 ? 2 : i;
                }else {
                    mPosition = i;
                    pageIndex  = i;
                    // Example: swiping left from page 1 selects copy page 0, so pageIndex becomes
                    // 5 and the idle snap shows the real template five.
                    if(i == 0){
                        pageIndex  = 5;
                    }else if(i == 6){
                        pageIndex  = 1;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Both buttons are disabled and dimmed while dragging, so a click cannot move the
                // pager mid-swipe.
                if(i == ViewPager.SCROLL_STATE_DRAGGING){
                    cir_iv_poster_choice_left.setEnabled(false);
                    cir_iv_poster_choice_right.setEnabled(false);
                    cir_iv_poster_choice_left.setAlpha(0.35f);
                    cir_iv_poster_choice_right.setAlpha(0.35f);
                }else if(i == ViewPager.SCROLL_STATE_IDLE){
                    // The two values differ only when a copy is selected; the jump is made without
                    // animation, so the switch to the identical real page is not seen.
                    if(mPosition != pageIndex){
                        viewpager_poster_choice.setCurrentItem(pageIndex,false);
                    }
                }else {
                    // The buttons come back on the settling state that follows a drag, not on
                    // idle.
                    cir_iv_poster_choice_left.setEnabled(true);
                    cir_iv_poster_choice_right.setEnabled(true);
                    cir_iv_poster_choice_left.setAlpha(1f);
                    cir_iv_poster_choice_right.setAlpha(1f);
                }
            }
        });

        // The picked template type is committed at once under the same key that initData reads, so
        // the next load opens on it; a null bean or an empty type leaves the saved choice
        // unchanged.
        mGalleryViewPagerAdapter.setOnQrSelectListener(new GalleryViewPagerAdapter.OnQrSelectListener() {
            @Override
            public void onQrSelectListener(PosterTemplateBean posterTemplateBean, int position,boolean isSelect) {
                if(posterTemplateBean != null){
                    if(!StringUtil.isEmpty(posterTemplateBean.getType())){
                        sharedPreferencesUtil.setString("beautiful_poster_key",posterTemplateBean.getType());
                        sharedPreferencesUtil.editorCommit();
                    }
                }
            }
        });

    }
}
