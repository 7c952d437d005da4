package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.achievement.OnAchievementUpdatedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Google Play games services client (the old GamesClient API), a sign-in and
 * game service that is not rebuilt here. Leaderboards and achievements are kept in memory, where
 * a test can read them. Real-time rooms live in this process: the first players that ask for an
 * automatic match share a room, and each message goes to the others in it.
 */
public class GamesClient {
	public static final int STATUS_OK = 0;
	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

	/** The best score sent to each leaderboard. */
	public final Map<String, Long> marcadores = new HashMap<String, Long>();
	public final Set<String> logros = new HashSet<String>();
	public final Set<String> logrosRevelados = new HashSet<String>();
	/** The steps that each incremental achievement has counted. */
	public final Map<String, Integer> pasos = new HashMap<String, Integer>();

	/** The players of each room, and the room that still waits for players. */
	private static final Map<String, List<RoomConfig>> salas = new HashMap<String, List<RoomConfig>>();
	private static Room esperando;
	private RoomConfig jugador;

	public void submitScore(String leaderboardId, long score) {
		Long antes = marcadores.get(leaderboardId);
		if (antes == null || score > antes) marcadores.put(leaderboardId, score);
	}

	public void unlockAchievement(String id) {
		logros.add(id);
	}

	public void revealAchievement(String id) {
		logrosRevelados.add(id);
	}

	public void incrementAchievement(String id, int numSteps) {
		Integer antes = pasos.get(id);
		pasos.put(id, (antes == null ? 0 : antes) + numSteps);
	}

	public void revealAchievementImmediate(OnAchievementUpdatedListener listener, String id) {
		revealAchievement(id);
		if (listener != null) listener.onAchievementUpdated(STATUS_OK, id);
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}

	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}

	public void createRoom(RoomConfig config) {
		jugador = config;
		if (esperando == null) {
			esperando = new Room("sala" + (salas.size() + 1));
			salas.put(esperando.getRoomId(), new ArrayList<RoomConfig>());
		}
		Room sala = esperando;
		List<RoomConfig> jugadores = salas.get(sala.getRoomId());
		jugadores.add(config);
		config.getRoomUpdateListener().onRoomCreated(STATUS_OK, sala);
		if (jugadores.size() > config.getAutoMatchCriteria().getInt(RoomConfig.MAX_AUTOMATCH_PLAYERS)) {
			esperando = null;
			for (RoomConfig otro : jugadores) {
				otro.getRoomUpdateListener().onRoomConnected(STATUS_OK, sala);
			}
		}
	}

	public void sendUnreliableRealTimeMessageToAll(byte[] messageData, String roomId) {
		for (RoomConfig otro : salas.get(roomId)) {
			if (otro != jugador) otro.getMessageReceivedListener().onRealTimeMessageReceived(new RealTimeMessage(messageData));
		}
	}

	public void leaveRoom(RoomUpdateListener listener, String roomId) {
		salas.get(roomId).remove(jugador);
	}
}
