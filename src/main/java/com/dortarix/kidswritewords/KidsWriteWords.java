/*
 * Main activity: it builds the settings, game logic and sound objects in static fields that other
 * classes reach directly, then shows a GrafikView as its full-screen portrait content. RWLogic
 * reads the language from sett, so sett is created first. The view state is saved on pause, on
 * stop and when instance state is saved, and music stops on pause.
 */
package com.dortarix.kidswritewords;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.dortarix.kidswritewords.logic.RWLogic;
import com.dortarix.kidswritewords.tools.MySoundManager;

public class KidsWriteWords extends Activity {
	
	public GrafikView gcview;
	public static ApplSettings sett=null;
	public static RWLogic logic=null;
	public static MySoundManager snd=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		   // Window features and flags are set before super.onCreate and setContentView, since
		   // requestWindowFeature must come before any content is added.
		   requestWindowFeature(Window.FEATURE_NO_TITLE);
	       setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	       getWindow( ).setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		sett= new ApplSettings(this);
		logic=new RWLogic();
		gcview=new GrafikView(this);
		snd=new MySoundManager(this);
		setContentView(gcview);
		gcview.restoreState();
		
	}
	
	 @Override
	    public void onBackPressed() {
	        Toast.makeText(getBaseContext(), "back pressed", Toast.LENGTH_LONG).show();
	    }

	
	 
	  @Override
	    protected void onStop()
	    {
	        super.onStop();
	        gcview.saveState();
	    }

	    @Override
	    protected void onSaveInstanceState(Bundle outState)
	    {
	        super.onSaveInstanceState(outState);
	        gcview.saveState();
	    }
	    
	    @Override
	    protected void onPause()
	    {
	    	super.onPause();
	    	gcview.saveState();
	        snd.stopMusik();
	    }
	  
}
