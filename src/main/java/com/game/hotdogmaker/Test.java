/*
 * Opens a share chooser on create that sends a PNG file from the app's files directory as an
 * octet-stream attachment, with a fixed recipient and text.
 */
package com.game.hotdogmaker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;

public class Test extends Activity {
	private final String savedFilePath = "data/data/com.torlarix.android.hotdog/files/";
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("test","test test");
        //test mail attachment 
    	Intent intent = new Intent(Intent.ACTION_SEND);
	    // Always attaches pic0.png. The path is built by plain concatenation, so savedFilePath
	    // must end with a slash, as it does.
	    File file = new File(savedFilePath+"pic0"+".png");
	    intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"tester@mail.example"});
		intent.putExtra(Intent.EXTRA_TEXT, "wo de ge qu");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		intent.setType("application/octet-stream");
		Intent mailer = Intent.createChooser(intent, null);
		startActivity(mailer);
        
    }
    
    
}
