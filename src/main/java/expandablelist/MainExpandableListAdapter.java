/*
 * Shows the saved foods as one fixed group with one row per fooddata, drawn in that food's color1.
 * Tapping any part of a row opens an AmbilWarna colour picker seeded with the current colour; on
 * OK the entry is replaced by a copy with the new colour, the whole list is saved as JSON under
 * "firstlist", the rows are rebound, and changecolors writes the same colour at the same index
 * into each stored day list. Taps on the group header are consumed, so the group stays as its
 * caller expanded it.
 */
package expandablelist;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbenor.Config;
import com.lanbenor.R;
import com.lanbenor.fooddata;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import yuku.ambilwarna.AmbilWarnaDialog;

public class MainExpandableListAdapter extends BaseExpandableListAdapter {
    Activity activity;
    ExpandableListView mExpandableListView;

    /**
     * Starting colour for the picker, parsed from the tapped row in openDialog.
     */
    int color;
    List<fooddata> foodList;

    public MainExpandableListAdapter(Activity activity, List<fooddata> foodList,
                                     ExpandableListView pExpandableListView) {
        this.activity = activity;
        this.foodList = foodList;
        this.mExpandableListView = pExpandableListView;
        // Returning true marks the header click as handled, so the list never collapses or expands
        // the group in response.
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
        // All foods sit as children of this single group.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return foodList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // getGroupView ignores this value and sets its own header text.
        return "Click to Choose Food Colors";
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return foodList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves.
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
        // Inflates a row only when none is being recycled, caching its views in a holder stored as
        // the tag; recycled rows reuse that holder.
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
        groupHolder.title.setText("Choose Food Colors");

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {

            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.list_group_item, null);

            childHolder = new ChildHolder();
            childHolder.title = (TextView) convertView
                    .findViewById(R.id.item_title);

            childHolder.imagechecked = (ImageView) convertView
                    .findViewById(R.id.item_imagechecked);
            childHolder.imagenotchecked = (ImageView) convertView
                    .findViewById(R.id.item_imagenotchecked);
            childHolder.relimagenotchecked = (RelativeLayout) convertView
                    .findViewById(R.id.relitem_imagenotchecked);
            childHolder.relimagechecked = (RelativeLayout) convertView
                    .findViewById(R.id.relitem_imagechecked);
            childHolder.groupitem = (RelativeLayout) convertView
                    .findViewById(R.id.groupItemview);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        childHolder.title.setText(foodList.get(childPosition).getname());

        // Every clickable part gets its child position as a string tag, rewritten on each bind
        // because a recycled row may now show another position; mOnButtonClicked parses it back.
        childHolder.title.setTag(String.valueOf(childPosition));
        childHolder.title.setOnClickListener(mOnButtonClicked);


        childHolder.groupitem.setTag(String.valueOf(childPosition));
        childHolder.groupitem.setOnClickListener(mOnButtonClicked);


        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
        // otherwise; onOk stores colours as "#rrggbb".
        childHolder.title.setTextColor(Color.parseColor(foodList.get(childPosition).getcolor1()));
        childHolder.relimagenotchecked.setBackgroundColor(Color.parseColor(foodList.get(childPosition).getcolor1()));

        childHolder.relimagenotchecked.setTag(String.valueOf(childPosition));
        childHolder.relimagenotchecked.setOnClickListener(mOnButtonClicked);

        childHolder.imagenotchecked.setBackgroundColor(Color.parseColor(foodList.get(childPosition).getcolor1()));
        childHolder.imagenotchecked.setTag(String.valueOf(childPosition));
        childHolder.imagenotchecked.setOnClickListener(mOnButtonClicked);

        childHolder.relimagechecked.setBackgroundColor(Color.parseColor(foodList.get(childPosition).getcolor1()));
        childHolder.relimagechecked.setTag(String.valueOf(childPosition));
        childHolder.relimagechecked.setOnClickListener(mOnButtonClicked);

        // The checked image stays white while the other parts take the food colour.
        childHolder.imagechecked.setBackgroundColor(Color.parseColor("#ffffff"));
        childHolder.imagechecked.setTag(String.valueOf(childPosition));
        childHolder.imagechecked.setOnClickListener(mOnButtonClicked);

        return convertView;
    }

    class GroupHolder {

        TextView title;

    }


