/*
 * Opens a detail screen for one tracked entry, chosen by the launching intent. A "Weight Tracker"
 * header loads through DownloadWeight; any other header loads through Downloaddetails with the
 * color too. Both run on the thread pool.
 */
package com.lanbenor;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import download.DownloadWeight;
import download.Downloaddetails;

import java.util.ArrayList;

public class DetailsFoodFrag extends Activity 
{
	Button btn2;
	private View mView;
	ExpandableListView mExpandableListView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		String strcolor = getIntent().getStringExtra("strcolor");
		String headername = getIntent().getStringExtra("headername");
		
		ArrayList<String> detailslist = getIntent().getStringArrayListExtra("arrdetails");
		// The intent must carry "headername"; if it is missing, the call throws a
		// NullPointerException. The match ignores case.
		if(!headername.equalsIgnoreCase("Weight Tracker"))
		{
			Downloaddetails dw = new Downloaddetails(this,detailslist,strcolor,headername);
			dw.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");			
		}
		else
		{
			DownloadWeight dw = new DownloadWeight(this,detailslist,headername);
			dw.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");			
		}
	}

}
