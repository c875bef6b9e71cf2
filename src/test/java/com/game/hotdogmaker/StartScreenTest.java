/*
 * Robolectric tests of the start screen, HotdogActivity, and of the screen named Test. Each test
 * builds an activity through its full setup, then clicks a button or plays sounds, and checks the
 * result through Robolectric shadows, mostly the Intent the activity started next. setUp calls
 * newGame() from Screens before every test.
 */
package com.game.hotdogmaker;

import static com.game.hotdogmaker.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.game.hotdogmaker.data.DataRepository;
import com.torlarix.android.hotdog.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	@Before
	public void setUp() {
		newGame();
	}

	@Test
	public void startButtonOpensTheMakerWithTheScreenHeight() {
		HotdogActivity start = Robolectric.buildActivity(HotdogActivity.class).setup().get();
		DataRepository dataRepo = (DataRepository) start.getApplicationContext();
		// The application context is cast to DataRepository, which should have ten sounds loaded
		// by the time setup ends.
		assertEquals(10, dataRepo.getSoundPoolMap().size());
		assertFalse(HotdogActivity.hasPremium);

		start.findViewById(R.id.startGameButton).performClick();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(FoodMaker.class.getName(), next.getComponent().getClassName());
		// The -1 default makes a missing canvasHeight extra fail the greater-than-zero check.
		assertTrue(next.getIntExtra("canvasHeight", -1) > 0);
	}

	@Test
	public void fridgeButtonOpensTheFridgeEmptyAtFirst() {
		HotdogActivity start = Robolectric.buildActivity(HotdogActivity.class).setup().get();
		start.findViewById(R.id.FridgeInGamestart).performClick();
		Fridge fridge = open(start, Fridge.class).get();
		// Zero children in the selector means the fridge lists no food before any dish is kept.
		assertEquals(0, ((ViewGroup) fridge.findViewById(R.id.fridgeFoodSelector)).getChildCount());
		fridge.findViewById(R.id.returnButton).performClick();
		assertTrue(fridge.isFinishing());
	}

	@Test
	public void everyLoadedSoundPlays() {
		HotdogActivity start = Robolectric.buildActivity(HotdogActivity.class).setup().get();
		DataRepository dataRepo = (DataRepository) start.getApplicationContext();
		for (String sound : dataRepo.getSoundPoolMap().keySet()) {
			dataRepo.playTone(sound);
			// Each sound-map key is looked up as the name of a raw resource, and the key is the
			// assertion message, so a failure names the sound that did not play.
			int raw = start.getResources().getIdentifier(sound, "raw", start.getPackageName());
			assertTrue(sound, shadowOf(dataRepo.getSoundPool()).wasResourcePlayed(raw));
		}
	}

	@Test
	public void theTestScreenMailsTheFirstKeptDish() {
		// The name is fully qualified because Test alone would resolve to the imported JUnit
		// annotation.
		com.game.hotdogmaker.Test mail = Robolectric.buildActivity(com.game.hotdogmaker.Test.class).setup().get();
		Intent chooser = shadowOf(mail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Only the end of the path is checked, so the result does not depend on the storage root
		// before the app's files folder.
		assertTrue(picture.getPath().endsWith("data/data/com.torlarix.android.hotdog/files/pic0.png"));
	}
}
