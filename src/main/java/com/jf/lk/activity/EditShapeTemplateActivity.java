/*
 * Lets the user edit the text template used for sharing, save it on the server either as effective
 * or for preview only, and view a server-rendered preview in a dialog. Loading runs as a chain:
 * initData reads the locally stored template and requests the description, whose result triggers a
 * preview request, whose first result fills the editor with the stored template or defText; if the
 * description request fails, the editor is filled at once. Saving goes from actionSave to
 * net_shapeTemplate and, in preview mode, on to net_sharePreview and showTextDialog, whose confirm
 * calls actionSave again for an effective save. The flags isClick, isShowDialog, isFirst and
 * isHasSava carry state across these callbacks, and isHasSava decides whether a result is returned
 * when the screen is left.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.jf.lk.R;
import com.sdk.jf.core.bean.ShapeTempBean;
import com.sdk.jf.core.bean.SharePreviewBean;
import com.sdk.jf.core.modular.dialog.CommonTextDialog;
import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;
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
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

/**
 * 编辑分享模板
 */
public class EditShapeTemplateActivity extends BaseActivity {

    public static final int EDITSHAPETEMPLATE_CODE = 14;// 编辑分享页面的请求码
    private static final String TEMPLATE_TEXT_KEY = "template_text_key";// 存在本地分享模板的key名
    /**
     * Values for the ifSaveAndValid argument of net_shapeTemplate: SAVE_WIE makes the template
     * effective and stores it locally, while SAVE_BROWSE saves it for preview only.
     */
    private static final String SAVE_WIE = "1";
    private static final String SAVE_BROWSE = "0";
    private Context context;
    private View view;
    private GoogleApiClient client;
    private SharedPreferencesUtil sharedPreferencesUtil;// 保存分享模板
    private HttpService mHttpService;
    private CommonTextDialog mCommonTextDialog;
    private EditText edtShapeContent;// 编辑左侧的分享内容
    private TextView tvExplain;// 文本说明
    private TextView tvPreviewAndSave;// 预览并保存
    private TextView tvTakeeffectSave;// 直接保存使之生效
    private TextView tv_explain_title;
    private boolean isClick = true;// 点击保存的时候是否可点击，默认可以进行点击保存操作
    private boolean isShowDialog = false;// 请求完分享内容之后是否要弹出对话框
    private boolean isFirst = true;// 是否第一次展示界面
    private boolean isHasSava = false;// 是否修改保存过数据
    /**
     * Shown when no template is stored locally; once saved, its newlines are sent as "##" by
     * actionSave.
     */
    private String defText = "{title}\n【在售价】{price}\n【券后价】{endPrice}\n{desc}\n------------------------\n复制这条信息，{tkl},打开【手机淘宝】即可查看";
    private String templateText;// 本地保存的模板内容
    /**
     * The last text the server accepted as effective; a save with unchanged text skips the request.
     */
    private String oldShareContent = "";// 旧的分享内容（要展示在对话框的）

    @Override
    public View initView() {
        this.context = this;
        view = View.inflate(context, R.layout.activity_edit_shape_template, null);
        showTitleBar(getString(R.string.compile_template_page));
        mHttpService = NetHttpApi.getInstance().getService(HttpService.class);

        edtShapeContent = (EditText) view.findViewById(R.id.edt_shape_content);

        tvExplain = (TextView) view.findViewById(R.id.tv_explain);
        tvPreviewAndSave = (TextView) view.findViewById(R.id.tv_preview_and_save);
        tvTakeeffectSave = (TextView) view.findViewById(R.id.tv_takeeffect_save);

        tv_explain_title = (TextView) view.findViewById(R.id.tv_explain_title);

        return view;
    }

    @Override
    public boolean slideRightBack() {
        return false;
    }

    @Override
    public void initData() {
        sharedPreferencesUtil = new SharedPreferencesUtil(context, "config");
        // Holds the last effective template stored by net_shapeTemplate, or empty if none was ever
        // saved.
        templateText = sharedPreferencesUtil.getString(this, TEMPLATE_TEXT_KEY, "");

        // 获取分享模板说明
        net_shareTemplateDescribe();
    }

