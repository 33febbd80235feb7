/*
 * Callback contract through which a video player reports user actions: type is one of the codes 0
 * to 8 below, and the remaining arguments come from that player's setUp call.
 */
package com.sdk.jf.core.modular.view.video;

/**
 * 播放器上的用户操作回调；type为下列操作码，url、id、screen和其余参数是该播放器setUp时给的值。
 */
public interface JZUserAction {
    int ON_CLICK_START_ICON = 0;
    int ON_CLICK_START_ERROR = 1;
    int ON_CLICK_START_AUTO_COMPLETE = 2;
    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;
    int ON_SEEK_POSITION = 5;
    int ON_AUTO_COMPLETE = 6;
    int ON_ENTER_FULLSCREEN = 7;
    int ON_QUIT_FULLSCREEN = 8;

    void onEvent(int type, Object url, Object id, int screen, Object... objects);
}
