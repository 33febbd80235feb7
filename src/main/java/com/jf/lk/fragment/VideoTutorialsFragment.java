/*
 * Shows a pull-to-refresh list of video tutorials that are loaded page by page, and reports plays
 * and shares for single items. initView builds the adapter, layout manager and share dialog.
 * initData sets the title, gives the adapter an empty backing list, reads the user token and loads
 * page 1. initListnner wires the refresh, item and scroll callbacks. The page field is shared:
 * pull-up raises it before each request, and a non-OK or failed append lowers it again. onPause
 * closes the share dialog and releases every video player, and onDestroy releases the share API.
 */
package com.jf.lk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;
import com.sdk.jf.core.mvp.v.toast.ToastView;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class VideoTutorialsFragment extends BaseFragment {
    private Context context;
    private View view;
    /**
     * Empty until initData reads the token from UserUtil. Every list request sends whatever value
     * was read there.
     */
    private String token = "";
    private VideoTutorialsAdapter videoTutorialsAdapter;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * First visible adapter position, updated by the scroll listener only when it changes.
     */
    private int firstVisible;
    /**
     * Last visible position minus first visible position, so positions 3 to 6 on screen give 3.
     */
    private int visibleCount;
    private HttpService httpService;
    /**
     * List held by the adapter. A refresh swaps in the response's list, and a load-more appends to
     * it.
     */
    private List<VideoTutorialsBean.VideoTutorialItemBean> videoTutorials;
    private int page = 1;
    private ShareVideoDialog shareVideoDialog;
    private LinearLayout lin_not_data;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = View.inflate(context, R.layout.activity_video_tutorials, null);
        lin_not_data = (LinearLayout) view.findViewById(R.id.lin_not_data);
        refreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.refresh_video_tutorials);
        videoTutorialsAdapter = new VideoTutorialsAdapter(context);
        linearLayoutManager = new LinearLayoutManager(context);
        refreshRecyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);
        refreshRecyclerView.getRefreshableView().setAdapter(videoTutorialsAdapter);
        // One dialog is created and reused for every share; the share callback only refills its
        // data.
        shareVideoDialog = new ShareVideoDialog(context);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground closes the share dialog and stops all video playback.
        dismiss();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void initData() {
        String title = "";
        Bundle bundle = this.getArguments();
        // A non-empty "title" argument overrides the default page title from the string resource.
        if (bundle != null && !StringUtil.isEmpty(bundle.getString("title"))) {
            title = bundle.getString("title");
        }
        showTitleBar(StringUtil.isEmpty(title) ? getString(R.string.video_tutorials_page) : title);
        videoTutorials = new ArrayList<>();
        // The adapter gets an empty list before the first response, so the list shows no rows
        // until data arrives.
        videoTutorialsAdapter.setList(videoTutorials);
        httpService = NetHttpApi.getInstance().getService(HttpService.class);
        token = new UserUtil(context).getToken();
        getVideoFromNet(true);
    }

    /**
     * isUpdata true means a refresh: it replaces the list and shows the empty view when the page
     * has no entries. isUpdata false means a load-more: it appends and shows a "no more data"
     * toast when the page is empty.
     */
    private void getVideoFromNet(final boolean isUpdata) {
        httpService.getVideoList(NetParams.getInstance().getVideoTutorials(context, token, page)).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<VideoTutorialsBean>(context, false) {
            @Override
            protected void _onResult(VideoTutorialsBean message) {
                if ("OK".equals(message.getResult())) {
                    if (message.list != null && message.list.size() > 0) {
                        lin_not_data.setVisibility(View.GONE);
                        if (isUpdata) {
                            // Example: page 1 returns 10 items, which become the list. A pull-up
                            // for page 2 then returns 5 items, which are appended for a total of
                            // 15.
                            videoTutorials = message.list;
                        } else {
                            videoTutorials.addAll(message.list);
                        }
                        videoTutorialsAdapter.setList(videoTutorials);
                    } else {
                        // An empty load-more leaves page at its raised value; only the non-OK and
                        // error branches lower it.
                        if (isUpdata) {
                            lin_not_data.setVisibility(View.VISIBLE);
                        } else {
                            new ToastView(context, getString(R.string.nomore_data)).show();
                        }
                    }
                } else {
                    // A refresh never changes page here, because pull-down has already set it to
                    // 1.
                    if (!isUpdata) {
                        page--;
                    }
                    new ToastView(context, message.getResult()).show();
                }
                // Runs after every branch of an answered request, so the refresh indicator closes
                // whatever the result was.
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
     * 统计播放量
     */
    private void http_getPalyCount(final String id) {
        // Reports one play of the item with this id. On "OK" the adapter raises the displayed
        // count for that id, and otherwise the result text or error is toasted.
        httpService.getPalyCount(NetParams.getInstance().getPalyCount(context, id)).compose(RxHelper.io_mianCall()).subscribe(new RxSubscribe<BaseBean>(context, false) {
            @Override
            protected void _onResult(BaseBean message) {
                if (message.getResult().equals("OK")) {
                    videoTutorialsAdapter.updatePalyCount(id);
                } else {
                    new ToastView(context, message.getResult()).show();
                }
            }

            @Override
            protected void _onError(String message) {
                new ToastView(context, message).show();
            }
        });
    }


    @Override
    public void initListnner() {
        // Lets the user keep scrolling the list while a refresh or load-more is still running.
        refreshRecyclerView.setScrollingWhileRefreshingEnabled(true);
        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page = 1;
                getVideoFromNet(true);
                // Stamps the pull-down header with the current date and time in abbreviated form.
                String label = DateUtils.formatDateTime(context.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // page is raised before the request so that getVideoFromNet sends the next page
                // number. A non-OK reply or an error lowers it again.
                page++;
                getVideoFromNet(false);
            }
        });

        videoTutorialsAdapter.setOnVideoItemtClickListener(new VideoTutorialsAdapter.OnVideoItemtClickListener() {
            @Override
            public void play(VideoTutorialsBean.VideoTutorialItemBean tutorialItemBean) {
                // A play is reported only for items that have a non-empty id.
                if (!StringUtil.isEmpty(tutorialItemBean.id)) {
                    http_getPalyCount(tutorialItemBean.id);
                }
            }

            @Override
            public void share(VideoTutorialsBean.VideoTutorialItemBean tutorialItemBean) {
                if (shareVideoDialog != null) {
                    // Fills the shared dialog with the tapped item's title, image, ins and share
                    // link before showing it.
                    shareVideoDialog.setShareData(tutorialItemBean.title, tutorialItemBean.image, tutorialItemBean.ins, tutorialItemBean.shareLink);
                    shareVideoDialog.show();
                }
            }
        });

        refreshRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //如果选中的position无变化则不重新调用
                if (firstVisible == linearLayoutManager.findFirstVisibleItemPosition()) {
                    return;
                }
                firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                visibleCount = linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share API instance obtained for this context when the fragment is
        // destroyed.
        UMShareAPI.get(context).release();
    }


    /**
     * Public so that it can be called from outside, and also called from onPause. The null check
     * covers the case where initView has not yet created the dialog.
     */
    public void dismiss() {
        if (shareVideoDialog != null) {
            shareVideoDialog.dissmissDialog();
        }
    }
}
