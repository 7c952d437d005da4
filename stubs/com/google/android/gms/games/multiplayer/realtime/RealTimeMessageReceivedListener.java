package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for the Google Play games client's listener of real-time messages (stubs/). */
public interface RealTimeMessageReceivedListener {
	void onRealTimeMessageReceived(RealTimeMessage message);
}
