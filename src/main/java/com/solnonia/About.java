/*
 * Shows a static about screen without a title bar. Tapping the back bar, the about text or the
 * back label calls finish(), so the activity closes and the screen that started it shows again.
 */
package com.solnonia;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class About extends Activity {
	RelativeLayout relback;
	
	protected void onCreate(android.os.Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise the framework throws an
        // exception because the content is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.about);
	    
	     TextView back=(TextView)findViewById(R.id.back);
	     TextView tv=(TextView)findViewById(R.id.about);
	     
	     // The back bar, the text and the back label all close the screen
	     relback=(RelativeLayout)findViewById(R.id.relback);
	     relback.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	finish(); 
	        }
	    });
	     tv.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	finish(); 
		        }
		    });
	     back.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	finish(); 
	        } 
	    });
	     
	}

}
