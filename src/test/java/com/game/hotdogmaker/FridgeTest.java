/*
 * Before each test a bun on plate 0 is kept from the eating screen. Keeping must write pic0.png
 * with the bun's pixels, a preferences file under the same name and one fridge row. The kept dish
 * must then open, take a bite and be emptied by trash.
 */
package com.game.hotdogmaker;

import static com.game.hotdogmaker.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.game.hotdogmaker.data.DataRepository;
import com.torlarix.android.hotdog.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FridgeTest {
	private final File kept = new File("data/data/com.torlarix.android.hotdog/files/pic0.png");
	private FoodHandler eat;
	private Point bun;

	@Before
	public void keepABun() {
		newGame();
		// Removes any earlier pic0.png so the first assertion sees only the file written in this
		// setup.
		kept.delete();
		eat = eatABun(openMaker()).get();
		bun = onTheBun(eat);
		eat.findViewById(R.id.fridgeBtn).performClick();
	}

	@Test
	public void keepingADishWritesItsPictureAndPreferencesAndListsIt() {
		assertEquals(colourOf(eat, "hdog0"), BitmapFactory.decodeFile(kept.getPath()).getPixel(bun.x, bun.y));
		SharedPreferences prefs = eat.getSharedPreferences("pic0.png", 0);
		// Slot 0 of the picture list is null here, so keepInFridge writes -1 for dishId and
		// backdishId, while the picked plate is stored as the wall id.
		assertEquals(-1, prefs.getInt("pic0.pngdishId", 0));
		assertEquals(eat.getResources().getIdentifier("dish0", "drawable", eat.getPackageName()),
				prefs.getInt("pic0.pngwallId", 0));
		assertEquals(-1, prefs.getInt("pic0.pngbackdishId", 0));
		assertTrue(prefs.getBoolean("pic0.pngcanEat", false));
		// The file name pic0.png shows storePicId was 0 before the keep, which raised it once.
		assertEquals(1, ((DataRepository) eat.getApplication()).storePicId);

		Fridge fridge = open(eat, Fridge.class).get();
		assertEquals(1, ((ViewGroup) fridge.findViewById(R.id.fridgeFoodSelector)).getChildCount());
	}

	@Test
	public void aKeptDishOpensToBeBittenAndTrashEmptiesThePlate() {
		Fridge fridge = open(eat, Fridge.class).get();
		((ViewGroup) fridge.findViewById(R.id.fridgeFoodSelector)).getChildAt(0).performClick();
		FridgeEat fridgeEat = open(fridge, FridgeEat.class).get();
		View canvas = fridgeEat.findViewById(R.id.canvasEatHandler);
		int plate = colourOf(eat, "dish0");
		assertEquals(colourOf(eat, "hdog0"), frame(canvas).getPixel(bun.x, bun.y));

		tap(canvas, bun.x, bun.y);
		assertEquals(plate, frame(canvas).getPixel(bun.x, bun.y));
		// A point 40 pixels right of the tap lies outside the bite, so the bun still shows there
		// until trash clears it.
		assertEquals(colourOf(eat, "hdog0"), frame(canvas).getPixel(bun.x + 40, bun.y));

		fridgeEat.findViewById(R.id.garbageBoxBtn1).performClick();
		assertEquals(plate, frame(canvas).getPixel(bun.x + 40, bun.y));
	}
}
