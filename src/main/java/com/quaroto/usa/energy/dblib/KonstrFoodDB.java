/*
 * Room entity for the com_prod table describing one food product, with every nutrient kept as a
 * String and idbase as the non-null primary key. Instances are filled either from a Firestore
 * document through two convertFromDocument overloads with identical mapping, or from a FoodKonstr
 * through converFrom. Each converter overwrites fields on this and returns this, so a call can
 * follow new KonstrFoodDB() directly. When read, getFat and getKkal substitute "0" for missing
 * values.
 */
package com.quaroto.usa.energy.dblib;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.quaroto.usa.energy.FoodKonstr;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;

@Entity(tableName = "com_prod")
public class KonstrFoodDB {
    /**
     * convertFromDocument fills this with the Firestore document id and converFrom with food.id.
     */
    @NonNull
    @PrimaryKey
    public String idbase;
    public String title;
    public String protein;
    public String fat;
    public String carbon;
    public String kkal;
    public String water;
    public String category;
    public String barcode;

    public String getSugar() {
        return sugar;
    }

    public void setSugar(String sugar) {
        this.sugar = sugar;
    }

    public String weight;
    public String sugar;

    /**
     * Argument order differs from field order: sugar comes before category, barcode and weight,
     * and idbase is last.
     */
    public KonstrFoodDB(String title, String protein, String fat, String carbon,
                        String kkal, String water, String sugar, String category, String barcode, String weight, String idbase) {
        this.title = title;
        this.protein = protein;
        this.fat = fat;
        this.carbon = carbon;
        this.kkal = kkal;
        this.water = water;
        this.category = category;
        this.barcode = barcode;
        this.weight = weight;
        this.sugar = sugar;
        this.idbase = idbase;
    }

    /**
     * Empty instance for the convert methods, which then set each field themselves.
     */
    public KonstrFoodDB() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProtein() {
        return protein;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    /**
     * Both null and empty fat read as "0"; e.g. a document without a fat field is stored with fat
     * "", and this getter reports "0".
     */
    public String getFat() {
        if (fat != null && !fat.isEmpty()) {
            return fat;
        }else {
            return "0";
        }

    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public String getCarbon() {
        return carbon;
    }

    public void setCarbon(String carbon) {
        this.carbon = carbon;
    }

    public String getKkal() {
        // Only null is replaced here, so an empty kkal, as stored from a document without that
        // field, is returned as "".
        if (kkal==null)return "0";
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getIdbase() {
        return idbase;
    }

    public void setIdbase(String idbase) {
        this.idbase = idbase;
    }

    /**
     * Maps a changed Firestore document onto this object: missing text fields become "", while
     * missing protein, sugar and water become "0".
     */
    public KonstrFoodDB convertFromDocument(DocumentChange documentChange)
    {
        Log.i("convertFromDocument",": "+ documentChange.getDocument().getId());
        this.idbase=documentChange.getDocument().getId();
        // Each field calls get twice, once for the null check and once for toString, so numbers
        // are kept as text; for protein, e.g. no protein field and prot 7 gives "7", and neither
        // field gives "0".
        this.title=documentChange.getDocument().get("title")!=null?
                documentChange.getDocument().get("title").toString():"";
        // older documents store protein under "prot"
        this.protein=documentChange.getDocument().get("protein")==null?
                documentChange.getDocument().get("prot")==null?"0"
                        :documentChange.getDocument().get("prot").toString():
                documentChange.getDocument().get("protein").toString();
        this.fat=documentChange.getDocument().get("fat")!=null?
                documentChange.getDocument().get("fat").toString():"";
        this.carbon=documentChange.getDocument().get("carbon")!=null?
                documentChange.getDocument().get("carbon").toString():"";
        this.kkal=documentChange.getDocument().get("kkal")!=null?
                documentChange.getDocument().get("kkal").toString():"";
        this.barcode=documentChange.getDocument().get("barcode")!=null?
                documentChange.getDocument().get("barcode").toString():"";
        this.category=documentChange.getDocument().get("category")!=null?
                documentChange.getDocument().get("category").toString():"";
        this.sugar=documentChange.getDocument().get("sugar")!=null?
                documentChange.getDocument().get("sugar").toString():"0";
        this.water=documentChange.getDocument().get("water")!=null?
                documentChange.getDocument().get("water").toString():"0";
        this.weight=documentChange.getDocument().get("weight")!=null?
                documentChange.getDocument().get("weight").toString():"";
        // Every product converted here ends with category "tagu", whatever the document's category
        // field held.
        this.category="tagu";
        return this;
    }

    /**
     * Copies a FoodKonstr: nutrients come through its getters, id and barcode straight from its
     * fields, and sugar, water and weight get the fixed values "0", "0" and "100".
     */
    public KonstrFoodDB converFrom(FoodKonstr food)
    {
        this.idbase=food.id;
        this.title=food.title;
        this.protein=food.getProt();
        this.fat=food.getFat();
        this.carbon=food.getCarbon();
        this.kkal=food.getKkal();
        this.barcode=food.barcode;
        this.category="tagu";
        this.sugar="0";
        this.water="0";
        this.weight="100";
        return this;
    }


    /**
     * Same mapping as the DocumentChange overload, read directly from a snapshot; keep the two in
     * step so products from either source are stored alike.
     */
    public KonstrFoodDB convertFromDocument(DocumentSnapshot documentChange)
    {
        Log.i("convertFromDocument",": "+ documentChange.getId());
        this.idbase=documentChange.getId();
        this.title=documentChange.get("title")!=null?
                documentChange.get("title").toString():"";
        // older documents store protein under "prot"
        this.protein=documentChange.get("protein")==null?
                documentChange.get("prot")==null?"0"
                        :documentChange.get("prot").toString():
                documentChange.get("protein").toString();
        this.fat=documentChange.get("fat")!=null?
                documentChange.get("fat").toString():"";
        this.carbon=documentChange.get("carbon")!=null?
                documentChange.get("carbon").toString():"";
        this.kkal=documentChange.get("kkal")!=null?
                documentChange.get("kkal").toString():"";
        this.barcode=documentChange.get("barcode")!=null?
                documentChange.get("barcode").toString():"";
        this.category=documentChange.get("category")!=null?
                documentChange.get("category").toString():"";
        this.sugar=documentChange.get("sugar")!=null?
                documentChange.get("sugar").toString():"0";
        this.water=documentChange.get("water")!=null?
                documentChange.get("water").toString():"0";
        this.weight=documentChange.get("weight")!=null?
                documentChange.get("weight").toString():"";
        this.category="tagu";
        return this;
    }

}
