/*
 * Builds and shows the food list for the current day of a 21-day cycle, keeping per-day state in
 * the app's shared preferences. onCreate reads the "firstlunch" flag and picks one of several
 * paths: first launch, a later day, the same day again, a date before the cycle start, or the end
 * of a cycle. Each path parses a JSON list of fooddata and saves the day label to
 * FirstPage.proceed. Most paths also start DownloadFoods with that list. Days are keyed as year
 * plus day-of-year strings, and daynumber turns them into comparable day counts.
 * CallupdateExercises and updateexercicesinlist write each day's exercise names into the list and
 * save it under that day's key.
 */
package com.lanbenor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import download.DownloadFoods;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

@SuppressLint({ "SimpleDateFormat", "ValidFragment" })
public class FoodFrag extends Fragment{

	// Set by the one-argument constructor and set again from getActivity() in onCreate, so the
	// no-argument constructor also ends with an activity here.
	private Activity act;
	ExpandableListView mExpandableListView;
	// Parsed from JSON in onCreate. updateexercicesinlist replaces its first one or two elements
	// in place.
	List<fooddata> list ;
	Button btn2;
	private View mView;

	public FoodFrag(){
		
	}
	
	public FoodFrag(Activity activity) {
		this.act = activity;
	}
	
    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        
    	// Disables menu swiping while this screen shows, so the menu opens only through code that
    	// calls toggle().
    	mView = inflater.inflate(R.layout.news, container, false);
    	
    	((SlidingFragmentActivity)getActivity()).getSlidingMenu().setSlidingEnabled(false);
    	
        return mView;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();
        
        //Getting shared preferences and saving/restoring values as needed
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(Config.PREFERENCE_NAME,
        		Context.MODE_PRIVATE);
        
        //value of app has been started first time..
        String firstlunch = sharedPreferences.getString("firstlunch", "0");
        
