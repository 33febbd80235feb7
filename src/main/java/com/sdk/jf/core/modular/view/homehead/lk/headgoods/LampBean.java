/*
 * Serializable title-and-info pair for scrolling text lines.
 */
package com.sdk.jf.core.modular.view.homehead.lk.headgoods;

import java.io.Serializable;

public class LampBean implements Serializable {

    public String title;
    public String info;
}
