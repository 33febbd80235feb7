/*
 * Reports the current time as the server sees it, by adding HttpRequeste's stored
 * server-minus-client offset to the device clock.
 */
package com.sdk.jf.core.tool.time;

import com.sdk.jf.core.mvp.m.HttpRequeste;

import java.util.Date;

public class ServerTime {

    public static Long getServerTimeMillis() {
        return System.currentTimeMillis() + HttpRequeste.deltaBetweenServerAndClientTime;
    }

    public static Date getServerTime() {
        return new Date(System.currentTimeMillis() + HttpRequeste.deltaBetweenServerAndClientTime);
    }

}
