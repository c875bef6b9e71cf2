/*
 * Holds the game's item catalog as public static arrays of ItemsList records, one array per item
 * group, all built once when the class loads. Each record carries a category number, draw style,
 * group id, numeric id, image name, display name and premium flag. The class has no lookup
 * methods, so finding an item by id or image means scanning an array.
 */
package com.game.hotdogmaker;

/**
 * Each instance is one catalog entry. All fields are public and non-final, so they can be changed
 * after the arrays are built.
 */
public final class ItemsList {
	/**
	 * Every entry in these arrays uses "drag" as its draw style.
	 */
	public String DrawStyle;
	/**
	 * Category does not identify an array: icecreamList, paintList and platesList all use 1, so it
	 * cannot tell those three apart.
	 */
	public int Category;
	/**
	 * ID values repeat across arrays. Every array's IDs are a prefix of the same sequence, which
	 * skrupsList spells out in full (1008, 1034, 1023, ...). An ID therefore only identifies an
	 * item together with its array.
	 */
	public int ID;
	/**
	 * GroupId is 0 in every entry.
	 */
	public int GroupId;
	/**
	 * Image names are distinct within and across all the arrays, making this the field that tells
	 * entries apart.
	 */
	public String Image;
	/**
	 * No entry sets a name; each passes an empty string.
	 */
	public String ItemName;
	/**
	 * Premium is false for every entry, so no catalog item is marked premium here.
	 */
	public boolean Premium;

	/**
	 * Arguments come in a different order from the field declarations: category, draw style, group
	 * id, id, image, name, premium.
	 */
	public ItemsList(int category, String drawStyle, int groupId,int id,String img,String nm,boolean prem) {
		Category=category;
		DrawStyle=drawStyle;
		GroupId = groupId;
		ID=id;
		Image=img;
		ItemName=nm;
		Premium=prem;		
	}	
	
	/**
	 * 13 hot dog entries, hdog0 to hdog12, all in category 0.
	 */
	public static ItemsList[] dishList = {
		
	// Hot dog Category 0
	new ItemsList(0,"drag",0,1008,"hdog0","",false),
	new ItemsList(0,"drag",0,1034,"hdog1","",false),
	new ItemsList(0,"drag",0,1023,"hdog2","",false),
	new ItemsList(0,"drag",0,1001,"hdog3","",false),
	new ItemsList(0,"drag",0,1003,"hdog4","",false),
	new ItemsList(0,"drag",0,1002,"hdog5","",false),
	new ItemsList(0,"drag",0,1011,"hdog6","",false),
	new ItemsList(0,"drag",0,1009,"hdog7","",false),
	new ItemsList(0,"drag",0,1013,"hdog8","",false),
	new ItemsList(0,"drag",0,1033,"hdog9","",false),
	new ItemsList(0,"drag",0,1004,"hdog10","",false),
	new ItemsList(0,"drag",0,1022,"hdog11","",false),
	new ItemsList(0,"drag",0,1016,"hdog12","",false),
		};	
	/**
	 * 15 meat entries, meat0 to meat14, all in category 1.
	 */
	public static ItemsList[] icecreamList = { //Meat
		// Category 1
			new ItemsList(1,"drag",0,1008,"meat0","",false),
			new ItemsList(1,"drag",0,1034,"meat1","",false),
			new ItemsList(1,"drag",0,1023,"meat2","",false),
			new ItemsList(1,"drag",0,1001,"meat3","",false),
			new ItemsList(1,"drag",0,1003,"meat4","",false),
			new ItemsList(1,"drag",0,1002,"meat5","",false),
			new ItemsList(1,"drag",0,1011,"meat6","",false),
			new ItemsList(1,"drag",0,1009,"meat7","",false),
			new ItemsList(1,"drag",0,1013,"meat8","",false),
			new ItemsList(1,"drag",0,1033,"meat9","",false),
			new ItemsList(1,"drag",0,1004,"meat10","",false),
			new ItemsList(1,"drag",0,1022,"meat11","",false),
			new ItemsList(1,"drag",0,1016,"meat12","",false),
			new ItemsList(1,"drag",0,1005,"meat13","",false),
			new ItemsList(1,"drag",0,1029,"meat14","",false),
	};
	
