/*
 * Shows an HTML file from the app assets as formatted text in a TextView. The asset path is the
 * htmlprefix string resource followed by the HTMLFILE intent extra, or about.html when there are
 * no extras. If the read fails, the fixed placeholder message stays on screen.
 */
package com.dortarix.kidswritewords;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class HMTLView extends Activity {
	String strHTMLFILE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_lizenz);
		Bundle extras = getIntent().getExtras();
		Resources ressourcen = getResources(); 
		if (extras != null) {
			strHTMLFILE = ressourcen.getText(R.string.htmlprefix).toString()+extras.getString("HTMLFILE");
		}
		else
		{
			strHTMLFILE = ressourcen.getText(R.string.htmlprefix).toString()+"about.html";
		}
		TextView tv = findViewById(R.id.textViewLizenz);
		String text="Licens file not found.";
		AssetManager assetManager = getAssets();
	    InputStream input;    
	    try {
	        input = assetManager.open(strHTMLFILE);
	        // The buffer is sized from available() and filled by one read, then decoded with the
	        // platform default charset.
	        int size = input.available();
	        byte[] buffer = new byte[size];
	        input.read(buffer);
	        input.close();
	        text = new String(buffer);
	    } catch (IOException e) {
	        e.printStackTrace();
	    }

		tv.setText(Html.fromHtml(text));
	}



	public void clickedBtnOk(View v)
	{
	finish();	
	}

	


}
