package com.game.hotdogmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import com.android.store.BillingService;
import com.game.hotdogmaker.ui.DrawPicture;
import com.game.hotdogmaker.ui.Picture;
import com.torlarix.android.hotdog.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app's screens as a user does. */
final class Screens {
	// category buttons: page and place on the flipper
	static final int BUN = 0, SAUSAGE = 1, TOPPINGS = 2, SAUCE = 3, PAINT = 4, SIDES = 5, PLATES = 6;

	/** Static state outlives a test, as it outlives a screen in the app. */
	static void newGame() {
		new DrawPicture(RuntimeEnvironment.getApplication()).resetPictureQuene();
		FoodMaker.sawAd = 0;
		FoodMaker.backgroundID = 0;
		FoodMaker.userHasDeleted = false;
		HotdogActivity.hasPremium = false;
		BillingService.setStoreReachable(true);
	}

	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
		Intent in = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), in.getComponent().getClassName());
		return Robolectric.buildActivity(screen, in).setup();
	}

	static ActivityController<FoodMaker> openMaker() {
		HotdogActivity start = Robolectric.buildActivity(HotdogActivity.class).setup().get();
		start.findViewById(R.id.startGameButton).performClick();
		return open(start, FoodMaker.class);
	}

	/** Bun 0 on plate 0 in the maker, then Next, Next: the eating screen. */
	static ActivityController<FoodHandler> eatABun(ActivityController<FoodMaker> maker) {
		pick(maker.get(), BUN, 0);
		pick(maker.get(), PLATES, 0);
		maker.get().findViewById(R.id.button5).performClick();
		maker.get().findViewById(R.id.button5).performClick();
		maker.pause().stop();
		return open(maker.get(), FoodHandler.class);
	}

	/** A point near the top of the bun, where the eating screen draws it. */
	static Point onTheBun(Activity screen) {
		Picture bun = DrawPicture.allPic.get(2);
		return new Point(bun.getCoordX() + bun.getWidth() / 2,
				bun.getCoordY() - screen.getResources().getDisplayMetrics().heightPixels / 8 + 20);
	}

	static View categoryButton(Activity maker, int category) {
		ViewFlipper flipper = (ViewFlipper) maker.findViewById(R.id.flipper);
		return ((ViewGroup) flipper.getChildAt(category / 4)).getChildAt(category % 4);
	}

	/** The grid's cell, or null when the grid is closed. */
	static View cell(Activity maker, int item) {
		ScrollView selector = (ScrollView) maker.findViewById(R.id.materialSelector);
		if (selector.getChildCount() == 0)
			return null;
		ViewGroup table = (ViewGroup) selector.getChildAt(0);
		return ((ViewGroup) table.getChildAt(item / 4)).getChildAt(item % 4);
	}

	static void pick(Activity maker, int category, int item) {
		categoryButton(maker, category).performClick();
		// a tap on the open category closes it
		if (cell(maker, item) == null)
			categoryButton(maker, category).performClick();
		cell(maker, item).performClick();
	}

	static Bitmap frame(View view) {
		Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(picture));
		return picture;
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A tap, with the frame that a device draws while the finger is down. */
	static void tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		frame(view);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	static int colourOf(Activity activity, String drawable) {
		int id = activity.getResources().getIdentifier(drawable, "drawable", activity.getPackageName());
		Bitmap art = BitmapFactory.decodeResource(activity.getResources(), id);
		return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
	}
}
