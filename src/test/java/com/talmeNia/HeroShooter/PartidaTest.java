/*
 * Plays single-player games in PartidaActivity, stepping the PartidaView by calling update and
 * render on an offscreen canvas instead of running its thread. The view's private lists are read
 * and filled through reflection, so a coin, spike, monster or shield can be placed exactly where
 * the next frame meets the player. The tests cover scoring at five points a frame, collecting
 * coins, jumping with the shop bonuses, shooting, shields, the saved record and the result
 * returned to the main screen.
 */
package com.talmeNia.HeroShooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PartidaTest {
	private PartidaView view;
	private Canvas canvas;

	@Before
	public void limpiar() {
		// Coinscollected is static, so without this reset the coins from an earlier test's game
		// would count in the next one.
		PartidaView.Coinscollected = 0;
	}

	private PartidaActivity jugar(Intent intent) {
		ActivityController<PartidaActivity> controller = Robolectric.buildActivity(PartidaActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// PartidaActivity makes the PartidaView its content view, so the view is the first child
		// of the content frame.
		view = (PartidaView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		return controller.get();
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			view.update();
			view.render(canvas);
		}
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> lista(String nombre) {
		// Reads one of the view's private list fields by name; the caller chooses the element
		// type.
		return (List<T>) ReflectionHelpers.getField(view, nombre);
	}

	/** A spike or monster just ahead of the player on the ground, hit on the next frame. */
	private void pinchoDelante() {
		// Placed globalxSpeed ahead, the spike moves left by that amount on the next frame and
		// then sits at Player.x.
		lista("spikes").add(new Spikes(view, view.spikesbmp, Player.x + PartidaView.globalxSpeed, 0));
	}

	private void tocar(float x) {
		// Sends ACTION_DOWN at y 10. As the tests below use it, only x matters: the left half
		// makes the player jump and the right half throws a shuriken.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
	}

	@Test
	public void partidaDesdeJugarDevuelvePuntuacionMonedasYAlmacen() {
		HeroShooter hero = Robolectric.buildActivity(HeroShooter.class).setup().get();
		hero.findViewById(R.id.button1).performClick();
		ShadowActivity.IntentForResult pedida = shadowOf(hero).getNextStartedActivityForResult();
		PartidaActivity juego = jugar(pedida.intent);

		frames(10);
		// 10 frames at 5 points each give 50.
		assertEquals(50, view.getScore());
		lista("coins").add(new Coin(view, view.coinbmp, Player.x + PartidaView.globalxSpeed, 0));
		frames(1);
		// The coin frame adds its own 5 points plus 500 for the coin: 50 + 5 + 500 = 555.
		assertEquals(55 + 500, view.getScore());
		pinchoDelante();
		frames(1);
		// The hit frame still scores 5, giving 560, and the five frames after it add nothing
		// because scoring has stopped.
		assertEquals(560, view.getScore());
		frames(5);
		assertEquals(560, view.getScore());

		juego.onBackPressed();
		assertTrue(juego.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(juego).getResultCode());
		// The stored coin total is set to 7 just before the result arrives, so the one coin
		// collected must bring it to 8.
		hero.getSharedPreferences("Coins", Context.MODE_PRIVATE).edit().putInt("Coins", 7).commit();
		shadowOf(hero).receiveResult(pedida.intent, Activity.RESULT_OK, shadowOf(juego).getResultIntent());
		assertEquals("Score: 560", ShadowToast.getTextOfLatestToast());
		assertEquals(8, hero.getSharedPreferences("Coins", Context.MODE_PRIVATE).getInt("Coins", 0));
		// The score is saved under the default name Yo.
		assertEquals("[560 Yo]", HeroShooter.almacen.listaPuntuaciones(10).toString());
	}

	@Test
	public void elSueloVaAbajoElJugadorCaeEnElYTodoCorreALaIzquierda() {
		jugar(null);
		frames(1);
		List<Ground> suelo = lista("ground");
		assertFalse(suelo.isEmpty());
		// Ground tiles have y 0, so Ground.top is the view height minus the tile height, and every
		// tile's bottom edge is the view's bottom.
		for (Ground baldosa : suelo) assertEquals(view.getHeight(), baldosa.GetBounds().bottom);
		Ground baldosa = suelo.get(suelo.size() - 1);
		int x = baldosa.returnX();
		frames(10);
		// Ten frames move each tile left by ten times globalxSpeed.
		assertEquals(x - 10 * PartidaView.globalxSpeed, baldosa.returnX());
		assertEquals(0, Player.y);
		Rect jugador = this.<Player>lista("player").get(0).GetBounds();
		// The player stands at y 0 with its bottom on the ground's top edge, and its bitmap is 60
		// px tall.
		assertEquals(view.getHeight() - Ground.height, jugador.bottom);
		assertEquals(60, jugador.height());
	}

	/** Touches the left half once the player falls again after a jump: whether it jumps. */
	private boolean saltaCayendo() {
		// For a jump from the ground, the player rises at speed 20 and loses 2 each frame. y goes
		// 20, 38, 54 … 108, 110, 110, 108, so after 12 frames it is falling at 108. An allowed
		// jump takes it to 128 on the next frame; a refused touch lets it fall to 104.
		frames(12);
		int y = Player.y;
		tocar(10);
		frames(1);
		return Player.y > y;
	}

	@Test
	public void saltarDependeDelBonusJumpYDelJetPack() {
		jugar(null);
		frames(10);
		tocar(10);
		// With the default Jump bonus of 1, the jump already made uses up the count until the
		// player lands.
		assertFalse("one jump only before landing", saltaCayendo());

		SharedPreferences bonus = view.getContext().getSharedPreferences("Bonus", Context.MODE_PRIVATE);
		// Player reads the bonus in its constructor, so the bonus is written before a new game is
		// started.
		bonus.edit().putInt("Jump", 2).commit();
		jugar(null);
		frames(10);
		tocar(10);
		assertTrue(saltaCayendo());
		// Two jumps are allowed before landing, the one from the ground and one in the air; a
		// third is refused.
		assertFalse(saltaCayendo());

		// JetPack makes every touch a jump, whatever the count.
		bonus.edit().putBoolean("JetPack", true).commit();
		jugar(null);
		frames(10);
		tocar(10);
		for (int i = 0; i < 3; i++) assertTrue(saltaCayendo());
	}

	@Test
	public void elShurikenVaAlPechoYMataAlMonstruoQueSueltaUnaMoneda() {
		jugar(null);
		frames(10);
		tocar(view.getWidth() - 10);
		Shuriken shuriken = (Shuriken) lista("shurikens").get(0);
		// The shuriken starts a third of a player height below a point one player height above the
		// bottom. With a 60 px player that is the view height minus 100.
		assertEquals(view.getHeight() - 2 * Player.playerheight + Player.playerheight / 3, shuriken.GetBounds().top);
		Monster monstruo = new Monster(view, view.monsterbmp, Player.x + 150, 0);
		List<Monster> monstruos = lista("monsters");
		monstruos.add(monstruo);
		int puntos = view.getScore();
		int n = 0;
		// Frames run until the monster is gone, at most 10, and n counts them.
		while (!monstruos.isEmpty() && n < 10) {
			frames(1);
			n++;
		}
		assertTrue(monstruos.isEmpty());
		assertTrue(lista("shurikens").isEmpty());
		// Each frame still earns 5 points, and killing the monster adds 100.
		assertEquals(puntos + 5 * n + 100, view.getScore());
		Coin moneda = (Coin) lista("coins").get(0);
		// The coin the monster drops overlaps the monster's last position.
		assertTrue(Rect.intersects(monstruo.GetBounds(), moneda.GetBounds()));
	}

	@Test
	public void elEscudoProtegeDeUnGolpe() {
		jugar(null);
		frames(10);
		lista("powerupshield").add(new PowerupShield(view, view.powerupshieldbmp1, Player.x + PartidaView.globalxSpeed, 0));
		// One frame picks up the shield lying just ahead.
		frames(1);
		pinchoDelante();
		frames(1);
		// The first hit is absorbed by the shield, so the frame after it still scores 5.
		int puntos = view.getScore();
		frames(1);
		assertEquals("the shield took the hit", puntos + 5, view.getScore());
		pinchoDelante();
		frames(1);
		puntos = view.getScore();
		frames(1);
		// With the shield used up, the second hit stops scoring.
		assertEquals(puntos, view.getScore());
	}

	@Test
	public void elRecordSeGuardaEntrePartidas() {
		Activity juego = jugar(null);
		frames(20);
		pinchoDelante();
		frames(1);
		// surfaceDestroyed is called on every registered callback, as the system does when the
		// surface goes away; afterwards the activity is finishing.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceDestroyed(view.getHolder());
		}
		assertTrue(juego.isFinishing());
		// Clearing the static record before a new game shows that 105 is read back from storage
		// rather than kept in memory: 20 frames plus the hit frame make 21 × 5.
		PartidaView.HighScore = 0;
		jugar(null);
		frames(1);
		assertEquals(105, PartidaView.HighScore);
	}

	@Test
	public void losEscudosSiguenApareciendo() {
		jugar(null);
		// For each starting value from 0 to 10 of the private shield timer, 350 updates without
		// rendering must spawn at least one shield.
		for (int tirada = 0; tirada <= 10; tirada++) {
			lista("powerupshield").clear();
			ReflectionHelpers.setField(view, "timerRandomPowerupShield", tirada);
			for (int i = 0; i < 350; i++) view.update();
			assertFalse("roll " + tirada, lista("powerupshield").isEmpty());
		}
	}
}
