package com.jf.lk.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博callback
 */

public class WBShareActivity extends WBShareCallBackActivity {
}
