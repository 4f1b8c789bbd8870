/*
 * Hosts the screens in content_frame and the sliding menu, and drives the first-run walk: weight
 * entry, colours, then a start-day picker whose result sets the cycle start and switches to the
 * day list. The firstlunch preference, missing or "0" until the walk ends, chooses between that
 * walk and going straight to FoodFrag. proceedclicked branches on the tag of the fragment now
 * shown, so screens must be added through showfragment with the tags it checks. Results from both
 * calendars come back through onActivityResult with request code 1 and are told apart by a
 * trailing "-".
 */
package com.lanbenor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The launcher: a top bar with the menu button and proceed, the screens in content_frame and the
 * menu (SampleListFragment) behind them.
 */
public class FirstPage extends SlidingFragmentActivity 
{
	/**
	 * Static so that fragments and tests reach the current buttons as FirstPage.proceed; each
	 * onCreate points them at the newest activity's views.
	 */
	public static Button proceed;
	public static Button RightButtonMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstpage);
		setBehindContentView(R.layout.menu_frame);
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new SampleListFragment()).commit();

		proceed = (Button)findViewById(R.id.proceed);
		RightButtonMenu = (Button)findViewById(R.id.RightButtonMenu);

		RightButtonMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				toggle();
			}
		});

		proceed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				proceedclicked();
			}
		});

		SharedPreferences sharedPreferences = getSharedPreferences(Config.PREFERENCE_NAME, MODE_PRIVATE);
		if (sharedPreferences.getString("firstlunch", "0").equalsIgnoreCase("0"))  //first time...
		{
			// The menu button stays hidden until a start day is picked; onActivityResult shows it
			// again.
			RightButtonMenu.setVisibility(View.INVISIBLE);
			showfragment(new MainNews(this), "mainnews");
		}
		else
		{
			showfragment(new FoodFrag(this), "foodfrag");
		}
	}

	private void proceedclicked() 
	{
		SharedPreferences sharedPreferences = getSharedPreferences(Config.PREFERENCE_NAME, MODE_PRIVATE);
		boolean firsttime = sharedPreferences.getString("firstlunch", "0").equalsIgnoreCase("0");
		// This is the tag given to showfragment; only "mainnews" and "colorsfrag" do anything
		// here.
		String tag = getSupportFragmentManager().findFragmentById(R.id.content_frame).getTag();

		if (tag.equals("mainnews"))
		{
			// Stored as value@unit, e.g. "150@lbs", the form the weight tracker later splits on
			// "@".
			String weight = MainNews.weight.getText().toString() + "@" + MainNews.weightmeasure;
			SaveStringPreferences("weight", weight);
			if (firsttime)
			{
				showfragment(new ColorsFrag(this), "colorsfrag");
			}
			else  //change weight: today and the days after it carry the new weight...
			{
				saveweight("firstlist", weight);
				// currentday holds the day key of the current day's list, so both the template
				// list and that day's list carry the new weight.
				saveweight(sharedPreferences.getString("currentday", "0"), weight);
				showtoday();
			}
		}
		else if (tag.equals("colorsfrag"))
		{
			if (firsttime)
			{
				showfragment(new ChooseStartday(this), "choosestartday");
			}
			else
			{
				showtoday();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK)
		{
			String date = data.getStringExtra("date");
			if (date.endsWith("-"))  //the current day of the cycle, from CalendarViewStart1...
			{
				Calendar cal = Calendar.getInstance(TimeZone.getDefault());
				// The text before the "-" is the day of the cycle; e.g. "7-" means today is day 7,
				// so stepping back 6 days reaches day 1.
				int textofday = Integer.parseInt(date.substring(0, date.length() - 1));
				cal.add(Calendar.DAY_OF_YEAR, -(textofday - 1));
				// Year and day of year are joined unpadded, e.g. 2026 and 95 give "2026" + "95" =
				// "202695".
				Config.startupday = String.valueOf(cal.get(Calendar.YEAR))+String.valueOf(cal.get(Calendar.DAY_OF_YEAR));
				RightButtonMenu.setVisibility(View.VISIBLE);
			}
			else  //a day picked in CalendarView...
			{
				Config.calendarstringdate = date;
				Config.comingfromcalendar = true;
			}
			showfragment(new FoodFrag(this), "foodfrag");
		}
	}

	private void showtoday() 
	{
		Config.comingfromcalendar = false;
		showfragment(new FoodFrag(this), "foodfrag");
	}

	private void showfragment(Fragment fragment, String tag) 
	{
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).commit();
	}

	private void saveweight(String key, String weight) 
	{
		Gson gson = new Gson();
		Type type = new TypeToken<List<fooddata>>(){}.getType();
		List<fooddata> list = gson.fromJson(getSharedPreferences(Config.PREFERENCE_NAME, MODE_PRIVATE).getString(key, "0"), type);
		for (int i = 0; i < list.size(); i++)
		{
			list.get(i).setweight(weight);
		}
		SaveStringPreferences(key, gson.toJson(list));
	}

	private void SaveStringPreferences(String key, String value) 
	{
		SharedPreferences sharedPreferences = getSharedPreferences(Config.PREFERENCE_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit writes before returning, so the next read in this method's callers sees the
		// value.
		editor.commit();
	}
}
