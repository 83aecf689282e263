package com.sg.quabevex;

import android.app.Application;

import com.sg.brironor.statistics.Statistics;

/**
 * The app's Application: starts the statistics back end that needs the application context.
 */
public class MainApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any activity, so statistics is ready when MainActivity
		// starts.
		Statistics.applicationOnCreate(this);
	}
}
