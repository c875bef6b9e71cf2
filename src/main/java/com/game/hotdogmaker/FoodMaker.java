/*
 * Runs the hotdog-building screen. Category buttons sit on two ViewFlipper pages, and tapping one
 * fills a scroll view with a grid of item thumbnails built by makeTable and createImageView.
 * Tapping an item adds it to the DrawPicture canvas or sets the canvas background. Picture groups
 * and sounds live in the DataRepository application object, and static fields such as
 * backgroundID, userHasDeleted and sawAd carry state between this screen and the others. Premium
 * items show a lock unless the unlock product is owned, and tapping one opens a dialog that leads
 * to StoreManager.
 */
package com.game.hotdogmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.chartboost.sdk.ChartBoost;
import com.game.hotdogmaker.data.DataRepository;
import com.game.hotdogmaker.ui.DrawPicture;
import com.game.hotdogmaker.ui.Picture;
import com.game.hotdogmaker.ui.StorePicture;
import com.torlarix.android.hotdog.R;
import com.torlarix.android.library.MGSettings;

import java.util.ArrayList;

public class FoodMaker extends Activity{
	
	/**
	 * Holds the tag text of the open category. The category listener compares it with the tapped
	 * button's tag to toggle the menu, and the item listener matches it against the enum names to
	 * pick the canvas method.
	 */
	private String chooseName;
	private ViewFlipper flipper;
	private ScrollView materialSelector; 
	private DrawPicture canvas;
	private ImageButton resetButton, backButton, undoButton, nextButton, mirrorButton;
	private String mirrorName;

	private DataRepository dataRepo;  
	/**
	 * Sizes grid cells from the display width. For example, with width 480 the normal branch gives
	 * 480/7+16 = 84 px wide, and the height is always width/8, here 60 px.
	 */
	private final int newScaleWidth = 7, newScaleWidthAdd = 16;
    
    /**
     * Stays true only until onResume has shown the default menu once. A restored instance sets it
     * to false, so a rotation does not reopen the menu.
     */
    private boolean first = true; // first time entering?
    private int mirror = 0;
    /**
     * Static flag that other screens can set. onStart and onResume each clear it and reset the
     * canvas to the empty default state.
     */
    public static boolean userHasDeleted = false;
    private boolean sawIt;
	private boolean sawItS;
	private int postAchievements;
	public static boolean isCooked = false;
	/**
	 * A value of 0 means the interstitial has not been shown yet, and the first move to page two
	 * sets it to 1. Premium owners get 100, so the sawAd == 0 check never matches again.
	 */
	public static int sawAd = 0;
	private RelativeLayout relativeLayout;
	/**
	 * Records which flipper page is showing. It is saved across rotation and decides whether Next
	 * and Back change page or leave the screen.
	 */
	private boolean isFlipperOnGroupOne = true;
	private int canvasHeight;
	/**
	 * Static resource id of the chosen plate background, shared across instances. A value of 0
	 * means the default pink wall, and onResume reapplies it only when it is positive.
	 */
	public static int backgroundID = 0;
	
	private boolean hasPremium = false;
	private ProgressDialog dialog;

	/**
	 * Reloads sounds only when DataRepository's sound map is empty, so repeated calls from
	 * onCreate and onSaveInstanceState do not load them twice.
	 */
	private void resumeSound()
	{
		if (dataRepo.getSoundPoolMap().size() == 0)
			dataRepo.resumeSound();
	}
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View layoutInflated = inflater.inflate(R.layout.main, null);
        setContentView(layoutInflated);
    	// Checks ownership of the unlock product. When it is owned, sawAd jumps to 100 so the
    	// interstitial on page two is skipped.
    	hasPremium = 
        	MGSettings.isProductUnlocked(getApplicationContext(), "com.torlarix.android.hotdog.unlockall");
        
    	if (hasPremium)
    		sawAd = 100;
     
