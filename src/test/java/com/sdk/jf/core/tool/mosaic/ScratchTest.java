package com.sdk.jf.core.tool.mosaic;

import android.graphics.Bitmap;
import com.jf.lk.StandIn;
import com.sdk.jf.core.bean.MosaicSharePosterBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest {
    @Test
    public void t() throws Exception {
        StandIn.start(null);
        MosaicSharePosterBean bean = new MosaicSharePosterBean();
        bean.setQrUrl(System.getProperty("lk.server") + "api/item.html?id=1");
        bean.setGoodsPic(System.getProperty("lk.server") + "img/goods/1.png");
        bean.setGoodsTitle("纯棉短袖T恤男夏季"); bean.setPlatForm("天猫"); bean.setGoodsCoupon("20");
        bean.setEndPrice("39.00"); bean.setOriginalPrice("59.00"); bean.setMiniCode(false);
        Bitmap b = new MosaicGoodsPosterOneBitmap().createMainBitmap(StandIn.app(), bean);
        System.out.println("POSTER " + b.getWidth() + "x" + b.getHeight());
    }
}
