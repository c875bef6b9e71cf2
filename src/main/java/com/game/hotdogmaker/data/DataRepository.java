/*
 * Holds state shared by the whole app: eight lists of Picture, a Vector of FridgePicture, a dish
 * scale ratio and the sound effects. Views reach it by casting getApplicationContext(), as
 * EatFridgeView does, so every screen reads and writes the same lists and sound pool. Getters hand
 * out the live collections, so changes made through them are seen everywhere, while setters
 * replace the reference. resumeSound must run before playTone, which looks up the sound IDs that
 * resumeSound registered.
 */
package com.game.hotdogmaker.data;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.game.hotdogmaker.ui.FridgePicture;
import com.game.hotdogmaker.ui.Picture;
import com.torlarix.android.hotdog.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class DataRepository extends Application {
	/**
	 * Accessor numbers are offset from the field names: group 1 maps to allPicBack1, group 2 to
	 * allPicBack, and groups 3 to 7 to allPicBack2 through allPicBack6.
	 */
	private ArrayList<Picture> allPic = new ArrayList<Picture>();
	private ArrayList<Picture> allPicBack = new ArrayList<Picture>();
	private ArrayList<Picture> allPicBack1 = new ArrayList<Picture>();
	private ArrayList<Picture> allPicBack2 = new ArrayList<Picture>();
	private ArrayList<Picture> allPicBack3 = new ArrayList<Picture>();
	private ArrayList<Picture> allPicBack4 = new ArrayList<Picture>();
	private ArrayList<Picture> allPicBack5 = new ArrayList<Picture>();
	private ArrayList<Picture> allPicBack6 = new ArrayList<Picture>();

	private Vector<FridgePicture> allFridgePicture = new Vector<FridgePicture>();

	/**
	 * Maps each sound name to the sound ID that SoundPool.load returned; resumeSound fills it.
	 */
	private HashMap<String, Integer> soundPoolMap = new HashMap<String, Integer>();
    private SoundPool soundPool;
    private int streamVolumn;
    
    public int storePicId = 0;
    
    /**
     * EatFridgeView multiplies dish bitmaps by this value; 1.0 leaves them at their decoded size.
     */
    public float scaleRatio = 1.0f;
    
    public ArrayList<Picture> getPictureGroup()
	{
		return this.allPic;
	}
    
    public ArrayList<Picture> getPictureGroup2()
	{
		return this.allPicBack;
	}
	
	public void setPictureGroup2(ArrayList<Picture> aPicVector)
	{
		this.allPicBack = aPicVector;		
	}
	
	public void setPictureGroup(ArrayList<Picture> aPicVector)
	{
		this.allPic = aPicVector;		
	}
	
	public ArrayList<Picture> getPictureGroup1()
	{
		return this.allPicBack1;
	}
	
	public void setPictureGroup1(ArrayList<Picture> aPicVector)
	{
		this.allPicBack1 = aPicVector;		
	}
	
	public ArrayList<Picture> getPictureGroup3()
	{
		return this.allPicBack2;
	}
	
	public void setPictureGroup3(ArrayList<Picture> aPicVector)
	{
		this.allPicBack2 = aPicVector;		
	}
	
	public ArrayList<Picture> getPictureGroup4()
	{
		return this.allPicBack3;
	}
	
	public void setPictureGroup4(ArrayList<Picture> aPicVector)
	{
		this.allPicBack3 = aPicVector;		
	}
	
	public ArrayList<Picture> getPictureGroup5()
	{
		return this.allPicBack4;
	}
	
	public void setPictureGroup5(ArrayList<Picture> aPicVector)
	{
		this.allPicBack4 = aPicVector;		
	}
	
	public ArrayList<Picture> getPictureGroup6()
	{
		return this.allPicBack5;
	}
	
	public void setPictureGroup6(ArrayList<Picture> aPicVector)
	{
		this.allPicBack5 = aPicVector;		
	}
	
	public ArrayList<Picture> getPictureGroup7()
	{
		return this.allPicBack6;
	}
	
	public void setPictureGroup7(ArrayList<Picture> aPicVector)
	{
		this.allPicBack6 = aPicVector;		
	}
	
	public Vector<FridgePicture> getAllFridgePicture() {
		return allFridgePicture;
	}

	public void setAllFridgePicture(Vector<FridgePicture> allFridgePicture) {
		this.allFridgePicture = allFridgePicture;
	}

	public HashMap<String, Integer> getSoundPoolMap() {
		return soundPoolMap;
	}

	public void setSoundPoolMap(HashMap<String, Integer> soundPoolMap) {
		this.soundPoolMap = soundPoolMap;
	}

	public int getStreamVolumn() {
		return streamVolumn;
	}

	public void setStreamVolumn(int streamVolumn) {
		this.streamVolumn = streamVolumn;
	}

	public SoundPool getSoundPool() {
		return soundPool;
	}

	public void setSoundPool(SoundPool soundPool) {
		this.soundPool = soundPool;
	}
	
	/**
	 * Plays the named sound once (loop 0) at normal rate 1f and priority 1, with streamVolumn as
	 * both the left and right volume. resumeSound must have run and key must be one it registered;
	 * otherwise soundPool is null or get returns null, which cannot unbox to the int ID.
	 */
	public void playTone(String key) {
		this.soundPool.play(this.soundPoolMap.get(key), streamVolumn, streamVolumn, 1,
				0, 1f);
	}
	
	/**
	 * Builds a fresh pool and loads the ten effects under their names, then swaps in pool, map and
	 * volume together, so playTone only sees a map whose IDs belong to the current pool.
	 */
	public void resumeSound() 
	{
		// At most 12 streams at once, on the music stream, the same stream whose volume is read below.
		SoundPool soundPool     =   new     SoundPool( 12 , AudioManager.STREAM_MUSIC , 100 );   
		AudioManager mgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);   
		// The volume is read once here, so later changes to the system volume are not picked up
		// until resumeSound runs again.
		int streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		
		HashMap<String, Integer> soundPoolMap = new HashMap<String, Integer>();
		
		// Each load returns an ID at once while decoding goes on in the background, so a play
		// issued right after may be silent until loading finishes.
		soundPoolMap.put("button_press", soundPool.load(this, R.raw.button_press, 1));   
	    soundPoolMap.put("cone_eat", soundPool.load(this, R.raw.cone_eat, 1));   
	    soundPoolMap.put("delete", soundPool.load(this, R.raw.delete, 1));   
	    soundPoolMap.put("freezer", soundPool.load(this, R.raw.freezer, 1));   
	    soundPoolMap.put("go_to_supply_store", soundPool.load(this, R.raw.go_to_supply_store, 1));
	    soundPoolMap.put("select_category", soundPool.load(this, R.raw.select_category, 1));   
	    soundPoolMap.put("select_item", soundPool.load(this, R.raw.select_item, 1));   
	    soundPoolMap.put("short_tick", soundPool.load(this, R.raw.short_tick, 1));   
	    soundPoolMap.put("throw_in_trash", soundPool.load(this, R.raw.throw_in_trash, 1));   
	    soundPoolMap.put("undo", soundPool.load(this, R.raw.undo, 1));
	    
	    this.setSoundPool(soundPool);
	    this.setSoundPoolMap(soundPoolMap);
	    this.setStreamVolumn(streamVolume);
		
	}
}
