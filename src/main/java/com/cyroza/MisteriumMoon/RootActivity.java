/*
 * Shows the lunar day for a selected calendar date and opens detail screens for it. The selection
 * lives in mYear, mMonth and mDay, which start at today and change through the left and right
 * arrows (one day back or forward) or the date picker. Each change ends in updateControls, which
 * maps the date through Utils.getLunarDay to the day's title, symbol image and affirmation. The
 * symbol image and the four buttons each work out the lunar day at click time and pass it as the
 * "MisteriumMoon.idxLunarDay" extra to their own activity.
 */
package com.cyroza.MisteriumMoon;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

public class RootActivity extends Activity
{
	/**
	 * Dialog id used by showDialog and removeDialog; onCreateDialog builds the date picker for it.
	 */
	static final int DATE_DIALOG_ID = 0;
	
	private TextView lblDay;
	private ImageView btnLeft;
	private ImageView btnRight;
	private ImageView btnSymbol;
	private Button btnCalendar;
	private Button btnDescription;
	private Button btnImportance;
	private Button btnPractice;
	private Button btnMeditation;
	private TextView lblAffirmation;

	/**
	 * Current selection; mMonth is zero-based as in Calendar, and DatePickerDialog uses the same
	 * convention, so values pass between them unchanged.
	 */
	private int mYear, mMonth, mDay;
 
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);
        
        //get the current date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
 
    	lblDay = (TextView) findViewById(R.id.lblDay);
    	btnLeft = (ImageView) findViewById(R.id.btnLeft);
    	btnRight = (ImageView) findViewById(R.id.btnRight);
    	btnSymbol = (ImageView) findViewById(R.id.btnSymbol);
    	btnCalendar = (Button) findViewById(R.id.btnCalendar);
    	btnDescription = (Button) findViewById(R.id.btnDescription);
    	btnImportance = (Button) findViewById(R.id.btnImportance);
    	btnPractice = (Button) findViewById(R.id.btnPractice);
    	btnMeditation = (Button) findViewById(R.id.btnMeditation);
    	lblAffirmation = (TextView) findViewById(R.id.lblAffirmation);
        
    	// Must come after the findViewById calls, since it writes to lblDay, btnSymbol and
    	// lblAffirmation.
    	updateControls();
    	
    	btnLeft.setOnClickListener(new OnClickListener()
        {
 			public void onClick(View v)
 			{
				// A fresh Calendar keeps the current time of day after set, but only the date
				// fields are read back.
				final Calendar c = Calendar.getInstance();
				c.set(mYear, mMonth, mDay);
				// add rolls over month and year boundaries: day 1 of month 0 becomes day 31 of
				// month 11 of the previous year.
				c.add(Calendar.DAY_OF_MONTH, -1);
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);

    			updateControls();
			}
        });

    	btnRight.setOnClickListener(new OnClickListener()
        {
 			public void onClick(View v)
 			{
				final Calendar c = Calendar.getInstance();
				c.set(mYear, mMonth, mDay);
				// Same rollover forward: the last day of a month becomes day 1 of the next month.
				c.add(Calendar.DAY_OF_MONTH, 1);
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);

    			updateControls();
			}
        });

    	btnSymbol.setOnClickListener(new OnClickListener()
        {
			public void onClick(View v)
			{
				// Computed from the selection at click time, so the opened screen matches the day
				// currently shown.
				int idxLunarDay = Utils.getLunarDay(mYear, mMonth, mDay);
				Intent intent = new Intent(RootActivity.this, SymbolActivity.class); 
				intent.putExtra("MisteriumMoon.idxLunarDay", idxLunarDay);
				startActivity(intent);
			}
        });
        
    	btnCalendar.setOnClickListener(new OnClickListener()
        {
			public void onClick(View v)
			{
				// Drop the dialog built at an earlier opening, so it starts on the current selection.
				removeDialog(DATE_DIALOG_ID);
				showDialog(DATE_DIALOG_ID);
			}
        });
        
    	btnDescription.setOnClickListener(new OnClickListener()
        {
			public void onClick(View v)
			{
				int idxLunarDay = Utils.getLunarDay(mYear, mMonth, mDay);
				Intent intent = new Intent(RootActivity.this, DescriptionActivity.class); 
				intent.putExtra("MisteriumMoon.idxLunarDay", idxLunarDay);
				startActivity(intent);
			}
        });
    	
    	btnImportance.setOnClickListener(new OnClickListener()
        {
			public void onClick(View v)
			{
				int idxLunarDay = Utils.getLunarDay(mYear, mMonth, mDay);
				Intent intent = new Intent(RootActivity.this, ImportanceActivity.class); 
				intent.putExtra("MisteriumMoon.idxLunarDay", idxLunarDay);
				startActivity(intent);
			}
        });
    	
    	btnPractice.setOnClickListener(new OnClickListener()
        {
			public void onClick(View v)
			{
				int idxLunarDay = Utils.getLunarDay(mYear, mMonth, mDay);
				Intent intent = new Intent(RootActivity.this, PracticeActivity.class); 
				intent.putExtra("MisteriumMoon.idxLunarDay", idxLunarDay);
				startActivity(intent);
			}
        });
    	
    	btnMeditation.setOnClickListener(new OnClickListener()
        {
			public void onClick(View v)
			{
				int idxLunarDay = Utils.getLunarDay(mYear, mMonth, mDay);
				Intent intent = new Intent(RootActivity.this, MeditationActivity.class); 
				intent.putExtra("MisteriumMoon.idxLunarDay", idxLunarDay);
				startActivity(intent);
			}
        });
    }
 
    @Override
    protected Dialog onCreateDialog(int id)
    {
        switch (id)
        {
        // showDialog reuses a built dialog; the Calendar button removes it first, so the date
        // passed here is the selection at each opening.
        case DATE_DIALOG_ID:
            // Starts the picker on the fields as they are now, which is why the dialog must be
            // rebuilt at each opening.
            return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
        }
        return null;
    }
 
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener()
    {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
        {
            // The picker's monthOfYear is zero-based, matching mMonth, so it is stored without
            // adjustment.
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateControls();
        }
    };
 
    /************************************
     * Private functions
     ***********************************/
    private void updateControls()
    {
		// Recomputed on every change, so the three views always describe the same day.
		int idxLunarDay = Utils.getLunarDay(mYear, mMonth, mDay);
		// Per-day resources have consecutive ids, starting at the first lunar day
    	lblDay.setText(R.string.Day01 + idxLunarDay - 1);
    	btnSymbol.setImageResource(R.drawable.symbol_day01 + idxLunarDay - 1);
		lblAffirmation.setText(R.string.Affirmation_Day01 + idxLunarDay - 1);
    }
}
