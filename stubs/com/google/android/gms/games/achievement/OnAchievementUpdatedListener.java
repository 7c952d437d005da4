package com.google.android.gms.games.achievement;

/** Stand-in for the Google Play games client's listener of an achievement's update (stubs/). */
public interface OnAchievementUpdatedListener {
	void onAchievementUpdated(int statusCode, String achievementId);
}
