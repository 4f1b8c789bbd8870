/*
 * Runs an AsyncTask that does no background work and, on the UI thread, binds a
 * MainExpandableListAdapter over the food list to the activity's listViewNews view, expands its
 * only group and refreshes the static SampleListFragment adapter. Needs the two-argument
 * constructor for act and list.
 */
package download;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.ExpandableListView;

import com.lanbenor.R;
import com.lanbenor.SampleListFragment;
import com.lanbenor.fooddata;

import expandablelist.MainExpandableListAdapter;

import java.util.List;

public class DownloadMain extends AsyncTask<String, String, String> {
    Activity act;
    List<fooddata> list;
    ExpandableListView mExpandableListView;

    public DownloadMain(Activity act, List<fooddata> list) {

        this.list = list;
        this.act = act;
    }

    public DownloadMain() {
    }

    @Override
    protected String doInBackground(String... params) {

        return "done";
    }

    @Override
    public void onPostExecute(String result) {

        if (result.equals("done")) {
            mExpandableListView = (ExpandableListView) act.findViewById(R.id.listViewNews);
            MainExpandableListAdapter adapter = new MainExpandableListAdapter(act, list, mExpandableListView);
            mExpandableListView.setAdapter(adapter);
            // Group 0 is the adapter's single group; its click handler swallows taps on the
            // header, so it stays expanded.
            mExpandableListView.expandGroup(0);
            SampleListFragment.adapter.notifyDataSetChanged();
        }

    }
}