    @Override
    public void initListenner() {
        tvPreviewAndSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShowDialog is the mode switch that actionSave and both response callbacks
                // read: true means save for preview and then show the rendered dialog.
                isShowDialog = true;
                // 保存自定义的模板
                actionSave();
            }
        });

        tvTakeeffectSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // False means save as effective, with only a success toast and no dialog.
                isShowDialog = false;
                // 保存自定义的模板
                actionSave();
            }
        });

        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {

            @Override
            public void leftImageClick(View v) {
                // The result is set before finishing so the calling screen receives it.
                activityResultRefresh();
                ActivityUtil.finish(EditShapeTemplateActivity.this);
            }

            @Override
            public void rightImageClick(View v) {

            }
        });
    }

    /**
     * 单击保存
     */
    private void actionSave() {
        // isClick is cleared on entry and set back on each early return and in both save
        // callbacks, so a tap made while a request is running reaches the else branch.
        if (isClick) {
            isClick = false;
            // 保存自定义的模板
            if (StringUtil.isEmpty(edtShapeContent.getText().toString().trim())) {
                new ToastView(context, getString(R.string.editshape_content_cant_empty)).show();
                isClick = true;
                return;
            }

            // 分享内容去掉换行
            String shareText = edtShapeContent.getText().toString().trim().replaceAll("\n", "##");
            if (!oldShareContent.equals(shareText)) {
                if (!isShowDialog) {
                    // Effective mode sends "1" and preview mode sends "0"; the response callback
                    // branches on that same value.
                    net_shapeTemplate(shareText, SAVE_WIE);
                } else {
                    net_shapeTemplate(shareText, SAVE_BROWSE);
                }
            } else {
                // When the text is unchanged, no request is made, and preview mode reopens the
                // dialog with the stored baseline instead of a fresh server preview.
                new ToastView(context, getString(R.string.editshape_save_succeed)).show();
                isClick = true;
                if (isShowDialog) {
                    showTextDialog(oldShareContent);
                }
            }
        } else {
            isClick = true;
            new ToastView(context, getString(R.string.editshape_commiting)).show();
        }
    }

    /**
     * 分享模板说明
     */
    private void net_shareTemplateDescribe() {
        mHttpService.getShareTemplateDescribe(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<ShapeTempBean>io_mianCall())
                .subscribe(new RxSubscribe<ShapeTempBean>(this, true) {
                    @Override
                    protected void _onResult(ShapeTempBean mBaseBean) {
                        // A result other than "OK" is shown as a toast; either way the preview
                        // request follows, which is what later fills the editor.
                        if (mBaseBean.getResult().equals("OK")) {
                            if (mBaseBean.getList() != null && mBaseBean.getList().size() > 0) {
                                StringBuilder sb = new StringBuilder();
                                String bearName = getString(R.string.editshape_must_write);
                                // Entries from index 1 on are joined, each followed by ";<br>", so
                                // ["x","a","b"] gives "a;<br>b;<br>" and a one-entry list gives
                                // empty text.
                                for (int i = 0; i < mBaseBean.getList().size(); i++) {
                                    if (i > 0) {
                                        sb.append(mBaseBean.getList().get(i) + ";<br>");
                                    }
                                }
                                // Each occurrence of the must-write resource string is wrapped in
                                // a font colour tag before Html.fromHtml renders the text.
                                String lkName = sb.toString().replaceAll(bearName,
                                        "<font color='#FF7200'>" + bearName + "</font>");

                                tv_explain_title.setVisibility(View.VISIBLE);
                                tvExplain.setText(Html.fromHtml(lkName));
                            }
                        } else {
                            new ToastView(context, mBaseBean.getResult()).show();
                        }

                        // 获取预览信息
                        net_sharePreview();
                    }

                    @Override
                    protected void _onError(String msg) {
                        // The preview step is skipped on this path, so the editor is filled here
                        // directly.
                        new ToastView(context, msg).show();
                        // 改变默认分享模板
                        getDefaultTemplate();
                    }
                });
    }

    /**
     * 保存分享模板
     * @param param          分享模板内容
     * @param ifSaveAndValid 是否生效 0：不生效, 预览 1：生效，保存到配置文件中
     */
    private void net_shapeTemplate(String param, final String ifSaveAndValid) {
        mHttpService.saveShapeTemple(NetParams.getInstance().saveShapeTemple(context, param, ifSaveAndValid))
                .compose(RxHelper.<BaseBean>io_mianCall())
                .subscribe(new RxSubscribe<BaseBean>(this, true) {
                    @Override
                    protected void _onResult(BaseBean mBaseBean) {
                        // Saving is re-enabled on every response, whether or not the server
                        // accepted it.
                        isClick = true;
                        if (mBaseBean.getResult().equals("OK")) {
                            if (!isShowDialog) {
                                new ToastView(context, getString(R.string.editshape_save_succeed)).show();
                            }
                            // Only an effective save ("1") with non-empty text becomes the
                            // baseline, is stored locally and marks the screen as saved.
                            if (ifSaveAndValid.equals(SAVE_WIE) &&
                                    !StringUtil.isEmpty(edtShapeContent.getText().toString().trim())) {
                                oldShareContent = edtShapeContent.getText().toString().trim();
                                isHasSava = true;
                                // 保存，但不显示预览，让分享按照这次修改模式分享
                                sharedPreferencesUtil.saveString(EditShapeTemplateActivity.this,
                                        TEMPLATE_TEXT_KEY, edtShapeContent.getText().toString().trim());
                            }
                        } else {
                            new ToastView(context, mBaseBean.getResult()).show();
                        }
                        // Preview mode requests the rendered preview even when the save was
                        // rejected.
                        if (isShowDialog) {
                            // 获取预览信息
                            net_sharePreview();
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        // Only isClick is restored here; the flags and the baseline stay as they
                        // were.
                        isClick = true;
                    }
                });
    }

    /**
     * 预览
     */
    private void net_sharePreview() {
        mHttpService.getSharePreview(NetParams.getInstance().getParams(context))
                .compose(RxHelper.<SharePreviewBean>io_mianCall())
                .subscribe(new RxSubscribe<SharePreviewBean>(this, false) {
                    @Override
                    protected void _onResult(SharePreviewBean mBaseBean) {
                        if (mBaseBean.getResult().equals("OK")) {
                            if (!StringUtil.isEmpty(mBaseBean.getContent())) {
                                // With content present, preview mode shows it in the dialog;
                                // otherwise the current editor text becomes the baseline for the
                                // unchanged-text check in actionSave.
                                if (isShowDialog && !StringUtil.isEmpty(mBaseBean.getContent())) {
                                    showTextDialog(mBaseBean.getContent());
                                } else {
                                    oldShareContent = edtShapeContent.getText().toString().trim();
                                }
                            }
                        } else {
                            new ToastView(context, mBaseBean.getResult()).show();
                        }

                        // 第一次界面刷新，显示默认的分享模板
                        if (isFirst) {
                            isFirst = false;
                            // 改变默认分享模板
                            getDefaultTemplate();
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        new ToastView(context, msg).show();
                    }
                });
    }

    /**
     * 展示预览内容的dialog
     * @param content
     */
    private void showTextDialog(String content) {
        // A new dialog is built on each call and kept in mCommonTextDialog so its listeners can
        // dismiss it.
        mCommonTextDialog = new CommonTextDialog(this, content);
        mCommonTextDialog.setOnConfirmClickListener(new CommonTextDialog.OnConfirmClickListener() {
            @Override
            public void onCancel() {
                mCommonTextDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                mCommonTextDialog.dismiss();
                // Confirming turns the preview into an effective save: with isShowDialog false,
                // actionSave sends "1", or just shows a toast if the text equals the baseline.
                isShowDialog = false;
                actionSave();
            }
        });
        mCommonTextDialog.show();
    }

    /**
     * 获取默认模板内容
     */
    private void getDefaultTemplate() {
        // A locally stored template takes priority over defText.
        if (!StringUtil.isEmpty(templateText)) {// 本地分享模板不为空
            edtShapeContent.setText(templateText);
        } else {
            edtShapeContent.setText(defText);
        }
    }

    /**
     * activity返回刷新界面
     */
    private void activityResultRefresh() {
        // Result code 11 with status "yesSave" is set only after an effective save succeeded in
        // this visit; otherwise no result is set.
        if (isHasSava) {
            Intent mIntent = new Intent();
            // 向上一个调用的页面返回数据
            mIntent.putExtra("status", "yesSave");
            setResult(11, mIntent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before the default back handling finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityResultRefresh();
        }
        return super.onKeyDown(keyCode, event);
    }

}
