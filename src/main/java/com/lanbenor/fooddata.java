/*
 * Holds one row of a day's list as strings, with portion counts kept as decimal text such as "1.0"
 * and the weight as value@unit. Gson reads and writes the fields by name, so renaming a field
 * means lists already stored no longer fill it.
 */
package com.lanbenor;

import java.util.ArrayList;

/**
 * One row of a day list, stored with Gson as part of a JSON list.
 */
public class fooddata 
{
	String name;
	String color1;
	String status;
	String count;
	String countactive;
	String exercise;
	String weight;
	/**
	 * Per-row detail entries; Gson leaves this null when the stored JSON has no such field.
	 */
	ArrayList<String> arrdetails;

	public String getname() 
	{
		return name;
	}

	public void setname(String name) 
	{
		this.name = name;
	}

	public String getcolor1() 
	{
		return color1;
	}

	public void setcolor1(String color1) 
	{
		this.color1 = color1;
	}

	public String getstatus() 
	{
		return status;
	}

	public void setstatus(String status) 
	{
		this.status = status;
	}

	public String getcount() 
	{
		return count;
	}

	public void setcount(String count) 
	{
		this.count = count;
	}

	public String getcountactive() 
	{
		return countactive;
	}

	public void setcountactive(String countactive) 
	{
		this.countactive = countactive;
	}

	public String getexercise() 
	{
		return exercise;
	}

	public void setexercise(String exercise) 
	{
		this.exercise = exercise;
	}

	public String getweight() 
	{
		return weight;
	}

	public void setweight(String weight) 
	{
		this.weight = weight;
	}

	public ArrayList<String> getarrdetails() 
	{
		return arrdetails;
	}

	public void setarrdetails(ArrayList<String> arrdetails) 
	{
		this.arrdetails = arrdetails;
	}
}
