/*
 * Keeps a list of selected recommended goods that is created on first use. Goods can be added,
 * removed by goods id, and checked for whether nine or more are selected. The fragment supplies no
 * view of its own.
 */
package com.sdk.jf.core.modular.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.jf.core.bean.OfficalRecommendGoodsBean;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;

public class OfficialRecommendBaseFragment extends BaseFragment {

    private ArrayList<OfficalRecommendGoodsBean.ListBean> selectGoodses;
    private static OfficialRecommendBaseFragment officialRecommendBaseFragment;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null means this fragment provides no layout.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListnner() {

    }

    public void addSelectGoods(OfficalRecommendGoodsBean.ListBean goodsBean) {
        if(selectGoodses==null) {
            selectGoodses = new ArrayList<>();
        }
        // Duplicates are not checked, so the same goods can be added twice, and a removal takes
        // out only one copy.
        selectGoodses.add(goodsBean);
    }

    public void removeSelectGoods(OfficalRecommendGoodsBean.ListBean goodsBean) {
        if(selectGoodses==null) return;
        Iterator<OfficalRecommendGoodsBean.ListBean> iterator = selectGoodses.iterator();
        while (iterator.hasNext()) {
            OfficalRecommendGoodsBean.ListBean listBean = iterator.next();
            // Matching uses goods-id equality, not object identity. The break is needed because
            // the removal goes through the list rather than the iterator, so iterating further
            // would throw ConcurrentModificationException.
            if(listBean.getGoodsId().equals(goodsBean.getGoodsId())) {
                selectGoodses.remove(listBean);
                break;
            }
        }
    }

    public boolean hasSelectFinish() {
        if(selectGoodses==null) return false;
        // Gives true once 9 or more goods are selected, for example 9 after nine adds.
        // addSelectGoods does not enforce this limit.
        if(selectGoodses.size() >= 9)
            return true;
        else
            return false;
    }

    public ArrayList<OfficalRecommendGoodsBean.ListBean> getSelectGoodses() {
        // The list is created here if needed, so this never returns null. The live list is
        // returned, and changes made to it change the selection.
        if(selectGoodses ==null) {
            selectGoodses = new ArrayList<>();
        }
        return selectGoodses;
    }
}
