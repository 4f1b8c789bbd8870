/*
 * Reuses the detail list's single group, but sorts its entries by the day key after "#" and binds
 * each one to a weight row. getday turns a key into a Calendar at the start of that day, and both
 * the sort and the date label use it.
 */
package expandablelist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanbenor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * The weight tracker: items are "weight#daykey", e.g. "150@lbs#2026349", and each row shows the
 * weight with its unit and the day's date, ordered by day. strcolor is not used.
 */
public class WeightExpandableListAdapter extends DetailsExpandableListAdapter {

    public WeightExpandableListAdapter(Activity activity, ArrayList<String> weightList,
                                       ExpandableListView pExpandableListView, String strcolor, String headername) {
        super(activity, weightList, pExpandableListView, strcolor, headername);
        // Sorts the caller's own list, stored by the super constructor, oldest day first.
        // Comparing Calendars rather than key strings keeps "202695" (Apr 5) before "2026100" (Apr
        // 10), although the text sorts the other way.
        Collections.sort(detailsList, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return getday(lhs).compareTo(getday(rhs));
            }
        });
    }

    // The day key is the year followed by the day of the year, e.g. "2026349".
    Calendar getday(String item) {
        String key = item.split("#")[1];
        Calendar cal = Calendar.getInstance();
        // clear() drops the current time, so two items of the same day compare equal.
        cal.clear();
        // The first four characters are the year and the rest is the unpadded day, e.g. "202695"
        // gives 2026 and day 95.
        cal.set(Calendar.YEAR, Integer.parseInt(key.substring(0, 4)));
        cal.set(Calendar.DAY_OF_YEAR, Integer.parseInt(key.substring(4)));
        return cal;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.list_item_weight, null);
        }
        // e.g. "150@lbs#2026349" shows "150 lbs" and "Tue Dec 15 2026".
        String item = detailsList.get(childPosition);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(item.split("#")[0].replace("@", " "));
        ((TextView) convertView.findViewById(R.id.item_date)).setText(
                new SimpleDateFormat("EEE MMM d yyyy", Locale.ENGLISH).format(getday(item).getTime()));

        return convertView;
    }

}
