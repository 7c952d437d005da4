package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for the Google Play games client's real-time room (stubs/): the room lives in this
 * process (GamesClient keeps its players), and this is its id.
 */
public class Room {
	private final String roomId;

	public Room(String roomId) {
		this.roomId = roomId;
	}

	public String getRoomId() {
		return roomId;
	}
}
