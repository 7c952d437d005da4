package com.talmeNia.HeroShooter;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** Ajustes: la musica y el nombre con el que se guardan las puntuaciones. */
public class Preferencias extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
