/*
 * Starts the game. On creation it resumes the shared sound and reads whether the unlock-all
 * product was bought. It then wires two buttons, each playing the press tone first, one opening
 * the maker and one the fridge.
 */
package com.game.hotdogmaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.game.hotdogmaker.data.DataRepository;
import com.torlarix.android.hotdog.R;
import com.torlarix.android.library.MGSettings;

/**
 * The start screen: loads the sounds every screen plays, reads the unlock, and opens the maker
 * or the fridge.
 */
public class HotdogActivity extends Activity {

	public static String state;
	/**
	 * Being static, it can be read from any class; it holds the value read at the latest onCreate
	 * of this screen.
	 */
	public static boolean hasPremium;

	private DataRepository dataRepo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamestart);

		dataRepo = (DataRepository) getApplicationContext();
		dataRepo.resumeSound();
		// MGSettings answers false for this id until unlockProduct has stored true under it.
		hasPremium = MGSettings.isProductUnlocked(getApplicationContext(), "com.torlarix.android.hotdog.unlockall");

		ImageButton startButton = (ImageButton) findViewById(R.id.startGameButton);
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dataRepo.playTone("button_press");
				Intent in = new Intent(HotdogActivity.this, FoodMaker.class);
				// The maker hands this height on to the eating screen
				in.putExtra("canvasHeight", getResources().getDisplayMetrics().heightPixels);
				startActivity(in);
			}
		});

		ImageButton fridgeButton = (ImageButton) findViewById(R.id.FridgeInGamestart);
		fridgeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dataRepo.playTone("button_press");
				startActivity(new Intent(HotdogActivity.this, Fridge.class));
			}
		});
	}
}
