/*
 * Draws the plate as one composed bitmap and erases bite-shaped holes from it where the user
 * touches. getPictureGroup loads the picture lists from DataRepository. Then firstDraw stacks
 * their images into storeBitmap, or recoverDraw loads a saved image instead. onDraw works only
 * after one of those has set storeBitmap: each frame copies tempBitmap, stamps the eat mask at the
 * last touch point, shows the result and keeps it as the next tempBitmap. onTouchEvent records
 * coordinates and sets the click flags that onDraw consumes. resetAll frees the bitmaps.
 */
package com.game.hotdogmaker.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.game.hotdogmaker.data.DataRepository;
import com.torlarix.android.hotdog.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * This class is Drawing the main screen of the game. That's the main
 * area the should eat all the food
 */

public class ViewForFoodHandler extends View {
	public static Picture plateGfXBitmap;
	private Bitmap eatBitmap;
	private Bitmap storeBitmap;
	private Bitmap dishBitmap;
	private Bitmap back_storeBitmap;
	private Bitmap tempBitmap;
	private int eatColor;
	private int clickX;
	private int clickY;
	public static int screenHeight;
	private int canvasHeight;
	private int dishTop;
	private int dishButtom;
	private int dishLeft;
	private int dishRight;
	private int backgroundID;
	// array to store the group of picture
	private ArrayList<Picture> allPic = new ArrayList<Picture>();
	/**
	 * firstDraw draws these groups from index 2 onward; recoverDraw reads only their index 0 for
	 * the dish bounds.
	 */
	private ArrayList<Picture> allPicBack1 = new ArrayList<Picture>();
	private ArrayList<Picture> allPicBack2 = new ArrayList<Picture>();
	private ArrayList<Picture> allPicBack3 = new ArrayList<Picture>();
	/**
	 * Coordinates are stored flat as x, y pairs, one pair per touch event, for example [120, 340,
	 * 125, 338].
	 */
	private ArrayList<Integer> allClick = new ArrayList<Integer>();

	/**
	 * firstDraw copies this from the dish picture; recoverDraw leaves it unchanged, so after a
	 * recovery it keeps its earlier value, which starts as true.
	 */
	private boolean dishEat = true;
	private boolean click = false;
	private boolean clickUp = false;
	private boolean garbage = false;
	
	private DataRepository dataRepo;

	/**
	 * Constructor of ViewForFoodHandler, it keeps a reference to the
	 * application data repository
	 */
	public ViewForFoodHandler(Context context, AttributeSet attrs) {
		super(context, attrs);

		dataRepo = (DataRepository) context.getApplicationContext();
	}

	public void garbageHandle() {
		resetAll();
	}

	/**
	 * Must run before firstDraw or recoverDraw, since both read these lists. allPicBack2 and
	 * allPicBack3 come from groups 3 and 4.
	 */
	public void getPictureGroup() {
		allPic = dataRepo.getPictureGroup();
		allPicBack1 = dataRepo.getPictureGroup1();
		allPicBack2 = dataRepo.getPictureGroup3();
		allPicBack3 = dataRepo.getPictureGroup4();

		// get(1) throws IndexOutOfBoundsException if the group has fewer than two entries; a null
		// entry gives backgroundID -1.
		if (allPic.get(1) == null) {
			backgroundID = -1;
		} else {
			if (allPic.get(1) != null)
				backgroundID = allPic.get(1).getRid();
			else
				backgroundID = -1;
		}
	}

