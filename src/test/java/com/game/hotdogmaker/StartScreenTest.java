package com.game.hotdogmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.game.hotdogmaker.data.DataRepository;
import com.torlarix.android.hotdog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	@Test
	public void startButtonOpensTheMakerWithTheScreenHeight() {
		HotdogActivity start = Robolectric.buildActivity(HotdogActivity.class).setup().get();
		DataRepository dataRepo = (DataRepository) start.getApplicationContext();
		assertEquals(10, dataRepo.getSoundPoolMap().size());
		assertFalse(HotdogActivity.hasPremium);

		start.findViewById(R.id.startGameButton).performClick();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(FoodMaker.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getIntExtra("canvasHeight", -1) > 0);
	}
}
