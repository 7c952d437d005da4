/*
 * A Sprite subclass with no behaviour of its own; it moves and draws as Sprite does.
 */
package com.talmeNia.HeroShooter;

import android.graphics.Bitmap;

public class Spikes extends Sprite {

	public Spikes(PartidaView ov, Bitmap bmp, int x, int y) {
		super(ov, bmp, x, y);
	}
}
