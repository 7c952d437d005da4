/*
 * Checks the Play Games side of the main screen against the GamesClient used here, which records
 * submitted leaderboard scores, unlocked achievements and incremental steps in plain collections.
 * Each test builds the main screen signed out and signs in by clicking. It then compares the
 * visibility of the sign-in button with that of the five buttons only a signed-in player sees. The
 * second test sends finished games back to the main screen and reads what was submitted.
 */
package com.talmeNia.HeroShooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class JuegosGoogleTest {
	/**
	 * These five buttons are exactly the ones shown while signed in and hidden as GONE while
	 * signed out.
	 */
	private static final int[] BOTONES_CONECTADO = { R.id.sign_out_button, R.id.buttonLB_Scores, R.id.buttonLB_Coins,
			R.id.buttonAchievement, R.id.multiPl };

	private ActivityController<HeroShooter> arrancar() {
		ActivityController<HeroShooter> controller = Robolectric.buildActivity(HeroShooter.class).setup();
		// Signing out before idling makes each test start signed out, because the sign-in state
		// outlives a single main screen, as the end of the first test checks.
		controller.get().signOut();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static void comprobarConectado(HeroShooter hero, boolean conectado) {
		// The sign-in button is the opposite of the others: GONE when connected and VISIBLE
		// otherwise.
		assertEquals(conectado ? View.GONE : View.VISIBLE, hero.findViewById(R.id.sign_in_button).getVisibility());
		for (int id : BOTONES_CONECTADO) {
			assertEquals(conectado ? View.VISIBLE : View.GONE, hero.findViewById(id).getVisibility());
		}
	}

	/** A finished game comes back to the main screen, which then starts again signed in. */
	private static void volverDePartida(ActivityController<HeroShooter> controller, int puntuacion, int coins) {
		HeroShooter hero = controller.get();
		hero.findViewById(R.id.button1).performClick();
		Intent pedida = shadowOf(hero).getNextStartedActivityForResult().intent;
		// The main screen is paused, stopped and restarted as when another activity covers it. The
		// result arrives before resume, which is the order in which Android delivers it.
		controller.pause().stop().restart();
		shadowOf(hero).receiveResult(pedida, Activity.RESULT_OK,
				new Intent().putExtra("puntuacion", puntuacion).putExtra("coins", coins));
		controller.resume();
		// Idling after resume lets any work the main screen posts on its return run before the
		// games client is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void conectarseMuestraMarcadoresYLogrosYDesconectarseLosOculta() {
		HeroShooter hero = arrancar().get();
		comprobarConectado(hero, false);

		hero.findViewById(R.id.sign_in_button).performClick();
		comprobarConectado(hero, true);
		ShadowActivity pantalla = shadowOf(hero);
		hero.findViewById(R.id.buttonLB_Scores).performClick();
		ShadowActivity.IntentForResult marcador = pantalla.getNextStartedActivityForResult();
		// Each screen opened here has its own request code: 1 for the score board, 2 for the coin
		// board and 3 for achievements.
		assertEquals(1, marcador.requestCode);
		assertEquals("CgkIpruq5uEWEAIQBQ", marcador.intent.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
		hero.findViewById(R.id.buttonLB_Coins).performClick();
		marcador = pantalla.getNextStartedActivityForResult();
		assertEquals(2, marcador.requestCode);
		assertEquals("CgkIpruq5uEWEAIQBg", marcador.intent.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
		hero.findViewById(R.id.buttonAchievement).performClick();
		assertEquals(3, pantalla.getNextStartedActivityForResult().requestCode);

		hero.findViewById(R.id.sign_out_button).performClick();
		comprobarConectado(hero, false);
		// a main screen made later finds the player signed out
		comprobarConectado(arrancar().get(), false);
	}

	@Test
	public void alVolverDeUnaPartidaConectadoEnviaPuntuacionMonedasYLogros() {
		ActivityController<HeroShooter> controller = arrancar();
		HeroShooter hero = controller.get();
		hero.findViewById(R.id.sign_in_button).performClick();

		volverDePartida(controller, 10000, 150);
		comprobarConectado(hero, true);
		GamesClient juegos = hero.getGamesClient();
		assertEquals(Long.valueOf(10000), juegos.marcadores.get("CgkIpruq5uEWEAIQBQ"));
		// The coin board receives the coins multiplied by one million: 150 coins give 150000000,
		// and 250 coins give 250000000 further down.
		assertEquals(Long.valueOf(150000000L), juegos.marcadores.get("CgkIpruq5uEWEAIQBg"));
		assertTrue(juegos.logros.contains("CgkIpruq5uEWEAIQAQ"));
		assertFalse(juegos.logros.contains("CgkIpruq5uEWEAIQAg"));
		// The incremental achievement gains one step for each game returned while signed in,
		// giving 1 here and 2 after the second game.
		assertEquals(Integer.valueOf(1), juegos.pasos.get("CgkIpruq5uEWEAIQBw"));
		assertFalse(juegos.logros.contains("CgkIpruq5uEWEAIQCQ"));

		// a second game brings the coins to 250: the 200-coin achievement; each game counts once
		volverDePartida(controller, 500, 100);
		hero.findViewById(R.id.sign_in_button).performClick();
		assertEquals(Long.valueOf(250000000L), juegos.marcadores.get("CgkIpruq5uEWEAIQBg"));
		assertTrue(juegos.logros.contains("CgkIpruq5uEWEAIQCQ"));
		assertEquals(Integer.valueOf(2), juegos.pasos.get("CgkIpruq5uEWEAIQBw"));
		// The score board still holds 10000 after a 500-point game, while the coin board rose from
		// 150 million to 250 million, so a lower score does not replace a higher one.
		assertEquals(Long.valueOf(10000), juegos.marcadores.get("CgkIpruq5uEWEAIQBQ"));
	}
}
