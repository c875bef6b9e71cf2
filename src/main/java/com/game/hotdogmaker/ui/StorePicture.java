package com.game.hotdogmaker.ui;

import java.io.Serializable;

/**
 * The part of a Picture that FoodMaker keeps in its saved state: resource id, position and the
 * eat flag.
 */
public class StorePicture implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean canEat;
	private int Rid;
	private int coordX;
	private int coordY;

	public void setCanEat(boolean canEat) {
		this.canEat = canEat;
	}

	public void setRid(int Rid) {
		this.Rid = Rid;
	}

	public void setCoordX(int coordX) {
		this.coordX = coordX;
	}

	public void setCoordY(int coordY) {
		this.coordY = coordY;
	}
}
