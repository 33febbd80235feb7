/*
 * Lazily created singleton that holds one Toast. The first call creates it from the application
 * context, and later calls only replace its text and show it again, so rapid messages replace each
 * other instead of queuing.
 */
package com.sdk.jf.core.mvp.v.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 共用一个 Toast：连续提示时替换文字，不排队。
 */
public class ToastCommomUtil {

    private static ToastCommomUtil instance;
    private Toast toast;

    private ToastCommomUtil() {
    }

    public static synchronized ToastCommomUtil createToastConfig() {
        if (instance == null) {
            instance = new ToastCommomUtil();
        }
        return instance;
    }

    public void ToastShow(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
