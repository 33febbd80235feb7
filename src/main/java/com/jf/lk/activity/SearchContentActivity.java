/*
 * Search entry page: the user types a keyword or taps a hot word or history word, and each path
 * goes through search(). search() stores the keyword in a local SQLite history, then either opens
 * a result page or returns the text to the caller. Hot words and an optional help image are
 * fetched when the view is built, and history is reloaded from the database on every onResume.
 * Intent extras decide the flow: "search_type_back" switches to returning a result, "isOffical"
 * and "comefrom_page" choose the result page and its extras, and a JD source page also triggers a
 * coupon-button request whose answer is passed on.
 */
package com.jf.lk.activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.lk.R;
import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.IfShowCouponBtnBean;
import com.sdk.jf.core.bean.LK_HotWordsBean;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseActivity;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseBeen;
import com.sdk.jf.core.modular.activity.imagereade.ImageBrowseItemBeen;
import com.sdk.jf.core.modular.dialog.ReminderDialog;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.RxHelper;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.HttpService;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetHttpApi;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.NetParams;
import com.sdk.jf.core.mvp.m.oldrequest.nethttp.RxSubscribe;
import com.sdk.jf.core.mvp.v.activity.ActivityUtil;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.mvp.v.view.FlowLayout;
import com.sdk.jf.core.tool.SearchSQLiteUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页
 */
