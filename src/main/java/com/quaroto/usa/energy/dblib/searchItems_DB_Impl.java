package com.quaroto.usa.energy.dblib;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class searchItems_DB_Impl implements searchItems {
  private final RoomDatabase __db;

  public searchItems_DB_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
