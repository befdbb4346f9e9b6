/*
 * Holds one statistics record both as a Room entity in table com_stat and as a Firestore model.
 * Every value is a String except the int id, which Room generates. Room and Firestore create
 * instances through the public no-argument constructor and then fill the public fields or the
 * getter/setter pairs. The fifteen-argument constructor sets every field except id in one call.
 */
package com.quaroto.usa.energy;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.annotation.NonNull;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.IgnoreExtraProperties;

@Entity(tableName = "com_stat", indices = {@Index(value = "id")})
@IgnoreExtraProperties
public class StatisticKonstrExport {

    // All values are Strings, so callers must parse them before doing arithmetic, and a null or
    // non-numeric value reaches them unchanged.
    public String dprot;
    public String dfat;
    public String dcarb;

    public String daily;
    public String kkal;
    public String masa;
    public String protein;
    public String carbon;
    public String fat;
    public String weight;
    public String date;
    public String tm;
    public String sugar;
    public String water;

    public String product;

    // With autoGenerate, Room treats an id of 0 as unset and assigns the next row key on insert.
    // @Exclude keeps the field out of Firestore's mapping.
    @Exclude
    @NonNull
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String getDprot() {
        return dprot;
    }

    public void setDprot(String dprot) {
        this.dprot = dprot;
    }

    public String getDfat() {
        return dfat;
    }

    public void setDfat(String dfat) {
        this.dfat = dfat;
    }

    public String getDcarb() {
        return dcarb;
    }

    public void setDcarb(String dcarb) {
        this.dcarb = dcarb;
    }

    // Room and Firestore's toObject both need this constructor, because they build the object
    // first and set its values afterwards.
    public StatisticKonstrExport() {

    }

    // The parameter order differs from the order the fields are declared in. Product comes first,
    // then daily, kkal, masa, protein, carbon, fat, weight, date, tm, sugar and water, with dprot,
    // dfat and dcarb last. Swapping two String arguments still compiles but stores the values in
    // the wrong fields.
    public StatisticKonstrExport(String product, String daily, String kkal, String masa, String protein, String carbon, String fat, String weight, String date, String tm, String sugar, String water, String dprot, String dfat, String dcarb) {

        this.product = product;

        this.masa = masa;
        this.daily = daily;
        this.kkal = kkal;
        this.protein = protein;
        this.carbon = carbon;
        this.fat = fat;
        this.weight = weight;
        this.date = date;
        this.tm = tm;
        this.sugar = sugar;
        this.water = water;

        this.dprot = dprot;
        this.dfat = dfat;
        this.dcarb = dcarb;

    }


    public String getSugar() {
        return sugar;
    }

    public void setSugar(String sugar) {
        this.sugar = sugar;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    // Stays 0 on an object built here until setId is called or Room reads the row back.
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getDaily() {
        return daily;
    }

    public void setDaily(String daily) {
        this.daily = daily;
    }

    public String getKkal() {
        return kkal;
    }

    public void setKkal(String kkal) {
        this.kkal = kkal;
    }

    public String getMasa() {
        return masa;
    }

    public void setMasa(String masa) {
        this.masa = masa;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProtein() {
        return protein;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public String getCarbon() {
        return carbon;
    }

    public void setCarbon(String carbon) {
        this.carbon = carbon;
    }

    public String getFat() {
        return fat;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }


}
