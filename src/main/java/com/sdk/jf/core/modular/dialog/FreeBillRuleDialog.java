/*
 * A rules dialog that shows either a scrolling block of text or, when given a non-empty list, a
 * ListView filled by FreebillDialogAdapter. initData picks the mode: a list with at least one
 * entry hides the ScrollView and shows the ListView. Otherwise the layout's own visibility
 * settings stay as they are. The text is set in both modes. The user closes the dialog with the
 * close icon or by touching outside it.
 */
package com.sdk.jf.core.modular.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.modular.adapter.FreebillDialogAdapter;
import com.sdk.jf.core.mvp.v.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class FreeBillRuleDialog extends BaseDialog {

    private View view ;
    private Context context ;
    private FreebillDialogAdapter adapter ;

    private ListView listview ;
    private ScrollView scrollView ;
    private ImageView ivClose ;
    private String showText ;
    private TextView tvFreeRole ;

    /**
     * Starts empty, so the two non-list constructors fall into text mode. The list constructor may
     * replace this with null, which initData's null check also sends to text mode.
     */
    private List<FreebillDialogAdapter.DiaologListBean> diaologList = new ArrayList<>() ;

    public FreeBillRuleDialog(Context context) {
        super(context);
        this.context = context ;
    }

    public FreeBillRuleDialog(Context context,String showText) {//字符串：关于免单
        super(context);
        this.context = context ;
        this.showText = showText ;
    }

    public FreeBillRuleDialog(Context context,List<FreebillDialogAdapter.DiaologListBean> list) {//集合：活动列表
        super(context);
        this.context = context ;
        this.diaologList = list ;
    }

    /**
     * The text is copied into the TextView only in initData, so this must be called before that
     * step to be shown.
     */
    public void setShowText(String string){
        this.showText = string ;
    }


    @Override
    public View setDialogContentView() {
        view = View.inflate(context, R.layout.dialog_freebill_rule,null);
        return view;
    }

    @Override
    public void initView() {
        ivClose = (ImageView) view.findViewById(R.id.iv_dialog_close);
        scrollView = (ScrollView) view.findViewById(R.id.sl_string_text_content);
        tvFreeRole = (TextView) view.findViewById(R.id.tv_freebill_dialog_content);
        listview = (ListView) view.findViewById(R.id.lv_freebill_dialog_list);
    }

    @Override
    public void initData() {
        // A list of 2 entries switches to list mode. An empty or null list leaves text mode in
        // place.
        if (diaologList != null && diaologList.size() > 0){//如果传入的集合有数据
            scrollView.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            adapter = new FreebillDialogAdapter(context, diaologList);
            listview.setAdapter(adapter);
        }
        // showText is null when the one-argument constructor is used and setShowText was never
        // called. TextView shows null as empty text.
        tvFreeRole.setText(showText);
    }

    @Override
    public void initListener() {
        setCanceledOnTouchOutside(true);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
