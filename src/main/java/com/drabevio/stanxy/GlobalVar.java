/*
 * Static lists and a count that hold the x and y values, their unit labels, CSV text and
 * arraySize, shared between screens; GraphActivity reads them and appends to the x and y lists.
 */
package com.drabevio.stanxy;

import java.util.ArrayList;
import java.util.List;

public class GlobalVar {
	public static ArrayList<Double> xList = new ArrayList<Double>();
	public static ArrayList<Double> yList = new ArrayList<Double>();
	public static ArrayList<String> yUnitList = new ArrayList<String>();
	public static ArrayList<String> xUnitList = new ArrayList<String>();
	public static List<String> csvXList = new ArrayList<String>();
	public static List<String> csvYList = new ArrayList<String>();
	public static int arraySize;
}
