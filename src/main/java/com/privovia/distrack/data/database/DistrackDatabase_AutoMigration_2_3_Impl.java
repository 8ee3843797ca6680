/*
 * Room migration from schema version 2 to 3 whose migrate body runs no SQL, so the upgrade changes
 * no tables or data here.
 */
package com.privovia.distrack.data.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class DistrackDatabase_AutoMigration_2_3_Impl extends Migration {
  public DistrackDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
  }
}
