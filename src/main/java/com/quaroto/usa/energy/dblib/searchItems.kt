/*
 * Room DAO that declares no queries or other members.
 */
package com.quaroto.usa.energy.dblib

import androidx.room.Dao

@Dao
interface searchItems
