/*
 * Builds the header area of a home screen. It inflates one root layout that holds a header group
 * and a bottom module container, puts a fixed search view and a swappable banner at the head, and
 * appends bottom modules picked by a style code string. The wiring for each style is done by
 * HomeHeadBottonStyle and HomeBannerStyle, which receive this instance. Clicks on modules come
 * back through the protected *Call methods, which forward them to the matching listener, or to the
 * generic bottom listener when that one is unset. Callers construct the view, attach getView(),
 * set the banner and search, then call setStyleView once per module; removeButtomView clears the
 * modules.
 */
package com.sdk.jf.core.modular.view.homehead.lk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.HomeContentBean;
import com.sdk.jf.core.bean.HomePageBean;
import com.sdk.jf.core.bean.VoucherGuideBean;
import com.sdk.jf.core.configuration.AppConfig;
import com.sdk.jf.core.modular.view.homefixation.HomeSearchFixationView;
import com.sdk.jf.core.modular.view.homehead.lk.headgoods.BaseAutoScrollTextView;
import com.sdk.jf.core.modular.view.homehead.lk.headgoods.LampView;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.log.LogUtil;

import java.util.List;

/**
 * Every inflate here passes a null parent. Layout_ attributes on each XML root are therefore
 * dropped, and the views get default params when they are added with addView.
 */
@SuppressLint("InflateParams")
public class HomeHeadView {

	/**
	 * Keys accepted by setBannerStyle. Any other value removes the current banner and adds none in
	 * its place.
	 */
	public static final String BANNER_ONE = "banner_one";
	public static final String BANNER_TWO = "banner_two";
	private View view;
	private LinearLayout homeHeadView;

	/**
	 * Codes compared with dataBean.getStyleType() in setStyleView. Each one selects a layout and a
	 * HomeHeadBottonStyle init method. A type that matches none of them produces no view, and
	 * setStyleView returns false.
	 */
	private final String ONE_BOTTOM_STYLE = "2-1-2";
	private final String TWO_BOTTOM_STYLE = "2-2-1";
	private final String TWO2_BOTTOM_STYLE = "2-2-1-1";
	private final String THREE_BOTTOM_STYLE = "2-3-1";
	private final String THREE1_BOTTOM_STYLE = "2-3-1-1";
	private final String FOUR_BOTTOM_STYLE = "2-4-1";
	private final String FOUR1_BOTTOM_STYLE = "2-4-1-1";
	private final String FOUR2_BOTTOM_STYLE = "2-4-1-2";
	private final String FIVE_BOTTOM_STYLE = "2-5-1";
	private final String FIVE1_BOTTOM_STYLE = "2-5-1-2";
	private final String FIVE2_BOTTOM_STYLE = "2-5-1-1";
	private final String SIX_BOTTOM_STYLE = "2-5-0";
	private final String SEVEN_BOTTOM_STYLE = "2-10-0";
	/**
	 * The two search codes are also passed to HomeSearchFixationView.setStyleView, which uses them
	 * to pick that view's own look.
	 */
	private final String HOME_SEARCH_ONE = "1-1-0-1";
	private final String HOME_SEARCH_TWO = "1-1-0-2";
	private final String HOME_YEAR_MODULAR = "7-6-1-0";

	/**
	 * Container (lin_themeModule) for the bottom modules. Children are appended in the order
	 * setBottomView is called, so the order of setStyleView calls is the on-screen order.
	 */
	private LinearLayout bottomView;
	private HomeBannerStyle homeBannerStyle;
	/**
	 * The banner currently inserted in homeHeadView. It is kept so the next setBannerStyle or
	 * removeBanner can take it out before a new one goes in.
	 */
	private View bannerView;
	private HomeSearchFixationView homeSearchFixationView;
	/**
	 * Root of the fixed search view. It sits in homeHeadView at index 0 when inserted, and it
	 * starts hidden.
	 */
	private View searchView;
	private LinearLayout lin_recommend;
	private View v_homefragmentdiy_line;
	/**
	 * Headline strip items from setHomeHeadGoodsData. While this is null, a 2-5-0 module gets no
	 * strip after it.
	 */
	private List<HomePageBean.BannerListBean> headGoodsData = null;
	/**
	 * Raised when a 2-5-0 module is built and lowered again once the strip has been inflated. It
	 * links the 2-5-0 branch to the check after the switch.
	 */
	private boolean initHeadGoodsView = false;
	/**
	 * Holds the same object as baseActivity. The casts to BaseActivity below rely on this.
	 */
	private Context context;
	private BaseActivity baseActivity;

