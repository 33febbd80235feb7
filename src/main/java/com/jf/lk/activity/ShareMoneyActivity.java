/*
 * Shows the user's invitation code, promotion link and a QR code of the share URL, and offers
 * sharing through two bottom-sheet share panels. initView builds the views and dialogs. initData
 * fills them from the stored member record and starts the share-text request, and initListenner
 * wires the clicks. The invitation panel shares url and the link panel shares shareGoodsDamin;
 * both add shareText once httpGet_shareText has set it. Tapping the QR code draws it on a white
 * background on a pool thread, caches it as PNG bytes, and opens the image browser back on the
 * main thread through handler.
 */
package com.jf.lk.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.lk.R;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.ShareTextBean;
import com.sdk.jf.core.configuration.Constant;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.activity.webview.WebViewActivity;
import com.sdk.jf.core.modular.dialog.UniversalDialog;
import com.sdk.jf.core.modular.view.share.ShareNetworkReqParam;
import com.sdk.jf.core.modular.view.share.ShareParamBean;
import com.sdk.jf.core.modular.view.share.ShareView;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.activity.BaseViewActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.APKPermission;
import com.sdk.jf.core.tool.LK_Utils;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.FileManage;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * 我要赚钱页面
 */
public class ShareMoneyActivity extends BaseActivity {

	private Context context;
	private View view;
	private TextView tv_invitation_code_content;
	private TextView tv_share_invitation_code;
	private TextView tv_link_content;
	private TextView tv_share_link;
	private ShareView shareView_invitation;
	private UniversalDialog invitationDialog;
	private ShareView shareView_link;
	private UniversalDialog linkDialog;
	private ImageView iv_qr_code;
	private LoginBean mUserBean;
	/**
	 * Share URL from the member record. When it is missing it stays empty: no QR bitmap is made
	 * and the link text is blank.
	 */
	private String url = "";
	private TextView tv_reward_rules;
	/**
	 * Null until httpGet_shareText gets a reply, and still null if that request fails; a share
	 * made before then leaves ShareParamBean's own shareText untouched.
	 */
	private String shareText = null;
	private String inviteCode = "";
	/**
	 * Link shared by the link panel, which differs from the url shown in tv_link_content.
	 */
	private String shareGoodsDamin = "";
	private ProgressDialog shareDialog;
	private UserUtil userUtil;
	/**
	 * Null when there is no share URL; the QR click then opens the browser with an empty image
	 * list.
	 */
	private Bitmap qrBitmap;
	private HttpService mHttpService;
	public ProgressDialog progressBar;
	/**
	 * Created with the activity on the main thread, so runnables posted from the pool thread run
	 * on the UI thread.
	 */
	private Handler handler = new Handler();

	@Override
	public View initView() {
		// 布局实例化
		context = this;
		view = View.inflate(context, R.layout.activity_sharemoney, null);
		tv_invitation_code_content = (TextView) view.findViewById(R.id.tv_invitation_code_content);
		tv_share_invitation_code = (TextView) view.findViewById(R.id.tv_share_invitation_code);
		tv_link_content = (TextView) view.findViewById(R.id.tv_link_content);
		tv_share_link = (TextView) view.findViewById(R.id.tv_share_link);
		iv_qr_code = (ImageView) view.findViewById(R.id.iv_qr_code);
		tv_reward_rules = (TextView) view.findViewById(R.id.tv_reward_rules);
		tv_reward_rules.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );//下划线

		shareView_invitation = new ShareView((BaseActivity) context, null);
		invitationDialog = new UniversalDialog(context);
		invitationDialog.setDialogGravity(Gravity.BOTTOM);
		invitationDialog.setDispalay(1, -1);
		invitationDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
		invitationDialog.setItemView(shareView_invitation.getView());

		shareView_link = new ShareView((BaseActivity) context, null);
		linkDialog = new UniversalDialog(context);
		linkDialog.setDialogGravity(Gravity.BOTTOM);
		linkDialog.setDispalay(1, -1);
		linkDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
		linkDialog.setItemView(shareView_link.getView());

		//分享时的进度对话框
		shareDialog = new ProgressDialog(context);

		mHttpService = NetHttpApi.getInstance().getService(HttpService.class);

		//二维码点击对话框
		progressBar = new ProgressDialog(context);

