/*
 * Shows the export layout and, on creation, reads the Realtime Database node 1_base_eng/1a once,
 * logging each direct child's value. A separate routine parses the bundled CSV asset _data_eng.csv
 * row by row into FoodKonstrEng objects held in a local list.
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ExportDataActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_data);

        setDataBaseProduct();
    }

    private void setAdapterAuto(){
        ArrayList<FoodKonstrEng> list=new ArrayList<>();
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(getAssets().open("_data_eng.csv"));
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            FoodKonstrEng temp;
            while ((line = reader.readLine()) != null) {
                // Plain comma split with quotes stripped from each field afterwards; each row
                // needs at least six fields, and a seventh, when present, is the sugar value.
                String[] values = line.split(",");
                String ttt="0";
                if(values.length==6){
                    ttt="0";
                }else{
                    ttt=values[6].replace("\"","");
                }
                Log.i("tolist4",ttt);
                // Columns map out of order: the six-field row "Apple","85","52","0.3","0.2","14"
                // gives title Apple, water 85, kkal 52, prot 0.3, fat 0.2, carbon 14 and sugar
                // "0".
                temp=new FoodKonstrEng(values[2].replace("\"",""),
                        values[3].replace("\"",""),
                        values[5].replace("\"",""),
                        values[4].replace("\"",""),
                        values[0].replace("\"",""),
                        values[1].replace("\"",""),
                        (values.length!=6)?values[6].replace("\"",""):ttt);
                list.add(temp);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // the asset may have failed to open, leaving nothing to close
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setDataBaseProduct(){

        DatabaseReference mDatabase= FirebaseDatabase.getInstance().getReference();
        // A single-value listener fires once with the node's current contents and then detaches; a
        // cancelled read is dropped without any log.
        mDatabase.getRoot().child("1_base_eng").child("1a").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // getChildren walks only the direct children of 1a, so a child with nested data is
                // logged as one whole map.
                for (DataSnapshot sn : snapshot.getChildren()) {
                    Log.i("dfdgd", "onDataChange: "+ sn.getValue());

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

    }

}
