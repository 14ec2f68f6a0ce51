/*
 * Exercises SaveVideoActivity under Robolectric. Each test copies a sample clip to render.mp4 in
 * external storage as the working file, opens the screen with that path and an effect, and drives
 * its download, share, home and back buttons. Saving moves the working file into the
 * VideoMakerSaved folder under a timestamped name. Sharing saves first, then offers the saved copy
 * through a content URI. Leaving an unsaved video asks before deleting it. A private catalogue
 * server, reached through the http.proxyPort property, receives the render report sent when the
 * screen opens online, and the counts it stores are read back from disk.
 */
package com.video.video_creator.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.AppTestSupport;
import com.video.video_creator.api.RetrofitClient;
import com.video.video_creator.modalclass.EffectClass;
import com.video.video_creator.util.Constants;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import okhttp3.OkHttpClient;
import server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveVideoActivityTest {
    /** A server of our own, so the renders this screen reports leave the shared catalogue's counts alone. */
    private static File catalog;
    /**
     * Port the private server listens on; set once together with catalog and written into
     * http.proxyPort before every test.
     */
    private static int port;
    /**
     * Working render of the current test, rewritten by render() and expected to be gone once the
     * screen has saved or discarded it.
     */
    private File work;

    @Before
    public void setUp() throws Exception {
        // Server and data folder sit in static fields, so only the first setUp copies the
        // catalogue's effects.json into a temporary folder and starts the server; port 0 lets the
        // system pick a free port.
        if (catalog == null) {
            catalog = Files.createTempDirectory("catalog").toFile();
            Files.copy(Paths.get("stubs/server/data/effects.json"), catalog.toPath().resolve("effects.json"));
            port = CatalogServer.start(catalog, 0).getPort();
        }
        AppTestSupport.startServer(); // the start's settings, the creation report's base among them
        // Set after startServer, so any proxy port that call configures is replaced by the private
        // server's before the screen sends its report.
        System.setProperty("http.proxyPort", String.valueOf(port)); // the proxy takes the report to our server
        // Every test starts with a fresh working file in place.
        render();
    }

    /** The working file the creating screen leaves for this one. */
    private void render() throws IOException {
        work = new File(Environment.getExternalStorageDirectory(), "render.mp4");
        // mkdirs makes sure the storage root exists before the copy is written into it.
        work.getParentFile().mkdirs();
        // REPLACE_EXISTING lets a test call render() again mid-test to lay down a new working
        // file.
        Files.copy(Paths.get("stubs/server/data/files/blue_fade.mp4"), work.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Builds the screen the way the creating screen hands over: the working file's path plus a
     * parcelled effect carrying only an id and a width; setup() takes it through create, start and
     * resume.
     */
    private SaveVideoActivity open(String id, int width) {
        EffectClass effect = new EffectClass();
        effect.id = id;
        effect.width = width;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveVideoActivity.class)
                .putExtra(Constants.EXTRA_SAVED_FILE_PATH, work.getPath())
                .putExtra(Constants.EXTRA_EFFECT, Parcels.wrap(effect));
        return Robolectric.buildActivity(SaveVideoActivity.class, intent).setup().get();
    }

    private static void tap(android.app.Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced buttons take a tap again
        activity.findViewById(id).performClick();
    }

    @Test
    public void downloadSavesATimestampedCopyOnce() {
        SaveVideoActivity activity = open("1", 540);
        // Size is read before the tap, because the working file is moved and no longer exists
        // afterwards.
        long size = work.length();
        tap(activity, R.id.iv_download);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "VideoMakerSaved").listFiles();
        assertEquals(1, saved.length);
        // The saved name must be 14 digits, then at least one non-digit, then .mp4.
        assertTrue(saved[0].getName().matches("\\d{14}\\D+\\.mp4"));
        assertEquals(size, saved[0].length());
        assertFalse(work.exists());
        assertEquals("Video Saved to " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
        // The first broadcast sent must be the media scan, pointing at the saved path.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved[0].getPath(), scan.getData().getPath());
        assertEquals(saved[0].getPath(), activity.videoPath); // the copy is what plays now
        assertTrue(activity.player != null);

        // A second download tap finds the copy already saved: it only toasts, and the folder still
        // holds a single file.
        tap(activity, R.id.iv_download);
        assertEquals("Video is already saved at " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved[0].getParentFile().listFiles().length);
    }

    @Test
    public void shareSavesFirstAndOffersTheSavedFile() {
        SaveVideoActivity activity = open("1", 540);
        tap(activity, R.id.iv_whatsapp);
        assertFalse(work.exists());
        // Expected share URI: the provider's external_files path to the saved copy, built from
        // savedPath.
        String uri = "content://com.video.maker.editor.status.photo.provider/external_files/VideoMakerSaved/"
                + new File(activity.savedPath).getName();
        String credit = Constants.SHARE_CREDIT_TEXT + " " + Constants.PLAY_STORE_URL;
        // Sharing goes through a chooser that wraps the send intent; this first button pins the
        // send intent to one fixed package.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals(credit, send.getStringExtra(Intent.EXTRA_TEXT));

        tap(activity, R.id.iv_more); // any app: the same saved copy, no second save
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(null, send.getPackage());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals(credit, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, new File(activity.savedPath).getParentFile().listFiles().length);
    }

    @Test
    public void aSaveThatFailsIsNeitherReportedNorShared() throws IOException {
        SaveVideoActivity activity = open("1", 540);
        // the storage takes no saved folder, so the copy cannot be made
        Files.write(new File(Environment.getExternalStorageDirectory(), "VideoMakerSaved").toPath(), new byte[0]);
        tap(activity, R.id.iv_download);
        // A failed save shows no toast at all, and the later share taps start nothing because
        // there is no saved copy to offer; the working file stays.
        assertNull(ShadowToast.getLatestToast());
        tap(activity, R.id.iv_whatsapp);
        tap(activity, R.id.iv_more);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(work.exists());
    }

    @Test
    public void leavingAnUnsavedVideoAsksFirst() throws IOException {
        SaveVideoActivity activity = open("1", 540);
        // Home on an unsaved video shows the save dialog. Its cancel button discards: the working
        // file is deleted and the screen finishes into MainActivity.
        tap(activity, R.id.cv_next);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.bt_cancel).performClick(); // discard
        assertFalse(work.exists());
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The previous screen deleted the working file, so a new one is laid down before each
        // reopening.
        render();
        activity = open("1", 540);
        // Back shows the exit dialog. Here cancel keeps the screen, and yes deletes the working
        // file and finishes it.
        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_cancel).performClick(); // stay
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        dialog.findViewById(R.id.bt_yes).performClick();
        assertFalse(work.exists());
        assertTrue(activity.isFinishing());

        render();
        activity = open("1", 540);
        // Once saved, home skips the dialog, and confirming back afterwards still leaves the saved
        // copy on disk.
        tap(activity, R.id.iv_download);
        tap(activity, R.id.cv_next); // saved: home at once
        assertFalse(activity.saveDialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        assertTrue(new File(activity.savedPath).exists());
    }

    @Test
    public void openingReportsTheRenderWhenOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Clearing the active network info is how the test goes offline; the original info is put
        // back before the second open.
        shadowOf(cm).setActiveNetworkInfo(null);
        open("3", 540); // offline: nothing is sent
        shadowOf(cm).setActiveNetworkInfo(network);
        open("4", 960);
        File created = new File(catalog, "store/created.json");
        // The app's OkHttp client is taken from the Retrofit instance so that its dispatcher can
        // be watched.
        OkHttpClient client = (OkHttpClient) RetrofitClient.getRetrofit().callFactory();
        // the call is queued by now; once it is answered the server has stored its count
        assertTrue(AppTestSupport.idleUntil(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0, 10000));
        // created.json maps effect ids to counts: one report for id 4, and no entry at all for id
        // 3.
        JsonObject counts = new JsonParser().parse(new String(Files.readAllBytes(created.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(1, counts.get("4").getAsInt());
        assertFalse(counts.has("3"));
    }

    @Test
    public void playerCardTakesTheEffectsShape() {
        // default screen 320 x 470 px: portrait is the height less 254 dp at 9:16, landscape the width less 32 dp at 16:9
        ViewGroup.LayoutParams card = open("1", 540).findViewById(R.id.cv_player_parent).getLayoutParams();
        // Worked at a density of 1, which the px and dp figures above need. Width 540 takes the
        // portrait case: height 470 − 254 = 216, width 216 × 9 / 16 = 121.5, stored as 121. Width
        // 960 takes the landscape case: width 320 − 32 = 288, height 288 × 9 / 16 = 162.
        assertEquals(121, card.width);
        assertEquals(216, card.height);
        card = open("2", 960).findViewById(R.id.cv_player_parent).getLayoutParams();
        assertEquals(288, card.width);
        assertEquals(162, card.height);
    }
}
