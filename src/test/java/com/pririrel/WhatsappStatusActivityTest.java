/*
 * Drives WhatsappStatusActivity end to end under Robolectric. Each test writes files into the
 * shared external storage and starts the activity. It then taps tabs, grid cells and slider
 * buttons, and checks the started intents, toasts, files on disk and the activity result. The grid
 * and the slider share ImagesFragment's static list, and a slider's delete reaches the grid only
 * through receiveResult.
 */
package com.pririrel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pririrel.saved.ImagesFragment;
import com.pririrel.saved.SavedFragment;
import com.pririrel.saved.VideosFragment;
import com.pririrel.viewer.ImageViewer;
import com.pririrel.viewer.VideoPlayer;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WhatsappStatusActivityTest {

    /**
     * Writes the file's own name as its content, so a copy can later be checked by reading it back
     * and comparing it with the name; parent folders are made first.
     */
    static File file(String dir, String name) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), dir + "/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes());
        }
        return f;
    }

    /**
     * Grids may fill after setup returns, so this runs the main looper for up to 5 s until the
     * view exists and shows exactly count cells, and fails the test otherwise.
     */
    static RecyclerView grid(Activity activity, int id, int count) throws InterruptedException {
        assertTrue(AppTestSupport.idleUntil(() -> activity.findViewById(id) != null
                && ((RecyclerView) activity.findViewById(id)).getChildCount() == count, 5000));
        return activity.findViewById(id);
    }

    @Test
    public void openingMakesTheFoldersAndTheTabsSwitch() throws Exception {
        WhatsappStatusActivity activity = Robolectric.buildActivity(WhatsappStatusActivity.class).setup().get();
        File root = Environment.getExternalStorageDirectory();
        // Opening the activity must create the three status folders and the StorySaver folder.
        for (String dir : new String[]{"WhatsApp/Media/.Statuses", "WhatsApp Business/Media/.Statuses", "GBWhatsApp/Media/.Statuses", "StorySaver"}) {
            assertTrue(dir, new File(root, dir).isDirectory());
        }
        int[] tabs = {R.id.f1_images, R.id.f1_video, R.id.f1_saved};
        int[] labels = {R.id.tv_image, R.id.tv_video, R.id.tv_saved};
        Class<?>[] fragments = {ImagesFragment.class, VideosFragment.class, SavedFragment.class};
        // Each step clicks tab t, then checks that only that tab has the blue background and a
        // white label while the other two show the primary colour. Step -1 checks the state right
        // after opening, with no click, and the final 0 goes back from the saved tab to images.
        for (int step : new int[]{-1, 1, 2, 0}) { // -1: as opened, on the images tab
            int t = Math.max(step, 0);
            if (step >= 0) activity.findViewById(tabs[t]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(fragments[t], activity.getSupportFragmentManager().findFragmentById(R.id.framelayoutwa).getClass());
            for (int i = 0; i < 3; i++) {
                Drawable bg = activity.findViewById(tabs[i]).getBackground();
                assertEquals(i == t, shadowOf(bg).getCreatedFromResId() == R.drawable.blue_background);
                assertEquals(ContextCompat.getColor(activity, i == t ? R.color.colorWhite : R.color.colorPrimary),
                        ((TextView) activity.findViewById(labels[i])).getCurrentTextColor());
            }
        }
    }

    @Test
    public void imagesTabOpensTheSliderWhoseActionsWork() throws Exception {
        File a = file("WhatsApp/Media/.Statuses", "a.jpg");
        File b = file("WhatsApp Business/Media/.Statuses", "b.png");
        File c = file("GBWhatsApp/Media/.Statuses", "c.jpeg");
        // The video sits beside the images and must not appear, so the image grid holds exactly
        // the three pictures.
        file("WhatsApp/Media/.Statuses", "v.mp4");
        WhatsappStatusActivity status = Robolectric.buildActivity(WhatsappStatusActivity.class).setup().get();
        RecyclerView images = grid(status, R.id.recyclerview_statuses, 3);
        // Folders are scanned in a fixed order with one image each, so cell 1 is b.png from the
        // second folder, and the slider must open at that position.
        images.getChildAt(1).performClick();
        Intent open = shadowOf(status).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSliderActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("position", -1));

        ActivityController<PhotoSliderActivity> sliderRun = Robolectric.buildActivity(PhotoSliderActivity.class, open).setup();
        PhotoSliderActivity slider = sliderRun.get();
        android.support.v4.view.ViewPager pager = slider.findViewById(R.id.gallaryviewPager);
        assertEquals(1, pager.getCurrentItem());
        slider.findViewById(R.id.save).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "StorySaver/b.png");
        // The copy holds the bytes file() wrote, its own name, which shows it came from b.png.
        assertEquals("b.png", new String(java.nio.file.Files.readAllBytes(saved.toPath())));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        java.lang.reflect.Field scanContext = GalleryHelper.class.getDeclaredField("context");
        scanContext.setAccessible(true); // the shadow scan ignores its context, so look at what it is given
        // The slider hands the helper its application context rather than itself.
        assertSame(slider.getApplicationContext(), scanContext.get(null));
        assertEquals("Image Saved to Gallery :)", ShadowToast.getTextOfLatestToast());

        slider.findViewById(R.id.wall).performClick();
        Intent chooser = shadowOf(slider).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // The set-as target is a FileProvider content URI for the shown file, with the space in
        // the folder name percent-encoded.
        assertEquals("content://com.video.maker.editor.status.photo.provider/external_files/WhatsApp%20Business/Media/.Statuses/b.png",
                setAs.getData().toString());

        // With activity checking on, starting an intent that resolves to nothing fails, so the
        // first share tap finds no handler and must show a toast. Once a resolver is registered
        // for a send to that package, the second tap starts the share with the same content URI as
        // its stream.
        shadowOf(slider.getApplication()).checkActivities(true);
        slider.findViewById(R.id.rep).performClick();
        assertEquals("WhatsApp Not Found on this Phone :(", ShadowToast.getTextOfLatestToast());
        Intent whatsapp = new Intent(Intent.ACTION_SEND).setPackage("com.whatsapp").setType("image/*");
        shadowOf(slider.getPackageManager()).addResolveInfoForIntent(whatsapp, new android.content.pm.ResolveInfo());
        slider.findViewById(R.id.rep).performClick();
        Intent share = shadowOf(slider).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(setAs.getData(), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // swiped on to the last page, save and delete act on that file; delete and answers its position
        pager.setCurrentItem(2, false); // no smooth scroll: nothing draws here
        shadowOf(android.os.Looper.getMainLooper()).idle();
        slider.findViewById(R.id.save).performClick();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "StorySaver/c.jpeg").exists());
        slider.findViewById(R.id.dlt).performClick();
        assertFalse(c.exists());
        assertTrue(a.exists() && b.exists());
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(slider.isFinishing());
        ShadowActivity result = shadowOf(slider);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The result carries the deleted page's index, 2, which ImagesFragment removes from its
        // list.
        assertEquals(2, result.getResultIntent().getIntExtra("pos", -1));
        // a slider left alive would lay out its pager over the shared list when a late image
        // load lands, even in a later test; on a device it is gone once it finishes
        sliderRun.pause().stop().destroy();
        // Delivering the result by hand runs the fragment's onActivityResult, which drops index 2
        // from the shared list, so the grid settles at two cells.
        shadowOf(status).receiveResult(open, result.getResultCode(), result.getResultIntent());
        grid(status, R.id.recyclerview_statuses, 2);
        assertEquals(2, ImagesFragment.imageList.size());

        // A second slider built from the same intent checks that the back button finishes it.
        sliderRun = Robolectric.buildActivity(PhotoSliderActivity.class, open).setup();
        sliderRun.get().findViewById(R.id.btnback).performClick();
        assertTrue(sliderRun.get().isFinishing());
        sliderRun.pause().stop().destroy();
    }

    @Test
    public void sliderSaveOfAStatusGoneMeanwhileDoesNotSaySaved() throws Exception {
        File a = file("WhatsApp/Media/.Statuses", "a.jpg");
        WhatsappStatusActivity status = Robolectric.buildActivity(WhatsappStatusActivity.class).setup().get();
        grid(status, R.id.recyclerview_statuses, 1).getChildAt(0).performClick();
        Intent open = shadowOf(status).getNextStartedActivityForResult().intent;
        ActivityController<PhotoSliderActivity> sliderRun = Robolectric.buildActivity(PhotoSliderActivity.class, open).setup();
        assertTrue(a.delete()); // the status expired while shown
        sliderRun.get().findViewById(R.id.save).performClick();
        // Null means no toast at all was shown in this test: saving a source that is gone stays
        // silent.
        assertNull(ShadowToast.getTextOfLatestToast());
        sliderRun.pause().stop().destroy();
    }

    @Test
    public void videosTabPlaysTheTappedVideo() throws Exception {
        File v = file("GBWhatsApp/Media/.Statuses", "v.mp4");
        // The picture in the same folder must stay out of the video grid, which therefore has one
        // cell.
        file("GBWhatsApp/Media/.Statuses", "a.jpg");
        WhatsappStatusActivity status = Robolectric.buildActivity(WhatsappStatusActivity.class).setup().get();
        status.findViewById(R.id.f1_video).performClick();
        grid(status, R.id.recyclerview_statuses, 1).getChildAt(0).performClick();
        Intent play = shadowOf(status).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(v.getPath(), play.getStringExtra("pos"));
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, play).setup().get();
        ShadowVideoView video = shadowOf((android.widget.VideoView) player.findViewById(R.id.videoview));
        assertEquals(v.getPath(), video.getVideoPath());
        // The player must put the tapped file's path on its VideoView and start it; START is the
        // shadow's record that start() was called.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void savedTabOpensByTypeRefreshesAndDeletesAll() throws Exception {
        file("StorySaver", "x.jpg");
        file("StorySaver", "y.mp4");
        WhatsappStatusActivity status = Robolectric.buildActivity(WhatsappStatusActivity.class).setup().get();
        status.findViewById(R.id.f1_saved).performClick();
        RecyclerView saved = grid(status, R.id.recyclerview_saved_image, 2);
        for (int i = 0; i < 2; i++) {
            saved.getChildAt(i).findViewById(R.id.iv_image).performClick();
            Intent open = shadowOf(status).getNextStartedActivity();
            // The test does not fix the order of the cells, so the expected viewer is chosen from
            // the path each intent carries; building it checks that the viewer opens with that
            // extra.
            Class<? extends Activity> viewer = open.getStringExtra("pos").endsWith("x.jpg") ? ImageViewer.class : VideoPlayer.class;
            assertEquals(viewer.getName(), open.getComponent().getClassName());
            Robolectric.buildActivity(viewer, open).setup();
        }

        // z.png is added after the grid was built, so only a refresh can show it.
        file("StorySaver", "z.png");
        SwipeRefreshLayout refresh = status.findViewById(R.id.ref);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true); // a pull is a touch drag with animations; run its listener
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        grid(status, R.id.recyclerview_saved_image, 3);
        assertEquals(3, saved.getAdapter().getItemCount());
        // The listener must also end the refreshing state once the list is reloaded.
        assertFalse(refresh.isRefreshing());

        status.findViewById(R.id.delete_all).performClick();
        // Delete all must empty both the folder on disk and the grid.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "StorySaver").list().length);
        grid(status, R.id.recyclerview_saved_image, 0);
    }
}
