/*
 * Date-and-time chooser: the constructor parses the start and end texts into Calendars. show
 * builds a dialog with a DatePicker limited to that range and a 24-hour TimePicker, both starting
 * at start. OK clamps the choice into the range before formatting it for the ResultHandler; Cancel
 * calls nothing.
 */
package cn.ixdevo.homework.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date and time between a start and an end ("yyyy-MM-dd HH:mm"), starting at the start,
 * and hands the choice in the same form to the ResultHandler.
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start;
    private final Calendar end;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.start = parse(startDate);
        this.end = parse(endDate);
    }

    /**
     * A null or unparsable text gives the current time instead of failing, so a bad start or end
     * falls back to now.
     */
    private static Calendar parse(String text) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(FORMAT, Locale.getDefault()).parse(text));
        } catch (ParseException | NullPointerException e) {
            // not a time: now
        }
        return c;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), null);
        // The DatePicker bounds limit only days and the TimePicker has none, so a time before
        // start on start's own day, or after end on end's day, can still be picked; the OK handler
        // clamps it.
        datePicker.setMinDate(start.getTimeInMillis() - 1000);
        datePicker.setMaxDate(end.getTimeInMillis());
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(start.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(start.get(Calendar.MINUTE));
        layout.addView(datePicker);
        layout.addView(timePicker);
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar c = Calendar.getInstance();
                        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                        // With start at 08:30 and 08:00 picked on the same day, the result becomes
                        // start and the handler gets 08:30 of that day; a pick past end becomes
                        // end the same way.
                        if (c.before(start)) {
                            c = start;
                        } else if (c.after(end)) {
                            c = end;
                        }
                        handler.handle(new SimpleDateFormat(FORMAT, Locale.getDefault()).format(c.getTime()));
                    }
                })
                .show();
    }
}
