/*
 * Wraps one raw image resource as a positioned sprite. The constructor decodes it once to learn
 * its scaled width and height, and getImg decodes it again on demand and caches the result in img.
 * Scaling uses the scaleRatio held by the application's DataRepository. Each decode compares
 * native heap use with the runtime's maximum memory, and above the threshold bitmaps are handed
 * out without being kept, so callers cannot count on the cache being filled.
 */
package com.game.hotdogmaker.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.util.Log;

import com.game.hotdogmaker.data.DataRepository;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class Picture implements Serializable {

	private static final long serialVersionUID = 1L;
	private int coordX;
	private int coordY;
	private int width;
	private int height;
	private Bitmap img;
	/**
	 * Defaults to true; ViewForFoodHandler reads it from the dish picture to decide whether bites
	 * may land anywhere on the dish.
	 */
	private boolean canEat=true;
	private int Rid;
	/**
	 * Holds the result of the last memoryCheck call.
	 */
	private boolean stopAddIs;
	private Context appContext;
	private Resources appResources;
	
	/**
	 * For a picture, it needs to define its coordinates and resource ID
	 * @param context Context used to reach the application data
	 * @param res Resources the picture is loaded from
	 * @param Rid References to resource ID
	 * @param pointPic The first corner point
	 */
	public Picture(Context context, Resources res, int Rid, Point pointPic) {
		
		this.Rid = Rid;
		coordX = pointPic.x;
		coordY = pointPic.y;
		// The entry name is looked up only for positive IDs, so name stays null for zero or
		// negative Rid.
		if(Rid>0){
			this.name=res.getResourceEntryName(Rid);
		}
		
		appContext=context;
		appResources=res;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inSampleSize = 1;
		options.inTempStorage = new byte[16 * 1024];
        InputStream is = res.openRawResource(Rid);
        DataRepository  dataRepo = (DataRepository)context.getApplicationContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Matrix matrix = new Matrix();
        // Only at scaledDensity of exactly 0.75, 1.0, 1.5 or 2.0 is the matrix scaled by
        // dataRepo.scaleRatio; at any other density it stays identity and the bitmap keeps its
        // decoded size. For example, scaleRatio 0.5 turns a 200x100 image into 100x50.
        if(metrics.scaledDensity == 0.75)
        {
        	 matrix.postScale(dataRepo.scaleRatio, dataRepo.scaleRatio);
        }
        else
        {
        if(metrics.scaledDensity == 1.0)
        {
       	 matrix.postScale(dataRepo.scaleRatio, dataRepo.scaleRatio);
        }
        else
        {
        if(metrics.scaledDensity == 1.5)
        {
        	 matrix.postScale(dataRepo.scaleRatio, dataRepo.scaleRatio);
        }
        else
        {
        if(metrics.scaledDensity == 2.0)
        {
       	 matrix.postScale(dataRepo.scaleRatio, dataRepo.scaleRatio);
        }
        }
        }
        }
        Bitmap bmtemp = BitmapFactory.decodeStream(is,null,options);
        // The scaled copy is held in a local, so the field img is still null after construction
        // and is first filled by getImg.
        Bitmap img = Bitmap.createBitmap(bmtemp, 0, 0, bmtemp.getWidth(), bmtemp.getHeight(), matrix, true); 
        this.coordX = pointPic.x;
		this.coordY = pointPic.y;
		if(Rid>0){
			this.name=res.getResourceEntryName(Rid);
		}
		// These are the scaled dimensions, and the view uses them for the dish bounds.
		this.width = img.getWidth();
		this.height = img.getHeight();  
        bmtemp.recycle();
        try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		  // Both quotients use long division before widening to float, so fractions are dropped:
		  // with maxMemory 65,000,000 the limit is 500 * 0.8 = 400, and 40,050,000 native bytes
		  // also give 400, which is not above it.
		  float nativeheapsize = Debug.getNativeHeapAllocatedSize()/(100000L);
		  float heapSize= Runtime.getRuntime().maxMemory()/(130000L);
		  if(nativeheapsize>heapSize*0.8)
		  {
			  img.recycle();
		  }
	}
	
	public int getCoordX() {
		return coordX;
	}

	public void setCoordX(int coordX) {
		this.coordX = coordX;
	}

	public int getCoordY() {
		return coordY;
	}

	public void setCoordY(int coordY) {
		this.coordY = coordY;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Returns the cached bitmap while it is live. Under memory pressure it returns an ARGB_8888
	 * copy and drops the cache, so the next call decodes again. With no live cache it reloads from
	 * Rid, scaling as the constructor does.
	 */
	public Bitmap getImg() {
		if(img!=null && !img.isRecycled())
		{
			  float heapSize = Debug.getNativeHeapAllocatedSize()/(100000L);
			  float heapCheck= Runtime.getRuntime().maxMemory()/(130000L);
			  if(heapSize>heapCheck*0.8)
			  {
				  Bitmap _img=img.copy(Bitmap.Config.ARGB_8888, false);
				  img.recycle();
				   img=null;
				   return _img;
			  }
				return img;
		}
		else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inSampleSize = 1;
			options.inTempStorage = new byte[16 * 1024];
			
			InputStream is = appResources.openRawResource(Rid);
			
			DataRepository  dataRepo = (DataRepository)appContext.getApplicationContext();
			Matrix matrix = new Matrix();
			
			DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
	
	        if(metrics.scaledDensity == 0.75)
	        {
	        	 matrix.postScale(dataRepo.scaleRatio, dataRepo.scaleRatio);
	        }
	        else
	        {
	        if(metrics.scaledDensity == 1.0)
	        {
	       	 matrix.postScale(dataRepo.scaleRatio, dataRepo.scaleRatio);
	        }
	        else
	        {
	        if(metrics.scaledDensity == 1.5)
	        {
	        	 matrix.postScale(dataRepo.scaleRatio, dataRepo.scaleRatio);
	        }
	        else
	        {
	        if(metrics.scaledDensity == 2.0)
	        {
	       	 matrix.postScale(dataRepo.scaleRatio, dataRepo.scaleRatio);
	        }
	        }
	        }
	        }
	
	        Bitmap bmtemp = BitmapFactory.decodeStream(is,null,options);
					
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			  float heapSize = Debug.getNativeHeapAllocatedSize()/(100000L);
			  float heapCheck= Runtime.getRuntime().maxMemory()/(130000L);
			  // when memory is low, hand out the scaled bitmap without caching it
			  if(heapSize>heapCheck*0.8)
			  {
				  return Bitmap.createBitmap(bmtemp, 0, 0, bmtemp.getWidth(), bmtemp.getHeight(), matrix, true); 
			  }
			  else {
				  // Once cached, later calls return this same object, so a caller that recycles it
				  // makes the next call reload.
				  img = Bitmap.createBitmap(bmtemp, 0, 0, bmtemp.getWidth(), bmtemp.getHeight(), matrix, true); 
				  return img;
			}
		}
	}

	public boolean isCanEat() {
		return canEat;
	}

	public void setCanEat(boolean canEat) {
		this.canEat = canEat;
	}

	public int getRid() {
		return Rid;
	}

	/**
	 * Uses the same quotients as getImg but without the 0.8 factor, and uses >= so reaching the
	 * limit counts as full.
	 */
	public boolean memoryCheck() {
		float heapSize = Debug.getNativeHeapAllocatedSize()/(100000L);
		  float heapCheck= Runtime.getRuntime().maxMemory()/(130000L);
		
		Log.v("moto", " HeapSize "+heapSize);
		Log.e("moto", "Max Memory "+heapCheck);
		if (heapSize >= heapCheck) {
			Log.i("Moto", "its going to crash... ");
			stopAddIs = true;
		} else {
			stopAddIs = false;
		}
		return stopAddIs;
	}

	/**
	 * A null bm throws NullPointerException; System.gc only requests a collection.
	 */
	public static void clearBitmap(Bitmap bm) {
		bm.recycle();
		System.gc();
	}

	public String name;

	/**
	 * After this call, getImg takes the reload path.
	 */
	public void clearImg() {
		if (img != null)
			img.recycle();
		img = null;
	}

}
