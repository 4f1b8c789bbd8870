/*
 * Fills the sliding menu with six fixed entries. It also handles taps on them. The adapter
 * inflates one row per entry. Each row's background is tagged with its position, and a single
 * shared click listener acts on that tag. Positions 0, 2 and 3 replace the fragment in
 * content_frame, 1 opens the calendar, 4 clears all preferences after a confirmation, and 5 opens
 * the store page. Each action closes the menu with toggle().
 */
package com.lanbenor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import calendar.CalendarView;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

@SuppressLint("ValidFragment")
public class SampleListFragment extends ListFragment {
	
	
    private View mView;
    ArrayList<String> names = new ArrayList<String>();
    /**
     * Static, so the menu adapter can be reached without this fragment's instance.
     */
    public static SampleAdapter adapter;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        
    	mView = inflater.inflate(R.layout.list, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order of names is the order of positions that the click listener matches, so the two
        // lists must change together.
        adapter = new SampleAdapter(getActivity());
        
        names.add("21 Day Fitness");
        names.add("Calendar");
        names.add("Change Weight");
        names.add("Edit Colors");
        names.add("Reset App");
        names.add("Rate Us");
        
        for (int i = 0; i < names.size(); i++) {
            // Every item gets icon resource 0, and getView never reads it.
            adapter.add(new SampleItem(names.get(i), 0));
        }
        setListAdapter(adapter);
    }

    /**
     * Holds a row's title and icon resource id.
     */
    private class SampleItem {
        public String tag;
        public int iconRes;

        public SampleItem(final String tag, final int iconRes) {
            this.tag = tag;
            this.iconRes = iconRes;
        }
    }

    public class SampleAdapter extends ArrayAdapter<SampleItem> {
    	
        public SampleAdapter(final Context context) {
            // Passes resource id 0 because getView inflates R.layout.row itself.
            super(context, 0);
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View view = convertView;
            // Inflates a new row only when there is no recycled view to reuse.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.row, null);
            }
         
            final TextView title = (TextView) view.findViewById(R.id.row_title);
            final RelativeLayout backg = (RelativeLayout) view.findViewById(R.id.backg);
            
            title.setText(getItem(position).tag);
            
            // The position is stored as a string and parsed back on click to choose the action.
            backg.setTag(String.valueOf(position));
            backg.setOnClickListener(mOnbackgroundClicked);
            
            return view;
        }

        public View.OnClickListener mOnbackgroundClicked = new View.OnClickListener() {
        	
            @Override
            public void onClick(final View v) {

            	String tag = (String)v.getTag();
            	
            	// Clears the calendar flag so FoodFrag uses today's date rather than a previously
            	// picked one.
            	if (Integer.parseInt(tag) == 0)
            	{
            		Config.comingfromcalendar = false;
            		
            		final Fragment fragment = new FoodFrag(getActivity());
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, fragment, "foodfrag");
                    fragmentTransaction.commit();
                    
                    ((SlidingFragmentActivity)getActivity()).toggle();
            	}
            	else if (Integer.parseInt(tag) == 1)
            	{
            		Calendar cal1 = Calendar.getInstance(TimeZone.getDefault());
            		// Calendar.MONTH starts at 0, so 5 January 2026 is sent as "2026-0-5".
            		int month = cal1.get(Calendar.MONTH);
            		int year = cal1.get(Calendar.YEAR);
            		int day = cal1.get(Calendar.DAY_OF_MONTH);
            		
            		Intent intent = new Intent(getActivity(), CalendarView.class);
        			intent.putExtra("date", String.valueOf(year)+"-"+month+"-"+day);
        			// Started through the activity, so the result comes back to the activity's
        			// onActivityResult with request code 1.
        			getActivity().startActivityForResult(intent, 1);
        			
        			((SlidingFragmentActivity)getActivity()).toggle();
            	}
            	else if (Integer.parseInt(tag) == 2)
            	{
            		final Fragment fragment = new MainNews(getActivity());
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, fragment, "mainnews");
                    fragmentTransaction.commit();
                    
                    ((SlidingFragmentActivity)getActivity()).toggle();
            	}
            	else if (Integer.parseInt(tag) == 3) //edit colors...
            	{
            		final Fragment fragment = new ColorsFrag(getActivity());
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, fragment, "colorsfrag");
                    fragmentTransaction.commit();
                    
                    ((SlidingFragmentActivity)getActivity()).toggle();
            	}
            	else if (Integer.parseInt(tag) == 4)  //reset app...
            	{
            		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            		alert.setTitle("21 Days Fitness")
	    	       .setMessage("Are you sure you want to Reset the app?")
	    	       .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
	    	    	   
		    	    	   @Override
		    	           public void onClick(DialogInterface dialog, int which) {
		    	        	   
		    	        	   SharedPreferences sharedPreferences = getActivity().getSharedPreferences(Config.PREFERENCE_NAME,
		   		        				Context.MODE_PRIVATE);
		    	        	   
		    	        	   // Removes every key, including "firstlunch". The next FoodFrag
		    	        	   // therefore takes its first-launch path, and MainNews labels the
		    	        	   // button "Proceed".
		    	        	   Map<String,?> keys = sharedPreferences.getAll();
		    	        			 
		    	        		for(Map.Entry<String,?> entry : keys.entrySet()){
		    	        			 
		    	        			SharedPreferences.Editor editor = sharedPreferences.edit();
									editor.remove(entry.getKey());
									editor.commit();
		    	        		}
		    	        		
	    	                	// After a reset, the right menu button is hidden.
	    	                	FirstPage.RightButtonMenu.setVisibility(View.INVISIBLE);
	    	                	
	    	                	final Fragment fragment = new MainNews(getActivity());
	    	                    fragmentManager = getActivity().getSupportFragmentManager();
	    	                    fragmentTransaction = fragmentManager.beginTransaction();
	    	                    fragmentTransaction.replace(R.id.content_frame, fragment, "mainnews");
	    	                    fragmentTransaction.commit();
	    	                    
		    	        		dialog.dismiss();
		    	        		
		    	        		((SlidingFragmentActivity)getActivity()).toggle();
		    	        			
		    	           }
	    	           })
	    	    	    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
		    	    	   
		    	    	   @Override
		    	           public void onClick(DialogInterface dialog, int which) {
		    	    		   dialog.dismiss();
		    	    		   
		    	    		   ((SlidingFragmentActivity)getActivity()).toggle();
		    	           }
	    	           })
	    	    	    .setIcon(android.R.drawable.ic_dialog_alert)
	    	    	    .show();
            	}
            	else if (Integer.parseInt(tag) == 5) //rate us...
            	{
            		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lanbenor")));
            		
            		((SlidingFragmentActivity)getActivity()).toggle();
            	}
            }
        };
    }
}
