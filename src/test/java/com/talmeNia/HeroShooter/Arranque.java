/*
 * Runs the app under Robolectric with native graphics. It finds the starting activity through the
 * package manager instead of naming a class, drives that activity to resumed, walks its view tree
 * to print the button labels, and renders the decor view into a PNG file.
 */
package com.talmeNia.HeroShooter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the manifest's launcher activity under Robolectric, the app's host
 * here, prints the words of its visible buttons and writes the screen to target/heroshooter.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.talmeNia.HeroShooter");
		// The launcher's class name is loaded by reflection, so the run follows whichever activity
		// the manifest marks as launcher.
		Class<? extends Activity> clase = Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(clase, lanzador).setup().get();
		// Idling the main looper runs the work posted during startup, so the buttons and layout
		// read below are the settled ones.
		shadowOf(Looper.getMainLooper()).idle();

		View root = activity.getWindow().getDecorView();
		imprimirBotones(root);
		// The bitmap matches the decor view's laid-out size, and ARGB_8888 keeps colour and alpha
		// for the PNG.
		Bitmap pantalla = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(pantalla));
		File png = new File("target/heroshooter.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			pantalla.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + png.getAbsolutePath());
	}

	private static void imprimirBotones(View view) {
		// A view that is not VISIBLE is skipped along with all its children, so only buttons a
		// user could see are printed.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof Button) System.out.println("[" + ((Button) view).getText() + "]");
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) imprimirBotones(((ViewGroup) view).getChildAt(i));
		}
	}
}
