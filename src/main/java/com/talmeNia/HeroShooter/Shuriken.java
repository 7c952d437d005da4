package com.talmeNia.HeroShooter;

import android.graphics.Bitmap;

/** Vuela hacia la derecha; su y ya es una y de pantalla. */
public class Shuriken extends Sprite {
	private static final int VELOCIDAD = 16;

	public Shuriken(PartidaView ov, Bitmap bmp, int x, int y) {
		super(ov, bmp, x, y);
	}

	@Override
	int top() {
		return y;
	}

	@Override
	void mover() {
		x += VELOCIDAD;
	}
}
