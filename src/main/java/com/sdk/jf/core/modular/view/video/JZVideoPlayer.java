/*
 * Plays one video at a time through one static MediaPlayer that all players share. startVideo
 * first stops whichever player is current, makes this one current, adds a fresh TextureView and
 * prepares the media asynchronously. State moves through normal, preparing, playing, pause,
 * auto-complete and error. Every change goes through setState, so the subclass redraws in
 * onStateChanged. While playing, a self-posting task reports progress every 300 ms. Fullscreen
 * moves this same view from its parent into the Activity content view and back, and the static
 * fullscreen field lets backPress and releaseAllVideos undo that move.
 */
package com.sdk.jf.core.modular.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 视频播放器（android.media.MediaPlayer + TextureView）：同一时间只有一个播放器在播放，开始播放会停掉
 * 其他播放器；可进入/退出全屏（把播放器移到Activity的内容区铺满）。用户操作通过setJzUserAction
 * 设置的JZUserAction回调。界面（按钮、进度条等）由子类JZVideoPlayerStandard提供。
 */
public abstract class JZVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * currentScreen becomes FULLSCREEN while the view sits in the Activity content and returns to
     * the setUp value on quit; events report whichever value holds at the moment they fire.
     */
    public static final int SCREEN_WINDOW_NORMAL = 0, SCREEN_WINDOW_FULLSCREEN = 2;
    /**
     * The numbering is relied on by seekTo, which treats PLAYING(2) through AUTO_COMPLETE(4) as
     * the range where the media is prepared.
     */
    protected static final int STATE_NORMAL = 0, STATE_PREPARING = 1, STATE_PLAYING = 2, STATE_PAUSE = 3,
            STATE_AUTO_COMPLETE = 4, STATE_ERROR = 5;

    /**
     * These static fields are shared by every player: at most one player is current and owns
     * mediaPlayer, and at most one is in fullscreen.
     */
    private static JZUserAction jzUserAction;
    private static JZVideoPlayer current, fullscreen;
    private static MediaPlayer mediaPlayer;

    protected String url;
    protected Object id;
    /**
     * Starts as an empty array so onStateChanged can check objects.length before setUp has ever
     * run.
     */
    protected Object[] objects = new Object[0];
    protected int currentScreen = SCREEN_WINDOW_NORMAL;
    protected int currentState = STATE_NORMAL;
    /**
     * Keeps the screen value given to setUp, because enterFullscreen overwrites currentScreen and
     * quitFullscreen needs the old value back.
     */
    private int normalScreen = SCREEN_WINDOW_NORMAL;
    /**
     * Added first in the constructor, so every view a subclass adds later draws on top of the
     * video.
     */
    protected final FrameLayout textureContainer;
    /**
     * Null until the current TextureView's texture becomes available, and reset to null when that
     * texture is destroyed.
     */
    private Surface surface;
    /**
     * Where the view sat before fullscreen; a non-null normalParent is what quitFullscreen checks
     * before moving the view back.
     */
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    /**
     * Re-posts itself every 300 ms only while this player is current, owns a player and is
     * PLAYING. Pausing, stopping or starting another player makes the check fail, so the loop ends
     * on its own.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (current == JZVideoPlayer.this && mediaPlayer != null && currentState == STATE_PLAYING) {
                onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                postDelayed(this, 300);
            }
        }
    };

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureContainer = new FrameLayout(context);
        textureContainer.setBackgroundColor(Color.BLACK);
        addView(textureContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void setJzUserAction(JZUserAction action) {
        jzUserAction = action;
    }

    /** 停止正在播放的视频，播放器回到初始状态（全屏的先退出全屏） */
    public static void releaseAllVideos() {
        // Fullscreen is quit first so the view is back in its own parent before its state is
        // reset.
        if (fullscreen != null) fullscreen.quitFullscreen();
        stopCurrent();
    }

    private static void stopCurrent() {
        // current is cleared before the release so the progress task and the surface callbacks,
        // which all check current == this, stop touching the released player.
        JZVideoPlayer player = current;
        current = null;
        // The shared player is released even when no player is current.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (player != null) {
            player.removeCallbacks(player.progressTask);
            // Removing the TextureView ends its surface; the next startVideo adds a new one.
            player.textureContainer.removeAllViews();
            player.setState(STATE_NORMAL);
        }
    }

    /** 返回键：全屏播放时退出全屏并返回true，否则返回false */
    public static boolean backPress() {
        // This returns true only when a fullscreen player existed and was moved back.
        if (fullscreen != null) {
            fullscreen.quitFullscreen();
            return true;
        }
        return false;
    }

    /**
     * @param url     视频地址
     * @param id      视频id，回调JZUserAction时原样带回
     * @param screen  SCREEN_WINDOW_NORMAL 或 SCREEN_WINDOW_FULLSCREEN
     * @param objects 其余参数，第一个为标题
     */
    public void setUp(String url, Object id, int screen, Object... objects) {
        // 列表刷新时同一视频再次setUp，正在播放的不打断
        if (current == this && TextUtils.equals(url, this.url)) return;
        // A different video on this view first undoes fullscreen and stops this view's playback;
        // other players are left playing.
        if (fullscreen == this) quitFullscreen();
        if (current == this) stopCurrent();
        this.url = url;
        this.id = id;
        this.currentScreen = screen;
        this.normalScreen = screen;
        // A null varargs array is replaced by an empty one, so the title lookup can rely on length
        // alone.
        this.objects = objects == null ? new Object[0] : objects;
        setState(STATE_NORMAL);
    }

    protected void onEvent(int type) {
        // Events carry currentScreen as it is at the call, so ON_ENTER_FULLSCREEN reports
        // FULLSCREEN and ON_QUIT_FULLSCREEN reports the restored value.
        if (jzUserAction != null) jzUserAction.onEvent(type, url, id, currentScreen, objects);
    }

    /** 开始按钮：按当前状态开始、暂停、继续或重播 */
    protected void onClickStart() {
        // STATE_PREPARING has no case, so a click while the media is loading does nothing.
        switch (currentState) {
            case STATE_NORMAL:
                onEvent(JZUserAction.ON_CLICK_START_ICON);
                startVideo();
                break;
            case STATE_ERROR:
                onEvent(JZUserAction.ON_CLICK_START_ERROR);
                startVideo();
                break;
            case STATE_PLAYING:
                onEvent(JZUserAction.ON_CLICK_PAUSE);
                // PLAYING, PAUSE and AUTO_COMPLETE are only reached while this player owns
                // mediaPlayer, because stopCurrent and fail change the state whenever the player
                // is released.
                mediaPlayer.pause();
                setState(STATE_PAUSE);
                break;
            case STATE_PAUSE:
                onEvent(JZUserAction.ON_CLICK_RESUME);
                play();
                break;
            case STATE_AUTO_COMPLETE:
                onEvent(JZUserAction.ON_CLICK_START_AUTO_COMPLETE);
                // Replay rewinds the already prepared player to 0 instead of preparing the media
                // again.
                mediaPlayer.seekTo(0);
                play();
                break;
        }
    }

    protected void startVideo() {
        // The previous current player, possibly this one, is reset to NORMAL. This view then
        // claims current even when the url is empty, so its error state still belongs to the
        // current player.
        stopCurrent();
        current = this;
        if (TextUtils.isEmpty(url)) {
            setState(STATE_ERROR);
            return;
        }
        // A new TextureView is made for each start; its surface arrives later through
        // onSurfaceTextureAvailable.
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        textureContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        final MediaPlayer player = new MediaPlayer();
        // The new player is published before its listeners are set, so each listener's mp ==
        // mediaPlayer check lets through only this instance. Callbacks from a player that has
        // since been replaced or released are ignored.
        mediaPlayer = player;
        setState(STATE_PREPARING);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp == mediaPlayer) play();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer) return;
                // Pushes the bar to the full duration on completion, since the last 300 ms tick
                // may have reported a slightly earlier position.
                onProgress(mp.getDuration(), mp.getDuration());
                setState(STATE_AUTO_COMPLETE);
                onEvent(JZUserAction.ON_AUTO_COMPLETE);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) fail();
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        try {
            player.setDataSource(url);
            // If the texture is not ready yet, surface is null, and onSurfaceTextureAvailable
            // attaches the surface once it exists.
            if (surface != null) player.setSurface(surface);
            // This returns at once; playback begins in the onPrepared listener.
            player.prepareAsync();
        } catch (Exception e) {
            // A failure in setDataSource or in preparing puts this view into the error state while
            // it stays current.
            fail();
        }
    }

    private void play() {
        mediaPlayer.start();
        setState(STATE_PLAYING);
        // Removing the task before posting it means repeated play calls never run two progress
        // loops.
        removeCallbacks(progressTask);
        post(progressTask);
    }

    private void fail() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        textureContainer.removeAllViews();
        setState(STATE_ERROR);
    }

    /** 拖动进度条：跳到指定毫秒 */
    protected void seekTo(int msec) {
        // Seeks only in states 2 to 4. For example, a seek after completion (4) moves the
        // position, but the state stays AUTO_COMPLETE until start is clicked.
        if (current == this && mediaPlayer != null && currentState >= STATE_PLAYING && currentState <= STATE_AUTO_COMPLETE) {
            mediaPlayer.seekTo(msec);
            onEvent(JZUserAction.ON_SEEK_POSITION);
        }
    }

    protected void setState(int state) {
        currentState = state;
        onStateChanged();
    }

    /** 状态变化时刷新界面 */
    protected abstract void onStateChanged();

    /** 播放进度（毫秒） */
    protected abstract void onProgress(int position, int duration);

    protected void enterFullscreen() {
        Activity activity = activity();
        // Without an Activity in the context chain, or without a ViewGroup parent, the call does
        // nothing.
        if (activity == null || currentScreen == SCREEN_WINDOW_FULLSCREEN || !(getParent() instanceof ViewGroup)) return;
        normalParent = (ViewGroup) getParent();
        // The index and params are saved so quitFullscreen puts the view back in the same slot at
        // the same size.
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        // Detaching the view detaches its TextureView, which then gets a new SurfaceTexture;
        // onSurfaceTextureAvailable hands that texture to the player.
        normalParent.removeView(this);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        fullscreen = this;
        // Called directly because the state did not change, but the fullscreen label depends on
        // currentScreen.
        onStateChanged();
        onEvent(JZUserAction.ON_ENTER_FULLSCREEN);
    }

    protected void quitFullscreen() {
        if (currentScreen != SCREEN_WINDOW_FULLSCREEN || normalParent == null) return;
        ((ViewGroup) getParent()).removeView(this);
        // The saved index is clamped to the current child count. For example, a saved index of 5
        // with 3 children left inserts at 3, the end.
        normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
        normalParent = null;
        fullscreen = null;
        currentScreen = normalScreen;
        onStateChanged();
        onEvent(JZUserAction.ON_QUIT_FULLSCREEN);
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity; a context chain without one,
     * such as the application context, gives null.
     */
    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    // 播放器移动（进入/退出全屏）后TextureView会换新的SurfaceTexture，重新交给MediaPlayer
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The surface is kept even when this view is not current, so a later startVideo can attach
        // it right away.
        surface = new Surface(texture);
        if (current == this && mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is detached before the surface is released so it does not keep rendering into
        // it.
        if (current == this && mediaPlayer != null) mediaPlayer.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
