/*
 * A Room database over two tables, device and charging_sessions, where
 * charging_sessions.wallboxSerial refers to device.serial with cascading delete. createOpenHelper
 * builds a RoomOpenHelper whose delegate, at schema version 5, creates, drops and checks the
 * tables. On open, the delegate turns foreign keys on and starts invalidation tracking.
 * clearAllTables empties both tables in one transaction, and wallboxDao lazily creates one shared
 * DAO.
 */
package com.torvatec.wallbox.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class WallboxDatabase_Impl extends WallboxDatabase {
  /**
   * volatile makes a DAO built inside the lock visible to threads that read it on the unlocked
   * fast path.
   */
  private volatile WallboxDao _wallboxDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first string passed after the delegate is the same value written into room_master_table
    // in createAllTables; a schema change must keep the two equal.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // serial is the primary key; rfid_tag is the only nullable column of device.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`name` TEXT NOT NULL, `image_file_name` TEXT NOT NULL, `rfid_tag` TEXT, `rfid_card_color` INTEGER NOT NULL, `current_power_consumption` INTEGER NOT NULL, `total_wh` INTEGER NOT NULL, `cost` REAL NOT NULL, `last_accessed` INTEGER NOT NULL, `serial` TEXT NOT NULL, `firmware` TEXT NOT NULL, `ip` TEXT NOT NULL, `product` TEXT NOT NULL, `max_amperage` INTEGER NOT NULL, `amperage` INTEGER NOT NULL, `set_energy` INTEGER NOT NULL, `rfid_on` INTEGER NOT NULL, `state` INTEGER NOT NULL, `plugged_in` INTEGER NOT NULL, `next_ct_amp` INTEGER NOT NULL, `next_ct_time` INTEGER NOT NULL, `rfid_auth_req` INTEGER NOT NULL, PRIMARY KEY(`serial`))");
        // Deleting a device row also deletes its sessions, but only while foreign keys are
        // enabled, which onOpen does. sync_confidence, startDate and endDate may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `charging_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `energyConsumed` REAL NOT NULL, `duration` INTEGER NOT NULL, `sync_confidence` INTEGER, `startDate` INTEGER, `endDate` INTEGER, `reportId` INTEGER NOT NULL, `wallboxSerial` TEXT NOT NULL, FOREIGN KEY(`wallboxSerial`) REFERENCES `device`(`serial`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f1dd23bacb312b3a8850ac517e071edc\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `device`");
        _db.execSQL("DROP TABLE IF EXISTS `charging_sessions`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no database callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker and the callbacks run, so both see the
        // open database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Builds the expected shape of each table and compares it with the table actually read from
      // the database. Any difference throws IllegalStateException showing both. The last Column
      // argument is the primary-key position: 1 for serial, 0 for the others.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(21);
        _columnsDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsDevice.put("image_file_name", new TableInfo.Column("image_file_name", "TEXT", true, 0));
        _columnsDevice.put("rfid_tag", new TableInfo.Column("rfid_tag", "TEXT", false, 0));
        _columnsDevice.put("rfid_card_color", new TableInfo.Column("rfid_card_color", "INTEGER", true, 0));
        _columnsDevice.put("current_power_consumption", new TableInfo.Column("current_power_consumption", "INTEGER", true, 0));
        _columnsDevice.put("total_wh", new TableInfo.Column("total_wh", "INTEGER", true, 0));
        _columnsDevice.put("cost", new TableInfo.Column("cost", "REAL", true, 0));
        _columnsDevice.put("last_accessed", new TableInfo.Column("last_accessed", "INTEGER", true, 0));
        _columnsDevice.put("serial", new TableInfo.Column("serial", "TEXT", true, 1));
        _columnsDevice.put("firmware", new TableInfo.Column("firmware", "TEXT", true, 0));
        _columnsDevice.put("ip", new TableInfo.Column("ip", "TEXT", true, 0));
        _columnsDevice.put("product", new TableInfo.Column("product", "TEXT", true, 0));
        _columnsDevice.put("max_amperage", new TableInfo.Column("max_amperage", "INTEGER", true, 0));
        _columnsDevice.put("amperage", new TableInfo.Column("amperage", "INTEGER", true, 0));
        _columnsDevice.put("set_energy", new TableInfo.Column("set_energy", "INTEGER", true, 0));
        _columnsDevice.put("rfid_on", new TableInfo.Column("rfid_on", "INTEGER", true, 0));
        _columnsDevice.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsDevice.put("plugged_in", new TableInfo.Column("plugged_in", "INTEGER", true, 0));
        _columnsDevice.put("next_ct_amp", new TableInfo.Column("next_ct_amp", "INTEGER", true, 0));
        _columnsDevice.put("next_ct_time", new TableInfo.Column("next_ct_time", "INTEGER", true, 0));
        _columnsDevice.put("rfid_auth_req", new TableInfo.Column("rfid_auth_req", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final TableInfo _existingDevice = TableInfo.read(_db, "device");
        if (! _infoDevice.equals(_existingDevice)) {
          throw new IllegalStateException("Migration didn't properly handle device(com.torvatec.wallbox.model.Wallbox).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsChargingSessions = new HashMap<String, TableInfo.Column>(8);
        _columnsChargingSessions.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChargingSessions.put("energyConsumed", new TableInfo.Column("energyConsumed", "REAL", true, 0));
        _columnsChargingSessions.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsChargingSessions.put("sync_confidence", new TableInfo.Column("sync_confidence", "INTEGER", false, 0));
        _columnsChargingSessions.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0));
        _columnsChargingSessions.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0));
        _columnsChargingSessions.put("reportId", new TableInfo.Column("reportId", "INTEGER", true, 0));
        _columnsChargingSessions.put("wallboxSerial", new TableInfo.Column("wallboxSerial", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChargingSessions = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, then the on-delete action, then the on-update
        // action, then the local and referenced columns. This matches the CREATE TABLE text.
        _foreignKeysChargingSessions.add(new TableInfo.ForeignKey("device", "CASCADE", "NO ACTION",Arrays.asList("wallboxSerial"),Arrays.asList("serial")));
        final HashSet<TableInfo.Index> _indicesChargingSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChargingSessions = new TableInfo("charging_sessions", _columnsChargingSessions, _foreignKeysChargingSessions, _indicesChargingSessions);
        final TableInfo _existingChargingSessions = TableInfo.read(_db, "charging_sessions");
        if (! _infoChargingSessions.equals(_existingChargingSessions)) {
          throw new IllegalStateException("Migration didn't properly handle charging_sessions(com.torvatec.wallbox.model.ChargingSession).\n"
                  + " Expected:\n" + _infoChargingSessions + "\n"
                  + " Found:\n" + _existingChargingSessions);
        }
      }
    }, "f1dd23bacb312b3a8850ac517e071edc", "1fe7f4389136298f9e7ab83bd690b95d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The open helper comes from the factory in the configuration, with the RoomOpenHelper as its
    // callback so creation, open and migration go through the delegate above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers of queries on either table are told when these tables change.
    return new InvalidationTracker(this, "device","charging_sessions");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // With checks deferred to commit, deleting device before charging_sessions causes no
        // violation, because both tables are empty by then.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `device`");
      _db.execSQL("DELETE FROM `charging_sessions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The WAL is checkpointed before VACUUM. VACUUM runs only outside a transaction because
      // SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public WallboxDao wallboxDao() {
    // Fast path without locking; the locked branch re-checks the field so only one WallboxDao_Impl
    // is ever stored.
    if (_wallboxDao != null) {
      return _wallboxDao;
    } else {
      synchronized(this) {
        if(_wallboxDao == null) {
          _wallboxDao = new WallboxDao_Impl(this);
        }
        return _wallboxDao;
      }
    }
  }
}
