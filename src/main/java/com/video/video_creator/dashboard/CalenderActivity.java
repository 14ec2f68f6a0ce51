/*
 * Shows an agenda calendar filled with two fixed sample events and reacts to its callbacks.
 * onCreate binds the view and computes the visible date range and the event list. It then passes
 * these to the calendar along with this activity as the picker controller. Day and event
 * selections are only logged, and scrolling retitles the action bar with the month.
 */
package com.video.video_creator.dashboard;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.tibolte.agendacalendarview.AgendaCalendarView;
import com.github.tibolte.agendacalendarview.CalendarPickerController;
import com.github.tibolte.agendacalendarview.models.BaseCalendarEvent;
import com.github.tibolte.agendacalendarview.models.CalendarEvent;
import com.github.tibolte.agendacalendarview.models.DayItem;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.util.AdBaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalenderActivity extends AdBaseActivity implements CalendarPickerController {
    private static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.agenda_calendar_view)
    AgendaCalendarView mAgendaCalendarView;

    //CalendarPickerController
    @Override
    public void onDaySelected(DayItem dayItem) {
        Log.d(TAG, String.format("Selected day: %s", dayItem));
    }

    @Override
    public void onEventSelected(CalendarEvent event) {
        Log.d(TAG, String.format("Selected event: %s", event));
    }

    @Override
    public void onScrollToDate(Calendar calendar) {
        // Without an action bar, the scroll changes nothing. Otherwise the title becomes the full
        // month name in the device locale, such as "March" in an English locale.
        if (getDelegate().getSupportActionBar() != null) {
            getDelegate().getSupportActionBar().setTitle(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender);
        ButterKnife.bind(this);
        //Calendar
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // The range starts on the 1st of the month two months back, so any day in month M gives
        // the 1st of month M-2. It ends one year from now, and both ends keep the current time of
        // day.
        minDate.add(Calendar.MONTH, -2);
        minDate.set(Calendar.DAY_OF_MONTH, 1);
        maxDate.add(Calendar.YEAR, 1);
        List<CalendarEvent> eventList = new ArrayList<>();
        Calendar startTime1 = Calendar.getInstance();
        Calendar endTime1 = Calendar.getInstance();
        // The first event runs from now to the same moment one month later.
        endTime1.add(Calendar.MONTH, 1);
        CalendarEvent event = new BaseCalendarEvent("Jonas travels in Iceland", "A wonderful journey!", "Iceland", ContextCompat.getColor(this, R.color.yellow), startTime1, endTime1);
        eventList.add(event);
        Calendar startTime2 = Calendar.getInstance();
        // The second event starts one day from now and ends three days from now.
        startTime2.add(Calendar.DAY_OF_YEAR, 1);
        Calendar endTime2 = Calendar.getInstance();
        endTime2.add(Calendar.DAY_OF_YEAR, 3);
        CalendarEvent event2 = new BaseCalendarEvent("Visit to Dalv\u00edk", "A beautiful small town", "Dalv\u00edk", ContextCompat.getColor(this, R.color.yellow), startTime2, endTime2);
        eventList.add(event2);
        mAgendaCalendarView.a(eventList, minDate, maxDate, Locale.getDefault(), this);
    }
}
