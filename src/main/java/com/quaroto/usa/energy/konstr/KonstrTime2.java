/*
 * Holds one meal slot that Room stores as a row and Firestore maps through its public fields and
 * getter/setter pairs; toObjDeSerilize rebuilds a slot from a Firestore snapshot.
 */
package com.quaroto.usa.energy.konstr;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.firebase.firestore.DocumentSnapshot;

/**
 * A meal time slot: Room entity for the KonstrTime table and Firestore document. An id of 0 makes
 * Room assign a new one on insert.
 */
@Entity(tableName = "KonstrTime")
public class KonstrTime2 {

    @PrimaryKey(autoGenerate = true)
    public int id;

    public String title;

    @NonNull
    public String time_m = "";

    public int procent;

    public boolean isOn;

    public KonstrTime2() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    public String getTime_m() {
        return time_m;
    }

    public void setTime_m(@NonNull String time_m) {
        this.time_m = time_m;
    }

    public int getProcent() {
        return procent;
    }

    public void setProcent(int procent) {
        this.procent = procent;
    }

    public boolean getOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        this.isOn = on;
    }

    /**
     * Ignores this instance and returns a new object mapped from the document by Firestore, which
     * is null when the document does not exist.
     */
    public KonstrTime2 toObjDeSerilize(DocumentSnapshot document) {
        return document.toObject(KonstrTime2.class);
    }
}
