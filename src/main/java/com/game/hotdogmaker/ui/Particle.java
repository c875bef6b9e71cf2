/*
 * A Picture that decodes its own image resource and records its position, size, resource ID and
 * resource entry name. The position comes from the given point and can be changed later, while
 * width and height are fixed from the decoded bitmap in the constructor. The canEat flag starts
 * true, and a Paint can be attached for drawing; both are only stored here.
 */
package com.game.hotdogmaker.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Point;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class Particle extends Picture implements Serializable {
	private Paint mPaint;
	private static final long serialVersionUID = 1L;
	private boolean canEat = true;
	private Bitmap img;
	public String name;
	private int width ;
	private int coordX ;
	private int coordY ;
	private int height ;

	private int Rid;
	
	public Particle(Context context, Resources res, int resId, Point point) {
		super(context, res, resId, point);
		
		 InputStream is;
		Bitmap bmp;
		
		 BitmapFactory.Options opt = new BitmapFactory.Options();
	     opt.inPreferredConfig = Bitmap.Config.RGB_565;
	    opt.inPurgeable = true;
	    opt.inInputShareable = true;
	    Rid = resId;

    	 is = res.openRawResource(resId);
    	 // Decoded as RGB_565 from the raw stream, which is closed right after; a failure to close
    	 // is only printed.
    	 bmp = BitmapFactory.decodeStream(is, null, opt);
    	 try {
    		 is.close();
    	 } catch (IOException e) {
    		 e.printStackTrace();
    	 }
        // Taking the full width and height gives an image the same size as bmp.
        img = Bitmap.createBitmap(bmp, 0, 0,
        		bmp.getWidth(), bmp.getHeight());
    		

		coordX = point.x;
		coordY = point.y;
		// The entry name is the resource's name without its package and type prefix.
		name = res.getResourceEntryName(resId);
		width = img.getWidth();
		height = img.getHeight();

	}
	
	public Paint getPaint()
	{
		// Null until setPaint is called.
		return this.mPaint;
	}
	
	public void setPaint(Paint paint)
	{
		this.mPaint = paint;
	}

	public int getCoordX() {
		return this.coordX;
	}

	public void setCoordX(int X) {
		
		this.coordX = X;
	}

	public int getCoordY() {
		return coordY;
	}

	public void setCoordY(int Y) {
		this.coordY = Y;
	}

	public int getWidth() {
		return this.width;
	}



	public int getHeight() {
		return this.height;
	}

	public Bitmap getImg() {
		return this.img;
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

}