	/**
	 * Layers are painted bottom to top: allPicBack3, then allPic index 2, then allPic from index
	 * 3, then allPicBack1, then allPicBack2, and finally the dish, allPic index 0, on top.
	 */
	public void firstDraw(int height) {

		DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		canvasHeight = height;
		Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas tempCan = new Canvas(newb);

		// for background
		Picture tempPicture;
		if (!allPicBack3.isEmpty()) {
			for (int i = 2; i < allPicBack3.size(); i++) {
				tempPicture = allPicBack3.get(i);
				if (tempPicture != null
						) {

					tempCan.drawBitmap(tempPicture.getImg(),
							tempPicture.getCoordX(), tempPicture.getCoordY(),
							null);
				}
			}
		}

		if (allPic.size() > 2) {
			// This layer is raised by an eighth of the height; with height 800 it is drawn 100
			// pixels above its own y.
			tempPicture = allPic.get(2);
			if (tempPicture != null) {
				tempCan.drawBitmap(tempPicture.getImg(),
						tempPicture.getCoordX(), tempPicture.getCoordY()-height/8,
						null);
			}

		}
		
		if (!allPic.isEmpty()) {
			for (int i = 3; i < allPic.size(); i++) {
				tempPicture = allPic.get(i);
				if (tempPicture != null
				) {

					tempCan.drawBitmap(tempPicture.getImg(),
							tempPicture.getCoordX(), tempPicture.getCoordY(),
							null);
				}
			}
		}
		if (!allPicBack1.isEmpty()) {
			for (int i = 2; i < allPicBack1.size(); i++) {
				tempPicture = allPicBack1.get(i);
				if (tempPicture != null
						) {

					tempCan.drawBitmap(tempPicture.getImg(),
							tempPicture.getCoordX(), tempPicture.getCoordY(),
							null);
				}
			}
		}
		
		if (!allPicBack2.isEmpty()) {
			for (int i = 2; i < allPicBack2.size(); i++) {
				tempPicture = allPicBack2.get(i);
				if (tempPicture != null
						) {

					tempCan.drawBitmap(tempPicture.getImg(),
							tempPicture.getCoordX(), tempPicture.getCoordY(),
							null);
				}
			}
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// The eat mask: each non-transparent pixel marks one pixel a bite removes.
		InputStream is = this.getResources().openRawResource(R.drawable.eat);
		eatBitmap = BitmapFactory.decodeStream(is, null, options);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (!allPic.isEmpty()) {
			if (allPic.get(0) != null) {

				tempPicture = allPic.get(0);

				dishBitmap = tempPicture.getImg();
				dishEat = tempPicture.isCanEat();
				// Dish bounds are recorded only for a dish that cannot be eaten; onDraw uses them
				// to keep the dish's opaque pixels intact.
				if (dishEat == false) {
					dishTop = tempPicture.getCoordY();
					dishLeft = tempPicture.getCoordX();
					dishRight = tempPicture.getCoordX() + tempPicture.getWidth();
					dishButtom = tempPicture.getCoordY()
							+ tempPicture.getHeight();
					Log.i("test","draw Top is--->"+dishTop);
				}
				// get(2) throws if allPic holds fewer than three entries. The bitmap kept here is
				// the object cached inside that Picture.
				if (allPic.get(2) != null) {
					back_storeBitmap = allPic.get(2).getImg();
				}
				tempCan.drawBitmap(tempPicture.getImg(), 0, 0, null);
			}
		}
		tempCan.save(Canvas.ALL_SAVE_FLAG);
		tempCan.restore();
		// Both fields refer to the same bitmap until the first onDraw replaces tempBitmap.
		storeBitmap = newb;
		tempBitmap=newb;
	}

	/**
	 * Restores the stored bitmap from the saved file and reloads the dish
	 * bounds of the picture groups
	 */
	public void recoverDraw(int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		canvasHeight = height;
		// Any exception, such as a missing file, draws the dish afresh from the picture groups.
		try {
			FileInputStream fileIs = new FileInputStream(
					"data/data/com.torlarix.android.hotdog/files/facebook.png");
			// BitmapFactory returns null for data it cannot decode, without throwing, so
			// storeBitmap would then be null and onDraw would draw nothing.
			Bitmap savedBitmap = BitmapFactory.decodeStream(fileIs, null,
					options);
			fileIs.close();
			storeBitmap = savedBitmap;
			tempBitmap = savedBitmap;

			InputStream is = this.getResources().openRawResource(R.drawable.eat);
			eatBitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
			Picture tempPicture;
			if (!allPic.isEmpty()) {
				if (allPic.get(0) != null) {
					tempPicture = allPic.get(0);

					dishBitmap = tempPicture.getImg();
					dishTop = tempPicture.getCoordY();
					dishLeft = tempPicture.getCoordX();
					dishRight = tempPicture.getCoordX() + tempPicture.getWidth();
					dishButtom = tempPicture.getCoordY()
							+ tempPicture.getHeight();

					if (allPic.get(2) != null) {
						back_storeBitmap = allPic.get(2).getImg();
					}
				}
			}
			// Each group whose index 0 is non-null overwrites the dish bounds in turn, so the last
			// of allPic, allPicBack1, allPicBack2 and allPicBack3 wins.
			if (!allPicBack1.isEmpty()) {
				if (allPicBack1.get(0) != null) {
					tempPicture = allPicBack1.get(0);
					dishBitmap = tempPicture.getImg();
					dishTop = tempPicture.getCoordY();
					dishLeft = tempPicture.getCoordX();
					dishRight = tempPicture.getCoordX() + tempPicture.getWidth();
					dishButtom = tempPicture.getCoordY()
							+ tempPicture.getHeight();
				}
			}
			if (!allPicBack2.isEmpty()) {
				if (allPicBack2.get(0) != null) {
					tempPicture = allPicBack2.get(0);
					dishBitmap = tempPicture.getImg();
					dishTop = tempPicture.getCoordY();
					dishLeft = tempPicture.getCoordX();
					dishRight = tempPicture.getCoordX() + tempPicture.getWidth();
					dishButtom = tempPicture.getCoordY()
							+ tempPicture.getHeight();
				}
			}
			if (!allPicBack3.isEmpty()) {
				if (allPicBack3.get(0) != null) {
					tempPicture = allPicBack3.get(0);
					dishBitmap = tempPicture.getImg();
					dishTop = tempPicture.getCoordY();
					dishLeft = tempPicture.getCoordX();
					dishRight = tempPicture.getCoordX() + tempPicture.getWidth();
					dishButtom = tempPicture.getCoordY()
							+ tempPicture.getHeight();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			firstDraw(height);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A fresh bitmap is built each frame from tempBitmap, so bites from earlier frames carry
		// over.
		if (storeBitmap != null){
			@SuppressWarnings("deprecation")
			Bitmap newb = Bitmap.createBitmap(canvas.getWidth(), canvasHeight, Bitmap.Config.ARGB_8888);
			Canvas tempCan = new Canvas(newb);
			tempCan.drawBitmap(tempBitmap, 0, 0, null);

			if (click) {
				click = false;
				Paint paint = new Paint();
				// setPixel writes the transparent colour directly and ignores the Paint.
				eatColor = Color.TRANSPARENT;
				paint.setColor(eatColor);
				paint.setAlpha(64);
				int eatWidth = eatBitmap.getWidth();
				int eatHeight = eatBitmap.getHeight();
				
				// stamp the bite shape centred on the touch point
				for (int i = clickX - eatWidth / 2; i < clickX + eatWidth / 2; i++) {

					// Integer halving drops a row for odd sizes: a 41-pixel-high mask gives j from
					// clickY-20 to clickY+19, reading mask rows 0 to 39.
					for (int j = clickY - eatHeight / 2; j < clickY + eatHeight / 2; j++) {
						
						// Only mask pixels that are not transparent bite. With a 60x40 mask at touch
						// (100, 200), i runs from 70 to 129 and j from 180 to 219, reading mask
						// pixel (i-70, j-180). For an edible dish every covered pixel is cleared,
						// except row and column 0 and anything off the bitmap.
						if (eatBitmap.getPixel(i - clickX + eatWidth / 2, j
								- clickY + eatHeight / 2) != Color.TRANSPARENT
								&& dishEat
								&&(i > 0 && j > 0 && i < newb.getWidth() && j < newb.getHeight())) {
							newb.setPixel(i, j, eatColor);
						}

						else if (eatBitmap.getPixel(i - clickX + eatWidth / 2,
								j - clickY + eatHeight / 2) != Color.TRANSPARENT
								&& !((i>=dishLeft && i<=dishRight && j>=dishTop && j<=dishButtom))
								&& dishEat == false &&(i > 0 && j > 0 && i < newb.getWidth() && j < newb.getHeight())) {
							newb.setPixel(i, j, eatColor);
						}
						else if (eatBitmap.getPixel(i - clickX + eatWidth / 2,
								j - clickY + eatHeight / 2) != Color.TRANSPARENT
								&& (i >= dishLeft && i <= dishRight)
								&& (j >= dishTop && j <= dishButtom)
								&& dishEat == false
								&& (i - dishLeft < dishBitmap.getWidth())
								&& (j - dishTop < dishBitmap.getHeight())
								&& dishBitmap.getPixel(i - dishLeft, j
										- dishTop) == Color.TRANSPARENT && back_storeBitmap!=null && (i > 0 && j > 0)) {
							newb.setPixel(i, j, back_storeBitmap.getPixel(i
									- dishLeft, j - dishTop));
							
						}
						else if (eatBitmap.getPixel(i - clickX + eatWidth / 2,
								j - clickY + eatHeight / 2) != Color.TRANSPARENT
								&& (i >= dishLeft && i <= dishRight)
								&& (j >= dishTop && j <= dishButtom)
								&& dishEat == false
								&& (i - dishLeft < dishBitmap.getWidth())
								&& (j - dishTop < dishBitmap.getHeight())
								&& dishBitmap.getPixel(i - dishLeft, j
										- dishTop) == Color.TRANSPARENT && back_storeBitmap==null && (i > 0 && j > 0)) {
							newb.setPixel(i, j, eatColor);					
						}
					}

				}
				
				// The release pass applies the same four rules again at the same clickX and
				// clickY.
				if (clickUp) {
					clickUp = false;
					eatColor = Color.TRANSPARENT;
					paint.setColor(eatColor);
					paint.setAlpha(64);

					for (int i = clickX - eatWidth / 2; i < clickX + eatWidth
							/ 2; i++) {

						for (int j = clickY - eatHeight / 2; j < clickY
								+ eatHeight / 2; j++) {

							if (eatBitmap.getPixel(i - clickX + eatWidth / 2, j
									- clickY + eatHeight / 2) != Color.TRANSPARENT
									&& dishEat
									&&(i > 0 && j > 0 && i < newb.getWidth() && j < newb.getHeight())) {
								newb.setPixel(i, j, eatColor);
							} else if (eatBitmap.getPixel(i - clickX + eatWidth / 2,
									j - clickY + eatHeight / 2) != Color.TRANSPARENT
									&& !((i>=dishLeft && i<=dishRight && j>=dishTop && j<=dishButtom))
									&& dishEat == false &&(i > 0 && j > 0 && i < newb.getWidth() && j < newb.getHeight())) {
								newb.setPixel(i, j, eatColor);
							}
							else if (eatBitmap.getPixel(i - clickX + eatWidth / 2,
									j - clickY + eatHeight / 2) != Color.TRANSPARENT
									&& (i >= dishLeft && i <= dishRight)
									&& (j >= dishTop && j <= dishButtom)
									&& dishEat == false
									&& (i - dishLeft < dishBitmap.getWidth())
									&& (j - dishTop < dishBitmap.getHeight())
									&& dishBitmap.getPixel(i - dishLeft, j
											- dishTop) == Color.TRANSPARENT && back_storeBitmap!=null && (i > 0 && j > 0)) {
								newb.setPixel(i, j, back_storeBitmap.getPixel(i
										- dishLeft, j - dishTop));								
							} 
							else if (eatBitmap.getPixel(i - clickX + eatWidth / 2,
									j - clickY + eatHeight / 2) != Color.TRANSPARENT
									&& (i >= dishLeft && i <= dishRight)
									&& (j >= dishTop && j <= dishButtom)
									&& dishEat == false
									&& (i - dishLeft < dishBitmap.getWidth())
									&& (j - dishTop < dishBitmap.getHeight())
									&& dishBitmap.getPixel(i - dishLeft, j
											- dishTop) == Color.TRANSPARENT && back_storeBitmap==null && (i > 0 && j > 0)) {
								newb.setPixel(i, j, eatColor);
							}
						}

					}
				}
			}
			tempCan.save(Canvas.ALL_SAVE_FLAG);
			tempCan.restore();
			canvas.drawBitmap(newb, 0, 0, null);
			// The bitten frame becomes the base of the next draw; storeBitmap keeps the unbitten
			// composition.
			tempBitmap = newb;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Every action, moves included, updates the touch point and appends it to allClick; only
		// down and up change the flags.
		clickX = (int) event.getX();
		clickY = (int) event.getY();
		allClick.add(clickX);
		allClick.add(clickY);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			click = true;
			dataRepo.playTone("cone_eat");
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			clickUp = true;
			click = false;
			invalidate();
			break;
		}
		// Returning true consumes ACTION_DOWN, so the view also receives the following move and up
		// events.
		return true;
	}

	/**
	 * For getBitmap
	 * 
	 * @return storeBitmap Bitmap
	 */
	public Bitmap getStoreBitmap() {
		// Returns the composition from firstDraw or the recovered file, not the frames with bites.
		return storeBitmap;
	}

	public boolean isDishEat() {
		return dishEat;
	}

	public int getDishTop() {
		return dishTop;
	}

	public int getDishButtom() {
		return dishButtom;
	}

	public int getDishLeft() {
		return dishLeft;
	}

	public int getDishRight() {
		return dishRight;
	}

	public int getBackgroundID() {
		return backgroundID;
	}

	public boolean isGarbage() {
		return garbage;
	}

	public ArrayList<Integer> getAllClick() {
		return allClick;
	}

	public void setAllClick(ArrayList<Integer> allClick) {
		this.allClick = allClick;
	}

	/**
	 * back_storeBitmap is the bitmap cached in allPic index 2, so recycling it makes that
	 * Picture's getImg reload. With storeBitmap null, onDraw draws nothing until firstDraw or
	 * recoverDraw runs again; tempBitmap and dishBitmap are left as they are.
	 */
	public void resetAll() {
		if (storeBitmap != null) {
			storeBitmap.recycle();
		}
		storeBitmap = null;
		if (eatBitmap != null) {
			eatBitmap.recycle();
		}
		eatBitmap = null;
		if (back_storeBitmap != null) {
			back_storeBitmap.recycle();
		}
		back_storeBitmap = null;

	}

	
}
