/*
 * Copies a user's data out of Firebase Realtime Database and hands it to FireStoreWrite, marking
 * each finished copy with a preference flag set to "1". getFirstMyProduct reads the account's
 * edited products and sends them as one "myproduct" batch. getParamentrWeight reads the weight
 * history and writes it by date. setAllPref sends every entry of the "MyPrefs" SharedPreferences
 * as a key/value pair. The two Firebase reads are one-shot and asynchronous, so their flags are
 * set later inside onDataChange, and only if the read is not cancelled.
 */
package com.quaroto.usa.energy;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quaroto.usa.energy.dblib.KonstrFoodDB;
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication;
import com.quaroto.usa.energy.old.threads.WeightKonstr;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExportDataTemp {

    private PrefHelper helper;
    private AnalyticsApplication context;
    /**
     * This shared writer is used by setAllPref only; each Firebase callback creates its own
     * FireStoreWrite.
     */
    private FireStoreWrite fireStoreWrite;

    public ExportDataTemp(){

        helper = new PrefHelper();
    // The context comes from the application singleton, which is why the constructor takes no
    // arguments.
    context = AnalyticsApplication.Companion.getInstance();
    fireStoreWrite = new FireStoreWrite();



    }




     public void getFirstMyProduct() {
         FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
         final DatabaseReference mConditionRef1  =  mDatabase.getReference().getRoot().child("product_edit").child(helper.getNameAccount());
         // A single-value listener fires once with the current data and then detaches.
         mConditionRef1.addListenerForSingleValueEvent(new ValueEventListener() {
             @Override
             public void onDataChange(DataSnapshot dataSnapshot) {
                 // If the node does not exist, this list stays empty, yet the empty batch is still
                 // sent and "firemyprod" is still set.
                 List<KonstrFoodDB> listMyFood = new ArrayList<>();
                 if(dataSnapshot.exists())
                 {
                     Log.i("FoodKonstr", "onDataChange: "+dataSnapshot);
                     for(DataSnapshot sn: dataSnapshot.getChildren()) {

                         KonstrFoodDB mFood = new KonstrFoodDB();
                         // Each product node is expected to hold kkal, title, prot, fat, carbon
                         // and tag; barcode alone is treated as optional.
                         mFood.setKkal(sn.child("kkal").getValue().toString());
                         mFood.setTitle(sn.child("title").getValue().toString());
                         mFood.setProtein(sn.child("prot").getValue().toString());
                         mFood.setFat(sn.child("fat").getValue().toString());
                         mFood.setCarbon(sn.child("carbon").getValue().toString());
                         // Imported products are stored per 100 g, with water and sugar set to
                         // "0".
                         mFood.setWeight("100");
                         mFood.setWater("0");
                         mFood.setSugar("0");
                         String barcode ="";
                         barcode  =  sn.child("barcode").exists()?sn.child("barcode").getValue().toString():"";
                         mFood.setBarcode(barcode);
                         mFood.setCategory(sn.child("tag").getValue().toString());
                         listMyFood.add(mFood);


                     }

                 }

                 ArrayList listProd  = new ArrayList<>();
                 listProd.addAll(listMyFood);
                 FireStoreWrite fireStoreWrite = new FireStoreWrite();
                    fireStoreWrite.addFireStoreBatch("myproduct", listProd);
                 // Because this flag is set only in onDataChange, a cancelled read leaves
                 // "firemyprod" unset.
                 helper.setPreference("firemyprod","1");
             }

             @Override
             public void onCancelled(DatabaseError databaseError) {

             }
         });
     }

    public void getParamentrWeight(){
        Log.i(TAG, "getParamentrAccount: show");

        FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
        DatabaseReference mConditionRef  =  mDatabase.getReference().getRoot().child("users")
                .child(helper.getPreference("reg").replace(".com","")
                        .replace(".",""))
                .child("parameters").child("history").child("weight");
        mConditionRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.i(TAG, "onDataChange: "+dataSnapshot);
                if (dataSnapshot.exists()) {

                    ArrayList<WeightKonstr> listItemWeight = new ArrayList<>();


                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        Log.i(TAG, "odfChange: "+ds.getValue());
                        Log.i(TAG, "odfChange: "+ds.getKey());
                        // Entries whose value equals the text "0" are skipped; every other value
                        // must parse as a float.
                        if(!ds.getValue().equals("0")){
                            // Each child key becomes the entry's label (its date) and the value,
                            // read through toString, becomes the weight.
                            WeightKonstr weightKonstr  = new WeightKonstr(Float.parseFloat(ds.getValue().toString()),ds.getKey().toString());
                            listItemWeight.add(weightKonstr);

                        }
                    }

                    Log.i(TAG, "onDataChange: "+listItemWeight.size());
                    FireStoreWrite fireStoreWrite = new FireStoreWrite();
                    fireStoreWrite.WriteByDate(listItemWeight);
                }

                // This flag is set whether or not the weight node existed, but not when the read
                // is cancelled.
                helper.setPreference("fire_weight","1");
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("Aaa", "onCancelled", databaseError.toException());
            }

        });
    }

     public void setAllPref(){

        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // getAll returns every stored key at once, whatever its type.
        Map<String,?> keys = prefs.getAll();

        for(Map.Entry<String,?> entry : keys.entrySet()){
            Log.d("map values",entry.getKey() + ": " +
                    entry.getValue().toString());

            // Each value is sent in string form, so an int 5 becomes "5" and a boolean true
            // becomes "true".
            fireStoreWrite.WriteParametrs(entry.getKey(),
                    entry.getValue().toString());
        }
        helper.setPreference("fire_shered","1");
    }
}
