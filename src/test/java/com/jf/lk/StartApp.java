package com.jf.lk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): runs the app in its host, Robolectric, from the manifest's launcher intent
 * against the stand-in server; prints each screen that comes up and saves a PNG of it under
 * target/screens. -Dlk.token=… starts with that stand-in user stored as logged in, -Dlk.seed=… hands
 * the stand-in another seed, -Dlk.guide=true starts as a first run (guide pages), -Dlk.seconds=… how
 * long to follow the app (default 30).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int shown;

    @Test
    public void start() throws Exception {
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        StandIn.start(System.getProperty("lk.seed"));
        if (System.getProperty("lk.token") != null) {
            StandIn.login(System.getProperty("lk.token"));
        }
        if (!Boolean.getBoolean("lk.guide")) {
            new SharedPreferencesUtil(StandIn.app(), "guide_activity").setBoolean("isFirstIn", false);
        }
        Intent launcher = StandIn.app().getPackageManager().getLaunchIntentForPackage(StandIn.app().getPackageName());
        show(StandIn.launch(launcher));
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("lk.seconds", 30);
        Activity next;
        while (System.currentTimeMillis() < end && (next = StandIn.follow(end - System.currentTimeMillis())) != null) {
            show(next);
        }
        StandIn.until(() -> false, 2000);
        System.out.println("start: done, " + shown + " screen(s)");
    }

    private void show(Activity activity) throws Exception {
        StandIn.until(() -> false, 1500);
        View root = activity.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shown, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getName() + " -> " + png);
    }
}
