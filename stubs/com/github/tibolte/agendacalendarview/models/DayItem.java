// Stand-in for the agenda calendar's day model: one day of the agenda.
package com.github.tibolte.agendacalendarview.models;

import java.text.DateFormat;
import java.util.Date;

public class DayItem {
    private final Date date;

    public DayItem(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "DayItem{date='" + DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + "'}";
    }
}
