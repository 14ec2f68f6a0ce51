/*
 * Boots the calendar screen under Robolectric and checks its agenda. The action bar shows the
 * current month's name. The first row group holds four children: a full-format day header and that
 * day's event text, for today and then tomorrow. Clicking an event row and then a day header must
 * log one line each under the MainActivity tag, in click order, describing the picked event and
 * the picked day in medium date format.
 */
package com.video.video_creator.dashboard;

import android.view.ViewGroup;
import android.widget.TextView;

import com.video.maker.editor.status.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalenderActivityTest {

    @Test
    public void agendaShowsTheTwoEventsAndPassesPicks() {
        CalenderActivity activity = Robolectric.buildActivity(CalenderActivity.class).setup().get();
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(new SimpleDateFormat("MMMM", Locale.getDefault()).format(new Date()), activity.getSupportActionBar().getTitle());
        // The agenda view's first child holds the rows, so child indices 0 to 3 are the only rows
        // checked.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.agenda_calendar_view)).getChildAt(0);
        // today, its event, tomorrow, its event
        assertEquals(4, rows.getChildCount());
        DateFormat day = DateFormat.getDateInstance(DateFormat.FULL);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(day.format(new Date()), ((TextView) rows.getChildAt(0)).getText().toString());
        assertTrue(((TextView) rows.getChildAt(1)).getText().toString().startsWith("Jonas travels in Iceland\n"));
        assertEquals(day.format(tomorrow.getTime()), ((TextView) rows.getChildAt(2)).getText().toString());
        assertTrue(((TextView) rows.getChildAt(3)).getText().toString().startsWith("Visit to Dalv\u00edk\n"));

        // Clearing the log first makes the two picks the first MainActivity entries, so get(0) is
        // the event click and get(1) the day click.
        ShadowLog.clear();
        rows.getChildAt(3).performClick();
        rows.getChildAt(2).performClick();
        String medium = DateFormat.getDateInstance(DateFormat.MEDIUM).format(tomorrow.getTime());
        assertEquals("Selected event: BaseCalendarEvent{title='Visit to Dalv\u00edk', location='Dalv\u00edk'}",
                ShadowLog.getLogsForTag("MainActivity").get(0).msg);
        assertEquals("Selected day: DayItem{date='" + medium + "'}", ShadowLog.getLogsForTag("MainActivity").get(1).msg);
    }
}
