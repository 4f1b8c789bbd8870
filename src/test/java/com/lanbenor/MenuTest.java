/*
 * Walks each sliding-menu item after a finished first run: reset with its confirm dialog, rating,
 * colour editing, and the calendar that opens a chosen day of the cycle. A calendar result either
 * comes from a real CalendarView tap or is handed to FirstPage directly. The direct route lets a
 * test feed fixed dates, including dates across a year's end.
 */
package com.lanbenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import calendar.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends AppTest {

	static void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog is the one the last menu tap opened, and settle lets the fragment
		// change its button starts run.
		dialog.getButton(button).performClick();
		settle();
	}

	@Test
	public void resetAsksAndYesStartsAnew() {
		firstRun(1);
		menu(4);
		// No leaves every preference and the day list as they were.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("1", prefs().getString("firstlunch", ""));
		assertEquals("foodfrag", shown().getTag());

		menu(4);
		answer(DialogInterface.BUTTON_POSITIVE);
		// Yes clears every preference, so the app is back to a first launch.
		assertTrue(prefs().getAll().isEmpty());
		assertEquals(View.INVISIBLE, FirstPage.RightButtonMenu.getVisibility());
		assertEquals("mainnews", shown().getTag());
		assertEquals("Proceed", FirstPage.proceed.getText().toString());
	}

	@Test
	public void rateUsOpensTheStorePage() {
		firstRun(1);
		menu(5);
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Rate Us views the store page for this package.
		assertEquals("market://details?id=com.lanbenor", intent.getDataString());
	}

	@Test
	public void editColorsStoresThePickedColourInEveryList() {
		firstRun(2);
		List<fooddata> rows = list("firstlist");
		for (fooddata row : rows) {
			row.setcolor1("#336699");
		}
		// Yesterday's and today's lists start in one colour and firstlist's row 2 in another, so
		// the copy is visible.
		putList(key(-1), rows);
		putList(key(0), rows);
		rows.get(2).setcolor1("#cc3300");
		putList("firstlist", rows);
		menu(3);
		assertEquals("colorsfrag", shown().getTag());
		assertEquals("Save", FirstPage.proceed.getText().toString());
		row(page, 2).findViewById(R.id.item_title).performClick();
		// Accepting the dialog keeps firstlist's own colour for row 2 and writes it into row 2 of
		// each stored day; other rows keep theirs.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("#cc3300", list("firstlist").get(2).getcolor1());
		assertEquals("#336699", list("firstlist").get(3).getcolor1());
		assertEquals("#cc3300", list(key(-1)).get(2).getcolor1());

		// Save from colorsfrag after the walk goes to today's list, which must show the new
		// colour.
		FirstPage.proceed.performClick();
		settle();
		assertEquals("foodfrag", shown().getTag());
		TextView title = (TextView) row(page, 2).findViewById(R.id.item_title);
		assertEquals(Color.parseColor("#cc3300"), title.getCurrentTextColor());
	}

	/** Picks day 1 of this month in the CalendarView that the menu starts. */
	void pickFirstOfMonth() {
		menu(1);
		ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
		CalendarView calendar = Robolectric.buildActivity(CalendarView.class, started.intent).setup().get();
		// One cell per day of the current month, as CalendarView builds them.
		assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), calendar.adapter.getCount());
		assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime()),
				calendar.getActionBar().getTitle().toString());
		// Cell 0 is day 1.
		pick(calendar, 0);
		shadowOf(page).receiveResult(started.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
		settle();
	}

	static String header(FirstPage page) {
		ExpandableListView list = listView(page);
		View group = list.getExpandableListAdapter().getGroupView(0, true, null, list);
		return ((TextView) group.findViewById(R.id.group_date)).getText().toString();
	}

	@Test
	public void theCalendarOpensAStoredDayOfTheCycle() {
		Calendar first = Calendar.getInstance();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// Day key of the 1st of this month, built like key().
		String firstkey = first.get(Calendar.YEAR) + "" + first.get(Calendar.DAY_OF_YEAR);
		firstRun(1);
		List<fooddata> rows = list(key(0));
		rows.get(2).setcount("9");
		putList(firstkey, rows);
		// The cycle begins the day before, so the 1st falls inside it and has its own stored list.
		put("firstdayofcycle", String.valueOf(Integer.parseInt(firstkey) - 1));
		pickFirstOfMonth();
		assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(first.getTime()), Config.calendarstringdate);
		// Row 2 shows 9, from the picked day's stored list rather than today's.
		assertEquals("9", ((fooddata) listView(page).getExpandableListAdapter().getChild(0, 2)).getcount());
		assertEquals(new SimpleDateFormat("EEE MMM d yyyy", Locale.ENGLISH).format(first.getTime()), header(page));

		// Menu item 0 returns to today.
		menu(0);
		assertEquals(new SimpleDateFormat("EEE MMM d yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime()), header(page));

		// The cycle now starts the day after the 1st, so the pick falls before it.
		put("firstdayofcycle", String.valueOf(Integer.parseInt(firstkey) + 1));
		pickFirstOfMonth();
		assertEquals("Kindly Check Your System Date & Time!!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Day counts across the year's end and from day 99 to day 100 of the year.
		put("firstdayofcycle", "2026360");
		put("currentday", "2026365");
		pickDate("2027/01/02");
		// Day 360 of 2026 is Dec 26, and Jan 2 2027 is 7 days later, so Day 8.
		assertEquals("Day 8", FirstPage.proceed.getText().toString());
		put("firstdayofcycle", "202695");
		put("currentday", "202699");
		pickDate("2026/04/10");
		// Day 95 is Apr 5 and Apr 10 is day 100, five days later: Day 6.
		assertEquals("Day 6", FirstPage.proceed.getText().toString());
		// A skipped day of the cycle, with no list of its own.
		pickDate("2026/04/08");
		// Apr 8 is three days after the start, so Day 4.
		assertEquals("Day 4", FirstPage.proceed.getText().toString());
		assertEquals(11, listView(page).getExpandableListAdapter().getChildrenCount(0));
	}

	/** Opens the calendar from the menu and returns `date` from it, as CalendarView does. */
	void pickDate(String date) {
		menu(1);
		ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
		// The result skips CalendarView and delivers a fixed date in the yyyy/MM/dd form that
		// CalendarView returns.
		shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("date", date));
		settle();
	}
}