        // "0" is both the default and the value before the flag is first saved, so a missing key
        // counts as a first launch.
        if (firstlunch.equalsIgnoreCase("0"))
		{
			// Every cycle starts from the list stored under "firstlist".
			String jsonfood = sharedPreferences.getString("firstlist", "0");
			Gson gson = new Gson();
			Type type = new TypeToken<List<fooddata>>(){}.getType();
			list= gson.fromJson(jsonfood, type);
			
			Calendar cal = Calendar.getInstance(TimeZone.getDefault());
			// Config.day and Config.year are static, so code outside this fragment sees the date
			// this screen is using.
			Config.day = cal.get(Calendar.DAY_OF_YEAR);
			Config.year = cal.get(Calendar.YEAR);
			
			// The day is not zero-padded: year 2026, day 45 gives "202645", and day 100 gives
			// "2026100".
			String currentkey = String.valueOf(Config.year)+String.valueOf(Config.day);
			SaveStringPreferences(currentkey, jsonfood);
			// After this, later launches take the else branch below.
			SaveStringPreferences("firstlunch", "1");
			
			SaveStringPreferences("currentday", currentkey);
			
			// An empty Config.startupday means the cycle starts today. Otherwise a chosen start
			// day is kept, and the label counts from it: start "2026100" and today "2026103" give
			// 103 - 100 + 1 = Day 4.
			if (Config.startupday.equalsIgnoreCase(""))
			{
				SaveStringPreferences("firstdayofcycle", currentkey);
				
				SaveStringPreferences("textcurrentday", "Day 1");
				FirstPage.proceed.setText(sharedPreferences.getString("textcurrentday", "Day 1"));
			}
			else
			{
				int textofday = (daynumber(currentkey) - daynumber(Config.startupday)) + 1;
				SaveStringPreferences("firstdayofcycle", Config.startupday);
				
				SaveStringPreferences("textcurrentday", "Day "+String.valueOf(textofday));
				FirstPage.proceed.setText(sharedPreferences.getString("textcurrentday", "Day "+String.valueOf(textofday)));
			}
			
			DownloadFoods dw = new DownloadFoods(act,list);
			// THREAD_POOL_EXECUTOR lets this AsyncTask run alongside other AsyncTasks instead of
			// queueing on the serial default executor.
			dw.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
        else      //currentday already saved in preferences...
        {	
			Calendar cal = Calendar.getInstance(TimeZone.getDefault());
			// A date picked in the calendar replaces today. The picked string is parsed as
			// "yyyy/MM/dd" and reduced to the same year and day-of-year form.
			if (!Config.comingfromcalendar)
			{	
				Config.day = cal.get(Calendar.DAY_OF_YEAR);
				Config.year = cal.get(Calendar.YEAR);
			}
			else
			{
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
				Date d = null;
				try {
					d = formatter.parse(Config.calendarstringdate);
				} catch (Exception e) {
					e.printStackTrace();
				}
				cal.setTime(d);
				Config.day = cal.get(Calendar.DAY_OF_YEAR);
				Config.year = cal.get(Calendar.YEAR);
			}
			
			String currentkey = String.valueOf(Config.year)+String.valueOf(Config.day);
			
			String firstdayofcycle = sharedPreferences.getString("firstdayofcycle", "0");
			
			String oldkey = sharedPreferences.getString("currentday", "0");
			
			// The date is a new day only when it is later than the last saved "currentday". This
			// also covers a later date picked in the calendar.
			if (daynumber(currentkey) > daynumber(oldkey))  //a new day
			{
				// A new day starts again from the first list rather than from the previous day's
				// saved list.
				String jsonfood = sharedPreferences.getString("firstlist", "0");
				
				Gson gson = new Gson();
				Type type = new TypeToken<List<fooddata>>(){}.getType();
				list= gson.fromJson(jsonfood, type);
				
				int textofday = (daynumber(currentkey) - daynumber(firstdayofcycle)) + 1;
				SaveStringPreferences("textcurrentday", "Day "+String.valueOf(textofday));
				
				// A difference of 21 or more means day 22 or later: start "2026100" and current
				// "2026121" give 21, so the cycle resets.
				if ((daynumber(currentkey) - daynumber(firstdayofcycle)) >=  21)
				{
					// Removes every per-day entry. These are the keys built from the year, so they
					// begin with "20" for years in the 2000s.
					for(Map.Entry<String,?> entry:sharedPreferences.getAll().entrySet()) {
						
						if (entry.getKey().startsWith("20"))
						{
							SharedPreferences.Editor editor = sharedPreferences.edit();
							editor.remove(entry.getKey());
							editor.commit();
						}
					}
					
					// Here textofday is at least 22, which matches no branch in
					// CallupdateExercises. The day's entry is therefore written by the next line
					// from the first list.
					CallupdateExercises(textofday, currentkey);
					SaveStringPreferences(currentkey, jsonfood);
					
					SaveStringPreferences("firstlunch", "1");
					// The reset date becomes the new cycle start, so tomorrow counts as Day 2.
					SaveStringPreferences("firstdayofcycle", currentkey);
					SaveStringPreferences("currentday", currentkey);
					
					SaveStringPreferences("textcurrentday", "Day 1");
					FirstPage.proceed.setText(sharedPreferences.getString("textcurrentday", "Day 1"));
					
					DownloadFoods dw = new DownloadFoods(act,list);
					dw.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
					
					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
	            	alert.setTitle("21 Days Fitness")
		    	       .setMessage("You have finished your 21 days fitness, a new cycle will start now!")
		    	       .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
		    	    	   
		    	    	   @Override
		    	    	   public void onClick(DialogInterface dialog, int which) {
		                       dialog.dismiss();
		                   }
		    	    	    }).setIcon(android.R.drawable.ic_dialog_alert)
		    	    	    .show();
		            // Stops here so the new-day steps below do not overwrite the "Day 1" label or
		            // start a second DownloadFoods.
		            return;
				}
				
				// Shows the label saved a few lines above, because commit has already written it.
				FirstPage.proceed.setText(sharedPreferences.getString("textcurrentday", "Day 1"));
				
				// Must run before DownloadFoods starts, because it replaces elements of list and
				// saves that day's entry.
				CallupdateExercises(textofday, currentkey);
				
				// Saving the key only now means a reopen on the same date falls into the next
				// branch and reloads the saved entry.
				SaveStringPreferences("currentday", currentkey);
				
				DownloadFoods dw = new DownloadFoods(act,list);
				dw.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
				
			}
			else if (daynumber(currentkey) >= daynumber(firstdayofcycle))  //nochange...
			{
				// A skipped day has no list of its own and shows the first list.
				String jsonfood = sharedPreferences.getString(currentkey, sharedPreferences.getString("firstlist", "0"));
				
				// For example, cycle start "2026100" and current "2026105" give Day 6.
				int textofday = (daynumber(currentkey) - daynumber(firstdayofcycle)) + 1;
				SaveStringPreferences("textcurrentday", "Day "+String.valueOf(textofday));
				FirstPage.proceed.setText(sharedPreferences.getString("textcurrentday", "Day 1"));
				
				Gson gson = new Gson();
				Type type = new TypeToken<List<fooddata>>(){}.getType();
				list= gson.fromJson(jsonfood, type);
				
				DownloadFoods dw = new DownloadFoods(act,list);
				dw.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
			}
			else
			{
				// Reached only when the date comes before the cycle start. Only an alert is shown,
				// and no list is parsed or downloaded.
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            	alert.setTitle("21 Days Fitness")
	    	       .setMessage("Kindly Check Your System Date & Time!!")
	    	       .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	    	    	   
	    	    	   @Override
	    	    	   public void onClick(DialogInterface dialog, int which) {
		                       dialog.dismiss();
		                   }
	    	    	    }).setIcon(android.R.drawable.ic_dialog_alert)
	    	    	    .show();
			}
        }
    }
    
    // A key is the year followed by the unpadded day of the year ("20265", "2026100"), so keys are
    // compared and subtracted as days counted from 1970, which also holds across a new year.
    private int daynumber(String key)
    {
		// Uses UTC and clear() so there is no time-of-day or daylight-saving offset, and the
		// division below gives a whole day count.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		cal.clear();
		// The first four characters are the year and the rest is the day of year: "20265" gives
		// 2026 and 5.
		cal.set(Calendar.YEAR, Integer.parseInt(key.substring(0, 4)));
		cal.set(Calendar.DAY_OF_YEAR, Integer.parseInt(key.substring(4)));
		return (int) (cal.getTimeInMillis() / 86400000L);
    }
    
    private void SaveStringPreferences(String key, String value) 
    {
		// commit() writes synchronously, so the reads that follow in onCreate already see the new
		// value.
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences(Config.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
    }
    
    // Builds a copy of the first list item with only its exercise changed to exerc1, then puts it
    // back in the list. When after15 is true it does the same for the second item with exerc2. The
    // list must hold at least one item, or two when after15 is true. The whole list is then saved
    // as JSON under currentkey.
    public void updateexercicesinlist(String exerc1, String exerc2, String currentkey, boolean after15)
    {
    	if (!after15)
    	{
    		fooddata fd = new fooddata();
        	fd.setname(list.get(0).getname());
        	fd.setcolor1(list.get(0).getcolor1());
        	fd.setstatus(list.get(0).getstatus());
        	fd.setcount(list.get(0).getcount());
        	fd.setcountactive(list.get(0).getcountactive());
        	fd.setexercise(exerc1);
        	fd.setarrdetails(list.get(0).getarrdetails());
        	fd.setweight(list.get(0).getweight());
        	
        	list.set(0, fd);
        	
        	Gson gson = new Gson();
			String jsonfoods = gson.toJson(list);
			SaveStringPreferences(currentkey, jsonfoods); 
    	}
    	else
    	{
    		fooddata fd = new fooddata();
    		fd.setname(list.get(0).getname());
    		fd.setcolor1(list.get(0).getcolor1());
    		fd.setstatus(list.get(0).getstatus());
    		fd.setcount(list.get(0).getcount());
    		fd.setcountactive(list.get(0).getcountactive());
    		fd.setexercise(exerc1);
    		fd.setweight(list.get(0).getweight());
    		fd.setarrdetails(list.get(0).getarrdetails());
        	
        	list.set(0, fd);
        	
        	fooddata fd1 = new fooddata();
    		fd1.setname(list.get(1).getname());
    		fd1.setcolor1(list.get(1).getcolor1());
    		fd1.setstatus(list.get(1).getstatus());
    		fd1.setcount(list.get(1).getcount());
    		fd1.setcountactive(list.get(1).getcountactive());
    		fd1.setexercise(exerc2);
    		fd1.setarrdetails(list.get(1).getarrdetails());
    		fd1.setweight(list.get(1).getweight());
    		
    		list.set(1, fd1);
        	
        	Gson gson = new Gson();
			String jsonfoods = gson.toJson(list);
			SaveStringPreferences(currentkey, jsonfoods);
    	}
    }
    
    // Maps a cycle day to its exercise names. Days 2–9 run one sequence, and days 10–14 repeat its
    // first five entries. Days 15–21 get two exercises each: day 16 writes "Upper Body" and
    // "Cardio" with after15 true. Day 1 and days above 21 change nothing.
    public void CallupdateExercises(int textofday, String currentkey)
    {
    	if (textofday <= 14)
			{
				if (textofday == 2)
				{
					updateexercicesinlist("Upper Body", "", currentkey, false);
				}
				else if (textofday == 3)
				{
					updateexercicesinlist("Lower Body", "", currentkey, false);
				}
				else if (textofday == 4)
				{
					updateexercicesinlist("Pilates", "", currentkey, false);
				}
				else if (textofday == 5)
				{
					updateexercicesinlist("Cardio", "", currentkey, false);
				}
				else if (textofday == 6)
				{
					updateexercicesinlist("30 minutes", "", currentkey, false);
				}
				else if (textofday == 7)
				{
					updateexercicesinlist("Yoga", "", currentkey, false);
				}
				else if (textofday == 8)
				{
					updateexercicesinlist("Abs", "", currentkey, false);
				}
				else if (textofday == 9)
				{
					updateexercicesinlist("Total Body", "", currentkey, false);
				}
				else if (textofday == 10)
				{
					updateexercicesinlist("Upper Body", "", currentkey, false);
				}
				else if (textofday == 11)
				{
					updateexercicesinlist("Lower Body", "", currentkey, false);
				}
				else if (textofday == 12)
				{
					updateexercicesinlist("Pilates", "", currentkey, false);
				}
				else if (textofday == 13)
				{
					updateexercicesinlist("Cardio", "", currentkey, false);
				}
				else if (textofday == 14)
				{
					updateexercicesinlist("30 minutes", "", currentkey, false);
				}
			}
			else if (textofday == 15)
			{
				updateexercicesinlist("Total Body", "Pilates", currentkey, true);
			}
			else if (textofday == 16)
			{
				updateexercicesinlist("Upper Body", "Cardio", currentkey, true);
			}
			else if (textofday == 17)
			{
				updateexercicesinlist("Lower Body", "Abs", currentkey, true);
			}
			else if (textofday == 18)
			{
				updateexercicesinlist("Pilates", "Total Body", currentkey, true);
			}
			else if (textofday == 19)
			{
				updateexercicesinlist("Cardio", "Upper Body", currentkey, true);
			}
			else if (textofday == 20)
			{
				updateexercicesinlist("30 Minutes", "Pilates", currentkey, true);
			}
			else if (textofday == 21)
			{
				updateexercicesinlist("Yoga", "Yoga", currentkey, true);
			}
    }
}