public class SearchContentActivity extends BaseActivity {
    private View view;
    private Context context;
    private RelativeLayout   earchLayout;                 // 搜索背景View
    private ImageView        search_content_back;         // 返回按钮
    private ImageView        search_deletcontent;         // 删除输入框内容
    private EditText         etSearch;                    // 输入框
    private TextView         lkSearch;                    // 搜索
    private FlowLayout       hotFlowLayout;               // 热词
    private FlowLayout       hisFlowLayout;               // 历史搜索词
    private LinearLayout     lkClearSearch;               // 清空历史
    private LinearLayout lHistory;//历史搜索框
    private TextView         tv_explain;                  // 说明
    private String           helpImg;                     // 帮助图片的连接
    /**
     * Category id passed in by the caller; it is forwarded to the result page only when non-empty.
     */
    private String           catId;                       // 分类的id
    /**
     * When non-empty, searches are handed back to the caller through setResult instead of opening
     * a result page; "1" and "2" are the handled values.
     */
    private String           searchType;                  //搜索页面的跳转类型
    private ReminderDialog   reminderDialog;              // 清空历史搜索记录的Dialog
    private HttpService      mHttpService;                // 网络请求
    private InputMethodManager imm;                       //输入法框
    /**
     * History words filled from the database by setShowActivityContent and shown in hisFlowLayout.
     */
    private List<String>     searchList = new ArrayList<String>();//历史记录
    private List<String>     mList      = new ArrayList<String>();
    /**
     * When true, the source page tag is ignored and results open OfficialRecommendActivity.
     */
    private boolean          isOffical  = false;          //是否跳转到品牌特卖列表
    private String           comeFromTag  = "";           //来源页面标记
    /**
     * Starts as "0" and is replaced only by a successful coupon request; a search made before that
     * response arrives passes "0".
     */
    private String   jdCouponValue = "0";         //京东优惠券引导按钮显示
    /** 搜索类表记录模块－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－*/
    private SearchSQLiteUtil searchSQLiteUtil;            //数据库帮助类
    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_search_content, null);
        earchLayout = (RelativeLayout)view.findViewById( R.id.lk_search_layout );
        lkClearSearch = (LinearLayout) view.findViewById( R.id.lk_clear_search );               // 清空历史搜索按钮
        // The dialog is built once here; its confirm and cancel handlers are attached in
        // initListenner.
        reminderDialog = new ReminderDialog(context,getString(R.string.search_content_clear_record));// 清除搜索记录的对话框

        search_content_back = (ImageView) view.findViewById(R.id.search_content_back);
        search_deletcontent = (ImageView) view.findViewById(R.id.search_deletcontent);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        lkSearch = (TextView) view.findViewById(R.id.lk_search);
        tv_explain = (TextView) view.findViewById(R.id.tv_explain);     //说明
        tv_explain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        hotFlowLayout = (FlowLayout) view.findViewById( R.id.hot_flowLayout );
        hisFlowLayout = (FlowLayout) view.findViewById( R.id.his_flowLayout );
        lHistory = (LinearLayout)view.findViewById(R.id.ll_history);
        mHttpService = NetHttpApi.getInstance().getService( HttpService.class );
        imm=(InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE);                            // 键盘
        // Started here rather than in initData; it relies on context and mHttpService, both
        // assigned just above, and on the views it fills having been found already.
        getHotWords();// 获取热词
        return view;
    }

    @Override
    public void initData() {
		Intent intent = getIntent();
		catId = intent.getStringExtra("catId");  //获取id则是从分类中跳转来的
        searchType = intent.getStringExtra("search_type_back");
        isOffical = intent.getBooleanExtra("isOffical",false);
        // Compared against page tags below and in myStartActivity; a null tag matches none of them
        // and leads to the default result page.
        comeFromTag = intent.getStringExtra("comefrom_page");
        // 历史记录模块－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－
        searchSQLiteUtil = new SearchSQLiteUtil(this);

        //根据不同的页面来显示不同的搜索按钮
        if ("page_pdd_goodslist_activity".equals(comeFromTag)|"page_pdd_goodslist_activity".equals(comeFromTag)) {
            // PDD source pages get a different search button background.
            lkSearch.setBackgroundResource(R.mipmap.search_btn_bg);
        } else if("page_jd_goodslist_activity".equals(comeFromTag)){
            //京东页面 请求是否显示京东的优惠券
            requestJdCoupon();
        }
    }
    // 初始化历史记录
    private void setShowActivityContent() {

        // The history views stay hidden unless the database reports at least one key and the
        // filled list is non-empty.
        if (searchSQLiteUtil.selectKey() > 0) {
            searchSQLiteUtil.selectAllData(mList, searchList);
            if (searchList.size() > 0) {
                initHistoryTag(searchList);
                lHistory.setVisibility( View.VISIBLE );
                lkClearSearch.setVisibility( View.VISIBLE );
            }
        }

    }
    @Override
    public void initListenner() {
        // 点击搜索
        lkSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The raw text is passed on; search() rejects an empty string when navigating.
                search( etSearch.getText().toString());
            }
        });
        // 点击热词搜索
        hotFlowLayout.setOnTagClickListener( new FlowLayout.OnTagClickListener() {
            @Override
            public void TagClick(String s) {
                // Records an event for a hot-word tap; the check below skips the search for a null
                // or empty tag.
                UMengEvent.onEventRole( context, "D22" );
                if (s != null && !"".equals( s )) {
                    search(s);
                }
            }
        } );
        // 点击历史搜索
        hisFlowLayout.setOnTagClickListener( new FlowLayout.OnTagClickListener() {
            @Override
            public void TagClick(String s) {
                // History tags go straight to search(), which also writes the word to history
                // again.
                search(s);
            }
        } );

        // 输入框监听
        etSearch.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button follows the text: it is visible for any non-empty input and
                // hidden when empty, including after its own tap clears the field.
                if (editable != null && editable.length() > 0) {
                    search_deletcontent.setVisibility( View.VISIBLE );//输入框不为空，显示小X
                } else {
                    search_deletcontent.setVisibility( View.GONE );//输入框为空，隐藏小X
                }
            }
        } );

        // 搜索框的回车事件
        etSearch.setOnEditorActionListener( new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only the search key, starts a search; returning true
                // consumes it, so the keyboard does not run its default action.
                search( etSearch.getText().toString() );
                return true;
            }
        } );

        // 搜索输入框的小X删除
        search_deletcontent.setOnClickListener( new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                etSearch.setText( "" );
            }
        } );

        // 左边返回按钮
        search_content_back.setOnClickListener( new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The keyboard is hidden with the tapped view's window token before finishing, so
                // it does not stay open over the previous page.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                ActivityUtil.finish(SearchContentActivity.this);
            }
        } );

        // 清空历史搜索记录的dialog按钮
        reminderDialog.setOnReminderListener( new ReminderDialog.OnReminderListener() {
            @Override
            public void confirm() {
                reminderDialog.dismiss();
                // Deletes all stored keywords, empties the tag view and hides both history
                // containers; they reappear only when a later onResume finds keywords again.
                searchSQLiteUtil.deleteData();
                hisFlowLayout.cleanTag();
                if (lkClearSearch.getVisibility() == View.VISIBLE) {
                    lkClearSearch.setVisibility( View.GONE );
                }
                if (lHistory.getVisibility() == View.VISIBLE) {
                    lHistory.setVisibility( View.GONE );
                }
            }

            @Override
            public void cancel() {
                reminderDialog.dismiss();
            }
        } );

        // 清空历史搜索记录按钮
        lkClearSearch.setOnClickListener( new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                reminderDialog.show();
            }
        } );

        // 说明
        tv_explain.setOnClickListener( new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Nothing happens until the hot-word response has supplied a help image; that
                // single image is opened in the image browser at position 0.
                if(!StringUtil.isEmpty( helpImg )){//如果帮助图片不为空，则跳转到帮助图片的大图
                    ArrayList<ImageBrowseItemBeen> listItem = new ArrayList<ImageBrowseItemBeen>();
                    ImageBrowseItemBeen itemBeen = new ImageBrowseItemBeen();
                    itemBeen.url = helpImg;
                    itemBeen.type = "0";
                    listItem.add(itemBeen);
                    ImageBrowseBeen imgBeen = new ImageBrowseBeen();
                    imgBeen.imgs = listItem;
                    imgBeen.position = 0;
                    imgBeen.fileNme = "seacrch_explain";
                    Intent intent = new Intent(context,ImageBrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_browsedata", imgBeen);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        } );
    }

    @Override
    public boolean slideRightBack() {
        return true;
    }
    /**
     * 获取热词
     */
    private void getHotWords() {
        // A non-"OK" result is shown as a toast; errors are ignored, leaving hot words empty and
        // the explanation link hidden.
        mHttpService.HotWords(NetParams.getInstance().getParams( context )).compose( RxHelper.<LK_HotWordsBean>io_mianCall() )
                .subscribe( new RxSubscribe<LK_HotWordsBean>(this, false) {

                    @Override
                    protected void _onResult(LK_HotWordsBean bean) {
                        if ("OK".equals( bean.getResult() )) {
                            // Hot tags are loaded only for a non-empty list; the help image is
                            // handled independently of the list.
                            if(bean.getList() != null&&bean.getList().size() >0){
                                initHotTag( bean.getList() );
                            }
                            //搜索取帮助图片
                            if (!StringUtil.isEmpty( bean.getHelpImg() )) {
                                // The explanation link is shown only together with a non-empty
                                // help image, so it appears only when there is an image to open.
                                tv_explain.setVisibility( View.VISIBLE );
                                helpImg = bean.getHelpImg();         // 帮助的图片
                            }
                        } else {
                            new ToastView(context, bean.getResult()).show();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                } );
    }

    /**
     * 加载历史搜索
     */
    private void initHistoryTag(List<String> tags) {
        // Existing tags are removed before the list is set; this runs on every onResume through
        // setShowActivityContent.
        hisFlowLayout.cleanTag();
        hisFlowLayout.setListData(tags);
    }

    /**
     * 加载热词
     */
    private void initHotTag(List<String> tags) {
        hotFlowLayout.setColorful( true );       //设置不同的颜色
        hotFlowLayout.cleanTag();
        hotFlowLayout.setListData(tags);
    }

    /**
     * 无返回类型时跳转到搜索结果页，否则将搜索内容返回上一页
     * @param search  搜索内容
     */
    private void myStartActivity(String search){
        // An empty searchType means a result page is opened; otherwise the text goes back to the
        // caller.
        if(StringUtil.isEmpty(searchType)) {
            Intent intent = null;
            // The official flag takes precedence over the source page tag.
            if(isOffical){
                 intent = new Intent(this,OfficialRecommendActivity.class);
            }else{
                if("page_pdd_goodslist_activity".equals(comeFromTag)){
                    intent = new Intent( this, SearchPageActivity.class );
                    intent.putExtra("comefrom_page","page_pdd_goodslist_activity");
                }else if("page_wph_goodslist_activity".equals(comeFromTag)){
                    intent = new Intent( this, SearchPageActivity.class );
                    intent.putExtra("comefrom_page","page_wph_goodslist_activity");
                }else if("page_jd_goodslist_activity".equals(comeFromTag)){
                    intent = new Intent( this, SearchPageActivity.class );
                    intent.putExtra("comefrom_page","page_jd_goodslist_activity");
                    // Only the JD flow forwards the coupon flag, with whatever value
                    // requestJdCoupon has stored so far.
                    intent.putExtra( "jd_coupon_value",jdCouponValue);
                }else{
                     intent = new Intent( this, SearchPageActivity.class );
                }
            }
            // Every branch above assigns an intent, so this line is always reached with a non-null
            // one.
            intent.putExtra("search_content", search);
            if(catId != null&&!"".equals( catId )){
                intent.putExtra("catId", catId);
            }
            // From Android 5.0 on, the search bar is shared with the opened page under the
            // transition name "sharedView"; older versions start the page without the animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  // 动画效果
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, earchLayout, "sharedView");
                startActivity(intent, options.toBundle());
            } else {
                startActivity(intent);
            }
        }else{   // 返回搜索文字
            // "1" returns result code 101 and "2" returns 102, both with the text under
            // "search_text"; any other non-empty value matches no case and the page stays open.
            switch (searchType){
                case "1":
                    Intent intent = new Intent();
                    intent.putExtra("search_text",search);
                    setResult(101,intent);
                    ActivityUtil.finish(this);
                    break;
                case "2":
                    intent = new Intent();
                    intent.putExtra("search_text",search);
                    setResult(102,intent);
                    ActivityUtil.finish(this);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        // History is reloaded on every resume, so words saved before a result page was opened show
        // up on return.
        super.onResume();
        //每次展示这个页面，自动获取下历史搜索内容
        setShowActivityContent();
    }

    /**
     * 搜索
     * @param search
     */
    private void search(String search){
            // A non-empty keyword is saved before navigating, so it is already in history when the
            // user comes back.
            if (!StringUtil.isEmpty(search)) {
                searchSQLiteUtil.saveKeyToSQLite(search);
                myStartActivity(search);
            } else {
                // An empty keyword is rejected with a toast when a result page would be opened;
                // when returning to the caller, it is passed back as an empty string.
                if(StringUtil.isEmpty(searchType)){
                    new ToastView(context, getString(R.string.search_contet_input_goods_name)).show();
                    return;
                }else{
                    myStartActivity("");
                }
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the history helper's cursor when the page is destroyed.
        searchSQLiteUtil.closeCursor();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 获取京东搜索优惠券页面是否显示
     */
    private void requestJdCoupon(){
        // This request goes to a separate base URL. Only an "OK" result with a non-null flag
        // updates jdCouponValue, and errors keep "0".
        NetHttpApi.getInstance().getService( MyUrl.JDONG_API, HttpService.class ).requestJDCoupon(NetParams.getInstance().getShowCouponBtn(context)).compose(RxHelper.<IfShowCouponBtnBean>io_mianCall())
                .subscribe(new RxSubscribe<IfShowCouponBtnBean>(this,false) {
                    @Override
                    protected void _onResult(IfShowCouponBtnBean bean) {
                        if ("OK".equals( bean.getResult() )) {
                                if(bean != null && bean.getIfShowCouponBtn() != null){
                                    jdCouponValue = bean.getIfShowCouponBtn();
                                }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

}
