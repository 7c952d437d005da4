package com.talmeNia.HeroShooter;

import java.util.List;

/** El almacen de puntuaciones de las partidas. */
public interface AlmacenPuntuaciones {
	public void guardarPuntuacion(int puntos, String nombre, long fecha);

	/** Las mejores puntuaciones primero, cada una con el nombre de su jugador. */
	public List<String> listaPuntuaciones(int cantidad);
}
