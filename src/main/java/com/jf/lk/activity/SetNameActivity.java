/*
 * Lets the user change their nickname and send it to the server. initView builds the layout, the
 * edit field and a confirm-discard dialog. initData prefills the field from the "context" intent
 * extra, and initListenner wires the save button, back navigation and a text watcher. Save
 * URL-encodes the trimmed text and sends it; on an "OK" result the name is returned in the
 * "head_name" extra and the screen closes. Back, from the title bar or the hardware key, asks for
 * confirmation only when the trimmed text differs from old_nickName.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.jf.lk.R;
import com.sdk.jf.core.bean.LK_StarupImgBean;
import com.sdk.jf.core.modular.dialog.ReminderDialog;
import com.sdk.jf.core.modular.view.ClearableEditText;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.encode.EncodeUtil;
import com.sdk.jf.core.tool.file.StringUtil;

/***
 * 修改昵称
 */
public class SetNameActivity extends BaseActivity{

	private Context context;
	private View view;
	private UserUtil userUtil;
	private ClearableEditText lkUpdateContext;
	private ReminderDialog reminderDialog;

	/**
	 * Stays empty unless a real name was passed in; showDialogOrActFinish compares the trimmed
	 * field text against it to decide between closing and prompting.
	 */
	private String old_nickName = "";
	private HttpService mHttpService;

	/**修改昵称请求码*/
	public static final int REQ_SETNAME_CODE = 11;

	@Override
	public View initView() {
		// 布局实例化
		context = this;
		userUtil = new UserUtil(context);
		view = View.inflate(context, R.layout.activity_set_name, null);
		lkUpdateContext = (ClearableEditText) view.findViewById(R.id.lk_update_context);

		// Shown only from showDialogOrActFinish; confirm closes the screen without saving, cancel
		// just hides the dialog.
		reminderDialog = new ReminderDialog(context,getString(R.string.setname_sure_giveup_compile));
		// Starts with the grey colour and false because the field is empty here; the text watcher
		// switches to the theme colour and true once non-blank text appears.
		setRightText(getResources().getColor(R.color.mycolor_C3C3C3),false);
		mHttpService = NetHttpApi.getInstance().getService(HttpService.class);

		return view;
	}

	@Override
	public void initData() {
		//标题初始化
		setTitleType("ImageLeft_TextContent_TextRight");

		//设置标题栏
		showTitleBar(getString(R.string.nick), getString(R.string.save), getResources().getColor(R.color.mycolor_theme));

		//获取昵称
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			// This local String shadows the Context field only inside this block.
			String context = bundle.getString("context");
			if(!StringUtil.isEmpty(context)){
				// The "not set" placeholder is shown as a hint, not as text, so it can never be
				// submitted as a name; old_nickName stays empty for it in the back check.
				if(!context.equals(getString(R.string.set_no_set))){
					lkUpdateContext.setText(context);
					old_nickName = context;
				}else{
					lkUpdateContext.setHint(context);
				}
			}
		}
	}

	@Override
	public void initListenner() {

		reminderDialog.setOnReminderListener(new ReminderDialog.OnReminderListener() {
			@Override
			public void confirm() {
				reminderDialog.dismiss();
				finish();
			}

			@Override
			public void cancel() {
				reminderDialog.dismiss();
			}
		});

		setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {

			@Override
			public void rightImageClick(View v) {
				// 保存
				String name = lkUpdateContext.getText().toString().trim();
				// Blank or whitespace-only input returns silently, so no request is sent for it.
				if (StringUtil.isEmpty(name)) {
					return;
				}

				String urlName = EncodeUtil.strToURLEncoded(name);
				// If encoding yields an empty string, nothing is sent.
				if (StringUtil.isEmpty(urlName)) {
					return;
				}
				// 修改网络请求
				updateTB(urlName);
			}

			@Override
			public void leftImageClick(View v) {
				// 返回
				showDialogOrActFinish();
			}
		});

		lkUpdateContext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Text is trimmed first, so spaces alone keep the save button grey.
				if(!StringUtil.isEmpty(s.toString().trim())){
					setRightText(getResources().getColor(R.color.mycolor_theme),true);
				}else{
					setRightText(getResources().getColor(R.color.mycolor_C3C3C3),false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}


	/**
	 * 关闭页面或者弹窗
	 */
	private void showDialogOrActFinish(){
		String newEdit = lkUpdateContext.getText().toString().trim();

		// Example: prefill "Tom", user edits to "Tom " → trimmed text equals "Tom", so the screen
		// closes directly. With the placeholder case both values are empty, so an untouched field
		// also closes directly.
		if(!old_nickName.equals(newEdit)){
			reminderDialog.show();
		}else{
			//正常返回
			ActivityUtil.finish(this);
		}
	}

	/**
	 * 修改tb号
	 */
	private void updateTB(final String nickName){
		// The request goes through RxHelper's io_mianCall transformer; the reply arrives in
		// _onResult, and failures arrive in _onError.
		mHttpService.updateTb(NetParams.getInstance().updateTb(context,nickName))
				.compose(RxHelper.<LK_StarupImgBean>io_mianCall())
				.subscribe(new RxSubscribe<LK_StarupImgBean>(this, true) {
					@Override
					protected void _onResult(LK_StarupImgBean bean) {
						if ("OK".equals(bean.getResult())) {

							//提示修改成功
							new ToastView(context, getString(R.string.setname_modification_succeed)).show();

							Intent data = new Intent();
							// nickName is the URL-encoded string passed from rightImageClick, so
							// the caller receives the encoded form.
							data.putExtra("head_name", nickName);
							setResult(REQ_SETNAME_CODE, data);

							ActivityUtil.finish(SetNameActivity.this);

						}else{
							// For a non-OK reply, the result text itself is shown as the toast
							// message.
							new ToastView(context, bean.getResult()).show();
						}
					}

					@Override
					protected void _onError(String message) {
						new ToastView(context, message).show();
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key goes through the same discard check; returning true consumes the
		// key so the default back handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			showDialogOrActFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Dismissed on destroy so the dialog window is not left attached to a finished activity.
		reminderDialog.dismiss();

	}

	@Override
	public boolean slideRightBack() {
		return true;
	}
}
