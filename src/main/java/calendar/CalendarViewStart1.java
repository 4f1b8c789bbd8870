/*
 * Shows a grid of days 1 to 21 and returns the chosen day to whoever started this screen for a
 * result. A tap puts the tapped cell's date text plus a trailing "-" under the "date" extra, sets
 * RESULT_OK and closes the screen.
 */
package calendar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lanbenor.R;

import java.util.ArrayList;

public class CalendarViewStart1 extends Activity {
	public CalendarAdapter1 adapter;
	public ArrayList<String> items;
    SharedPreferences sharedPreferences;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar);
		items = new ArrayList<String>();
		// Holds one string per cell, so the grid gets exactly 21 entries, "1" through "21".
		for (int i = 1; i <= 21; i++) 
		{
			items.add(String.valueOf(i));
		}

		adapter = new CalendarAdapter1(CalendarViewStart1.this, items);
		GridView gridview = (GridView) findViewById(R.id.gridview);

		getActionBar().setTitle("Pick Your Current Day!");

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, final View v,
					int position, long id) 
			{
				TextView date = (TextView) v.findViewById(R.id.date);
				Intent intent = new Intent();
				// Tapping the cell showing "7" returns "7-".
				intent.putExtra("date", date.getText().toString()+ "-");
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		gridview.setAdapter(adapter);
	}
}
