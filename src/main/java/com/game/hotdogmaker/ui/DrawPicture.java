package com.game.hotdogmaker.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Debug;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.game.hotdogmaker.data.DataRepository;

import java.util.ArrayList;

public class DrawPicture extends View {
	public DrawPicture(Context context) {
		super(context);
	}

	public DrawPicture(Context context, AttributeSet attrs) {
		super(context, attrs);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		dataRepo = (DataRepository) context.getApplicationContext();

		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Shares the screen height with ViewForFoodHandler and EatFridgeView through their static
		// fields. Only this constructor reads the display. With the one-argument constructor,
		// screenWidth and screenHeight stay 0 and dataRepo stays null.
		ViewForFoodHandler.screenHeight = screenHeight;
		EatFridgeView.screenHeight = screenHeight;
		// The flags are static and keep values from earlier views, so each view built from layout
		// starts with them cleared. The picture lists are not cleared here.
		stopAddIs = false;
		goBackIs = false;
		paintIs = false;
		turnOffOthers = false;

	}

	public void savePictureGroup() {
		if (allPic.size() == 0) {
			// Two nulls fill slots 0 and 1, so a saved empty list still has the placeholder
			// positions the add methods and onDraw skip.
			allPic.add(null);
			allPic.add(null);

		}
		if (allPicBack1.size() == 0) {
			allPicBack1.add(null);
			allPicBack1.add(null);

		}
		if (allPicBack2.size() == 0) {
			allPicBack2.add(null);
			allPicBack2.add(null);

		}
		if (allPicBack3.size() == 0) {
			allPicBack3.add(null);
			allPicBack3.add(null);

		}

		DataRepository dataRepo = (DataRepository) getContext()
				.getApplicationContext();
		dataRepo.setPictureGroup(allPic);
		dataRepo.setPictureGroup1(allPicBack1);
		// allPicBack2 goes to setPictureGroup3 and allPicBack3 to setPictureGroup4. The list
		// objects themselves are passed.
		dataRepo.setPictureGroup3(allPicBack2);
		dataRepo.setPictureGroup4(allPicBack3);

	}

	public void addPicture(int RId) {
		Picture tempPic = new Picture(getContext(), getResources(), RId,
				new Point(screenHeight / 2, screenHeight / 2));
		int num = allPic.size();
		Log.i("moto", "addPicture  " + num);
		// num is read before this padding, so an empty list gets both paddings, four nulls here
		// and three more below, and the first picture lands at index 7. With two entries it lands
		// at index 4. With three or more it is appended.
		if (num == 0) {

			allPic.add(null);
			allPic.add(null);
			allPic.add(null);
			allPic.add(null);

		}

		if (num > 2) {
			allPic.add(tempPic);

		} else if (num == 2) {

			allPic.add(null);
			allPic.add(null);
			allPic.add(tempPic);

		} else {
			allPic.add(null);
			allPic.add(null);
			allPic.add(null);
			allPic.add(tempPic);

		}

		allPicHistory.add(0);// record the history for down-up manipulation
								// order

		memoryCheck();

	}

	// paint
	public void addPicturePaint(int RId, int RId2, boolean pin) {
		Particle tempPic2 = new Particle(getContext(), getResources(), RId2,
				new Point(0, 0));
		paintIs = pin;
		// sel keeps RId for the particles that ACTION_MOVE spawns later through addPicturePaint2.
		// RId2 only makes this first particle, placed at (0, 0).
		sel = RId;

		int num = allPic.size();
		Log.i("moto", "addPicture  " + num);
		if (num == 0) {

			allPic.add(null);
			allPic.add(null);
			allPic.add(null);
			allPic.add(null);

		}

		if (num > 2) {
			allPic.add(tempPic2);

		} else if (num == 2) {

			allPic.add(null);
			allPic.add(null);
			allPic.add(tempPic2);

		} else {
			allPic.add(null);
			allPic.add(null);
			allPic.add(null);
			allPic.add(tempPic2);

		}

		allPicHistory.add(0);// record the history for down-up manipulation
								// order

		memoryCheck();

	}

