/*
 * Looks up the agenda calendar view in a given root and assigns it to CalenderActivity, failing if
 * the view is missing or of another type. unbind clears that field and throws if it is called a
 * second time.
 */
package com.video.video_creator.dashboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.tibolte.agendacalendarview.AgendaCalendarView;
import com.video.maker.editor.status.photo.R;

public class CalenderActivity_ViewBinding implements Unbinder {
  private CalenderActivity target;

  public CalenderActivity_ViewBinding(CalenderActivity target, View source) {
    this.target = target;

    target.mAgendaCalendarView = Utils.findRequiredViewAsType(source, R.id.agenda_calendar_view, "field 'mAgendaCalendarView'", AgendaCalendarView.class);
  }

  @Override
  public void unbind() {
    CalenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgendaCalendarView = null;
  }
}