		return view;
	}

	@Override
	public void initData() {
		//判断是否传标题
		String title = "";
		Bundle extras = getIntent().getExtras();
		// The passed title is used when non-empty; otherwise the fixed page title applies.
		if (extras != null && !StringUtil.isEmpty(extras.getString("title"))) {
			title = extras.getString("title");
		}
		if (StringUtil.isEmpty(title)) {
			title = getString(R.string.share_money_page);
		}
		showTitleBar(title);

		userUtil = new UserUtil(context);

		//二维码内容
		mUserBean = userUtil.getMember();
		if (mUserBean != null && mUserBean.getUser() != null && !StringUtil.isEmpty(mUserBean.getUser().getShareUrl())) {
			url = mUserBean.getUser().getShareUrl();
			int width = getWindowManager().getDefaultDisplay().getWidth();
			// The QR is generated at the full display width. create2QR also receives iv_qr_code,
			// and the returned bitmap is kept for the enlarged view.
			qrBitmap = LK_Utils.create2QR(url, width, iv_qr_code);
		}

		//推广链接
		tv_link_content.setText(url);

		//邀请码
		if (mUserBean != null && mUserBean.getUser() != null && !StringUtil.isEmpty(mUserBean.getUser().getInviteCode())) {
			inviteCode = mUserBean.getUser().getInviteCode();
			// The TextView shows a label plus the code, while inviteCode keeps the bare code for
			// copying.
			tv_invitation_code_content.setText(getResources().getString(R.string.share_money_invited_code) + inviteCode);
		}

		//分享商品链接
		if (mUserBean != null && mUserBean.getUser() != null && !StringUtil.isEmpty(mUserBean.getUser().getShareGoodsDamin())) {
			shareGoodsDamin = mUserBean.getUser().getShareGoodsDamin();
		}

		// Both panels get the same five share-channel instructions in the same order before
		// show().
		shareView_invitation.buildInstruct("share_wechat_no2").buildInstruct("share_wechat_friend_no2").buildInstruct("share_weibo_no2").buildInstruct("share_qq_no2").buildInstruct("share_qqspace_no2").show();
		shareView_link.buildInstruct("share_wechat_no2").buildInstruct("share_wechat_friend_no2").buildInstruct("share_weibo_no2").buildInstruct("share_qq_no2").buildInstruct("share_qqspace_no2").show();

		//检测SD卡访问权限
		new Handler().postDelayed(new Runnable() {
			public void run() {
				new APKPermission().verifyStoragePermissions(ShareMoneyActivity.this);
			}
		}, 100);//ms

		//获取分享文字
		httpGet_shareText();
	}

	@Override
	public void initListenner() {
		shareView_invitation.setOnShareInfo(new ShareView.OnShareInfo() {
			@Override
			public ShareParamBean getShareParam() {
				ShareParamBean shareParamBean = new ShareParamBean();
				// An empty or null shareText leaves the bean's default text in place.
				if(!StringUtil.isEmpty(shareText)){
					shareParamBean.shareText = shareText;
				}
				// The invitation panel shares the same url that is encoded in the QR code.
				shareParamBean.shareUrl = url;
				shareParamBean.shareTitle = getResources().getString(R.string.app_name);
				return shareParamBean;
			}

			@Override
			public void showDialog() {
				shareDialog.show();
			}

			@Override
			public void dismissDialog() {
				dismiss();
			}

			@Override
			public ShareNetworkReqParam getNetworkReqParam() {
				return null;
			}

			@Override
			public void onError(String errorMsg) {

			}

		});

		shareView_link.setOnShareInfo(new ShareView.OnShareInfo() {
			@Override
			public ShareParamBean getShareParam() {
				ShareParamBean shareParamBean = new ShareParamBean();
				if(!StringUtil.isEmpty(shareText)){
					shareParamBean.shareText = shareText;
				}
				// The link panel shares shareGoodsDamin, which stays empty if the member record
				// has none.
				shareParamBean.shareUrl = shareGoodsDamin;
				shareParamBean.shareTitle = getResources().getString(R.string.app_name);
				return shareParamBean;
			}

			@Override
			public void onError(String errorStr) {
				LogUtil.e("errorStr:_______" + errorStr + "__________");
			}

			@Override
			public void showDialog() {
				shareDialog.show();
			}

			@Override
			public void dismissDialog() {
				dismiss();
			}

			@Override
			public ShareNetworkReqParam getNetworkReqParam() {
				return null;
			}

		});

		shareView_invitation.setOnShareItemClick(new ShareView.OnShareItemClick() {
			@Override
			public void itemClick(String name) {
				// Each panel closes only its own dialog once a channel is picked.
				invitationDialog.dismiss();
			}
		});

		shareView_link.setOnShareItemClick(new ShareView.OnShareItemClick() {
			@Override
			public void itemClick(String name) {
				linkDialog.dismiss();
			}
		});

		tv_reward_rules.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				Intent intent = new Intent(ShareMoneyActivity.this, WebViewActivity.class);
				// The token is appended straight after Constant.REWARDRULES, followed by a fixed
				// partnerId parameter.
				intent.putExtra("url", Constant.REWARDRULES + mUserBean.getToken() + "&partnerId=888");
				intent.putExtra("title", getString(R.string.rule_award_rule));
				startActivity(intent);
			}
		});

		tv_share_invitation_code.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// Copies only the bare code, without the label prefix shown on screen.
				LK_Utils.copy(inviteCode, context);
				//提示已复制到剪贴板
				new ToastView(context, getString(R.string.customerservice_copy_clipboard)).show();

			}
		});

		tv_share_link.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				linkDialog.show();
			}
		});

		iv_qr_code.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// Shown before the background work starts and dismissed in the runnable posted
				// back to the main thread.
				progressBar.show();
				DefaultThreadPool.getInstance().execute(new Runnable() {
					@Override
					public void run() {
						final ArrayList<ImageBrowseItemBeen> ims = new ArrayList<ImageBrowseItemBeen>();
						// If qrBitmap is null, ims stays empty and the browser still opens at
						// position 0.
						if (qrBitmap != null) {
							Bitmap bitmap = drawQRBitmapBg(qrBitmap);
							if (bitmap != null) {

								//把图片缓存到本地
								FileManage.saveObject("/data/data/com.jf.lk/cache/qrcode_image", getBitMapToByte(bitmap));

								//创建对象，添加数据
								ImageBrowseItemBeen item = new ImageBrowseItemBeen();
								item.url = "/data/data/com.jf.lk/cache/qrcode_image";
								item.type = "1";
								ims.add(item);
							}
						}

						// Dialog dismissal and startActivity are UI work, so they are posted back
						// through the main-thread handler.
						handler.post(new Runnable() {
							@Override
							public void run() {
								progressBar.dismiss();
								//查看大图
								ImageBrowseBeen b = new ImageBrowseBeen();
								b.imgs = ims;
								b.position = 0;
								// Current milliseconds as text, so each opening gets a distinct
								// file name.
								b.fileNme = "" + System.currentTimeMillis();
								Intent intent = new Intent(context, ImageBrowseActivity.class);
								Bundle data = new Bundle();
								data.putSerializable("image_browsedata", b);
								intent.putExtras(data);
								startActivity(intent);
							}
						});
					}
				});
			}
		});

		setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
			@Override
			public void leftImageClick(View v) {
				ActivityUtil.finish(ShareMoneyActivity.this);
			}

			@Override
			public void rightImageClick(View v) {

			}
		});
	}

	/**将bitmap转换成byte[]*/
	private byte[] getBitMapToByte(Bitmap bitmap){
		ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos1);
		byte[] data = baos1.toByteArray();
		return data;
	}

	/**保存二维码带白色背景 */
	public  Bitmap drawQRBitmapBg(Bitmap sourceImg) {

		Paint paint = new Paint();
		paint.setColor(getResources().getColor(R.color.my_white));
		// Target has the source's size and config, e.g. a 500×500 QR gives a 500×500 target. White
		// is filled first and the QR drawn over it, so transparent pixels come out white.
		Bitmap target = Bitmap.createBitmap(sourceImg.getWidth(), sourceImg.getHeight(), sourceImg.getConfig());
		Canvas canvas = new Canvas(target);
		canvas.drawRect(0,0,sourceImg.getWidth(),sourceImg.getHeight(),paint);
		canvas.drawBitmap(sourceImg, 0, 0, paint);
		return target;
	}

	/**
	 * 分享文字
	 */
	private void httpGet_shareText() {
		mHttpService.shareText(NetParams.getInstance().getPartnerId(context))
				.compose(RxHelper.<ShareTextBean>io_mianCall())
				.subscribe(new RxSubscribe<ShareTextBean>(this,true) {
					@Override
					protected void _onResult(ShareTextBean bean) {
						// A non-OK result or empty text both fall back to the built-in default;
						// _onError leaves shareText unchanged.
						if ("OK".equals(bean.getResult())) {
							if (bean.getShareText() != null && !"".equals(bean.getShareText())) {
								shareText = bean.getShareText();
							} else {
								shareText = "你不能不知道的淘宝天猫购物省钱内幕，薅羊毛首席攻略，惊天动地，就在这里";
							}
						}else{
							shareText = "你不能不知道的淘宝天猫购物省钱内幕，薅羊毛首席攻略，惊天动地，就在这里";
						}
					}

					@Override
					protected void _onError(String message) {

					}
				});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to UMShareAPI so share callbacks that return through an activity
		// result reach the share SDK.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Closes the share progress dialog whenever the activity leaves the foreground, e.g. while
		// a sharing app is open.
		dismiss();
	}

	private void dismiss(){

		// Null check keeps dismiss() harmless if it runs before initView has created the dialog.
		if(shareDialog!=null){
			shareDialog.dismiss();
		}

	}

	@Override
	public boolean slideRightBack() {
		return true;
	}
}
