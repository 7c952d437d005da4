package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for the Google Play games client's real-time message (stubs/): the bytes that a player sent. */
public class RealTimeMessage {
	private final byte[] messageData;

	public RealTimeMessage(byte[] messageData) {
		this.messageData = messageData;
	}

	public byte[] getMessageData() {
		return messageData;
	}
}
