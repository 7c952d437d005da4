package com.talmeNia.HeroShooter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.GamesClient;

/**
 * Stand-in for the Google Play games services sample's BaseGameActivity: the sign-in service is
 * not rebuilt here. There is no account service, so a sign-in that the player starts always
 * succeeds; the signed-in state lives in this process, across activities, until signOut().
 */
public abstract class BaseGameActivity extends Activity {

	private static boolean conectado = false;
	private GamesClient mGamesClient;
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGamesClient = new GamesClient();
	}

	// Each start tries the sign-in made earlier. As a real connection's, the answer comes later,
	// after onResume (and after a result that onActivityResult has just received).
	@Override
	protected void onStart() {
		super.onStart();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (conectado) onSignInSucceeded();
				else onSignInFailed();
			}
		});
	}

	public GamesClient getGamesClient() {
		return mGamesClient;
	}

	public void beginUserInitiatedSignIn() {
		conectado = true;
		onSignInSucceeded();
	}

	public void signOut() {
		conectado = false;
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
