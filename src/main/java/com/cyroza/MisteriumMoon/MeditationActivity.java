/*
 * Shows the meditation text for one lunar day in a fullscreen screen with no title bar. onCreate
 * reads the day from the launching intent, finds the text views of the shared layout, fills four
 * of them from per-day string series by offsetting each series' day-1 ID, and hides the fifth.
 */
package com.cyroza.MisteriumMoon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class MeditationActivity extends Activity {

    
    private TextView		lblTitle;
    private TextView		lblName;
    private TextView		lblDescriptionPre;
    private TextView		lblDescription;
    private TextView		lblDescriptionPost;

	private int				idxLunarDay;
	
    
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, which otherwise throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
							  WindowManager.LayoutParams.FLAG_FULLSCREEN );
		
        // This shares the description layout with the other day screens.
        setContentView( R.layout.description );

        
        Intent intent = getIntent();
        // The day is one-based, and -1 is used when the extra is absent.
        idxLunarDay = intent.getIntExtra("MisteriumMoon.idxLunarDay", -1);
        
        lblTitle = (TextView)findViewById( R.id.lblTitle );
        lblName = (TextView)findViewById( R.id.lblName );
        lblDescriptionPre = (TextView)findViewById( R.id.lblDescriptionPre );
        lblDescription = (TextView)findViewById( R.id.lblDescription );
        lblDescriptionPost = (TextView)findViewById( R.id.lblDescriptionPost );

        // per-day strings are consecutive resource IDs starting at day 1
        lblTitle.setText( R.string.Day01 + idxLunarDay - 1 );
        // For day 23, each lookup reads the ID 22 past its series' day-1 entry.
        lblName.setText( R.string.Name_Day01 + idxLunarDay - 1 );
        lblDescriptionPre.setText( R.string.Meditation_Day01 + idxLunarDay - 1 );
        lblDescription.setText( R.string.MeditationEx_Day01 + idxLunarDay - 1 );
        // The meditation needs only the first two description views, so the third takes no space.
        lblDescriptionPost.setVisibility(View.GONE);
        

    }

}
