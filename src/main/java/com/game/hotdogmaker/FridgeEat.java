/*
 * Opens one kept dish for eating: EatFridgeView.initial loads it by the file name the fridge
 * passed, sized to the screen's height and width in pixels. Back closes the screen; trash empties
 * the plate but leaves the screen open.
 */
package com.game.hotdogmaker;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;

import com.game.hotdogmaker.data.DataRepository;
import com.game.hotdogmaker.ui.EatFridgeView;
import com.torlarix.android.hotdog.R;

/**
 * Eats a dish kept in the fridge.
 */
public class FridgeEat extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fridgeeat);

		final DataRepository dataRepo = (DataRepository) getApplicationContext();
		final EatFridgeView canvas = (EatFridgeView) findViewById(R.id.canvasEatHandler);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		canvas.initial(getIntent().getStringExtra("selectedFile"), dm.heightPixels, dm.widthPixels);

		((ImageButton) findViewById(R.id.backBtn1)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dataRepo.playTone("button_press");
				finish();
			}
		});

		((ImageButton) findViewById(R.id.garbageBoxBtn1)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dataRepo.playTone("throw_in_trash");
				canvas.garbageHandle();
				// Redraws at once so the emptied plate shows without waiting for the next touch.
				canvas.invalidate();
			}
		});
	}
}
