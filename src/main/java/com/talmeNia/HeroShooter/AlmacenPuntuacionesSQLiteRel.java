/*
 * Keeps scores in a SQLite database named puntuaciones at schema version 1. Saving a score first
 * resolves the player's name to a usuarios row through buscaInserta, which creates that row the
 * first time the name is seen. The score row is then inserted pointing at it. Listing joins the
 * two tables and returns the best scores as "points name" strings. Each public call opens the
 * database and closes it again before returning.
 */
package com.talmeNia.HeroShooter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Puntuaciones en SQLite, en dos tablas: usuarios, una fila por nombre, y puntuaciones, que
 * apunta a su usuario.
 */
public class AlmacenPuntuacionesSQLiteRel extends SQLiteOpenHelper implements AlmacenPuntuaciones {

	public AlmacenPuntuacionesSQLiteRel(Context context) {
		super(context, "puntuaciones", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// nombre is UNIQUE, so a name has at most one usuarios row and buscaInserta can take the
		// first match as the only one.
		db.execSQL("CREATE TABLE usuarios (usu_id INTEGER PRIMARY KEY AUTOINCREMENT, nombre TEXT UNIQUE)");
		db.execSQL("CREATE TABLE puntuaciones (pun_id INTEGER PRIMARY KEY AUTOINCREMENT, puntos INTEGER, fecha BIGINT, "
				+ "usuario INTEGER REFERENCES usuarios (usu_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public void guardarPuntuacion(int puntos, String nombre, long fecha) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues valores = new ContentValues();
		valores.put("puntos", puntos);
		valores.put("fecha", fecha);
		// The user lookup runs on the same open database before the score insert, so the score
		// gets an existing or freshly created user id.
		valores.put("usuario", buscaInserta(db, nombre));
		db.insert("puntuaciones", null, valores);
		db.close();
	}

	/** El id del usuario con ese nombre, que se crea la primera vez. */
	private long buscaInserta(SQLiteDatabase db, String nombre) {
		Cursor cursor = db.rawQuery("SELECT usu_id FROM usuarios WHERE nombre = ?", new String[] { nombre });
		try {
			if (cursor.moveToFirst()) return cursor.getLong(0);
		} finally {
			cursor.close();
		}
		ContentValues valores = new ContentValues();
		valores.put("nombre", nombre);
		// insert returns the new row's id, which becomes the score's usuario.
		return db.insert("usuarios", null, valores);
	}

	@Override
	public List<String> listaPuntuaciones(int cantidad) {
		List<String> result = new ArrayList<String>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT puntos, nombre FROM puntuaciones, usuarios WHERE usuario = usu_id "
				+ "ORDER BY puntos DESC LIMIT ?", new String[] { Integer.toString(cantidad) });
		while (cursor.moveToNext()) {
			// Each row becomes the points, a space and the name, so 560 and Yo give "560 Yo". The
			// LIMIT is bound as text built from cantidad.
			result.add(cursor.getInt(0) + " " + cursor.getString(1));
		}
		cursor.close();
		db.close();
		return result;
	}
}
