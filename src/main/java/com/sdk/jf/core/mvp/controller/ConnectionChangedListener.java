/*
 * Listens for bandwidth-quality changes from ConnectionClassManager and sorts each non-null report
 * into one of five quality cases, each ending at a break, so a report changes no state.
 */
package com.sdk.jf.core.mvp.controller;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;

/**
 * 网络状况实时监听
 *
 */
public class ConnectionChangedListener implements ConnectionClassManager.ConnectionClassStateChangeListener {


    @Override
    public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
        // A null report skips the switch, which would otherwise throw a NullPointerException on
        // the null enum.
        if(null != bandwidthState){
            switch (bandwidthState) {
                case EXCELLENT:
                    break;
                case GOOD:
                    break;
                case MODERATE:
                    break;
                case POOR:
                    break;
                case UNKNOWN:
                    break;
            }
        }
    }

}
