// Stand-in for the SlidingMenu library's SlidingFragmentActivity, which no registry here serves: a
// support FragmentActivity whose menu (the behind view) lies over the content, shown and hidden by
// toggle(), with no slide animation.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity 
{
	private SlidingMenu mSlidingMenu;
	private View mBehindView;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		mSlidingMenu = new SlidingMenu(this);
		super.setContentView(mSlidingMenu);
	}

	@Override
	public void setContentView(int layoutResID) 
	{
		// Each call adds one more content view beneath the menu, where the library's
		// setContentView replaces the current content.
		mSlidingMenu.addView(getLayoutInflater().inflate(layoutResID, mSlidingMenu, false), 0);
	}

	public void setBehindContentView(int layoutResID) 
	{
		mBehindView = getLayoutInflater().inflate(layoutResID, mSlidingMenu, false);
		mBehindView.setVisibility(View.GONE);
		mSlidingMenu.addView(mBehindView);
	}

	public SlidingMenu getSlidingMenu() 
	{
		return mSlidingMenu;
	}

	public void toggle() 
	{
		mBehindView.setVisibility(mBehindView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
