// Stand-in for the SlidingMenu library's SlidingMenu, which no registry here serves: a plain frame
// that holds the content and, over it, the menu that SlidingFragmentActivity.toggle() shows or hides.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout 
{
	public SlidingMenu(Context context) 
	{
		super(context);
	}

	/**
	 * The stand-in has no swipe gesture to open the menu, so there is nothing to enable or disable;
	 * toggle() works either way, as in the library.
	 */
	public void setSlidingEnabled(boolean enabled) 
	{
	}
}
