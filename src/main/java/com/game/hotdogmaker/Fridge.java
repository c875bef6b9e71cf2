/*
 * Lists every dish held in the shared DataRepository as a full-width row built from its kept
 * bitmap. A tap on a row starts FridgeEat with the name of that dish's saved file, and the return
 * button plays the press tone and closes the screen. The rows are built once in onCreate, so a
 * dish kept while this screen is open appears only when the screen is created again.
 */
package com.game.hotdogmaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.game.hotdogmaker.data.DataRepository;
import com.game.hotdogmaker.ui.FridgePicture;
import com.torlarix.android.hotdog.R;

import java.util.Vector;

/**
 * The fridge screen: one picture per kept dish; a tap opens that dish to eat.
 */
public class Fridge extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fridge);

		final DataRepository dataRepo = (DataRepository) getApplicationContext();
		LinearLayout fridgeFoodSelector = (LinearLayout) findViewById(R.id.fridgeFoodSelector);
		Vector<FridgePicture> allFridgePicture = dataRepo.getAllFridgePicture();
		// Each row is a third of the screen's pixel height; on a 1920-pixel-high screen that is
		// 640.
		int thumbHeight = getResources().getDisplayMetrics().heightPixels / 3;

		for (int i = 0; i < allFridgePicture.size(); i++) {
			ImageView image = new ImageView(this);
			image.setImageBitmap(allFridgePicture.get(i).getStoreBitmap());
			image.setAdjustViewBounds(true);
			// the dish kept as entry i was saved as pic<i>.png
			final String selectedFile = "pic" + i + ".png";
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent in = new Intent(Fridge.this, FridgeEat.class);
					in.putExtra("selectedFile", selectedFile);
					startActivity(in);
				}
			});
			fridgeFoodSelector.addView(image, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, thumbHeight));
		}

		((ImageButton) findViewById(R.id.returnButton)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dataRepo.playTone("button_press");
				finish();
			}
		});
	}
}
