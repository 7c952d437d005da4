/*
 * Fills each row of a shop list with an image, a name and a price, all taken from three parallel
 * lists at the same position, and turns each row's button into a purchase of a jump upgrade or a
 * jet pack. The coin balance is read once from the "Coins" preferences when the adapter is built.
 * It is kept in a field that every row's click listener shares and spends from, while owned
 * upgrades live in the "Bonus" preferences. After each click the balance is written back, and a
 * successful purchase restarts the hosting activity so that a new adapter reads the saved values
 * again.
 */
package com.talmeNia.HeroShooter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Fitxer que mostra multiples llistes alhora i que depenen d'una activitats
 * Mostra i fa visible les diferents possibilitats de bonus
 */
public class BonusAdapter extends BaseAdapter
{
    public LayoutInflater inflater;
    public String[] description;
    public String[] title;
    SharedPreferences pref_Bonus; // Preferencies del Bonus
    public Activity context;
    /**
     * Row images, indexed by the same position as items; getView reads them through getBitmaps, so
     * a list swapped in with setBitmaps is used from the next bind on.
     */
    ArrayList<Bitmap> bitmaps;
    ArrayList<String> items = new ArrayList<String>();   // Noms dels Bonus
    ArrayList<String> prices = new ArrayList<String>();  // Preus del Bonus
    TextView tv;
    /**
     * Cached balance shared by all row listeners; it is loaded only in the constructor, so it is
     * the stored value at creation minus whatever this adapter has spent since.
     */
    int totalCoins;
    /**
     * Holds the coin balance under the key Coins, which is read into totalCoins here and rewritten
     * after every click.
     */
    SharedPreferences preferencias;

    /**
     * bitmaps and prices must hold at least items.size() entries, because getView indexes all
     * three by the same position.
     */
    public BonusAdapter(Activity context, ArrayList<Bitmap> arr_bitmaps, ArrayList<String> items, ArrayList<String> prices) {
        super();
        this.bitmaps = arr_bitmaps;
        this.context = context;
        this.items = items;
        this.prices = prices;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        preferencias = context.getSharedPreferences("Coins", Context.MODE_PRIVATE);
        pref_Bonus = context.getSharedPreferences("Bonus", Context.MODE_PRIVATE);
        // Defaults to 0 when no balance has been saved yet.
        totalCoins = preferencias.getInt("Coins",0);
    }

    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        // Rows are counted from the names list alone; names beyond the tenth still get rows, but
        // their buttons match no case in the click switch.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are bound straight from the lists by position in getView, so no item object or id
        // is exposed through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches the four child views of one inflated row and is stored as that row's tag, so a
     * recycled row is rebound without repeating the findViewById lookups.
     */
    public class ViewHolder {
        TextView txtName;
        TextView txtPrice;
        ImageView image;
        Button btn;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the list has no recycled row to offer, so a new one is inflated
        // and its holder attached; otherwise the holder saved in the tag is reused.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.shop_item, null);

            holder.image = convertView.findViewById(R.id.imageView);
            holder.txtName = convertView.findViewById(R.id.textView);
            holder.txtPrice = convertView.findViewById(R.id.textView2);
            holder.btn = convertView.findViewById(R.id.button);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs on every call, for new and recycled rows alike, so a reused row never keeps
        // the previous position's image, text or listener.
        holder.image.setImageBitmap(getBitmaps().get(position));

