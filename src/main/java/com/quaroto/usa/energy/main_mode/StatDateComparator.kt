/*
 * Orders list items by date, with newer dates first.
 */
package com.quaroto.usa.energy.main_mode

import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.ktln.toDate

/**
 * Сортировка списков по убыванию по дате элемента
 */
class StatDateComparator <T>: Comparator<T>{
    override fun compare(p0: T?, p1: T?): Int {

        // The arguments are swapped to make the order descending, so a later date sorts ahead of
        // an earlier one. compareValues ranks null lowest, so null items or dates go last. Each
        // element is cast to StatisticKonstrExport whatever T is.
        return compareValues(
                (p1 as StatisticKonstrExport?)?.date?.toDate(),
                (p0 as StatisticKonstrExport?)?.date?.toDate())
    }
}
