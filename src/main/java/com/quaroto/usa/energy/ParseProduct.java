/*
 * Turns a bundled JSON export into FoodKonstr objects and copies them to Firebase Realtime
 * Database, keyed by barcode. loadJSONFromAsset supplies the text, and ReadJSON fills list_ from
 * it. setData writes only what list_ holds when its one-time read completes, so onCreate must have
 * filled the list first.
 */
package com.quaroto.usa.energy;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * On creation it reads the products of energyexport.json from the assets into list_. setData and
 * getParamentrAccount are separate Firebase helpers that onCreate does not call.
 */
public class ParseProduct extends AppCompatActivity {
    /**
     * Filled in the order of the products array; setData writes whatever it holds at that moment.
     */
    ArrayList<FoodKonstr> list_ = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parse_product);
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            ReadJSON(obj);

        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    public void getParamentrAccount(){

        // Reads product_edit once, ordered by key, and logs the barcode child of every grandchild,
        // so it expects records nested two levels below product_edit.
        FirebaseDatabase.getInstance().getReference().getRoot().child("product_edit")
                .orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.i("ssdrge", "onDataChange: "+dataSnapshot.getKey());
                Iterator<DataSnapshot> items =  dataSnapshot.getChildren().iterator();

                while (items.hasNext()){
                    DataSnapshot next =items.next();
                    for (DataSnapshot smallitem:next.getChildren()){
                        Log.i("sdge", "onDataChange: "+smallitem.child("barcode").getValue().toString());
                    }
                }

            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("Aaa", "onCancelled", databaseError.toException());
            }



        });
    }
    public void setData(){
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().getRoot().child("1barcode");
        // This is a single-value read. onDataChange runs once with the current contents of
        // "1barcode" and then the listener is dropped.
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each product goes to 1barcode/<barcode> through setValue, replacing what was
                // there. When two products share a barcode, the later one is the one stored. The
                // writes do not depend on the snapshot's contents.
                for (int i =0;i< list_.size(); i++){
                    ref.child(list_.get(i).barcode).setValue(list_.get(i));
                    Log.i("product_set", String.valueOf(i));
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("Aaa", "onCancelled", databaseError.toException());
            }
        });
    }
    /**
     * The export is {"products": [...]}; each product has "title", "kkal", "prot", "carbon", "fat",
     * "water", "sugar", "barcode" and "tag", and goes into list_.
     */
    private  void ReadJSON(JSONObject jsObjj) throws JSONException {
        JSONArray ms = null;
        try{
            ms = jsObjj.getJSONArray("products");

        }catch (JSONException e){
            e.printStackTrace();
        }

        for (int i=0; i<ms.length(); i++){
            Log.i("sdkljg", "ReadJSON: "+ms.getJSONObject(i));
            JSONObject item = ms.getJSONObject(i);
            // The arguments go in the order kkal, prot, carbon, fat, title, water, sugar, barcode,
            // tag, which is not the JSON key order. A missing numeric field becomes "0", and a
            // missing barcode, tag or title becomes an empty string.
            list_.add(new FoodKonstr(item.optString("kkal", "0"), item.optString("prot", "0"),
                    item.optString("carbon", "0"), item.optString("fat", "0"), item.optString("title"),
                    item.optString("water", "0"), item.optString("sugar", "0"), item.optString("barcode", ""),
                    item.optString("tag", "")));
        }
    }


    /**
     * Sizes the buffer from available(), fills it with one read call and decodes the bytes as
     * UTF-8. Returns null if opening or reading the asset throws IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("energyexport.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
