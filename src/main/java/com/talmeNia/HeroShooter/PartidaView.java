/*
 * A side-scrolling game is drawn on a SurfaceView. Each constructor loads the saved high score,
 * decodes the sprites, creates one player and a ThreadPartida that is given this view's holder and
 * the view itself. update raises the score and runs the spawn timers, and render draws every
 * entity and resolves collisions. A collision with spikes or a monster while unshielded calls
 * salir, which moves Menu from "Running" to "MainMenu" and ends the game. HighScore,
 * Coinscollected and prefs are static, so every instance shares them, and surfaceDestroyed writes
 * the two saved values back.
 */
package com.talmeNia.HeroShooter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

public class PartidaView extends SurfaceView implements SurfaceHolder.Callback{
	private static final String TAG = PartidaView.class.getSimpleName();
	/**
	 * A Thread can only be started once, so surfaceCreated replaces this with a new instance after
	 * a finished run.
	 */
	public ThreadPartida thread;
	SurfaceHolder holder;
	
	//Entity variables
	public static int globalxSpeed = 8;
	/**
	 * Decoded in the constructors; shield sprites 1 to 10 are picked by the current
	 * timerRandomPowerupShield case.
	 */
	Bitmap playerbmp, coinbmp, groundbmp, spikesbmp, powerupshieldbmp, buttonsbmp, monsterbmp, shurikenbmp,
	powerupshieldbmp1, powerupshieldbmp2, powerupshieldbmp3, powerupshieldbmp4, powerupshieldbmp5,
	powerupshieldbmp6, powerupshieldbmp7, powerupshieldbmp8, powerupshieldbmp9,powerupshieldbmp10, powerupshieldbmp11;
	/**
	 * X position for the next ground tile in addground; it only grows, so tiles are added only on
	 * the first fill.
	 */
	int xx = 0;
	private List<Coin> coins = new ArrayList<Coin>();
	private List<Player> player = new ArrayList<Player>();
	private List<Ground> ground = new ArrayList<Ground>();
	private List<Spikes> spikes = new ArrayList<Spikes>();
	private List<PowerupShield> powerupshield = new ArrayList<PowerupShield>();
	private List<Monster> monsters = new ArrayList<Monster>();
	private List<Shuriken> shurikens = new ArrayList<Shuriken>();

	/**
	 * Static so the value outlives the view; surfaceDestroyed resets it to 0.
	 */
	public static int Coinscollected = 0;
	public int Score = 0;
	/**
	 * Loaded from prefs in both constructors; the achievement value is 0 until a score of 10000
	 * sets it to 1.
	 */
	public static int HighScore = 0, AchievmentScore10000 = 0;
	private boolean PlayerGotPowerupShield = false;
	/**
	 * Number of updatetimers calls a collected shield lasts; a pickup resets it to 120.
	 */
	private int PlayerPowerupShieldTimer = 120;
	
	//File saving
	private static SharedPreferences prefs;
	
	//Timer Variables
	@SuppressWarnings("unused")
	private int timerCoins = 0, timerSpikes = 0, timerPowerupShield = 0, timerMonsters = 0;
	/**
	 * Each value selects a spawn case and is redrawn after every spawn; timerRandomSpikes starts
	 * at 1, so the first spikes wait 175 ticks.
	 */
	@SuppressWarnings("unused")
	private int timerRandomPowerupShield = 0, timerRandomSpikes = 1, timerRandomMonsters = 0;
	
	private int lastScore = 0;
	
	//Strings
	private String saveAchievmentScore10000 = "Achievmentscore10000";
	/**
	 * Keys under which surfaceDestroyed stores the high score and achievement.
	 */
	private String saveScore = "Highscore";
	/**
	 * Game state tested with == against literals, so it must only ever be assigned string
	 * literals.
	 */
	private String Menu = "Running";
	/**
	 * Activity that receives the score and coin result when a single-player game ends; it must be
	 * set before salir runs with mp false.
	 */
	private Activity padre;
	
	public void setPadre(Activity padre){
		this.padre = padre;
	}
	/**
	 * mp switches to the mode that shows opSc and finishes the activity on game over; salir clears
	 * run.
	 */
	public boolean run = true, mp = false;
	int opSc = 0;

	/**
	 * Created by update, so update must run at least once in "Running" before render uses it.
	 */
	Paint textpaint;
	
