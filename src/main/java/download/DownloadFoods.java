/*
 * Runs an AsyncTask whose background step does no work and returns "done"; the UI-thread step then
 * looks up the listViewNews view in the given activity, binds an InsideMainExpandableListAdapter
 * over the food list to it, expands group 0 and refreshes the static SampleListFragment adapter.
 * Use the two-argument constructor, since onPostExecute reads act and list.
 */
package download;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.ExpandableListView;

import com.lanbenor.R;
import com.lanbenor.SampleListFragment;
import com.lanbenor.fooddata;

import expandablelist.InsideMainExpandableListAdapter;

import java.util.List;

public class DownloadFoods extends AsyncTask<String, String, String> {
    Activity act;
    List<fooddata> list;
    ExpandableListView mExpandableListView;

    public DownloadFoods() {
    }

    public DownloadFoods(Activity act, List<fooddata> list) {

        this.list = list;
        this.act = act;
    }

    @Override
    protected String doInBackground(String... params) {

        return "done";
    }

    @Override
    public void onPostExecute(String result) {

        if (result.equals("done")) {
            mExpandableListView = (ExpandableListView) act.findViewById(R.id.listViewNews);
            InsideMainExpandableListAdapter adapter = new InsideMainExpandableListAdapter(act, list, mExpandableListView);
            mExpandableListView.setAdapter(adapter);
            mExpandableListView.expandGroup(0);
            SampleListFragment.adapter.notifyDataSetChanged();
        }

    }
}
