/*
 * Holds one food row with every nutrient kept as text; the constructor takes kkal first and title
 * fifth, unlike the field order.
 */
package com.quaroto.usa.energy;

public class FoodKonstrEng {

    public String prot;
    public String carbon;
    public String fat;
    public String kkal;
    public String water;
    public String sugar;
    public String title;

    public FoodKonstrEng() {
    }

    public FoodKonstrEng(String kkal, String prot,String carbon,String fat,String title,String water,String sugar) {
        this.prot = prot;
        this.carbon = carbon;
        this.fat = fat;
        this.kkal = kkal;
        this.title = title;
        this.water = water;
        this.sugar = sugar;
    }

}