	public void addPicturePaint2(int RId, int posX, int posY) {
		Particle tempPic = new Particle(getContext(), getResources(), RId,
				new Point(posX, posY));
		int num = allPic.size();
		Log.i("moto", "addPicture  " + num);
		if (num == 0) {

			allPic.add(null);
			allPic.add(null);
			allPic.add(null);
			allPic.add(null);

		}

		if (num > 2) {
			allPic.add(tempPic);

		} else if (num == 2) {

			allPic.add(null);
			allPic.add(null);
			allPic.add(tempPic);

		} else {
			allPic.add(null);
			allPic.add(null);
			allPic.add(null);
			allPic.add(tempPic);

		}
		allPicHistory.add(0);// record the history for down-up manipulation
								// order
		memoryCheck();

	}

	public void addBun(int RId, int buttom, int left, int right) {
		Picture tempPic = new Picture(getContext(), getResources(), RId,
				new Point(screenWidth / 2, screenHeight / 2));
		int width = tempPic.getWidth();
		int height = tempPic.getHeight();
		// Centres the bun between left and right and sets its top an eighth of its height above
		// buttom/2. For example, left 100, right 500 and width 200 give x 200.
		tempPic.setCoordX((left + right) / 2 - (width / 2));
		tempPic.setCoordY((buttom) / 2 - (height / 8));

		int num = allPic.size();
		Log.i("moto", "! added  " + num);

		// Index 2 is the single bun slot, and a later bun replaces it, keeping the old one for
		// undo. A shorter list is padded with nulls up to the slot.
		if (num > 2) {
			replacedBuns.add(allPic.set(2, tempPic));

		} else {
			while (allPic.size() < 2)
				allPic.add(null);
			allPic.add(tempPic);

		}
		allPicHistory.add(num > 2 ? 4 : 0);// record the history for down-up manipulation
								// order
		memoryCheck();

	}

	public void addDog(int RId, int buttom, int left, int right) {
		Picture tempPic = new Picture(getContext(), getResources(), RId,
				new Point(screenWidth / 2, screenHeight / 2));
		int width = tempPic.getWidth();
		int height = tempPic.getHeight();
		tempPic.setCoordX((left + right) / 2 - (width / 2));
		tempPic.setCoordY((buttom) / 2 - (height / 8));

		int num = allPic.size();
		Log.i("moto", "! added  " + num);
		if (num == 0) {

			allPic.add(null);
			allPic.add(null);
			allPic.add(null);
			allPic.add(null);

		}
		if (num > 2) {
			allPic.add(tempPic);

		} else if (num == 2) {
			allPic.add(null);

			allPic.add(null);
			allPic.add(tempPic);

		} else {
			allPic.add(null);

			allPic.add(null);
			allPic.add(null);
			allPic.add(tempPic);

		}
		allPicHistory.add(0);// record the history for down-up manipulation
								// order
		memoryCheck();

	}

	public void addPictureBack1(int RId) {
		Picture tempPic = new Picture(getContext(), getResources(), RId,
				new Point(screenWidth / 2, screenHeight / 2));

		int num = allPicBack1.size();
		Log.i("moto", "addPicture  " + num);
		// As in addPicture, num is read before this padding. From empty, three nulls and then two
		// more are added, so the first picture lands at index 5. From one entry it goes to index
		// 2, the first index onDraw draws for this layer.
		if (num == 0) {

			allPicBack1.add(null);
			allPicBack1.add(null);
			allPicBack1.add(null);
		}

		if (num > 1) {
			allPicBack1.add(tempPic);

		} else if (num == 1) {

			allPicBack1.add(null);
			allPicBack1.add(tempPic);

		} else {
			allPicBack1.add(null);
			allPicBack1.add(null);
			allPicBack1.add(tempPic);

		}
		allPicHistory.add(1);// record the history for down-up manipulation
								// order

		memoryCheck();

	}

