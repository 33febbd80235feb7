/*
 * Tests for the image screens under Robolectric: paging and saving in ImageBrowseActivity,
 * deleting picks in ImageReadeActivity, the single-image ImageShowActivity, and
 * MultiImageSelectorActivity as LK_Utils.openPhoto starts it. The selector tests register the
 * nested Gallery provider under the "media" authority, the one MediaStore uses. The selector
 * therefore lists whatever paths the test put in Gallery.paths. Those tests take the intent
 * openPhoto started from a bare caller activity and build the selector from it directly. Results
 * are read back from the selector's shadow.
 */
package com.sdk.jf.core.modular.activity.imagereade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.jf.lk.R;
import com.jf.lk.StandIn;
import com.sdk.jf.core.modular.view.photo.MultiImageSelectorActivity;
import com.sdk.jf.core.tool.LK_Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Images: browse and save, preview and delete picked images, pick from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts the app environment first and then calls StandIn.freshFileProvider, in
        // that order.
        StandIn.start(null);
        StandIn.freshFileProvider();
    }

    private static ImageBrowseItemBeen item(String url) {
        // Only type "0" items are built; the url may be absolute, relative to the server, or
        // empty.
        ImageBrowseItemBeen i = new ImageBrowseItemBeen();
        i.type = "0";
        i.url = url;
        return i;
    }

    /** As the goods detail sends it: the banner's images, the tapped position, the goods id for file names. */
    @Test
    public void browseShowsPagesAndSavesTheCurrentOne() throws Exception {
        // The three items cover an absolute server address, a relative path and an empty address;
        // the empty one is used later to reach the "no link" toast.
        String base = System.getProperty("lk.server");
        ImageBrowseBeen been = new ImageBrowseBeen();
        been.imgs = new ArrayList<>(Arrays.asList(item(base + "img/goods/1.png"), item("img/goods/1-2.png"), item("")));
        // Position 1 opens the pager on its second page. With fileNme "g1", saving that page is
        // expected to write LK_Posters/g11.jpg.
        been.position = 1;
        been.fileNme = "g1";
        Bundle bundle = new Bundle();
        bundle.putSerializable(ImageBrowseActivity.IMAGE_BROWSEDATA, been);
        Intent intent = new Intent(StandIn.app(), ImageBrowseActivity.class).putExtras(bundle);
        ImageBrowseActivity a = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.imgs_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        File saved = new File(Environment.getExternalStorageDirectory(), "LK_Posters/g11.jpg");
        // Deleting first means the length check below can only pass if this run wrote the file.
        saved.delete();
        a.findViewById(R.id.tv_save_imagebrowse).performClick();
        assertTrue(StandIn.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(saved.length() > 0);

        // Page index 2 is the item with an empty url, so saving it must show the missing-link
        // toast instead of writing a file.
        pager.setCurrentItem(2); // a page with no address
        StandIn.until(() -> false, 1100);
        a.findViewById(R.id.tv_save_imagebrowse).performClick();
        assertTrue(StandIn.until(() -> "获取不到图片链接".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void previewDeletesPickedImagesAndClosesWhenTheLastGoes() {
        // Three paths opened at position 1 give the title "2/3", that is position + 1 over count.
        Intent intent = new Intent(StandIn.app(), ImageReadeActivity.class)
                .putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList("/sd/a.jpg", "/sd/b.jpg", "/sd/c.jpg")))
                .putExtra("position", 1);
        ImageReadeActivity a = Robolectric.buildActivity(ImageReadeActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.lk_actionbar_title);
        assertEquals("2/3", title.getText().toString());
        // Deleting at index 1 removes b.jpg from the static dataList, leaving index 1 on c.jpg,
        // shown as "2/2". The next delete leaves a.jpg as "1/1", and deleting the last image
        // finishes the screen.
        a.findViewById(R.id.id_delete).performClick();
        assertEquals(Arrays.asList("/sd/a.jpg", "/sd/c.jpg"), ImageReadeActivity.dataList);
        assertEquals("2/2", title.getText().toString());
        a.findViewById(R.id.id_delete).performClick();
        assertEquals(Arrays.asList("/sd/a.jpg"), ImageReadeActivity.dataList);
        assertEquals("1/1", title.getText().toString());
        a.findViewById(R.id.id_delete).performClick();
        assertTrue(a.isFinishing());
        assertTrue(ImageReadeActivity.dataList.isEmpty());
    }

    @Test
    public void showScreenShowsOneImageAndClosesOnATap() throws Exception {
        String url = System.getProperty("lk.server") + "img/goods/2.png";
        // The image address is on the lk.server host, so the load needs that server reachable.
        ImageShowActivity a = Robolectric.buildActivity(ImageShowActivity.class,
                new Intent(StandIn.app(), ImageShowActivity.class).putExtra("url", url)).setup().get();
        android.widget.ImageView image = a.findViewById(R.id.lk_posters_imageview);
        // The drawable is set asynchronously after the fetch, so this polls for up to 8 seconds.
        assertTrue(StandIn.until(() -> image.getDrawable() != null, 8000)); // fetched from the stand-in
        a.findViewById(R.id.lk_posters_imageview).performClick();
        assertTrue(a.isFinishing());
    }

    /** As the feedback page opens it (LK_Utils.openPhoto, at most 2, no crop); the third pick is refused. */
    @Test
    public void selectorPicksFromTheGalleryUpToItsLimit() throws Exception {
        // Gallery.query reads this static array at query time, so it must be set before the
        // selector is set up.
        Gallery.paths = new String[]{"/sd/DCIM/1.jpg", "/sd/DCIM/2.jpg", "/sd/DCIM/3.jpg"};
        Robolectric.buildContentProvider(Gallery.class).create("media");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LK_Utils.openPhoto(caller, 10002, 2, true);
        // openPhoto only starts an intent; the selector is then built from that intent so the test
        // controls its lifecycle.
        Intent sent = shadowOf(caller).getNextStartedActivity();
        MultiImageSelectorActivity a = Robolectric.buildActivity(MultiImageSelectorActivity.class, sent).setup().get();
        // The GridView is the first child of the image_grid container.
        GridView grid = (GridView) ((android.view.ViewGroup) a.findViewById(R.id.image_grid)).getChildAt(0);
        // Position 0 is the camera cell, and positions 1 to 3 are the three paths in query order.
        assertEquals(4, grid.getAdapter().getCount()); // camera + 3
        // Positions 1 and 3 pick 1.jpg and 3.jpg; the pick at 2 would be a third and is refused
        // with the limit toast, so 2.jpg is absent from the result.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 3, 3);
        grid.performItemClick(null, 2, 2);
        assertTrue(StandIn.until(() -> "最多只能选择2张图片".equals(ShadowToast.getTextOfLatestToast()), 2000));
        a.findViewById(R.id.commit).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(Arrays.asList("/sd/DCIM/1.jpg", "/sd/DCIM/3.jpg"),
                shadowOf(a).getResultIntent().getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
    }

    /** As the avatar picker opens it (one image, cropped); and a photo taken from the camera cell. */
    @Test
    public void selectorCropsThePickAndTakesPhotos() throws Exception {
        File pic = new File(Environment.getExternalStorageDirectory(), "DCIM/9.jpg");
        pic.getParentFile().mkdirs();
        // A real 40 by 30 JPEG is written so the picked path exists on disk for the crop step.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(pic)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.paths = new String[]{pic.getPath()};
        Robolectric.buildContentProvider(Gallery.class).create("media");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LK_Utils.openPhoto(caller, 10001);
        Intent sent = shadowOf(caller).getNextStartedActivity();
        MultiImageSelectorActivity a = Robolectric.buildActivity(MultiImageSelectorActivity.class, sent).setup().get();
        ((GridView) ((android.view.ViewGroup) a.findViewById(R.id.image_grid)).getChildAt(0)).performItemClick(null, 1, 1);
        a.findViewById(R.id.commit).performClick();
        // With cropping on, commit starts the crop action for result instead of finishing, passing
        // the picked file's Uri as "output".
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(pic), crop.getParcelableExtra("output"));
        android.graphics.Bitmap cropped = android.graphics.Bitmap.createBitmap(19, 20, android.graphics.Bitmap.Config.ARGB_8888);
        // Answers the crop with a 19 by 20 bitmap under "data". The selector writes it to a file
        // and returns that file's path as its single result.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        ArrayList<String> result = shadowOf(a).getResultIntent().getStringArrayListExtra("select_result");
        assertEquals(1, result.size());
        assertTrue(new File(result.get(0)).length() > 0); // the cropped picture, written out

        // A second selector from the same intent; position 0 is the camera cell, which starts the
        // capture action.
        MultiImageSelectorActivity b = Robolectric.buildActivity(MultiImageSelectorActivity.class, sent).setup().get();
        ((GridView) ((android.view.ViewGroup) b.findViewById(R.id.image_grid)).getChildAt(0)).performItemClick(null, 0, 0);
        Intent camera = shadowOf(b).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data, so the returned .jpg path can only come from the
        // selector itself.
        shadowOf(b).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(b.isFinishing());
        ArrayList<String> shot = shadowOf(b).getResultIntent().getStringArrayListExtra("select_result");
        assertEquals(1, shot.size());
        assertTrue(shot.get(0).endsWith(".jpg"));
    }

    /** The phone's gallery, newest first. */
    public static class Gallery extends ContentProvider {
        static String[] paths;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