	/**
	 * 35 entries, toppings0 to toppings34, category 2. After the first 18, the IDs fall in
	 * 1101–1134 for entries 18 to 29, and the last five start with 2.
	 */
	public static ItemsList[] skrupsList = {
			// Toppings Category 2
				new ItemsList(2,"drag",0,1008,"toppings0","",false),
				new ItemsList(2,"drag",0,1034,"toppings1","",false),
				new ItemsList(2,"drag",0,1023,"toppings2","",false),
				new ItemsList(2,"drag",0,1001,"toppings3","",false),
				new ItemsList(2,"drag",0,1003,"toppings4","",false),
				new ItemsList(2,"drag",0,1002,"toppings5","",false),
				new ItemsList(2,"drag",0,1011,"toppings6","",false),
				new ItemsList(2,"drag",0,1009,"toppings7","",false),
				new ItemsList(2,"drag",0,1013,"toppings8","",false),
				new ItemsList(2,"drag",0,1033,"toppings9","",false),
				new ItemsList(2,"drag",0,1004,"toppings10","",false),
				new ItemsList(2,"drag",0,1022,"toppings11","",false),
				new ItemsList(2,"drag",0,1016,"toppings12","",false),
				new ItemsList(2,"drag",0,1005,"toppings13","",false),
				new ItemsList(2,"drag",0,1029,"toppings14","",false),
				new ItemsList(2,"drag",0,1028,"toppings15","",false),
				new ItemsList(2,"drag",0,1014,"toppings16","",false),
				new ItemsList(2,"drag",0,1007,"toppings17","",false),
				new ItemsList(2,"drag",0,1108,"toppings18","",false),
				new ItemsList(2,"drag",0,1134,"toppings19","",false),
				new ItemsList(2,"drag",0,1123,"toppings20","",false),
				new ItemsList(2,"drag",0,1101,"toppings21","",false),
				new ItemsList(2,"drag",0,1103,"toppings22","",false),
				new ItemsList(2,"drag",0,1102,"toppings23","",false),
				new ItemsList(2,"drag",0,1111,"toppings24","",false),
				new ItemsList(2,"drag",0,1109,"toppings25","",false),
				new ItemsList(2,"drag",0,1113,"toppings26","",false),
				new ItemsList(2,"drag",0,1133,"toppings27","",false),
				new ItemsList(2,"drag",0,1104,"toppings28","",false),
				new ItemsList(2,"drag",0,1122,"toppings29","",false),
				new ItemsList(2,"drag",0,2108,"toppings30","",false),
				new ItemsList(2,"drag",0,2034,"toppings31","",false),
				new ItemsList(2,"drag",0,2023,"toppings32","",false),
				new ItemsList(2,"drag",0,2001,"toppings33","",false),
				new ItemsList(2,"drag",0,2003,"toppings34","",false),			
				
	};	
	
