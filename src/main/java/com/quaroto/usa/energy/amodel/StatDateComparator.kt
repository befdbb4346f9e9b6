/*
 * A comparator that orders entries by date, newest first.
 */
package com.quaroto.usa.energy.amodel

import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.ktln.toDate

class StatDateComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        // The arguments are swapped, which gives descending order, and because compareValues ranks
        // null lowest, entries with no date sort last.
        return compareValues((o1 as StatisticKonstrExport?)?.date?.toDate(),(o as StatisticKonstrExport?)?.date?.toDate())
    }
}