        relativeLayout = (RelativeLayout)findViewById(R.id.mainad);
        
       
        // The cast requires the application class to be DataRepository; any other application
        // class throws ClassCastException here.
        dataRepo = (DataRepository) getApplicationContext();	
        
        nextButton = (ImageButton) findViewById(R.id.button5);
	    backButton = (ImageButton) findViewById(R.id.button1);
	    resetButton = (ImageButton)findViewById(R.id.button2);
	    undoButton = (ImageButton)findViewById(R.id.button4);
	    
	    flipper = (ViewFlipper) findViewById(R.id.flipper);
	    canvas = (DrawPicture) findViewById(R.id.canvas);
	    materialSelector = (ScrollView) findViewById(R.id.materialSelector); 	
    	materialSelector.setScrollbarFadingEnabled(true);
    	materialSelector.setFillViewport(true);
    	
    	canvas.setBackgroundResource(R.drawable.pink_wall);
		
		// Assigned before any key event arrives, because onKeyDown uses it for the volume keys.
		audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		
		// orientation change -- bring back stuff
		if (savedInstanceState != null)
		{	
				 // On restore, canvasHeight first takes the screen height and is then replaced by
				 // the saved value below. The display-metrics value only matters if the bundle
				 // lacks the key, in which case getInt returns 0 anyway.
				 canvasHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
				 if (backgroundID != -1) // user has background ID --use it
				 {
					 canvas.setBackgroundResource(backgroundID);
				 }
				 // Reloads the four picture lists from DataRepository before the canvas is
				 // redrawn.
				 getPictureGroup();
				 canvas.invalidate();
				 
				 isFlipperOnGroupOne = savedInstanceState.getBoolean("isFlipperOnGroupOne", true);
				 mirror = savedInstanceState.getInt("mirror");
				 canvasHeight = savedInstanceState.getInt("canvasHeight");
				 
				 first = false;
			
			resumeSound();
		}
		else
		{  
			 // Falls back to -1 when the launching intent carries no height; the value is passed
			 // on unchanged to FoodHandler.
			 canvasHeight = getIntent().getIntExtra("canvasHeight", -1); // first time coming in
			 first = true;
		}
		// Setup space for menu
		materialSelector.setVisibility(View.INVISIBLE);
		// The menu starts hidden and empty. On first entry, onResume fills it with the dish
		// category.
		materialSelector.removeAllViews();
		
		// Shared by all category buttons. Tapping the open category again closes the menu, and any
		// other tap clears it and rebuilds the grid for the new category.
		View.OnClickListener clickListener = new View.OnClickListener()
	    {
	        @Override
	        public void onClick(View v)
	        {
	        	dataRepo.playTone("select_category");
	        	
	        	// The tag is a material constant, so toString gives its enum name, the same text
	        	// stored in chooseName.
	        	if (v.getTag().toString().equals(chooseName) && materialSelector.getVisibility() == View.VISIBLE)
	        	{
	        		materialSelector.setVisibility(View.INVISIBLE);
	        		materialSelector.removeAllViews();
	        	}
	        	else
	        	{	        		
	        		materialSelector.setVisibility(View.VISIBLE);		
	        		materialSelector.removeAllViews();
	        		chooseName = v.getTag().toString();
	    			
	        		Log.i("moto", "Name of Menu Item " + chooseName);
	        		
	        		makeTable(v.getTag());	 
	        	}		        
	        }
	    };
	    
	    LinearLayout layout1 = new LinearLayout(this);
	    LinearLayout layout2 = new LinearLayout(this);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

	    ImageButton tempButton;
	    int imageKey;
	    
	    // Makes one button per enum constant, with a drawable named after the constant plus
	    // "button". Indices 0 to 3 (dish, icecream, skrups, toppings) go to page one, and paint,
	    // sides and plates go to page two.
	    material temp[] = material.values();
		
