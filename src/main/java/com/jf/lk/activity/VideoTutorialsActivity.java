/*
 * Shows a pull-to-refresh list of video tutorials that are loaded from the server one page at a
 * time, lets each item report a play or open a share dialog, and stops all playback and closes the
 * dialog when the screen is paused. initView builds the recycler, layout manager, adapter and
 * dialog, so it must run before initData, which calls the adapter. initData sets the title, reads
 * the user token and loads page 1. initListenner wires the refresh, item and scroll callbacks.
 * Those callbacks move the shared page counter and call getVideoFromNet, which replaces or appends
 * to the list the adapter shows.
 */
package com.jf.lk.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.sdk.jf.core.bean.VideoTutorialsBean;
import com.sdk.jf.core.modular.adapter.VideoTutorialsAdapter;
import com.sdk.jf.core.modular.dialog.ShareVideoDialog;
import com.sdk.jf.core.modular.view.video.JZVideoPlayer;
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
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 视频
 */

public class VideoTutorialsActivity extends BaseActivity {
    private PullToRefreshRecyclerView refreshRecyclerView;
    private VideoTutorialsAdapter videoTutorialsAdapter;
    /**
     * The list last handed to the adapter. A reload replaces it with the response's own list and
     * paging appends to it, so later pages are added to whichever list was set last.
     */
    private List<VideoTutorialsBean.VideoTutorialItemBean> videoTutorials;
    private Context context;
    private HttpService httpService;
    private ShareVideoDialog shareVideoDialog;
    /**
     * The user token, read from UserUtil in initData and sent with every list request.
     */
    private String token = "";
    /**
     * Pages are 1-based. Pull-down resets this to 1; pull-up increments it before requesting and
     * a failed pull-up steps it back, so it holds the last page loaded.
     */
    private int page = 1;
    private LinearLayout lin_not_data;
    /**
     * The first visible position recorded by onScrolled, so work is done only when that position
     * changes.
     */
    private int firstVisible;
    private int visibleCount;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Time in milliseconds of the last play click that was accepted, used to limit play-count
     * uploads to one per second.
     */
    private long palyCliclTime=0;

