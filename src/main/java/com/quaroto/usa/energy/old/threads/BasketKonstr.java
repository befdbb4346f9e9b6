/*
 * Plain holder for one basket entry; the constructor sets only title and amount, and leaves the
 * other fields null.
 */
package com.quaroto.usa.energy.old.threads;

public class BasketKonstr {
    String id;
    String title;
    int amount;
    String protein;
    String fat;
    String carbon;

    public BasketKonstr(String txt, int count) {
        this.title = txt;
        this.amount = count;

    }
}
