/*
 * Builds the eleven tracked entries, two exercises and then nine food groups, and passes them to
 * DownloadMain to run on the thread pool. On first run it fills the shared catalogs in Config and
 * builds the entries from them. It then saves the list as JSON under "firstlist". Later runs
 * rebuild the list from that JSON instead. Whether "firstlunch" is set decides how the host
 * screen's menu button and proceed button look.
 */
package com.lanbenor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import download.DownloadMain;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ColorsFrag extends Fragment 
{
	Button btn2;
	private Activity act;
	private View mView;
	List<fooddata> list;
	ExpandableListView mExpandableListView;
	SharedPreferences sharedPreferences;
	/**
	 * The no-argument constructor leaves act unset; onCreate fills it from getActivity().
	 */
	public ColorsFrag() 
	{
		
	}

	public ColorsFrag(Activity main) 
	{
		
		this.act = main;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
	ViewGroup container, Bundle savedInstanceState) 
	{
		

		mView = inflater.inflate(R.layout.news, container, false);
		// The cast requires the host activity to be a SlidingFragmentActivity; disabling the slide
		// keeps swipes from opening the menu over this screen.
		SlidingFragmentActivity sf = (SlidingFragmentActivity)getActivity();
	    sf.getSlidingMenu().setSlidingEnabled(false);
		return mView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Overwrites any activity given to the constructor, so act always matches the current
		// host.
		act = getActivity();

		// Throughout this class "0" stands for an unset key.
		sharedPreferences = getActivity().getSharedPreferences(Config.PREFERENCE_NAME, Context.MODE_PRIVATE); 
		String jsonfood = sharedPreferences.getString("firstlist", "0");
		// The first-run state decides the labels: without "firstlunch" the menu button is hidden
		// and the button reads "Proceed"; otherwise it is shown and reads "Save".
		if(sharedPreferences.getString("firstlunch", "0").equalsIgnoreCase("0"))
		{
			FirstPage.RightButtonMenu.setVisibility(View.INVISIBLE);
			FirstPage.proceed.setText("Proceed");
		}
		else
		{
			FirstPage.RightButtonMenu.setVisibility(View.VISIBLE);
			FirstPage.proceed.setText("Save");
		}
			
		if(jsonfood.equalsIgnoreCase("0"))
		{
			// Must run before filldata, which reads the Config catalogs this call creates.
			filldetailsfood();
			list = filldata();
			Gson gson = new Gson();
			String jsonfoods = gson.toJson(list);		
			// Saving the JSON makes later launches take the else branch, so the catalogs and
			// defaults are read only once.
			SaveStringPreferences("firstlist", jsonfoods);
		}
		else
		{
			Gson gson = new Gson();
			// The TypeToken keeps the element type fooddata, which Gson cannot recover from List
			// alone because of erasure.
			Type type = new TypeToken<List<fooddata>>(){}.getType();
			// On this path the Config catalogs are not rebuilt here; entries rely on the detail
			// lists stored in the JSON.
			list = gson.fromJson(jsonfood, type);
		}
		DownloadMain dw = new DownloadMain(act,list);
		// The download task gets the same list instance held here.
		dw.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
	}
	private void SaveStringPreferences(String key, String value) 
	{
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences(Config.PREFERENCE_NAME, Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is on disk before onCreate goes on; its
		// boolean result is ignored.
		editor.commit();
	}
	/**
	 * Replaces each Config catalog with a new list each time it runs, so the items never pile up
	 * as duplicates.
	 */
	public void filldetailsfood()
	{
		Config.exercicesArray = new ArrayList<String>();
		Config.exercicesArray.add("Total Body");
		Config.exercicesArray.add("Upper Body");
		Config.exercicesArray.add("Lower Body");
		Config.exercicesArray.add("Cardio");
		Config.exercicesArray.add("Pilates");
		Config.exercicesArray.add("30 minutes");
		Config.exercicesArray.add("Yoga");
		Config.exercicesArray.add("Abs");
		
		Config.Veggiesarray = new ArrayList<String>();
		Config.Veggiesarray.add("Lettuce");
		Config.Veggiesarray.add("Cucumber");
		Config.Veggiesarray.add("Tomatoes");
		Config.Veggiesarray.add("Artichokes");
		Config.Veggiesarray.add("Asparagus");
		Config.Veggiesarray.add("Broccoli");
		Config.Veggiesarray.add("Onion");
		Config.Veggiesarray.add("Spinach");
		Config.Veggiesarray.add("Green beans");
		Config.Veggiesarray.add("Celery");
		Config.Veggiesarray.add("Kale");
		Config.Veggiesarray.add("Peppers");
		Config.Veggiesarray.add("Squash");
		Config.Veggiesarray.add("Baby carrots");
		Config.Veggiesarray.add("Okra");
		Config.Veggiesarray.add("Egg plant");
		Config.Veggiesarray.add("Mushrooms");
		
		Config.Fruitsarray = new ArrayList<String>();
		Config.Fruitsarray.add("Oranges");
		Config.Fruitsarray.add("Mangoes");
		Config.Fruitsarray.add("Berries");
		Config.Fruitsarray.add("Apples");
		Config.Fruitsarray.add("Pears");
		Config.Fruitsarray.add("Apricots");
		Config.Fruitsarray.add("Bananas");
		Config.Fruitsarray.add("Kiwi");
		Config.Fruitsarray.add("Grapes");
		Config.Fruitsarray.add("Grapefruit");
		Config.Fruitsarray.add("Peaches");
		Config.Fruitsarray.add("Watermelon");
		Config.Fruitsarray.add("Cantaloupe");
		Config.Fruitsarray.add("Tangerines");
		Config.Fruitsarray.add("Nectarines");
		Config.Fruitsarray.add("Pineapple");
		Config.Fruitsarray.add("Papaya");
		
		Config.Proteinsarray = new ArrayList<String>();
		Config.Proteinsarray.add("Lean turkey");
		Config.Proteinsarray.add("Beef");
		Config.Proteinsarray.add("Chicken");
		Config.Proteinsarray.add("Shellfish");
		Config.Proteinsarray.add("Protein powder");
		Config.Proteinsarray.add("Eggs");
		Config.Proteinsarray.add("Tofu");
		Config.Proteinsarray.add("Fish");
		Config.Proteinsarray.add("Pork tenderloin");
		Config.Proteinsarray.add("Plain yogurt");
		
		Config.Carbsarray = new ArrayList<String>();
		Config.Carbsarray.add("Brown rice");
		Config.Carbsarray.add("Quinoa");
		Config.Carbsarray.add("Oatmeal");
		Config.Carbsarray.add("Black beans");
		Config.Carbsarray.add("Sweet potatoes");
		Config.Carbsarray.add("Barley");
		Config.Carbsarray.add("Millet");
		Config.Carbsarray.add("Yams");
		Config.Carbsarray.add("Lentils");
		Config.Carbsarray.add("Mashed potatoes");
		Config.Carbsarray.add("Whole grain bread");
		Config.Carbsarray.add("Whole grain cereal");
		
		
		Config.Fatsarray = new ArrayList<String>();
		Config.Fatsarray.add("Goat cheese");
		Config.Fatsarray.add("Mozzarella");
		Config.Fatsarray.add("Feta cheese");
		Config.Fatsarray.add("Raw and unsalted nuts");
		Config.Fatsarray.add("Avocado");
		Config.Fatsarray.add("Hummus");
		
		
		Config.Seedsarray = new ArrayList<String>();
		Config.Seedsarray.add("Sesame");
		Config.Seedsarray.add("Sunflower");
		Config.Seedsarray.add("Pumpkin");
		Config.Seedsarray.add("Almond");
		Config.Seedsarray.add("Olives");
		Config.Seedsarray.add("Peanuts");
		Config.Seedsarray.add("Cashew seeds");
		
		Config.Teaspoonarray = new ArrayList<String>();
		Config.Teaspoonarray.add("Flaxseed oil");
		Config.Teaspoonarray.add("Extra virgin oil");
		Config.Teaspoonarray.add("Walnut oil");
		Config.Teaspoonarray.add("Pumpkin oil");
		Config.Teaspoonarray.add("Extra virgin coconut oil");
		
		Config.FreeFoodarray = new ArrayList<String>();
		
		Config.FreeFoodarray.add("Lemon juice");
		Config.FreeFoodarray.add("Lime Juice");
		Config.FreeFoodarray.add("Vinegars");
		Config.FreeFoodarray.add("Mustard");
		Config.FreeFoodarray.add("Hot Sauce");
		Config.FreeFoodarray.add("Spices");
		Config.FreeFoodarray.add("Garlic");
		Config.FreeFoodarray.add("Ginger");
		
	
		
	}
	/**
	 * Depends on onCreate having set sharedPreferences and on filldetailsfood having run first.
	 * Builds the entries in a fixed order: two exercise entries, then nine food groups, each with
	 * status "0", countactive "0" and color "#000000". Reassigns Config.foods and returns that
	 * same list.
	 */
	public List<fooddata> filldata() 
	{
		// The stored weight, or "0" if unset, is copied into every entry.
		String wei = sharedPreferences.getString("weight", "0");
		Config.foods = new ArrayList<fooddata>();
		fooddata fd = new fooddata();
		fd.setname("Exercise 1");
		fd.setcolor1("#000000");
		fd.setstatus("0");
		fd.setcount("1");
		fd.setcountactive("0");
		fd.setarrdetails(Config.exercicesArray);
		fd.setexercise("Total Body");
		fd.setweight(wei);
		
		Config.foods.add(fd);
		fd = new fooddata();
		fd.setname("Exercise 2");
		fd.setcolor1("#000000");
		fd.setstatus("0");
		fd.setcount("1");
		fd.setcountactive("0");
		fd.setarrdetails(Config.exercicesArray);
		fd.setexercise("Pilates");
		fd.setweight(wei);		
		Config.foods.add(fd);
		
		// With no "defaultportions" key the JSON is "[]", which parses to an empty list and
		// selects the built-in counts below.
		String jsonfood = getActivity().getSharedPreferences(Config.PREFERENCE_NAME, Context.MODE_PRIVATE).getString("defaultportions", "[]");
		Gson gson = new Gson();
		Type type = new TypeToken<List<String>>() {}.getType();
		List<String> listdefaults = gson.fromJson(jsonfood, type);
		
		
		fd = new fooddata();
		fd.setname("Veggies");
		fd.setcolor1("#000000");
		fd.setstatus("0");
		// When defaults exist, index i feeds the i-th food group from Veggies (0) to Free food
		// (8). The list therefore needs at least nine items, or get throws
		// IndexOutOfBoundsException. For example, ["6","2",…] gives Veggies "6" and Fruits "2".
		if(listdefaults.size()!=0)
		{
			fd.setcount(listdefaults.get(0).toString());
		}
		else
		{
			// The built-in counts, in order, are 5, 3, 5, 4, 1, 1, 5, 5 and 5.
			fd.setcount("5");
		}
		fd.setcountactive("0");
		fd.setarrdetails(Config.Veggiesarray);
		fd.setexercise("");
		
		fd.setweight(wei);

		Config.foods.add(fd);
		
		
		fd = new fooddata();
		fd.setname("Fruits");
		fd.setcolor1("#000000");
		fd.setstatus("0");
		if(listdefaults.size() != 0)
		{
			fd.setcount(listdefaults.get(1).toString());
		}
		else
		{
			fd.setcount("3");
		}
		fd.setcountactive("0");
		fd.setarrdetails(Config.Fruitsarray);
		fd.setexercise("");
		
		fd.setweight(wei);
		
		Config.foods.add(fd);
		
		
		
		fd = new fooddata();
		fd.setname("Proteins");
		fd.setcolor1("#000000");
		fd.setstatus("0");
		if(listdefaults.size()!=0)
		{
			fd.setcount(listdefaults.get(2).toString());
		}
		else
		{
			fd.setcount("5");
		}
		fd.setcountactive("0");
		fd.setarrdetails(Config.Proteinsarray);
		fd.setexercise("");
		
		fd.setweight(wei);
		
		Config.foods.add(fd);
		
		
		
		fd = new fooddata();
		fd.setname("Carbs");
		fd.setcolor1("#000000");
		fd.setstatus("0");
		if(listdefaults.size()!=0)
		{
			fd.setcount(listdefaults.get(3).toString());
		}
		else
		{
			fd.setcount("4");
		}		fd.setcountactive("0");
		fd.setarrdetails(Config.Carbsarray);
		fd.setexercise("");
		
		fd.setweight(wei);
		
		Config.foods.add(fd);
		
		
		fd = new fooddata();
		fd.setname("Fats");
		fd.setcolor1("#000000");
		fd.setstatus("0");
		if(listdefaults.size()!=0)
		{
			fd.setcount(listdefaults.get(4).toString());
		}
		else
		{
			fd.setcount("1");
		}
		fd.setcountactive("0");
		fd.setarrdetails(Config.Fatsarray);
		fd.setexercise("");
		
		fd.setweight(wei);
		
		Config.foods.add(fd);
		
		
		fd = new fooddata();
		fd.setname("Seeds");
		fd.setcolor1("#000000");
		fd.setstatus("0");
		if(listdefaults.size()!=0)
		{
			fd.setcount(listdefaults.get(5).toString());
		}
		else
		{
			fd.setcount("1");
		}
		fd.setcountactive("0");
		fd.setarrdetails(Config.Seedsarray);
		fd.setexercise("");
		
		fd.setweight(wei);
		
		Config.foods.add(fd);
		
		
		
		fd = new fooddata();
		fd.setname("Teaspoon");
		fd.setcolor1("#000000");
		fd.setstatus("0");
		if(listdefaults.size()!=0)
		{
			fd.setcount(listdefaults.get(6).toString());
		}
		else
		{
			fd.setcount("5");
		}
		fd.setcountactive("0");
		fd.setarrdetails(Config.Teaspoonarray);
		fd.setexercise("");
		
		fd.setweight(wei);
		
		Config.foods.add(fd);
		

		fd = new fooddata();
		fd.setname("Water");
		fd.setcolor1("#000000");
		fd.setstatus("0");
		if(listdefaults.size() != 0)
		{
			fd.setcount(listdefaults.get(7).toString());
		}
		else
		{
			fd.setcount("5");
		}		fd.setcountactive("0");
		fd.setexercise("");
		
		fd.setweight(wei);
		
		Config.foods.add(fd);
		
		
		fd = new fooddata();
		fd.setname("Free food");
		fd.setcolor1("#000000");
		fd.setstatus("0");
		if(listdefaults.size()!=0)
		{
			fd.setcount(listdefaults.get(8).toString());
		}
		else
		{
			fd.setcount("5");
		}		fd.setcountactive("0");
		fd.setarrdetails(Config.FreeFoodarray);
		fd.setexercise("");
		
		fd.setweight(wei);
		
		Config.foods.add(fd);
		
		
		// Callers get the live Config.foods list, so changes to it are seen through Config too.
		return Config.foods;
	}
	
}
