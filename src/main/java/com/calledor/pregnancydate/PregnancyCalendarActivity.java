/*
 * Shows a 40-week pregnancy calendar counted from the first day of the last period picked in a
 * DatePicker. onCreate binds the two views, starts the picker on today with this activity as its
 * change listener, and then fills the text once by hand. onDateChanged rebuilds the whole list
 * from the picked date each time it runs.
 */
package com.calledor.pregnancydate;

import android.app.Activity;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class PregnancyCalendarActivity extends Activity implements
		DatePicker.OnDateChangedListener
{
	DatePicker lastPeriod;
	TextView calendar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar);

		calendar = (TextView) findViewById(R.id.label_calendar);
		lastPeriod = (DatePicker) findViewById(R.id.date_last_period);

		// The first day of the last period starts at today until it is changed.
		Calendar today = Calendar.getInstance();
		lastPeriod.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
				today.get(Calendar.DAY_OF_MONTH), this);
		// Called directly so the list is filled before the user touches the picker.
		onDateChanged(lastPeriod, lastPeriod.getYear(), lastPeriod.getMonth(),
				lastPeriod.getDayOfMonth());
	}

	/** Week n begins 7 (n - 1) days after the first day of the last period, the due date 280. */
	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day)
	{
		DateFormat format = DateFormat.getDateInstance(DateFormat.LONG);
		// DatePicker and GregorianCalendar both count months from 0, so month passes through
		// unchanged.
		Calendar date = new GregorianCalendar(year, month, day);
		StringBuilder text = new StringBuilder();

		for (int week = 1; week <= 40; week++)
		{
			text.append(getString(R.string.calendar_week, week,
					format.format(date.getTime()))).append('\n');
			// Shifts the same Calendar in place, so each line starts 7 days after the one before.
			date.add(Calendar.DAY_OF_MONTH, 7);
		}
		// After 40 steps of 7 days the date is 280 days on: a first day of January 1, 2026 gives
		// October 8, 2026.
		text.append(getString(R.string.calendar_due, format.format(date.getTime())));
		calendar.setText(text);
	}
}