    @Override
    public View initView() {
        context = this;
        // The content view is inflated without a parent and returned to the base activity.
        View view = View.inflate(context, R.layout.activity_video_tutorials, null);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);
        refreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.refresh_video_tutorials);
        videoTutorialsAdapter = new VideoTutorialsAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        refreshRecyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);
        refreshRecyclerView.getRefreshableView().setAdapter(videoTutorialsAdapter);
        shareVideoDialog = new ShareVideoDialog(context);
        return view;
    }


    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        String title = "";
        // Uses the "title" extra when present and non-empty, and otherwise falls back to the
        // string resource below.
        if (bundle != null && !StringUtil.isEmpty(bundle.getString("title"))) {
            title = bundle.getString("title");
        }
        if (StringUtil.isEmpty(title)) {
            title = getString(R.string.video_tutorials_page);
        }
        showTitleBar(title);
        // An empty list is given to the adapter before the first request, so it has a list to show
        // while loading.
        videoTutorials = new ArrayList<>();
        videoTutorialsAdapter.setList(videoTutorials);
        // httpService and token must be set here before the first getVideoFromNet call, because
        // the request reads both.
        httpService = NetHttpApi.getInstance().getService(HttpService.class);
        UserUtil userUtil = new UserUtil(context);
        token = userUtil.getToken();
        getVideoFromNet(true);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground closes the share dialog and releases every video player, so
        // playback does not continue in the background.
        dismiss();
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * isUpdata true replaces the list with the response; false appends it as a further page. An
     * empty response clears the list and shows the no-data view on reload, but only a toast when
     * paging.
     */
    private void getVideoFromNet(boolean isUpdata) {
        // Requests the page currently held in the page field. Callers set that field before
        // calling.
        httpService.getVideoList(NetParams.getInstance().getVideoTutorials(context, token, page)).compose(RxHelper.<VideoTutorialsBean>io_mianCall()).subscribe(new RxSubscribe<VideoTutorialsBean>(this, false) {

            @Override
            protected void _onResult(VideoTutorialsBean data) {
                // Only the result "OK" counts as success. Any other result string is shown as the
                // toast text.
                if ("OK".equals(data.getResult())) {
                    if (data.list != null && data.list.size() > 0) {
                        lin_not_data.setVisibility(View.GONE);
                        if (isUpdata) {
                            // On reload the response's own list becomes the backing list, and
                            // earlier pages are dropped.
                            videoTutorials = data.list;
                        } else {
                            videoTutorials.addAll(data.list);
                        }
                        videoTutorialsAdapter.setList(videoTutorials);
                    } else {
                        if (isUpdata) {
                            videoTutorials.clear();
                            videoTutorialsAdapter.setList(videoTutorials);
                            lin_not_data.setVisibility(View.VISIBLE);
                        } else {
                            new ToastView(context, getString(R.string.nomore_data)).show();
                        }

                    }
                } else {
                    if (!isUpdata) {
                        // A failed pull-up undoes its increment. For example, if the request for
                        // page 3 fails, page goes back to 2, so the next pull-up asks for 3 again.
                        page--;
                    }
                    new ToastView(context, data.getResult()).show();
                }
                // Every outcome path, success or error, ends the refresh so the pull indicator
                // stops spinning.
                refreshRecyclerView.onRefreshComplete();
            }

            @Override
            protected void _onError(String message) {
                if (!isUpdata) {
                    page--;
                }
                new ToastView(context, message).show();
                refreshRecyclerView.onRefreshComplete();
            }
        });

    }


    /**
     * Reports one play of the item with this id. On "OK" the adapter updates its shown count for
     * that id, and on any other result that text is shown as a toast.
     */
    private void http_getPalyCount(final String id) {
        httpService.getPalyCount(NetParams.getInstance().getPalyCount(context, id)).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<BaseBean>(context, false) {
            @Override
            protected void _onResult(BaseBean baseAlivcBean) {
                if (baseAlivcBean.getResult().equals("OK")) {
                    videoTutorialsAdapter.updatePalyCount(id);
                } else {
                    new ToastView(context, baseAlivcBean.getResult()).show();
                }
            }

            @Override
            protected void _onError(String message) {
                new ToastView(context, message).show();
            }
        });
    }

    @Override
    public void initListenner() {
        setOnTitleBarListenner(new BaseViewActivity.OnTitleBarListenner() {
            @Override
            public void leftImageClick(View v) {
                ActivityUtil.finish((VideoTutorialsActivity) context);
            }

            @Override
            public void rightImageClick(View v) {

            }
        });

        // Lets the user keep scrolling the list while a refresh is still running.
        refreshRecyclerView.setScrollingWhileRefreshingEnabled(true);
        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down always restarts from the first page and replaces the whole list.
                page = 1;
                getVideoFromNet(true);
                // 更新上拉下拉时间显示
                String label = DateUtils.formatDateTime(getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Shows the time of this pull-down as the last-updated label in the pull header.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The page is incremented before the request, because getVideoFromNet reads the
                // field.
                page++;
                getVideoFromNet(false);
            }
        });
        videoTutorialsAdapter.setOnVideoItemtClickListener(new VideoTutorialsAdapter.OnVideoItemtClickListener() {
            @Override
            public void play(VideoTutorialsBean.VideoTutorialItemBean bean) {
                // Items without an id are ignored, because the play-count request needs one.
                if (StringUtil.isEmpty(bean.id)) {
                    return;
                }
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                // Click debounce. palyCliclTime starts at 0, so the first click always passes. A
                // click at 5000 ms is recorded, a second at 5800 (gap 800) is skipped, and a third
                // at 6100 (gap 1100) uploads again.
                if(currentTimeMillis - palyCliclTime > 1000) {
                    palyCliclTime = currentTimeMillis;
                    //上传点击信息
                    http_getPalyCount(bean.id);
                }
            }

            @Override
            public void share(VideoTutorialsBean.VideoTutorialItemBean bean) {
                if (shareVideoDialog != null) {
                    // Fills the dialog with the item's title, image, ins and shareLink before
                    // showing it.
                    shareVideoDialog.setShareData(bean.title, bean.image, bean.ins, bean.shareLink);
                    shareVideoDialog.show();
                }
            }
        });

        refreshRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayeVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Returns early unless the first visible position changed. The visible count is
                // last minus first, so positions 3 to 5 give 2, one less than the rows shown.
                if (firstVisible == linearLayoutManager.findFirstVisibleItemPosition()) {
                    return;
                }
                firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                visibleCount = linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition();
            }
        });


    }

    private void autoPlayeVideo(RecyclerView view) {
    }


    @Override
    public boolean slideRightBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back is first offered to the video player. If it reports that it handled the press, the
        // activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share library's resources held for this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    /**
     * Public and null-checked so it can be called safely from onPause, including before the dialog
     * exists.
     */
    public void dismiss() {
        if (shareVideoDialog != null) {
            shareVideoDialog.dissmissDialog();

        }
    }
}
