// Stand-in for the agenda calendar's day model (the agenda here lists events only).
package com.github.tibolte.agendacalendarview.models;

public class DayItem {
}
