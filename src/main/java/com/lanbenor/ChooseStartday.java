/*
 * Sends the user to the day-picker grid as soon as this fragment is created. It passes today's
 * date in the "date" extra. The result goes back to the host activity's onActivityResult with
 * request code 1, not to this fragment.
 */
package com.lanbenor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import calendar.CalendarViewStart1;

import java.util.Calendar;
import java.util.TimeZone;

public class ChooseStartday extends Fragment 
{
	Button btn2;
	private Activity act;
	private View mView;

	public ChooseStartday() 
	{

	}

	public ChooseStartday(Activity main) 
	{

		this.act = main;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
	ViewGroup container, Bundle savedInstanceState)
	{

		mView = inflater.inflate(R.layout.mainfrag, container, false);
		return mView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		// Calendar.MONTH is zero-based, so a date in March builds "year-2-day" below.
		int month = calendar.get(Calendar.MONTH);
		int year = calendar.get(Calendar.YEAR);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		Intent intent = new Intent(getActivity(), CalendarViewStart1.class);
		intent.putExtra("date", year + "-" + month + "-" + day);				
		// Launching through the activity routes the result to the activity, so the host must
		// handle request code 1.
		getActivity().startActivityForResult(intent,1);	
	}
}
