/*
 * Serializable holder of feedback text, a selected content string and attached images.
 */
package com.sdk.jf.core.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedSaveBeen implements Serializable {
    public String content;
    public String selectContent;
    /**
     * Starts as an empty list, so callers can add images without a null check.
     */
    public List<FeedSaveImageBeen> feedSaveImageBeens = new ArrayList<>();
}
