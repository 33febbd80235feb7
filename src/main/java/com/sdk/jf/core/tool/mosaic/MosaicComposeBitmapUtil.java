/*
 * Builds a poster bitmap by layering a list of PosterQRBean items onto a white base. The public
 * entry points first scan the list for blank items to size that base, keeping the size in static
 * fields. They then pass it to bitmapMosaicTextAndImg, which walks the list in order and hands
 * each item to a helper chosen by its type tag. Each helper returns the new composite, which is
 * the input for the next item, and returns its input unchanged when its content is missing or
 * cannot be loaded. Because the poster size lives in static fields, every call shares it and the
 * sizing pass must run before any image item reads it.
 */
package com.sdk.jf.core.tool.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.Nullable;

import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.R;
import com.sdk.jf.core.bean.PosterQRBean;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.imageloader.BitmapUtil;
import com.sdk.jf.core.tool.sharedPrefernces.ImageSPUtil;
import com.sdk.jf.core.tool.system.DensityUtil;

import java.util.List;

public class MosaicComposeBitmapUtil {
    /**
     * Poster kinds passed as the type argument of the two public builders; they choose the default
     * base size when a blank item gives no positive size.
     */
    public final static int RQCODEO_POSTER_TYPE = 1;
    public final static int AUTHORIZ_BOOK_TYPE = 2;
    public final static int MINICODE_POSTER_TYPE = 3;

    /**
     * Item tags compared with PosterQRBean.getType(); tag 0 only sizes the base and is skipped
     * during layering, and any tag not listed here is ignored.
     */
    private final static int BLANKIMG_SYTLE_TAG = 0;
    private final static int IMG_STYLE_TAG = 1;
    private final static int TEXT_STYLE_TAG = 2;
    public final static int QRCODE_STYLE_TAG = 3;
    public final static int MINICODE_STYLE_TAG = 4;
    public final static int LOCALIMG_STYLE_TAG = 5;
    private final static int LOGO_STYLE_TAG = 6;
    public final static int GOODSNAME_STYLE_TAG = 7;
    public final static int PRICE_STYLE_TAG = 8;
    public final static int ENDPRICE_STYLE_TAG = 9;

    private final static int GRAPHBG_STYLE_TAG = 10;

    /**
     * Static, so it holds the size from the last blank item of any earlier call. It changes only
     * when a blank item is found, so the screen-based fallback base leaves the previous value in
     * place.
     */
    private static int mPosterWidth;
    private static int mPosterHeight;

    /**
     * Guards recycle calls so a bitmap that is null or already recycled is never recycled twice.
     */
    private static boolean isHasBitmap(Bitmap bitmap) {
        return null!=bitmap&&!bitmap.isRecycled();
    }

    private static Bitmap createBlankBitmap(int bgColor, int w, int h) {
        // Bitmap.createBitmap rejects a width or height of zero or less, so the size passed here
        // must be positive.
        Bitmap blankBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        blankBitmap.eraseColor(bgColor);
        return blankBitmap;
    }