	/**
	 * 27 entries, sp0 to sp26, in category 4. Their IDs repeat the first 27 IDs of skrupsList in
	 * the same order.
	 */
	public static ItemsList[] toppingsList = {
			// SP Category 4
				new ItemsList(4,"drag",0,1008,"sp0","",false),
				new ItemsList(4,"drag",0,1034,"sp1","",false),
				new ItemsList(4,"drag",0,1023,"sp2","",false),
				new ItemsList(4,"drag",0,1001,"sp3","",false),
				new ItemsList(4,"drag",0,1003,"sp4","",false),
				new ItemsList(4,"drag",0,1002,"sp5","",false),
				new ItemsList(4,"drag",0,1011,"sp6","",false),
				new ItemsList(4,"drag",0,1009,"sp7","",false),
				new ItemsList(4,"drag",0,1013,"sp8","",false),
				new ItemsList(4,"drag",0,1033,"sp9","",false),
				new ItemsList(4,"drag",0,1004,"sp10","",false),
				new ItemsList(4,"drag",0,1022,"sp11","",false),
				new ItemsList(4,"drag",0,1016,"sp12","",false),
				new ItemsList(4,"drag",0,1005,"sp13","",false),
				new ItemsList(4,"drag",0,1029,"sp14","",false),
				new ItemsList(4,"drag",0,1028,"sp15","",false),
				new ItemsList(4,"drag",0,1014,"sp16","",false),
				new ItemsList(4,"drag",0,1007,"sp17","",false),
				new ItemsList(4,"drag",0,1108,"sp18","",false),
				new ItemsList(4,"drag",0,1134,"sp19","",false),
				new ItemsList(4,"drag",0,1123,"sp20","",false),
				new ItemsList(4,"drag",0,1101,"sp21","",false),
				new ItemsList(4,"drag",0,1103,"sp22","",false),
				new ItemsList(4,"drag",0,1102,"sp23","",false),
				new ItemsList(4,"drag",0,1111,"sp24","",false),
				new ItemsList(4,"drag",0,1109,"sp25","",false),
				new ItemsList(4,"drag",0,1113,"sp26","",false),	
				
	};	
		
	/**
	 * 5 entries, drop0 to drop4, in category 1.
	 */
	public static ItemsList[] paintList = {
		// Drops Category 1
				new ItemsList(1,"drag",0,1008,"drop0","",false),
				new ItemsList(1,"drag",0,1034,"drop1","",false),
				new ItemsList(1,"drag",0,1023,"drop2","",false),
				new ItemsList(1,"drag",0,1001,"drop3","",false),
				new ItemsList(1,"drag",0,1003,"drop4","",false),
	};	
	
	/**
	 * 15 entries, side0 to side14, in category 6.
	 */
	public static ItemsList[] sidesList = {
		// Sides Category 6
				new ItemsList(6,"drag",0,1008,"side0","",false),
				new ItemsList(6,"drag",0,1034,"side1","",false),
				new ItemsList(6,"drag",0,1023,"side2","",false),
				new ItemsList(6,"drag",0,1001,"side3","",false),
				new ItemsList(6,"drag",0,1003,"side4","",false),
				new ItemsList(6,"drag",0,1002,"side5","",false),
				new ItemsList(6,"drag",0,1011,"side6","",false),
				new ItemsList(6,"drag",0,1009,"side7","",false),
				new ItemsList(6,"drag",0,1013,"side8","",false),
				new ItemsList(6,"drag",0,1033,"side9","",false),
				new ItemsList(6,"drag",0,1004,"side10","",false),
				new ItemsList(6,"drag",0,1022,"side11","",false),
				new ItemsList(6,"drag",0,1016,"side12","",false),
				new ItemsList(6,"drag",0,1005,"side13","",false),
				new ItemsList(6,"drag",0,1029,"side14","",false),
	};
	
	/**
	 * 13 entries, dish0 to dish12, in category 1. They have the same IDs as dishList but different
	 * images.
	 */
	public static ItemsList[] platesList = {
		// Plates Category 1
				new ItemsList(1,"drag",0,1008,"dish0","",false),
				new ItemsList(1,"drag",0,1034,"dish1","",false),
				new ItemsList(1,"drag",0,1023,"dish2","",false),
				new ItemsList(1,"drag",0,1001,"dish3","",false),
				new ItemsList(1,"drag",0,1003,"dish4","",false),
				new ItemsList(1,"drag",0,1002,"dish5","",false),
				new ItemsList(1,"drag",0,1011,"dish6","",false),
				new ItemsList(1,"drag",0,1009,"dish7","",false),
				new ItemsList(1,"drag",0,1013,"dish8","",false),
				new ItemsList(1,"drag",0,1033,"dish9","",false),
				new ItemsList(1,"drag",0,1004,"dish10","",false),
				new ItemsList(1,"drag",0,1022,"dish11","",false),
				new ItemsList(1,"drag",0,1016,"dish12","",false),
	};	
}
