/*
 * Runs an AsyncTask that does no background work and, on the UI thread, binds a
 * WeightExpandableListAdapter over a list of strings and a header name to the activity's
 * listViewNews view, expands group 0 and refreshes the static SampleListFragment adapter. Needs
 * the three-argument constructor.
 */
package download;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.ExpandableListView;

import com.lanbenor.R;
import com.lanbenor.SampleListFragment;

import expandablelist.WeightExpandableListAdapter;

import java.util.ArrayList;

public class DownloadWeight extends AsyncTask<String, String, String> {
    Activity act;
    ArrayList<String> list;
    ExpandableListView mExpandableListView;
    String headername;
    String strcolor;

    public DownloadWeight(Activity act, ArrayList<String> list, String headername) {

        this.list = list;
        this.act = act;
        this.headername = headername;
    }

    public DownloadWeight() {
    }

    @Override
    protected String doInBackground(String... params) {

        return "done";
    }

    @Override
    public void onPostExecute(String result) {

        if (result.equals("done")) {
            mExpandableListView = (ExpandableListView) act.findViewById(R.id.listViewNews);
            // An empty string fills the fourth adapter argument here, and headername goes last.
            WeightExpandableListAdapter adapter = new WeightExpandableListAdapter(act, list, mExpandableListView, "", headername);
            mExpandableListView.setAdapter(adapter);
            mExpandableListView.expandGroup(0);
            SampleListFragment.adapter.notifyDataSetChanged();
        }

    }

}