	    for(int i=0;i<temp.length;i++)
	    {
			tempButton = new ImageButton(this);

			imageKey = getResources().getIdentifier("com.torlarix.android.hotdog:drawable/" + temp[i].toString() + "button", null,null);
			tempButton.setBackgroundResource(imageKey);
			tempButton.setTag(temp[i]);
			tempButton.setOnClickListener(clickListener);
			if(i <= 3)
				layout1.addView(tempButton, imageParams);
			else
				layout2.addView(tempButton, imageParams);				
	    }

		flipper.addView(layout1);
		flipper.addView(layout2);
		
		// Both page changes use the same slide animations, whether they come from showNext or
		// showPrevious.
		flipper.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
	    flipper.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));

	    // Last time was on PG 2?
	    if (!isFlipperOnGroupOne)
	    	flipper.showNext();

		// Next on page one flips to page two. On page two it hands the current picture to the
		// cooking screen.
		nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	dataRepo.playTone("button_press");  
            	
            	if (isFlipperOnGroupOne)  // currently on group 1 
            	{
            		flipper.showNext();		
        			isFlipperOnGroupOne = false;
        			
        			// first pass to the second group shows an interstitial
        			if (sawAd == 0)
        			{
        				showChartBoost();
        				sawAd = 1;
        			}
            	}
            	else  // currently on group 2 next pressed
            	{
            		// The canvas saves its picture group before FoodHandler starts, with the
            		// height and an origin marker passed as extras.
            		canvas.savePictureGroup();
    				Intent in = new Intent(FoodMaker.this, FoodHandler.class);
    				// Send it to cooking area with proper dimension
    				in.putExtra("canvasHeight", canvasHeight);
    				in.putExtra("from", "maker");
    				startActivity(in);
            	}
            }
        });
		
        // Clears the canvas and resets backgroundID to 0, so a later onResume does not bring the
        // old plate back.
        resetButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	dataRepo.playTone("delete");
            	canvas.resetPictureQuene();
            	backgroundID = 0;
            	canvas.setBackgroundResource(R.drawable.pink_wall);
    			canvas.invalidate();
            }
        });		   
        
        
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	dataRepo.playTone("button_press");
            	
            	// Leaving or paging back marks the dish as not cooked in the static flag.
            	isCooked = false;
            	
            	// at first page? then send back
            	if (isFlipperOnGroupOne)
            	{
            		 // CLEAR_TOP reuses an existing HotdogActivity and drops the activities above
            		 // it in the stack, and finish ends this one.
            		 Intent i = new Intent(FoodMaker.this, HotdogActivity.class);
                     i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                     startActivity(i);
                     finish();
            	}
            	else
            	{
            		// On page two, Back only returns to page one and keeps the activity open.
            		flipper.showPrevious();
            		isFlipperOnGroupOne = true;
            	}
            }
        });
        		
        undoButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	dataRepo.playTone("undo");
            	// The canvas undoes its last step and is redrawn at once.
            	canvas.undoHandle();
    			canvas.invalidate();
            }
        }); 	
	}
	@Override
    protected void onResume() {
    		super.onResume();
    		
    		
    		// material.values()[0] is dish, which matches the default chooseName, so a later tap
    		// on the dish button closes this menu.
    		if (first)  // show the menu on first entry
    		{
    			materialSelector.setVisibility(View.VISIBLE);		
	    		materialSelector.removeAllViews();
	    		chooseName = "dish";  // default
	    		makeTable(material.values()[0]);
	    		first = false;
    		}
    		
    		// onStart runs before onResume and clears the same flag, so this branch runs only if
    		// the flag is set between the two calls.
    		if (userHasDeleted)
    		{
    			userHasDeleted = false;
    			canvas.setBackgroundResource(R.drawable.pink_wall);
    			canvas.resetPictureQuene();  
        		System.gc();
    			
    		}
    		else  // keep the chosen background
    		{  
	    		  // Reapplies the plate chosen earlier, because the canvas was given the pink wall
	    		  // in onCreate.
	    		  if (backgroundID > 0)
	    		  {
	    			  canvas.setBackgroundResource(backgroundID);
	  
	    		  }
	    		  else
	    		  {
	    			 canvas.setBackgroundResource(R.drawable.pink_wall);
	    		  }
    		}
     }
	@Override
    protected void onSaveInstanceState(Bundle outState) {
    		super.onSaveInstanceState(outState);
    		
    		// Copies each Picture into a StorePicture with its eat flag, resource id and
    		// coordinates, and keeps null entries as nulls so list positions stay aligned.
    		ArrayList<Picture> allPic = dataRepo.getPictureGroup();
	    	ArrayList<StorePicture> tempPic = new ArrayList<StorePicture>();
    		StorePicture temp;
    		for(int i=0;i<allPic.size();i++)
    		{
    			temp = new StorePicture();
    			if(allPic.get(i)!=null){
    				temp.setCanEat(allPic.get(i).isCanEat());
    				temp.setRid(allPic.get(i).getRid());
    				temp.setCoordX(allPic.get(i).getCoordX());
    				temp.setCoordY(allPic.get(i).getCoordY());
    				tempPic.add(temp);
    			}
    			else
    				tempPic.add(null);
    		}
    		outState.putSerializable("foodMaker", tempPic);
    		outState.putInt("mirror", mirror);
    		outState.putBoolean("isFlipperOnGroupOne", isFlipperOnGroupOne);
    		outState.putInt("canvasHeight", canvasHeight);
    		
    		// Rechecks ownership so that a purchase made while away disables the interstitial.
    		hasPremium = MGSettings.isProductUnlocked(getApplicationContext(), "com.torlarix.android.hotdog.unlockall");
            if (hasPremium)
            	sawAd = 100;
    		
    		resumeSound();
    }

	 /**
	 * This function create a dynamic table based on the selected food category, and add those images 
	 * corresponding to that food category.
	 * 
	 * @param tag	: the selected food category
	 */
	public void makeTable(Object tag)
	{	
		 // Display metrics are read here only for logging; the cell sizes come from the display
		 // width.
		 DisplayMetrics dm2 = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(dm2);
		
		 int width = getWindowManager().getDefaultDisplay().getWidth();
		 int height = getWindowManager().getDefaultDisplay().getHeight();
		 int densityDpi = dm2.densityDpi;
		 float scaledDensity = dm2.scaledDensity;
		
		 Log.i("Moto", width+"x"+height);
		 Log.i("Moto", "DPI "+densityDpi+" scaledDensity "+scaledDensity);
		 
		// For the chosen category, the number of items is the length of that category's ItemsList
		// array.
		int total = getMaterialNum((material)tag);
			
		// Creating Table 
		TableLayout tableLayout = new TableLayout(this);
		int rowCount,colCount;

		// Rounds up to whole rows of four. For example, total 10 gives 10/4+1 = 3 rows.
		if (total % 4 == 0)
			rowCount = total / 4;
		else
			rowCount = total / 4 + 1;
		
		for (int i = 0; i < rowCount; i++) {
			
			TableRow tableRow = new TableRow(this);
	
			// Fills each row with four cells except the last. With total 10 the rows hold 4, 4 and
			// 10-8 = 2 cells.
			if (total - (i * 4) > 4)
				colCount = 4;
			else
				colCount = total - (i * 4);
	
			for (int j = 0; j < colCount; j++) {			
	            View imageView = createImageView((material)tag, i, j);
	            // LOCK FOR ANY SPECIAL ITEMS
	            if ((Boolean)imageView.getTag() == true && !hasPremium)
	            {
	            	      // A premium item without the unlock is wrapped with a lock image of the
	            	      // same size stacked on top. The lock is not clickable, so taps fall
	            	      // through to the item, whose listener opens the purchase dialog.
	            	      ImageView emptyview = new ImageView(this);
	            	      
	        			  // Three sizes are used. With scaleRatio ≤ 0.5 and width 800, cells are
	        			  // 800/7+5 = 119 wide. With width 320 they are 320/8+5 = 45. Otherwise
	        			  // the +16 formula applies, and the height is width/8 in every case.
	        			  if (dataRepo.scaleRatio <= .5 && width > 400)
	        			  {
	        				  emptyview.setLayoutParams(new TableRow.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()/newScaleWidth+(newScaleWidth - 2), getWindowManager().getDefaultDisplay().getWidth()/8));
	        			  }
	        			  else
	        			  {
	        				  if (width < 400)
	        				  {
	        					  emptyview.setLayoutParams(new TableRow.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()/8+5, getWindowManager().getDefaultDisplay().getWidth()/8));
	        				  }
	        				  else
	        				  {
	        					  emptyview.setLayoutParams(new TableRow.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()/newScaleWidth+(newScaleWidthAdd), getWindowManager().getDefaultDisplay().getWidth()/8));
	        				  }
	        			  }
	        			  
	        			  
	        			  emptyview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	        			  emptyview.setClickable(false);
	        			  emptyview.setBackgroundResource(R.drawable.blue_lock);
	        			  
	            	      RelativeLayout relLayout = new RelativeLayout(this);
	            	      relLayout.addView(imageView);
	            	      relLayout.addView(emptyview);
	            	      
	            	      tableRow.addView(relLayout);
	            }
	            else // MAKE AS NORMAL
	            	tableRow.addView(imageView);
			}
			tableLayout.addView(tableRow);
		}
		
		// Adds one more row holding a single transparent cell of item size, leaving blank space
		// below the last items in the scroll view.
		TableRow tableRow = new TableRow(this);
		
		 ImageView emptyview = new ImageView(this);
	      
		  if (dataRepo.scaleRatio <= .5 && width > 400)
		  {
			  emptyview.setLayoutParams(new TableRow.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()/newScaleWidth+(newScaleWidth - 2), getWindowManager().getDefaultDisplay().getWidth()/8));
		  }
		  else
		  {
			  if (width < 400)
			  {
				  emptyview.setLayoutParams(new TableRow.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()/8+5, getWindowManager().getDefaultDisplay().getWidth()/8));
			  }
			  else
			  {
				  emptyview.setLayoutParams(new TableRow.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()/newScaleWidth+(newScaleWidthAdd), getWindowManager().getDefaultDisplay().getWidth()/8));
			  }
		  }
		  
		  
		  emptyview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		  emptyview.setBackgroundColor(Color.TRANSPARENT);
		  
		  tableRow.addView(emptyview);
		  tableLayout.addView(tableRow);
		  Log.i("Foodmaker!", "emptyview set");
	    
		// add table to the scroll view
		materialSelector.addView(tableLayout);

	}
	
	/**
	 * This function create a image view based on the selected material category, and return it to whom
	 *  is calling it
	 * 
	 * @param tag		: the selected material category
	 * @param rowNum	: the current row number
	 * @param colNum	: the current column number
	 * @return the image view just created 
	 */
	private View createImageView( material tag, int rowNum, final int colNum) {
		// Flattens the grid position into an array index. For example, row 2, column 1 gives 9,
		// which is used as both the ItemsList index and the drawable suffix.
		final int position = rowNum * 4 + colNum;
		final String tabName = tag.toString();
        
		 int width = getWindowManager().getDefaultDisplay().getWidth();
        int imageKey;
        
        
        boolean isPremium = true;
                
        Log.i("moto","dataRepo.scaleRatio " + dataRepo.scaleRatio);
        
        // Cell size follows the same three branches as the lock and spacer views, so the overlays
        // line up exactly.
        ImageView image = new ImageView(this);
        if (dataRepo.scaleRatio <= .5 && width > 400)
        {
        	image.setLayoutParams(new TableRow.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()/newScaleWidth+(newScaleWidth - 2), getWindowManager().getDefaultDisplay().getWidth()/8));
        }
        else
        {
        	if (width < 400)
        	{
        		image.setLayoutParams(new TableRow.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()/8+5, getWindowManager().getDefaultDisplay().getWidth()/8));
        	}
        	else
        	{
        		image.setLayoutParams(new TableRow.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()/newScaleWidth+(newScaleWidthAdd), getWindowManager().getDefaultDisplay().getWidth()/8));
        	}
        }
        
    	image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    	
    	// Thumbnails are looked up as "thm_" plus a category prefix and the position. The click
    	// handler loads the full-size drawable with the same prefix but without "thm_".
    	switch (tag)
    	{
    		case dish:
    		 	imageKey = getResources().getIdentifier("com.torlarix.android.hotdog:drawable/thm_hdog" + position, null,
                    	null);
    		 	isPremium = ItemsList.dishList[position].Premium;
    		 	break;
    		case icecream:
    			imageKey =  getResources().getIdentifier("com.torlarix.android.hotdog:drawable/thm_meat" + position, null,
                    	null);
    			isPremium = ItemsList.icecreamList[position].Premium;
    			break;
    		case skrups:
    			imageKey =  getResources().getIdentifier("com.torlarix.android.hotdog:drawable/thm_toppings" + position, null,
                    	null);
    			isPremium = ItemsList.skrupsList[position].Premium;
    			break;
    		case toppings:
    			imageKey =  getResources().getIdentifier("com.torlarix.android.hotdog:drawable/thm_sp" + position, null,
                    	null);
    			isPremium = ItemsList.toppingsList[position].Premium;
    			break;
    		case paint:
    			imageKey = getResources().getIdentifier("com.torlarix.android.hotdog:drawable/thm_drop" + position, null,
                    	null);
    			isPremium = ItemsList.paintList[position].Premium;
    			break;
    		case sides:
    			imageKey = getResources().getIdentifier("com.torlarix.android.hotdog:drawable/thm_side" + position, null,
                    	null);    			
    			isPremium = ItemsList.sidesList[position].Premium;
    			break;
    		case plates:
    			imageKey = getResources().getIdentifier("com.torlarix.android.hotdog:drawable/thm_dish" + position, null,
                    	null);    			
    			isPremium = ItemsList.platesList[position].Premium;
    			break;
    		default:
    			imageKey =  getResources().getIdentifier("com.torlarix.android.hotdog:drawable/thm_hdog" + position, null,
                    	null);
    			isPremium = ItemsList.dishList[position].Premium;
    			break;
    	}

    	image.setImageResource(imageKey);
    	image.setBackgroundResource(R.drawable.item_pane_un);
    	// The Boolean tag is read twice: makeTable uses it to decide on the lock overlay, and the
    	// click handler uses it to decide whether to open the purchase dialog.
    	image.setTag(isPremium);
    	image.setOnClickListener(new View.OnClickListener() 
    	{
            @Override
            public void onClick(View arg0) 
            {
            	// reset paint state before adding the chosen item
            	canvas.paintIs = false;
            	canvas.turnOffOthers = false;
            	
            	dataRepo.playTone("select_item");
            	// The menu closes on every item tap, including a locked one, before the premium
            	// check.
            	materialSelector.setVisibility(View.INVISIBLE);	
            	materialSelector.removeAllViews();         	
            	
            	int resID = -1;
            	
            	Log.i("moto", " chooseName " + chooseName);
            	
                Log.i("moto"," resID click.... " + resID);

            	// arg0 is this same ImageView, so its tag is the premium flag set above.
            	boolean isItemPremium = ((Boolean)arg0.getTag()).booleanValue();
            	
            	if (isItemPremium && !hasPremium)
            	{
            		// Managed dialog: the Activity calls onCreateDialog once for id 0 and reuses
            		// the result on later calls.
            		showDialog(0);
            	}
            	else
            	{	
	            	if (chooseName.equals("dish"))
	            	{
	            		// Dish and icecream items receive the canvas bounds for placement, while
	            		// the other categories are added without position arguments.
	            		resID = getResources().getIdentifier("com.torlarix.android.hotdog:drawable/hdog" + position, null, null);
	            		canvas.addBun(resID, canvas.getBottom(), canvas.getLeft(), canvas.getRight());
	            		canvas.invalidate();
	            	}else if(chooseName.equals("icecream"))
	            	{
	            		resID = getResources().getIdentifier("com.torlarix.android.hotdog:drawable/meat" + position, null, null);
	            		canvas.addDog(resID, canvas.getBottom(), canvas.getLeft(), canvas.getRight());
	            		canvas.invalidate();
	            	}else if(chooseName.equals("skrups"))
	            	{
	            		resID = getResources().getIdentifier("com.torlarix.android.hotdog:drawable/toppings" + position, null, null);
	            		canvas.addPictureBack1(resID);
	            		canvas.invalidate();
	            	}else if(chooseName.equals("toppings"))
	            	{
	            		resID = getResources().getIdentifier("com.torlarix.android.hotdog:drawable/sp" + position, null, null);
	            		canvas.addPictureBack2(resID);
	            		canvas.invalidate();
	            	}else if(chooseName.equals("paint"))
	            	{
	            		resID = getResources().getIdentifier("com.torlarix.android.hotdog:drawable/drop" + position, null, null);
	            		int tempID = getResources().getIdentifier("com.torlarix.android.hotdog:drawable/blank", null, null);
	            		
	            		canvas.addPicturePaint(resID, tempID, true);
	            		canvas.invalidate();
	            	}else if(chooseName.equals("sides"))
	            	{
	            		resID = getResources().getIdentifier("com.torlarix.android.hotdog:drawable/side" + position, null, null);
	            		canvas.addPictureBack3(resID);
	            		canvas.invalidate();
	            	}else if(chooseName.equals("plates")){
	            		// A plate both goes onto the canvas and is recorded in backgroundID, so
	            		// onResume and a rotation restore it.
	            		resID = getResources().getIdentifier("com.torlarix.android.hotdog:drawable/dish" + position, null, null);
	            		canvas.addBackground(resID);
	            		backgroundID = resID;
	            		canvas.setBackgroundResource(resID);
	            	}
            	}
            }
         });
    	
    	return image;
    }

	/**
	 * The declaration order matters: the first four constants fill page one, values()[0] is the
	 * default menu, and each name's toString must match the strings compared in the item click
	 * handler.
	 */
	private enum material
	{
		dish, icecream, skrups, toppings, paint, sides, plates
	}
	
    /**
     * Returns the length of the category's ItemsList array; makeTable uses it as the item count,
     * and createImageView indexes the same array by position.
     */
    private int getMaterialNum(material tag)
    {   	
    	int num = 0;
    	
    	switch (tag) 
    	{
    		case dish:
    			num = ItemsList.dishList.length;
    			break;
    		case icecream:
    			num = ItemsList.icecreamList.length;
    			break;
    		case skrups:
    			num = ItemsList.skrupsList.length;
    			break;
    		case toppings:
    			num = ItemsList.toppingsList.length;
    			break;
    		case paint:
    			num = ItemsList.paintList.length;
    			break;
    		case sides:
    			num = ItemsList.sidesList.length;
    			break;
    		case plates:
    			num = ItemsList.platesList.length;
    			break;
    		default:
    			num = ItemsList.dishList.length;
    			break;
    	}   	
    	return num;
    }
    
	int label = 0;	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean eventConsumed = true;
        // Volume keys change the music stream and are consumed. All other keys get the default
        // handling, so Back leaves the screen.
        switch (keyCode) {

        case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                break;

        case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                break;

        default:
                eventConsumed = super.onKeyDown(keyCode, event);
                break;
        }

        return eventConsumed;
    }
	
	
    /**
     * Refreshes the four list fields from whatever DataRepository currently holds. It is called
     * when the activity is rebuilt from a saved state.
     */
    public void getPictureGroup()
    {
	    	allPic = dataRepo.getPictureGroup();
	    	allPicBack1 = dataRepo.getPictureGroup1();
	    	allPicBack2 = dataRepo.getPictureGroup3();
	    	allPicBack3 = dataRepo.getPictureGroup4();

    }
    
    @Override
	public void onStart() {
		super.onStart();
		
		// Resets a shared state string in HotdogActivity each time this screen becomes visible.
		HotdogActivity.state = "moreGamesButton"; // if screen changes - reset ads
		
		postAchievements = 1;
		
		// Runs before onResume, so onResume normally finds this flag already false.
		if (userHasDeleted)
		{
			// force reset...
			userHasDeleted = false;
			// the plate goes with the dish, or onResume would put it back
			backgroundID = 0;
			canvas.setBackgroundResource(R.drawable.pink_wall);
			canvas.resetPictureQuene();
    		System.gc();
		}
    }
    
    @Override
    protected void onStop() {
		super.onStop();
        // Requests garbage collection each time the screen stops, as onStart and onResume also do
        // after clearing the canvas.
        System.gc();
    }
    
    @Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Detaches the canvas from the main layout once the activity is destroyed.
		relativeLayout.removeView(canvas);
	}
    
    /**
     * Shows a custom toast only while sawIt is true and then clears it, so each time the flag is
     * set produces at most one toast.
     */
    public void postToast(String message){
		if(sawIt){
		LayoutInflater inflater = getLayoutInflater();
	    View layout = inflater.inflate(R.layout.customtoast,
	                                   (ViewGroup) findViewById(R.id.toast_layout_root));

	    ImageView image = (ImageView) layout.findViewById(R.id.ofimage);
	    image.setImageResource(R.drawable.icon);
	    TextView text = (TextView) layout.findViewById(R.id.oftextpop);
	    text.setText(message);

	    Toast toast = new Toast(getApplicationContext());
	    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	    toast.setDuration(Toast.LENGTH_SHORT);
	    toast.setView(layout);
	    toast.show();
	    
	    sawIt=false;
		}
	}
    
    /**
     * Ignores the id, so every dialog request gets the purchase prompt.
     */
    protected Dialog onCreateDialog(int id) {
    	
		String title, message;
		title = "You don't own this item.  Would you like to buy this?";
		message = "Purchasing this feature will unlock all Hotdog making items and turn off all the ads.";
		return createDialog(title, message);
	}
    
    /**
     * The dialog cannot be cancelled, so the user must answer. NO has no listener and only
     * dismisses, and YES opens StoreManager.
     */
    private Dialog createDialog(String title,String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(title)
				   .setMessage(message)
			       .setCancelable(false)
			       .setNegativeButton("NO", null)
			       
			       .setPositiveButton("YES",
			               new DialogInterface.OnClickListener() 
			           {
			               @Override
							public void onClick(
								DialogInterface paramDialogInterface,
								int paramInt) 
							{
				            	  Intent intent = new Intent(FoodMaker.this, StoreManager.class);
			           	          startActivity(intent);
							}
			           }
			       );
		
	    return builder.create();
	}
    
    /**
     * Configures the shared ad SDK instance with this activity and the app credentials, then loads
     * an interstitial under the "Second Items" location name.
     */
    public void showChartBoost()
    {
    	ChartBoost cb = ChartBoost.getSharedChartBoost();
    	cb.setContext(this);
    	cb.setAppId("YOUR_CHARTBOOST_APP_ID");
        cb.setAppSignature("YOUR_CHARTBOOST_APP_SIGNATURE");
        cb.loadInterstitial("Second Items");
    }
    
    private AudioManager audio;
    
    /**
     * Filled from DataRepository by getPictureGroup on restore.
     */
    private ArrayList<Picture> allPic = new ArrayList<Picture>();
	private ArrayList<Picture> allPicBack1 = new ArrayList<Picture>();
	private ArrayList<Picture> allPicBack2 = new ArrayList<Picture>();
	private ArrayList<Picture> allPicBack3 = new ArrayList<Picture>();
}
