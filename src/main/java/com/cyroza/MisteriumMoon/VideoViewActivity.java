/*
 * Plays the video at the URL passed in the "MisteriumMoon.strURL" extra, fullscreen and locked to
 * landscape, with standard playback controls.
 */
package com.cyroza.MisteriumMoon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoViewActivity extends Activity
{
	private String strURL;
	
	private VideoView mVideoView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Fixes the screen to landscape whatever the device orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		setContentView(R.layout.videoview);

		strURL = this.getIntent().getStringExtra("MisteriumMoon.strURL");
		
		mVideoView = (VideoView) findViewById(R.id.surface_view);
		
        // With an empty string nothing is set up, and the video view stays blank.
        if (strURL.length() > 0)
        {
            MediaController mediaController = new MediaController(this);
            // Attaches play, pause and seek controls to the video view.
            mVideoView.setMediaController(mediaController);
            mVideoView.setVideoURI(Uri.parse(strURL));
            // Playback can be requested before the stream is prepared; VideoView starts it once
            // preparation completes.
            mVideoView.start();
        }
	}
}
