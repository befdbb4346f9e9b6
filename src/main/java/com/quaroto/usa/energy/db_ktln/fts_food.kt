/*
 * Room entity for a food row keyed by the pair of idbase and title, with kkal stored as text.
 */
package com.quaroto.usa.energy.db_ktln

import androidx.room.Entity

@Entity(primaryKeys = ["idbase","title"])
data class fts_food(var idbase: String, var title: String,var kkal: String)