	/**
	 * Used when inflated from layout; both constructors do the same setup.
	 */
	public PartidaView(Context context, AttributeSet attrs) 
	{ 
		super(context, attrs); 
		//Loading
		prefs = context.getSharedPreferences("com.talmeNia.HeroShooter_preferences", Context.MODE_PRIVATE);
		HighScore = prefs.getInt(saveScore, 0);
		AchievmentScore10000 = prefs.getInt(saveAchievmentScore10000, 0);
		
		getHolder().addCallback(this); 
		
		thread = new ThreadPartida(getHolder(), this);
		setFocusable(true);
		
		//Bitmaps
		playerbmp = BitmapFactory.decodeResource(getResources(), R.drawable.buddy);
		coinbmp = BitmapFactory.decodeResource(getResources(), R.drawable.coin);	
		groundbmp = BitmapFactory.decodeResource(getResources(), R.drawable.ground);
		spikesbmp = BitmapFactory.decodeResource(getResources(), R.drawable.spikes);
		monsterbmp = BitmapFactory.decodeResource(getResources(), R.drawable.monster);
		shurikenbmp = BitmapFactory.decodeResource(getResources(), R.drawable.shuriken);
		powerupshieldbmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide1);
		powerupshieldbmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide2);
		powerupshieldbmp3 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide3);
		powerupshieldbmp4 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide4);
		powerupshieldbmp5 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide5);
		powerupshieldbmp6 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide6);
		powerupshieldbmp7 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide7);
		powerupshieldbmp8 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide8);
		powerupshieldbmp9 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide9);
		powerupshieldbmp10 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide10);

		//Entitys
		player.add(new Player(this, playerbmp, 50, 50));
	}
	//constructor
	public PartidaView(Context context){ 
		// Same setup as the layout constructor, for creating the view from code.
		super(context); 
		//Loading
		prefs = context.getSharedPreferences("com.talmeNia.HeroShooter_preferences", Context.MODE_PRIVATE);
		HighScore = prefs.getInt(saveScore, 0);
		AchievmentScore10000 = prefs.getInt(saveAchievmentScore10000, 0);
		
		getHolder().addCallback(this); 
		
		thread = new ThreadPartida(getHolder(), this);
		setFocusable(true);
		
		//Bitmaps
		playerbmp = BitmapFactory.decodeResource(getResources(), R.drawable.buddy);
		coinbmp = BitmapFactory.decodeResource(getResources(), R.drawable.coin);	
		groundbmp = BitmapFactory.decodeResource(getResources(), R.drawable.ground);
		spikesbmp = BitmapFactory.decodeResource(getResources(), R.drawable.spikes);
		monsterbmp = BitmapFactory.decodeResource(getResources(), R.drawable.monster);
		shurikenbmp = BitmapFactory.decodeResource(getResources(), R.drawable.shuriken);
		powerupshieldbmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide1);
		powerupshieldbmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide2);
		powerupshieldbmp3 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide3);
		powerupshieldbmp4 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide4);
		powerupshieldbmp5 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide5);
		powerupshieldbmp6 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide6);
		powerupshieldbmp7 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide7);
		powerupshieldbmp8 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide8);
		powerupshieldbmp9 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide9);
		powerupshieldbmp10 = BitmapFactory.decodeResource(getResources(), R.drawable.asteroide10);

		//Entitys
		player.add(new Player(this, playerbmp, 50, 50));
	}
	@Override 
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {} 

	@Override 
	public void surfaceCreated(SurfaceHolder holder) {
		// Starting a terminated thread throws, so a new one is built on the same holder.
		if(thread.getState()==Thread.State.TERMINATED){ 
			thread = new ThreadPartida(getHolder(), this); 
		} 
		// Start the thread
		thread.setRunning(true);
		thread.start(); 
	}

	/**
	 * Stops and joins the game thread, finishes the activity, resets the score and persists
	 * HighScore and the achievement. The loop runs once, because retry is cleared after the try
	 * whether or not join was interrupted.
	 */
	@Override 
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		Log.d(TAG, "Surface is being destroyed");
		while(retry) {
			try { 
				thread.setRunning(false);
				thread.join();
				((Activity) getContext()).finish();
			} catch (InterruptedException e){
				e.printStackTrace();
			} retry = false;
		}
		Log.d(TAG, "Thread was shut down cleanly");
		// Reset so the next game starts at zero; Coinscollected is static and would otherwise
		// carry over.
		Score = 0;
		Coinscollected = 0;
		// commit writes synchronously, so the values are stored before the view goes away.
		prefs.edit().putInt(saveScore, HighScore).commit();
		prefs.edit().putInt(saveAchievmentScore10000, AchievmentScore10000).commit();
	}
	
	@Override 
	public boolean onTouchEvent(MotionEvent event) 
	{ 
		super.onTouchEvent(event); 
		int action = event.getAction();

		// Strips the pointer index bits so the switch sees ACTION_DOWN or ACTION_POINTER_DOWN for
		// any finger.
		int maskedAction = action & MotionEvent.ACTION_MASK;
		int i;
		int numTouch = event.getPointerCount();
		// Every pointer currently down is looked at, but a finger that goes down while others are
		// held acts alone: the held ones already acted when they went down.
		for(i = 0; i < numTouch; i++){
			switch(maskedAction){
			case MotionEvent.ACTION_DOWN: 
				//Touchscreen controle
				if (event.getX(i) < (this.getWidth()/2)) {
					for(Player pplayer : player){
						pplayer.ontouch();
					}
				}

				if(event.getX(i) > (this.getWidth()/2)){
					// Shuriken y is derived from the player: with height 800, Player.y 50 and
					// playerheight 60 it is 800-50-60-60+20 = 610.
					shurikens.add(new Shuriken(this, shurikenbmp, Player.x, (getHeight()-Player.y-Player.playerheight-Player.playerheight + Player.playerheight/3)));
				}

				// After game over, each new touch shows a toast, with the opponent's score in
				// multiplayer.
				if(Menu == "MainMenu"){
					if(!mp) Toast.makeText(getContext(), "Partida acabada!", Toast.LENGTH_SHORT).show();
					else Toast.makeText(getContext(), "Puntuaci\u00f3 oponent: "+opSc, Toast.LENGTH_SHORT).show();
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN: 
				if (i != event.getActionIndex()) break;
				if (event.getX(i) < (this.getWidth()/2)) {
					for(Player pplayer : player){
						pplayer.ontouch();
					}
				} else if(event.getX(i) > (this.getWidth()/2)){
					shurikens.add(new Shuriken(this, shurikenbmp, Player.x, (getHeight()-Player.y-Player.playerheight-Player.playerheight + Player.playerheight/3)));
				}
				break;
			}
		}

		// Returning true keeps the gesture so later pointer events arrive here.
		return true; 
	}
	/**
	 * Runs only while "Running". It adds 5 points per call, so 2000 calls with no bonuses reach
	 * the 10000 achievement, and it raises HighScore whenever Score passes it.
	 */
	public void update(){	
		if(Menu == "Running"){
			textpaint = new Paint();
			Score = Score + 5;
			lastScore = Score;
			updatetimers();
			deleteground();
				
			//Achievments
			if(Score >= 10000 && AchievmentScore10000 == 0){
				AchievmentScore10000 = 1;
			}
			
			if(Score > HighScore){
				HighScore = Score;
			}		
		}
	}
	/**
	 * The four timers count every call, even after game over. Spawning and the shield countdown
	 * happen only while "Running".
	 */
	public void updatetimers(){
		//Time Equations
		timerMonsters++;
		timerCoins++;
		timerSpikes++;
		timerPowerupShield++;
		if(Menu == "Running"){
			if(PlayerGotPowerupShield){
				PlayerPowerupShieldTimer--;
				if(PlayerPowerupShieldTimer <= 0){
					PlayerGotPowerupShield = false;
				}
			}
			//Random variables
			Random randomPosY = new Random();
			
			//Generate Powerupshields
			switch(timerRandomPowerupShield){
			case 0:
				if(timerPowerupShield >= 150){
					powerupshield.add(new PowerupShield(this, powerupshieldbmp1, getWidth()+32, randomPosY.nextInt(getHeight()-32)));	
					Random randomPowerupShield = new Random();
					timerRandomPowerupShield = randomPowerupShield.nextInt(11);
					timerPowerupShield = 0;
				}
				break;
			case 1:
				if(timerPowerupShield >= 250){
					powerupshield.add(new PowerupShield(this, powerupshieldbmp2, getWidth()+32, randomPosY.nextInt(getHeight()-32)));	
					Random randomPowerupShield = new Random();
					timerRandomPowerupShield = randomPowerupShield.nextInt(11);
					timerPowerupShield = 0;
				}
				break;
			case 2:
			case 3:
				if(timerPowerupShield >= 350){
					powerupshield.add(new PowerupShield(this, powerupshieldbmp3, getWidth()+32, randomPosY.nextInt(getHeight()-32)));	
					Random randomPowerupShield = new Random();
					timerRandomPowerupShield = randomPowerupShield.nextInt(11);
					timerPowerupShield = 0;
				}
				break;
			case 4:
				if(timerPowerupShield >= 350){
					powerupshield.add(new PowerupShield(this, powerupshieldbmp4, getWidth()+32, randomPosY.nextInt(getHeight()-32)));	
					Random randomPowerupShield = new Random();
					timerRandomPowerupShield = randomPowerupShield.nextInt(11);
					timerPowerupShield = 0;
				}
				break;
			case 5:
				if(timerPowerupShield >= 350){
					powerupshield.add(new PowerupShield(this, powerupshieldbmp5, getWidth()+32, randomPosY.nextInt(getHeight()-32)));	
					Random randomPowerupShield = new Random();
					timerRandomPowerupShield = randomPowerupShield.nextInt(11);
					timerPowerupShield = 0;
				}
				break;
			case 6:
				if(timerPowerupShield >= 350){
					powerupshield.add(new PowerupShield(this, powerupshieldbmp6, getWidth()+32, randomPosY.nextInt(getHeight()-32)));	
					Random randomPowerupShield = new Random();
					timerRandomPowerupShield = randomPowerupShield.nextInt(11);
					timerPowerupShield = 0;
				}
				break;
			case 7:
				if(timerPowerupShield >= 350){
					powerupshield.add(new PowerupShield(this, powerupshieldbmp7, getWidth()+32, randomPosY.nextInt(getHeight()-32)));	
					Random randomPowerupShield = new Random();
					timerRandomPowerupShield = randomPowerupShield.nextInt(11);
					timerPowerupShield = 0;
				}
				break;
			case 8:
				if(timerPowerupShield >= 350){
					powerupshield.add(new PowerupShield(this, powerupshieldbmp8, getWidth()+32, randomPosY.nextInt(getHeight()-32)));	
					Random randomPowerupShield = new Random();
					timerRandomPowerupShield = randomPowerupShield.nextInt(11);
					timerPowerupShield = 0;
				}
				break;
			case 9:
				if(timerPowerupShield >= 350){
					powerupshield.add(new PowerupShield(this, powerupshieldbmp9, getWidth()+32, randomPosY.nextInt(getHeight()-32)));	
					Random randomPowerupShield = new Random();
					timerRandomPowerupShield = randomPowerupShield.nextInt(11);
					timerPowerupShield = 0;
				}
				break;
			case 10:
				if(timerPowerupShield >= 350){
					powerupshield.add(new PowerupShield(this, powerupshieldbmp10, getWidth()+32, randomPosY.nextInt(getHeight()-32)));	
					Random randomPowerupShield = new Random();
					timerRandomPowerupShield = randomPowerupShield.nextInt(11);
					timerPowerupShield = 0;
				}
				break;
			}
			
			//Generate Spikes
			switch(timerRandomSpikes){
			case 0:
				if(timerSpikes >= 125){
					spikes.add(new Spikes(this, spikesbmp, getWidth()+24, 0));
					Random randomSpikes = new Random();
					timerRandomSpikes = randomSpikes.nextInt(3);
					timerSpikes = 0;
				}
				break;
			case 1:
				if(timerSpikes >= 175){
					spikes.add(new Spikes(this, spikesbmp, getWidth()+24, 0));
					Random randomSpikes = new Random();
					timerRandomSpikes = randomSpikes.nextInt(3);
					timerSpikes = 0;
				}
				break;
			case 2:
				if(timerSpikes >= 100){
					spikes.add(new Spikes(this, spikesbmp, getWidth()+24, 0));	
					Random randomSpikes = new Random();
					timerRandomSpikes = randomSpikes.nextInt(3);
					timerSpikes = 0;
				}
				break;
			}
				
			//Generate Coins
			if(timerCoins >= 100){
				Random randomCoin = new Random();
				int randomCoins = randomCoin.nextInt(3);
				int randomyy = randomPosY.nextInt(getHeight()-32);
				switch(randomCoins){
				case 1:
					int currentcoin = 1;
					int xx = 1;
					while(currentcoin <= 5){
						coins.add(new Coin(this, coinbmp, getWidth()+(32*xx), randomyy));
						currentcoin++;
						xx++;				
					}
					break;
				case 2:
					currentcoin = 1;
					coins.add(new Coin(this, coinbmp, getWidth()+32, randomyy));
					coins.add(new Coin(this, coinbmp, getWidth()+64, randomyy+16));
					coins.add(new Coin(this, coinbmp, getWidth()+96, randomyy));
					coins.add(new Coin(this, coinbmp, getWidth()+128, randomyy+16));
					coins.add(new Coin(this, coinbmp, getWidth()+160, randomyy));
					break;
				}
				timerCoins = 0;
			}
			
			// Every 100 ticks nextInt(4) picks a pattern, and 0 or 3 adds nothing. Case 1 adds
			// four monsters in a row at width+70 to width+280; case 2 adds four spaced 100 apart,
			// alternating between randomyy and randomyy+32.
			if(timerMonsters >= 100){
				Random randomMonster = new Random();
				int randomMonsters = randomMonster.nextInt(4);
				int randomyy = randomPosY.nextInt(getHeight()-68);
				switch(randomMonsters){
				case 1:
					int currentMonster = 1;
					int xx = 1;
					while(currentMonster <= 4){
						monsters.add(new Monster(this, monsterbmp, getWidth()+(70*xx), randomyy));
						currentMonster++;
						xx++;				
					}
					break;
				case 2:
					currentMonster = 1;
					monsters.add(new Monster(this, monsterbmp, getWidth()+68, randomyy));
					monsters.add(new Monster(this, monsterbmp, getWidth()+168, randomyy+32));
					monsters.add(new Monster(this, monsterbmp, getWidth()+268, randomyy));
					monsters.add(new Monster(this, monsterbmp, getWidth()+368, randomyy+32));
					break;
				}
				timerMonsters = 0;
			}
			
		}
	}
	/**
	 * Called on every render and tiles from xx until one tile past the right edge; after the first
	 * fill xx is already there, so deleteground keeps the strip going by recycling tiles.
	 */
	public void addground(){
		while(xx < getWidth()+Ground.width){
			ground.add(new Ground(this, groundbmp, xx, 0));
			xx = xx + groundbmp.getWidth();
		}
	}
	public int getScore(){
		return Score;
	}
	/**
	 * Walks backward so that removing index i does not skip a tile; the replacement is appended
	 * past indices still to be visited.
	 */
	public void deleteground(){
		for(int i=ground.size()-1;i>=0;i--){
			//Check if this ground tile is offscreen to the left
			int groundx = ground.get(i).returnX();
			if(groundx <= -Ground.width){
				ground.remove(i);
				// A tile that has fully left the screen is re-added one screen plus one tile to
				// the right: with width 480 and Ground.width 32, x -32 becomes 480.
				ground.add(new Ground(this, groundbmp, groundx+this.getWidth()+Ground.width, 0));
			}
		}
	}
	/**
	 * Adds another player; collision checks in render only use player.get(0).
	 */
	public void startGame(){
		player.add(new Player(this, playerbmp, 50, 50));
	}
	
	/**
	 * In multiplayer it stops the thread, waits for it unless called from it, and finishes the
	 * activity. Otherwise it hands "puntuacion" and "coins" to padre as RESULT_OK without
	 * finishing. Both paths set Menu to "MainMenu", which stops the game logic in update and
	 * render.
	 */
	public void salir(){
		if(mp){

					Menu = "MainMenu";
					run = false;
					boolean retry = true;
					while(retry) {
						try { 
							thread.setRunning(false);
							// salir() runs on the game thread itself when the player dies, which cannot join itself.
							if(Thread.currentThread() != thread) thread.join();
							((Activity) getContext()).finish();
						} catch (InterruptedException e){
							e.printStackTrace();
						} retry = false;
					}
					Log.d(TAG, "Thread was shut down cleanly");
		}
		else{
			Bundle bun = new Bundle();
			bun.putInt("puntuacion", Score);
			bun.putInt("coins", Coinscollected);
			Intent data = new Intent();
			data.putExtras(bun);
			thread.setRunning(false);
			padre.setResult(Activity.RESULT_OK,data);
			run =false;
			Menu = "MainMenu";
		}
	}
	protected void render(Canvas canvas) { 
		// The background is cleared on every frame, so after game over only this colour remains.
		canvas.drawColor(Color.rgb(120, 180, 235));
		if(Menu == "Running"){
			addground();
			// Text size is one thirtieth of the height, and the HUD rows sit at one, two and three
			// of those steps.
			textpaint.setTextSize(getHeight()/30);
			if(PlayerGotPowerupShield) canvas.drawText("Fruit Shield!", getWidth()-getWidth()/3, getHeight()/30*2, textpaint);
			canvas.drawText("Score: " + String.valueOf(Score), 0, getHeight()/30, textpaint);
			canvas.drawText("High Score: " + String.valueOf(HighScore), 0, getHeight()/30*2, textpaint);
			canvas.drawText("Coins: $" + String.valueOf(Coinscollected), 0, getHeight()/30*3, textpaint);
			if(mp) canvas.drawText("Op Score: " + opSc, (getWidth()-getWidth()/2), getHeight()/30, textpaint);
			for(Ground gground : ground){
				gground.draw(canvas);
			}
			for(Player pplayer : player){
				pplayer.draw(canvas);
			}
			// Any spike hit ends the loop. Without a shield the game ends; with one, the spike is
			// removed and the shield is used up.
			for(int i = 0; i < spikes.size(); i++){
				spikes.get(i).draw(canvas);

				Rect playerr = player.get(0).GetBounds();
				Rect spikesr = spikes.get(i).GetBounds();

				if(spikes.get(i).checkCollision(playerr, spikesr)){
					if(PlayerGotPowerupShield == false) salir();
					else{
						spikes.remove(i);
						PlayerGotPowerupShield = false;
					}
					break;
				}
			}
			for(int i = 0; i < coins.size(); i++){
				coins.get(i).draw(canvas);

				Rect playerr = player.get(0).GetBounds();
				Rect coinr = coins.get(i).GetBounds();
				// Coins more than 32 px off the left edge are dropped; a collected coin adds 500
				// points and one coin.
				if(coins.get(i).returnX() < -32){
					coins.remove(i);
				}else if(coins.get(i).checkCollision(playerr, coinr)){
					coins.remove(i);
					Score = Score + 500;
					Coinscollected++;
				}
			}
			for(int i = 0; i < powerupshield.size(); i++){
				powerupshield.get(i).draw(canvas);

				Rect playerr = player.get(0).GetBounds();
				Rect powerupshieldr = powerupshield.get(i).GetBounds();
				// Off-screen shields are dropped; a pickup turns the shield on and restarts its
				// 120-tick countdown.
				if(powerupshield.get(i).returnX() < -32){
					powerupshield.remove(i);
				}else if(powerupshield.get(i).checkCollision(playerr, powerupshieldr)){
					powerupshield.remove(i);
					PlayerGotPowerupShield = true;
					PlayerPowerupShieldTimer = 120;
				}
			}
			for(int i = 0; i < monsters.size(); i++){
				monsters.get(i).draw(canvas);

				Rect playerr = player.get(0).GetBounds();
				Rect monsterr = monsters.get(i).GetBounds();

				// Handled like spikes: the first hit ends the loop, and it either ends the game or
				// uses up the shield and removes the monster.
				if(monsters.get(i).checkCollision(playerr, monsterr)){
					if(PlayerGotPowerupShield == false) salir();
					else{
						monsters.remove(i);
						PlayerGotPowerupShield = false;
					}
					break;
				}
			}

			// Indices of spent shurikens are collected as text like "2, 0, 2, ". An index can
			// appear twice when a shuriken is off-screen and also hits, or hits two monsters.
			String remShur = "";
			for(int i = 0; i < shurikens.size(); i++){
				shurikens.get(i).draw(canvas);
				Rect shurikenr = shurikens.get(i).GetBounds();

				if(shurikens.get(i).returnX() > getWidth()){
					remShur += i + ", ";
				}

				for(int j = 0; j < monsters.size(); j++){
					Rect monsterr = monsters.get(j).GetBounds();

					if(shurikens.get(i).checkCollision(monsterr, shurikenr)){
						// The monster is removed at once and drops a coin at its centre, with y
						// flipped by getHeight()-centerY-Ground.height into the coin's
						// coordinates.
						monsters.remove(j);
						Score += 100;
						coins.add(new Coin(this, coinbmp, monsterr.centerX(), getHeight()-monsterr.centerY()-Ground.height));
						remShur += i + ", ";
					}
				}
			}
			if(!remShur.equals("")){
				// Remove each index once, highest first, so earlier removals don't shift later ones
				TreeSet<Integer> toRemove = new TreeSet<Integer>();
				for(String delShur : remShur.split(", ")){
					toRemove.add(Integer.parseInt(delShur));
				}
				for(int delShur : toRemove.descendingSet()){
					// delShur is an int, so this calls remove by index; a boxed Integer would call
					// remove by value.
					shurikens.remove(delShur);
				}
			}
		}
	}
}
