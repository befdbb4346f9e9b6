/*
 * Holds one weight reading, a float with a String date, both as a Room row in com_weight keyed by
 * a String id and as a Firestore model in which id is marked @Exclude.
 */
package com.quaroto.usa.energy.old.threads;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.IgnoreExtraProperties;

@IgnoreExtraProperties
@Entity(tableName = "com_weight")
public class WeightKonstr {

    /**
     * Room does not generate String keys, so callers must call setId before inserting. The
     * two-argument constructor leaves id null.
     */
    @NonNull
    @Exclude
    @PrimaryKey
    public String id;

    public float weight;
    public String date;

    /**
     * Room and Firestore need this constructor to create the object before filling in its fields.
     */
    public WeightKonstr()
    {

    }


    public WeightKonstr(float weight, String date)
    {
        this.date = date;
        this.weight = weight;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

}
