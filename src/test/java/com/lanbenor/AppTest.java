/*
 * Shared Robolectric setup for the app's tests. It resets process-wide static state, launches
 * FirstPage, and replays the taps of the first-run walk and the menu. Screens opened for a result
 * are built from the intent FirstPage started, and their result is handed back with receiveResult.
 * Stored lists are read and written as the same Gson JSON, under the same day keys the app uses.
 */
package com.lanbenor;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import calendar.CalendarViewStart1;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts FirstPage as the app does and reads back what it stores. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Set by start, so every start replaces it, together with the static buttons on FirstPage.
	 */
	FirstPage page;
	CalendarViewStart1 cells;

	@Before
	public void resetProcess() {
		// Config's fields live as long as the process, which here spans the tests.
		Config.startupday = "";
		Config.comingfromcalendar = false;
		MainNews.weightmeasure = "lbs";
		// The download tasks' background step finishes at once; their results wait on the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static void settle() {
		// Runs every task queued on the main looper, such as fragment commits and posted download
		// results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	FirstPage start() {
		// setup runs the activity through create, start and resume, so onCreate picks the screen
		// from the stored firstlunch.
		page = Robolectric.buildActivity(FirstPage.class).setup().get();
		settle();
		return page;
	}

	/** The first run: weight 150 lbs, Proceed, Proceed, and cell `day` of CalendarViewStart1. */
	void firstRun(int day) {
		start();
		MainNews.weight.setText("150");
		FirstPage.proceed.performClick();
		settle();
		FirstPage.proceed.performClick();
		settle();
		// The start-day screen is requested with startActivityForResult, and its intent is reused
		// here to build CalendarViewStart1.
		ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
		cells = Robolectric.buildActivity(CalendarViewStart1.class, started.intent).setup().get();
		// Cell positions are zero-based, so day 7 is position 6.
		pick(cells, day - 1);
		shadowOf(page).receiveResult(started.intent, shadowOf(cells).getResultCode(), shadowOf(cells).getResultIntent());
		settle();
	}

	static void pick(android.app.Activity calendar, int position) {
		GridView grid = (GridView) calendar.findViewById(R.id.gridview);
		// The cell is bound here because the tap listeners read the tapped view's text, and a
		// freshly bound cell carries the right day.
		View cell = grid.getAdapter().getView(position, null, grid);
		grid.performItemClick(cell, position, position);
	}

	/** Opens the sliding menu and taps item `item` of SampleListFragment. */
	void menu(int item) {
		FirstPage.RightButtonMenu.performClick();
		ListView menu = (ListView) page.findViewById(android.R.id.list);
		// The click goes to the row's backg view rather than through the ListView.
		menu.getAdapter().getView(item, null, menu).findViewById(R.id.backg).performClick();
		settle();
	}

	Fragment shown() {
		return page.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	static ExpandableListView listView(android.app.Activity activity) {
		return (ExpandableListView) activity.findViewById(R.id.listViewNews);
	}

	/** Child row `child` of the list shown in `activity`, bound by its adapter. */
	static ViewGroup row(android.app.Activity activity, int child) {
		ExpandableListView list = listView(activity);
		return (ViewGroup) list.getExpandableListAdapter().getChildView(0, child, false, null, list);
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Config.PREFERENCE_NAME, 0);
	}

	static void put(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	/** A per-day key, year and day of the year as FoodFrag builds it, `offset` days from today's. */
	static String key(int offset) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_YEAR, offset);
		// Built the same unpadded way as FirstPage's startupday: day 95 of 2026 gives "202695".
		return cal.get(Calendar.YEAR) + "" + cal.get(Calendar.DAY_OF_YEAR);
	}

	static List<fooddata> list(String key) {
		// Uses the same list type and missing-key default as FirstPage.saveweight.
		return new Gson().fromJson(prefs().getString(key, "0"), new TypeToken<List<fooddata>>(){}.getType());
	}

	static void putList(String key, List<fooddata> list) {
		put(key, new Gson().toJson(list));
	}
}
