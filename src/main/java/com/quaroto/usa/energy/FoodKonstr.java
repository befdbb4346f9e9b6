/*
 * Holds one food record for Firestore, every nutrient value kept as text. IgnoreExtraProperties
 * lets documents carry fields this class lacks without mapping warnings. Public fields sit beside
 * getters and setters, and fromKonstr builds a record from a KonstrFoodDB, while withId attaches a
 * document id afterwards.
 */
package com.quaroto.usa.energy;

import androidx.annotation.NonNull;

import com.quaroto.usa.energy.dblib.KonstrFoodDB;
import com.google.firebase.firestore.IgnoreExtraProperties;

@IgnoreExtraProperties
public class FoodKonstr {

    public String prot;
    public String carbon;
    public String fat;
    public String kkal;
    public String water;
    public String sugar;
    public String barcode;
    public String title;
    public String id;
    public String tag;

    public FoodKonstr() {
    }

    /**
     * Arguments come in the order kkal, prot, carbon, fat, title, water, sugar, barcode, tag,
     * which differs from the field order; id stays null until withId sets it.
     */
    public FoodKonstr(String kkal, String prot,String carbon,String fat,String title,String water,String sugar,String barcode,String tag) {
        this.prot = prot;
        this.carbon = carbon;
        this.fat = fat;
        this.kkal = kkal;
        this.title = title;
        this.water = water;
        this.sugar = sugar;
        this.barcode = barcode;
        this.tag = tag;
    }


    /**
     * Sets id and returns this object cast to whatever subtype the caller assigns it to; assigning
     * to a type the object is not fails with ClassCastException at that point.
     */
    public <T extends FoodKonstr> T withId(@NonNull final String id) {
        this.id = id;
        return (T) this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProt() {
        return prot;
    }

    public void setProt(String prot) {
        this.prot = prot;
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

    public String getKkal() {
        return kkal;
    }

    public void setKkal(String kkal) {
        this.kkal = kkal;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public String getSugar() {
        return sugar;
    }

    public void setSugar(String sugar) {
        this.sugar = sugar;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns a new object and leaves this one unchanged; water, sugar and tag stay null, and id
     * takes the source's idbase.
     */
    public FoodKonstr fromKonstr(KonstrFoodDB konstrMin) {
        FoodKonstr fun=new FoodKonstr();
        fun.setBarcode(konstrMin.getBarcode());
        fun.setCarbon(konstrMin.getCarbon());
        fun.setFat(konstrMin.getFat());
        fun.setProt(konstrMin.getProtein());
        fun.setKkal(konstrMin.getKkal());
        fun.id = konstrMin.getIdbase();
        fun.setTitle(konstrMin.getTitle());

        return fun;
    }

}
