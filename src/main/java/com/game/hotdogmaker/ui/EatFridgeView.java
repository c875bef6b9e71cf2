/*
 * Shows a saved picture and lets the player eat it by tapping: each touch cuts the shape of an eat
 * mask out of the image around the finger. initial loads the picture from the app's files
 * directory and reads the dish, wall, back-dish and can-eat settings stored under the file's name;
 * it must run before the first draw. onTouchEvent only records the point, sets flags and requests
 * a redraw. onDraw then consumes those flags, carves into a copy of tempBitmap and keeps that
 * copy, so bites build up from one draw to the next.
 */
package com.game.hotdogmaker.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.game.hotdogmaker.data.DataRepository;
import com.torlarix.android.hotdog.R;

import java.io.IOException;
import java.io.InputStream;

public class EatFridgeView extends View {

	public static int screenHeight;
	private int backgroundID;
	private int eatColor;
	private Bitmap eatBitmap;

	/**
	 * Relative path to the app's private files directory; initial appends the picture's file name
	 * to it.
	 */
	private String savedFilePath = "data/data/com.torlarix.android.hotdog/files/";
	/**
	 * When true, every masked pixel is cleared. When false, the opaque pixels of the dish are
	 * spared and only the picture around the dish and through it is eaten.
	 */
	private boolean dishEat = false;
	/**
	 * onTouchEvent sets this and onDraw resets it; the bite is only applied inside onDraw.
	 */
	private boolean click = false;
	private boolean clickUp = false;
	private boolean garbage = false;

	private int clickX;
	private int clickY;	
	private int canvasHeight;
	/**
	 * Dish rectangle in view coordinates; the tests in onDraw treat all four edges as inclusive.
	 */
	private int dishTop;
	private int dishButtom;
	private int dishLeft;
	private int dishRight;

	private DataRepository dataRepo;

	private Bitmap storeBitmap = null;
	private Bitmap dishBitmap = null;
	private Bitmap back_storeBitmap = null;
	/**
	 * Working copy that collects the bites; storeBitmap stays as it was decoded from the file.
	 */
	private Bitmap tempBitmap = null;
	public static Picture plateGfXBitmap;
	
