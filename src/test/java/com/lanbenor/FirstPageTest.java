/*
 * Checks what FirstPage shows on a fresh install, after the first-run walk, and on later starts,
 * including the sliding menu and a recreated activity.
 */
package com.lanbenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FirstPageTest extends AppTest {

	@Test
	public void firstRunShowsMainNews() {
		start();
		assertEquals("Proceed", FirstPage.proceed.getText().toString());
		// The menu button stays hidden until a start day is chosen.
		assertEquals(View.INVISIBLE, FirstPage.RightButtonMenu.getVisibility());
		assertEquals("mainnews", shown().getTag());
	}

	@Test
	public void firstRunWalksToTheChosenDay() {
		firstRun(7);
		// CalendarViewStart1 offers 21 cells, one per day of the cycle.
		assertEquals(21, cells.adapter.getCount());
		assertEquals(11, list("firstlist").size());
		// firstlist holds 11 rows, and row 2 starts with 5 portions.
		assertEquals("5", list("firstlist").get(2).getcount());
		assertEquals("foodfrag", shown().getTag());
		assertEquals("Day 7", FirstPage.proceed.getText().toString());
		assertEquals(View.VISIBLE, FirstPage.RightButtonMenu.getVisibility());
		assertEquals("150@lbs", prefs().getString("weight", ""));
		// The walk ends by marking firstlunch, so later starts skip it.
		assertEquals("1", prefs().getString("firstlunch", ""));
		assertEquals(11, listView(page).getExpandableListAdapter().getChildrenCount(0));
	}

	@Test
	public void laterRunShowsTodaysListAndTheMenuToggles() {
		firstRun(3);
		// A second start with the stored preferences goes straight to today's list, still Day 3 on
		// the same day.
		start();
		assertEquals("foodfrag", shown().getTag());
		assertEquals("Day 3", FirstPage.proceed.getText().toString());
		assertEquals(11, listView(page).getExpandableListAdapter().getChildrenCount(0));

		ListView menu = (ListView) page.findViewById(android.R.id.list);
		assertFalse(menu.isShown());
		FirstPage.RightButtonMenu.performClick();
		settle();
		assertTrue(menu.isShown());
		assertEquals(6, menu.getChildCount());
		FirstPage.RightButtonMenu.performClick();
		assertFalse(menu.isShown());

		ActivityController<FirstPage> controller = Robolectric.buildActivity(FirstPage.class).setup();
		// recreate destroys and rebuilds the activity, so the list must come back from storage.
		controller.recreate();
		settle();
		assertEquals(11, listView(controller.get()).getExpandableListAdapter().getChildrenCount(0));
	}
}
