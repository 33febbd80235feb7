/*
 * Plays one video from a URL passed in the intent extras on a full-screen SurfaceView, with a seek
 * bar, an elapsed/total time label and a play bar that hides itself. The player is built in the
 * surface callback, prepared asynchronously, and only once prepared does it resize the surface,
 * resume from the stored position and start a background thread that polls the position once a
 * second into the seek bar. Seek bar changes update the label and, when made by the user, seek the
 * player. Pausing stops the polling thread, and a destroyed surface releases the player, which the
 * next surfaceCreated rebuilds and resumes from currentDuration.
 */
package com.sdk.jf.core.modular.activity.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sdk.jf.core.R;
import com.sdk.jf.core.mvp.v.activity.AppManager;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.listenner.NoDoubleClickListener;
import com.sdk.jf.core.tool.umengdot.UMengEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class VideoPlayActivity extends BaseActivity {
    private ImageView mBtnPlay;
    private MediaPlayer player;
    private SurfaceHolder holder;
    private SurfaceView surfaceView;
    private int mSurfaceViewWidth;
    private int mSurfaceViewHeight;
    private SeekBar mPlaySeek;
    private Thread mThread;
    private TextView mTextTime;
    private Context context;
    private ProgressBar progressBar;
    private ImageView id_btn_video_close;
    private RelativeLayout rv_bottom_bar;

    /**
     * Delay in milliseconds before the close button and bottom bar are hidden after being shown or
     * after a seek.
     */
    private final long HIDE_TIME = 5000;
    private boolean seekBarAutoFlag;
    /**
     * Last playback position in ms, written by the polling thread and read in onPrepared to resume
     * at that point after the player is rebuilt.
     */
    private int currentDuration;


    private String uri = "http://tbm.alicdn.com/zHyDUJrArlT77kVQ6WA/UZXqcgU5JXWlf0XRrLo%40%40ld.mp4"; // 视频地址

    private View view;

    /**
     * Hide timer: startHideRunnable posts hideRunnable here and removeHideRunnable cancels it, so
     * showing the bar and restarting the timer are paired at each call site.
     */
    private Handler hidePlayHandler = new Handler();

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hidePlayBarView();
        }
    };
    /**
     * Formatted total length, set once the player is prepared and shown after the "/" in the time
     * label.
     */
    private String videoTimeString = "";
    /**
     * One-shot guard, so changeVideoSize resizes the surface only for the first prepared player.
     */
    private boolean isChange = true;
    private boolean isStartThread = false;
    private class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs for user drags and for the polling thread's setProgress calls alike; only drags
            // seek, and they cancel and repost the hide timer so the bar stays visible HIDE_TIME
            // after the last drag, while every change refreshes the label.
            if (progress >= 0) {
                if (fromUser) {
                    player.seekTo(progress);
                    removeHideRunnable();
                    showPlayBarView();
                    startHideRunnable();
                }
                mTextTime.setText(getShowTime(progress) + "/" + videoTimeString);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    @Override
    public View initView() {
        context = this;
        view = View.inflate(context, R.layout.activity_video, null);
        surfaceView = (SurfaceView) view.findViewById(R.id.surfaceView);
        // Places the surface above the window and gives it a transparent pixel format.
        surfaceView.setZOrderOnTop(true);
        surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen size in pixels, used by changeVideoSize as the bounds the video is fitted into.
        mSurfaceViewWidth = dm.widthPixels;
        mSurfaceViewHeight = dm.heightPixels;
        mPlaySeek = (SeekBar) view.findViewById(R.id.id_play_seekbar);
        mTextTime = (TextView) view.findViewById(R.id.id_text_time);
        mBtnPlay = (ImageView) view.findViewById(R.id.id_btn_play);
        rv_bottom_bar = (RelativeLayout) view.findViewById(R.id.rv_bottom_bar);
        progressBar = (ProgressBar) view.findViewById(R.id.id_video_play_progress);
        id_btn_video_close = (ImageView) view.findViewById(R.id.id_btn_video_close);

        return view;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // The surface callback is registered only when extras exist, so without them no player is
        // ever built; the "url" extra replaces the default uri and may be null or empty, which
        // surfaceCreated checks before setting a data source.
        if (bundle != null) {
            uri = bundle.getString("url");
            holder = surfaceView.getHolder();
            holder.addCallback(new MyCallBack());
            startHideRunnable();
            UMengEvent.onEventRole(context,"L2");
        }
    }

    @Override
    public void initListenner() {
        id_btn_video_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AppManager.getAppManager().finishActivity(VideoPlayActivity.this);
            }
        });

        mBtnPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                playOrStop();
            }
        });

        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the video toggles the bar: hiding it cancels the pending hide, showing
                // it schedules a new one.
                if(rv_bottom_bar.getVisibility() == View.VISIBLE){
                    hidePlayBarView();
                    removeHideRunnable();
                }else {
                    showPlayBarView();
                    startHideRunnable();
                }

            }
        });
    }

    private class MyCallBack implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A player is built only when none exists; surfaceDestroyed nulls it, so a recreated
            // surface gets a fresh player that resumes from currentDuration.
            if (player == null) {
                try {
                    player = new MediaPlayer();
                    player.setDisplay(holder);
                    if (uri != null && uri.length() > 0)
                        player.setDataSource(VideoPlayActivity.this, Uri.parse(uri));
                    // prepareAsync returns at once; resizing, playback, seek bar setup and the
                    // polling thread all start in onPrepared.
                    player.prepareAsync();
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            changeVideoSize();
                            progressBar.setVisibility(View.GONE);
                            player.start();
                            // Example: with currentDuration 30000 and a 120000 ms video, playback
                            // seeks to 30 s; a stored position past the end starts from 0.
                            if(currentDuration<=player.getDuration()){
                                mPlaySeek.setProgress(currentDuration);
                                player.seekTo(currentDuration);
                            }else{
                                mPlaySeek.setProgress(0);
                            }
                            // The seek bar range is the duration in ms, so progress values map
                            // directly to player positions.
                            mPlaySeek.setMax(player.getDuration());
                            videoTimeString = getShowTime(player.getDuration());
                            mTextTime.setText("" + videoTimeString);
                            mPlaySeek.setOnSeekBarChangeListener(new SeekBarChangeListener());
                            seekBarAutoFlag = true;
                            isStartThread = true;
                            startThread();
                            if(isStartThread){

                            }else{

                            }
                        }
                    });
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mBtnPlay.setImageResource(R.mipmap.video_item_videoicon);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Nulling after release lets surfaceCreated build a new player if the surface comes
            // back.
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    private void startHideRunnable() {
        hidePlayHandler.postDelayed(hideRunnable, HIDE_TIME);
    }

    private void removeHideRunnable() {
        hidePlayHandler.removeCallbacks(hideRunnable);
    }



    private void showPlayBarView() {
        id_btn_video_close.setVisibility(View.VISIBLE);
        rv_bottom_bar.setVisibility(View.VISIBLE);
    }

    private void hidePlayBarView() {
        id_btn_video_close.setVisibility(View.INVISIBLE);
        rv_bottom_bar.setVisibility(View.INVISIBLE);
    }

    private void playOrStop() {
        // Taps before the surface has created a player do nothing.
        if(player==null){
            return;
        }
        // The icon shows the action the next tap performs: the play image while paused, the other
        // image while playing.
        if (player.isPlaying()) {
            mBtnPlay.setImageResource(R.mipmap.video_item_videoicon);
            player.pause();
        } else {
            player.start();
            mBtnPlay.setImageResource(R.mipmap.videoplay_shop_icon);
        }
    }

    public void changeVideoSize() {
        // Fits the video inside the screen keeping its aspect ratio and centers it; the products
        // are int math, so results are truncated before becoming floats.
        if (!isChange) return;
        isChange = false;
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();

        // 根据视频的属性调整播放比例
        float width;
        float height;
        // Example: a 1280x720 video on a 1080-wide screen gives 1080 by 720*1080/1280 = 607; a
        // 720x1280 video on a 1920-high screen gives 1920*720/1280 = 1080 by 1920; a square video
        // becomes screen-width square.
        if (videoWidth > videoHeight) {
            width = mSurfaceViewWidth;
            height = videoHeight * mSurfaceViewWidth / videoWidth;
        } else if (videoWidth < videoHeight) {
            height = mSurfaceViewHeight;
            width = mSurfaceViewHeight * videoWidth / videoHeight;
        } else {
            width = mSurfaceViewWidth;
            height = mSurfaceViewWidth;
        }
        RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams((int) width, (int) height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(params);
    }


    public void stopThread() {
        if (mThread != null) {
            // Interrupting wakes Thread.sleep with an InterruptedException, which the catch
            // absorbs and so ends the polling loop; nulling lets startThread create a new thread
            // later.
            mThread.interrupt();
            mThread = null;
        }
    }

    public void startThread() {
        // Only one polling thread runs at a time; a second call while mThread is set does nothing.
        if (mThread == null) {
            mThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        while (seekBarAutoFlag) {
                            // Positions are read only while playing, so a paused player keeps its
                            // last stored currentDuration.
                            if(player != null && player.isPlaying()){
                                currentDuration = player.getCurrentPosition();
                                mPlaySeek.setProgress(player.getCurrentPosition());
                            }
                            Thread.sleep(1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mThread.start();
        }
    }

    @SuppressLint("SimpleDateFormat")
    public String getShowTime(long milliseconds) {
        // 获取日历函数
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);

        SimpleDateFormat dateFormat = null;
        // 判断是否大于60分钟，如果大于就显示小时。设置日期格式
        long min = milliseconds / (60 * 1000);
        // milliseconds / 60000 gives whole minutes; the hour field is shown from 60 minutes on.
        if (min >= 60) {
            dateFormat = new SimpleDateFormat("HH:mm:ss");
        } else {
            dateFormat = new SimpleDateFormat("mm:ss");
        }
        // Formatting in UTC keeps the time zone offset from being added to the duration.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(calendar.getTime());
    }
    @Override
    public void onDestroy() {
        if (player != null) {
            // Stopped only if playing, then released whatever its state.
            if (player.isPlaying())
                player.stop();
            player.release();
        }

        super.onDestroy();
    }

    @Override
    public boolean slideRightBack() {
        return false;
    }

    @Override
    public void onPause() {
        // Pausing playback and stopping the poll together keeps currentDuration at the paused
        // position.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        stopThread();
        super.onPause();
    }

    @Override
    public void onResume() {
        // If the surface was destroyed while in the background, player is null here and playback
        // resumes through surfaceCreated instead.
        if (player != null && !player.isPlaying() && !StringUtil.isEmpty(uri)) {
            player.start();
        }
        super.onResume();
    }
}
