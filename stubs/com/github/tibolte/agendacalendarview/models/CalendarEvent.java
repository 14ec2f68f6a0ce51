// Stand-in for the agenda calendar's event model.
package com.github.tibolte.agendacalendarview.models;

import java.util.Calendar;

public interface CalendarEvent {
    String getTitle();

    String getDescription();

    String getLocation();

    int getColor();

    Calendar getStartTime();

    Calendar getEndTime();
}
