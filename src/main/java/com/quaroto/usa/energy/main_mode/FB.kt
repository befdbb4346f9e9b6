/*
 * Enumerates app sections, each tied to a fixed path string exposed through path.
 */
package com.quaroto.usa.energy.main_mode

/**
 * Разделы и их пути
 */
enum class FB (val path: String){
    Statistic ("stat"),
    Foods ("myproduct"),
    Weight ("weight_hist"),
    TimeSet ("time_set"),
    Barcode ("barcode_base"),
    Parametr ("parametr")
}
