/*
 * Shows the about screen by inflating the acercade layout, with no other behaviour.
 */
package com.talmeNia.HeroShooter;

import android.app.Activity;
import android.os.Bundle;

public class AcercaDe extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acercade);
	}
}