    class ChildHolder {
        TextView title;
        ImageView imagenotchecked;
        ImageView imagechecked;
        RelativeLayout relimagenotchecked;
        RelativeLayout relimagechecked;
        RelativeLayout groupitem;
    }

    public View.OnClickListener mOnButtonClicked = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only views bound in getChildView carry this numeric string tag; for example a tag of
            // "3" opens the picker for the fourth food.
            int position = Integer.parseInt((String) v.getTag());
            openDialog(false, position);
        }
    };

    /**
     * position indexes foodList and is captured by the listener, which runs later when the user
     * presses OK; onCancel leaves everything unchanged.
     */
    void openDialog(boolean supportsAlpha, final int position) {
        color = Color.parseColor(foodList.get(position).getcolor1());
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(activity, color,
                supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {

                // Drops the alpha byte: a picked colour 0xFF3366CC formats as "ff3366cc", and
                // characters 2 to 8 give "3366cc", saved as "#3366cc". %08x yields eight digits
                // even for negative ints, so the substring is always in range.
                String strcolor = String.format("%08x", color);
                strcolor = strcolor.substring(2, 8);

                // The loop only locates position and stops after the first match; if position is
                // past the end, nothing is changed.
                for (int i = 0; i < foodList.size(); i++) {

                    if (i == position) {

                        // The replacement copies name, status, counts, exercise, details and
                        // weight from the old entry and is set into foodList itself, the list
                        // passed in by the caller, so the caller's list changes too.
                        fooddata fd = new fooddata();
                        fd.setname(foodList.get(i).getname());
                        fd.setcolor1("#" + strcolor);
                        fd.setstatus(foodList.get(i).getstatus());
                        fd.setcount(foodList.get(i).getcount());
                        fd.setcountactive(foodList.get(i).getcountactive());
                        fd.setexercise(foodList.get(i).getexercise());
                        fd.setarrdetails(foodList.get(i).getarrdetails());
                        fd.setweight(foodList.get(i).getweight());
                        foodList.set(i, fd);

                        Gson gson = new Gson();
                        // The full list overwrites the previous "firstlist" value.
                        String jsonfoods = gson.toJson(foodList);
                        SaveStringPreferences("firstlist", jsonfoods);

                        // Rebinds the rows so they show the new colour.
                        notifyDataSetChanged();
                        // Day lists are updated at the same index, so their order has to match
                        // foodList.
                        changecolors("#" + strcolor, i);
                        break;

                    }


                }

            }

        });
        dialog.show();
    }

    /**
     * Writes one string into the app's Config.PREFERENCE_NAME preferences; commit saves
     * synchronously before returning.
     */
    private void SaveStringPreferences(String key, String value) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(
                Config.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    // Applies the new colour at the given position in every stored day list, whose key is the year
    // followed by the day of the year and so starts with "20".
    public void changecolors(String colornew, int pos) {

        SharedPreferences sharedPreferences = activity.getSharedPreferences(Config.PREFERENCE_NAME, Context.MODE_PRIVATE);

        // getAll returns every stored entry, including "firstlist", which the "20" prefix check
        // skips.
        Map<String, ?> keys = sharedPreferences.getAll();

        for (Map.Entry<String, ?> entry : keys.entrySet()) {

            if (entry.getKey().startsWith("20")) {

                Gson gson = new Gson();

                Type type = new TypeToken<List<fooddata>>() {
                }.getType();
                // Each matching value must be JSON for a list of fooddata, as written by
                // gson.toJson.
                List<fooddata> list = gson.fromJson(entry.getValue().toString(), type);

                // A day list shorter than pos + 1 is left as it was.
                for (int i = 0; i < list.size(); i++) {

                    if (i == pos) {

                        fooddata fd = new fooddata();
                        fd.setname(list.get(i).getname());
                        fd.setcolor1(colornew);
                        fd.setstatus(list.get(i).getstatus());
                        fd.setcount(list.get(i).getcount());
                        fd.setcountactive(list.get(i).getcountactive());
                        fd.setexercise(list.get(i).getexercise());
                        fd.setarrdetails(list.get(i).getarrdetails());
                        fd.setweight(list.get(i).getweight());
                        list.set(i, fd);

                        String jsonfoods = gson.toJson(list);
                        // Only day lists that actually change are written back, each under its own
                        // key.
                        SaveStringPreferences(entry.getKey(), jsonfoods);
                        break;

                    }


                }

            }
        }


    }

}
