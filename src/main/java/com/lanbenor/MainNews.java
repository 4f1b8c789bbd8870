/*
 * A screen for entering body weight and its unit. It also opens a history of the weights saved
 * with each day. The radio group writes the chosen unit to the static weightmeasure. Tapping the
 * history text reads every per-day preference entry and takes the weight of its first food item.
 * It pairs each weight with the entry's key and passes the list to DetailsFoodFrag. On creation, a
 * saved "weight" value is split back into the field and the radio choice. FirstPage.proceed is
 * labelled "Proceed" on a first launch and "Save" afterwards.
 */
package com.lanbenor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint({ "ValidFragment", "InflateParams" })
public class MainNews extends Fragment{
	
	private View mView;
	private Activity act;
    // Static, so it is shared by all instances and keeps the last chosen unit after this screen
    // closes. Its default is "lbs".
    public static String weightmeasure = "lbs";
    
    // Static, so the field is reachable without this fragment's instance.
    public static EditText weight;
    String globalcalories;
    TextView historyweight;
    public MainNews(){
		
	}
	RadioGroup rg;
	public MainNews(Activity activity) {
		this.act = activity;
	}
	
	Button proceed, btn2;
	
    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        
    	mView = inflater.inflate(R.layout.mainfrag, container, false);
    	
    	historyweight = (TextView)mView.findViewById(R.id.txthistory);
    	
    	rg = (RadioGroup) mView.findViewById(R.id.radioGroup1); 
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
 
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            	
                // Any checked id other than the two radio buttons leaves the unit unchanged.
                switch(checkedId){
 
                    case R.id.radio0:
                        weightmeasure = "lbs";
                        break;
                    case R.id.radio1:
                        weightmeasure = "kgs";
                        break;
                    default:
                    	break;
                }
            }
        });
    	
    	historyweight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				SharedPreferences sharedPreferences = getActivity().getSharedPreferences(Config.PREFERENCE_NAME,
		        		Context.MODE_PRIVATE);
				
				Map<String,?> keys = sharedPreferences.getAll();
				
				ArrayList<String> listweight = new ArrayList<>();
				
				for(Map.Entry<String,?> entry : keys.entrySet()){
					 
					//only the per-day entries
					if (entry.getKey().startsWith("20"))
					{
						String jsonfood = sharedPreferences.getString(entry.getKey(), "0");
						
						Gson gson = new Gson();
						Type type = new TypeToken<List<fooddata>>(){}.getType();
						List<fooddata> list= gson.fromJson(jsonfood, type);
						
						listweight.add(String.valueOf(list.get(0).getweight())+"#"+entry.getKey());
					}
					 
				}
				
				// An empty "strcolor" is passed together with the header, and the weight strings
				// go in "arrdetails".
				Intent intent = new Intent(getActivity(), DetailsFoodFrag.class);
				intent.putExtra("strcolor", "");
				intent.putExtra("headername", "Weight Tracker");
				intent.putStringArrayListExtra("arrdetails", listweight);
				getActivity().startActivity(intent);
			}
		});
    	
    	proceed = (Button)mView.findViewById(R.id.btnproceed);
    	// This fragment's own button stays hidden. The button on FirstPage is relabelled instead.
    	proceed.setVisibility(View.GONE);
    	
    	weight = (EditText)mView.findViewById(R.id.ETText);
         
         InputMethodManager imm = (InputMethodManager)
         getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
         // Asks for the soft keyboard so the weight can be typed at once.
         imm.showSoftInput(weight, 0);
         
         ((SlidingFragmentActivity)getActivity()).getSlidingMenu().setSlidingEnabled(false);
         
         SharedPreferences sharedPreferences = getActivity().getSharedPreferences(Config.PREFERENCE_NAME,
 				Context.MODE_PRIVATE);
         
 		String firstlunch = sharedPreferences.getString("firstlunch", "0");
 		// The "firstlunch" flag is not yet saved, so no earlier weight exists to restore.
 		if (firstlunch.equalsIgnoreCase("0"))  //first time...
 		{
 			FirstPage.proceed.setText("Proceed");
 		}
 		else
 		{
 			String oldweight = sharedPreferences.getString("weight", "0");
 			
 			if (firstlunch.equalsIgnoreCase("0"))
         	{
         		weight.setText("");
         		FirstPage.proceed.setText("Proceed");
         	}
 			else
         	{
 				// The saved weight has the form value@unit: "150@lbs" restores "150" and checks
 				// radio0.
 				String[] separated = oldweight.split("@");
 				weight.setText(separated[0]);
 				
         		FirstPage.proceed.setText("Save");
         		
         		// Any unit other than "lbs" checks the second button.
         		if (separated[1].equalsIgnoreCase("lbs"))
         		{
         			rg.check(R.id.radio0);
         		}
         		else
         		{
         			rg.check(R.id.radio1);
         		}
         	}
         	
         	// On this path the label always ends as "Save".
         	FirstPage.proceed.setText("Save");
 		}
 		
         return mView;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