	public void addPictureBack2(int RId) {
		Picture tempPic = new Picture(getContext(), getResources(), RId,
				new Point(screenHeight / 2, screenHeight / 2));

		int num = allPicBack2.size();
		Log.i("moto", "addPicture  " + num);
		if (num == 0) {

			allPicBack2.add(null);
			allPicBack2.add(null);
			allPicBack2.add(null);
		}

		if (num > 1) {
			allPicBack2.add(tempPic);

		} else if (num == 1) {

			allPicBack2.add(null);
			allPicBack2.add(tempPic);

		} else {
			allPicBack2.add(null);
			allPicBack2.add(null);
			allPicBack2.add(tempPic);

		}
		allPicHistory.add(2);// record the history for down-up manipulation
								// order

		memoryCheck();

	}

	public void addPictureBack3(int RId) {
		Picture tempPic = new Picture(getContext(), getResources(), RId,
				new Point(screenHeight / 2, screenHeight / 5));

		int num = allPicBack3.size();
		Log.i("moto", "addPicture  " + num);
		if (num == 0) {

			allPicBack3.add(null);
			allPicBack3.add(null);
			allPicBack3.add(null);
		}

		if (num > 1) {
			allPicBack3.add(tempPic);

		} else if (num == 1) {

			allPicBack3.add(null);
			allPicBack3.add(tempPic);

		} else {
			allPicBack3.add(null);
			allPicBack3.add(null);
			allPicBack3.add(tempPic);

		}
		allPicHistory.add(3);// record the history for down-up manipulation
								// order

		memoryCheck();

	}

	public void addBackground(int RId) {
		Picture tempPic = new Picture(getContext(), getResources(), RId,
				new Point(0, 0));

		int num = allPic.size();
		Log.i("moto", "background! added  " + num);

		// Index 1 is the background slot. On an empty list a placeholder fills slot 0 first. No
		// history entry is recorded, so undoHandle never removes a background.
		if (allPic.size() > 1) {

			allPic.set(1, tempPic);

		} else if (allPic.size() == 1) {

			allPic.add(tempPic);

		} else {
			allPic.add(null);
			allPic.add(tempPic);

		}

	}

	// use memory if not ok, don't process....
	public void memoryCheck() {
		// Both divisions are long integer divisions done before widening to float. The test trips
		// at about 77% of the runtime maximum. With a max of 67,108,864 bytes the limit is 516,
		// reached once the native heap holds 51,600,000 bytes.
		float heapSize = (Debug.getNativeHeapAllocatedSize() / 100000L);
		float maxMemory = (Runtime.getRuntime().maxMemory() / 130000L);
		Log.v("moto", " HeapSize " + heapSize);
		Log.e("moto", "Max Memory " + maxMemory);
		// Every add method here calls this after the picture is already in its list, so the flag
		// describes memory after that picture.
		if (heapSize >= maxMemory) {
			Log.i("moto", "its going to crash... ");

			stopAddIs = true;
			Toast.makeText(getContext(), "Max Limit", Toast.LENGTH_SHORT)
					.show();

		} else {
			stopAddIs = false;
		}
	}

	// removes the most recently added picture
	public void undoHandle() {

		buildArray();
		if (allPicHistory.size() >= 0) {
			// get the last element of the history
			if (!allPicHistory.isEmpty()) {
				// The history entry names the layer to shrink, or 4 for a bun swap. The layer
				// order is fixed by buildArray.
				int indexNumber = allPicHistory.get(allPicHistory.size() - 1)
						.intValue();
				if (indexNumber == 4) {
					// a bun swap: the replaced bun goes back into slot 2
					allPic.set(2, replacedBuns.remove(replacedBuns.size() - 1));
					allPicHistory.remove(allPicHistory.size() - 1);
				} else if (indexNumber >= 0) {
					// remove the last element of that layer
					// Removal is by value: ArrayList.remove(Object) drops the first element equal
					// to the last one. If that last element were a null placeholder, the null at
					// index 0 would go instead and every slot would shift down by one.
					allPicArray[indexNumber]
							.remove(allPicArray[indexNumber].get(allPicArray[indexNumber]
									.size() - 1));
					allPicHistory.remove(allPicHistory.size() - 1);
				}
			}
		}
		memoryCheck();

	}

