/*
 * Stores and reads weight records in the `com_weight` table through Room, mapping each row to a
 * WeightKonstr with id, date and weight. Single and list inserts and the delete each run their
 * prepared adapter statement inside their own transaction. The read methods map cursor columns by
 * name into new WeightKonstr objects. The LiveData query keeps one acquired statement and re-runs
 * it whenever Room reports the table changed.
 */
package com.quaroto.usa.energy.dblib;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.quaroto.usa.energy.WeightKonstr;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
@SuppressLint("RestrictedApi")
public class ListItemWeight_Impl implements ListItemWeight {
	private final RoomDatabase __db;
	private final EntityInsertionAdapter __insertionAdapterOfWeightKonstr;
	private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWeightKonstr;

	public ListItemWeight_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfWeightKonstr = new EntityInsertionAdapter<WeightKonstr>(__db) {
			public void bind(SupportSQLiteStatement stmt, WeightKonstr value) {
				// Bind positions follow the placeholders in createQuery: id is 1, date is 2,
				// weight is 3, and a null string becomes SQL NULL.
				if (value.id == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.id);
				}

				if (value.date == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.date);
				}

				stmt.bindDouble(3, (double)value.weight);
			}

			public String createQuery() {
				// OR REPLACE makes an insert with an existing id overwrite that row instead of
				// failing.
				return "INSERT OR REPLACE INTO `com_weight`(`id`,`date`,`weight`) VALUES (?,?,?)";
			}
		};
		this.__deletionAdapterOfWeightKonstr = new EntityDeletionOrUpdateAdapter<WeightKonstr>(__db) {
			// Only the id is bound, so a delete matches rows by id alone and ignores the object's
			// date and weight.
			public void bind(SupportSQLiteStatement stmt, WeightKonstr value) {
				if (value.id == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.id);
				}

			}

			public String createQuery() {
				return "DELETE FROM `com_weight` WHERE `id` = ?";
			}
		};
	}

	public void insetrItemParametrs(WeightKonstr weightKonstr) {
		// setTransactionSuccessful is reached only if the insert does not throw, so endTransaction
		// in finally commits on success and rolls back otherwise.
		this.__db.beginTransaction();

		try {
			this.__insertionAdapterOfWeightKonstr.insert(weightKonstr);
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
		}

	}

	public void insetrListParametrs(List<WeightKonstr> weightKonstrs) {
		this.__db.beginTransaction();

		try {
			// The whole list goes into one transaction, so a failure on any element rolls back
			// every element.
			this.__insertionAdapterOfWeightKonstr.insert(weightKonstrs);
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
		}

	}

	public void deleteParametrs(WeightKonstr weightKonstr) {
		this.__db.beginTransaction();

		try {
			// Same transaction pattern as the inserts; a missing id simply deletes nothing.
			this.__deletionAdapterOfWeightKonstr.handle(weightKonstr);
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
		}

	}

	public List<WeightKonstr> getListAllParametrs() {
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM com_weight", 0);
		Cursor _cursor = this.__db.query(_statement);

		List _result;
		try {
			// Column indexes are resolved once by name and throw if the table lacks that column.
			int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
			int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
			int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
			_result = new ArrayList(_cursor.getCount());

			while(_cursor.moveToNext()) {
				WeightKonstr _item = new WeightKonstr();
				_item.id = _cursor.getString(_cursorIndexOfId);
				_item.date = _cursor.getString(_cursorIndexOfDate);
				_item.weight = _cursor.getFloat(_cursorIndexOfWeight);
				_result.add(_item);
			}
		} finally {
			// Closing the cursor and returning the pooled statement happen even when mapping
			// throws.
			_cursor.close();
			_statement.release();
		}

		return _result;
	}

	public WeightKonstr getParametrById() {
		// Takes no id: it returns the row with the greatest date, compared as text, or null when
		// the table is empty.
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM com_weight ORDER BY date desc limit 1", 0);
		Cursor _cursor = this.__db.query(_statement);

		WeightKonstr _result;
		try {
			int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
			int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
			int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
			if (_cursor.moveToFirst()) {
				_result = new WeightKonstr();
				_result.id = _cursor.getString(_cursorIndexOfId);
				_result.date = _cursor.getString(_cursorIndexOfDate);
				_result.weight = _cursor.getFloat(_cursorIndexOfWeight);
			} else {
				_result = null;
			}
		} finally {
			_cursor.close();
			_statement.release();
		}

		return _result;
	}


	@Override
	@SuppressLint("RestrictedApi")
	public LiveData<List<WeightKonstr>> getLastWeiftList() {
		// The statement is acquired once, reused by every recompute and released only when this
		// LiveData source is finalized.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM com_weight ORDER BY date desc limit 2", 0);
		return (new ComputableLiveData<List<WeightKonstr>>() {
			private InvalidationTracker.Observer _observer;

			protected List<WeightKonstr> compute() {
				List arrayList;
				// Recompute the live data whenever the table changes
				if (this._observer == null) {
					// The observer is created on the first compute only, and held weakly by the
					// tracker, so it lasts as long as this source; invalidate schedules another
					// compute.
					this._observer = new InvalidationTracker.Observer("com_weight") {
						public void onInvalidated(@NonNull Set<String> tables) {
							invalidate();
						}
					};
					ListItemWeight_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
				}

				Cursor _cursor = ListItemWeight_Impl.this.__db.query(_statement);

				try {
					int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
					int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
					int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
					// At most two rows, newest date first.
					arrayList = new ArrayList(_cursor.getCount());

					while(_cursor.moveToNext()) {
						WeightKonstr _item = new WeightKonstr();
						_item.id = _cursor.getString(_cursorIndexOfId);
						_item.date = _cursor.getString(_cursorIndexOfDate);
						_item.weight = _cursor.getFloat(_cursorIndexOfWeight);
						arrayList.add(_item);
					}
				} finally {
					_cursor.close();
				}

				return arrayList;
			}

			protected void finalize() {
				_statement.release();
			}
		}).getLiveData();
	}
}
