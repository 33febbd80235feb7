// Stand-in for Alibaba login's CallbackContext. The stand-in login opens no page, so no activity
// result belongs to it.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
