/*
 * Implements the empty searchItems DAO for ParametrsDB_TEMP, keeping only the database it was
 * given.
 */
package com.quaroto.usa.energy.dblib;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class searchItems_ParametrsDB_TEMP_Impl implements searchItems {
  private final RoomDatabase __db;

  public searchItems_ParametrsDB_TEMP_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
