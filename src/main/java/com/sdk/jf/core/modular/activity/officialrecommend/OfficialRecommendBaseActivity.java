/*
 * Keeps the goods picked on an official recommendation screen in a list that is created on first
 * add or read, so subclasses can add, remove and read picks and ask whether nine or more have been
 * chosen.
 */
package com.sdk.jf.core.modular.activity.officialrecommend;

import com.sdk.jf.core.bean.OfficalRecommendGoodsBean;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

import java.util.ArrayList;

/**
 * @描述：官方推荐界面的基类，保存已选择的推荐商品
 */

public abstract class OfficialRecommendBaseActivity extends BaseActivity {
    private ArrayList<OfficalRecommendGoodsBean.ListBean> selectGoodses;

    /**
     * Appends without checking for duplicates, so the same goods can be counted twice toward the
     * limit of nine.
     */
    public void addSelectGoods(OfficalRecommendGoodsBean.ListBean bean) {
        if (selectGoodses == null) {
            selectGoodses = new ArrayList<>();
        }
        selectGoodses.add(bean);
    }

    public void removeSelectGoods(OfficalRecommendGoodsBean.ListBean bean) {
        if (selectGoodses == null) {
            return;
        }
        // Matches on goods id rather than object identity, removes only the first match and
        // returns at once, so the loop never continues over the list it just changed.
        for (OfficalRecommendGoodsBean.ListBean selectGoodse : selectGoodses) {
            if (selectGoodse.getGoodsId().equals(bean.getGoodsId())) {
                selectGoodses.remove(selectGoodse);
                return ;
            }
        }
    }
    public boolean hasSelectFinish() {
        return selectGoodses != null && selectGoodses.size() >= 9;
    }

    public ArrayList<OfficalRecommendGoodsBean.ListBean> getSelectGoodses() {
        if(selectGoodses == null){
            selectGoodses = new ArrayList<>();
        }
        return selectGoodses;
    }
}
