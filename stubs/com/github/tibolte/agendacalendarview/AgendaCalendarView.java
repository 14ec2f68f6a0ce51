// Stand-in for the agenda calendar view: a scrolling list of event rows under their start days.
package com.github.tibolte.agendacalendarview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.tibolte.agendacalendarview.models.CalendarEvent;
import com.github.tibolte.agendacalendarview.models.DayItem;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists each event that overlaps the date range, sorted by start time, under a tappable header for
 * its start day, and passes taps to the controller. Unlike the library's view, it draws no
 * calendar of weeks above the list, and days without events get no row.
 */
public class AgendaCalendarView extends ScrollView {
    private final LinearLayout list;

    public AgendaCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
    }

    /** Lists the events overlapping minDate..maxDate, earliest first; a tap on a row tells the controller. */
    public void a(List<CalendarEvent> events, Calendar minDate, Calendar maxDate, Locale locale, final CalendarPickerController controller) {
        list.removeAllViews();
        List<CalendarEvent> shown = new ArrayList<>();
        for (CalendarEvent event : events) {
            if (!event.getEndTime().before(minDate) && !event.getStartTime().after(maxDate)) shown.add(event);
        }
        Collections.sort(shown, new Comparator<CalendarEvent>() {
            @Override
            public int compare(CalendarEvent x, CalendarEvent y) {
                return x.getStartTime().compareTo(y.getStartTime());
            }
        });
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        DateFormat dayFormat = DateFormat.getDateInstance(DateFormat.FULL, locale);
        String lastDay = null;
        for (final CalendarEvent event : shown) {
            final String day = dayFormat.format(event.getStartTime().getTime());
            if (!day.equals(lastDay)) {
                TextView header = new TextView(getContext());
                header.setText(day);
                header.setPadding(pad, pad, pad, 0);
                header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.onDaySelected(new DayItem(event.getStartTime().getTime()));
                    }
                });
                list.addView(header);
                lastDay = day;
            }
            TextView row = new TextView(getContext());
            row.setText(event.getTitle() + "\n" + format.format(event.getStartTime().getTime()) + " - "
                    + format.format(event.getEndTime().getTime()) + "\n" + event.getLocation() + "\n" + event.getDescription());
            row.setPadding(pad, pad, pad, pad);
            ColorDrawable mark = new ColorDrawable(event.getColor());
            mark.setBounds(0, 0, pad / 2, pad * 4);
            row.setCompoundDrawables(mark, null, null, null);
            row.setCompoundDrawablePadding(pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.onEventSelected(event);
                }
            });
            list.addView(row);
        }
        controller.onScrollToDate(Calendar.getInstance(locale));
    }
}
