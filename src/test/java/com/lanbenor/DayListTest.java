/*
 * Drives today's day list in FoodFrag through its tiles, edit mode and stored keys, and checks
 * what lands in today's stored list after each tap. Several tests rewrite currentday and
 * firstdayofcycle and then start FirstPage again. The next start then treats today as a later day
 * of the cycle, a day past its end, or a day before it.
 */
package com.lanbenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DayListTest extends AppTest {

	/** Tile `index` of today's row `child`: the view inside the tile's frame. */
	View tile(int child, int index) {
		ViewGroup flow = (ViewGroup) row(page, child).findViewById(R.id.flowLayout);
		// Each tile sits in a frame inside flowLayout, so the clickable view is the frame's first
		// child.
		return ((ViewGroup) flow.getChildAt(index)).getChildAt(0);
	}

	static String active(int child) {
		// Reread from storage each time, so the asserts see what the tap committed rather than
		// adapter state.
		return list(key(0)).get(child).getcountactive();
	}

	@Test
	public void tilesWaterAndExercisesStoreTodaysCounts() {
		firstRun(1);
		View veggie = tile(2, 0);
		// A vegetable tile steps by half a portion and wraps to zero after a full one: 0.5, 1.0,
		// then 0.0.
		veggie.performClick();
		assertEquals("0.5", active(2));
		veggie.performClick();
		assertEquals("1.0", active(2));
		veggie.performClick();
		assertEquals("0.0", active(2));

		View glass = tile(9, 0);
		// A water glass toggles a whole unit: 1.0, then back to 0.0.
		glass.performClick();
		assertEquals("1.0", active(9));
		glass.performClick();
		assertEquals("0.0", active(9));

		CheckBox done = (CheckBox) tile(0, 0);
		// Row 0's first tile is a CheckBox whose checked state follows its count.
		done.performClick();
		assertTrue(done.isChecked());
		assertEquals("1.0", active(0));
		done.performClick();
		assertFalse(done.isChecked());
		assertEquals("0.0", active(0));

		Spinner exercise = (Spinner) tile(0, 1);
		exercise.setSelection(3);
		// The listener is called directly so the selection is stored before the assert; item 3 is
		// stored as "Cardio".
		exercise.getOnItemSelectedListener().onItemSelected(exercise, null, 3, 3);
		assertEquals("Cardio", list(key(0)).get(0).getexercise());
	}

	@Test
	public void editAddsAndRemovesPortions() {
		firstRun(1);
		List<fooddata> today = list(key(0));
		// Two portions are stored and consumed, then a new start rebuilds the list from storage.
		today.get(2).setcount("2");
		today.get(2).setcountactive("2");
		putList(key(0), today);
		start();
		ExpandableListView list = listView(page);
		TextView edit = (TextView) list.getExpandableListAdapter().getGroupView(0, true, null, list).findViewById(R.id.group_title);
		assertEquals("Edit", edit.getText().toString());
		edit.performClick();
		edit = (TextView) list.getExpandableListAdapter().getGroupView(0, true, null, list).findViewById(R.id.group_title);
		assertEquals("Cancel", edit.getText().toString());
		assertEquals(View.INVISIBLE, row(page, 0).findViewById(R.id.addfood).getVisibility());

		// Removing lowers count and active together, from 2 to 1.0; a second remove leaves 1.0, so
		// one portion is the floor.
		row(page, 2).findViewById(R.id.removefood).performClick();
		assertEquals("1.0", list(key(0)).get(2).getcount());
		assertEquals("1.0", active(2));
		row(page, 2).findViewById(R.id.removefood).performClick();
		assertEquals("1.0", list(key(0)).get(2).getcount());
		row(page, 2).findViewById(R.id.addfood).performClick();
		assertEquals("2.0", list(key(0)).get(2).getcount());
	}

	@Test
	public void aLaterDayCopiesTheFirstListWithItsExercises() {
		firstRun(1);
		// With currentday one day back, today counts as a new day, and a cycle begun yesterday
		// makes today Day 2.
		put("currentday", key(-1));
		put("firstdayofcycle", key(-1));
		start();
		assertEquals("Day 2", FirstPage.proceed.getText().toString());
		assertEquals("Upper Body", list(key(0)).get(0).getexercise());

		put("currentday", key(-1));
		// With the cycle begun 14 days ago, today is Day 15, and rows 0 and 1 get that day's
		// exercises.
		put("firstdayofcycle", key(-14));
		start();
		assertEquals("Day 15", FirstPage.proceed.getText().toString());
		assertEquals("Total Body", list(key(0)).get(0).getexercise());
		assertEquals("Pilates", list(key(0)).get(1).getexercise());
	}

	@Test
	public void twentyOneDaysOnANewCycleStarts() {
		firstRun(1);
		// An extra stored day that the new cycle must delete.
		put(key(-5), prefs().getString(key(0), ""));
		put("currentday", key(-1));
		// Starting 21 days back would make today Day 22, past the cycle, so a new cycle starts
		// today.
		put("firstdayofcycle", key(-21));
		start();
		assertEquals("Day 1", FirstPage.proceed.getText().toString());
		assertEquals(key(0), prefs().getString("firstdayofcycle", ""));
		assertNull(prefs().getString(key(-5), null));
		assertEquals("You have finished your 21 days fitness, a new cycle will start now!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(11, listView(page).getExpandableListAdapter().getChildrenCount(0));
	}

	@Test
	public void aDateBeforeTheCycleAsksToCheckTheClock() {
		firstRun(1);
		// A cycle that begins tomorrow puts today before its first day.
		put("firstdayofcycle", key(1));
		start();
		assertEquals("Kindly Check Your System Date & Time!!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
