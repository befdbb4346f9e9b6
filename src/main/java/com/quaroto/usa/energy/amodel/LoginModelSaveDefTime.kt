/*
 * Inserts the given time settings through room's listItemSettTime handle; when that returns null,
 * nothing is saved.
 */
package com.quaroto.usa.energy.amodel

import com.quaroto.usa.energy.konstr.KonstrTime2
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP

internal suspend fun saveDefTime(room: ParametrsDB_TEMP, ls: List<KonstrTime2>){

    room.listItemSettTime()?.let {
        it.insetrItemParametrs(ls)
    }

}
