package com.cy.downsteps;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen: difficulty and sound, saved in the preferences that GameActivity and
 * MySurfaceView read.
 */
public class MyPreferenceActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName("com.cy.wu.downsteps_preferences");
		addPreferencesFromResource(R.xml.preference);
	}
}
