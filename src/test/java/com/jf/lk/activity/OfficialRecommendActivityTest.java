package com.jf.lk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.jf.lk.R;
import com.jf.lk.MediaStand;
import com.jf.lk.StandIn;
import com.sdk.jf.core.modular.dialog.DialogShowMore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** J10: batch share — goods picked on the official recommendation page, posters shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfficialRecommendActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start(null);
        StandIn.login("tk-demo-1");
        StandIn.installed("com.tencent.mm");
        MediaStand.install();
    }

    /** The intent JumpActivityUtil.gotoOfficialRecommendActivity sends for the home tab "官方推荐". */
    static OfficialRecommendActivity open() throws Exception {
        Bundle b = new Bundle();
        b.putString("title", "官方推荐");
        return StandIn.launch(new Intent("com.action.lk.officialrecommendactivity").putExtras(b));
    }

    static RecyclerView list(OfficialRecommendActivity a) {
        PullToRefreshRecyclerView p = a.findViewById(R.id.pull_recyclerView_office);
        return p.getRefreshableView();
    }

    static View row(OfficialRecommendActivity a, int i, int id) {
        return list(a).findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    @Test
    public void picksTwoGoodsAndSharesTheirPostersToWechat() throws Exception {
        final OfficialRecommendActivity a = open();
        assertTrue(StandIn.until(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == 2, 10000));
        StandIn.until(() -> false, 300);

        // nothing picked yet
        a.findViewById(R.id.tv_office_share_poster).performClick();
        StandIn.until(() -> false, 200);
        assertEquals("请勾选要分享的商品", ShadowToast.getTextOfLatestToast());

        row(a, 0, R.id.tv_office_check).performClick();
        row(a, 1, R.id.tv_office_check).performClick();
        assertEquals("已选中（2）商品", ((TextView) a.findViewById(R.id.official_select_number)).getText().toString());
        StandIn.until(() -> false, 1100); // one tap a second (wall clock)

        a.findViewById(R.id.tv_office_share_poster).performClick();
        assertTrue(StandIn.until(() -> ShadowDialog.getLatestDialog() instanceof DialogShowMore && ShadowDialog.getLatestDialog().isShowing(), 20000));
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.dialog_show_more_weixin).performClick();
        final Intent[] sent = new Intent[1];
        assertTrue(StandIn.until(() -> (sent[0] = StandIn.nextStarted()) != null, 10000));
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent[0].getAction());
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        ArrayList<Uri> images = sent[0].getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, images.size());
        // the posters the app made, one per goods, handed over as files (the host's gallery copies them)
        for (String id : new String[]{"3", "4"}) {
            byte[] b = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "LK/" + id + ".jpg").toPath());
            Bitmap poster = BitmapFactory.decodeByteArray(b, 0, b.length);
            assertEquals(675, poster.getWidth());
        }
    }
}
