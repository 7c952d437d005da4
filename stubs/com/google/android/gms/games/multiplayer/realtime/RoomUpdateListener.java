package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for the Google Play games client's room listener (stubs/): only what the stand-in room calls. */
public interface RoomUpdateListener {
	void onRoomCreated(int statusCode, Room room);

	void onRoomConnected(int statusCode, Room room);
}
