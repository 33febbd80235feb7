/*
 * Builds the standard controls in code on top of the base player's video container and decides
 * what each state shows. Views are added in the order cover, title, start button, loading circle
 * and bottom bar, so later ones draw above earlier ones. The start button goes to onClickStart,
 * the seek bar calls seekTo when released, and the fullscreen button switches between enter and
 * quit. The base class updates this display only through onStateChanged and onProgress.
 */
package com.sdk.jf.core.modular.view.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * 标准播放器界面：封面图thumbImageView、中间的开始/暂停按钮、加载圈、左上角标题，以及底部的
 * 当前时间、进度条、总时长和全屏按钮。点画面空白处显示/隐藏底部栏。
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {
    public ImageView thumbImageView;
    private final TextView startButton, titleView, currentTime, totalTime, fullscreenButton;
    private final ProgressBar loading;
    private final SeekBar seekBar;
    private boolean dragging;
    private final LinearLayout bottomBar;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp is the display density cast to int, so 3.0 gives 3 and 1.5 gives 1; every size below
        // is a multiple of it.
        int dp = (int) context.getResources().getDisplayMetrics().density;
        // A tap on the video area toggles the bottom bar and leaves the state unchanged.
        textureContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvent(JZUserActionStandard.ON_CLICK_BLANK);
                bottomBar.setVisibility(bottomBar.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });

        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only in NORMAL does the cover start playback; in any other state a tap just
                // toggles the bottom bar.
                if (currentState == STATE_NORMAL) {
                    onEvent(JZUserActionStandard.ON_CLICK_START_THUMB);
                    startVideo();
                } else {
                    bottomBar.setVisibility(bottomBar.getVisibility() == VISIBLE ? GONE : VISIBLE);
                }
            }
        });
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = text(context, 14);
        titleView.setPadding(10 * dp, 8 * dp, 10 * dp, 8 * dp);
        titleView.setSingleLine();
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = text(context, 18);
        startButton.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.argb(128, 0, 0, 0));
        circle.setStroke(2 * dp, Color.WHITE);
        startButton.setBackground(circle);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStart();
            }
        });
        addView(startButton, new LayoutParams(50 * dp, 50 * dp, Gravity.CENTER));

        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(40 * dp, 40 * dp, Gravity.CENTER));

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(Color.argb(100, 0, 0, 0));
        bottomBar.setPadding(8 * dp, 0, 8 * dp, 0);
        currentTime = text(context, 12);
        totalTime = text(context, 12);
        seekBar = new SeekBar(context);
        fullscreenButton = text(context, 12);
        fullscreenButton.setPadding(8 * dp, 0, 0, 0);
        bottomBar.addView(currentTime);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bottomBar.addView(totalTime);
        bottomBar.addView(fullscreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, 36 * dp, Gravity.BOTTOM));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // While the user drags, only the time label follows the thumb; onProgress leaves
                // the bar alone because dragging is set.
                if (fromUser) currentTime.setText(time(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // The flag stops onProgress from moving the thumb under the user's finger.
                dragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                // The seek runs once, on release, and seekTo ignores it unless the media is
                // prepared.
                seekTo(bar.getProgress());
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentScreen == SCREEN_WINDOW_FULLSCREEN) quitFullscreen();
                else enterFullscreen();
            }
        });
        // Draws the NORMAL layout once, because no setState call has run yet.
        onStateChanged();
    }

    private static TextView text(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(sp);
        return tv;
    }

    /**
     * Formats whole seconds as mm:ss without wrapping the minutes, so 3725000 ms gives 62:05;
     * negative values show as 00:00.
     */
    private static String time(int ms) {
        int s = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    protected void onStateChanged() {
        if (startButton == null) return; // 父类构造时还没有界面
        int state = currentState;
        // The cover shows before playback, while loading and after completion, and is hidden while
        // playing, paused or failed.
        thumbImageView.setVisibility(state == STATE_NORMAL || state == STATE_PREPARING || state == STATE_AUTO_COMPLETE ? VISIBLE : GONE);
        loading.setVisibility(state == STATE_PREPARING ? VISIBLE : GONE);
        startButton.setVisibility(state == STATE_PREPARING ? GONE : VISIBLE);
        startButton.setText(state == STATE_PLAYING ? "❚❚" : state == STATE_ERROR ? "重试" : state == STATE_AUTO_COMPLETE ? "↻" : "▶");
        // The bar is forced visible while playing or paused and hidden otherwise; a blank tap can
        // still show it in other states.
        bottomBar.setVisibility(state == STATE_PLAYING || state == STATE_PAUSE ? VISIBLE : GONE);
        fullscreenButton.setText(currentScreen == SCREEN_WINDOW_FULLSCREEN ? "退出全屏" : "全屏");
        // The title is the first extra argument to setUp; a null or empty title hides the title
        // view.
        Object title = objects.length > 0 ? objects[0] : null;
        titleView.setText(title == null ? "" : title.toString());
        titleView.setVisibility(title == null || title.toString().length() == 0 ? GONE : VISIBLE);
        // Going back to NORMAL resets the bar and both time labels to zero.
        if (state == STATE_NORMAL) onProgress(0, 0);
    }

    @Override
    protected void onProgress(int position, int duration) {
        // The maximum follows the duration on every tick; a negative duration is clamped to 0.
        seekBar.setMax(Math.max(0, duration));
        if (!dragging) {
            seekBar.setProgress(position);
            currentTime.setText(time(position));
        }
        totalTime.setText(time(duration));
    }
}
