package com.talmeNia.HeroShooter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.games.GamesClient;

public class HeroShooter extends BaseGameActivity {

  	MediaPlayer mp; 
  	SharedPreferences pref;
  	int totalCoins;
  	int MaxCoins;
  	int Score = 0;
  	/**
  	 * This is static so other activities can reach the score store. Each onCreate replaces it with
  	 * a new instance bound to the newest activity.
  	 */
  	public static AlmacenPuntuaciones almacen;
  	Button acercaDeAux;
  	
  	//Juegos de google para los rankings, logros y multijugador.
  	Activity mActivity;
  	GamesClient mGamesClient; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_hero_shooter);
		
		// Music is only created when "musica" is true at creation. Changing the preference later
		// has no effect until onCreate runs again.
		pref = getSharedPreferences("com.talmeNia.HeroShooter_preferences", Context.MODE_PRIVATE);
		
		almacen = new AlmacenPuntuacionesSQLiteRel(this); //objeto de 'almacen'
		
		//Botones del menú, con los ids de 'R.java'.
		Button B_jugar = findViewById(R.id.button1);
        Button B_config = findViewById(R.id.button2);
        Button B_acercaDe = findViewById(R.id.button3);
        Button B_puntuaciones = findViewById(R.id.button4);
        
        //Add -- for shop 
        Button B_shop = findViewById(R.id.button5);
        
        //Boton para projectar/ver la leaderboard_Score de "HeroShooter" 
        Button B_LB_Scores = findViewById(R.id.buttonLB_Scores);
        
        //Boton para projectar/ver la leaderboard_Coins de "HeroShooter" 
        Button B_LB_Coins = findViewById(R.id.buttonLB_Coins);
        
        //Boton para projectar/jugar en la partida de multijugador online 
        Button B_multiPl = findViewById(R.id.multiPl);
        
        //Boton para permitir al jugador ver sus logros
        Button B_achievement = findViewById(R.id.buttonAchievement);
        
        //Listeners para registrarse o cerrar su sesion en google play service
        findViewById(R.id.sign_in_button).setOnClickListener(listener_B_SignIn);
        findViewById(R.id.sign_out_button).setOnClickListener(listener_B_SignOut);
        
        //Interacciones con el botón de tabla de puntuaciones (buttonLB_Scores)
        B_LB_Scores.setOnClickListener(listener_B_LBS);
        
        //Interacciones con el botón de tabla de monedas (buttonLB_Coins)
        B_LB_Coins.setOnClickListener(listener_B_LBC);
        
        //Interacciones con el botón de multijugador (multiPl)
        B_multiPl.setOnClickListener(listener_B_multiPl);

        //Interacciones con el botón de logros (buttonAchievement)
        B_achievement.setOnClickListener(listener_B_logro);
        
        //Interacciones con el botón de "Jugar" (accedió a la 'PartidaActivity')
        B_jugar.setOnClickListener(listener_B_Jugar);
        
        //Interacciones con el botón de "AcercaDe"
        B_acercaDe.setOnClickListener(listener_B_AcercaDe);
        
        //Interacciones con el botón de "Puntuaciones"
        B_puntuaciones.setOnClickListener(listener_B_puntuaciones);
        
        //Interacciones con el botón de "Configuración"
        B_config.setOnClickListener(listener_B_config);

        //Interacciones con el botón de "MEJORAS"
        B_shop.setOnClickListener(listener_B_shop);
        
        //MUSIQUITA !!
        if(pref.getBoolean("musica", true)){
        	
  		  //cargo el sonidito de le ppio too bueno (juego de la bale el piloto valiente heroico del tiempo)
		  mp = MediaPlayer.create(this,R.raw.midiop_go);
	  	}
  	    mActivity = this;
	}
	//--------------------------------------------------------
	@Override
	protected void onPause(){
		super.onPause();
		if(mp!=null){
			mp.pause();
		}
	}
	//--------------------------------------------------------
	@Override
	protected void onResume(){
		super.onResume();
		
		if(mp!=null){
			
			mp.start();
			// Looping is set after start. Each onResume restarts from the paused position and
			// keeps looping.
			mp.setLooping(true);
		}
	}
	//--------------------------------------------------------
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if(mp!=null){
			// Setting mp to null after release makes the null checks in the other lifecycle
			// methods skip the released player.
			mp.release();
				mp=null;
		}
		
	}
	// Guardo las variables
	@Override
	protected void onSaveInstanceState(Bundle estadoGuardado){
		super.onSaveInstanceState(estadoGuardado);
		if(mp!=null){
			// Only the playback position is kept. Nothing is saved when music is off.
			estadoGuardado.putInt("posicion", mp.getCurrentPosition());
		}
	}
	
	// Cargo
	@Override
	protected void onRestoreInstanceState(Bundle estadoGuardado){
		super.onRestoreInstanceState(estadoGuardado);
		if(estadoGuardado!=null){
			if(mp!=null){
				// This seeks only when a player exists, so a position saved with music on is
				// ignored if music is now off.
				mp.seekTo(estadoGuardado.getInt("posicion"));
			}
		}
	}
    //--------------------------------------------------------
    View.OnClickListener listener_B_logro = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			startActivityForResult(getGamesClient().getAchievementsIntent(), 3);
		}
	};
    //--------------------------------------------------------
    View.OnClickListener listener_B_multiPl = new View.OnClickListener() {

  		@Override
  		public void onClick(View v) {
  			lanzarPartidaMultiJugador(null);
  		
  		}
  	};
    //--------------------------------------------------------
    View.OnClickListener listener_B_LBS = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			  startActivityForResult(getGamesClient().getLeaderboardIntent("CgkIpruq5uEWEAIQBQ"), 1);
		}
	};
    //--------------------------------------------------------
    View.OnClickListener listener_B_LBC = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			 startActivityForResult(getGamesClient().getLeaderboardIntent("CgkIpruq5uEWEAIQBg"), 2);
		}
	};
	//--------------------------------------------------------
	View.OnClickListener listener_B_SignIn = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			beginUserInitiatedSignIn();
		}
	};
    //--------------------------------------------------------
    View.OnClickListener listener_B_SignOut = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			signOut();
	        // The sign-out visibility list must match onSignInFailed. Otherwise the leaderboard,
	        // achievement and multiplayer buttons stay usable while signed out.
	        mGamesClient = null;
	        
			findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
			findViewById(R.id.sign_out_button).setVisibility(View.GONE);
			findViewById(R.id.buttonLB_Scores).setVisibility(View.GONE);
	        findViewById(R.id.buttonLB_Coins).setVisibility(View.GONE);
	        findViewById(R.id.buttonAchievement).setVisibility(View.GONE);
	        findViewById(R.id.multiPl).setVisibility(View.GONE);
		}
	};
    //--------------------------------------------------------
    View.OnClickListener listener_B_AcercaDe = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			lanzarAcercaDe(null);
		}
	};
    //--------------------------------------------------------
    View.OnClickListener listener_B_puntuaciones = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			lanzarPuntuaciones(null);
		}
	};
    //--------------------------------------------------------
    View.OnClickListener listener_B_config = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			lanzarPreferencias(null);
			// This activity finishes after opening preferences. The menu path at
			// onOptionsItemSelected opens them without finishing.
			finish();//(bye)
		}
	};
    //--------------------------------------------------------
	View.OnClickListener listener_B_Jugar = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			lanzarJuego(null);
		}
	};
	//--------------------------------------------------------
	View.OnClickListener listener_B_shop = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			lanzarShop(null);
		}
	};
	//-------------------------------------------------------AcercaDe Lanzador
	public void lanzarAcercaDe(View view) {
		Intent i = new Intent(this, AcercaDe.class);
		startActivity(i);
	}
	
	//-------------------------------------------------------Preferencias Lanzador
	public void lanzarPreferencias(View view) {
		Intent i = new Intent(this, Preferencias.class);
		startActivity(i);
	}
	//-------------------------------------------------------Puntuaciones Lanzador
	public void lanzarPuntuaciones(View view) {
		Intent i = new Intent(this, Puntuaciones.class);
		
		startActivity(i);
	}
	//-------------------------------------------------------PARTIDA
	public void lanzarJuego(View view) {
		Intent i = new Intent(this, PartidaActivity.class);
		startActivityForResult(i,1234);

	}
	//-------------------------------------------------------PARTIDA MULTIJUGADOR
	public void lanzarPartidaMultiJugador(View view) {
		Intent i = new Intent(this, PartidaActivity_MultiPlayer.class);
		startActivityForResult(i,1234);

	}

	//-------------------------------------------------------PUNTUACIONES
	 @Override
        protected void onActivityResult (int requestCode, int resultCode, Intent data){
			super.onActivityResult(requestCode, resultCode, data);
			// Single and multiplayer games both use request code 1234. The leaderboard and
			// achievement screens use 1 to 3, and their results are ignored here.
			if((requestCode==1234) && (resultCode==Activity.RESULT_OK) && (data!=null)){
				int puntuacion = data.getExtras().getInt("puntuacion");
				int coins = data.getExtras().getInt("coins");
				//Lo pongo en el SharedPreferences para hacerlo público al resto de activities
				SharedPreferences preferencias=
				getSharedPreferences("Coins", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferencias.edit();
				// Coins are re-read from the "Coins" file each time instead of trusting the field,
				// so changes other activities made to that file are added to rather than
				// overwritten.
				totalCoins=preferencias.getInt("Coins", 0); // asigno las MONEDITAS
				MaxCoins=preferencias.getInt("MaxCoins", 0);
				Score = puntuacion;
				totalCoins += coins;
				if(totalCoins > MaxCoins){
					
					MaxCoins = totalCoins;
				}
				editor.putInt("Coins", totalCoins);
				editor.putInt("MaxCoins", MaxCoins);
				// This tells onSignInSucceeded that a game ended since the flag was last cleared.
				editor.putBoolean("incrPart", true);

				// commit writes synchronously, so the flag and the coins are stored before any
				// later read.
				editor.commit();
				
				// A player with no "name" preference is saved as "Yo".
				String nombre = pref.getString("name", "Yo");
				almacen.guardarPuntuacion(puntuacion, nombre,System.currentTimeMillis());
				Toast.makeText(this, "Score: "+Integer.toString(puntuacion), Toast.LENGTH_LONG).show();
			}
	 }	
	//----------------------------------------------------SHOP
	public void lanzarShop(View view){
		
		Intent i  = new Intent(this, Shop.class); //Ya stás bonito para hacer compritas, eh?  
		startActivity(i);
		
	}

	//----------------------------------------------------Barrita superior
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		//llamo al padre por si acaso necesita hacer algo en el onCreateOptionsMenu.
		super.onCreateOptionsMenu(menu);
		
		MenuInflater inflador = getMenuInflater();
		inflador.inflate(R.menu.menu, menu);
		return true;
	}
	//----------------------------------------------------Barrita superior(elección)
	public boolean onOptionsItemSelected(MenuItem item) {
		
		//identificamos el item que se ha pulsado por supuesto similar al ancestro
		switch (item.getItemId()){
		// Unknown menu items are also reported as handled, because the method always returns true.
		case R.id.config:
			lanzarPreferencias(null);
			break;
		case R.id.acercaDe:
			lanzarAcercaDe(null);
			break;
		}
		//siempre se devuelve verdadero
		return true;
	}

	//--------------------------------------------------------
	@Override
	public void onSignInFailed() {	//si no se pudo loguear en google play services se muestra el boton de login y se ocultan los de LB/ACHV
		
		// These buttons need a signed-in games client, so they are hidden until a sign-in
		// succeeds.
		findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
 	    findViewById(R.id.sign_out_button).setVisibility(View.GONE);
 	    findViewById(R.id.buttonLB_Scores).setVisibility(View.GONE);
        findViewById(R.id.buttonLB_Coins).setVisibility(View.GONE);
        findViewById(R.id.buttonAchievement).setVisibility(View.GONE);
        findViewById(R.id.multiPl).setVisibility(View.GONE);
 	    
	}
    //--------------------------------------------------------
	@Override
	public void onSignInSucceeded() {
		
		findViewById(R.id.sign_in_button).setVisibility(View.GONE);
		findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);
		findViewById(R.id.buttonLB_Scores).setVisibility(View.VISIBLE);
        findViewById(R.id.buttonLB_Coins).setVisibility(View.VISIBLE);
        findViewById(R.id.buttonAchievement).setVisibility(View.VISIBLE);
        findViewById(R.id.multiPl).setVisibility(View.VISIBLE);
        
        // This reference is dropped again by the sign-out listener.
        mGamesClient = getGamesClient();
        
        // Score is zero until a game returns a result to this instance, so a sign-in with no game
        // played submits nothing.
        if(Score!=0){
        	getGamesClient().submitScore("CgkIpruq5uEWEAIQBQ", Score);
        }
        
        // MaxCoins is only set by onActivityResult on this instance, so a sign-in before any
        // finished game submits no coin score.
        if(MaxCoins!=0){
        	// Coins are scaled by 1,000,000 in a long before submission, so 250 coins are sent as
        	// 250,000,000. In an int this would overflow above 2147 coins.
        	getGamesClient().submitScore("CgkIpruq5uEWEAIQBg", MaxCoins * 1000000L);
            
        }
        
        // En caso de logro lo uno al if y además revelo el logro
        
        if(Score>=10000){
        	
        	getGamesClient().unlockAchievement("CgkIpruq5uEWEAIQAQ"); 
        	getGamesClient().revealAchievement("CgkIpruq5uEWEAIQAQ");
        }
        if(Score>=50000){
        	
        	getGamesClient().unlockAchievement("CgkIpruq5uEWEAIQAg"); 
        	getGamesClient().revealAchievement("CgkIpruq5uEWEAIQAg");
        }
        if(Score>=75000){
        	
        	getGamesClient().unlockAchievement("CgkIpruq5uEWEAIQCg"); 
        	getGamesClient().revealAchievement("CgkIpruq5uEWEAIQCg");
        }
        if(Score>=100000){
        	
        	getGamesClient().unlockAchievement("CgkIpruq5uEWEAIQCw"); 
        	getGamesClient().revealAchievement("CgkIpruq5uEWEAIQCw");
        }
        
        SharedPreferences preferencias=
				 getSharedPreferences("Coins",Context.MODE_PRIVATE);
				
			//Si la clave no existe, devolverá false
				boolean incrPart = preferencias.getBoolean("incrPart", false);
				
				// The flag counts at most one step per sign-in, however many games ended since the
				// last sign-in. It is cleared right after the increment so the next sign-in does
				// not count the same games again.
				if (incrPart) { //Se ha jugado una partida desde la ultima vez: incremento el logro y lo revelo
				    getGamesClient().incrementAchievement("CgkIpruq5uEWEAIQBw", 1); 
				    // The reveal is requested without a listener, so its outcome is not observed
				    // here.
				    getGamesClient().revealAchievementImmediate(null, "CgkIpruq5uEWEAIQBw");
				    preferencias.edit().putBoolean("incrPart", false).commit(); //lo dejo en falso porque ya ha hecho su trabajillo
				    
				    
				}
				// A missing key reads as 0, which leaves the 200-coin achievement locked.
				int Coins_req =preferencias.getInt("MaxCoins",0); //de entrada 0 (para hacer el 'if' siguiente)

				if(Coins_req>=200 ){ //si ha acumulado al menos 200 monedas le doy el logro.
					getGamesClient().unlockAchievement("CgkIpruq5uEWEAIQCQ"); 
					getGamesClient().revealAchievement("CgkIpruq5uEWEAIQCQ");
				}
	}
    //--------------------------------------------------------
	
}
