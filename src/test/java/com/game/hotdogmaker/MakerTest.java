/*
 * Drives the maker screen through its user paths. These cover category grids that open and close
 * and picks that fill the static picture layers. They also cover dragging limited to a 200-pixel
 * margin, paint drops, undo and reset, and the two-page Next flow that logs one interstitial
 * request and hands the dish on. State kept across recreation, volume keys and the buy prompt for
 * a premium item are checked as well.
 */
package com.game.hotdogmaker;

import static com.game.hotdogmaker.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.game.hotdogmaker.data.DataRepository;
import com.game.hotdogmaker.ui.DrawPicture;
import com.game.hotdogmaker.ui.Picture;
import com.torlarix.android.hotdog.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakerTest {

	@Before
	public void setUp() {
		newGame();
	}

	private static Picture last(ArrayList<Picture> layer) {
		return layer.get(layer.size() - 1);
	}

	@Test
	public void categoryButtonsOpenAndCloseTheirGrid() {
		FoodMaker maker = openMaker().get();
		ViewFlipper flipper = (ViewFlipper) maker.findViewById(R.id.flipper);
		// Page 0 holds the first four category buttons and page 1 the last three, matching
		// category / 4 and category % 4 in Screens.
		assertEquals(4, ((ViewGroup) flipper.getChildAt(0)).getChildCount());
		assertEquals(3, ((ViewGroup) flipper.getChildAt(1)).getChildCount());

		// dish first: 13 buns in rows of four, then the blank row
		ViewGroup selector = (ViewGroup) maker.findViewById(R.id.materialSelector);
		assertEquals(View.VISIBLE, selector.getVisibility());
		ViewGroup table = (ViewGroup) selector.getChildAt(0);
		// 13 buns in rows of four make rows of 4, 4, 4 and 1, so row 3 holds one cell and the
		// blank row makes five.
		assertEquals(5, table.getChildCount());
		assertEquals(1, ((ViewGroup) table.getChildAt(3)).getChildCount());

		categoryButton(maker, TOPPINGS).performClick();
		table = (ViewGroup) selector.getChildAt(0);
		// Rows 0 to 7 full plus three cells in row 8 means 35 toppings, with the blank row as row
		// 9.
		assertEquals(10, table.getChildCount());
		assertEquals(3, ((ViewGroup) table.getChildAt(8)).getChildCount());

		categoryButton(maker, TOPPINGS).performClick();
		// A second tap on the open category hides the selector and empties it, so cell returns
		// null.
		assertEquals(View.INVISIBLE, selector.getVisibility());
		assertNull(cell(maker, 0));
	}

	@Test
	public void eachCategoryPutsItsItemOnTheCanvas() {
		ActivityController<FoodMaker> controller = openMaker();
		FoodMaker maker = controller.get();
		View canvas = maker.findViewById(R.id.canvas);

		pick(maker, BUN, 0);
		// Slot 2 of allPic is the bun slot; sausages and paint are appended to allPic, while
		// toppings, sauce and sides go to their own back layers.
		assertEquals("hdog0", DrawPicture.allPic.get(2).name);
		Point bun = onTheBun(maker);
		assertEquals(colourOf(maker, "hdog0"), frame(canvas).getPixel(bun.x, bun.y));

		pick(maker, SAUSAGE, 0);
		assertEquals("meat0", last(DrawPicture.allPic).name);
		pick(maker, TOPPINGS, 0);
		assertEquals("toppings0", last(DrawPicture.allPicBack1).name);
		pick(maker, SAUCE, 0);
		assertEquals("sp0", last(DrawPicture.allPicBack2).name);
		pick(maker, SIDES, 0);
		assertEquals("side0", last(DrawPicture.allPicBack3).name);
		pick(maker, PAINT, 0);
		// Paint adds a blank entry and turns paintIs on, after which drags leave drops instead of
		// moving items.
		assertEquals("blank", last(DrawPicture.allPic).name);
		assertTrue(DrawPicture.paintIs);

		pick(maker, PLATES, 0);
		// Plates fill slot 1 and show at a bottom corner the bun does not cover.
		assertEquals("dish0", DrawPicture.allPic.get(1).name);
		int plate = colourOf(maker, "dish0");
		assertEquals(plate, frame(canvas).getPixel(5, canvas.getHeight() - 5));

		controller.pause().stop().restart().start().resume();
		controller.recreate();
		canvas = controller.get().findViewById(R.id.canvas);
		assertEquals(plate, frame(canvas).getPixel(5, canvas.getHeight() - 5));
	}

	@Test
	public void draggingMovesAnItemAndPaintLeavesDrops() {
		FoodMaker maker = openMaker().get();
		View canvas = maker.findViewById(R.id.canvas);
		pick(maker, BUN, 0);
		Point seen = onTheBun(maker);
		int x = seen.x, y = seen.y;

		touch(canvas, MotionEvent.ACTION_DOWN, x, y);
		touch(canvas, MotionEvent.ACTION_MOVE, x + 10, y + 15);
		touch(canvas, MotionEvent.ACTION_UP, x + 10, y + 15);
		// A drag of (10, 15) moves the bun by exactly that offset.
		assertEquals(new Point(x + 10, y + 15), onTheBun(maker));

		pick(maker, PAINT, 0);
		x += 10;
		y += 15;
		touch(canvas, MotionEvent.ACTION_DOWN, x, y);
		touch(canvas, MotionEvent.ACTION_MOVE, x + 5, y + 5);
		touch(canvas, MotionEvent.ACTION_UP, x + 5, y + 5);
		// The drop lands where the finger lifted, (x + 5, y + 5).
		Picture drop = last(DrawPicture.allPic);
		assertEquals("drop0", drop.name);
		assertEquals(x + 5, drop.getCoordX());
		assertEquals(y + 5, drop.getCoordY());
		// paint leaves the bun where it was
		assertEquals(new Point(x, y), onTheBun(maker));
	}

	@Test
	public void aDragStopsTwoHundredPixelsPastTheEdge() {
		FoodMaker maker = openMaker().get();
		View canvas = maker.findViewById(R.id.canvas);
		pick(maker, BUN, 0);
		Picture bun = DrawPicture.allPic.get(2);
		int left = bun.getCoordX(), x = left + bun.getWidth() / 2, y = onTheBun(maker).y;
		// The move that would put the bun's right edge exactly 200 pixels past the canvas; a
		// 480-wide canvas with left 100 and width 150 gives 480 + 200 - 250 = 430.
		int room = canvas.getWidth() + 200 - (left + bun.getWidth());

		touch(canvas, MotionEvent.ACTION_DOWN, x, y);
		touch(canvas, MotionEvent.ACTION_MOVE, x + room, y);
		// A move reaching that limit is refused and the bun stays at left; one pixel less is
		// accepted and shifts it by room - 1.
		assertEquals(left, bun.getCoordX());
		touch(canvas, MotionEvent.ACTION_MOVE, x + room - 1, y);
		assertEquals(left + room - 1, bun.getCoordX());
	}

	@Test
	public void undoRemovesTheLastItemAndResetClearsAll() {
		FoodMaker maker = openMaker().get();
		View canvas = maker.findViewById(R.id.canvas);
		pick(maker, PLATES, 0);
		pick(maker, BUN, 0);
		assertEquals("hdog0", DrawPicture.allPic.get(2).name);
		pick(maker, SAUSAGE, 0);
		pick(maker, BUN, 1);

		// undo takes back the new bun, then the sausage
		maker.findViewById(R.id.button4).performClick();
		assertEquals("hdog0", DrawPicture.allPic.get(2).name);
		assertEquals("meat0", last(DrawPicture.allPic).name);
		maker.findViewById(R.id.button4).performClick();
		assertEquals("hdog0", last(DrawPicture.allPic).name);

		maker.findViewById(R.id.button2).performClick();
		assertTrue(DrawPicture.allPic.isEmpty());
		// Reset also zeroes the static backgroundID, so the canvas falls back to the pink wall.
		assertEquals(0, FoodMaker.backgroundID);
		assertEquals(colourOf(maker, "pink_wall"), frame(canvas).getPixel(5, canvas.getHeight() - 5));
	}

	@Test
	public void nextAsksForOneInterstitialAndBackReturnsToTheStartScreen() {
		FoodMaker maker = openMaker().get();
		ViewFlipper flipper = (ViewFlipper) maker.findViewById(R.id.flipper);
		View next = maker.findViewById(R.id.button5), back = maker.findViewById(R.id.button1);

		next.performClick();
		assertEquals(1, flipper.getDisplayedChild());
		// Only the first Next logs an interstitial request; going back and forward again leaves
		// the count at one.
		assertEquals(1, ShadowLog.getLogsForTag("ChartBoost").size());
		back.performClick();
		assertEquals(0, flipper.getDisplayedChild());
		next.performClick();
		assertEquals(1, ShadowLog.getLogsForTag("ChartBoost").size());

		// The first Back returns to page 0; Back on page 0 starts the start screen and finishes
		// the maker.
		back.performClick();
		back.performClick();
		Intent start = shadowOf(maker).getNextStartedActivity();
		assertEquals(HotdogActivity.class.getName(), start.getComponent().getClassName());
		assertTrue(maker.isFinishing());
	}

	@Test
	public void nextOnPageTwoHandsTheDishToTheEatingScreen() {
		FoodMaker maker = openMaker().get();
		// The height the start screen put in the intent must reach the eating screen unchanged.
		int canvasHeight = maker.getIntent().getIntExtra("canvasHeight", -1);
		pick(maker, BUN, 0);
		maker.findViewById(R.id.button5).performClick();
		maker.findViewById(R.id.button5).performClick();

		Intent eat = shadowOf(maker).getNextStartedActivity();
		assertEquals(FoodHandler.class.getName(), eat.getComponent().getClassName());
		assertEquals(canvasHeight, eat.getIntExtra("canvasHeight", -1));
		assertEquals("maker", eat.getStringExtra("from"));
		// The dish travels through the shared DataRepository picture group, not through the
		// intent.
		assertEquals("hdog0", ((DataRepository) maker.getApplication()).getPictureGroup().get(2).name);
	}

	@Test
	public void rotationKeepsThePageAndHeightAndVolumeKeysSetTheMusicAndBackLeaves() {
		ActivityController<FoodMaker> controller = openMaker();
		int canvasHeight = controller.get().getIntent().getIntExtra("canvasHeight", -1);
		pick(controller.get(), BUN, 0);
		controller.get().findViewById(R.id.button5).performClick();

		controller.recreate();
		FoodMaker maker = controller.get();
		// Recreation keeps page 1, keeps the item grid hidden and keeps the bun in slot 2.
		assertEquals(1, ((ViewFlipper) maker.findViewById(R.id.flipper)).getDisplayedChild());
		assertEquals(View.INVISIBLE, maker.findViewById(R.id.materialSelector).getVisibility());
		assertEquals("hdog0", DrawPicture.allPic.get(2).name);
		maker.findViewById(R.id.button5).performClick();
		assertEquals(canvasHeight, shadowOf(maker).getNextStartedActivity().getIntExtra("canvasHeight", -1));

		AudioManager audio = (AudioManager) maker.getSystemService(Context.AUDIO_SERVICE);
		int volume = 5;
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		// Volume keys are consumed and move the music stream one step each way; other keys return
		// false and are left to the system.
		assertTrue(maker.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(maker.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(maker.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

		maker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		maker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(maker.isFinishing());
	}

	@Test
	public void aPremiumItemIsLockedAndAsksToBuy() {
		// Bun 1 is made premium in a static item list, so finally restores it for the tests that
		// follow.
		ItemsList.dishList[1].Premium = true;
		try {
			FoodMaker maker = openMaker().get();
			View locked = cell(maker, 1);
			// A locked cell is wrapped in a RelativeLayout of two children, and the first takes
			// the tap.
			assertTrue(locked instanceof RelativeLayout);
			assertEquals(2, ((ViewGroup) locked).getChildCount());

			((ViewGroup) locked).getChildAt(0).performClick();
			AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(ask.isShowing());
			ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// Idling the main looper lets the dismissal run before it is checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(ask.isShowing());
			assertTrue(DrawPicture.allPic.isEmpty());

			// Taps the locked bun again; accepting this time starts StoreManager.
			categoryButton(maker, BUN).performClick();
			((ViewGroup) cell(maker, 1)).getChildAt(0).performClick();
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(StoreManager.class.getName(), shadowOf(maker).getNextStartedActivity().getComponent().getClassName());
		} finally {
			ItemsList.dishList[1].Premium = false;
		}
	}
}
