/*
 * Displays video tutorial items in a RecyclerView. Each row holds a title, a description, an
 * author, a play count followed by 次, a JZ video player with a thumbnail, and a share button. The
 * item list is the one piece of shared state: setList, addList and updatePalyCount change it and
 * then call notifyDataSetChanged, while onBindViewHolder reads it by position. Share taps go
 * straight to the registered listener with the bound item. Play events arrive through
 * MyUserActionStandard, which each bind installs on the player class, and are forwarded as a new
 * item that carries only the id.
 */
package com.sdk.jf.core.modular.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.VideoTutorialsBean;
import com.sdk.jf.core.modular.view.video.JZUserActionStandard;
import com.sdk.jf.core.modular.view.video.JZVideoPlayer;
import com.sdk.jf.core.modular.view.video.JZVideoPlayerStandard;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.ViewUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoTutorialsAdapter extends RecyclerView.Adapter<VideoTutorialsAdapter.ViewHolder> {



    private Context context;
    /**
     * Starts empty so addList works without setList. The second constructor swaps in the caller's
     * own list, which setList and addList then modify in place.
     */
    private List<VideoTutorialsBean.VideoTutorialItemBean> videoItems = new ArrayList<>();
    public VideoTutorialsAdapter(Context context) {
        this.context = context;
    }

    public VideoTutorialsAdapter(Context context, List<VideoTutorialsBean.VideoTutorialItemBean> list) {
        this.context = context;
        this.videoItems = list;
    }

    /**
     * Replaces the contents. It recreates the list if the constructor was given null, empties it,
     * then appends through addList, which triggers the refresh.
     */
    public void setList(List<VideoTutorialsBean.VideoTutorialItemBean> videoItems) {
        if (this.videoItems == null) {
            this.videoItems = new ArrayList<>();
        }
        if (this.videoItems.size() > 0) {
            this.videoItems.clear();
        }
        addList(videoItems);
    }

    /**
     * Appends all the given items and refreshes every row rather than notifying only the inserted
     * range.
     */
    public void addList(List<VideoTutorialsBean.VideoTutorialItemBean> videoItems) {
        this.videoItems.addAll(videoItems);
        notifyDataSetChanged();
    }

    public void setOnVideoItemtClickListener(OnVideoItemtClickListener onVideoItemtClickListener) {
        this.onVideoItemtClickListener = onVideoItemtClickListener;
    }
    /**
     * Receives play and share requests. It is read when an event happens, so setting it after rows
     * are bound still takes effect.
     */
    private OnVideoItemtClickListener onVideoItemtClickListener;
    public interface OnVideoItemtClickListener{
        void play(VideoTutorialsBean.VideoTutorialItemBean bean);
        void share(VideoTutorialsBean.VideoTutorialItemBean  bean);
    }

    /**
     * Adds one to the clicks of the first item whose non-empty id equals videoId, then stops; for
     * example, clicks 41 becomes 42 and the row is redrawn with StringUtil.formatCount(42)
     * followed by 次. Items with an empty id are skipped, and the whole list is redrawn even when
     * no id matched.
     */
    public void updatePalyCount(String videoId){
        for (int i = 0; i < videoItems.size(); i++) {
            if (!StringUtil.isEmpty(videoItems.get(i).id) && videoItems.get(i).id.equals(videoId)){
                videoItems.get(i).clicks = videoItems.get(i).clicks + 1L;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public VideoTutorialsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_video_tutorials, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VideoTutorialsAdapter.ViewHolder holder, final int position) {
        final VideoTutorialsBean.VideoTutorialItemBean bean = videoItems.get(position);
        // Holders are recycled, so the divider is reset to hidden on every bind and shown again
        // only for the first row.
        holder.v_top_line.setVisibility(View.GONE);
        if (position ==0){
            holder.v_top_line.setVisibility(View.VISIBLE);
        }
        holder.tvVideoTutorialsTitle.setText(bean.title);
        holder.tvVideoTutorialsContent.setText(bean.ins);
        holder.video_click_number.setText(StringUtil.formatCount(bean.clicks) + "次");
        holder.tvVideoTutorialsAuthor.setText(bean.author);

        // Gives the row's player the video link and the item id; the other two arguments are fixed
        // values.
        holder.jcVideoPlayerStandard.setUp(bean.link,bean.id, 0, "");

        // Set through the player class rather than this row's player, and repeated on every bind
        // with a new handler instance that forwards to this adapter's listener.
        JZVideoPlayer.setJzUserAction(new MyUserActionStandard());

        // Image addresses that begin with http are used as given. Anything else is treated as a
        // path and prefixed, so "img/a.jpg" loads from MyUrl.IMG_URL + "img/a.jpg".
        if (bean.image.startsWith("http")) {
            ViewUtil.showImageNoScaleType(context, bean.image, holder.jcVideoPlayerStandard.thumbImageView);
        } else {
            ViewUtil.showImageNoScaleType(context, MyUrl.IMG_URL+bean.image, holder.jcVideoPlayerStandard.thumbImageView);
        }

        // The click handler reads the item back from this tag. Both the tag and the listener are
        // replaced on each bind, so they always match the row currently shown.
        holder.ivVideoTutorialsShare.setTag(bean);
        holder.ivVideoTutorialsShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                VideoTutorialsBean.VideoTutorialItemBean tag =
                        (VideoTutorialsBean.VideoTutorialItemBean) v.getTag();
                // A listener must be registered before any share tap, because it is called here
                // without a null check.
                onVideoItemtClickListener.share(tag);
            }
        });

    }

    @Override
    public int getItemCount() {
        return videoItems.size() == 0 ? 0 : videoItems.size();
    }

    /**
     * Routes player user events by their numeric type. Types 0, 2 and 13 report a play for the
     * event's id. Every other type, including unknown ones, is only logged under USER_EVENT with
     * the first extra argument as the title, plus the url and the screen.
     */
    class MyUserActionStandard implements JZUserActionStandard {

        @Override
        public void onEvent(int type, Object url, Object id, int screen, Object... objects) {
            switch (type) {
                case 0:
                    palyClick((String) id);
                    break;
                case 1:
                    LogUtil.e("USER_EVENT", "ON_CLICK_START_ERROR title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 2:
                    palyClick((String) id);
                    break;
                case 3:
                    LogUtil.e("USER_EVENT", "ON_CLICK_PAUSE title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 4:
                    LogUtil.e("USER_EVENT", "ON_CLICK_RESUME title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 5:
                    LogUtil.e("USER_EVENT", "ON_SEEK_POSITION title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 6:
                    LogUtil.e("USER_EVENT", "ON_AUTO_COMPLETE title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 7:
                    LogUtil.e("USER_EVENT", "ON_ENTER_FULLSCREEN title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 8:
                    LogUtil.e("USER_EVENT", "ON_QUIT_FULLSCREEN title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 9:
                    LogUtil.e("USER_EVENT", "ON_ENTER_TINYSCREEN title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 10:
                    LogUtil.e("USER_EVENT", "ON_QUIT_TINYSCREEN title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 11:
                    LogUtil.e("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 12:
                    LogUtil.e("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 13:
                    palyClick((String) id);
                    break;
                case 101:
                    LogUtil.e("USER_EVENT", "ON_CLICK_START_THUMB title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 102:
                    LogUtil.e("USER_EVENT", "ON_CLICK_BLANK title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                default:
                    LogUtil.e("USER_EVENT", "unknow");
                    break;
            }
        }


        /**
         * Ignores events with an empty id and does nothing when no listener is set. Otherwise it
         * passes a fresh bean with only the id filled, so the listener cannot rely on its title,
         * link or clicks.
         */
        private void palyClick(String id){
            if (StringUtil.isEmpty(id)
                    ) {
                return;
            }
            if (onVideoItemtClickListener != null) {
                VideoTutorialsBean.VideoTutorialItemBean videoTutorialItemBean = new VideoTutorialsBean.VideoTutorialItemBean();
                videoTutorialItemBean.id = id;
                onVideoItemtClickListener.play(videoTutorialItemBean);
            }
        }
    }
    /**
     * Caches the row's child views, looked up once per inflated layout, so binding avoids repeated
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private View v_top_line;
        private TextView tvVideoTutorialsTitle;
        private TextView tvVideoTutorialsContent;
        private TextView video_click_number;
        private TextView tvVideoTutorialsAuthor;
        private ImageView ivVideoTutorialsShare;
        private JZVideoPlayerStandard jcVideoPlayerStandard;


        public ViewHolder(View itemView) {
            super(itemView);
            this.v_top_line = itemView.findViewById(R.id.v_top_line);
            this.tvVideoTutorialsTitle = (TextView) itemView.findViewById(R.id.tv_video_tutorials_title);
            this.tvVideoTutorialsContent = (TextView) itemView.findViewById(R.id.tv_video_tutorials_content);
            this.video_click_number = (TextView) itemView.findViewById(R.id.video_click_number);
            this.tvVideoTutorialsAuthor = (TextView) itemView.findViewById(R.id.tv_video_tutorials_author);
            this.ivVideoTutorialsShare = (ImageView) itemView.findViewById(R.id.iv_video_tutorials_share);
            this.jcVideoPlayerStandard = (JZVideoPlayerStandard) itemView.findViewById(R.id.jcvideo_video_tutorials);
            
        }
    }

}
