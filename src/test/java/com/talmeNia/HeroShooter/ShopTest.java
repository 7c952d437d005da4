/*
 * Robolectric tests of the shop screen. The first test plays one game that hands back 100 points
 * and 150 coins, opens the shop from button5 and buys through comprar, checking the total and the
 * "Coins" and "Bonus" preference files. The second test checks the description toast that touching
 * or clicking a row shows.
 */
package com.talmeNia.HeroShooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/**
	 * Builds the shop from the given intent and idles the main looper so its posted work has run
	 * before rows are read. The description test passes null because it needs no coins.
	 */
	private static Shop abrir(Intent intent) {
		Shop shop = Robolectric.buildActivity(Shop.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return shop;
	}

	private static String texto(View fila, int id) {
		return ((TextView) fila.findViewById(id)).getText().toString();
	}

	/** Taps the row's button: the shop answers in a toast and opens itself again after a purchase. */
	private static Shop comprar(Shop shop, int posicion, String respuesta) {
		ListView lista = (ListView) shop.findViewById(R.id.listView1);
		// Asks the adapter for a fresh row view instead of taking a child of the list, so the tap
		// works whether or not that position is laid out on screen.
		lista.getAdapter().getView(posicion, null, lista).findViewById(R.id.button).performClick();
		assertEquals(respuesta, ShadowToast.getTextOfLatestToast());
		Intent otra = shadowOf(shop).getNextStartedActivity();
		// A purchase restarts the shop, so the new instance is opened to read the updated total. A
		// refusal starts nothing, so the same shop is kept.
		return otra == null ? shop : abrir(otra);
	}

	@Test
	public void laTiendaVendeBonusConLasMonedasDeLasPartidas() {
		HeroShooter hero = Robolectric.buildActivity(HeroShooter.class).setup().get();
		hero.findViewById(R.id.button1).performClick();
		shadowOf(hero).receiveResult(shadowOf(hero).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("puntuacion", 100).putExtra("coins", 150));
		hero.findViewById(R.id.button5).performClick();
		Intent intent = shadowOf(hero).getNextStartedActivity();
		Shop shop = abrir(intent);

		assertEquals("Total Coins: 150 $", texto(shop.findViewById(android.R.id.content), R.id.textView1));
		ListView lista = (ListView) shop.findViewById(R.id.listView1);
		assertEquals(10, lista.getAdapter().getCount());
		View fila = lista.getChildAt(0);
		assertEquals("Doble Salto", texto(fila, R.id.textView));
		assertEquals("10 Coins", texto(fila, R.id.textView2));
		assertNotNull(((BitmapDrawable) ((ImageView) fila.findViewById(R.id.imageView)).getDrawable()).getBitmap());

		SharedPreferences bonus = shop.getSharedPreferences("Bonus", Context.MODE_PRIVATE);
		shop = comprar(shop, 0, "Comprat doble salt!");
		assertEquals(2, bonus.getInt("Jump", 1));
		// Doble Salto costs 10, so 150 - 10 = 140.
		assertEquals("Total Coins: 140 $", texto(shop.findViewById(android.R.id.content), R.id.textView1));
		shop = comprar(shop, 0, "Ja tens aquest bonus!");
		// The later total shows that JetPack costs 100 here: 140 - 100 = 40. Buying it leaves Jump
		// at 2.
		shop = comprar(shop, 9, "Comprant JetPack");
		assertTrue(bonus.getBoolean("JetPack", false));
		assertEquals(2, bonus.getInt("Jump", 1));
		// Row 8 is refused with 40 coins left, and the total stays the same.
		shop = comprar(shop, 8, "Not enough Cash!!");
		assertEquals("Total Coins: 40 $", texto(shop.findViewById(android.R.id.content), R.id.textView1));
		assertEquals(40, shop.getSharedPreferences("Coins", Context.MODE_PRIVATE).getInt("Coins", 0));
	}

	@Test
	public void tocarUnaFilaMuestraSuDescripcion() {
		Shop shop = abrir(null);
		ListView lista = (ListView) shop.findViewById(R.id.listView1);
		View fila = lista.getChildAt(0);
		float x = fila.findViewById(R.id.textView).getLeft() + 5, y = fila.getTop() + fila.getHeight() / 2f;
		long ahora = SystemClock.uptimeMillis();
		lista.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora, MotionEvent.ACTION_DOWN, x, y, 0));
		lista.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idling a second lets the list's posted tap handling run, so the item click has shown its
		// toast before the toast is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("Permite saltar 2 veces antes de tocar el suelo!", ShadowToast.getTextOfLatestToast());

		// Row 4's description is empty, so its toast text is blank.
		lista.performItemClick(null, 4, 0);
		assertEquals("", ShadowToast.getTextOfLatestToast());
		lista.performItemClick(null, 9, 0);
		assertEquals("Adquiere un JetPack para volar a impulsos", ShadowToast.getTextOfLatestToast());
	}
}
