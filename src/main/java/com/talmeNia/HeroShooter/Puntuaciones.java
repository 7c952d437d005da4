package com.talmeNia.HeroShooter;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

/** La lista de las mejores puntuaciones, con el nombre de cada jugador. */
public class Puntuaciones extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puntuaciones);
		setListAdapter(new ArrayAdapter<String>(this, R.layout.elemento_lista, R.id.titulo,
				HeroShooter.almacen.listaPuntuaciones(10)));
	}
}
