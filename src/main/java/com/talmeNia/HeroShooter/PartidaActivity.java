package com.talmeNia.HeroShooter;

import android.app.Activity;
import android.os.Bundle;

/**
 * Pantalla de la partida de un jugador: muestra la PartidaView, que al acabar la partida deja
 * en esta actividad el resultado (puntuacion y coins) para HeroShooter.
 */
public class PartidaActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PartidaView partida = new PartidaView(this);
		partida.setPadre(this);
		setContentView(partida);
	}
}
