/*
 * Shows one day's food log as an expandable list with a single header group, whose taps are
 * consumed, and one child row per fooddata entry. The header toggles the edit flag, and
 * notifyDataSetChanged makes getChildView show or hide the add and remove buttons. Each row draws
 * count unit tiles in a FlowLayout, and the first countactive of them are drawn as active. Tile
 * taps go through mOnButtonClicked, while the buttons and the exercise spinners have their own
 * listeners. Each of these replaces the changed entry in the shared foodList, turns the whole list
 * into JSON with Gson and writes it to SharedPreferences under a key built from the static
 * Config.year and Config.day, which also choose the date shown in the header.
 */
package expandablelist;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbenor.Config;
import com.lanbenor.DetailsFoodFrag;
import com.lanbenor.R;
import com.lanbenor.fooddata;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apmem.tools.layouts.FlowLayout;

@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class InsideMainExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * Used as the inflater context, for resources and preferences, and to start the details
	 * screen.
	 */
	Activity activity;
	/**
	 * Kept by reference. The listeners replace its elements with set(), so the caller's list sees
	 * every edit.
	 */
	List<fooddata> foodList;
	ExpandableListView mExpandableListView;
	/**
	 * False hides the add and remove buttons. The header title and the settings icon both flip it.
	 */
	boolean edit=false;
	int color;
	

	/**
	 * The ExpandableListView passed in is dereferenced at once to install the group click
	 * listener, so it must not be null.
	 */
	public InsideMainExpandableListAdapter(Activity activity, List<fooddata> foodList,
                                           ExpandableListView pExpandableListView) {

		this.activity = activity;
		this.foodList = foodList;
		
		
		this.mExpandableListView = pExpandableListView;
		
		
		
		mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
		{
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) 
			{
				// Returning true marks the tap as handled, so tapping the header never expands or
				// collapses the group. The title and icon listeners set in getGroupView still get
				// their own clicks.
				return true;
			}
		});
		

	}

	@Override
	public int getGroupCount() {
		// There is exactly one group, so a child position is always an index into foodList,
		// whatever groupPosition is.
		return 1;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return foodList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// getGroupView never reads this label. The header shows Edit or Cancel and a date instead.
		return "Click to Choose Food Colors";
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return foodList.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are just positions, so an id names a slot in the list, not a particular entry.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// When convertView comes back it is reused with the holder stored in its tag, so
		// findViewById runs only on the first inflate.
		GroupHolder groupHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_group_food, null);
			groupHolder = new GroupHolder();
			groupHolder.title = (TextView) convertView.findViewById(R.id.group_title);
			groupHolder.date1 = (TextView) convertView.findViewById(R.id.group_date);
			groupHolder.settings = (ImageView) convertView.findViewById(R.id.iconedit);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		 // The label names what the next tap will do: "Edit" while not editing, "Cancel" while
		 // editing.
		 if(edit==false)
		 {
			 groupHolder.title.setText("Edit");
		 }
		 else
		 {
				groupHolder.title.setText("Cancel");
		 }
		 Calendar cal = Calendar.getInstance(TimeZone.getDefault());
			if(Config.comingfromcalendar==false)
			{
				// Day and month names are always English, whatever the device locale. Today's list
				// shows the current date.
				String date1=cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH)+" "+cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH)+" "+cal.get(Calendar.DAY_OF_MONTH)+" "+cal.get(Calendar.YEAR);
				groupHolder.date1.setText(date1);
			}
			else
			{
				// A day picked in the calendar, which FoodFrag has put in Config.year and Config.day.
				cal.set(Calendar.YEAR, Config.year);
				// YEAR is set before DAY_OF_YEAR, so the day is resolved inside Config.year.
				// Weekday and month are then recomputed when read; for example, day-of-year 32
				// gives month Feb and day-of-month 1.
				cal.set(Calendar.DAY_OF_YEAR, Config.day);
				String date1=cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH)+" "+cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH)+" "+cal.get(Calendar.DAY_OF_MONTH)+" "+cal.get(Calendar.YEAR);
				groupHolder.date1.setText(date1);
			}
		

		// Each tap flips edit and calls notifyDataSetChanged. The header then relabels itself and
		// every child row is rebuilt with its buttons shown or hidden. The listener is set again
		// on each bind, replacing the previous one.
		groupHolder.title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(edit==false)
				{
				 edit=true;
				 notifyDataSetChanged();
				}
				else
				{
					edit=false;
					notifyDataSetChanged();
				}
				

			}
		});
		// Gets the same toggle as the title, so either control switches edit mode.
		groupHolder.settings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(edit==false)
				{
				 edit=true;
				 notifyDataSetChanged();
				}
				else
				{
					edit=false;
					notifyDataSetChanged();
				}
				

			}
		});

		return convertView;
	}

	
	/**
	 * A fresh row is inflated on every call and convertView is ignored. Tiles added to the
	 * FlowLayout therefore never pile up across rebinds, but each notifyDataSetChanged rebuilds
	 * every tile.
	 */
	@Override
	public View	 getChildView(int groupPosition, final	int	childPosition, boolean isLastChild, View convertView, ViewGroup parent) 
	{
		final int pos=childPosition;
		View view = LayoutInflater.from(activity).inflate(R.layout.list_group_item_food, null);
		


		final ImageView add=(ImageView)view.findViewById(R.id.addfood);
		final ImageView remove=(ImageView)view.findViewById(R.id.removefood);
		RelativeLayout relsecond=(RelativeLayout)view.findViewById(R.id.groupItemsecond);
		
		// INVISIBLE rather than GONE keeps the buttons' space, so the row layout does not shift
		// when edit mode toggles.
		if(edit==false)
		{
			add.setVisibility(View.INVISIBLE);
			remove.setVisibility(View.INVISIBLE);
		}
		else
		{
			// Rows whose name starts with "Exercise" never get add or remove buttons, even in edit
			// mode.
			if(!foodList.get(childPosition).getname().startsWith("Exercise"))
			{
		add.setVisibility(View.VISIBLE);
		add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The loop only acts when i equals pos, so it behaves like foodList.get(pos). It
				// does nothing if the list has become shorter than pos + 1.
				for(int i=0;i<foodList.size();i++)
				{
					if(i==pos)
					{
				String count1=foodList.get(i).getcount();
				// count is stored as a decimal string; "2.0" becomes 3.0 and is saved as "3.0".
				// countactive is left alone, so the new unit shows up as an inactive tile in the
				// food color.
				double countdouble=Double.parseDouble(count1);
				double countdoublenew=countdouble+1;
				// A new fooddata is built field by field instead of changing the old one. Any
				// field added to fooddata must also be copied here and in the four other rebuilds
				// (remove, both spinners, mOnButtonClicked), or it is dropped on the next save.
				fooddata fd=new fooddata();
				fd.setname(foodList.get(i).getname());
				fd.setcolor1(foodList.get(i).getcolor1());
				fd.setstatus(foodList.get(i).getstatus());
				fd.setcount(String.valueOf(countdoublenew));
				fd.setcountactive(foodList.get(i).getcountactive());
				fd.setexercise(foodList.get(i).getexercise());
				fd.setarrdetails(foodList.get(i).getarrdetails());
				fd.setweight(foodList.get(i).getweight());
				foodList.set(i, fd);
				Gson gson=new Gson();
				String jsonfoods=gson.toJson(foodList);
				// The key is the decimal Config.year followed directly by the decimal Config.day,
				// with no separator. All five save paths build it the same way, so every edit for
				// that day goes to one key.
				String currentkey=String.valueOf(Config.year)+String.valueOf(Config.day);
				SaveStringPreferences(currentkey, jsonfoods);
				// The row is rebuilt, so the extra tile is drawn.
				notifyDataSetChanged();
				break;
					}
				}
				
			}
		});
		remove.setVisibility(View.VISIBLE);
		remove.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for(int i=0;i<foodList.size();i++)
				{
					if(i==pos)
					{
				String count1=foodList.get(i).getcount();
				double countdouble=Double.parseDouble(count1);
				double countdoublenew=countdouble-1;
				// The count never drops to zero. 1.0 minus 1 gives 0, which is reset to 1.0, so
				// the last unit stays. 1.5 gives 0.5, which is kept because only values at or
				// below zero are reset.
				if(countdoublenew<=0)
				{
					countdoublenew=1;
				}
				String count2=foodList.get(i).getcountactive();
				double activedouble=Double.parseDouble(count2);
				// Keeps countactive no greater than count. Count 4 with active 4 becomes count 3
				// with active 3; count 4 with active 2 becomes count 3 and active stays 2.
				if(!(countdoublenew>activedouble))
				{
					activedouble=countdoublenew;
				}
				fooddata fd=new fooddata();
				fd.setname(foodList.get(i).getname());
				fd.setcolor1(foodList.get(i).getcolor1());
				fd.setstatus(foodList.get(i).getstatus());
				fd.setcount(String.valueOf(countdoublenew));
				fd.setcountactive(String.valueOf(activedouble));
				fd.setexercise(foodList.get(i).getexercise());
				fd.setarrdetails(foodList.get(i).getarrdetails());
				fd.setweight(foodList.get(i).getweight());
				foodList.set(i, fd);
				Gson gson=new Gson();
				String jsonfoods=gson.toJson(foodList);
				String currentkey=String.valueOf(Config.year)+String.valueOf(Config.day);
				
				SaveStringPreferences(currentkey, jsonfoods);
				notifyDataSetChanged();
				break;
					}
				}
				
			}
		});
			}
			else
			{
				add.setVisibility(View.INVISIBLE);
				remove.setVisibility(View.INVISIBLE);
			}
			
		}
		
		// Tiles for active and inactive units are added to this FlowLayout in order.
		FlowLayout rel=(FlowLayout) view.findViewById(R.id.flowLayout);
		TextView title = (TextView) view.findViewById(R.id.item_title);
		
		 title.setText(foodList.get(childPosition).getname()+"  >>");
		String strcolor=foodList.get(childPosition).getcolor1();
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so color1
		// must be a valid color string. The same string fills the tiles below.
		title.setTextColor(Color.parseColor(strcolor));
		
		// Water rows get no details link. Every other title opens DetailsFoodFrag with the entry's
		// color, name and details list.
		if(!foodList.get(childPosition).getname().equalsIgnoreCase("Water"))
		{
			
		title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent=new Intent(activity,DetailsFoodFrag.class);
				// The entry is read at tap time through pos, so the extras hold its current values
				// rather than those from when the row was bound.
				intent.putExtra("strcolor", foodList.get(pos).getcolor1());
		 		intent.putExtra("headername", foodList.get(pos).getname());
		 		intent.putStringArrayListExtra("arrdetails",foodList.get(pos).getarrdetails());
		 		activity.startActivity(intent);
				
			}
		});
		}
		// j is declared outside the loops so the second loop picks up where the first stopped.
		// With countactive 2.5 and count 4: j=0 and j=1 draw active tiles, j=2 draws the half tile
		// (2.5 − 2 = 0.5), and the first loop ends at j=3. The second loop then draws one inactive
		// tile at j=3, giving four tiles in all.
		double j;
		// Active units: white (or checked / water border), a half-filled one for a trailing 0.5
		for( j=0;j<Double.parseDouble(foodList.get(childPosition).getcountactive());j++)
		{
			
			// The exact == 0.5 test holds for halves, which are exact in binary. Any other
			// fraction never matches, so that last unit is drawn as a full active tile.
			if(Double.parseDouble(foodList.get(childPosition).getcountactive())-j==0.5)
			{
				RelativeLayout channel= new RelativeLayout(activity);
				channel.setBackgroundColor(Color.parseColor(strcolor));
				FlowLayout.LayoutParams llp =new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,FlowLayout.LayoutParams.WRAP_CONTENT);
				llp.setMargins(getpixelsindp(15),getpixelsindp(0), getpixelsindp(0),getpixelsindp(10));
				channel.setPadding(getpixelsindp(3),getpixelsindp(3),getpixelsindp(3),getpixelsindp(3));
				channel.setGravity(Gravity.CENTER);
				channel.setLayoutParams(llp);
				RelativeLayout.LayoutParams imParams = new RelativeLayout.LayoutParams(getpixelsindp(25),getpixelsindp(25));
				imParams.addRule(RelativeLayout.CENTER_VERTICAL);
				ImageView tile =new ImageView(activity);
				// Four stops of the food color followed by four white ones, running bottom to top:
				// roughly the lower half is colored and the upper half white, with a short blend
				// in the middle.
				GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {
						Color.parseColor(strcolor), Color.parseColor(strcolor), Color.parseColor(strcolor), Color.parseColor(strcolor) , Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE });
						
						gd.setCornerRadius(0f);
				tile.setBackgroundDrawable(gd);
				// The "half" segment tells mOnButtonClicked the tile is in its half state. The
				// color after it is not read there.
				tile.setTag(String.valueOf(childPosition)+"@half@"+strcolor);
				tile.setOnClickListener(mOnButtonClicked);
				channel.addView(tile,imParams);
				rel.addView(channel);

				
				
				
			}
			else
			{
				// For exercise rows, each active unit is a checked CheckBox followed by a Spinner
				// for choosing the activity of that unit.
				if(foodList.get(childPosition).getname().startsWith("Exercise"))
				{
				RelativeLayout channel= new RelativeLayout(activity);
				
				channel.setBackgroundColor(Color.parseColor("#00ffffff"));
				FlowLayout.LayoutParams llp =new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,FlowLayout.LayoutParams.WRAP_CONTENT);
				llp.setMargins(getpixelsindp(10),getpixelsindp(10), getpixelsindp(0),getpixelsindp(0));
				channel.setPadding(getpixelsindp(3),getpixelsindp(3),getpixelsindp(3),getpixelsindp(3));
				channel.setGravity(Gravity.CENTER);
				channel.setLayoutParams(llp);
				RelativeLayout.LayoutParams imParams = new RelativeLayout.LayoutParams(getpixelsindp(35),getpixelsindp(35));
				imParams.addRule(RelativeLayout.CENTER_VERTICAL);
				CheckBox tile =new CheckBox(activity);
				tile.setChecked(true);
				tile.setBackgroundColor(Color.parseColor("#00ffffff"));
				tile.setTag(String.valueOf(childPosition)+"@"+"#ffffff");
				tile.setOnClickListener(mOnButtonClicked);
				channel.addView(tile,imParams);
				rel.addView(channel);
				
				
				RelativeLayout channel1 = new RelativeLayout(activity);
				FlowLayout.LayoutParams llp1 =new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,FlowLayout.LayoutParams.WRAP_CONTENT);
				llp1.setMargins(getpixelsindp(7),getpixelsindp(0), getpixelsindp(0),getpixelsindp(10));
				channel1.setPadding(getpixelsindp(0),getpixelsindp(3),getpixelsindp(3),getpixelsindp(3));
				channel1.setGravity(Gravity.CENTER);
				channel1.setLayoutParams(llp1);
				RelativeLayout.LayoutParams imParams1 = new RelativeLayout.LayoutParams(getpixelsindp(148),getpixelsindp(50));
				imParams1.addRule(RelativeLayout.CENTER_VERTICAL);
				final Spinner spinner = new Spinner(activity);
				ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item,foodList.get(childPosition).getarrdetails());
				spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner.setAdapter(spinnerArrayAdapter);
				// getPosition looks the stored value up in arrdetails and returns -1 when the
				// value is not among them.
				String strexer=foodList.get(pos).getexercise();
				if(!strexer.equals(null)&&!strexer.equalsIgnoreCase(""))
				{
					int	spinnerPostion = spinnerArrayAdapter.getPosition(strexer);
					spinner.setSelection(spinnerPostion);
				}
				// Every spinner on the row writes to the same exercise field, so the last choice
				// made in any of them is the one kept.
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int	position, long id) { 
						for(int i=0;i<foodList.size();i++)
						{
							if(i==pos)
							{
									fooddata fd=new fooddata();
									fd.setname(foodList.get(i).getname());
									fd.setcolor1(foodList.get(i).getcolor1());
									fd.setstatus(foodList.get(i).getstatus());
									fd.setcount(foodList.get(i).getcount());
									fd.setcountactive(foodList.get(i).getcountactive());
									// Only exercise changes. No notifyDataSetChanged follows, so
									// the row is not rebuilt after the save.
									fd.setexercise(spinner.getSelectedItem().toString());
									fd.setarrdetails(foodList.get(i).getarrdetails());
									fd.setweight(foodList.get(i).getweight());
									foodList.set(i, fd);
									Gson gson=new Gson();
									String jsonfoods=gson.toJson(foodList);
									String currentkey=String.valueOf(Config.year)+String.valueOf(Config.day);

									SaveStringPreferences(currentkey, jsonfoods);
									break;
							  }
						  }
					  }
					@Override
					public void onNothingSelected(AdapterView<?> parentView) { }
					  });
				channel1.addView(spinner,imParams1);
				rel.addView(channel1);
				}
				else
				{
			// Active tile for food or water. Water gets a transparent 40dp cell holding the
			// waterborder drawable. Food gets a cell in the food color, padded 3dp around a white
			// 25dp square, which gives a colored frame.
			RelativeLayout channel= new RelativeLayout(activity);
			if(foodList.get(childPosition).getname().startsWith("Water"))
			{
				channel.setBackgroundColor(Color.parseColor("#00ffffff"));
			}
			else
			{
			channel.setBackgroundColor(Color.parseColor(strcolor));
			}
			FlowLayout.LayoutParams llp = null;
			if(foodList.get(childPosition).getname().startsWith("Water"))
			{
				llp =new FlowLayout.LayoutParams(getpixelsindp(40),getpixelsindp(40));
			}
			else
			{
				llp =new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,FlowLayout.LayoutParams.WRAP_CONTENT);
			}
			llp.setMargins(getpixelsindp(15),getpixelsindp(0), getpixelsindp(0),getpixelsindp(10));
			channel.setPadding(getpixelsindp(3),getpixelsindp(3),getpixelsindp(3),getpixelsindp(3));
			channel.setGravity(Gravity.CENTER);
			channel.setLayoutParams(llp);
			RelativeLayout.LayoutParams imParams = null;
			ImageView tile = null;
			if(foodList.get(childPosition).getname().startsWith("Water"))
			{
				imParams = new RelativeLayout.LayoutParams(getpixelsindp(35),getpixelsindp(35));
				imParams.addRule(RelativeLayout.CENTER_VERTICAL);
				tile =new ImageView(activity);
				tile.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.waterborder));
				
			}
			else
			{
			 imParams = new RelativeLayout.LayoutParams(getpixelsindp(25),getpixelsindp(25));
			imParams.addRule(RelativeLayout.CENTER_VERTICAL);
			tile =new ImageView(activity);
			tile.setBackgroundColor(Color.parseColor("#ffffff"));
			}
			// Every active tile is tagged "#ffffff" whatever its kind; mOnButtonClicked reads that
			// value as "currently active".
			tile.setTag(String.valueOf(childPosition)+"@"+"#ffffff");
			tile.setOnClickListener(mOnButtonClicked);
			channel.addView(tile,imParams);
			rel.addView(channel);
				}
			}
			
		}
		// Remaining units up to the count: filled with the food color (or unchecked / water fill)
		for(;j<Double.parseDouble(foodList.get(childPosition).getcount());j++)
		{
			// Inactive units: food gets a square filled with the food color, water gets the
			// waterfill drawable, and exercise gets an unchecked CheckBox with its own spinner.
			if(!foodList.get(childPosition).getname().startsWith("Exercise"))
			{
				RelativeLayout channel= new RelativeLayout(activity);
				if(foodList.get(childPosition).getname().startsWith("Water"))
				{
					channel.setBackgroundColor(Color.parseColor("#00ffffff"));
				}
				else
				{
				channel.setBackgroundColor(Color.parseColor(strcolor));
				}
				FlowLayout.LayoutParams llp = null;
				if(foodList.get(childPosition).getname().startsWith("Water"))
				{
					llp =new FlowLayout.LayoutParams(getpixelsindp(40),getpixelsindp(40));
				}
				else
				{
					llp =new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,FlowLayout.LayoutParams.WRAP_CONTENT);
				}
				llp.setMargins(getpixelsindp(15),getpixelsindp(0), getpixelsindp(0),getpixelsindp(10));
				channel.setPadding(getpixelsindp(3),getpixelsindp(3),getpixelsindp(3),getpixelsindp(3));
				channel.setGravity(Gravity.CENTER);
				channel.setLayoutParams(llp);
				RelativeLayout.LayoutParams imParams = null;
				ImageView tile = null;
				if(foodList.get(childPosition).getname().startsWith("Water"))
				{
					imParams = new RelativeLayout.LayoutParams(getpixelsindp(35),getpixelsindp(35));
					imParams.addRule(RelativeLayout.CENTER_VERTICAL);
					
					tile =new ImageView(activity);
					tile.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.waterfill));
					
				}
				else
				{
					imParams = new RelativeLayout.LayoutParams(getpixelsindp(25),getpixelsindp(25));
					imParams.addRule(RelativeLayout.CENTER_VERTICAL);
					
					tile =new ImageView(activity);
					
					tile.setBackgroundColor(Color.parseColor(strcolor));
					
				}

				// The tag carries the food color, so a tap can tell the tile is inactive and can
				// build the half tile from that color.
				tile.setTag(String.valueOf(childPosition)+"@"+strcolor);
				tile.setOnClickListener(mOnButtonClicked);
				channel.addView(tile,imParams);
				rel.addView(channel);
			}
			else
			{
					RelativeLayout channel= new RelativeLayout(activity);
					channel.setBackgroundColor(Color.parseColor("#00ffffff"));
				FlowLayout.LayoutParams llp =new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,FlowLayout.LayoutParams.WRAP_CONTENT);
				llp.setMargins(getpixelsindp(10),getpixelsindp(10), getpixelsindp(0),getpixelsindp(0));
				channel.setPadding(getpixelsindp(3),getpixelsindp(3),getpixelsindp(3),getpixelsindp(3));
				channel.setGravity(Gravity.CENTER);
				channel.setLayoutParams(llp);
				RelativeLayout.LayoutParams imParams = new RelativeLayout.LayoutParams(getpixelsindp(35),getpixelsindp(35));
				imParams.addRule(RelativeLayout.CENTER_VERTICAL);
				CheckBox tile =new CheckBox(activity);
				tile.setChecked(false);
				tile.setBackgroundColor(Color.parseColor("#00ffffff"));
				tile.setTag(String.valueOf(childPosition)+"@"+strcolor);
				tile.setOnClickListener(mOnButtonClicked);
				channel.addView(tile,imParams);
				rel.addView(channel);

				RelativeLayout channel1 = new RelativeLayout(activity);
				FlowLayout.LayoutParams llp1 =new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,FlowLayout.LayoutParams.WRAP_CONTENT);
				llp1.setMargins(getpixelsindp(7),getpixelsindp(0), getpixelsindp(0),getpixelsindp(15));
				channel1.setPadding(getpixelsindp(0),getpixelsindp(3),getpixelsindp(3),getpixelsindp(3));
				channel1.setGravity(Gravity.CENTER);
				channel1.setLayoutParams(llp1);
				RelativeLayout.LayoutParams imParams1 = new RelativeLayout.LayoutParams(getpixelsindp(148),getpixelsindp(50));
				imParams1.addRule(RelativeLayout.CENTER_VERTICAL);
				final Spinner spinner = new Spinner(activity);
				ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item,foodList.get(childPosition).getarrdetails());
				spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner.setAdapter(spinnerArrayAdapter);
				String strexer=foodList.get(pos).getexercise();
				if(!strexer.equals(null)&&!strexer.equalsIgnoreCase(""))
				{
					int	spinnerPostion = spinnerArrayAdapter.getPosition(strexer);
					spinner.setSelection(spinnerPostion);
				}
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int	position, long id) { 
						for(int i=0;i<foodList.size();i++)
						{
							if(i==pos)
							{
									fooddata fd=new fooddata();
									fd.setname(foodList.get(i).getname());
									fd.setcolor1(foodList.get(i).getcolor1());
									fd.setstatus(foodList.get(i).getstatus());
									fd.setcount(foodList.get(i).getcount());
									fd.setcountactive(foodList.get(i).getcountactive());
									fd.setexercise(spinner.getSelectedItem().toString());
									fd.setarrdetails(foodList.get(i).getarrdetails());
									fd.setweight(foodList.get(i).getweight());
									foodList.set(i, fd);
									Gson gson=new Gson();
									String jsonfoods=gson.toJson(foodList);
									String currentkey=String.valueOf(Config.year)+String.valueOf(Config.day);

									SaveStringPreferences(currentkey, jsonfoods);
									break;
							  }
						  }
					  }

					@Override
					public void onNothingSelected(AdapterView<?> parentView) { }
					  });
				channel1.addView(spinner,imParams1);
				rel.addView(channel1);
				
			}
		}
		// "textcurrentday" defaults to "Day 1". substring(4) drops the four characters "Day " and
		// parses the rest, so "Day 9" gives 9. A value in another form throws
		// NumberFormatException.
		SharedPreferences	sharedPreferences	=	activity.getSharedPreferences(Config.PREFERENCE_NAME,Context.MODE_PRIVATE);
		String whichday=sharedPreferences.getString("textcurrentday", "Day 1"); 
		// Applies only to the row at child position 1, and only while the parsed day is 14 or
		// lower. From "Day 15" on, the row is left unchanged.
		if(!(Integer.parseInt(whichday.substring(4, whichday.length()))>14)&&childPosition==1)
		{
			
			// The groupItemsecond layout is hidden by giving it 0×0 size rather than by changing
			// its visibility.
			RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(getpixelsindp(0), getpixelsindp(0));
	        relsecond.setLayoutParams(rel_btn);
            
		}

		return view;

	}
	// Tags are "position@color", "position@#ffffff" or "position@half@color"
	public View.OnClickListener mOnButtonClicked = new View.OnClickListener() {
		@Override
		 public void onClick(View v) {
			// One listener shared by all tiles, with each tile's state kept in its tag. The
			// handler changes countactive, repaints the tapped view and retags it in place,
			// without notifyDataSetChanged, so the other tiles on the row stay as they are.
			String str_childview=v.getTag().toString();
			String[] separated = str_childview.split("@");
			// separated[0] is the child position. separated[1] is "#ffffff" for active, "half", or
			// the food color for inactive.
			int position=Integer.parseInt(separated[0]);
			String col=separated[1];
			for(int i=0;i<foodList.size();i++)
			{
				if(i==position)
				{
					double newactive;
					double mainactive=Double.parseDouble(foodList.get(i).getcountactive());
					if(!foodList.get(i).getname().startsWith("Water"))
					{

						// Food tiles cycle color → half (+0.5) → white (+0.5) → color (−1). With
						// active at 1.0, tapping an inactive tile makes 1.5, tapping that half
						// tile makes 2.0, and tapping an active tile makes 1.0 again.
						if(col.equalsIgnoreCase("#ffffff"))
						{
							if(foodList.get(i).getname().startsWith("Exerc"))
							{
								// An active exercise tile becomes unchecked and countactive drops
								// by one.
								CheckBox c=(CheckBox)v;
								c.setChecked(false);
								newactive=mainactive-1;
								v.setBackgroundColor(Color.parseColor("#00ffffff"));
								v.setTag(String.valueOf(i)+"@"+foodList.get(i).getcolor1());
							}
							else
							{

								newactive=mainactive-1;
								v.setBackgroundColor(Color.parseColor(foodList.get(i).getcolor1()));
								v.setTag(String.valueOf(i)+"@"+foodList.get(i).getcolor1());	
							}
						}
						else if(col.equalsIgnoreCase("half"))
						{
							if(foodList.get(i).getname().startsWith("Exerc"))
							{
								CheckBox c=(CheckBox)v;
								c.setChecked(true);
								newactive=mainactive+0.5;
								v.setBackgroundColor(Color.parseColor("#00ffffff"));
								v.setTag(String.valueOf(i)+"@"+"#ffffff");
								
							}
							else
							{
								newactive=mainactive+0.5;
								v.setBackgroundColor(Color.parseColor("#ffffff"));
								v.setTag(String.valueOf(i)+"@"+"#ffffff");
							}
						}
						
						else
						{
							if(foodList.get(i).getname().startsWith("Exerc"))
							{
								CheckBox c=(CheckBox)v;
								c.setChecked(true);
								newactive=mainactive+1;
								v.setBackgroundColor(Color.parseColor("#00ffffff"));
								v.setTag(String.valueOf(i)+"@"+"#ffffff");
								
							}
							else
							{
								

								// An inactive food tile goes to the half state first and adds only
								// 0.5; a second tap is needed for the full unit.
								newactive=mainactive+0.5;
								

								// Built the same way as the half tile in getChildView, so a half
								// tile looks the same whether it was just tapped or redrawn.
								GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {
										Color.parseColor(col), Color.parseColor(col), Color.parseColor(col), Color.parseColor(col) , Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE });
										gd.setCornerRadius(0f);
								
								v.setBackgroundDrawable(gd);

								v.setTag(	String.valueOf(i)+"@half@"+col);
								
							}
						}
						

					}
					else
					{
						// Water has no half state. An active tile drops by one and shows
						// waterfill; any other tag adds one and shows waterborder.
						if(col.equalsIgnoreCase("#ffffff"))
						{

							newactive=mainactive-1;
							
							v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.waterfill));
							
							v.setTag(String.valueOf(i)+"@"+foodList.get(i).getcolor1());
							
						}
						else
						{

							newactive=mainactive+1;
							v.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.waterborder));
							v.setTag(String.valueOf(i)+"@"+"#ffffff");
							
						}
					}
					 
					// Only countactive takes a new value; every other field is copied over. Since
					// only counts are saved, the tapped tile need not be the next in order: on the
					// next rebuild, active tiles are drawn first again.
					fooddata fd=new fooddata();
					fd.setname(foodList.get(i).getname());
					fd.setcolor1(foodList.get(i).getcolor1());
					fd.setstatus(foodList.get(i).getstatus());
					fd.setcount(foodList.get(i).getcount());
					fd.setexercise(foodList.get(i).getexercise());
					fd.setarrdetails(foodList.get(i).getarrdetails());
					fd.setweight(foodList.get(i).getweight());
					fd.setcountactive(String.valueOf(newactive));
					foodList.set(i, fd);
					// The whole list is turned into JSON and saved on every tap, not just the
					// changed entry.
					Gson gson=new Gson();
					String jsonfoods=gson.toJson(foodList);
					String currentkey=String.valueOf(Config.year)+String.valueOf(Config.day);
					
					SaveStringPreferences(currentkey, jsonfoods);
					break;
				}
			}
			
		 }
		};
	/**
	 * Caches the header's views in its tag for reuse in getGroupView.
	 */
	class GroupHolder {
		TextView title,date1;
		ImageView settings;
	}
	class ChildHolder {
		RelativeLayout groupitem;
		TextView title;
		RelativeLayout relimagenotchecked,relimagechecked;
		ImageView imagenotchecked,imagechecked;
	}
	
	/**
	 * commit() writes synchronously on the calling thread, here the UI thread, before returning.
	 * Its boolean result is not checked.
	 */
	private void SaveStringPreferences(String key, String value){
		SharedPreferences	sharedPreferences	=	activity.getSharedPreferences(Config.PREFERENCE_NAME,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	/**
	 * Converts dp to pixels by scaling with the screen density and rounding to the nearest pixel.
	 * At density 1.5, 25dp gives 37.5 + 0.5 = 38.0, which becomes 38; 0dp gives 0.
	 */
	public int getpixelsindp(float dp)
	{
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		float fpixels = metrics.density * dp;
		int pixels = (int) (fpixels + 0.5f);
		return pixels;
	}

}
