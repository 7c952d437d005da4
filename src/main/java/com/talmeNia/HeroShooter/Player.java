package com.talmeNia.HeroShooter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * El jugador: y hacia arriba desde el suelo, al que vuelve a caer. Salta tantas veces antes de
 * tocar el suelo como dice el bonus "Jump" de la tienda; con el "JetPack" cada toque lo impulsa.
 */
public class Player {
	private static final int IMPULSO = 20, GRAVEDAD = 2;
	public static int x, y, playerheight;
	private PartidaView ov;
	private Bitmap bmp;
	private int velocidad = 0, saltos = 0;
	private final int maxSaltos;
	private final boolean jetPack;

	public Player(PartidaView ov, Bitmap bmp, int x, int y) {
		this.ov = ov;
		this.bmp = bmp;
		Player.x = x;
		Player.y = y;
		playerheight = bmp.getHeight();
		SharedPreferences bonus = ov.getContext().getSharedPreferences("Bonus", Context.MODE_PRIVATE);
		maxSaltos = bonus.getInt("Jump", 1);
		jetPack = bonus.getBoolean("JetPack", false);
	}

	public void ontouch() {
		if (jetPack || saltos < maxSaltos) {
			velocidad = IMPULSO;
			saltos++;
		}
	}

	public void draw(Canvas canvas) {
		y += velocidad;
		velocidad -= GRAVEDAD;
		if (y <= 0) {
			y = 0;
			velocidad = 0;
			saltos = 0;
		}
		canvas.drawBitmap(bmp, x, GetBounds().top, null);
	}

	public Rect GetBounds() {
		int top = ov.getHeight() - Ground.height - y - playerheight;
		return new Rect(x, top, x + bmp.getWidth(), top + playerheight);
	}
}
