/*
 * Text accessors an auto-scrolling view uses to read each data item.
 */
package com.sdk.jf.core.modular.view.homehead.lk.headgoods;

public interface AutoScrollData<T> {

    String getTextTitle(T data);
    
    String getTextInfo(T data);
}
