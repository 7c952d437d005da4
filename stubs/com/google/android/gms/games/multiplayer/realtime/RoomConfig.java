/*
 * Holds one room's listeners and auto-match criteria, filled through its builder.
 */
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

/**
 * Stand-in for the Google Play games client's room configuration (stubs/): who listens for the
 * room and its messages, and how many opponents an automatic match asks for.
 */
public class RoomConfig {
	public static final String MAX_AUTOMATCH_PLAYERS = "max_automatch_players";

	private final RoomUpdateListener roomUpdateListener;
	private RealTimeMessageReceivedListener messageReceivedListener;
	private Bundle autoMatchCriteria;

	private RoomConfig(RoomUpdateListener listener) {
		roomUpdateListener = listener;
	}

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(new RoomConfig(listener));
	}

	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		// Only the maximum is kept here: the minimum and the bit mask are ignored, unlike the real
		// client.
		criteria.putInt(MAX_AUTOMATCH_PLAYERS, maxAutoMatchPlayers);
		return criteria;
	}

	public RoomUpdateListener getRoomUpdateListener() {
		return roomUpdateListener;
	}

	public RealTimeMessageReceivedListener getMessageReceivedListener() {
		return messageReceivedListener;
	}

	public Bundle getAutoMatchCriteria() {
		return autoMatchCriteria;
	}

	public static final class Builder {
		private final RoomConfig config;

		private Builder(RoomConfig config) {
			this.config = config;
		}

		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			config.messageReceivedListener = listener;
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle criteria) {
			config.autoMatchCriteria = criteria;
			return this;
		}

		public RoomConfig build() {
			return config;
		}
	}
}
