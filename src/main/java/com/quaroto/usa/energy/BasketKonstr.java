/*
 * Pairs a product name with an integer quantity, both package-visible.
 */
package com.quaroto.usa.energy;

public class BasketKonstr {
    int quantity;
    String productName;


    public BasketKonstr(String productName, int quantity) {

        this.productName = productName;
        this.quantity = quantity;
    }
}
