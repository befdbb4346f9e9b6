/*
 * Room entity with the same three text columns and the same idbase and title key as fts_food,
 * under its own table name.
 */
package com.quaroto.usa.energy.dblib

import androidx.room.Entity

@Entity(primaryKeys = ["idbase","title"])
class foodsearch constructor(var idbase: String, var title: String,var kkal: String)
