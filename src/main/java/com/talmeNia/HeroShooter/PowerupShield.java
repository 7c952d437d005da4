/*
 * A Sprite subclass with no behaviour of its own; it moves and draws as Sprite does.
 */
package com.talmeNia.HeroShooter;

import android.graphics.Bitmap;

public class PowerupShield extends Sprite {

	public PowerupShield(PartidaView ov, Bitmap bmp, int x, int y) {
		super(ov, bmp, x, y);
	}
}
