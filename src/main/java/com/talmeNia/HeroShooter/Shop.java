/*
 * Shows the player's stored coin total and a list of ten jump and jetpack bonuses, each with an
 * image, a name and a price, and pops up a short description when a row is tapped. onCreate loads
 * the coin count from preferences, fills three index-aligned lists, and hands them to BonusAdapter
 * for the ListView. The click listener maps the tapped row position to a description text.
 */
package com.talmeNia.HeroShooter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Shop extends Activity {
	
	ListView lv;
	/**
	 * bonuses, prices and the local bonusBmp list are parallel: entry i in each describes list row
	 * i, so all three must keep the same length and order, ten entries here.
	 */
	ArrayList<String> bonuses = new ArrayList<String>();
	ArrayList<String> prices = new ArrayList<String>();
	TextView tv;
	BonusAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop);   
        
        // Reads the "Coins" key from the private "Coins" preferences file; 0 is shown when nothing
        // has been stored yet.
        SharedPreferences preferencias=getSharedPreferences("Coins", Context.MODE_PRIVATE);
        int totalCoins = preferencias.getInt("Coins",0);
        
       
        tv = findViewById(R.id.textView1);
        tv.setText("Total Coins: "+totalCoins+" $");
       
        lv = findViewById(R.id.listView1);
        
        // The 3 is only an initial capacity; the list grows to hold all ten bitmaps, with
        // asteroide1 used for row 0 and asteroide10 for row 9.
        ArrayList<Bitmap> bonusBmp = new ArrayList<Bitmap>(3);
		bonusBmp.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.asteroide1));
		bonusBmp.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.asteroide2));
		bonusBmp.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.asteroide3));
		bonusBmp.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.asteroide4));
		bonusBmp.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.asteroide5));
		bonusBmp.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.asteroide6));
		bonusBmp.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.asteroide7));
		bonusBmp.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.asteroide8));
		bonusBmp.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.asteroide9));
		bonusBmp.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.asteroide10));
        
        bonuses.add("Doble Salto");
        bonuses.add("Triple Salto");
        bonuses.add("4x Salto");
        bonuses.add("5x Salto");
        bonuses.add("6x Salto");
        bonuses.add("7x Salto");
        bonuses.add("8x Salto");
        bonuses.add("9x Salto");
        bonuses.add("10x Salto");
        bonuses.add("JetPack");
        prices.add("10 Coins");
        prices.add("20 Coins");
        prices.add("30 Coins");
        prices.add("40 Coins");
        prices.add("50 Coins");
        prices.add("60 Coins");
        prices.add("70 Coins");
        prices.add("80 Coins");
        prices.add("90 Coins");
        prices.add("100 Coins");
        
        // The adapter gets the three aligned lists, so a row's image, name and price come from the
        // same index.
        adapter = new BonusAdapter(Shop.this,bonusBmp,bonuses,prices);
        
        lv.setAdapter(adapter);
        
        // position is the tapped row's index in those lists, so tapping the second row gives
        // position 1 and shows the triple-jump text.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				String descr="";
				
				// Only positions 0 to 3 and 9 set a description. For positions 4 to 8, descr stays
				// empty and an empty toast is still shown.
				switch(position){
					case 0:
						//Double Jump
						descr = "Permite saltar 2 veces antes de tocar el suelo!";
						break;
					case 1:
						//Triple Jump
						descr = "Permite saltar 3 veces antes de tocar el suelo!";
						break;
					case 2:
						//Quad Jump
						descr = "Permite saltar 4 veces antes de tocar el suelo!";
						break;
					case 3:
						//Quint Jump
						descr = "Permite saltar 5 veces antes de tocar el suelo!";
						break;
					case 9:
						//JetPack
						descr = "Adquiere un JetPack para volar a impulsos";
						break;
					default:
						break;
				}

				Toast.makeText(getApplicationContext(), descr, Toast.LENGTH_SHORT).show();
			}
		});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shop, menu);
        // Returning true lets Android display the inflated menu.
        return true;
    }
}
