/*
 * Wraps a PopupWindow that shows a grid of categories below an anchor view and reports back
 * through ClassfiyBackInterf. A grid item click reports its position, and any dismissal reports
 * -1. The receiver therefore sees -1 both when the user closes the popup and after it dismisses
 * the popup itself in answer to an item. The list stored with setTag is only kept so the receiver
 * can read it back.
 */
package com.sdk.jf.core.modular.view.homefixation;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.HomeSortBean;
import com.sdk.jf.core.modular.adapter.HomeClassfiyAdapter;
import com.sdk.jf.core.modular.view.LineGridView;

import java.util.List;

public class HomeNavigationPopup {

    private Context mContext;
    private View rootView;
    private LineGridView lgvClassfiyList;
    private HomeClassfiyAdapter mHomeClassfiyAdapter;
    private HomeNavigationPopup homeNavigationPopup;
    private List<HomeSortBean> tag;

    protected HomeNavigationPopup(Context context) {
        this.mContext = context;
        // Kept so the anonymous listeners below can hand the outer popup to the callback.
        this.homeNavigationPopup = this;
        initView();

    }

    /**
     * 初始化界面
     */
    protected void initView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.popup_home_navigation, null);

        lgvClassfiyList = (LineGridView) rootView.findViewById(R.id.lgv_classfiyList);

        mHomeClassfiyAdapter = new HomeClassfiyAdapter(mContext);
        lgvClassfiyList.setAdapter(mHomeClassfiyAdapter);

        // Focusable, full width, and only as tall as its content.
        mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The empty drawable gives the window a background; together with setOutsideTouchable,
        // this lets a touch outside the window close it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        lgvClassfiyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mClassfiyBackInterf != null) {
                    mClassfiyBackInterf.onItemClick(homeNavigationPopup, position);
                }
            }
        });

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mClassfiyBackInterf != null) {
                    // -1 marks a close with no item chosen, so receivers must handle it apart from
                    // real grid positions.
                    mClassfiyBackInterf.onItemClick(homeNavigationPopup, -1);
                }
            }
        });

    }

    /**
     * 更新数据
     *
     * @param list
     */
    protected void updateData(List<HomeSortBean> list) {

        if (mHomeClassfiyAdapter != null) {
            mHomeClassfiyAdapter.addData(list);
        }
    }

    private ClassfiyBackInterf mClassfiyBackInterf;

    private PopupWindow mPopupWindow;

    /**
     * 展示PopupView
     *
     * @param anchor
     */
    protected void showView(View anchor) {
        // mPopupWindow is only assigned in initView, so a null here rebuilds the whole view,
        // adapter and listeners.
        if (mPopupWindow == null) {
            initView();
        }

        // An already open window is left alone, so a second tap does not show it again.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor);
        }
    }

    /**
     * 隐藏popupview
     */
    protected void dismissView() {
        // Only a visible window is dismissed, so the dismiss listener and its -1 callback do not
        // fire for a window that is already closed.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    protected void setClassfiyBackInterf(ClassfiyBackInterf mClassfiyBackInterf) {
        this.mClassfiyBackInterf = mClassfiyBackInterf;
    }

    protected interface ClassfiyBackInterf {
        void onItemClick(HomeNavigationPopup homeNavigationPopup, int position);
    }

    public void setTag(List<HomeSortBean> homeSortBeanList) {

        this.tag = homeSortBeanList;
    }

    public List<HomeSortBean> getTag() {
        return tag;
    }
}
