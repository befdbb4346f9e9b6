package com.quaroto.usa.energy;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.ByteArrayOutputStream;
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
    ArrayList<FoodKonstr> list_ = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parse_product);
        // A missing asset or a JSONException is only logged, so the screen still opens with
        // nothing parsed.
        String json = loadJSONFromAsset();
        try {
            if (json != null) {
                ReadJSON(new JSONObject(json));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    public void getParamentrAccount(){

        // This is a single-value read. The callback runs once with the children of "product_edit"
        // ordered by key, and it logs the barcode of each grandchild.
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
    /**
     * Uploads list_ to "1barcode", each product under its barcode (two with one barcode leave the
     * later one; products without a barcode are left out). Once: the writes would otherwise wake
     * the listener again.
     */
    public void setData(){
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().getRoot().child("1barcode");
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (int i =0;i< list_.size(); i++){
                    if (list_.get(i).barcode == null || list_.get(i).barcode.isEmpty()) continue;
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
     * Fills list_ with the products of the export: the objects in any array of the top-level
     * object ({"products": [...]}), or its object values keyed by id (a database export). A
     * product has "title", "kkal", "prot", "carbon", "fat" and may have "water", "sugar",
     * "barcode" and "tag"; an object without a title is skipped.
     */
    private  void ReadJSON(JSONObject jsObjj) throws JSONException {
        list_.clear();
        Iterator<String> keys = jsObjj.keys();
        while (keys.hasNext()) {
            Object value = jsObjj.get(keys.next());
            if (value instanceof JSONArray) {
                JSONArray ms = (JSONArray) value;
                for (int i = 0; i < ms.length(); i++) {
                    addProduct(ms.optJSONObject(i));
                }
            } else if (value instanceof JSONObject) {
                addProduct((JSONObject) value);
            }
        }
        Log.i("sdkljg", "ReadJSON: " + list_.size() + " products");
    }

    private void addProduct(JSONObject item) {
        if (item == null || item.optString("title").isEmpty()) {
            return;
        }
        FoodKonstr food = new FoodKonstr(item.optString("kkal", "0"), item.optString("prot", "0"),
                item.optString("carbon", "0"), item.optString("fat", "0"), item.optString("title"),
                item.optString("water", "0"), item.optString("sugar", "0"), item.optString("barcode", ""),
                item.optString("tag", ""));
        list_.add(food);
        Log.i("sdkljg", "ReadJSON: " + food.title);
    }


    public String loadJSONFromAsset() {
        String json = null;
        try {
            // The whole asset is read and decoded as UTF-8. An IOException makes this return null.
            InputStream is = getAssets().open("energyexport.json");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            is.close();

            json = bytes.toString("UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
