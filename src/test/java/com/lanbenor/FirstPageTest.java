package com.lanbenor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {

	@Test
	public void firstRunShowsMainNews() {
		FirstPage page = Robolectric.buildActivity(FirstPage.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Proceed", FirstPage.proceed.getText().toString());
		assertEquals(View.INVISIBLE, FirstPage.RightButtonMenu.getVisibility());
		assertEquals("mainnews", page.getSupportFragmentManager().findFragmentById(R.id.content_frame).getTag());
	}
}
