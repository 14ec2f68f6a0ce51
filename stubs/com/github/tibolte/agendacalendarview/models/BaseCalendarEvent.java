// Stand-in for the agenda calendar's plain event.
package com.github.tibolte.agendacalendarview.models;

import java.util.Calendar;

/**
 * Holds the six values it is given and returns them as passed, while the library's event also
 * carries an id and an all-day flag.
 */
public class BaseCalendarEvent implements CalendarEvent {
    private final String title;
    private final String description;
    private final String location;
    private final int color;
    private final Calendar startTime;
    private final Calendar endTime;

    public BaseCalendarEvent(String title, String description, String location, int color, Calendar startTime, Calendar endTime) {
        this.title = title;
        this.description = description;
        this.location = location;
        this.color = color;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public Calendar getStartTime() {
        return startTime;
    }

    @Override
    public Calendar getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        return "BaseCalendarEvent{title='" + title + "', location='" + location + "'}";
    }
}
