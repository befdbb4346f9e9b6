/*
 * Pairs a StatisticKonstrExport with a header flag and a changeable eatTime string.
 */
package com.quaroto.usa.energy.adapters

import com.quaroto.usa.energy.ktln.StatisticKonstrExport

data class DataStat(val stat: StatisticKonstrExport,val isHeader:Boolean,var eatTime:String)
