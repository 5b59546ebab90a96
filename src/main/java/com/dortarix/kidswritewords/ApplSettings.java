/*
 * Keeps the language code and theme number in memory and mirrors them to a private
 * SharedPreferences file named by NAME, under the keys SPRACHE and THEMA. The constructor loads
 * the stored values at once, and changes made through the setters are stored only when writeData
 * is called.
 */
package com.dortarix.kidswritewords;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ApplSettings {

private String strLang="de";
private int iThema=1;
final public static String NAME = "com.dortarix.kidswritewords.ApplSettings";
final public static String SPRACHE ="SPRACHE";
final public static String THEMA ="THEMA";

Context context;

public ApplSettings(Context cnt)
{
context=cnt;
// Loading here means a new instance already holds the stored values, or "de" and 1 when a key has
// never been written.
readData();
}

public void readData()
{

	try {
		SharedPreferences sharedPref = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		if(sharedPref!=null)
		{
			setStrLang(sharedPref.getString(SPRACHE,"de"));
			setiThema(sharedPref.getInt(THEMA,1));
		}
		
		
	} catch ( Exception e ){
    	Log.e("Settings refresh", "No Settings previously entered " + e.getLocalizedMessage());
			
    }

}

public void writeData()
{

	try {

		SharedPreferences sharedPref = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		 editor.putString(SPRACHE, getStrLang());
		 editor.putInt(THEMA, getiThema());
		 editor.commit();
		     
		   
		
	} catch (Exception e) {
		Log.e("saveSettings", "An error occured " + e.getLocalizedMessage());
		}
}


public String getStrLang() {
	return strLang;
}
public void setStrLang(String strLang) {
	this.strLang = strLang;
}
public int getiThema() {
	return iThema;
}
public void setiThema(int iThema) {
	this.iThema = iThema;
}

}
