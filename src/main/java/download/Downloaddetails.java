/*
 * Runs an AsyncTask that does no background work and, on the UI thread, binds a
 * DetailsExpandableListAdapter over a list of strings, a colour string and a header name to the
 * activity's listViewNews view, expands group 0 and refreshes the static SampleListFragment
 * adapter. Needs the four-argument constructor, since the no-argument one leaves every field null.
 */
package download;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.ExpandableListView;

import com.lanbenor.R;
import com.lanbenor.SampleListFragment;

import expandablelist.DetailsExpandableListAdapter;

import java.util.ArrayList;

public class Downloaddetails extends AsyncTask<String, String, String> {
    Activity act;
    ArrayList<String> list;
    ExpandableListView mExpandableListView;
    String strcolor;
    String headername;

    public Downloaddetails() {
    }

    public Downloaddetails(Activity act, ArrayList<String> list, String strcolor, String headername) {

        this.list = list;
        this.act = act;
        this.strcolor = strcolor;
        this.headername = headername;
    }

    @Override
    protected String doInBackground(String... params) {

        return "done";
    }

    @Override
    public void onPostExecute(String result) {

        // doInBackground only returns "done", so this branch runs whenever the task completes.
        if (result.equals("done")) {
            mExpandableListView = (ExpandableListView) act.findViewById(R.id.listViewNews);
            DetailsExpandableListAdapter adapter = new DetailsExpandableListAdapter(act, list, mExpandableListView, strcolor, headername);
            mExpandableListView.setAdapter(adapter);
            mExpandableListView.expandGroup(0);
            SampleListFragment.adapter.notifyDataSetChanged();
        }

    }

}
