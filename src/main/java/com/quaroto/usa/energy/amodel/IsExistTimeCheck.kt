/*
 * True only when stored time settings exist and are non-empty; a null anywhere gives false.
 */
package com.quaroto.usa.energy.amodel

import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP

class IsExistTimeCheck(private val room: ParametrsDB_TEMP) {

    suspend fun check(): Boolean =
        room.listItemSettTime()?.getKonstrTime()?.isNotEmpty() == true
}
