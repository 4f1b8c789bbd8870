/*
 * Checks the detail screens reached from the day list. Tapping a row title starts DetailsFoodFrag
 * with that row's category in the row's colour. The Change Weight screen's history link opens the
 * weight tracker with one row per stored day. details() builds each detail activity from the
 * intent FirstPage started and waits for its list.
 */
package com.lanbenor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DetailsTest extends AppTest {

	/** Starts the DetailsFoodFrag that the app asked for and returns its list. */
	ExpandableListView details() {
		Intent intent = shadowOf(page).getNextStartedActivity();
		DetailsFoodFrag details = Robolectric.buildActivity(DetailsFoodFrag.class, intent).setup().get();
		settle();
		return listView(details);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void aRowTitleOpensItsCategoryInItsColour() {
		firstRun(1);
		List<fooddata> today = list(key(0));
		// A distinct colour on row 2 shows that the detail list takes the row's colour.
		today.get(2).setcolor1("#336699");
		putList(key(0), today);
		start();
		row(page, 2).findViewById(R.id.item_title).performClick();
		ExpandableListView list = details();
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals("Veggies", text(adapter.getGroupView(0, true, null, list), R.id.group_title));
		// Row 2 is Veggies with 17 entries, the first being Lettuce; row 0 opens Exercise 1 with
		// 8.
		assertEquals(17, adapter.getChildrenCount(0));
		TextView item = (TextView) adapter.getChildView(0, 0, false, null, list);
		assertEquals("Lettuce", item.getText().toString());
		assertEquals(Color.parseColor("#336699"), item.getCurrentTextColor());

		row(page, 0).findViewById(R.id.item_title).performClick();
		list = details();
		assertEquals("Exercise 1", text(list.getExpandableListAdapter().getGroupView(0, true, null, list), R.id.group_title));
		assertEquals(8, list.getExpandableListAdapter().getChildrenCount(0));
	}

	static String date(int offset) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_YEAR, offset);
		// Same pattern and locale as WeightExpandableListAdapter's date label.
		return new SimpleDateFormat("EEE MMM d yyyy", Locale.ENGLISH).format(cal.getTime());
	}

	/** Taps txthistory on MainNews (Change Weight) and returns the tracker's rows. */
	View[] tracker() {
		// Menu item 2 shows MainNews, whose txthistory link opens the tracker.
		menu(2);
		page.findViewById(R.id.txthistory).performClick();
		ExpandableListView list = details();
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals("Weight Tracker", text(adapter.getGroupView(0, true, null, list), R.id.group_title));
		// Every child is bound with no recycled view.
		View[] rows = new View[adapter.getChildrenCount(0)];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = adapter.getChildView(0, i, false, null, list);
		}
		return rows;
	}

	@Test
	public void theWeightTrackerListsEachStoredDay() {
		// Picking day 2 places the cycle's first day at yesterday.
		firstRun(2);
		List<fooddata> yesterday = list(key(0));
		for (fooddata row : yesterday) {
			row.setweight("70@kgs");
		}
		// Yesterday's copy carries a different weight and unit, so each row's source is visible.
		putList(key(-1), yesterday);
		View[] rows = tracker();
		assertEquals(2, rows.length);
		// Rows are sorted by day key, so yesterday comes first.
		assertEquals("70 kgs", text(rows[0], R.id.item_title));
		assertEquals(date(-1), text(rows[0], R.id.item_date));
		assertEquals("150 lbs", text(rows[1], R.id.item_title));
		assertEquals(date(0), text(rows[1], R.id.item_date));
	}

	@Test
	public void changeWeightSavesTheNewWeightForToday() {
		firstRun(1);
		menu(2);
		assertEquals("Save", FirstPage.proceed.getText().toString());
		assertEquals("150", MainNews.weight.getText().toString());
		MainNews.weight.setText("64");
		// radio1 switches the unit, which is stored as "kgs".
		page.findViewById(R.id.radio1).performClick();
		FirstPage.proceed.performClick();
		settle();
		assertEquals("foodfrag", shown().getTag());
		assertEquals("64@kgs", prefs().getString("weight", ""));
		// saveweight rewrote firstlist too, so rows the app later copies from it carry 64@kgs.
		assertEquals("64@kgs", list("firstlist").get(5).getweight());
		View[] rows = tracker();
		// A cycle begun today has only today's list, so the tracker shows one row.
		assertEquals(1, rows.length);
		assertEquals("64 kgs", text(rows[0], R.id.item_title));
	}
}
