package com.talmeNia.HeroShooter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Lo comun de los sprites de la partida: un bitmap en x, con y hacia arriba desde el suelo, que
 * avanza un paso cada vez que se dibuja (una vez por frame).
 */
abstract class Sprite {
	protected PartidaView ov;
	protected Bitmap bmp;
	protected int x, y;

	Sprite(PartidaView ov, Bitmap bmp, int x, int y) {
		this.ov = ov;
		this.bmp = bmp;
		this.x = x;
		this.y = y;
	}

	/** La y de pantalla del borde de arriba. */
	int top() {
		return ov.getHeight() - Ground.height - y - bmp.getHeight();
	}

	/** Un paso: el mundo corre hacia la izquierda. */
	void mover() {
		x -= PartidaView.globalxSpeed;
	}

	public void draw(Canvas canvas) {
		mover();
		canvas.drawBitmap(bmp, x, top(), null);
	}

	public Rect GetBounds() {
		return new Rect(x, top(), x + bmp.getWidth(), top() + bmp.getHeight());
	}

	public boolean checkCollision(Rect a, Rect b) {
		return Rect.intersects(a, b);
	}

	public int returnX() {
		return x;
	}
}
