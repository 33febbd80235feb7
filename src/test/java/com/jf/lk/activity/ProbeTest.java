package com.jf.lk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jf.lk.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(ind + v.getClass().getSimpleName() + " " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
    void probe(Class<?> c, Bundle b) throws Exception {
        System.out.println("=== " + c.getSimpleName());
        try {
            Intent i = new Intent(StandIn.app(), c);
            if (b != null) i.putExtras(b);
            Activity a = StandIn.launch(i);
            StandIn.until(() -> false, 3000);
            dump(a.getWindow().getDecorView(), "");
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            Intent n; while ((n = StandIn.nextStarted()) != null) System.out.println("started: " + n);
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
    @Test
    public void probe() throws Exception {
        StandIn.start(null);
        StandIn.login(System.getProperty("lk.token", "tk-demo-1"));
        Bundle t = new Bundle(); t.putString("title", "我的团队");
        for (String n : System.getProperty("probe").split(",")) probe(Class.forName(n.contains(".") ? n : "com.jf.lk.activity." + n), t);
    }
}