        holder.txtName.setText(items.get(position));
        holder.txtPrice.setText(prices.get(position));
        // A new listener replaces any earlier one on a recycled button, and it captures this
        // call's position, which selects the purchase below.
        holder.btn.setOnClickListener(new View.OnClickListener() {

            // The toast message and the restart flag belong to this one listener instance, not to
            // the adapter.
            String resposta = "";
            boolean refresh = false;
            //TODO Posar el maxim depenen dels cops possible
            public void onClick(final View v) {
                // Current jump level, 1 when nothing has been bought. Rows 0 to 8 follow one rule:
                // row p costs 10*(p+1) coins and stores level p+2 if the level is below that. For
                // example, row 2 costs 30, needs a level below 4 and stores 4; with 50 coins and
                // level 1, the balance becomes 20. A higher tier can be bought without the lower
                // ones, and a lower tier is refused once a higher level is owned.
                int bonus = pref_Bonus.getInt("Jump",1);
                switch (position) {
                    case 0:
                        // The balance is checked before ownership, so a player short of coins gets
                        // the cash message even if the bonus is already owned.
                        if (totalCoins >= 10) {
                            if (bonus < 2){
                                resposta = "Comprat doble salt!";
                                totalCoins -= 10;
                                refresh = true;
                                pref_Bonus.edit().putInt("Jump",2).commit();
                            }else{
                                resposta = "Ja tens aquest bonus!";
                            }
                        } else
                            resposta = "Not enough Cash!!";
                        break;
                    case 1:
                        if (totalCoins >= 20) {
                            if (bonus < 3){
                                resposta = "Comprat triple salt!";
                                totalCoins -= 20;
                                refresh = true;
                                pref_Bonus.edit().putInt("Jump",3).commit();
                            }else{
                                resposta = "Ja tens aquest bonus!";
                            }
                        } else
                            resposta = "Not enough Cash!!";
                        break;
                    case 2:
                        if (totalCoins >= 30) {
                            if (bonus < 4){
                                resposta = "Comprant 4x salt";
                                totalCoins -= 30;
                                refresh = true;
                                pref_Bonus.edit().putInt("Jump",4).commit();
                            }else{
                                resposta = "Ja tens aquest bonus!";
                            }
                        } else
                            resposta = "Not enough Cash!!";
                        break;
                    case 3:
                        if (totalCoins >= 40) {
                            if (bonus < 5){
                                resposta = "Comprant 5x salt";
                                totalCoins -= 40;
                                refresh = true;
                                pref_Bonus.edit().putInt("Jump",5).commit();
                            }else{
                                resposta = "Ja tens aquest bonus!";
                            }
                        } else
                            resposta = "Not enough Cash!!";
                        break;
                    case 4:
                        if (totalCoins >= 50) {
                            if (bonus < 6){
                                resposta = "Comprant 6x salt";
                                totalCoins -= 50;
                                refresh = true;
                                pref_Bonus.edit().putInt("Jump",6).commit();
                            }else{
                                resposta = "Ja tens aquest bonus!";
                            }
                        } else
                            resposta = "Not enough Cash!!";
                        break;
                    case 5:
                        if (totalCoins >= 60) {
                            if (bonus < 7){
                                resposta = "Comprant 7x salt";
                                totalCoins -= 60;
                                refresh = true;
                                pref_Bonus.edit().putInt("Jump",7).commit();
                            }else{
                                resposta = "Ja tens aquest bonus!";
                            }
                        } else
                            resposta = "Not enough Cash!!";
                        break;
                    case 6:
                        if (totalCoins >= 70) {
                            if (bonus < 8){
                                resposta = "Comprant 8x salt";
                                totalCoins -= 70;
                                refresh = true;
                                pref_Bonus.edit().putInt("Jump",8).commit();
                            }else{
                                resposta = "Ja tens aquest bonus!";
                            }
                        } else
                            resposta = "Not enough Cash!!";
                        break;
                    case 7:
                        if (totalCoins >= 80) {
                            if (bonus < 9){
                                resposta = "Comprant 9x salt";
                                totalCoins -= 80;
                                refresh = true;
                                pref_Bonus.edit().putInt("Jump",9).commit();
                            }else{
                                resposta = "Ja tens aquest bonus!";
                            }
                        } else
                            resposta = "Not enough Cash!!";
                        break;
                    case 8:
                        if (totalCoins >= 90) {
                            if (bonus < 10){
                                resposta = "Comprant 10x salt";
                                totalCoins -= 90;
                                refresh = true;
                                pref_Bonus.edit().putInt("Jump",10).commit();
                            }else{
                                resposta = "Ja tens aquest bonus!";
                            }
                        } else
                            resposta = "Not enough Cash!!";
                        break;
                    case 9:
                        if (totalCoins >= 100) {
                            // The jet pack is a separate boolean flag rather than a jump level, so
                            // buying it does not depend on the level and does not change it.
                            boolean JetPack = pref_Bonus.getBoolean("JetPack",false);
                            if (!JetPack){
                                resposta = "Comprant JetPack";
                                totalCoins -= 100;
                                refresh = true;
                                pref_Bonus.edit().putBoolean("JetPack",true).commit();
                            }else{
                                resposta = "Ja tens aquest bonus!";
                            }
                        } else
                            resposta = "Not enough Cash!!";
                        break;
                    default: break;
                }
                // The toast is shown for every click, whether the purchase succeeded or was
                // refused.
                Toast.makeText(context, resposta,
                        Toast.LENGTH_SHORT).show();
                // The balance is saved after every click, including refused ones where it is
                // unchanged; commit writes synchronously, so the value is stored before any
                // restart below reads it.
                SharedPreferences.Editor editor = preferencias.edit();
                editor.putInt("Coins", totalCoins);
                editor.commit();
                // Only a successful purchase restarts the activity. Relaunching its own intent and
                // finishing the current instance rebuilds the screen, so a fresh adapter reloads
                // coins and bonuses from preferences.
                if (refresh) {
                    context.startActivity(context.getIntent());
                    context.finish();
                }
            }

        });

        // The same row view, new or recycled, goes back to the list with its content and listener
        // already bound for this position.
        return convertView;
    }

}
