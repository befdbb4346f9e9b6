/*
 * Plain holder of eight strings for one statistics entry, all set by the constructor. The fields
 * have package access and no getters, so only classes in this package read them.
 */
package com.quaroto.usa.energy.old.threads;

public class StatisticKonstr {
	
	
	String product;
	
	String masa;
	String protein;
	String carbon;
	String fat;
	String weight;
	String date;
	String tm;
	
	
	public StatisticKonstr(String product, String masa, String protein,
			String carbon, String fat, String weight, String date, String tm) {
		super();
		this.product = product;
		this.masa = masa;
		this.protein = protein;
		this.carbon = carbon;
		this.fat = fat;
		this.weight = weight;
		this.date = date;
		this.tm = tm;
	}
	
	
}
