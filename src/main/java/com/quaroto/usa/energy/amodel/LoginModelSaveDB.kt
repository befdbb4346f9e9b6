/*
 * Suspends while the Network helper's getDBZip runs with the two files and room.
 */
package com.quaroto.usa.energy.amodel

import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.util.Network
import java.io.File

internal suspend fun saveDB(
    db: Network,
    file: File,
    fileExtr: File,
    room: ParametrsDB_TEMP
) {

    db.getDBZip(file, fileExtr, room)
}