	/**
	 * 首页底部样式
	 */
	private HomeHeadBottonStyle homeHeadBottonStyle;

	/**
	 * homeHeadBottonStyle must exist before initView runs. Passing this to the helpers lets them
	 * call the protected relay methods further down.
	 */
	public HomeHeadView(BaseActivity baseActivity) {
		this.context = baseActivity;
		this.baseActivity = baseActivity;
		homeHeadBottonStyle = new HomeHeadBottonStyle(context, this);
		initView();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	private void initView() {

		// Inflated with no parent. The caller attaches the returned getView() to its own
		// hierarchy.
		view = View.inflate(context, R.layout.view_home_head, null);
		homeHeadView = (LinearLayout) view.findViewById(R.id.home_head_group);
		bottomView = (LinearLayout) view.findViewById(R.id.lin_themeModule);

		homeBannerStyle = new HomeBannerStyle(context, this);
		// This cast holds because the constructor assigns the BaseActivity it was given to
		// context.
		homeSearchFixationView = new HomeSearchFixationView(
				(BaseActivity) context);
		searchView = homeSearchFixationView.getView();
		// Index 0 puts search at the top of the group. A banner added later by setBannerStyle also
		// goes in at index 0, so it ends up above the search view.
		homeHeadView.addView(searchView, 0);
		searchView.setVisibility(View.GONE);

		lin_recommend = (LinearLayout) view.findViewById(R.id.lin_recommend);
		v_homefragmentdiy_line = view
				.findViewById(R.id.v_homefragmentdiy_line);

		buildTopView();

		buildBottomView();

		initEvent();
	}

	/**
	 * Forwards events from the header search view to onSearchListenner. The null check runs at
	 * event time, so the listener can be set after construction and still receive events.
	 */
	private void initEvent() {
		homeSearchFixationView
				.setOnSearchFixationListenner(new HomeSearchFixationView.OnSearchFixationListenner() {

					@Override
					public void searchFixation(HomeContentBean.HomeBean bean,
							int position, String bannerstyle) {
						if (onSearchListenner != null) {
							onSearchListenner.search(bean, position,
									bannerstyle);
						}
					}
				});
	}

	private void buildTopView() {
	}

	private void buildBottomView() {
	}

	/**
	 * 移除所有样式
	 */
	public void removeButtomView() {
		bottomView.removeAllViews();
		if(null != homeHeadBottonStyle){
			homeHeadBottonStyle.clearYearModulars();
		}
	}

	/**
	 * Detaches the header search view from the group. The HomeSearchFixationView object and the
	 * searchView field are kept.
	 */
	public void removeSearch() {
		if (null != searchView) {
			homeHeadView.removeView(searchView);
		}
	}

	/**
	 * A null bean leaves the search view as it is. Otherwise the old content is cleared before the
	 * new style is applied, so repeated calls replace the content and do not stack it.
	 */
	public void setSearchStyle(HomeContentBean.HomeBean bean,
			VoucherGuideBean voucherGuideBean) {
		if (null == bean) {
			return;
		}
		homeSearchFixationView.removeAllView();
		homeSearchFixationView.setStyleView(bean, voucherGuideBean);
	}

	/**
	 * Shared listener. It receives events from the header search view and from both search-style
	 * bottom modules through SearchOneStyleCall and SearchTwoStyleCall.
	 */
	private OnSearchListenner onSearchListenner;

	public interface OnSearchListenner {
		void search(HomeContentBean.HomeBean bean, int position,
				String bannerstyle);
	}

	public void setOnSearchListenner(OnSearchListenner onSearchListenner) {
		this.onSearchListenner = onSearchListenner;
	}

	/**
	 * Only the recommendation row follows the argument. The separator line is shown or hidden by
	 * AppConfig.OPEN_HOME_IMAGE_LAYER_STYLE alone, whatever value is passed in.
	 */
	public void isRecommendationVisible(boolean isVisibility) {

		if (isVisibility) {
			lin_recommend.setVisibility(View.VISIBLE);
		} else {
			lin_recommend.setVisibility(View.GONE);
		}
		if (AppConfig.OPEN_HOME_IMAGE_LAYER_STYLE) {
			v_homefragmentdiy_line.setVisibility(View.VISIBLE);
		} else {
			v_homefragmentdiy_line.setVisibility(View.GONE);
		}
	}

	/**
	 * Detaches the banner view and tells HomeBannerStyle to drop its banner. bannerView keeps
	 * pointing at the detached view.
	 */
	public void removeBanner() {
		if (null != bannerView) {
			homeHeadView.removeView(bannerView);
		}
		homeBannerStyle.removeBanner();
	}

	/**
	 * style must not be null, because a switch on a null String throws NullPointerException.
	 * Example: calling with BANNER_ONE and then BANNER_TWO removes the first layout and inserts
	 * the second at index 0, so only one banner is shown at a time.
	 */
	public void setBannerStyle(String style) {

		if (null != bannerView) {
			homeHeadView.removeView(bannerView);
		}

		switch (style) {
		case BANNER_ONE:
			bannerView = View.inflate(context, R.layout.view_home_banner_one,
					null);
			homeHeadView.addView(bannerView, 0);
			homeBannerStyle.initBannerOne(bannerView);
			break;
		case BANNER_TWO:
			bannerView = View.inflate(context, R.layout.view_home_banner_two,
					null);
			homeHeadView.addView(bannerView, 0);
			homeBannerStyle.initBannerTwo(bannerView);
			break;
		}
	}

	public void setBannerDuration(long duration, int bannertypes) {
		homeBannerStyle.setBannerDuration(duration, bannertypes);
	}

	public void setBannerHeightRatio(int p) {
		homeBannerStyle.setBannerHeightRatio(p);
	}

	/**
	 * Passes duration, type and height ratio to the banner helper in a single call, in place of
	 * setBannerDuration followed by setBannerHeightRatio.
	 */
	public void setBanner(long duration, int type, int p) {
		homeBannerStyle.setBanner(duration, type, p);
	}

	public void setBannerData(HomePageBean bannerBean) {
		homeBannerStyle.setBannerData(bannerBean);
	}

	/**
	 * Builds and inits the banner layout first, then hands the data to the helper that now holds
	 * that layout.
	 */
	public void setBannerStyle(String style, HomePageBean bannerBean) {
		setBannerStyle(style);
		homeBannerStyle.setBannerData(bannerBean);
	}

	/**
	 * Root of the whole header. It has no parent until the caller adds it somewhere.
	 */
	public View getView() {
		return view;
	}

	public interface OnHomeHeadBannerItemListenner {
		public void homeHeadBannerItem(String style,
									   HomePageBean.BannerListBean bannerListBean);
	}

	private OnHomeHeadBannerItemListenner onHomeHeadBannerItemListenner;

	public void setOnHomeBannerItemListenner(
			OnHomeHeadBannerItemListenner onHomeHeadBannerItemListenner) {
		this.onHomeHeadBannerItemListenner = onHomeHeadBannerItemListenner;
	}

	/**
	 * Relay that helpers holding this instance can call. When no listener is set, the event is
	 * dropped.
	 */
	protected void onHomeHeadBannerItemListenner(String style,
			HomePageBean.BannerListBean bannerListBean) {
		if (null != onHomeHeadBannerItemListenner) {
			onHomeHeadBannerItemListenner.homeHeadBannerItem(style,
					bannerListBean);
		}
	}

	/**
	 * Null is ignored, so switch branches that built nothing and a missing headline strip add
	 * nothing. Each non-null view is appended at the end, and the new child count is logged.
	 */
	public void setBottomView(View bottomView) {
		if (null == bottomView) {
			return;
		}
		this.bottomView.addView(bottomView);

		LogUtil.e("bottomViewSize=" + this.bottomView.getChildCount());

	}

	/**
	 * 
	 * @param dataBean       首页模块数据类
	 * @return 
	 */
	public boolean setStyleView(HomeContentBean.HomeHeadContentBean dataBean) {
		if (null == dataBean) {
			return false;
		}
		return setStyleView(dataBean, dataBean.getStyleType());
	}

	/**
	 *
	 * @param dataBean   首页模块数据类
	 * @param stylePager  首页底部样式总样式
	 * @return
	 */
	public boolean setStyleView(HomeContentBean.HomeHeadContentBean dataBean,
			String stylePager) {
		if (null == dataBean) {
			return false;
		}
		String styleType = dataBean.getStyleType();
		View bottomView = null;
		View lineView = null;
		// For each two-layout style, the image variant is used when
		// AppConfig.OPEN_HOME_IMAGE_LAYER_STYLE is true. 2-1-2, 2-5-0, 2-10-0, the search codes
		// and the year code each have a single layout.
		switch (styleType) {

		// Each branch inflates a row layout (lineView) and lets the helper fill it. The helper's
		// returned view, not lineView itself, is what gets added.
		case ONE_BOTTOM_STYLE://2-1-2
			lineView = LayoutInflater.from(baseActivity).inflate(
					R.layout.homehead_bottom_stylefirst, null);
			bottomView = homeHeadBottonStyle.initOneStyleView(lineView,
					dataBean, stylePager);
			break;
		case TWO_BOTTOM_STYLE://2-2-1
			if (AppConfig.OPEN_HOME_IMAGE_LAYER_STYLE) {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_image_stylesecond, null);
				bottomView = homeHeadBottonStyle.initTwoImageStyleView(lineView,
						dataBean, stylePager);
			} else {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_stylesecond, null);
				bottomView = homeHeadBottonStyle.initTwoStyleView(lineView,
						dataBean, stylePager);
			}
			break;
		case THREE_BOTTOM_STYLE://2-3-1
			if (AppConfig.OPEN_HOME_IMAGE_LAYER_STYLE) {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_image_stylethird, null);
				bottomView = homeHeadBottonStyle.initThreeImageStyleView(lineView,
						dataBean, stylePager);
			} else {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_stylethird, null);
				bottomView = homeHeadBottonStyle.initThreeStyleView(lineView,
						dataBean, stylePager);
			}
			break;
		case THREE1_BOTTOM_STYLE://2-3-1-1
			if (AppConfig.OPEN_HOME_IMAGE_LAYER_STYLE) {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_image_stylethird1, null);
				bottomView = homeHeadBottonStyle.initThree1ImageStyleView(lineView,
						dataBean, stylePager);
			} else {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_stylethird1, null);
				bottomView = homeHeadBottonStyle.initThree1StyleView(lineView,
						dataBean, stylePager);
			}
			break;
		case FOUR_BOTTOM_STYLE://2-4-1
			if (AppConfig.OPEN_HOME_IMAGE_LAYER_STYLE) {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_image_stylefourth, null);
				bottomView = homeHeadBottonStyle.initFourImageStyleView(lineView,
						dataBean, stylePager);
			} else {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_stylefourth, null);
				bottomView = homeHeadBottonStyle.initFourStyleView(lineView,
						dataBean, stylePager);
			}
			break;
		case FOUR1_BOTTOM_STYLE://2-4-1-1
			if (AppConfig.OPEN_HOME_IMAGE_LAYER_STYLE) {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_image_stylefourth1, null);
				bottomView = homeHeadBottonStyle.initFour1ImageStyleView(lineView,
						dataBean, stylePager);
			} else {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_stylefourth1, null);
				bottomView = homeHeadBottonStyle.initFour1StyleView(lineView,
						dataBean, stylePager);
			}
			break;
		case FOUR2_BOTTOM_STYLE://2-4-1-2
			if (AppConfig.OPEN_HOME_IMAGE_LAYER_STYLE) {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_image_stylefourth2, null);
				bottomView = homeHeadBottonStyle.initFour2ImageStyleView(lineView,
						dataBean, stylePager);
			} else {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_stylefourth2, null);
				bottomView = homeHeadBottonStyle.initFour2StyleView(lineView,
						dataBean, stylePager);
			}
			break;
		case FIVE_BOTTOM_STYLE://2-5-1
			if (AppConfig.OPEN_HOME_IMAGE_LAYER_STYLE) {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_image_stylefifth, null);
				bottomView = homeHeadBottonStyle.initFiveImageStyleView(lineView,
						dataBean, stylePager);
			} else {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_stylefifth, null);
				bottomView = homeHeadBottonStyle.initFiveStyleView(lineView,
						dataBean, stylePager);
			}
			break;
		case FIVE1_BOTTOM_STYLE://2-5-1-2
			if (AppConfig.OPEN_HOME_IMAGE_LAYER_STYLE) {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_image_stylefifth1, null);
				bottomView = homeHeadBottonStyle.initFive1ImageStyleView(lineView,
						dataBean, stylePager);
			} else {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_stylefifth1, null);
				bottomView = homeHeadBottonStyle.initFive1StyleView(lineView,
						dataBean, stylePager);
			}
			break;
		case FIVE2_BOTTOM_STYLE://2-5-1-1
			if (AppConfig.OPEN_HOME_IMAGE_LAYER_STYLE) {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_image_stylefifth2, null);
				bottomView = homeHeadBottonStyle.initFive2ImageStyleView(lineView,
						dataBean, stylePager);
			} else {
				lineView = LayoutInflater.from(baseActivity).inflate(
						R.layout.homehead_bottom_stylefifth2, null);
				bottomView = homeHeadBottonStyle.initFive2StyleView(lineView,
						dataBean, stylePager);
			}
			break;
		// 2-5-0 and 2-10-0 share one layout and differ only in the init method used.
		case SIX_BOTTOM_STYLE://2-5-0
			lineView = LayoutInflater.from(baseActivity).inflate(
					R.layout.homehead_bottom_stylesixthandseventh, null);
			bottomView = homeHeadBottonStyle.initSixStyleView(lineView,
					dataBean, stylePager);
			// Marks that a headline strip should follow this module. The check after the switch
			// reads it.
			initHeadGoodsView = true;
			break;
		case SEVEN_BOTTOM_STYLE://2-10-0
			lineView = LayoutInflater.from(baseActivity).inflate(
					R.layout.homehead_bottom_stylesixthandseventh, null);
			bottomView = homeHeadBottonStyle.initSevenStyleView(lineView,
					dataBean, stylePager);
			break;
		// Creates a separate search view for this module, apart from the header one. It is styled
		// with no bean or voucher data, only the code and stylePager.
		case HOME_SEARCH_ONE://1-1-0-1 首页搜索框样式一
			HomeSearchFixationView searchBottomStyleOne = new HomeSearchFixationView(
					(BaseActivity) context);
			searchBottomStyleOne.setStyleView(null, null, HOME_SEARCH_ONE,
					stylePager);
			View viewOne = searchBottomStyleOne.getView();
			bottomView = homeHeadBottonStyle.initSearchOneStyleView(viewOne,
					searchBottomStyleOne);
			break;
		case HOME_SEARCH_TWO://1-1-0-2 首页搜索框样式二
			HomeSearchFixationView searchBottomStyleTwo = new HomeSearchFixationView(
					(BaseActivity) context);
			searchBottomStyleTwo.setStyleView(null, null, HOME_SEARCH_TWO,
					stylePager);
			View viewTwo = searchBottomStyleTwo.getView();
			bottomView = homeHeadBottonStyle.initSearchTwoStyleView(viewTwo,
					searchBottomStyleTwo);
			break;
		// The year module's content can later be refreshed through updateYearModular without
		// rebuilding the view.
		case HOME_YEAR_MODULAR://首页年模块首页样式
			lineView = LayoutInflater.from(baseActivity).inflate(
					R.layout.homehead_bottom_yearmodular, null);
			bottomView = homeHeadBottonStyle.initYearModularStyleView(lineView,
					dataBean, stylePager);
			break;
		}

		// Adds the module when one was built. A null view is ignored here.
		setBottomView(bottomView);
		// Example: a "2-5-0" bean with headGoodsData already set appends two children, the module
		// and then the strip. If headGoodsData is null, initHomeHeadGoodsView returns null and
		// only the module is added.
		if (dataBean.getStyleType().equals(SIX_BOTTOM_STYLE) && initHeadGoodsView) {
			// 头条跟在2-5-0样式之后
			setBottomView(initHomeHeadGoodsView());
		}

		// Reflects only the main module. Whether the strip was added has no effect on the result.
		return bottomView != null;
	}

	/**
	 * Stores the reference only. It affects 2-5-0 modules built after this call, not ones already
	 * on screen.
	 */
	public void setHomeHeadGoodsData(
			List<HomePageBean.BannerListBean> headGoodsData) {
		this.headGoodsData = headGoodsData;

	}

	/**
	 * Inflates the strip, gives the items to LampView, and attaches the click listener that is set
	 * at this moment; a listener set later does not reach an existing strip. Returns null without
	 * inflating when baseActivity or headGoodsData is null, and only lowers initHeadGoodsView on
	 * success.
	 */
	private View initHomeHeadGoodsView() {
		if (null == baseActivity || null == headGoodsData) {
			return null;
		}
		View view = LayoutInflater.from(baseActivity).inflate(R.layout.homegoods_view,
				null);
		LampView lampView = (LampView) view.findViewById(R.id.widget_homegoods);
		lampView.setData(headGoodsData);
		if (null != mOnItemClickListener) {
			lampView.getHeadGoodsView().setOnItemClickListener(
					mOnItemClickListener);
		}
		initHeadGoodsView = false;
		return view;
	}

	/**
	 * Click listener for headline strip items. It is read only when a strip is inflated.
	 */
	private BaseAutoScrollTextView.OnItemClickListener mOnItemClickListener;

	/**
	 * headgoods
	 * @param mOnItemClickListener
     */
	public void setOnItemClickListener(
			BaseAutoScrollTextView.OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public void updateYearModular() {
		if (null == homeHeadBottonStyle) {
			return;
		}
		homeHeadBottonStyle.updateYearModular();
	}

	/**
	 * Registers the listener before starting the refresh, so the helper's result can reach it
	 * through the two relay methods below. It replaces any listener set earlier.
	 */
	public void updateYearModular(OnUpdateYearModularListenner listenner) {
		if (null == homeHeadBottonStyle) {
			return;
		}
		setOnUpdateYearModularListenner(listenner);
		homeHeadBottonStyle.updateYearModular();
	}

	public interface OnUpdateYearModularListenner {
		public void updateYearModularSuccess();

		public void updateYearModularFail(String message);
	}

	private OnUpdateYearModularListenner onUpdateYearModularListenner;

	public void setOnUpdateYearModularListenner(
			OnUpdateYearModularListenner onUpdateYearModularListenner) {
		this.onUpdateYearModularListenner = onUpdateYearModularListenner;
	}

	/**
	 * Relay for the helper to report a failed year-module refresh, passing its message. Dropped
	 * when no listener is set.
	 */
	protected void updateYearModularCallFail(String message) {
		if (null != onUpdateYearModularListenner) {
			onUpdateYearModularListenner.updateYearModularFail(message);
		}
	}

	/**
	 * Relay for a successful year-module refresh. Dropped when no listener is set.
	 */
	protected void updateYearModularCallSuccess() {
		if (null != onUpdateYearModularListenner) {
			onUpdateYearModularListenner.updateYearModularSuccess();
		}
	}

	/**
	 * Each style has its own click interface, with one method per block position. For any one
	 * style, a set style listener takes priority over OnBottomCurrencyListenner.
	 */
	public interface OnStyleOneListenner {
		public void blockClick(HomeContentBean.HomeCateInfoBean dataBean,
							   String stylePager);
	}

	private OnStyleOneListenner onStyleOneListenner;

	public void setOnStyleOneListenner(OnStyleOneListenner onStyleOneListenner) {
		this.onStyleOneListenner = onStyleOneListenner;
	}

	public interface OnStyleTwoListenner {
		public void firstBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									String stylePager);

		public void secondBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									 String stylePager);
	}

	private OnStyleTwoListenner onStyleTwoListenner;

	public void setOnStyleTwoListenner(OnStyleTwoListenner onStyleTwoListenner) {
		this.onStyleTwoListenner = onStyleTwoListenner;
	}

	public interface OnStyleThreeListenner {
		public void firstBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									String stylePager);

		public void secondBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									 String stylePager);

		public void thirdBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									String stylePager);
	}

	private OnStyleThreeListenner onStyleThreeListenner;

	public void setOnStyleThreeListenner(
			OnStyleThreeListenner onStyleThreeListenner) {
		this.onStyleThreeListenner = onStyleThreeListenner;
	}

	public interface OnStyleFourListenner {
		public void firstBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									String stylePager);

		public void secondBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									 String stylePager);

		public void thirdBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									String stylePager);

		public void fourthBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									 String stylePager);
	}

	private OnStyleFourListenner onStyleFourListenner;

	public void setOnStyleFourListenner(
			OnStyleFourListenner onStyleFourListenner) {
		this.onStyleFourListenner = onStyleFourListenner;
	}

	public interface OnStyleFiveListenner {
		public void firstBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									String stylePager);

		public void secondBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									 String stylePager);

		public void thirdBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									String stylePager);

		public void fourthBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									 String stylePager);

		public void fifthBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									String stylePager);
	}

	private OnStyleFiveListenner onStyleFiveListenner;

	public void setOnStyleFiveListenner(
			OnStyleFiveListenner onStyleFiveListenner) {
		this.onStyleFiveListenner = onStyleFiveListenner;
	}

	public interface OnStyleSixAndServenListenner {
		public void firstBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									String stylePager);

		public void secondBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									 String stylePager);

		public void thirdBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									String stylePager);

		public void fourthBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									 String stylePager);

		public void fifthBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									String stylePager);

		public void sixthBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									String stylePager);

		public void seventhBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									  String stylePager);

		public void eightBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									String stylePager);

		public void ninthBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									String stylePager);

		public void tenthBlockClick(HomeContentBean.HomeCateInfoBean dataBean,
									String stylePager);

	}

	private OnStyleSixAndServenListenner onStyleSixAndServenListenner;

	public void setOnStyleSixAndServenListenner(
			OnStyleSixAndServenListenner onStyleSixAndServenListenner) {
		this.onStyleSixAndServenListenner = onStyleSixAndServenListenner;
	}

	/**
	 * Generic fallback. It receives clicks from every style whose specific listener is unset,
	 * without knowing which block position was clicked.
	 */
	public interface OnBottomCurrencyListenner {
		public void bottomCurrencyClick(HomeContentBean.HomeCateInfoBean dataBean,
										String stylePager);
	}

	private OnBottomCurrencyListenner onBottomCurrencyListenner;

	public void setOnBottomCurrencyListenner(
			OnBottomCurrencyListenner onBottomCurrencyListenner) {
		this.onBottomCurrencyListenner = onBottomCurrencyListenner;
	}

	/**
	 * Example: if only onBottomCurrencyListenner is set, a 2-1-2 block click goes to
	 * bottomCurrencyClick. If both listeners are set, only blockClick runs. If neither is set, the
	 * click is dropped.
	 */
	protected void oneStyleImageCall(HomeContentBean.HomeCateInfoBean dataBean,
			String stylePager) {
		if (null != onStyleOneListenner) {
			onStyleOneListenner.blockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	/**
	 * Same priority rule: the style-two listener, then the generic one. The second-block relay
	 * below works the same way.
	 */
	protected void TwoStyleFirstImageCall(
			HomeContentBean.HomeCateInfoBean dataBean, String stylePager) {
		if (null != onStyleTwoListenner) {
			onStyleTwoListenner.firstBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void TwoStyleSecondImageCall(
			HomeContentBean.HomeCateInfoBean dataBean, String stylePager) {
		if (null != onStyleTwoListenner) {
			onStyleTwoListenner.secondBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	/**
	 * The three-block relays follow the same fallback. Each one maps to its own position method on
	 * OnStyleThreeListenner.
	 */
	protected void threeStyleFirstImageCall(
			HomeContentBean.HomeCateInfoBean dataBean, String stylePager) {
		if (null != onStyleThreeListenner) {
			onStyleThreeListenner.firstBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void threeStyleSecondImageCall(
			HomeContentBean.HomeCateInfoBean dataBean, String stylePager) {
		if (null != onStyleThreeListenner) {
			onStyleThreeListenner.secondBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void threeStyleThirdImageCall(
			HomeContentBean.HomeCateInfoBean dataBean, String stylePager) {
		if (null != onStyleThreeListenner) {
			onStyleThreeListenner.thirdBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	/**
	 * The four-block relays use the same rule, with positions one to four on OnStyleFourListenner.
	 */
	protected void fourStyleFirstCall(HomeContentBean.HomeCateInfoBean dataBean,
			String stylePager) {
		if (null != onStyleFourListenner) {
			onStyleFourListenner.firstBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void fourStyleSecondCall(HomeContentBean.HomeCateInfoBean dataBean,
			String stylePager) {
		if (null != onStyleFourListenner) {
			onStyleFourListenner.secondBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void fourStyleThirdCall(HomeContentBean.HomeCateInfoBean dataBean,
			String stylePager) {
		if (null != onStyleFourListenner) {
			onStyleFourListenner.thirdBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void fourStyleFourthCall(HomeContentBean.HomeCateInfoBean dataBean,
			String stylePager) {
		if (null != onStyleFourListenner) {
			onStyleFourListenner.fourthBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	/**
	 * The five-block relays use the same rule, with positions one to five on OnStyleFiveListenner.
	 */
	protected void fiveStyleFirstCall(HomeContentBean.HomeCateInfoBean dataBean,
			String stylePager) {
		if (null != onStyleFiveListenner) {
			onStyleFiveListenner.firstBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void fiveStyleSecondCall(HomeContentBean.HomeCateInfoBean dataBean,
			String stylePager) {
		if (null != onStyleFiveListenner) {
			onStyleFiveListenner.secondBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void fiveStyleThirdCall(HomeContentBean.HomeCateInfoBean dataBean,
			String stylePager) {
		if (null != onStyleFiveListenner) {
			onStyleFiveListenner.thirdBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void fiveStyleFourthCall(HomeContentBean.HomeCateInfoBean dataBean,
			String stylePager) {
		if (null != onStyleFiveListenner) {
			onStyleFiveListenner.fourthBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void fiveStyleFifthCall(HomeContentBean.HomeCateInfoBean dataBean,
			String stylePager) {
		if (null != onStyleFiveListenner) {
			onStyleFiveListenner.fifthBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	/**
	 * Positions one to five go to the shared six-and-seven listener through these sixAndSeven
	 * relays.
	 */
	protected void sixAndSevenStyleFirstCall(
			HomeContentBean.HomeCateInfoBean dataBean, String stylePager) {
		if (null != onStyleSixAndServenListenner) {
			onStyleSixAndServenListenner.firstBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void sixAndSevenStyleSecondCall(
			HomeContentBean.HomeCateInfoBean dataBean, String stylePager) {
		if (null != onStyleSixAndServenListenner) {
			onStyleSixAndServenListenner.secondBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void sixAndSevenStyleThirdCall(
			HomeContentBean.HomeCateInfoBean dataBean, String stylePager) {
		if (null != onStyleSixAndServenListenner) {
			onStyleSixAndServenListenner.thirdBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void sixAndSevenStyleFourthCall(
			HomeContentBean.HomeCateInfoBean dataBean, String stylePager) {
		if (null != onStyleSixAndServenListenner) {
			onStyleSixAndServenListenner.fourthBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void sixAndSevenStyleFifthCall(
			HomeContentBean.HomeCateInfoBean dataBean, String stylePager) {
		if (null != onStyleSixAndServenListenner) {
			onStyleSixAndServenListenner.fifthBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	/**
	 * Positions six to ten reach the same shared listener through the sevenStyle relays. Each
	 * falls back to the generic listener in the same way.
	 */
	protected void sevenStyleSixthCall(HomeContentBean.HomeCateInfoBean dataBean,
			String stylePager) {
		if (null != onStyleSixAndServenListenner) {
			onStyleSixAndServenListenner.sixthBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void sevenStyleSeventhCall(HomeContentBean.HomeCateInfoBean dataBean,
			String stylePager) {
		if (null != onStyleSixAndServenListenner) {
			onStyleSixAndServenListenner.seventhBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void sevenStyleEightCall(HomeContentBean.HomeCateInfoBean dataBean,
			String stylePager) {
		if (null != onStyleSixAndServenListenner) {
			onStyleSixAndServenListenner.eightBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void sevenStyleNinthCall(HomeContentBean.HomeCateInfoBean dataBean,
			String stylePager) {
		if (null != onStyleSixAndServenListenner) {
			onStyleSixAndServenListenner.ninthBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	protected void sevenStyleTenthCall(HomeContentBean.HomeCateInfoBean dataBean,
			String stylePager) {
		if (null != onStyleSixAndServenListenner) {
			onStyleSixAndServenListenner.tenthBlockClick(dataBean, stylePager);
		} else if (null != onBottomCurrencyListenner) {
			onBottomCurrencyListenner.bottomCurrencyClick(dataBean, stylePager);
		}
	}

	/**
	 * Receives year-module events with the module bean, a position and a style string. This
	 * listener has no generic fallback.
	 */
	public interface OnYearModularListenner {
		public void yearModular(HomeContentBean.HomeHeadContentBean dataBean,
								int position, String style);
	}

	private OnYearModularListenner onYearModularListenner;

	public void setOnYearModularListenner(
			OnYearModularListenner onYearModularListenner) {
		this.onYearModularListenner = onYearModularListenner;
	}

	/**
	 * Drops the event when no year-module listener is set.
	 */
	protected void yearModularCall(HomeContentBean.HomeHeadContentBean dataBean,
			int position, String style) {
		if (null != onYearModularListenner) {
			onYearModularListenner.yearModular(dataBean, position, style);
		}
	}

	/**
	 * Style-one search modules report to the same onSearchListenner as the header search, with
	 * stylePager passed as the bannerstyle argument.
	 */
	protected void SearchOneStyleCall(HomeContentBean.HomeBean DataBean,
			int position, String stylePager) {
		if (null != onSearchListenner) {
			onSearchListenner.search(DataBean, position, stylePager);
		}
	}

	/**
	 * Identical in effect to SearchOneStyleCall. The listener tells the two styles apart only by
	 * the stylePager it receives.
	 */
	protected void SearchTwoStyleCall(HomeContentBean.HomeBean DataBean,
			int position, String stylePager) {
		if (null != onSearchListenner) {
			onSearchListenner.search(DataBean, position, stylePager);
		}
	}

}
