package com.game.hotdogmaker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.game.hotdogmaker.data.DataRepository;
import com.game.hotdogmaker.ui.FridgePicture;
import com.game.hotdogmaker.ui.Picture;
import com.game.hotdogmaker.ui.ViewForFoodHandler;
import com.torlarix.android.hotdog.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The eating screen: shows the dish built in the maker and lets the user bite it, throw it away
 * or keep it in the fridge.
 */
public class FoodHandler extends Activity {
	// The folder the views read saved pictures from
	private static final String savedFilePath = "data/data/com.torlarix.android.hotdog/files/";

	private ViewForFoodHandler canvas;
	private DataRepository dataRepo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foodhandler);

		dataRepo = (DataRepository) getApplicationContext();
		canvas = (ViewForFoodHandler) findViewById(R.id.canvasInHandler);
		int canvasHeight = getIntent().getIntExtra("canvasHeight", -1);

		canvas.getPictureGroup();
		if (savedInstanceState == null)
			canvas.firstDraw(canvasHeight);
		else
			canvas.recoverDraw(canvasHeight);
		// the plate picked in the maker, else the wall the maker shows
		if (canvas.getBackgroundID() != -1)
			canvas.setBackgroundResource(canvas.getBackgroundID());
		else
			canvas.setBackgroundResource(R.drawable.pink_wall);

		((ImageButton) findViewById(R.id.backBtn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dataRepo.playTone("button_press");
				finish();
			}
		});

		((ImageButton) findViewById(R.id.garbageBoxBtn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dataRepo.playTone("throw_in_trash");
				canvas.garbageHandle();
				FoodMaker.userHasDeleted = true;
				finish();
			}
		});

		((ImageButton) findViewById(R.id.fridgeBtn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dataRepo.playTone("freezer");
				keepInFridge();
				startActivity(new Intent(FoodHandler.this, Fridge.class));
			}
		});
	}

	/**
	 * Keeps the dish under the next free name: its picture file, the preferences that
	 * EatFridgeView.initial reads, and a FridgePicture for the fridge screen.
	 */
	private void keepInFridge() {
		String name = "pic" + dataRepo.storePicId + ".png";
		dataRepo.storePicId++;
		savePicture(name);

		ArrayList<Picture> allPic = dataRepo.getPictureGroup();
		Picture dish = allPic.get(0);
		SharedPreferences.Editor edit = getSharedPreferences(name, MODE_PRIVATE).edit();
		edit.putInt(name + "dishId", dish == null ? -1 : dish.getRid());
		edit.putInt(name + "wallId", canvas.getBackgroundID());
		edit.putInt(name + "backdishId",
				dish != null && allPic.size() > 2 && allPic.get(2) != null ? allPic.get(2).getRid() : -1);
		edit.putBoolean(name + "canEat", canvas.isDishEat());
		edit.commit();

		FridgePicture fridgePicture = new FridgePicture();
		fridgePicture.setStoreBitmap(canvas.getStoreBitmap());
		fridgePicture.setDishEat(canvas.isDishEat());
		fridgePicture.setDishTop(canvas.getDishTop());
		fridgePicture.setDishButtom(canvas.getDishButtom());
		fridgePicture.setDishLeft(canvas.getDishLeft());
		fridgePicture.setDishRight(canvas.getDishRight());
		dataRepo.getAllFridgePicture().add(fridgePicture);
	}

	private void savePicture(String name) {
		File file = new File(savedFilePath + name);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			canvas.getStoreBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// recoverDraw reads the dish back from this file
		savePicture("facebook.png");
	}
}
