/*
 * Keeps locked item names in one static list shared by all instances. Each construction appends
 * skrups0 again, and remove drops only the first match.
 */
package com.game.hotdogmaker;

import java.util.ArrayList;
import java.util.List;

public class LockedItems {
		public static List<String> lockedList = new ArrayList<String>();
		
		public LockedItems(){
			
			lockedList.add("skrups0");
			}

		public void AddLockedItems(String newItem){
			lockedList.add(newItem);	
		}
		public void RemoveLockedItems(String newItem){
			lockedList.remove(newItem);	
		}

	}
