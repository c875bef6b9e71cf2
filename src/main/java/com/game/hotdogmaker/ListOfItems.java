/*
 * Holds static, public requirement data: ten pairs of an image-name array and a required count,
 * plus a shared list of object names that starts empty.
 */
package com.game.hotdogmaker;

import java.util.ArrayList;
import java.util.List;

public final class ListOfItems {
	
	public static List<String> allObjects = new ArrayList<String>();

	/**
	 * Each array names one meat image and each count is 1, so every requirement asks for exactly
	 * one of that item.
	 */
	public static String[] objList1 = {"meat15"};
	public static int objList1NumReq = 1;
	public static String[] objList2 = {"meat5"};
	public static int objList2NumReq = 1;
	public static String[] objList3 = {"meat14"};
	public static int objList3NumReq = 1;
	public static String[] objList4 = {"meat11"};
	public static int objList4NumReq = 1;
	public static String[] objList5 = {"meat10"};
	public static int objList5NumReq = 1;
	public static String[] objList6 = {"meat9"};
	public static int objList6NumReq = 1;
	public static String[] objList7 = {"meat7"};
	public static int objList7NumReq = 1;
	public static String[] objList8 = {"meat4"};
	public static int objList8NumReq = 1;
	public static String[] objList9 = {"meat1"};
	public static int objList9NumReq = 1;
	public static String[] objList10 = {"meat3"};
	public static int objList10NumReq = 1;
}
