/*
 * Shows a bottom-anchored upgrade popup that turns the items of an UpgradeInsBean into radio
 * buttons and adds an optional code field with a paste shortcut. The constructor finds the views,
 * fills in the data, wires the listeners and then sets the content view. setData refills the popup
 * by clearing the item list and running initData again. Each radio button's id is its index in
 * mUpgradeItemList, and getUpgradeItem relies on this to map the checked button back to an item.
 * Submitting hands the chosen item id and the typed code to the registered PopOnClickListener, and
 * start and close fade the transparent area as the popup opens and closes.
 */
package com.sdk.jf.core.modular.popwindow;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.UpgradeInsBean;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.system.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class UpgradeMenuPop extends PopupWindow {

    private Context context;
    private View view;
    private ViewGroup mParent;
    private View transparent_area_view;

    private Button mBtnSubmit;
    private RadioGroup mRadioGroup;
    private RelativeLayout mLyoCode;
    private EditText mEdtCode;
    private TextView mTextPaste;

    private String btnTextStr;
    private UpgradeInsBean upgradeInsBean;
    //数据
    private List<UpgradeInsBean.UpgradeItem> mUpgradeItemList;

    /**
     * parent is cast to ViewGroup, so it must be one; it is kept as the anchor for showAtLocation
     * in start.
     */
    public UpgradeMenuPop(Context _context, final View parent, UpgradeInsBean insBean, String _btnText) {
        context = _context;
        mParent = (ViewGroup) parent;
        upgradeInsBean = insBean;
        btnTextStr = _btnText;
        mUpgradeItemList = new ArrayList<>();
        //初始化
        initView();
        // initData and initEvent both use the views found by initView, so initView has to run
        // first.
        initData();
        initEvent();
        setContentView(view);
    }

    /**
     * If the bean or its list is null, nothing is added, and setMenuSelect still clears the radio
     * group, leaving it empty. When ifHidePromo is "1" the code row is hidden; any other value
     * shows it.
     */
    private void initData() {
        if (upgradeInsBean != null && upgradeInsBean.list != null) {
            mUpgradeItemList.addAll(upgradeInsBean.list);
            if ("1".equals(upgradeInsBean.ifHidePromo)){
                mLyoCode.setVisibility(View.GONE);
            }else {
                // Appending an empty string turns onTrialDay into text whatever its type, so a
                // numeric value can be used as the hint.
                mEdtCode.setHint(upgradeInsBean.onTrialDay + "");
                mLyoCode.setVisibility(View.VISIBLE);
            }
            // An empty button text leaves the label from the layout unchanged.
            if (!StringUtil.isEmpty(btnTextStr)) {
                mBtnSubmit.setText(btnTextStr);
            }
        }
        setMenuSelect(mUpgradeItemList, context);
    }

    //初始化事件
    private void initEvent() {
        //提交
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult();
            }
        });
        //粘贴
        mTextPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPaste();
            }
        });
        // The paste link is visible only while the code field has focus.
        mEdtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mTextPaste.setVisibility(View.VISIBLE);
                } else {
                    mTextPaste.setVisibility(View.GONE);
                }
            }
        });
        //界面事件
        transparent_area_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
    }

    //界面设置
    private void initView() {

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable lets the EditText inside the popup receive keyboard input, and
        // outside-touchable lets a tap outside the popup dismiss it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置动画
        this.setAnimationStyle(R.style.style_pop_camera_anim);

        this.setBackgroundDrawable(new BitmapDrawable());

        // The layout is inflated with no parent, so its root is not attached here; setContentView
        // in the constructor attaches it later.
        view = LayoutInflater.from(context).inflate(R.layout.pop_upgrade, null);
        transparent_area_view = view.findViewById(R.id.id_empty);

        mBtnSubmit = (Button) view.findViewById(R.id.id_upgrade_btn_submit);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.id_upgrade_menu_group);
        mLyoCode = (RelativeLayout) view.findViewById(R.id.id_upgrade_lyo_code);
        mEdtCode = (EditText) view.findViewById(R.id.id_upgrade_edt_code);
        mTextPaste = (TextView) view.findViewById(R.id.id_upgrade_btn_paste);
    }

    /**
     * Takes the string from LK_Utils.paste. Non-empty text replaces the field and the cursor moves
     * to its end; empty text shows a toast. Any exception is only printed.
     */
    private void setPaste(){
        try {
            String code = LK_Utils.paste(context);
            if (!StringUtil.isEmpty(code)){
                mEdtCode.setText(code);
                mEdtCode.setSelection(code.length());
            }else {
                new ToastView(context, "还没有复制过激活码哦").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens unless at least one of the id or the code is non-empty. For example, no
     * button checked and an empty field gives "" and "", so the popup stays open. With a non-empty
     * value it closes even when no listener is set.
     */
    private void setResult(){
        UpgradeInsBean.UpgradeItem item = getUpgradeItem();
        String code = mEdtCode.getText().toString();
        String id = "";
        if (item != null){
            id = item.id;
        }
        if (!StringUtil.isEmpty(id) || !StringUtil.isEmpty(code)){
            if (popOnClickListener != null){
                popOnClickListener.onResult(id, code);
            }
            close();
        }

    }

    private UpgradeInsBean.UpgradeItem getUpgradeItem(){
        UpgradeInsBean.UpgradeItem item = null;
        try {
            // When no button is checked this returns -1, and the range check then yields null. If
            // the second button is checked, its id is 1, so this returns mUpgradeItemList.get(1).
            int radioId = mRadioGroup.getCheckedRadioButtonId();
            if (mUpgradeItemList != null && radioId >= 0 && radioId < mUpgradeItemList.size()){
                item = mUpgradeItemList.get(radioId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    //动态制作单选框
    private void setMenuSelect(List<UpgradeInsBean.UpgradeItem> itemList, Context context) {
        // The group is emptied first so that setData does not stack new buttons on top of the old
        // ones.
        mRadioGroup.removeAllViews();
        if (itemList == null || itemList.size() <= 0 || context == null) {
            return;
        }
        UpgradeInsBean.UpgradeItem item;
        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            item = itemList.get(i);
            // Null items are skipped, but the loop index is still used as the id, so the ids of
            // the remaining buttons match their list positions.
            if (item == null){
                continue;
            }
            RadioButton btn = new RadioButton(context);
            setRaidBtnAttribute(context, btn, item.ins, i);
            mRadioGroup.addView(btn);
        }

        // A new listener replaces the old one on each call. It only makes the code field focusable
        // when the checked item's usePromoCode is "1"; it does not request focus.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                UpgradeInsBean.UpgradeItem item = getUpgradeItem();
                //有“1”则划过有优惠码
                if (item != null && !StringUtil.isEmpty(item.usePromoCode) && item.usePromoCode.equals("1")){
                    mEdtCode.setFocusable(true);
                }
            }
        });
    }

    //单选框样式
    private void setRaidBtnAttribute(Context context, RadioButton btn, String name, int id) {
        if (btn == null) {
            return;
        }
        // All three sizes are 4dp converted to pixels.
        int padding = DensityUtil.dip2px(this.context, 4F);
        int paddingTop = DensityUtil.dip2px(this.context, 4F);
        int margin = DensityUtil.dip2px(this.context, 4F);
        ColorStateList colorStateList = context.getResources().getColorStateList(R.color.popup_upapp_botton_style);
        btn.setTextColor(colorStateList);
        btn.setBackgroundResource(R.drawable.lk_select_bg_red_gray);
        // Removing the radio circle leaves the background drawable as the only sign of selection.
        btn.setButtonDrawable(null);
        // The index doubles as the view id; getUpgradeItem depends on this mapping.
        btn.setId(id);
        btn.setText(name);
        btn.setPadding(padding, paddingTop, padding, paddingTop);
        btn.setGravity(Gravity.CENTER);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, margin, 0, margin);
        btn.setLayoutParams(layoutParams);
    }

    /**
     * A null bean or null list is ignored, so the old data stays on screen. The list is cleared
     * because initData appends with addAll.
     */
    public void setData(UpgradeInsBean insBean, String _btnText) {
        if (insBean == null || insBean.list == null) {
            return;
        }
        upgradeInsBean = insBean;
        mUpgradeItemList.clear();
        btnTextStr = _btnText;
        initData();
    }

    private PopOnClickListener popOnClickListener;

    public void setPopOnClickListener(PopOnClickListener listener){
        popOnClickListener = listener;
    }

    public interface PopOnClickListener{
        /**
         * ins receives the selected item's id, or "" when none is selected; code is the field
         * text, possibly "".
         */
        void onResult(String ins, String code);
    }

    //关闭弹窗
    public void close() {
        // After dismissing, this fades the transparent area's alpha from 1 to 0 over 300 ms.
        dismiss();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(transparent_area_view, "alpha", 1f, 0f);
        alpha.setDuration(300);
        alpha.start();
    }

    //打开弹窗
    public void start() {
        // Fades the transparent area from 0 to 1 over 300 ms, then shows the popup full-width at
        // the bottom of the parent.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(transparent_area_view, "alpha", 0f, 1f);
        alpha.setDuration(300);
        alpha.start();
        this.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }

}
