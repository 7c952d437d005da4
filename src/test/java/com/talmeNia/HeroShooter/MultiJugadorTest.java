/*
 * Runs two multiplayer game activities side by side in one process, both built from the intent
 * that the main screen's multiPl button starts. Their PartidaViews are stepped frame by frame by
 * calling update and render directly. The games client here connects the two activities, so each
 * view's opSc shows the other player's score once the periodic sends have run on the main looper.
 * The second test instead runs the real game thread against a proxy SurfaceHolder until a spike
 * ends the game.
 */
package com.talmeNia.HeroShooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MultiJugadorTest {
	/**
	 * Collects every string drawn with drawText during frames, so the on-screen text can be
	 * checked.
	 */
	private final List<String> textos = new ArrayList<String>();

	/** The multiplayer game that HeroShooter's multiPl starts, with the player signed in. */
	private static Intent multijugador() {
		HeroShooter hero = Robolectric.buildActivity(HeroShooter.class).setup().get();
		hero.findViewById(R.id.sign_in_button).performClick();
		hero.findViewById(R.id.multiPl).performClick();
		ShadowActivity.IntentForResult pedida = shadowOf(hero).getNextStartedActivityForResult();
		// Multiplayer uses the same request code, 1234, as the single-player game.
		assertEquals(1234, pedida.requestCode);
		return pedida.intent;
	}

	private static ActivityController<PartidaActivity_MultiPlayer> jugador(Intent intent) {
		ActivityController<PartidaActivity_MultiPlayer> controller = Robolectric.buildActivity(PartidaActivity_MultiPlayer.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private void frames(PartidaView view, int n) {
		// An anonymous Canvas over an offscreen bitmap of the view's size; it overrides drawText
		// to record the text instead of drawing it.
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				textos.add(text);
			}
		};
		for (int i = 0; i < n; i++) {
			view.update();
			view.render(canvas);
		}
	}

	@SuppressWarnings("unchecked")
	private static void pinchoDelante(PartidaView view, int distancia) {
		((List<Spikes>) ReflectionHelpers.getField(view, "spikes")).add(new Spikes(view, view.spikesbmp, Player.x + distancia, 0));
	}

	@Test
	public void dosJugadoresSeVenLaPuntuacionYElQueMuereAcaba() {
		Intent intent = multijugador();
		ActivityController<PartidaActivity_MultiPlayer> uno = jugador(intent), dos = jugador(intent);
		PartidaView vista1 = uno.get().partida, vista2 = dos.get().partida;
		assertTrue(vista1.mp);

		// Each frame scores 5 points, so vista1 reaches 50 after 10 frames and vista2 reaches 100
		// after 20. One simulated second covers two 500 ms sends, so each opSc then holds the
		// other player's score.
		frames(vista1, 10);
		frames(vista2, 20);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(100, vista1.opSc);
		assertEquals(50, vista2.opSc);
		textos.clear();
		frames(vista1, 1);
		assertTrue(textos.contains("Op Score: 100"));

		// A spike placed globalxSpeed ahead moves left by globalxSpeed on the next frame and lands
		// exactly on Player.x, so that frame is a hit.
		pinchoDelante(vista1, PartidaView.globalxSpeed);
		frames(vista1, 1);
		assertTrue(uno.get().isFinishing());
		uno.pause().stop().destroy();
		// With player one destroyed and out of the room, player two keeps playing: 20 + 10 frames
		// at 5 points each give 150, and its activity does not finish.
		frames(vista2, 10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(dos.get().isFinishing());
		assertEquals(150, vista2.getScore());
		dos.pause().stop().destroy();
	}

	@Test
	public void elHiloDeLaPartidaJuegaHastaQueElJugadorMuere() throws Exception {
		PartidaActivity_MultiPlayer activity = jugador(multijugador()).get();
		PartidaView view = activity.partida;
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		// A dynamic proxy implements SurfaceHolder, returning the test canvas from lockCanvas and
		// null from every other method, so the thread draws offscreen.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SurfaceHolder.class },
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
		// The spike starts 100 px away, so the thread plays and scores several frames before the
		// hit.
		pinchoDelante(view, 100);
		view.thread = new ThreadPartida(holder, view);
		view.thread.setRunning(true);
		view.thread.start();
		// join waits at most five seconds. The following check that the thread has ended shows
		// that the hit stopped its loop, rather than the wait running out.
		view.thread.join(5000);
		assertFalse(view.thread.isAlive());
		assertTrue(view.getScore() > 0);
		assertTrue(activity.isFinishing());
	}
}