	public void resetPictureQuene() {

		buildArray();

		for (Picture pic : allPic) {
			if (null != pic)
				pic.clearImg();
		}
		for (Picture pic : allPicBack1) {
			if (null != pic)
				pic.clearImg();
		}
		for (Picture pic : allPicBack2) {
			if (null != pic)
				pic.clearImg();
		}
		for (Picture pic : allPicBack3) {
			if (null != pic)
				pic.clearImg();
		}
		for (ArrayList pic : allPicArray) {
			pic.clear();
		}
		// allPicHistory
		if (!allPicHistory.isEmpty())
			allPicHistory.clear();
		replacedBuns.clear();

		memoryCheck();

	}

	public void clearBitmap(Bitmap bm) {

		// After recycle this bitmap must not be drawn again, because drawing a recycled bitmap
		// throws.
		bm.recycle();
		System.gc();
		memoryCheck();
	}

	// //////////////////////////////////////////////////DRAW ZONE/////////////////////////////////////////////////
	@Override
	protected void onDraw(Canvas canvas) {

		// Drawing is back to front in this order: allPicBack3, the bun at allPic index 2, the rest
		// of allPic from index 3, allPicBack1, allPicBack2. Last, the selected picture of each
		// back layer is drawn again on top. allPic indexes 0 and 1 and back-layer indexes 0 and 1
		// are never drawn here.
		for (int i = 2; i < allPicBack3.size(); i++) {
			Picture tempPic = allPicBack3.get(i);
			if (null != tempPic) {
				canvas.drawBitmap(tempPic.getImg(), tempPic.getCoordX(),
						tempPic.getCoordY(), null);
			}
		}
		// the bun is drawn raised by an eighth of the screen height
		if (allPic.size() > 2) {
			Picture tempPic = allPic.get(2);
			if (null != tempPic)
				canvas.drawBitmap(tempPic.getImg(), tempPic.getCoordX(),
						tempPic.getCoordY() - screenHeight / 8, null);
		}
		if (!allPic.isEmpty()) {

			for (int i = 3; i < allPic.size(); i++) {
				Picture tempPic = allPic.get(i);
				if (null != tempPic)
					canvas.drawBitmap(tempPic.getImg(), tempPic.getCoordX(),
							tempPic.getCoordY(), null);

			}

		}

		if (!allPicBack1.isEmpty()) {
			for (int i = 2; i < allPicBack1.size(); i++) {
				Picture tempPic = allPicBack1.get(i);
				if (null != tempPic)
					canvas.drawBitmap(tempPic.getImg(), tempPic.getCoordX(),
							tempPic.getCoordY(), null);

			}
		}

		if (!allPicBack2.isEmpty()) {
			for (int i = 2; i < allPicBack2.size(); i++) {
				Picture tempPic = allPicBack2.get(i);
				if (null != tempPic)
					canvas.drawBitmap(tempPic.getImg(), tempPic.getCoordX(),
							tempPic.getCoordY(), null);

			}
		}

		// Only the picture at selected1 is redrawn, so a dragged item stays above everything else.
		if (!allPicBack1.isEmpty()) {
			for (int i = 0; i < allPicBack1.size(); i++) {
				Picture tempPic = allPicBack1.get(i);
				if (null != tempPic && selected1 == i)
					canvas.drawBitmap(tempPic.getImg(), tempPic.getCoordX(),
							tempPic.getCoordY(), null);

			}

		}

		if (!allPicBack2.isEmpty()) {
			for (int i = 0; i < allPicBack2.size(); i++) {
				Picture tempPic = allPicBack2.get(i);
				if (null != tempPic && selected2 == i)
					canvas.drawBitmap(tempPic.getImg(), tempPic.getCoordX(),
							tempPic.getCoordY(), null);

			}

		}

		if (!allPicBack3.isEmpty()) {
			for (int i = 0; i < allPicBack3.size(); i++) {
				Picture tempPic = allPicBack3.get(i);
				if (null != tempPic && selected3 == i)
					canvas.drawBitmap(tempPic.getImg(), tempPic.getCoordX(),
							tempPic.getCoordY(), null);

			}
		}

	}

