/*
 * Plain holder of a product's fields, all kept as strings, with an empty constructor and two
 * positional ones.
 */
package com.quaroto.usa.energy;

public class BaseKonstr  {
    public String id;
    public String title;
    public String kkal;
    public String tag;
    public String prot;
    public String carbon;
    public String fat;
    public String barcode;
    public String weight;
    public String sugar;
    public String water;

    public  BaseKonstr(){}

    /**
     * Same order as below, without sugar and water, which are "0".
     */
    public BaseKonstr(String id, String title, String tag, String prot, String carbon, String fat, String kkal, String barcode, String weight){
        this(id, title, tag, prot, carbon, fat, kkal, barcode, weight, "0", "0");
    }
    /**
     * Argument order differs from field order: tag comes right after title, and kkal after fat.
     * Callers must therefore pass values in the positions declared here.
     */
    public BaseKonstr(String id, String title, String tag, String prot, String carbon, String fat, String kkal, String barcode, String weight, String sugar,String water){
        this.id = id;
        this.title = title;
        this.kkal = kkal ;
        this.tag = tag;
        this.prot = prot;
        this.carbon = carbon ;
        this.fat = fat;
        this.barcode = barcode ;
        this.weight = weight;
        this.sugar = sugar;
        this.water = water;
    }
}
