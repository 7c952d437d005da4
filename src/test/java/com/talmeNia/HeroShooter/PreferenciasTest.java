/*
 * Checks how the settings screen affects the main screen, through the player name used for saved
 * scores and the music switch, and checks the about screen's text.
 */
package com.talmeNia.HeroShooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PreferenciasTest {

	@Test
	@SuppressWarnings("deprecation")
	public void elNombreYLaMusicaSeCambianEnConfigurar() {
		// Registers the music resource with Robolectric's media player as 1000 ms long with no
		// preparation delay, so the main screen can prepare and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.talmeNia.HeroShooter/" + R.raw.midiop_go),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		HeroShooter hero = Robolectric.buildActivity(HeroShooter.class).setup().get();
		// Music is on while the musica setting has never been changed.
		assertTrue("music on by default", hero.mp.isPlaying());

		hero.findViewById(R.id.button2).performClick();
		Preferencias preferencias = Robolectric.buildActivity(Preferencias.class, shadowOf(hero).getNextStartedActivity())
				.setup().get();
		EditTextPreference nombre = (EditTextPreference) preferencias.findPreference("name");
		// The name defaults to Yo.
		assertEquals("Yo", nombre.getText());
		nombre.setText("Ana");
		((CheckBoxPreference) preferencias.findPreference("musica")).setChecked(false);

		// A new main screen reads the changed settings, and with musica off it creates no media
		// player.
		hero = Robolectric.buildActivity(HeroShooter.class).setup().get();
		assertNull(hero.mp);
		hero.findViewById(R.id.button1).performClick();
		shadowOf(hero).receiveResult(shadowOf(hero).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("puntuacion", 1234).putExtra("coins", 0));
		// A game result of 1234 points is stored under the new name Ana.
		assertEquals("[1234 Ana]", HeroShooter.almacen.listaPuntuaciones(10).toString());
	}

	@Test
	public void acercaDeMuestraSuTexto() {
		HeroShooter hero = Robolectric.buildActivity(HeroShooter.class).setup().get();
		hero.findViewById(R.id.button3).performClick();
		AcercaDe acercaDe = Robolectric.buildActivity(AcercaDe.class, shadowOf(hero).getNextStartedActivity()).setup().get();
		TextView texto = (TextView) ((ViewGroup) acercaDe.findViewById(android.R.id.content)).getChildAt(0);
		// The about layout's first view is a TextView whose text starts with HeroShooter.
		assertTrue(texto.getText().toString().startsWith("HeroShooter"));
	}
}
