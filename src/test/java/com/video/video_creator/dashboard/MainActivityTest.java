/*
 * Tests the home screen against the local stub server. It covers the effect grid and category list
 * the screen loads, the promo video fetch, the side drawer rows, the top bar and the rating dialog
 * on back. It also covers reload when the network returns, the one-time earn intro overlay and how
 * failed or empty server answers are handled. Most tests begin with start(), which builds the
 * activity, waits for grid items and drains the permission request. The small helpers read tile
 * names, idle the main looper, pop started intents, send back keys and pick a smiley in the rating
 * dialog; they all use the activity and grid fields.
 */
package com.video.video_creator.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.hsalf.smilerating.SmileRating;
import com.pririrel.WhatsappStatusActivity;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.AppTestSupport;
import com.video.video_creator.util.Constants;
import com.video.video_creator.util.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by start() or directly by a test, and read by the helpers, so those helpers only work
     * after one of these has run.
     */
    private MainActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    /** Starts the home screen and waits for the first page of effects. */
    private MainActivity start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.rv_frame_list);
        assertTrue(AppTestSupport.idleUntil(() -> grid.getChildCount() > 0, 10000));
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the permission request
        return activity;
    }

    private List<String> shownNames() {
        List<String> shown = new ArrayList<>();
        // Only bound children are read, so this lists the tiles currently laid out, not the whole
        // adapter.
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_theme_name)).getText().toString());
        }
        return shown;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private Dialog keyPress() {
        // Calls onKeyDown directly, skipping dispatchKeyEvent, and returns the most recently shown
        // dialog, which may be an older one if this press opened none.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return ShadowDialog.getLatestDialog();
    }

    private static void pick(Dialog dialog, int smiley) {
        ((SmileRating) dialog.findViewById(R.id.smile_rating)).setSelectedSmile(smiley);
    }

    @Test
    public void startShowsTheServedEffects() throws Exception {
        start();
        RecyclerView categories = activity.findViewById(R.id.rv_cat_list);
        assertTrue(AppTestSupport.idleUntil(() -> categories.getChildCount() == 2, 10000));
        List<String> shown = shownNames();
        // popular order over the sample data: none created yet, so newest first
        assertEquals("Round Cut", shown.get(0));
        assertEquals("Framed", shown.get(1));
        // The adapter holds all four served effects even though only the first two tiles are
        // checked.
        assertEquals(4, activity.videoListAdapter.effects.size());
        assertEquals(0xff5fa641, ((CardView) grid.getChildAt(0)).getCardBackgroundColor().getDefaultColor());
        assertEquals(0xffd485b2, ((CardView) grid.getChildAt(1)).getCardBackgroundColor().getDefaultColor());
        // the placeholder (96 wide) first, then the served preview, cropped to the card by Glide
        ImageView preview = grid.getChildAt(0).findViewById(R.id.iv_theme_image);
        // The drawable's intrinsic width matching the view width tells the served preview apart
        // from the placeholder.
        assertTrue(AppTestSupport.idleUntil(() -> preview.getDrawable() != null
                && preview.getDrawable().getIntrinsicWidth() == preview.getWidth(), 10000));
        // landscape (960 wide) and portrait (540 wide) cards on half the screen less 16dp
        int maxWidth = activity.getResources().getDisplayMetrics().widthPixels / 2 - StorageUtils.dpToPx(activity, 16);
        assertEquals(maxWidth * 9 / 16, grid.getChildAt(0).findViewById(R.id.iv_theme_image).getLayoutParams().height);
        assertEquals(maxWidth * 16 / 9, grid.getChildAt(1).findViewById(R.id.iv_theme_image).getLayoutParams().height);
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void startFetchesThePromoVideo() throws Exception {
        File promo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "My_Video/wodovideo.mp4");
        promo.getParentFile().getParentFile().mkdirs();
        start();
        // Matching the served file's length means the download finished, not just started.
        assertTrue(AppTestSupport.idleUntil(() -> promo.length() == new File("stubs/server/data/files/wodovideo.mp4").length(), 10000));
    }

    @Test
    public void tappingACategoryShowsItsEffects() throws Exception {
        start();
        RecyclerView categories = activity.findViewById(R.id.rv_cat_list);
        assertTrue(AppTestSupport.idleUntil(() -> categories.getChildCount() == 2, 10000));
        // The first category holds two effects; the set comparison ignores their order in the
        // grid.
        categories.getChildAt(0).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> activity.videoListAdapter.effects.size() == 2 && grid.getChildCount() == 2, 10000));
        assertEquals(new HashSet<>(Arrays.asList("Framed", "Blue Fade")), new HashSet<>(shownNames()));
    }

    @Test
    public void drawerRowsDoWhatTheySay() throws Exception {
        start();
        activity.findViewById(R.id.ib_menu_drawer).performClick();
        // The drawer opens with an animation, so each step advances the clock 20ms and calls
        // computeScroll to move it, for at most 50 steps, about one second.
        for (int i = 0; i < 50 && !activity.drawerLayout.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.drawerLayout.computeScroll(); // a frame of the slide
        }
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        RecyclerView rows = activity.findViewById(R.id.rv_drawer_list);
        assertEquals(8, rows.getAdapter().getItemCount());
        // Rows 0 to 2 open these screens in this order. Row 3 shares the store link, row 4 opens
        // the rating dialog, row 5 an https page, row 6 the upload screen and row 7 a feedback
        // mail.
        Class<?>[] screens = {WhatsappStatusActivity.class, EarningActivity.class, DownloadedVideoActivity.class};
        for (int i = 0; i < 3; i++) {
            clickRow(rows, i);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        clickRow(rows, 3);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Constants.SHARE_CREDIT_TEXT, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Constants.PLAY_STORE_URL, share.getStringExtra(Intent.EXTRA_TEXT));

        clickRow(rows, 4);
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.btn_no).performClick();
        assertFalse(rate.isShowing());
        clickRow(rows, 4);
        rate = ShadowDialog.getLatestDialog();
        // Yes with no smiley chosen only toasts; smiley 2 then starts a mail and keeps the dialog
        // up, while smiley 4 opens the store link and closes it.
        rate.findViewById(R.id.btn_yes).performClick();
        assertEquals("Please Select From Above Emojis", ShadowToast.getTextOfLatestToast());
        pick(rate, 2);
        assertEquals("mailto", nextStarted().getData().getScheme());
        assertTrue(rate.isShowing());
        pick(rate, 4);
        assertEquals(Constants.PLAY_STORE_URL, nextStarted().getDataString());
        assertFalse(rate.isShowing());

        clickRow(rows, 5);
        assertEquals("https", nextStarted().getData().getScheme());
        clickRow(rows, 6);
        assertEquals(UploadActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickRow(rows, 7);
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The feedback mail body must carry the sdk=35 entry.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("sdk=35"));
    }

    private static void clickRow(RecyclerView rows, int position) {
        // Scrolling first gives the row a bound view holder; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        rows.scrollToPosition(position);
        idle();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void topBarHighlightsPopularAndOpensTheOtherScreens() throws Exception {
        start();
        TextView popular = activity.findViewById(R.id.tv_popular);
        TextView newest = activity.findViewById(R.id.tv_newest);
        // Forcing NEWEST first makes the popular tap a real change, which the tab colours must
        // then follow.
        activity.sortOrder = MainActivity.SortOrder.NEWEST.code;
        activity.findViewById(R.id.fl_popular).performClick();
        idle();
        assertEquals(MainActivity.SortOrder.POPULAR.code, activity.sortOrder);
        assertEquals(activity.getResources().getColor(R.color.colorWhite), popular.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), newest.getCurrentTextColor());
        activity.findViewById(R.id.fl_newest).performClick();
        idle();
        // The newest and video tabs start other activities rather than re-sorting the grid.
        assertEquals(WhatsappStatusActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.fl_video).performClick();
        idle();
        assertEquals(UserVideoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void leavingAsksForARatingUntilTheTopSmiley() throws Exception {
        start();
        Dialog rate = keyPress();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btn_no).performClick();
        assertFalse(rate.isShowing());
        rate = keyPress();
        // A low smiley starts a mail, and yes then goes to the launcher without setting the rated
        // flag, so the next back asks again.
        pick(rate, 1);
        assertEquals("mailto", nextStarted().getData().getScheme());
        rate.findViewById(R.id.btn_yes).performClick();
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        rate = keyPress();
        pick(rate, 4);
        assertEquals(Constants.PLAY_STORE_URL, nextStarted().getDataString());
        // Only the top smiley stores rateshown; after that, back skips the dialog and goes
        // straight home.
        assertTrue(activity.getSharedPreferences("ratepref", 0).getBoolean("rateshown", false));
        assertSame(rate, keyPress()); // no new dialog: straight to the launcher
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        activity.onBackPressed();
    }

    private void press(int keyCode) {
        // A full down-and-up pair checks that one press gives one result, not one for each event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void onlyBackAsksOrLeavesAndOncePerPress() throws Exception {
        start();
        press(KeyEvent.KEYCODE_VOLUME_UP);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
        // With rateshown set, back must lead straight home and show no dialog.
        activity.getSharedPreferences("ratepref", 0).edit().putBoolean("rateshown", true).commit();
        press(KeyEvent.KEYCODE_BACK);
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyGridReloadsWhenTheNetworkComesBack() throws Exception {
        UserVideoActivityTest.withServerUnreachable(() -> {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // With the server unreachable, the first load fails and the grid stays empty.
            assertTrue(AppTestSupport.idleUntil(() -> "fail".equals(ShadowToast.getTextOfLatestToast()), 10000));
        });
        // The connectivity broadcast reloads an empty grid; the second round leaves a full grid's
        // effect list as the very same instance.
        networkDropsAndComesBack();
        assertTrue(AppTestSupport.idleUntil(() -> activity.videoListAdapter.getItemCount() == 4, 10000));
        // a full grid stays as it is
        List<?> shown = activity.videoListAdapter.effects;
        networkDropsAndComesBack();
        assertSame(shown, activity.videoListAdapter.effects);
    }

    private void networkDropsAndComesBack() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sends DISCONNECTED then CONNECTED, one broadcast each, idling after each so the receiver
        // runs before the next state is set.
        for (NetworkInfo.State state : new NetworkInfo.State[]{NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED}) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
        }
    }

    @Test
    public void theEarnIntroShowsOncePerInstall() throws Exception {
        start();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // A second decor child is present while the intro overlay is up; tapping it removes the
        // overlay and opens the popup.
        assertEquals(2, decor.getChildCount());
        decor.getChildAt(1).performClick();
        assertEquals(1, decor.getChildCount());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.txtok).performClick();
        assertFalse(popup.isShowing());
        activity.findViewById(R.id.ib_menu_earn).performClick();
        assertEquals(EarningActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A second start() builds a new activity, and a single decor child shows the overlay does
        // not come back.
        start();
        assertEquals(1, ((ViewGroup) activity.getWindow().getDecorView()).getChildCount());
    }

    @Test
    public void emptyAnswersLeaveTheScreenRunning() throws Exception {
        WinnerActivityTest.withEmptyAnswers(() -> {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(AppTestSupport.idleUntil(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()), 10000));
            // This wait never succeeds; it just gives one more second of looper time so the
            // category request's empty answer is handled as well.
            AppTestSupport.idleUntil(() -> false, 1000); // the category answer as well
            // An empty category answer leaves the category list empty and the screen running.
            assertEquals(0, activity.categories.size());
        });
    }

    @Test
    public void badOrEmptyEffectPagesLeaveTheScreenRunning() throws Exception {
        start();
        String listZip = activity.listZipPath;
        // An unknown path makes the request fail, which shows the "fail" toast.
        activity.listZipPath = listZip.replace("list_zip", "no_such_list");
        activity.setupFrameList(0);
        assertTrue(AppTestSupport.idleUntil(() -> "fail".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // a JSON answer that is no effect page
        activity.listZipPath = listZip.replace("list_zip", "list_category");
        activity.setupFrameList(0);
        assertTrue(AppTestSupport.idleUntil(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // showedToast searches every toast shown, not just the latest, so the earlier "Not
        // converted" toast is found too.
        assertTrue(ShadowToast.showedToast("Not converted"));
        activity.listZipPath = listZip;
        // Page 99 lies beyond the served data: loading must end, paging must stop, and no tiles
        // may be shown.
        activity.setupFrameList(99);
        assertTrue(AppTestSupport.idleUntil(() -> !activity.isLoading, 10000));
        assertFalse(activity.hasMoreVideos);
        assertEquals(0, grid.getChildCount());
    }
}
