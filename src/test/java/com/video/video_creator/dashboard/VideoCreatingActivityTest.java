/*
 * Tests VideoCreatingActivity, which fills an effect template with photos and music, renders it
 * with ffmpeg and hands the result to SaveVideoActivity. open() unpacks a sample template zip into
 * the app's root folder and waits until the screen shows its next button. The tests then replace
 * photos through the chooser, crop and edit screens, and choose and trim a track in
 * AudioListActivity. They also render for real, checking both the ffmpeg argument list read from a
 * private field and the MP4 that comes out. Other tests feed progress lines to the screen's
 * handler, check the back dialog and the release of the preview player, and call the private token
 * expander by reflection.
 */
package com.video.video_creator.dashboard;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import com.github.hiteshsondhi88.libffmpeg.c_2;
import com.github.hiteshsondhi88.libffmpeg.e_2;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.AppTestSupport;
import com.video.video_creator.modalclass.AudioClass;
import com.video.video_creator.modalclass.EffectClass;
import com.video.video_creator.util.Constants;
import com.video.video_creator.util.ZipUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static com.video.video_creator.dashboard.VideoPlayActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoCreatingActivityTest {

    /** The intent the catalogue's effect of this name opens a screen with. */
    static Intent effectIntent(Class<?> screen, String name, int width) {
        // Only the name, the asset and video locations, a 2-second duration and the width are
        // filled in; the asset name and both URLs derive from the name, so blue_fade points at
        // blue_fade.zip and blue_fade.mp4.
        EffectClass effect = new EffectClass();
        effect.name = name;
        effect.asset_name = name + ".zip";
        effect.asset_url = "http://video-catalog.example/files/" + name + ".zip";
        effect.video_url = "http://video-catalog.example/files/" + name + ".mp4";
        effect.duration = 2;
        effect.width = width;
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(Constants.EXTRA_EFFECT, Parcels.wrap(effect));
    }

    static String root() {
        // Root folder for templates and outputs: the external storage directory plus the app's
        // root_directory string, with a trailing slash so names can be appended directly.
        return Environment.getExternalStorageDirectory() + "/" + RuntimeEnvironment.getApplication().getString(R.string.root_directory) + "/";
    }

    /** Opens the creating screen on a sample template, unpacked where the download puts it. */
    private static VideoCreatingActivity open(String name, int width) throws Exception {
        // Unzips only when the folder is missing, so a template changed earlier in the same test,
        // such as the edited config in the aspect test, is opened as it stands.
        if (!new File(root() + name).exists()) {
            assertTrue(ZipUtils.unzip("stubs/server/data/files/" + name + ".zip", root() + name + "/"));
        }
        VideoCreatingActivity activity = Robolectric.buildActivity(VideoCreatingActivity.class,
                effectIntent(VideoCreatingActivity.class, name, width)).setup().get();
        // The next button becomes visible once the template has loaded; up to 5 s is allowed.
        assertTrue(AppTestSupport.idleUntil(() -> activity.nextButtonCardView.getVisibility() == View.VISIBLE, 5000));
        return activity;
    }

    /**
     * Looks up a field declared on the object's own class only, not one inherited from a
     * superclass.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void readsTheTemplateFolder() throws Exception {
        VideoCreatingActivity activity = open("blue_fade", 540);
        // The preview plays the template's output.mp4, and the two image paths are compared as a
        // set, so their order does not matter here.
        assertEquals(root() + "blue_fade/output.mp4", activity.mediaSource.getUri().toString());
        assertEquals(new HashSet<>(Arrays.asList(root() + "blue_fade/image1.jpg", root() + "blue_fade/image2.jpg")),
                new HashSet<>(activity.imagePaths));
        assertEquals(2, activity.imageSelectionRecyclerView.getChildCount());
        assertEquals(2, activity.configJson.getJSONArray("images").length());
    }

    @Test
    public void slotsFollowTheImageNames() throws Exception {
        File folder = new File(root() + "eleven");
        assertTrue(ZipUtils.unzip("stubs/server/data/files/blue_fade.zip", folder + "/"));
        List<String> slots = new ArrayList<>();
        // Copies image1 to image3 through image11, giving eleven slots. The expected list is in
        // numeric order, so image10 must follow image9 and not image1, as it would in a plain
        // string sort.
        for (int i = 1; i <= 11; i++) {
            File image = new File(folder, "image" + i + ".jpg");
            if (i > 2) Files.copy(new File(folder, "image1.jpg").toPath(), image.toPath());
            slots.add(image.getPath());
        }
        assertEquals(slots, open("eleven", 540).imagePaths);
    }

    /** Picks the slot's first image again and returns the crop request that follows. */
    private static Intent pickForSlot(VideoCreatingActivity activity, int slot) {
        tap(activity.imageSelectionRecyclerView.getChildAt(slot).findViewById(R.id.fl_image_select));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The slot opens a chooser for a result. It is answered with slot 0's current image as a
        // file URI, and the crop screen started next is returned.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(activity.imagePaths.get(0)))));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void replacedPhotoIsCroppedToTheSlotAspect() throws Exception {
        VideoCreatingActivity activity = open("blue_fade", 540);
        Intent crop = pickForSlot(activity, 1);
        // With the template's own aspect entries, slot 1 of this 540-wide effect is cropped at
        // 9:16.
        assertEquals(9f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(16f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        // The crop screen is really created on the crop intent and its result is passed back,
        // which writes image1.png in the root folder and puts it into slot 1.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop).create().get());
        shadowOf(activity).receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());
        assertEquals(root() + "image1.png", activity.imagePaths.get(1));
        assertTrue(new File(root() + "image1.png").length() > 0);

        // a template without aspects crops at the default ratio of its orientation
        File config = new File(root() + "blue_fade/system_log.json");
        // Removes every ,"aspect":{...} object from system_log.json; ISO-8859-1 maps each byte to
        // one char and back, so the rest of the file is written back unchanged.
        Files.write(config.toPath(), bytes(config).replaceAll(",\"aspect\":\\{[^}]*\\}", "").getBytes(StandardCharsets.ISO_8859_1));
        // Reopened at width 960 with no aspect entries, the template crops at the landscape
        // default of 16:9.
        crop = pickForSlot(open("blue_fade", 960), 0);
        assertEquals(16f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(9f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
    }

    @Test
    public void editedPhotoReplacesItsSlot() throws Exception {
        VideoCreatingActivity activity = open("zoom_in", 960);
        String before = activity.imagePaths.get(0);
        // An edit result delivered before any edit was started must leave slot 0 as it was.
        activity.onActivityResult(VideoCreatingActivity.imageEditRequestCode, Activity.RESULT_OK,
                new Intent().putExtra("output_path", root() + "image0.png"));
        assertEquals(before, activity.imagePaths.get(0));
        tap(activity.imageSelectionRecyclerView.getChildAt(0).findViewById(R.id.fl_image_edit));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(before, edit.getStringExtra("source_path"));
        // The editor is created on the edit intent carrying source_path, and its result replaces
        // slot 0 with image0.png.
        ShadowActivity editor = shadowOf(Robolectric.buildActivity(EditImageActivity.class, edit).create().get());
        shadowOf(activity).receiveResult(edit, editor.getResultCode(), editor.getResultIntent());
        assertEquals(root() + "image0.png", activity.imagePaths.get(0));
        assertTrue(new File(root() + "image0.png").length() > 0);
    }

    /** The device's tracks, as MediaStore lists them. */
    public static class Tracks extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID});
            // Durations in ms, measured against the filter checked in the next test: 1999 is under
            // the template's 2 s and 420000 is exactly 7 minutes, so only Ten and Long pass.
            int[] durations = {1999, 10000, 419999, 420000};
            String[] names = {"Short", "Ten", "Long", "Seven"};
            // Each row holds the duration, a path under /music, the name as display name, an empty
            // album and the row index as album id.
            for (int i = 0; i < 4; i++) cursor.addRow(new Object[]{durations[i], "/music/" + names[i], names[i], "", i});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void chosenMusicIsCutAndShown() throws Exception {
        VideoCreatingActivity activity = open("framed", 540);
        tap(activity.findViewById(R.id.fl_music_view));
        ShadowActivity.IntentForResult list = shadowOf(activity).getNextStartedActivityForResult();
        // The list screen is asked for the template's duration, the 2 s set by effectIntent.
        assertEquals(2, list.intent.getIntExtra("DURATION", 0));
        // Registered under MediaStore's authority before AudioListActivity is built, so its track
        // query is answered by Tracks.
        Robolectric.setupContentProvider(Tracks.class, MediaStore.AUTHORITY);
        // Playing /music/Ten needs media info registered with the shadow player, here 10 s long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/Ten"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        AudioListActivity audio = Robolectric.buildActivity(AudioListActivity.class, list.intent).setup().get();
        assertTrue(AppTestSupport.idleUntil(() -> audio.audioListRecyclerView.getChildCount() > 0, 5000));
        // from the template's 2 s up to, not including, 7 minutes
        assertEquals(2, audio.audioList.size());
        assertEquals("Long", audio.audioList.get(1).title);
        RecyclerView rows = audio.audioListRecyclerView;
        assertEquals("Ten", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_audio_name)).getText().toString());
        // Repeated taps on the same row toggle the preview: play, pause, play.
        tap(rows.getChildAt(0));
        assertTrue(audio.mediaPlayer.isPlaying());
        tap(rows.getChildAt(0));
        assertFalse(audio.mediaPlayer.isPlaying());
        tap(rows.getChildAt(0));
        assertTrue(audio.mediaPlayer.isPlaying());
        // Use opens the cut sheet holding the range bar.
        tap(rows.getChildAt(0).findViewById(R.id.cv_use));
        View sheet = audio.audioCutFragment.getView();
        View bar = sheet.findViewById(R.id.rangeSeekbar);
        // the 2 s cut of the 10 s track is dragged to the middle
        long now = SystemClock.uptimeMillis();
        // A down and an up at the bar's horizontal middle move the cut. The start then reads
        // 00:03, and trimming returns "3" as the start time and finishes the list screen.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 1, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 1, 0));
        assertEquals("00:03", ((TextView) sheet.findViewById(R.id.tv_cut_start)).getText().toString());
        tap(sheet.findViewById(R.id.bt_trim));
        assertTrue(audio.isFinishing());
        ShadowActivity result = shadowOf(audio);
        assertEquals("3", result.getResultIntent().getStringExtra(VideoCreatingActivity.startTimeExtra));
        // The result is handed back to the creating screen, which then shows the track's name and
        // makes the music layout visible.
        shadowOf(activity).receiveResult(list.intent, result.getResultCode(), result.getResultIntent());
        assertEquals("Ten", activity.changedMusicTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.musicSelectionLayout.getVisibility());
    }

    /** Renders; returns the video the save screen opens with, and fills in the ffmpeg command run. */
    private static File render(VideoCreatingActivity activity, List<String> command) throws Exception {
        // Tapping next must open the progress dialog; the ffmpeg argument list is then read from
        // the private command field of activity.ffmpeg.b.
        tap(activity.nextButtonCardView);
        assertSame(activity.progressDialog, ShadowDialog.getLatestDialog());
        command.addAll(Arrays.asList((String[]) field(activity.ffmpeg.b, "command")));
        // A one-slot array lets the lambda keep the started intent; up to 60 s is allowed for the
        // real render.
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 60000));
        assertEquals(SaveVideoActivity.class.getName(), next[0].getComponent().getClassName());
        // The save screen receives the rendered file's path; bytes 4 to 8 spelling ftyp mark an
        // MP4 file.
        File video = new File(next[0].getStringExtra(Constants.EXTRA_SAVED_FILE_PATH));
        assertEquals("ftyp", bytes(video).substring(4, 8));
        return video;
    }

    private static String bytes(File file) throws Exception {
        // ISO-8859-1 turns each byte into one char, so byte offsets and box names can be checked
        // as text.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void renderOpensTheSaveScreenWithTheNewVideo() throws Exception {
        VideoCreatingActivity activity = open("blue_fade", 540);
        List<Float> dial = new ArrayList<>();
        // Records every value the progress dial reports during the render.
        activity.progressView.setOnProgressChangedListener(new CircleProgressView.a_2() {
            @Override
            public void a(float value) {
                dial.add(value);
            }
        });
        List<String> command = new ArrayList<>();
        File video = render(activity, command);
        assertTrue(Collections.max(dial) > 0);
        // After the first argument, each image is looped with -t 1; the two one-second inputs add
        // up to the effect's duration of 2.
        assertEquals(Arrays.asList("-loop", "1", "-t", "1", "-i", activity.imagePaths.get(0),
                "-loop", "1", "-t", "1", "-i", activity.imagePaths.get(1), "-filter_complex"), command.subList(1, 14));
        assertTrue(command.get(14).contains("setsar=1,fade=t=in"));
        assertEquals(Arrays.asList("-map", "[v]", "-c:v"), command.subList(15, 18));
        // No mp4a entry means the output has no audio track when no music was chosen.
        assertFalse(bytes(video).contains("mp4a"));
        // outputs are named by the second, so a second render in the same second would collide
        assertTrue(video.delete());

        // with a chosen track: its input from the start, and the config's "h" mapping of its audio
        File track = new File(root(), "tone.wav");
        // A 4-second sine tone is made with the host's ffmpeg binary at /usr/bin/ffmpeg, so the
        // host needs it installed; exit code 0 shows the tone was written.
        assertEquals(0, new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=d=4",
                track.getPath()).start().waitFor());
        // Delivers a music result directly: start time 1 and a parcelled 4000 ms track.
        activity.onActivityResult(VideoCreatingActivity.musicRequestCode, Activity.RESULT_OK, new Intent()
                .putExtra(VideoCreatingActivity.startTimeExtra, "1")
                .putExtra(VideoCreatingActivity.audioPathExtra, Parcels.wrap(new AudioClass("Tone", track.getPath(), 4000, null, ""))));
        command.clear();
        video = render(activity, command);
        // The track follows the two image inputs as -ss 1 -i track, so as input number 2 it is
        // mapped with 2:a, encoded as AAC and cut with -shortest.
        assertEquals(Arrays.asList("-ss", "1", "-i", track.getPath(), "-filter_complex"), command.subList(13, 18));
        assertEquals(Arrays.asList("-map", "[v]", "-map", "2:a", "-c:a", "aac", "-shortest"), command.subList(19, 26));
        // An mp4a entry shows the audio made it into the output.
        assertTrue(bytes(video).contains("mp4a"));
    }

    @Test
    public void failedRenderStaysAndTheDialFollowsTimeLines() throws Exception {
        VideoCreatingActivity activity = open("zoom_in", 960);
        // Deleting slot 0's image makes the render fail: the dialog closes within 30 s,
        // videoCompleted stays false and no save screen is opened.
        assertTrue(new File(activity.imagePaths.get(0)).delete());
        tap(activity.nextButtonCardView);
        assertSame(activity.progressDialog, ShadowDialog.getLatestDialog());
        assertTrue(AppTestSupport.idleUntil(() -> !activity.progressDialog.isShowing(), 30000));
        assertFalse(activity.videoCompleted);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // ffmpeg's progress lines against the template's 2 s
        c_2 handler = (c_2) field(activity.ffmpeg.b, "handler");
        // time=00:00:01.00 is 1 s of the template's 2 s, so the dial reads 50.
        handler.a("frame=   25 fps=0.0 q=28.0 size=       1kB time=00:00:01.00 bitrate=   4.1kbits/s speed=2x");
        assertEquals(50f, activity.progressView.getValue(), 0.001f);
        // A line with time=N/A leaves the dial where it was.
        handler.a("frame=    0 fps=0.0 q=0.0 size=       0kB time=N/A bitrate=N/A speed=N/A");
        assertEquals(50f, activity.progressView.getValue(), 0.001f);
        // 00:01:00.50 is 60.5 s, past the 2 s length, and the dial stops at 100.
        handler.a("frame=   75 fps=0.0 q=28.0 size=       3kB time=00:01:00.50 bitrate=   4.1kbits/s");
        assertEquals(100f, activity.progressView.getValue(), 0.001f);
    }

    @Test
    public void aRenderStillRunningLeavesTheScreenOpenToUse() throws Exception {
        VideoCreatingActivity activity = open("framed", 540);
        // A 30-second sleep gives a process that is still alive when next is tapped.
        Process running = new ProcessBuilder("sleep", "30").start();
        // ffmpeg.b is replaced by a new e_2 whose field a holds that live process; tapping next
        // then must not show the progress dialog.
        activity.ffmpeg.b = new e_2(new String[0], 0, null);
        activity.ffmpeg.b.a = running;
        try {
            tap(activity.nextButtonCardView);
            assertFalse(activity.progressDialog.isShowing());
        } finally {
            // Ends the sleep and waits for it, so the process does not outlive the test, even when
            // the assertion fails.
            running.destroy();
            running.waitFor();
        }
    }

    @Test
    public void leavingReleasesThePreviewPlayer() throws Exception {
        VideoCreatingActivity activity = open("framed", 540);
        // onDestroy is called directly; afterwards the player's private listeners list must be
        // empty.
        activity.onDestroy();
        assertTrue(((List<?>) field(activity.player, "listeners")).isEmpty());
    }

    @Test
    public void backAsksFirst() throws Exception {
        VideoCreatingActivity activity = open("framed", 540);
        // Back and the back icon both open goBackDialog: cancel closes it and keeps the screen,
        // and yes finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.goBackDialog.isShowing());
        tap(activity.goBackDialog.findViewById(R.id.bt_cancel));
        assertFalse(activity.goBackDialog.isShowing());
        assertFalse(activity.isFinishing());
        tap(activity.findViewById(R.id.ib_icon_back));
        tap(activity.goBackDialog.findViewById(R.id.bt_yes));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void convertFilterTokensExpandsEveryToken() throws Exception {
        // The method is private and static, hence setAccessible and the null receiver in each
        // invoke.
        Method convert = VideoCreatingActivity.class.getDeclaredMethod("convertFilterTokens", String.class);
        convert.setAccessible(true);
        // Braced tokens are replaced by ffmpeg words, several of them inside a single filter
        // string as well, while text with no token, such as -c:v, comes back unchanged.
        assertEquals("-filter_complex", convert.invoke(null, "{system}"));
        assertEquals("-map", convert.invoke(null, "{dashcode}"));
        assertEquals("[a][m]alphamerge[c];[c]setsar=1,zoompan=z=1,fade=t=in[x];[x][y]concat=n=2[z];[z][c]overlay=0:0",
                convert.invoke(null, "[a][m]{systembeta}[c];[c]{sarlog}=1,{alphaversion}=z=1,{scancode}=t=in[x];[x][y]{syscon}=n=2[z];[z][c]{logdash}=0:0"));
        assertEquals("-c:v", convert.invoke(null, "-c:v"));
    }
}
