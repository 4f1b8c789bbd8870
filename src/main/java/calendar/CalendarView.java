/*
 * Builds one string per day of a given month, numbered 1 to the month's length, and shows them in
 * a grid through CalendarAdapter1 with the month and year as the action bar title. A tap turns the
 * cell's number back into a full date. Only the year and month of the extra are parsed. The
 * calendar is set to day 1, so getActualMaximum gives that month's length.
 */
package calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lanbenor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the days of the month in the "date" extra (year-month-day, month zero-based) and returns
 * the tapped day to the caller as "yyyy/MM/dd".
 */
public class CalendarView extends Activity {
	public CalendarAdapter1 adapter;
	public ArrayList<String> items;
	public Calendar month;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar);
		String[] separated = getIntent().getStringExtra("date").split("-");
		month = Calendar.getInstance();
		// Calendar.set takes a zero-based month, matching the extra; e.g. "2026-1-15" gives
		// February 2026, whose maximum day of 28 yields cells "1" to "28".
		month.set(Integer.parseInt(separated[0]), Integer.parseInt(separated[1]), 1);
		items = new ArrayList<String>();
		for (int i = 1; i <= month.getActualMaximum(Calendar.DAY_OF_MONTH); i++) 
		{
			items.add(String.valueOf(i));
		}

		adapter = new CalendarAdapter1(CalendarView.this, items);
		GridView gridview = (GridView) findViewById(R.id.gridview);

		getActionBar().setTitle(DateFormat.format("MMMM yyyy", month));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) 
			{
				TextView date = (TextView) v.findViewById(R.id.date);
				// The day comes from the tapped cell's text, not its position, so the view passed
				// in must be a bound cell; e.g. text "15" in February 2026 returns "2026/02/15".
				month.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date.getText().toString()));
				Intent intent = new Intent();
				intent.putExtra("date", new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(month.getTime()));
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		gridview.setAdapter(adapter);
	}
}
