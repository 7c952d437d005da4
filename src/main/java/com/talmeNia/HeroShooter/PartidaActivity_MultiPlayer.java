package com.talmeNia.HeroShooter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.nio.ByteBuffer;

/**
 * Partida multijugador online: una partida rapida en una sala de tiempo real con un oponente
 * elegido automaticamente. Cada poco se envia la puntuacion propia a la sala, y la del oponente
 * llega a opSc de la PartidaView.
 */
public class PartidaActivity_MultiPlayer extends BaseGameActivity
		implements RoomUpdateListener, RealTimeMessageReceivedListener {
	private static final int PERIODO_ENVIO = 500;

	PartidaView partida;
	String sala;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable enviarPuntuacion = new Runnable() {
		@Override
		public void run() {
			getGamesClient().sendUnreliableRealTimeMessageToAll(ByteBuffer.allocate(4).putInt(partida.getScore()).array(), sala);
			handler.postDelayed(this, PERIODO_ENVIO);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multiplayer_init);
		partida = findViewById(R.id.partidaView1);
		partida.mp = true;
	}

	@Override
	public void onSignInSucceeded() {
		// Sign-in is tried again at each start: the quick game starts only once.
		if (sala == null) {
			getGamesClient().createRoom(RoomConfig.builder(this).setMessageReceivedListener(this)
					.setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0)).build());
		}
	}

	@Override
	public void onSignInFailed() {
		// Without a sign-in there is no room: the game is played alone.
	}

	@Override
	public void onRoomCreated(int statusCode, Room room) {
		sala = room.getRoomId();
	}

	@Override
	public void onRoomConnected(int statusCode, Room room) {
		handler.post(enviarPuntuacion);
	}

	@Override
	public void onRealTimeMessageReceived(RealTimeMessage message) {
		partida.opSc = ByteBuffer.wrap(message.getMessageData()).getInt();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(enviarPuntuacion);
		if (sala != null) getGamesClient().leaveRoom(this, sala);
	}
}
