// Stand-in for the Umeng social SDK's WBShareCallBackActivity, the page Weibo returns to after a
// share. The stand-in share never leaves the app, so nothing comes back here.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
