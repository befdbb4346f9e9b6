/*
 * Holds one nutrition record, with every amount kept as a string, and maps it to and from
 * Firestore documents. The no-argument constructor builds an instance with the property defaults,
 * and the full constructor fills in every value. Each `convertFromDocument` overload overwrites
 * this instance's fields from one document and returns the same instance, so it can be chained
 * onto a fresh `StatisticKonstrExport()`. In both overloads `tm` takes the document ID instead of
 * a stored field.
 */
package com.quaroto.usa.energy.ktln

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import java.util.Locale

/**
 * Stored fields with no matching property are skipped when Firestore maps a document onto this
 * class.
 */
@IgnoreExtraProperties
class StatisticKonstrExport() {
    var product = ""
    var daily = "0"
    /**
     * This is the only nullable property, and the constructor is the only place that can set it to
     * null.
     */
    var kkal: String? = "0"
    var masa = "0"
    var protein = "0"
    var carbon = "0"
    var fat = "0"
    var weight = "0"
    var tm = ""
    var sugar = "0"
    var water = "0"
    var dprot = "0"
    var dfat = "0"
    var dcarb = "0"
    var date = ""
    /**
     * The annotation keeps `id` out of Firestore's automatic mapping, so `id` is set only by the
     * `convertFromDocument` overloads.
     */
    @field:Exclude
    var id : Int = 0
    /**
     * The parameter order differs from the property order, with `date_` before `tm_`. Callers must
     * pass arguments by this order, and `id` stays 0.
     */
    constructor(
        product_: String,
        daily_ : String,
        kkal_ : String?,
        masa_: String,
        protein_ : String,
        carbon_: String,
        fat_: String,
        weight_: String,
        date_: String,
        tm_: String,
        sugar_: String,
        water_: String,
        dprot_: String,
        dfat_: String,
        dcarb_: String)
    : this(){
        this.product = product_
        this.masa = masa_
        this.daily = daily_
        this.protein = protein_
        this.carbon = carbon_
        this.fat = fat_
        this.weight = weight_
        this.date = date_
        this.tm = tm_
        this.kkal = kkal_
        this.sugar = sugar_
        this.water = water_
        this.dprot = dprot_
        this.dfat = dfat_
        this.dcarb = dcarb_
    }


    /**
     * For any field missing from the document, the value becomes "" instead of the "0" default.
     */
    fun convertFromDocument(dc: DocumentChange) : StatisticKonstrExport{
        this.product = if (dc.document.get("product") != null) dc.document.get("product").toString() else ""
        this.masa = if (dc.document.get("masa") != null)  dc.document.get("masa").toString() else ""
        this.carbon = if (dc.document.get("carbon") != null) dc.document.get("carbon").toString() else ""
        this.daily = if (dc.document.get("daily") != null) dc.document.get("daily").toString() else ""
        this.date = if (dc.document.get("date") != null) dc.document.get("date").toString() else ""
        this.dcarb = if (dc.document.get("dcarb") != null) dc.document.get("dcarb").toString() else ""
        this.dfat = if (dc.document.get("dfat") != null) dc.document.get("dfat").toString() else ""
        this.dprot = if (dc.document.get("dprot") != null) dc.document.get("dprot").toString() else ""
        this.fat = if (dc.document.get("fat") != null) dc.document.get("fat").toString() else ""
        // A missing "id" gives 0, as a new row has; a non-integer value throws NumberFormatException.
        this.id = if (dc.document.get("id") != null) dc.document.get("id").toString().toInt() else 0
        this.kkal = if (dc.document.get("kkal") != null) dc.document.get("kkal").toString() else ""
        this.protein = if (dc.document.get("protein") != null) dc.document.get("protein").toString() else ""
        this.weight = if (dc.document.get("weight") != null) dc.document.get("weight").toString() else ""
        this.tm = dc.document.id
        this.sugar = if (dc.document.get("sugar") != null) dc.document.get("sugar").toString() else ""
        this.water = if (dc.document.get("water") != null) dc.document.get("water").toString() else ""
        return this
    }

    fun convertFromDocument(dc: DocumentSnapshot) : StatisticKonstrExport{
        // A snapshot without "id" leaves the instance unchanged, so a fresh instance keeps its "0"
        // and "" defaults.
        if(dc.get("id") == null) return this
        // Only this overload lowercases `product`, using the default locale.
        this.product = if (dc.get("product") != null) dc.get("product").toString().lowercase(Locale.getDefault()) else ""
        this.masa = if (dc.get("masa") != null)  dc.get("masa").toString() else ""
        this.carbon = if (dc.get("carbon") != null) dc.get("carbon").toString() else ""
        this.daily = if (dc.get("daily") != null) dc.get("daily").toString() else ""
        this.date = if (dc.get("date") != null) dc.get("date").toString() else ""
        this.dcarb = if (dc.get("dcarb") != null) dc.get("dcarb").toString() else ""
        this.dfat = if (dc.get("dfat") != null) dc.get("dfat").toString() else ""
        this.dprot = if (dc.get("dprot") != null) dc.get("dprot").toString() else ""
        this.fat = if (dc.get("fat") != null) dc.get("fat").toString() else ""
        // The early return means "id" is present here. A value that is not an integer throws
        // NumberFormatException.
        this.id = dc.get("id").toString().toInt()
        this.kkal = if (dc.get("kkal") != null) dc.get("kkal").toString() else ""
        this.protein = if (dc.get("protein") != null) dc.get("protein").toString() else ""
        this.weight = if (dc.get("weight") != null) dc.get("weight").toString() else ""
        this.tm = dc.id
        this.sugar = if (dc.get("sugar") != null) dc.get("sugar").toString() else ""
        this.water = if (dc.get("water") != null) dc.get("water").toString() else ""
        return this
    }
}
