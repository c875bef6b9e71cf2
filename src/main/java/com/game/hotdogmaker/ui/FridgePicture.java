/*
 * Holds a picture bitmap together with the edges of its dish rectangle and whether the dish may be
 * eaten, the same values EatFridgeView works out in initial. DataRepository keeps a Vector of
 * these. Each value has a plain getter and setter with no checks, and unset fields stay 0, false
 * or null.
 */
package com.game.hotdogmaker.ui;

import android.graphics.Bitmap;

public class FridgePicture {
	private boolean dishEat;
	private int dishTop;
	private int dishButtom;
	private int dishLeft;
	private int dishRight;
	private Bitmap storeBitmap;
	


	public Bitmap getStoreBitmap() {
		return storeBitmap;
	}

	public void setStoreBitmap(Bitmap storeBitmap) {
		this.storeBitmap = storeBitmap;
	}

	public boolean isDishEat() {
		return dishEat;
	}

	public void setDishEat(boolean dishEat) {
		this.dishEat = dishEat;
	}

	public int getDishTop() {
		return dishTop;
	}

	public void setDishTop(int dishTop) {
		this.dishTop = dishTop;
	}

	public int getDishButtom() {
		return dishButtom;
	}

	public void setDishButtom(int dishButtom) {
		this.dishButtom = dishButtom;
	}

	public int getDishLeft() {
		return dishLeft;
	}

	public void setDishLeft(int dishLeft) {
		this.dishLeft = dishLeft;
	}

	public int getDishRight() {
		return dishRight;
	}

	public void setDishRight(int dishRight) {
		this.dishRight = dishRight;
	}
	
	
}