    /**
     * Scales the whole source to exactly w by h, since the null source rectangle means the full
     * bitmap, with no aspect ratio kept. The source is recycled afterwards, so callers must not
     * use it again; settingQRCodeBitmap and settingLogoStyle rely on this to free the decoded
     * logo.
     */
    private static Bitmap makeImageBitmap(Bitmap bitmap, int w, int h) {
        Bitmap bitmapResult = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapResult);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, bitmapResult.getWidth(), bitmapResult.getHeight()), null);
        if (isHasBitmap(bitmap)) {
            bitmap.recycle();
        }
        return bitmapResult;
    }

    /**
     * Sizes the base from the last blank item in the list, layers every other item on it, and
     * returns the base alone if layering yields null.
     */
    public static Bitmap createMainBitmap(Context context, int type, List<PosterQRBean> listSourceResult) {
        Bitmap bitmap = null;
        for (PosterQRBean result : listSourceResult) {
            switch (result.getType()) {
                case BLANKIMG_SYTLE_TAG:
                    if (type == RQCODEO_POSTER_TYPE || type == MINICODE_POSTER_TYPE) {
                        // For example, a blank item with W 0 and H 1000 on a type 1 poster gives a
                        // 750 by 1000 base; a type 2 poster with both zero gives 750 by 600. With
                        // any other type, the stored size from an earlier call is reused.
                        mPosterWidth = result.getW() > 0 ? result.getW() : 750;
                        mPosterHeight = result.getH() > 0 ? result.getH() : 1334;
                    }else if (type == AUTHORIZ_BOOK_TYPE) {
                        mPosterWidth = result.getW() > 0 ? result.getW() : 750;
                        mPosterHeight = result.getH() > 0 ? result.getH() : 600;
                    }
                    bitmap = createBlankBitmap(context.getResources().getColor(R.color.my_white), mPosterWidth, mPosterHeight);
                    break;
            }
        }
        // No blank item in the list: the base is white, as wide as the screen and one third of its
        // height, and the stored poster size is not updated.
        if (null == bitmap) {
            bitmap = createBlankBitmap(context.getResources().getColor(R.color.my_white), DensityUtil.getScreenWidth(context), DensityUtil.getScreenHeight(context) / 3);
        }
        Bitmap bitmapMix = bitmapMosaicTextAndImg(context, bitmap, listSourceResult);
        if (null == bitmapMix) {
            return bitmap;
        }
        return bitmapMix;
    }

    /**
     * Runs the same steps as createMainBitmap, with the same defaults and fallbacks, for the share
     * poster.
     */
    public static Bitmap createSharePosterBitmap(Context context, int type, List<PosterQRBean> listSourceResult) {
        Bitmap bitmap = null;
        for (PosterQRBean result : listSourceResult) {
            switch (result.getType()) {
                case BLANKIMG_SYTLE_TAG:
                    if (type == RQCODEO_POSTER_TYPE || type == MINICODE_POSTER_TYPE) {
                        mPosterWidth = result.getW() > 0 ? result.getW() : 750;
                        mPosterHeight = result.getH() > 0 ? result.getH() : 1334;
                    }else if (type == AUTHORIZ_BOOK_TYPE) {
                        mPosterWidth = result.getW() > 0 ? result.getW() : 750;
                        mPosterHeight = result.getH() > 0 ? result.getH() : 600;
                    }
                    bitmap = createBlankBitmap(context.getResources().getColor(R.color.my_white), mPosterWidth, mPosterHeight);
                    break;
            }
        }
        if (null == bitmap) {
            bitmap = createBlankBitmap(context.getResources().getColor(R.color.my_white), DensityUtil.getScreenWidth(context), DensityUtil.getScreenHeight(context) / 3);
        }
        Bitmap bitmapMix = bitmapMosaicTextAndImg(context, bitmap, listSourceResult);
        if (null == bitmapMix) {
            return bitmap;
        }
        return bitmapMix;
    }

    /**
     * List order is drawing order, so later items paint over earlier ones. The loop index is
     * passed to settingImgBitmap because the item at one index is treated as a full-poster image.
     */
    private static Bitmap bitmapMosaicTextAndImg(Context context, Bitmap bitmapResult, List<PosterQRBean> listSourceResult) {
        boolean isFirst = true;
        for (int i = 0; i < listSourceResult.size(); i++) {
            PosterQRBean posterQRBean = listSourceResult.get(i);
            String strContent = posterQRBean.getContent();
            switch (posterQRBean.getType()) {
                case IMG_STYLE_TAG:
                    bitmapResult = settingImgBitmap(context, bitmapResult, i, posterQRBean);
                    break;
                case TEXT_STYLE_TAG:
                    strContent = posterQRBean.getContent();
                    // An X of -1 selects horizontal centering, and any nonzero weight selects bold
                    // text.
                    bitmapResult = settingTextBitmap(context, (posterQRBean.getX() == -1),posterQRBean.getWeigth()!=0, false, strContent, bitmapResult, posterQRBean.getWordSize(), posterQRBean.getColor(), posterQRBean.getX(), posterQRBean.getY());
                    break;
                case QRCODE_STYLE_TAG:
                    bitmapResult = settingQRCodeBitmap( context,  bitmapResult,  posterQRBean);
                    break;
                case MINICODE_STYLE_TAG:
                    bitmapResult = settingMiniCodeBitmap( context,  bitmapResult,  posterQRBean);
                    break;
                case LOCALIMG_STYLE_TAG:
                    bitmapResult = settingLocalBitmap( context,  bitmapResult,  posterQRBean);
                    break;
                case LOGO_STYLE_TAG:
                    bitmapResult = settingLogoStyle( context, bitmapResult,posterQRBean);
                    break;
                case GOODSNAME_STYLE_TAG:
                    strContent = posterQRBean.getContent();
                    // Only the first goods-name item gets the longer limit of about 25 characters;
                    // isFirst is cleared after it, so later names are cut to the shorter limits.
                    strContent = getOmitGoodsName(strContent, isFirst,posterQRBean.isSelectMore());
                    isFirst = false;
                    bitmapResult = settingTextBitmap(context, (posterQRBean.getX() == -1),posterQRBean.getWeigth()!=0, false, strContent, bitmapResult, posterQRBean.getWordSize(), posterQRBean.getColor(), posterQRBean.getX(), posterQRBean.getY());
                    break;
                case PRICE_STYLE_TAG:
                    // The yen sign is prepended for both price kinds, but only this one passes
                    // isPrice as true to the JointBitmapUtil text drawers.
                    strContent = "￥" + posterQRBean.getContent();
                    bitmapResult = settingTextBitmap(context, (posterQRBean.getX() == -1),posterQRBean.getWeigth()!=0, true, strContent, bitmapResult, posterQRBean.getWordSize(), posterQRBean.getColor(), posterQRBean.getX(), posterQRBean.getY());
                    break;
                case ENDPRICE_STYLE_TAG:
                    strContent = "￥" + posterQRBean.getContent();
                    bitmapResult = settingTextBitmap(context, (posterQRBean.getX() == -1),posterQRBean.getWeigth()!=0, false, strContent, bitmapResult, posterQRBean.getWordSize(), posterQRBean.getColor(), posterQRBean.getX(), posterQRBean.getY());
                    break;
                case GRAPHBG_STYLE_TAG:
                    // A background item with no color string draws nothing, because
                    // Color.parseColor would have no value to parse.
                    if (StringUtil.isEmpty(posterQRBean.getBg())) {
                        break;
                    }
                    bitmapResult =settingGraphBitmap(context, bitmapResult, posterQRBean);
                    break;
            }
        }

        return bitmapResult;
    }

    @Nullable
    private static Bitmap settingGraphBitmap(Context context, Bitmap bitmapResult, PosterQRBean posterQRBean) {
        // Fills a solid rectangle of the item's W by H in the parsed color. Color.parseColor
        // throws IllegalArgumentException for a string it cannot read, so getBg() must hold a
        // valid color.
        Bitmap imageBitmap = createBlankBitmap(Color.parseColor(posterQRBean.getBg()), posterQRBean.getW(), posterQRBean.getH());
        // getTm() is passed to BitmapUtil.getTransparentBitmap; a null result skips the shape and
        // keeps the composite.
        Bitmap transBitmap = BitmapUtil.getTransparentBitmap(imageBitmap, posterQRBean.getTm());
        if (null == transBitmap) {
            return bitmapResult;
        }
        return posterQRBean.getX() == -1 ? JointBitmapUtil.createWaterMaskCenterTop(bitmapResult, transBitmap, 0, posterQRBean.getY()) :
                JointBitmapUtil.createWaterMaskLeftTop(context, bitmapResult, transBitmap, posterQRBean.getX(), posterQRBean.getY());
    }


    @Nullable
    private static Bitmap settingImgBitmap(Context context, Bitmap bitmapResult, int i, PosterQRBean posterQRBean) {

        String imgUrl = posterQRBean.getContent();
        Bitmap originBitmap = null;
        if (!StringUtil.isEmpty(imgUrl)) {
            String url = "";
            ImageSPUtil imageSPUtil = ImageSPUtil.getIntance();
            // Content that is not an absolute http or https address is treated as a path and
            // prefixed with MyUrl.IMG_URL before ImageSPUtil fetches it.
            if (imgUrl.startsWith("http")) {
                url = imgUrl;
            } else {
                url = MyUrl.IMG_URL + imgUrl;
            }
            originBitmap = imageSPUtil.getNetBitmap(url);
        }
        if (null == originBitmap) {
            return bitmapResult;
        }
        int w = 0;
        int h = 0;
        // the item at list index 2 is stretched over the whole poster
        if (i == AUTHORIZ_BOOK_TYPE) {
            // Uses the size stored by the last blank item, so this image fills the base exactly,
            // whatever W and H the item carries.
            w = mPosterWidth;
            h = mPosterHeight;
        } else {
            w = posterQRBean.getW();
            h = posterQRBean.getH();
        }
        Bitmap imageBitmap = makeImageBitmap(originBitmap, w, h);
        if (null == imageBitmap) {
            return bitmapResult;
        }
        // Centering is never applied to the full-poster image; it is placed with its own X and Y
        // at the left-top corner.
        return posterQRBean.getX() == -1 && i != AUTHORIZ_BOOK_TYPE ? JointBitmapUtil.createWaterMaskCenterTop(bitmapResult, imageBitmap, 0, posterQRBean.getY()) :
                JointBitmapUtil.createWaterMaskLeftTop(context, bitmapResult, imageBitmap, posterQRBean.getX(), posterQRBean.getY());
    }

    @Nullable
    private static Bitmap settingQRCodeBitmap(Context context, Bitmap bitmapResult, PosterQRBean posterQRBean) {
        String qrCode = posterQRBean.getContent();
        if (null == qrCode) {
            return bitmapResult;
        }
        // The bundled logo is scaled to a fixed 180 by 180 and recycled by makeImageBitmap before
        // being passed to the QR builder.
        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon);
        int w = 180;
        int h = 180;
        Bitmap canvasLogoBitmap = makeImageBitmap(logoBitmap, w, h);
        if (null == canvasLogoBitmap) {
            return bitmapResult;
        }
        Bitmap QRCodeBitmap = null;
        // Only content starting with "http" produces a QR code; other text leaves the composite
        // unchanged.
        if (qrCode.startsWith("http")) {
            // The item's W is passed as the QR code size, and the false flag is forwarded to
            // BitmapUtil.createQRBitmap unchanged.
            QRCodeBitmap = BitmapUtil.createQRBitmap(canvasLogoBitmap, qrCode, posterQRBean.getW(), false);
        }
        if (null == QRCodeBitmap) {
            return bitmapResult;
        }
        // Tries to round the corners with the value 12; if that returns null, the square QR code
        // is placed instead. Both cases use left-top placement, so an X of -1 does not center a QR
        // code.
        Bitmap RoundCodeBitmap = BitmapUtil.makeRoundBitmap(QRCodeBitmap, 12);
        return null != RoundCodeBitmap ? JointBitmapUtil.createWaterMaskLeftTop(context, bitmapResult, RoundCodeBitmap, posterQRBean.getX(), posterQRBean.getY()) :
                JointBitmapUtil.createWaterMaskLeftTop(context, bitmapResult, QRCodeBitmap, posterQRBean.getX(), posterQRBean.getY());
    }


    @Nullable
    private static Bitmap settingMiniCodeBitmap(Context context, Bitmap bitmapResult, PosterQRBean posterQRBean) {
        String miniCodeUrl = posterQRBean.getContent();
        if (null == miniCodeUrl) {
            return bitmapResult;
        }
        // The content is used as the full address with no IMG_URL prefix, unlike image and
        // local-image items.
        Bitmap miniCodeBitmap = ImageSPUtil.getIntance().getNetBitmap(miniCodeUrl);
        if (null == miniCodeBitmap) {
            return bitmapResult;
        }
        // The downloaded code is scaled to the item's W by H and always placed at left-top
        // coordinates.
        return JointBitmapUtil.createWaterMaskLeftTop(context, bitmapResult, makeImageBitmap(miniCodeBitmap, posterQRBean.getW(), posterQRBean.getH()), posterQRBean.getX(), posterQRBean.getY());
    }

    @Nullable
    private static Bitmap settingLocalBitmap(Context context, Bitmap bitmapTemp, PosterQRBean posterQRBean) {
        String imgUrl = posterQRBean.getContent();
        Bitmap originBitmap = null;
        if (!StringUtil.isEmpty(imgUrl)) {
            String url = "";
            ImageSPUtil imageSPUtil = ImageSPUtil.getIntance();
            if (imgUrl.startsWith("http")) {
                url = imgUrl;
            } else {
                url = MyUrl.IMG_URL + imgUrl;
            }
            originBitmap = imageSPUtil.getNetBitmap(url);
        }
        if (null == originBitmap) {
            return bitmapTemp;
        }
        // Resolves the address the same way as settingImgBitmap, then scales it to the item's W by
        // H before BitmapUtil.makeImageBorderBitmap adds a border with the value 2.
        originBitmap = makeImageBitmap(originBitmap, posterQRBean.getW(), posterQRBean.getH());
        Bitmap tempBitmap = BitmapUtil.makeImageBorderBitmap(context, originBitmap, 2);
        if (null == tempBitmap) {
            return bitmapTemp;
        }
        return posterQRBean.getX() == -1 ? JointBitmapUtil.createWaterMaskCenterTop(bitmapTemp, tempBitmap, 0, posterQRBean.getY()) : JointBitmapUtil.createWaterMaskLeftTop(context, bitmapTemp, tempBitmap, posterQRBean.getX(), posterQRBean.getY());
    }

    @Nullable
    private static Bitmap settingLogoStyle( Context context,Bitmap bitmapResult, PosterQRBean posterQRBean) {
        int w = posterQRBean.getW();
        int h = posterQRBean.getH();
        // Decodes the bundled logo on every call and scales it to the item's size, so W and H must
        // be positive.
        Bitmap logoBitmap = makeImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon), w, h);
        if (null == logoBitmap) {
            return bitmapResult;
        }
        return posterQRBean.getX() == -1 ? JointBitmapUtil.createWaterMaskCenterTop(bitmapResult, logoBitmap, 0, posterQRBean.getY()) : JointBitmapUtil.createWaterMaskLeftTop(context, bitmapResult, logoBitmap, posterQRBean.getX(), posterQRBean.getY());

    }

    // Shortens the goods name with "...", allowing a slightly longer cut when many digits are present
    private static String getOmitGoodsName(String strContent, boolean isFirst, boolean isSelectMore) {
        // Null or empty input returns "". For a first name of 30 characters whose first 24 yield
        // at most 3 matched characters, the result is 23 characters plus "...". With more matches
        // it keeps 26 characters plus "..."; a 25 to 27 character name keeps 25.
        String strResult=strContent;
        if (!StringUtil.isEmpty(strResult)) {
            if (isFirst) {
                if (strResult.length() >= 25) {
                    String mStrNumber = StringUtil.matchingNumber(strResult.substring(0, 24));
                    if (mStrNumber.length()<=3){
                        strResult = strResult.substring(0, 23) + "...";
                    }else if (strResult.length()>27){
                        strResult = strResult.substring(0, 26) + "...";
                    }else {
                        strResult = strResult.substring(0, 25) + "...";
                    }
                }
            } else {
                if (isSelectMore) {
                    // Later names in a multi-select list are cut once longer than 11. With at most
                    // 2 matched characters in the first 10, 10 are kept; otherwise 13 are kept
                    // above 14 characters and 11 at 12 to 14. For example, a 13-character name
                    // with many matches keeps 11 characters plus "...".
                    if (strResult.length() > 11) {
                        String mStrNumber = StringUtil.matchingNumber(strResult.substring(0, 10));
                        if (mStrNumber.length()<=2){
                            strResult = strResult.substring(0, 10) + "...";
                        }else if (strResult.length()>14){
                            strResult = strResult.substring(0, 13) + "...";
                        }else {
                            strResult = strResult.substring(0, 11) + "...";
                        }
                    }
                } else {
                    // Single-select later names are cut once longer than 17. With at most 2
                    // matched characters in the first 16, 16 are kept; otherwise 18 are kept above
                    // 19 characters, and 17 at 18 or 19.
                    if (strResult.length()>17){
                        String mStrNumber = StringUtil.matchingNumber(strResult.substring(0, 16));
                        if (mStrNumber.length()<=2){
                            strResult = strResult.substring(0, 16) + "...";
                        }else if (strResult.length()>19){
                            strResult = strResult.substring(0, 18) + "...";
                        }else {
                            strResult = strResult.substring(0, 17) + "...";
                        }
                    }
                }
            }
        } else {
            strResult = "";
        }
        return strResult;
    }

    /**
     * Returns null only when the incoming composite is null, and the input unchanged when the text
     * is empty. Otherwise it returns the JointBitmapUtil result, drawn centered or at left-top and
     * bold or plain. A color string that is empty falls back to the white resource; one that
     * cannot be parsed throws.
     */
    private static Bitmap settingTextBitmap(Context context, boolean col, boolean isWeigth, boolean isPrice, String strContent, Bitmap bitmapResult, int wordSize, String resource, int x, int y) {
        if (bitmapResult == null) {
            return null;
        }
        Bitmap textBitmap = null;
        Bitmap resultBitmap = bitmapResult;
        if (!StringUtil.isEmpty(strContent)) {
            if (col) {
                if (isWeigth) {
                    textBitmap = JointBitmapUtil.drawTextToTopCenterBold(context,isPrice, bitmapResult, strContent, wordSize, StringUtil.isEmpty(resource) ? context.getResources().getColor(R.color.my_white) : Color.parseColor(resource), x, y);
                } else {
                    textBitmap = JointBitmapUtil.drawTextToTopCenter(context,isPrice, bitmapResult, strContent, wordSize, StringUtil.isEmpty(resource) ? context.getResources().getColor(R.color.my_white) : Color.parseColor(resource), x, y);
                }
            } else {
                if (isWeigth) {
                    textBitmap = JointBitmapUtil.drawTextToLeftTopBold(context,isPrice, bitmapResult, strContent, wordSize, StringUtil.isEmpty(resource) ? context.getResources().getColor(R.color.my_white) : Color.parseColor(resource), x, y);
                } else {
                    textBitmap = JointBitmapUtil.drawTextToLeftTop(context,isPrice, bitmapResult, strContent, wordSize, StringUtil.isEmpty(resource) ? context.getResources().getColor(R.color.my_white) : Color.parseColor(resource), x, y);
                }
            }
            resultBitmap = textBitmap;
        }
        if (isHasBitmap(bitmapResult)){bitmapResult.isRecycled();}
        if (isHasBitmap(textBitmap)) {textBitmap.isRecycled();}
        return resultBitmap;
    }


}
