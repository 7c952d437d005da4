package com.talmeNia.HeroShooter;

import android.graphics.Bitmap;

/** Una baldosa del suelo, a lo largo del borde de abajo. */
public class Ground extends Sprite {
	public static int width, height;

	public Ground(PartidaView ov, Bitmap bmp, int x, int y) {
		super(ov, bmp, x, y);
		width = bmp.getWidth();
		height = bmp.getHeight();
	}

	@Override
	int top() {
		return ov.getHeight() - height - y;
	}
}
