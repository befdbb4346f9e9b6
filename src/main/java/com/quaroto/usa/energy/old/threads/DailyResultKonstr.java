/*
 * Holds one day's kkal, protein, carbon, fat, daily and weight values as strings, together with
 * their date. Only date and weight have getters, and the no-argument constructor leaves every
 * field null.
 */
package com.quaroto.usa.energy.old.threads;

public class DailyResultKonstr {
    String kkal;
    String protein;
    String carbon;
    String fat;
    String date;
    String daily;
    String weight;

    public DailyResultKonstr(String kkal, String protein, String carbon,
                             String fat, String date, String daily, String weight)
    {
        this.protein = protein;
        this.carbon = carbon;
        this.fat = fat;
        this.kkal = kkal;
        this.date = date;
        this.daily = daily;
        this.weight = weight;

    }



    public DailyResultKonstr() {
    }

    public String getDate() {
        return date;
    }

    public String getWeight() {
        return weight;
    }
}
