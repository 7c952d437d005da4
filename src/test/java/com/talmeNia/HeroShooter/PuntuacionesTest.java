/*
 * Robolectric tests of the high-score list. Each game is played through the main activity by
 * saving a player name, tapping button1 and handing back a faked result with the score. Button4
 * then opens the Puntuaciones activity from the intent that the main activity started, and the
 * tests read its list. The tests check the row order, the empty case, and that the "usuarios"
 * table gets one row for each distinct name.
 */
package com.talmeNia.HeroShooter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuntuacionesTest {

	/**
	 * Plays one game as nombre: the name goes under "name" in the default preferences file before
	 * button1 starts the game. The game's answer is faked as RESULT_OK with the score and zero
	 * coins.
	 */
	private static void partidaDe(HeroShooter hero, String nombre, int puntuacion) {
		hero.getSharedPreferences("com.talmeNia.HeroShooter_preferences", Context.MODE_PRIVATE).edit()
				.putString("name", nombre).commit();
		hero.findViewById(R.id.button1).performClick();
		shadowOf(hero).receiveResult(shadowOf(hero).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("puntuacion", puntuacion).putExtra("coins", 0));
	}

	private static ListView lista(HeroShooter hero) {
		hero.findViewById(R.id.button4).performClick();
		Puntuaciones puntuaciones = Robolectric.buildActivity(Puntuaciones.class, shadowOf(hero).getNextStartedActivity())
				.setup().get();
		// Idles the main looper so anything posted while the activity started has run before the
		// list is read.
		shadowOf(Looper.getMainLooper()).idle();
		return puntuaciones.getListView();
	}

	@Test
	public void laListaMuestraLasPuntuacionesDeCadaJugadorMejorPrimero() {
		HeroShooter hero = Robolectric.buildActivity(HeroShooter.class).setup().get();
		partidaDe(hero, "Ana", 300);
		partidaDe(hero, "Bea", 900);
		partidaDe(hero, "Ana", 500);

		ListView lista = lista(hero);
		assertEquals(3, lista.getChildCount());
		// Rows read "score name", highest score first, whatever the order of play: games of 300,
		// 900 and 500 show as 900, 500, 300.
		String[] esperadas = { "900 Bea", "500 Ana", "300 Ana" };
		for (int i = 0; i < esperadas.length; i++) {
			assertEquals(esperadas[i], ((TextView) lista.getChildAt(i).findViewById(R.id.titulo)).getText().toString());
		}
		// each player's row is made once and found again by name
		assertEquals(2, DatabaseUtils.queryNumEntries(((AlmacenPuntuacionesSQLiteRel) HeroShooter.almacen).getReadableDatabase(), "usuarios"));
	}

	@Test
	public void sinPartidasLaListaEstaVacia() {
		HeroShooter hero = Robolectric.buildActivity(HeroShooter.class).setup().get();
		assertEquals(0, lista(hero).getAdapter().getCount());
	}
}
