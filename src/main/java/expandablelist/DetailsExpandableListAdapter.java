/*
 * Feeds an ExpandableListView a single group and binds each string in detailsList as one child
 * row. The constructor also takes over the list's group-click handling, so a subclass inherits
 * that along with the fields. WeightExpandableListAdapter reuses both and replaces only the child
 * rows.
 */
package expandablelist;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanbenor.R;

import java.util.ArrayList;

/**
 * Shows one fixed group headed by headername whose children are the given items, written in
 * strcolor.
 */
public class DetailsExpandableListAdapter extends BaseExpandableListAdapter {
    Activity activity;
    ExpandableListView mExpandableListView;
    /**
     * Kept by reference, so a subclass that reorders it also reorders the caller's list.
     */
    ArrayList<String> detailsList;
    /**
     * Passed to Color.parseColor on every child bind, so it must be a form that method accepts,
     * such as "#336699"; other text makes it throw IllegalArgumentException.
     */
    String strcolor;
    String headername;

    public DetailsExpandableListAdapter(Activity activity, ArrayList<String> detailsList,
                                        ExpandableListView pExpandableListView, String strcolor, String headername) {
        this.activity = activity;
        this.detailsList = detailsList;
        this.mExpandableListView = pExpandableListView;
        this.strcolor = strcolor;
        this.headername = headername;
        // The single group stays open: callers expand it and a tap on its header is consumed.
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });
    }

    @Override
    public int getGroupCount() {
        // There is always exactly one group, so the methods below ignore groupPosition.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return detailsList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headername;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return detailsList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // The holder caches the title view so that a recycled header skips findViewById.
        if (convertView == null) {

            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.list_group, null);

            groupHolder = new GroupHolder();
            groupHolder.title = (TextView) convertView
                    .findViewById(R.id.group_title);

            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.title.setText(headername);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The recycled view is used as the TextView itself, so list_item_details must have a
        // TextView as its root.
        TextView title = (TextView) convertView;
        if (title == null) {
            title = (TextView) LayoutInflater.from(activity).inflate(
                    R.layout.list_item_details, null);
        }
        title.setText(detailsList.get(childPosition));
        title.setTextColor(Color.parseColor(strcolor));

        return title;
    }

    class GroupHolder {

        TextView title;

    }

}
