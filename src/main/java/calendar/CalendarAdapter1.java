/*
 * Binds a list of strings to grid cells, one string per cell, each shown in the cell's date
 * TextView, with the position doubling as the item id.
 */
package calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbenor.R;

import java.util.ArrayList;

/**
 * One grid cell per item; the cell's TextView date shows the item, and the callers read it back
 * on a tap.
 */
public class CalendarAdapter1 extends BaseAdapter {
	private Context mContext;
	private ArrayList<String> items;

	public CalendarAdapter1(Context c, ArrayList<String> items) 
	{
		mContext = c;
		this.items = items;
	}

	public int getCount() 
	{
		return items.size();
	}

	public Object getItem(int position) 
	{
		return items.get(position);
	}

	public long getItemId(int position) 
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View v = convertView;
		// Recycled cells already hold the calendar_item layout, so only a missing one is inflated;
		// the text is rebound either way.
		if (v == null) 
		{
			v = LayoutInflater.from(mContext).inflate(R.layout.calendar_item, parent, false);
		}
		TextView date = (TextView) v.findViewById(R.id.date);
		date.setText(items.get(position));
		return v;
	}
}