	public EatFridgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dataRepo = (DataRepository) context.getApplicationContext();
	}

	/**
	 * buttom is the height the drawn picture takes and also the line the dish sits on; width is
	 * the view width used to centre the dish.
	 */
	public void initial(String selectedFile, int buttom, int width) {
		storeBitmap = BitmapFactory.decodeFile(savedFilePath + selectedFile);
		tempBitmap = BitmapFactory.decodeFile(savedFilePath + selectedFile);
		// Settings live in a preferences file named after the picture, and every key is also
		// prefixed by that name; -1 or false means nothing was stored.
		SharedPreferences settings = getContext().getSharedPreferences(selectedFile, Context.MODE_PRIVATE);
		int dishID = settings.getInt((selectedFile + "dishId"), -1);

		backgroundID = settings.getInt((selectedFile + "wallId"), -1);
		InputStream is;
		Bitmap bmp;
		
		 // RGB_565 takes two bytes per pixel instead of four for the decoded resources.
		 BitmapFactory.Options opt = new BitmapFactory.Options();
	     opt.inPreferredConfig = Bitmap.Config.RGB_565;
	    opt.inPurgeable = true;
	    opt.inInputShareable = true;
		canvasHeight = buttom;
		// Without a dish ID, none of the dish fields are assigned, so they keep their earlier
		// values (zero, false and null on first use).
		if (dishID != -1) {
			Matrix matrix = new Matrix(); 
			matrix.postScale(dataRepo.scaleRatio, dataRepo.scaleRatio);
			is = getContext().getResources().openRawResource(dishID);
			bmp = BitmapFactory.decodeStream(is, null, opt);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	        // Scaled by the shared scaleRatio, with filtering.
	        dishBitmap = Bitmap.createBitmap(bmp, 0, 0,
	        		bmp.getWidth(), bmp.getHeight(), matrix ,true);
			// The dish sits on buttom and is centred. With width 480, buttom 700 and a 200 by 100
			// dish, top is 600, left 140 and right 340. Integer halving makes an odd-width dish
			// span one pixel less.
			dishTop = buttom - dishBitmap.getHeight();
			dishButtom = buttom;
			dishLeft = width / 2 - dishBitmap.getWidth() / 2;
			dishRight = width / 2 + dishBitmap.getWidth() / 2;

			Log.i("test", "fridge top is--->" + buttom + "--->"
					+ dishBitmap.getHeight());
			dishEat = settings.getBoolean(selectedFile + "canEat", false);
			int backdishID = settings.getInt((selectedFile + "backdishId"), -1);
			if (backdishID != -1) {
				InputStream backdishStream = getContext().getResources()
						.openRawResource(backdishID);
				Bitmap temp_back = BitmapFactory.decodeStream(backdishStream, null, opt);
				try {
					backdishStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The back layer uses the same matrix, so onDraw can read it at the same offsets
				// from dishLeft and dishTop as the dish.
				back_storeBitmap = Bitmap.createBitmap(temp_back, 0, 0,
						temp_back.getWidth(), temp_back.getHeight(), matrix ,true);
			} else {
				back_storeBitmap = null;
			}
		}
		// The wall stays as it is when no wall ID was saved.
		if(backgroundID!=-1) {
			setBackgroundResource(backgroundID);
		}
		// Only the non-transparent pixels of this mask mark the bite shape.
		InputStream eatStream = getResources().openRawResource(R.drawable.eat);
		eatBitmap = BitmapFactory.decodeStream(eatStream, null, opt);
		try {
			eatStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dropping both bitmaps makes onDraw skip all drawing, and isGarbage then reports true.
	 */
	public void garbageHandle() {

		storeBitmap = null;
		tempBitmap = null;
		garbage = true;
	}
	
	protected void onDraw(Canvas canvas) {
		
		if (storeBitmap != null) {
			// A fresh full-size ARGB_8888 bitmap is made for each draw, so cleared pixels can hold
			// transparency; tempBitmap is copied in first and any bite is applied on top.
			Bitmap newb = Bitmap.createBitmap(canvas.getWidth(),
					canvasHeight, Bitmap.Config.ARGB_8888);
			Canvas tempCanvas = new Canvas(newb);
			tempCanvas.drawBitmap(tempBitmap, 0, 0, null);
			if (click) {
				click = false;
				Paint tempPaint = new Paint();
				eatColor = Color.TRANSPARENT;
				tempPaint.setColor(eatColor);
				tempPaint.setAlpha(64);
				int eatWidth = eatBitmap.getWidth();
				int eatHeight = eatBitmap.getHeight();
				// Cut the bite shape out of the picture; where the dish itself is
				// transparent and not edible, the plate's back layer shows through.
				for (int x = clickX - eatWidth / 2; x < clickX + eatWidth / 2; x++) {
					// The mask is centred on the touch. With a 40-pixel-wide mask and clickX 100,
					// x runs from 80 to 119 and the mask column x - clickX + 20 runs from 0 to 39.
					// Pixels at x or y 0 or beyond the bitmap are left alone.
					for (int y = clickY - eatHeight / 2; y < clickY
							+ eatHeight / 2; y++) {
						// Four cases are tried in order. An edible dish clears everything.
						// Otherwise, pixels outside the dish rectangle are cleared, and pixels
						// where the dish is transparent take the back layer, or are cleared when
						// there is none. Opaque dish pixels keep their colour.
						if (eatBitmap.getPixel(x - clickX + eatWidth / 2, y
								- clickY + eatHeight / 2) != Color.TRANSPARENT
								&& dishEat && x > 0 && y > 0
								&& x < newb.getWidth() && y < newb.getHeight()) {
							newb.setPixel(x, y, eatColor);
						} else if (eatBitmap.getPixel(x - clickX + eatWidth / 2,
								y - clickY + eatHeight / 2) != Color.TRANSPARENT
								&& (x < dishLeft || x > dishRight
										|| y < dishTop || y > dishButtom)
								&& !dishEat && x > 0 && y > 0
								&& x < newb.getWidth() && y < newb.getHeight()) {
							newb.setPixel(x, y, eatColor);
						} else if (eatBitmap.getPixel(x - clickX + eatWidth / 2,
								y - clickY + eatHeight / 2) != Color.TRANSPARENT
								&& x >= dishLeft && x <= dishRight
								&& y >= dishTop && y <= dishButtom && !dishEat
								&& x - dishLeft < dishBitmap.getWidth()
								&& y - dishTop < dishBitmap.getHeight()
								&& dishBitmap.getPixel(x - dishLeft,
										y - dishTop) == Color.TRANSPARENT
								&& back_storeBitmap != null && x > 0 && y > 0) {
							newb.setPixel(x, y, back_storeBitmap.getPixel(x
									- dishLeft, y - dishTop));
						} else if (eatBitmap.getPixel(x - clickX + eatWidth / 2,
								y - clickY + eatHeight / 2) != Color.TRANSPARENT
								&& x >= dishLeft && x <= dishRight
								&& y >= dishTop && y <= dishButtom && !dishEat
								&& x - dishLeft < dishBitmap.getWidth()
								&& y - dishTop < dishBitmap.getHeight()
								&& dishBitmap.getPixel(x - dishLeft,
										y - dishTop) == Color.TRANSPARENT
								&& back_storeBitmap == null && x > 0 && y > 0) {
							newb.setPixel(x, y, eatColor);
						}
					}
				}
				// Reached only when a down has set click while clickUp is still pending from an
				// earlier up, since an up itself clears click; the cut is then applied a second
				// time at the same point.
				if (clickUp) {
					clickUp = false;
					eatColor = Color.TRANSPARENT;
					tempPaint.setColor(eatColor);
					tempPaint.setAlpha(64);
					for (int x = clickX - eatWidth / 2; x < clickX + eatWidth
							/ 2; x++) {
						for (int y = clickY - eatHeight / 2; y < clickY
								+ eatHeight / 2; y++) {
							if (eatBitmap.getPixel(x - clickX + eatWidth / 2, y
									- clickY + eatHeight / 2) != Color.TRANSPARENT
									&& dishEat && x > 0 && y > 0
									&& x < newb.getWidth()
									&& y < newb.getHeight()) {
								newb.setPixel(x, y, eatColor);
							} else if (eatBitmap.getPixel(x - clickX + eatWidth
									/ 2, y - clickY + eatHeight / 2) != Color.TRANSPARENT
									&& (x < dishLeft || x > dishRight
											|| y < dishTop || y > dishButtom)
									&& !dishEat && x > 0 && y > 0
									&& x < newb.getWidth()
									&& y < newb.getHeight()) {
								newb.setPixel(x, y, eatColor);
							} else if (eatBitmap.getPixel(x - clickX + eatWidth
									/ 2, y - clickY + eatHeight / 2) != Color.TRANSPARENT
									&& x >= dishLeft && x <= dishRight
									&& y >= dishTop && y <= dishButtom
									&& !dishEat
									&& x - dishLeft < dishBitmap.getWidth()
									&& y - dishTop < dishBitmap.getHeight()
									&& dishBitmap.getPixel(x - dishLeft,
											y - dishTop) == Color.TRANSPARENT
									&& back_storeBitmap != null && x > 0
									&& y > 0) {
								newb.setPixel(x, y, back_storeBitmap.getPixel(x
										- dishLeft, y - dishTop));
							} else if (eatBitmap.getPixel(x - clickX + eatWidth
									/ 2, y - clickY + eatHeight / 2) != Color.TRANSPARENT
									&& x >= dishLeft && x <= dishRight
									&& y >= dishTop && y <= dishButtom
									&& !dishEat
									&& x - dishLeft < dishBitmap.getWidth()
									&& y - dishTop < dishBitmap.getHeight()
									&& dishBitmap.getPixel(x - dishLeft,
											y - dishTop) == Color.TRANSPARENT
									&& back_storeBitmap == null && x > 0 && y > 0) {
								newb.setPixel(x, y, eatColor);
							}
						}
					}
				}
			}
			tempCanvas.save(Canvas.ALL_SAVE_FLAG);
			tempCanvas.restore();
			// The result is drawn to the screen and kept as the new working copy, so the next bite
			// starts from it.
			canvas.drawBitmap(newb, 0, 0, null);
			tempBitmap = newb;
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Coordinates are recorded for every action, but a move requests no redraw, so dragging
		// does not bite; the next down or up uses the latest point.
		clickX = (int) event.getX();
		clickY = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			click = true;
			// The sound plays through the shared repository, so resumeSound must already have
			// loaded it.
			dataRepo.playTone("cone_eat");
			invalidate();
			break;

		case MotionEvent.ACTION_MOVE:

			break;

		case MotionEvent.ACTION_UP:
			clickUp = true;
			click = false;
			invalidate();
		}
		// Returning true keeps the move and up events coming after the down.
		return true;
	}

	/**
	 * Returns the picture as decoded in initial, without the bites.
	 */
	public Bitmap getStoreBitmap() {
		return storeBitmap;
	}

	public int getBackgroundID() {
		return backgroundID;
	}

	public boolean isGarbage() {
		return garbage;
	}
	
	
}
