/*
 * Shows a lunar day's practice text and can open practice videos. onCreate takes the day number
 * from the intent and fills all five labels of the description layout from the practice string
 * series, offsetting from each day-1 ID. It also wires two buttons, and each one starts
 * VideoViewActivity with a per-day video address in the intent. Both buttons start out hidden.
 */
package com.cyroza.MisteriumMoon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class PracticeActivity extends Activity {

    
    private TextView		lblTitle;
    private TextView		lblName;
    private TextView		lblDescriptionPre;
    private TextView		lblDescription;
    private TextView		lblDescriptionPost;
    private Button			btnPlay1;
    private Button			btnPlay2;

	private int				idxLunarDay;
	
    
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);

		// This is called before setContentView, as the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
							  WindowManager.LayoutParams.FLAG_FULLSCREEN );
		
        setContentView( R.layout.description );

        
        Intent intent = getIntent();
        // Both click listeners also read this field, using its value at the moment the button is
        // pressed.
        idxLunarDay = intent.getIntExtra("MisteriumMoon.idxLunarDay", -1);
        
        lblTitle = (TextView)findViewById( R.id.lblTitle );
        lblName = (TextView)findViewById( R.id.lblName );
        lblDescriptionPre = (TextView)findViewById( R.id.lblDescriptionPre );
        lblDescription = (TextView)findViewById( R.id.lblDescription );
        lblDescriptionPost = (TextView)findViewById( R.id.lblDescriptionPost );
        btnPlay1 = (Button)findViewById( R.id.btnPlay1 );
        btnPlay2 = (Button)findViewById( R.id.btnPlay2 );

        // per-day strings are consecutive resource IDs starting at day 1
        lblTitle.setText( R.string.Day01 + idxLunarDay - 1 );
        // The name and description texts come from the practice string series, offset the same
        // way: day 5 uses PracticeName_Day01 + 4.
        lblName.setText( R.string.PracticeName_Day01 + idxLunarDay - 1 );
        lblDescriptionPre.setText( R.string.PracticePre_Day01 + idxLunarDay - 1 );
        lblDescription.setText( R.string.Practice_Day01 + idxLunarDay - 1 );
        lblDescriptionPost.setText( R.string.PracticePost_Day01 + idxLunarDay - 1 );
        btnPlay1.setVisibility(View.GONE);
        btnPlay2.setVisibility(View.GONE);
        
        btnPlay1.setOnClickListener(new View.OnClickListener() {
    	    public void onClick(View v) {
    	    	
    	    	// The day number is added without padding, so day 5 asks for
    	    	// PracticeLearn_Day5.mp4 and day 12 asks for PracticeLearn_Day12.mp4.
    	    	String strURL = "http://www.media-host.example/misteriummoon/practice/PracticeLearn_Day" + String.valueOf(idxLunarDay) + ".mp4";
 
    	    	// PracticeActivity.this is needed here because a plain this inside the anonymous
    	    	// listener would refer to the listener, which is not a Context.
    	    	Intent intent = new Intent( PracticeActivity.this, VideoViewActivity.class);
    	    	intent.putExtra( "MisteriumMoon.strURL", strURL );
    	        startActivity( intent );
    	    }
    	    });
      
        btnPlay2.setOnClickListener(new View.OnClickListener() {
    	    public void onClick(View v) {

    	    	// This works like the first button but uses the Practice_Day file name, so day 5
    	    	// gives Practice_Day5.mp4.
    	    	String strURL = "http://www.media-host.example/misteriummoon/practice/Practice_Day" + String.valueOf(idxLunarDay) + ".mp4";
 
    	    	Intent intent = new Intent( PracticeActivity.this, VideoViewActivity.class);
    	    	intent.putExtra( "MisteriumMoon.strURL", strURL );
    	        startActivity( intent );
    	    }
    	    });

    }

}