	// //////////////////////////////////////////////////DISPATCH ZONE////////////////////////////////////////////////
	// POSITION CHECKING FOR ALL

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ////////////////////1

		x = event.getX();
		y = event.getY();

		// ////////////////////2
		x1 = event.getX();
		y1 = event.getY();

		// //////////////////////3
		x2 = event.getX();
		y2 = event.getY();

		// ///////////////////////4
		x3 = event.getX();
		y3 = event.getY();

		// ///////////////////////5
		x4 = event.getX();
		y4 = event.getY();

		// ///////////////////////6
		x5 = event.getX();
		y5 = event.getY();
		switch (event.getAction()) {
		// ///when user touch the screen
		case MotionEvent.ACTION_DOWN:

			moveID = -1;
			moveID1 = -1;
			moveID2 = -1;
			moveID3 = -1;
			moveID4 = -1;
			moveID5 = -1;
			// move items
			// check if touched the picture
			if (!allPic.isEmpty()) {

				// Hit-testing runs from the last index down to 1 so the picture drawn on top wins.
				// Edges do not count as hits because the comparisons are strict.
				for (int i = allPic.size() - 1; i >= 1; i--) {
					Picture tempPic = allPic.get(i);
					if (null != tempPic)
					{
						int width = tempPic.getWidth();
						int height = tempPic.getHeight();
						int coordX = tempPic.getCoordX();
						// the bun at index 2 is hit where onDraw shows it
						int coordY = tempPic.getCoordY() - (i == 2 ? screenHeight / 8 : 0);

						if (x > coordX && x < coordX + width && y > coordY
								&& y < coordY + height) {
							startX = x;
							startY = y;

							moveID = i;
							goBackIs = false;
							Log.i("Moto", "click..... " + i);

							selected = i;
							// make sure no other move!
							moveID1 = -1;
							moveID2 = -1;
							moveID3 = -1;
							moveID4 = -1;
							moveID5 = -1;
							break;
						}
					}

					// In paint mode every index visited before a hit sets paintID and cancels all
					// drags. Once true, turnOffOthers blocks every drag move, and in this class
					// only the constructor sets it back to false.
					if (paintIs) {
						Log.i("Moto", "paintIs..... " + paintIs);
						paintID = i;// note to turn off others!
						moveID = -1;
						moveID1 = -1;
						moveID2 = -1;
						moveID3 = -1;
						moveID4 = -1;
						moveID5 = -1;
						turnOffOthers = true;

					}

				}
			}

			// start from back
			if (!allPicBack1.isEmpty()) {

				// A hit in any layer clears the other move IDs. Layers are checked as allPic,
				// back1, back2, so a later layer wins where pictures overlap. back3, drawn at the
				// very back, is checked only when no picture above it was hit.
				for (int i = allPicBack1.size() - 1; i >= 1; i--) { // check
																	// collision
					Picture tempPic1 = allPicBack1.get(i);
					if (null != tempPic1)
					{
						int width1 = tempPic1.getWidth();
						int height1 = tempPic1.getHeight();
						int coordX1 = tempPic1.getCoordX();
						int coordY1 = tempPic1.getCoordY();

						if (x1 > coordX1 && x1 < coordX1 + width1 && y1 > coordY1
								&& y1 < coordY1 + height1) {
							startX1 = x1;
							startY1 = y1;
							moveID1 = i;
							selected1 = i;
							moveID = -1;
							moveID2 = -1;
							moveID3 = -1;
							moveID4 = -1;
							moveID5 = -1;
							break;
						}

					}
				}

			}
			// start from back2
			if (!allPicBack2.isEmpty()) {

				for (int i = allPicBack2.size() - 1; i >= 1; i--) { // check
																	// collision
					Log.v("moto", "add back to 2 pic  "
							+ (allPicBack2.size() - 1) + " i  " + i);
					Picture tempPic2 = allPicBack2.get(i);
					if (null != tempPic2)
					{
						int width2 = tempPic2.getWidth();
						int height2 = tempPic2.getHeight();
						int coordX2 = tempPic2.getCoordX();
						int coordY2 = tempPic2.getCoordY();

						if (x2 > coordX2 && x2 < coordX2 + width2 && y2 > coordY2
								&& y2 < coordY2 + height2) {
							startX2 = x2;
							startY2 = y2;
							moveID2 = i;

							selected2 = i;
							moveID = -1;
							moveID1 = -1;
							moveID3 = -1;
							moveID4 = -1;
							moveID5 = -1;
							break;
						}

					}
				}

			}

			// start from back3; only the background at allPic index 1 lies behind it
			if (!allPicBack3.isEmpty() && moveID < 2 && moveID1 < 0 && moveID2 < 0) {

				for (int i = allPicBack3.size() - 1; i >= 1; i--) { // check
																	// collision
					Log.v("moto", "add back to 3 pic  "
							+ (allPicBack3.size() - 1) + " i  " + i);
					Picture tempPic3 = allPicBack3.get(i);
					if (null != tempPic3)
					{
						int width3 = tempPic3.getWidth();
						int height3 = tempPic3.getHeight();
						int coordX3 = tempPic3.getCoordX();
						int coordY3 = tempPic3.getCoordY();

						if (x3 > coordX3 && x3 < coordX3 + width3 && y3 > coordY3
								&& y3 < coordY3 + height3) {
							startX3 = x3;
							startY3 = y3;
							moveID3 = i;
							// While turnOffOthers is set, a back3 hit records moveID3 but leaves
							// selected3 unchanged.
							if (!turnOffOthers) {
								selected3 = i;
							}

							moveID = -1;
							moveID1 = -1;
							moveID2 = -1;
							moveID4 = -1;
							moveID5 = -1;

							break;
						}

					}
				}

			}

			break;
		case MotionEvent.ACTION_UP:

			// Resetting to 0 points every selection at index 0, which every add path here fills
			// with null, so the top redraw in onDraw stops.
			selected = 0;
			selected1 = 0;
			selected2 = 0;
			selected3 = 0;
			goBackIs = false;
			this.invalidate();
			break;

		case MotionEvent.ACTION_MOVE:

			Log.v("Moto", "moveID  " + moveID);

			// The check moveID > 0 keeps placeholder index 0 from being dragged. goBackIs also
			// blocks allPic dragging.
			if (moveID > 0 && !goBackIs) {

				// Deltas are measured from the last accepted touch point, not the press point, so
				// each move event shifts the picture by one step.
				int moveX = (int) (x - startX);// move left/right + / -
				int moveY = (int) (y - startY);// move up/down + / -

				int picStartX = allPic.get(moveID).getCoordX();
				int picStartY = allPic.get(moveID).getCoordY();

				// check if out of bound
				int picWidth = allPic.get(moveID).getWidth();
				int picHeight = allPic.get(moveID).getHeight();

				// A step is applied only if the picture stays within 200 px past every screen
				// edge. On a 1080-wide screen a 300-wide picture may reach x 979 at most. When a
				// step is refused, startX and startY stay put, so the next event measures from the
				// old point.
				if ((picStartX + moveX + picWidth) < screenWidth + 200
						&& (picStartY + moveY + picHeight) < screenHeight + 200
						&& picStartX + moveX > -200 && picStartY + moveY > -200) {
					startX = x;
					startY = y;

					Log.v("Moto", "move me  " + turnOffOthers);
					if (!turnOffOthers) {// note to turn off others!

						allPic.get(moveID).setCoordX(picStartX + moveX);
						allPic.get(moveID).setCoordY(picStartY + moveY);

						this.invalidate();
					}

				}

				// paint
				if (allPic.size() > 1) {
					// In paint mode with paintID above 1, each allPic picture under the touch,
					// excluding its bottom 80 px, gets one particle of resource sel appended at
					// the touch point. One move event can therefore add several particles. The
					// loop bound is taken before appending, so new particles are not revisited.
					for (int i = allPic.size() - 1; i >= 1; i--) {

						Picture tempPic = allPic.get(i);
						int raise = i == 2 ? screenHeight / 8 : 0;

						if (null != tempPic
								&& x > tempPic.getCoordX()
								&& x < tempPic.getCoordX() + tempPic.getWidth()
								&& y > tempPic.getCoordY() - raise
								&& y < tempPic.getCoordY() - raise
										+ tempPic.getHeight() - 80
								&& paintID > 1 && paintIs) {
							addPicturePaint2(sel, (int) x, (int) y);
							turnOffOthers = true;// stop all other pic...

							Log.i("moto", "allPic.get(paintID).name "
									+ allPic.get(moveID).name);
							// The names are checked on the dragged picture at moveID, but the
							// picture moved to the touch point is the one at paintID.
							if (allPic.get(moveID).name.equals("drop0")
									|| allPic.get(moveID).name.equals("drop1")
									|| allPic.get(moveID).name.equals("drop2")
									|| allPic.get(moveID).name.equals("drop3")
									|| allPic.get(moveID).name.equals("drop4")
							) {

								if (null != allPic) {

									allPic.get(paintID).setCoordX((int) x);
									allPic.get(paintID).setCoordY((int) y);
								}

								this.invalidate();

							}

						}

					}
				}

			}

			// move 1

			if (moveID1 > 0) {

				int moveX1 = (int) (x1 - startX1);
				int moveY1 = (int) (y1 - startY1);

				int picStartX1 = allPicBack1.get(moveID1).getCoordX();
				int picStartY1 = allPicBack1.get(moveID1).getCoordY();

				// check if out of bound
				int picWidth1 = allPicBack1.get(moveID1).getWidth();
				int picHeight1 = allPicBack1.get(moveID1).getHeight();

				if ((picStartX1 + moveX1 + picWidth1) < screenWidth + 200
						&& (picStartY1 + moveY1 + picHeight1) < screenHeight + 200
						&& picStartX1 + moveX1 > -200
						&& picStartY1 + moveY1 > -200) {// only allow to move
														// within 200 px of the screen
					startX1 = x1;
					startY1 = y1;
					if (!turnOffOthers) {
						allPicBack1.get(moveID1).setCoordX(picStartX1 + moveX1);
						allPicBack1.get(moveID1).setCoordY(picStartY1 + moveY1);
					}

					this.invalidate();
				}

			}

			// move 2

			if (moveID2 > 0) {

				int moveX2 = (int) (x2 - startX2);
				int moveY2 = (int) (y2 - startY2);

				int picStartX2 = allPicBack2.get(moveID2).getCoordX();
				int picStartY2 = allPicBack2.get(moveID2).getCoordY();

				// check if out of bound
				int picWidth2 = allPicBack2.get(moveID2).getWidth();
				int picHeight2 = allPicBack2.get(moveID2).getHeight();

				if ((picStartX2 + moveX2 + picWidth2) < screenWidth + 200
						&& (picStartY2 + moveY2 + picHeight2) < screenHeight + 200
						&& picStartX2 + moveX2 > -200
						&& picStartY2 + moveY2 > -200) {// only allow to move
														// within 200 px of the screen

					startX2 = x2;
					startY2 = y2;

					if (!turnOffOthers) {

						allPicBack2.get(moveID2).setCoordX(picStartX2 + moveX2);
						allPicBack2.get(moveID2).setCoordY(picStartY2 + moveY2);

					}

					this.invalidate();

				}
			}
			// move 3

			if (moveID3 > 0) {

				int moveX3 = (int) (x3 - startX3);
				int moveY3 = (int) (y3 - startY3);

				int picStartX3 = allPicBack3.get(moveID3).getCoordX();
				int picStartY3 = allPicBack3.get(moveID3).getCoordY();

				// check if out of bound
				int picWidth3 = allPicBack3.get(moveID3).getWidth();
				int picHeight3 = allPicBack3.get(moveID3).getHeight();

				if ((picStartX3 + moveX3 + picWidth3) < screenWidth + 200
						&& (picStartY3 + moveY3 + picHeight3) < screenHeight + 200
						&& picStartX3 + moveX3 > -200
						&& picStartY3 + moveY3 > -200) {// only allow to move
														// within 200 px of the screen
					startX3 = x3;
					startY3 = y3;
					if (!turnOffOthers) {

						allPicBack3.get(moveID3).setCoordX(picStartX3 + moveX3);
						allPicBack3.get(moveID3).setCoordY(picStartY3 + moveY3);

					}

					this.invalidate();

				}

			}
			break;

		default:
			break;

		}
		return true;
	}

	// Touch Zone
	private float x = 0;
	private float y = 0;
	private float DPI;
	private Matrix matrix;
	private float startX = 0;
	private float startY = 0;
	private int moveID = -1;
	private int selected = -1;

	private int paintID = -1;// for paint, focus

	private float x1 = 0;
	private float y1 = 0;
	private float startX1 = 0;
	private float startY1 = 0;
	private int moveID1 = -1;

	private float x2 = 0;
	private float y2 = 0;
	private float startX2 = 0;
	private float startY2 = 0;
	private int moveID2 = -1;

	private float x3 = 0;
	private float y3 = 0;
	private float startX3 = 0;
	private float startY3 = 0;
	private int moveID3 = -1;

	private float x4 = 0;
	private float y4 = 0;
	private float startX4 = 0;
	private float startY4 = 0;
	private int moveID4 = -1;

	private float x5 = 0;
	private float y5 = 0;
	private float startX5 = 0;
	private float startY5 = 0;
	private int moveID5 = -1;

	private int selected1 = -1;
	private int selected2 = -1;
	private int selected3 = -1;

	private int sel;

	private Picture tempPic2;

	private DataRepository dataRepo;
	private int screenWidth;
	private int screenHeight;

	private boolean goBackIs;

	/**
	 * allPicArray holds references to the current lists. Call this again after setAllPic, or
	 * anything else that replaces a list, before indexing it.
	 */
	public static void buildArray() {
		allPicArray = new ArrayList[] { allPic, allPicBack1, allPicBack2,
				allPicBack3 };
	}

	/**
	 * Each add method appends its layer number here: 0 allPic, 1 allPicBack1, 2 allPicBack2, 3
	 * allPicBack3. This must match the order in allPicArray, because undoHandle indexes
	 * allPicArray with the last entry. 4 marks a bun that replaced the one in slot 2.
	 */
	public static ArrayList<Integer> allPicHistory = new ArrayList<Integer>(); // record
																				// adding
																				// history
	// the buns that later buns replaced, for undo
	private static ArrayList<Picture> replacedBuns = new ArrayList<Picture>();
	public static boolean stopAddIs;
	public static boolean paintIs;

	public static boolean turnOffOthers;

	public static Bitmap newbmBunSmall;
	public static Bitmap newbmBunMed;
	public static float phoneDensity;// scale

	// alloc all picture into array for handle

	public static ArrayList[] allPicArray;// holder to handle all pictures
	// back
	public static ArrayList<Picture> allPicBack1 = new ArrayList<Picture>();// 1
	public static ArrayList<Picture> allPicBack2 = new ArrayList<Picture>();// 2
	public static ArrayList<Picture> allPicBack3 = new ArrayList<Picture>();// 3

	/**
	 * The lists and history are static, so they outlive any one view and are shared by every
	 * DrawPicture instance.
	 */
	public static ArrayList<Picture> allPic = new ArrayList<Picture>();// holder
																		// to
																		// draw
																		// pictures

	public void setAllPic(ArrayList<Picture> allPic) {
		// This replaces the shared static list for every instance. Call buildArray afterwards so
		// allPicArray follows.
		DrawPicture.allPic = allPic;
	}

	public static float getPhoneDensity() {
		return phoneDensity;
	}

	public static void setPhoneDensity(float phoneDensity) {
		DrawPicture.phoneDensity = phoneDensity;
	}
}
