/*
 * Clicks each control of the main screen and each item of its options menu in turn, and checks the
 * class of the activity that each one starts.
 */
package com.talmeNia.HeroShooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HeroShooterTest {

	@Test
	public void pantallaPrincipalLanzaCadaPantalla() {
		HeroShooter hero = Robolectric.buildActivity(HeroShooter.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity pantalla = shadowOf(hero);

		hero.findViewById(R.id.button1).performClick();
		ShadowActivity.IntentForResult juego = pantalla.getNextStartedActivityForResult();
		assertEquals(PartidaActivity.class.getName(), juego.intent.getComponent().getClassName());
		// The game is started for a result with request code 1234, so the main screen can receive
		// its outcome; the other screens here are plain starts.
		assertEquals(1234, juego.requestCode);

		hero.findViewById(R.id.button3).performClick();
		assertEquals(AcercaDe.class.getName(), pantalla.getNextStartedActivity().getComponent().getClassName());
		hero.findViewById(R.id.button4).performClick();
		assertEquals(Puntuaciones.class.getName(), pantalla.getNextStartedActivity().getComponent().getClassName());
		hero.findViewById(R.id.button5).performClick();
		assertEquals(Shop.class.getName(), pantalla.getNextStartedActivity().getComponent().getClassName());
		pantalla.clickMenuItem(R.id.config);
		assertEquals(Preferencias.class.getName(), pantalla.getNextStartedActivity().getComponent().getClassName());
		pantalla.clickMenuItem(R.id.acercaDe);
		assertEquals(AcercaDe.class.getName(), pantalla.getNextStartedActivity().getComponent().getClassName());

		// button2 is clicked last because, besides opening Preferencias, it finishes the main
		// screen, which the final assertion checks.
		hero.findViewById(R.id.button2).performClick();
		assertEquals(Preferencias.class.getName(), pantalla.getNextStartedActivity().getComponent().getClassName());
		assertTrue(hero.isFinishing());
	}
}
