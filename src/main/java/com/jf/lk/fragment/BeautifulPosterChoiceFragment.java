/*
 * Shows five poster templates in a rotating gallery pager and starts on the template saved for the
 * current user. Each selection the adapter reports is written back to a preferences file named
 * from a fixed prefix plus the user id, so every account keeps its own choice. The arrow buttons
 * only move the pager one page; saving happens only in the adapter's select callback.
 * getChoicePosterType reports what was picked while this fragment lived, not the value read at
 * start.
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
import com.sdk.jf.core.intentkey.CommParamKey;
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
 * 功能描述：创建分享的海报模板选择，选中的模板存入 BEAUTIFULPOSTER_NAME + 用户id
 */
public class BeautifulPosterChoiceFragment extends BaseFragment {

    private ViewPager viewpager_poster_choice;
    private CircleImageView cir_iv_poster_choice_left;
    private CircleImageView cir_iv_poster_choice_right;

    private List<PosterTemplateBean> posterList;
    private Context context;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Stays null until the select callback fires, even when a saved template exists in
     * preferences.
     */
    private String choicePosterType;    //本次选中的模板，未选为null

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getActivity();
        View view = View.inflate(context, R.layout.fragment_poster_template, null);
        viewpager_poster_choice = view.findViewById(R.id.viewpager_poster_choice);
        cir_iv_poster_choice_left = view.findViewById(R.id.cir_iv_poster_choice_left);
        cir_iv_poster_choice_right = view.findViewById(R.id.cir_iv_poster_choice_right);
        return view;
    }

    @Override
    public void initData() {
        // Appending the user id gives each account a separate preferences file, so switching users
        // does not carry over the choice.
        sharedPreferencesUtil = new SharedPreferencesUtil(context, ConfigMemory.BEAUTIFULPOSTER_NAME + new UserUtil(context).getUserId());
        String saved = sharedPreferencesUtil.getString(ConfigMemory.BEAUTIFULPOSTER_KEY);
        // A missing or empty saved value falls back to the first template.
        if (StringUtil.isEmpty(saved)) {
            saved = CommParamKey.TYPE_POSTER_SHARE_ONE;
        }
        // types and images are parallel arrays: index i of one pairs with index i of the other, so
        // both must keep the same length and order.
        String[] types = {CommParamKey.TYPE_POSTER_SHARE_ONE, CommParamKey.TYPE_POSTER_SHARE_TWO, CommParamKey.TYPE_POSTER_SHARE_THREE,
                CommParamKey.TYPE_POSTER_SHARE_FOUR, CommParamKey.TYPE_POSTER_SHARE_FIVE};
        int[] images = {R.mipmap.template_poster0, R.mipmap.template_poster1, R.mipmap.template_poster2,
                R.mipmap.template_poster3, R.mipmap.template_poster4};
        posterList = new ArrayList<>();
        int current = 0;
        for (int i = 0; i < types.length; i++) {
            // Example: a saved TYPE_POSTER_SHARE_THREE flags the third bean as selected and sets
            // current to 2. A saved value matching none flags no bean and leaves current at 0.
            posterList.add(new PosterTemplateBean(types[i], images[i], types[i].equals(saved)));
            if (types[i].equals(saved)) {
                current = i;
            }
        }
        GalleryViewPagerAdapter adapter = new GalleryViewPagerAdapter(posterList, context);
        adapter.setOnQrSelectListener(new GalleryViewPagerAdapter.OnQrSelectListener() {
            @Override
            public void onQrSelectListener(PosterTemplateBean posterTemplateBean, int pos, boolean isBackGroundNeedDeal) {
                // A null bean or empty type is ignored, so a blank value is never stored over the
                // saved choice.
                if (posterTemplateBean != null && !StringUtil.isEmpty(posterTemplateBean.getType())) {
                    choicePosterType = posterTemplateBean.getType();
                    // Every pick is written with setString and then editorCommit, so the stored
                    // choice follows the latest selection.
                    sharedPreferencesUtil.setString(ConfigMemory.BEAUTIFULPOSTER_KEY, choicePosterType);
                    sharedPreferencesUtil.editorCommit();
                }
            }
        });
        viewpager_poster_choice.setAdapter(adapter);
        // A limit equal to the list size keeps all five pages alive on each side, so none are
        // rebuilt while swiping.
        viewpager_poster_choice.setOffscreenPageLimit(posterList.size());
        viewpager_poster_choice.setPageTransformer(true, new RotationPageTransformer());
        // Set after setAdapter, so the pager opens on the saved template instead of page 0.
        viewpager_poster_choice.setCurrentItem(current);
    }

    @Override
    public void initListnner() {
        cir_iv_poster_choice_left.setOnClickListener(new View.OnClickListener() {//上一张
            @Override
            public void onClick(View view) {
                // ViewPager clamps the index, so at page 0 the request for -1 stays on page 0 and
                // the arrow does nothing.
                viewpager_poster_choice.setCurrentItem(viewpager_poster_choice.getCurrentItem() - 1);
            }
        });
        cir_iv_poster_choice_right.setOnClickListener(new View.OnClickListener() {//下一张
            @Override
            public void onClick(View view) {
                // At the last page, index 4, the request for 5 is clamped back to 4.
                viewpager_poster_choice.setCurrentItem(viewpager_poster_choice.getCurrentItem() + 1);
            }
        });
    }

    /**
     * 本次选中的海报类型 type_poster_share_one … five；未选过返回null
     */
    public String getChoicePosterType() {
        return choicePosterType;
    }
}
