/*
 * Shows the name and symbol image of the lunar day passed in the "MisteriumMoon.idxLunarDay"
 * extra, in fullscreen. Tapping the image hides or shows the name.
 */
package com.cyroza.MisteriumMoon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class SymbolActivity extends Activity
{
	private int idxLunarDay;
	
	private TextView lblTitle;
	private ImageView imgSymbol; 
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.symbol);
		
		// Falls back to -1 when the caller sent no extra.
		idxLunarDay = this.getIntent().getIntExtra("MisteriumMoon.idxLunarDay", -1);
		
		// Identify visual components
		lblTitle = (TextView) findViewById(R.id.lblTitle);
		imgSymbol = (ImageView) findViewById(R.id.imgSymbol);
		
		// Initialize visual components; per-day resources have consecutive ids
		lblTitle.setText(R.string.Name_Day01 + idxLunarDay - 1);
		imgSymbol.setImageResource(R.drawable.symbol_day01 + idxLunarDay - 1);
		
		// Initialize listeners for visual components
       	imgSymbol.setOnClickListener(new OnClickListener()
        {
    		public void onClick(View v)
    		{
    			// GONE takes the title out of the layout rather than only hiding it, and a second
    			// tap sets it back to VISIBLE.
    			lblTitle.setVisibility(lblTitle.getVisibility() == View.VISIBLE? View.GONE : View.VISIBLE);
    		}
        });

	} // onCreate()
}
