/*
 * Checks the eating screen reached from the maker with bun 0 on plate 0. The bun is drawn on its
 * plate, and a tap bites a round hole and plays the eating sound. Back keeps the dish, trash
 * empties it, and recreation restores it from the file written in onSaveInstanceState. Each test
 * starts from newGame because the picture lists and maker flags are static.
 */
package com.game.hotdogmaker;

import static com.game.hotdogmaker.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.media.SoundPool;
import android.view.View;

import com.game.hotdogmaker.data.DataRepository;
import com.game.hotdogmaker.ui.DrawPicture;
import com.torlarix.android.hotdog.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EatingTest {
	private ActivityController<FoodMaker> maker;
	private int x, y;

	@Before
	public void setUp() {
		newGame();
	}

	/**
	 * Fills the maker field and the bun point x, y that the tests probe, a spot near the top of
	 * the bun as the eating screen draws it.
	 */
	private ActivityController<FoodHandler> eatABun() {
		maker = openMaker();
		ActivityController<FoodHandler> eat = Screens.eatABun(maker);
		Point bun = onTheBun(eat.get());
		x = bun.x;
		y = bun.y;
		return eat;
	}

	@Test
	public void theEatingScreenShowsTheDishOnItsPlate() {
		FoodHandler eat = eatABun().get();
		View canvas = eat.findViewById(R.id.canvasInHandler);
		// The corner (5, 5) lies off the bun, so the plate colour shows there.
		assertEquals(colourOf(eat, "hdog0"), frame(canvas).getPixel(x, y));
		assertEquals(colourOf(eat, "dish0"), frame(canvas).getPixel(5, 5));
	}

	@Test
	public void aTapBitesTheDish() {
		FoodHandler eat = eatABun().get();
		View canvas = eat.findViewById(R.id.canvasInHandler);
		tap(canvas, x, y);
		assertEquals(colourOf(eat, "dish0"), frame(canvas).getPixel(x, y));
		// the mask is round: its corner is not bitten
		assertEquals(colourOf(eat, "hdog0"), frame(canvas).getPixel(x - 19, y - 19));
		SoundPool sounds = ((DataRepository) eat.getApplication()).getSoundPool();
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.cone_eat));
	}

	@Test
	public void backKeepsTheDishAndTrashThrowsItAway() {
		FoodHandler eat = eatABun().get();
		eat.findViewById(R.id.backBtn).performClick();
		assertTrue(eat.isFinishing());
		maker.restart().start().resume();
		// Back only finishes the eating screen, so the resumed maker still holds bun 0 in the bun
		// slot.
		assertEquals("hdog0", DrawPicture.allPic.get(2).name);

		maker.get().findViewById(R.id.button5).performClick();
		maker.pause().stop();
		eat = open(maker.get(), FoodHandler.class).get();
		eat.findViewById(R.id.garbageBoxBtn).performClick();
		assertTrue(eat.isFinishing());
		maker.restart().start().resume();
		// After trash the resumed maker finds the picture list empty and draws the pink wall.
		assertTrue(DrawPicture.allPic.isEmpty());
		View canvas = maker.get().findViewById(R.id.canvas);
		assertEquals(colourOf(eat, "pink_wall"), frame(canvas).getPixel(5, 5));
	}

	@Test
	public void rotationBringsTheDishBackFromItsFile() {
		ActivityController<FoodHandler> eat = eatABun();
		File saved = new File("data/data/com.torlarix.android.hotdog/files/facebook.png");
		// Deleting the file first means its presence afterwards can only come from this
		// recreation.
		saved.delete();
		eat.recreate();
		assertTrue(saved.exists());
		View canvas = eat.get().findViewById(R.id.canvasInHandler);
		assertEquals(colourOf(eat.get(), "hdog0"), frame(canvas).getPixel(x, y));
	}
}
