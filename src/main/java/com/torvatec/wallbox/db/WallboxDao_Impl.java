/*
 * Persists wallbox devices and their charging sessions in SQLite through Room, mapping the device
 * and charging_sessions tables to Wallbox and ChargingSession objects. Writes go through insert
 * and update adapters and shared prepared statements, all set up in the constructor. Each write
 * runs in its own transaction, which commits only if every bind and execute step finishes. Reads
 * come in three shapes: a synchronous count, deferred RxJava Single or Maybe sources that query
 * when subscribed, and LiveData that requeries whenever the invalidation tracker reports a change
 * to the table it reads. Three converter fields translate dates, calendars and WallboxState values
 * to and from the numbers stored in columns, and every method that touches those columns uses
 * them.
 */
package com.torvatec.wallbox.db;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.torvatec.wallbox.model.ChargingSession;
import com.torvatec.wallbox.model.Wallbox;
import com.torvatec.wallbox.model.WallboxState;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements WallboxDao. The void methods and count run on the calling thread and block until
 * SQLite finishes. The Single, Maybe and LiveData methods only prepare and bind their query up
 * front; they run it later, on subscription or while the LiveData is active.
 */
public class WallboxDao_Impl implements WallboxDao {
  /**
   * Database that every adapter, statement and query here runs against; it also provides the
   * transaction calls and the invalidation tracker that the LiveData reads observe.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Wallbox row with INSERT OR REPLACE, so inserting a device whose row conflicts
   * on a unique key replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWallbox;

  /**
   * Writes ChargingSession rows; its SQL maps an id of 0 to NULL, so a session whose id is still 0
   * is never stored with the literal id 0.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChargingSession;

  /**
   * Rewrites every column of the device row whose serial equals the given Wallbox's serial; update
   * uses it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWallbox;

  /**
   * Converter instances shared by all bind and read code in this class: dates for last_accessed,
   * WallboxState for state, and calendars for the session start and end columns.
   */
  private final DateConverter __dateConverter = new DateConverter();

  private final WallboxStateConverter __wallboxStateConverter = new WallboxStateConverter();

  private final CalendarConverter __calendarConverter = new CalendarConverter();

  /**
   * Each shared statement compiles its SQL on first use and is reused across calls: a method
   * acquires it, binds fresh arguments, executes, and must release it afterwards so the next
   * caller can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastAccessed;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIp;

  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCostPerKwh;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRfidCard;

  private final SharedSQLiteStatement __preparedStmtOfUpdateImageFileName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySerial;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChargingSessions;

  /**
   * Bulk update for the status fields a wallbox reports, done in one statement so all eleven
   * values change together.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFromReports;

  /**
   * Builds every adapter and statement holder up front; none of them touches the database until a
   * method first uses or acquires it.
   */
  public WallboxDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWallbox = new EntityInsertionAdapter<Wallbox>(__db) {
      @Override
      public String createQuery() {
        // The 21 placeholders follow the column list in order, and bind fills positions 1 to 21 in
        // that same order, so adding or moving a column means changing both the list and the
        // binding positions together.
        return "INSERT OR REPLACE INTO `device`(`name`,`image_file_name`,`rfid_tag`,`rfid_card_color`,`current_power_consumption`,`total_wh`,`cost`,`last_accessed`,`serial`,`firmware`,`ip`,`product`,`max_amperage`,`amperage`,`set_energy`,`rfid_on`,`state`,`plugged_in`,`next_ct_amp`,`next_ct_time`,`rfid_auth_req`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Wallbox value) {
        // Nullable string fields are bound as SQL NULL rather than passed to bindString; the same
        // null check guards positions 2, 3 and 9 to 12.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getImageFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageFileName());
        }
        if (value.getRfidTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRfidTag());
        }
        // Primitive int and long fields can't be null, so they are bound with no check; ints are
        // widened to long without any change of value.
        stmt.bindLong(4, value.getRfidCardColor());
        stmt.bindLong(5, value.getPowerUseWh());
        stmt.bindLong(6, value.getTotalWh());
        // The float cost is widened to double for binding, which is exact: 0.3f becomes
        // 0.30000001192092896, and getFloat on read narrows it back to 0.3f.
        stmt.bindDouble(7, value.getCostPerKwh());
        final Long _tmp;
        // The date converter may return null, which is then bound as NULL; the read methods
        // reverse this by checking isNull before getLong.
        _tmp = __dateConverter.dateToTimestamp(value.getLastAccessed());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getSerial() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSerial());
        }
        if (value.getFirmware() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFirmware());
        }
        if (value.getIp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIp());
        }
        if (value.getProduct() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProduct());
        }
        stmt.bindLong(13, value.getMaxAmperage());
        stmt.bindLong(14, value.getAmperage());
        stmt.bindLong(15, value.getSetEnergy());
        final int _tmp_1;
        // Booleans are stored as 1 or 0; the read methods treat any nonzero value as true, so a
        // stored 2 would also read back as true.
        _tmp_1 = value.isRfidOn() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        final int _tmp_2;
        // The enum is stored as the int the converter assigns to it, and reads turn that int back
        // with fromInt, so both directions must stay in step for stored rows to keep their
        // meaning.
        _tmp_2 = __wallboxStateConverter.toInt(value.getState());
        stmt.bindLong(17, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isPluggedIn() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        stmt.bindLong(19, value.getNextCTAmperage());
        stmt.bindLong(20, value.getTimeBeforeNextCT());
        final int _tmp_4;
        _tmp_4 = value.isRfidAuthReq() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
      }
    };
    this.__insertionAdapterOfChargingSession = new EntityInsertionAdapter<ChargingSession>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) yields NULL when the bound id is 0 and the id itself otherwise. An id of 5
        // is written as 5 and, under OR REPLACE, replaces a conflicting row, while an id of 0 is
        // never written as a literal value.
        return "INSERT OR REPLACE INTO `charging_sessions`(`id`,`energyConsumed`,`duration`,`sync_confidence`,`startDate`,`endDate`,`reportId`,`wallboxSerial`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChargingSession value) {
        // The id is always bound as a long, including 0; the nullif step in the SQL, not this
        // code, decides whether it becomes NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getEnergyConsumed());
        stmt.bindLong(3, value.getDuration());
        // sync_confidence is a nullable Integer, so a missing value is kept as NULL instead of
        // being turned into 0.
        if (value.getSyncConfidence() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSyncConfidence());
        }
        final Long _tmp;
        // The start and end calendars each pass through the calendar converter and become NULL
        // when it returns null, which matches the isNull checks on read.
        _tmp = __calendarConverter.calendarToTimestamp(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __calendarConverter.calendarToTimestamp(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        stmt.bindLong(7, value.getReportId());
        if (value.getWallboxSerial() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWallboxSerial());
        }
      }
    };
    this.__updateAdapterOfWallbox = new EntityDeletionOrUpdateAdapter<Wallbox>(__db) {
      @Override
      public String createQuery() {
        // Finds the row by serial in the WHERE clause while also setting serial to the same value,
        // so the key column is rewritten unchanged. OR REPLACE makes a unique-key conflict from
        // any other column replace the clashing row rather than abort the update.
        return "UPDATE OR REPLACE `device` SET `name` = ?,`image_file_name` = ?,`rfid_tag` = ?,`rfid_card_color` = ?,`current_power_consumption` = ?,`total_wh` = ?,`cost` = ?,`last_accessed` = ?,`serial` = ?,`firmware` = ?,`ip` = ?,`product` = ?,`max_amperage` = ?,`amperage` = ?,`set_energy` = ?,`rfid_on` = ?,`state` = ?,`plugged_in` = ?,`next_ct_amp` = ?,`next_ct_time` = ?,`rfid_auth_req` = ? WHERE `serial` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Wallbox value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getImageFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageFileName());
        }
        if (value.getRfidTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRfidTag());
        }
        stmt.bindLong(4, value.getRfidCardColor());
        stmt.bindLong(5, value.getPowerUseWh());
        stmt.bindLong(6, value.getTotalWh());
        stmt.bindDouble(7, value.getCostPerKwh());
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(value.getLastAccessed());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getSerial() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSerial());
        }
        if (value.getFirmware() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFirmware());
        }
        if (value.getIp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIp());
        }
        if (value.getProduct() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProduct());
        }
        stmt.bindLong(13, value.getMaxAmperage());
        stmt.bindLong(14, value.getAmperage());
        stmt.bindLong(15, value.getSetEnergy());
        final int _tmp_1;
        _tmp_1 = value.isRfidOn() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        final int _tmp_2;
        _tmp_2 = __wallboxStateConverter.toInt(value.getState());
        stmt.bindLong(17, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isPluggedIn() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        stmt.bindLong(19, value.getNextCTAmperage());
        stmt.bindLong(20, value.getTimeBeforeNextCT());
        final int _tmp_4;
        _tmp_4 = value.isRfidAuthReq() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        // Position 22 is the WHERE serial. A null serial binds NULL, and serial = NULL is never
        // true in SQL, so such an update changes no row.
        if (value.getSerial() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSerial());
        }
      }
    };
    // Each single-purpose update below changes one or two columns of the device row matching a
    // serial and leaves every other column as it was.
    this.__preparedStmtOfUpdateLastAccessed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE device SET last_accessed = ? WHERE serial = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE device SET ip = ?  WHERE serial = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE device SET name = ?  WHERE serial = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE device SET state = ?  WHERE serial = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCostPerKwh = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE device SET cost = ?  WHERE serial = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRfidCard = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Tag and colour are set in one statement, so a failure can't leave a new tag with the old
        // colour or the reverse.
        final String _query = "UPDATE device SET rfid_tag = ?, rfid_card_color = ?  WHERE serial = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImageFileName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE device SET image_file_name = ?  WHERE serial = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySerial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the device row; this statement touches only the device table, and
        // deleteChargingSessions deals with rows in charging_sessions.
        final String _query = "DELETE FROM device WHERE serial = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChargingSessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every session stored for one wallbox serial, whatever its reportId.
        final String _query = "DELETE FROM charging_sessions WHERE wallboxSerial = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFromReports = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets eleven status columns and leaves name, image_file_name, rfid_tag, rfid_card_color,
        // cost, last_accessed, serial, firmware, ip and product untouched, so those values keep
        // whatever was stored before.
        final String _query = "UPDATE device SET state = ?, max_amperage = ?, amperage = ?, plugged_in = ?, set_energy = ?, next_ct_amp = ?, next_ct_time = ?, rfid_on = ?, rfid_auth_req = ?, total_wh = ?, current_power_consumption = ? WHERE serial = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Wallbox wallbox) {
    // setTransactionSuccessful is reached only if insert returns normally; endTransaction in
    // finally then commits, or rolls back if an exception skipped the success mark.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWallbox.insert(wallbox);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertChargingSessions(ChargingSession... sessions) {
    __db.beginTransaction();
    try {
      // Every session in the varargs array is inserted in one transaction, so a failure on any
      // element rolls back the whole batch; an empty array inserts nothing and commits an empty
      // transaction.
      __insertionAdapterOfChargingSession.insert(sessions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Wallbox wallbox) {
    __db.beginTransaction();
    try {
      // handle binds the Wallbox and runs the UPDATE; if no row has that serial, nothing changes
      // and no error is raised.
      __updateAdapterOfWallbox.handle(wallbox);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLastAccessed(String serial, Date lastAccessed) {
    // The statement is acquired before the transaction begins and released only after
    // endTransaction in finally, so it goes back to its holder even when binding or execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastAccessed.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Long _tmp;
      _tmp = __dateConverter.dateToTimestamp(lastAccessed);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      // A null serial binds NULL, which matches no row, so the call updates nothing and reports
      // nothing.
      if (serial == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serial);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastAccessed.release(_stmt);
    }
  }

  @Override
  public void updateIp(String serial, String ip) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIp.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (ip == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, ip);
      }
      _argIndex = 2;
      if (serial == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serial);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIp.release(_stmt);
    }
  }

  @Override
  public void updateName(String serial, String name) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      _argIndex = 2;
      if (serial == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serial);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  @Override
  public void updateState(String serial, WallboxState state) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The enum goes through the same converter as the whole-row writes, so a state set here
      // reads back the same through fromInt in the query methods.
      _tmp = __wallboxStateConverter.toInt(state);
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (serial == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serial);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  @Override
  public void updateCostPerKwh(String serial, float cost) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCostPerKwh.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The float cost is widened to double, the same encoding the whole-row adapters use for the
      // cost column.
      _stmt.bindDouble(_argIndex, cost);
      _argIndex = 2;
      if (serial == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serial);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCostPerKwh.release(_stmt);
    }
  }

  @Override
  public void updateRfidCard(String serial, String rfidTag, int rfidCardColor) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRfidCard.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (rfidTag == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, rfidTag);
      }
      _argIndex = 2;
      // Position 2 is rfid_card_color. It is bound as a plain long with no null case because the
      // parameter is a primitive int.
      _stmt.bindLong(_argIndex, rfidCardColor);
      _argIndex = 3;
      if (serial == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serial);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRfidCard.release(_stmt);
    }
  }

  @Override
  public void updateImageFileName(String serial, String imageFileName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageFileName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (imageFileName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, imageFileName);
      }
      _argIndex = 2;
      if (serial == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serial);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateImageFileName.release(_stmt);
    }
  }

  @Override
  public void deleteBySerial(String serial) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySerial.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (serial == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serial);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySerial.release(_stmt);
    }
  }

  @Override
  public void deleteChargingSessions(String wallboxSerial) {
    // Unlike deleteBySerial, this works on charging_sessions and matches the wallboxSerial column;
    // a null argument deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChargingSessions.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (wallboxSerial == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, wallboxSerial);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChargingSessions.release(_stmt);
    }
  }

  @Override
  public void updateFromReports(String serial, WallboxState state, int maxAmperage, int amperage,
      boolean pluggedIn, int setEnergy, int nextCTAmperage, int timeBeforeNextCT, boolean rfidOn,
      boolean rfidAuthReq, long totalWh, int powerUse) {
    // Arguments are bound in the column order of the SET list, positions 1 to 11, with the serial
    // last at 12; reordering the parameters or the SET list means renumbering these positions.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFromReports.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = __wallboxStateConverter.toInt(state);
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, maxAmperage);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, amperage);
      _argIndex = 4;
      final int _tmp_1;
      // pluggedIn, rfidOn and rfidAuthReq become 1 or 0, the same encoding the whole-row adapters
      // use.
      _tmp_1 = pluggedIn ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_1);
      _argIndex = 5;
      _stmt.bindLong(_argIndex, setEnergy);
      _argIndex = 6;
      _stmt.bindLong(_argIndex, nextCTAmperage);
      _argIndex = 7;
      _stmt.bindLong(_argIndex, timeBeforeNextCT);
      _argIndex = 8;
      final int _tmp_2;
      _tmp_2 = rfidOn ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_2);
      _argIndex = 9;
      final int _tmp_3;
      _tmp_3 = rfidAuthReq ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_3);
      _argIndex = 10;
      // totalWh is a long and is bound as it is; powerUse at position 11 fills
      // current_power_consumption.
      _stmt.bindLong(_argIndex, totalWh);
      _argIndex = 11;
      _stmt.bindLong(_argIndex, powerUse);
      _argIndex = 12;
      if (serial == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serial);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFromReports.release(_stmt);
    }
  }

  @Override
  public int count() {
    // Counts device rows synchronously on the caller's thread, unlike the deferred reads below.
    final String _sql = "SELECT COUNT(*) FROM device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs at once; the cursor is closed and the pooled statement released in finally,
    // even if reading the result throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) on an empty table still yields one row holding 0; the else branch also returns 0
      // when the cursor has no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<Wallbox>> getAll() {
    // The statement is acquired now but executed only when the Single is subscribed. Each
    // subscription reruns the query on the same statement, so the result reflects the table at
    // subscription time.
    final String _sql = "SELECT * FROM device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<Wallbox>>() {
      @Override
      public List<Wallbox> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query rather than assumed, and
          // getColumnIndexOrThrow throws if the device table lacks any of these columns.
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfImageFileName = _cursor.getColumnIndexOrThrow("image_file_name");
          final int _cursorIndexOfRfidTag = _cursor.getColumnIndexOrThrow("rfid_tag");
          final int _cursorIndexOfRfidCardColor = _cursor.getColumnIndexOrThrow("rfid_card_color");
          final int _cursorIndexOfPowerUseWh = _cursor.getColumnIndexOrThrow("current_power_consumption");
          final int _cursorIndexOfTotalWh = _cursor.getColumnIndexOrThrow("total_wh");
          final int _cursorIndexOfCostPerKwh = _cursor.getColumnIndexOrThrow("cost");
          final int _cursorIndexOfLastAccessed = _cursor.getColumnIndexOrThrow("last_accessed");
          final int _cursorIndexOfSerial = _cursor.getColumnIndexOrThrow("serial");
          final int _cursorIndexOfFirmware = _cursor.getColumnIndexOrThrow("firmware");
          final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
          final int _cursorIndexOfMaxAmp = _cursor.getColumnIndexOrThrow("max_amperage");
          final int _cursorIndexOfAmperage = _cursor.getColumnIndexOrThrow("amperage");
          final int _cursorIndexOfSetEnergy = _cursor.getColumnIndexOrThrow("set_energy");
          final int _cursorIndexOfRfidOn = _cursor.getColumnIndexOrThrow("rfid_on");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfPluggedIn = _cursor.getColumnIndexOrThrow("plugged_in");
          final int _cursorIndexOfNextCTAmp = _cursor.getColumnIndexOrThrow("next_ct_amp");
          final int _cursorIndexOfNextCTTime = _cursor.getColumnIndexOrThrow("next_ct_time");
          final int _cursorIndexOfRfidAuthReq = _cursor.getColumnIndexOrThrow("rfid_auth_req");
          // The list is presized to the row count; an empty table gives an empty list, which the
          // Single emits as a normal success.
          final List<Wallbox> _result = new ArrayList<Wallbox>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Wallbox _item;
            final String _tmpSerial;
            _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            final String _tmpFirmware;
            _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            final int _tmpMaxAmp;
            _tmpMaxAmp = _cursor.getInt(_cursorIndexOfMaxAmp);
            final int _tmpAmperage;
            _tmpAmperage = _cursor.getInt(_cursorIndexOfAmperage);
            final int _tmpSetEnergy;
            _tmpSetEnergy = _cursor.getInt(_cursorIndexOfSetEnergy);
            final boolean _tmpRfidOn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRfidOn);
            // Stored 1 or 0 is turned back into a boolean; any nonzero value counts as true.
            _tmpRfidOn = _tmp != 0;
            final WallboxState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            // The stored int goes back through fromInt, the inverse of the toInt used on every
            // write path.
            _tmpState = __wallboxStateConverter.fromInt(_tmp_1);
            final boolean _tmpPluggedIn;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPluggedIn);
            _tmpPluggedIn = _tmp_2 != 0;
            final int _tmpNextCTAmperage;
            _tmpNextCTAmperage = _cursor.getInt(_cursorIndexOfNextCTAmp);
            final int _tmpTimeBeforeNextCT;
            _tmpTimeBeforeNextCT = _cursor.getInt(_cursorIndexOfNextCTTime);
            final boolean _tmpRfidAuthReq;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRfidAuthReq);
            _tmpRfidAuthReq = _tmp_3 != 0;
            // The constructor takes the 13 values read above, and the other eight columns are
            // applied through setters afterwards, so every column of the row ends up on the
            // object.
            _item = new Wallbox(_tmpSerial,_tmpFirmware,_tmpIp,_tmpProduct,_tmpMaxAmp,_tmpAmperage,_tmpSetEnergy,_tmpRfidOn,_tmpState,_tmpPluggedIn,_tmpNextCTAmperage,_tmpTimeBeforeNextCT,_tmpRfidAuthReq);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpImageFileName;
            _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
            _item.setImageFileName(_tmpImageFileName);
            final String _tmpRfidTag;
            _tmpRfidTag = _cursor.getString(_cursorIndexOfRfidTag);
            _item.setRfidTag(_tmpRfidTag);
            final int _tmpRfidCardColor;
            _tmpRfidCardColor = _cursor.getInt(_cursorIndexOfRfidCardColor);
            _item.setRfidCardColor(_tmpRfidCardColor);
            final int _tmpPowerUseWh;
            _tmpPowerUseWh = _cursor.getInt(_cursorIndexOfPowerUseWh);
            _item.setPowerUseWh(_tmpPowerUseWh);
            final long _tmpTotalWh;
            _tmpTotalWh = _cursor.getLong(_cursorIndexOfTotalWh);
            _item.setTotalWh(_tmpTotalWh);
            final float _tmpCost;
            _tmpCost = _cursor.getFloat(_cursorIndexOfCostPerKwh);
            _item.setCostPerKwh(_tmpCost);
            final Date _tmpLastAccessed;
            final Long _tmp_5;
            // isNull is checked first so that a NULL last_accessed reaches the converter as null
            // instead of being read as a number.
            if (_cursor.isNull(_cursorIndexOfLastAccessed)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastAccessed);
            }
            _tmpLastAccessed = __dateConverter.fromTimestamp(_tmp_5);
            _item.setLastAccessed(_tmpLastAccessed);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query statement to Room's pool only when this callable is garbage-collected,
      // because every later subscription still reuses it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Wallbox>> getAllLive() {
    final String _sql = "SELECT * FROM device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute off the main thread when the LiveData becomes active, and
    // again after each invalidate, and posts the new list to observers.
    return new ComputableLiveData<List<Wallbox>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Wallbox> compute() {
        // The observer is created and registered on the first compute only; later recomputes reuse
        // it, so registration happens once per LiveData.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("device") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // The tracker reports any change to the device table, which marks this LiveData
              // stale and starts a fresh compute.
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not keep this observer alive; the _observer
          // field holds it for as long as this LiveData object exists.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfImageFileName = _cursor.getColumnIndexOrThrow("image_file_name");
          final int _cursorIndexOfRfidTag = _cursor.getColumnIndexOrThrow("rfid_tag");
          final int _cursorIndexOfRfidCardColor = _cursor.getColumnIndexOrThrow("rfid_card_color");
          final int _cursorIndexOfPowerUseWh = _cursor.getColumnIndexOrThrow("current_power_consumption");
          final int _cursorIndexOfTotalWh = _cursor.getColumnIndexOrThrow("total_wh");
          final int _cursorIndexOfCostPerKwh = _cursor.getColumnIndexOrThrow("cost");
          final int _cursorIndexOfLastAccessed = _cursor.getColumnIndexOrThrow("last_accessed");
          final int _cursorIndexOfSerial = _cursor.getColumnIndexOrThrow("serial");
          final int _cursorIndexOfFirmware = _cursor.getColumnIndexOrThrow("firmware");
          final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
          final int _cursorIndexOfMaxAmp = _cursor.getColumnIndexOrThrow("max_amperage");
          final int _cursorIndexOfAmperage = _cursor.getColumnIndexOrThrow("amperage");
          final int _cursorIndexOfSetEnergy = _cursor.getColumnIndexOrThrow("set_energy");
          final int _cursorIndexOfRfidOn = _cursor.getColumnIndexOrThrow("rfid_on");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfPluggedIn = _cursor.getColumnIndexOrThrow("plugged_in");
          final int _cursorIndexOfNextCTAmp = _cursor.getColumnIndexOrThrow("next_ct_amp");
          final int _cursorIndexOfNextCTTime = _cursor.getColumnIndexOrThrow("next_ct_time");
          final int _cursorIndexOfRfidAuthReq = _cursor.getColumnIndexOrThrow("rfid_auth_req");
          final List<Wallbox> _result = new ArrayList<Wallbox>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Wallbox _item;
            final String _tmpSerial;
            _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            final String _tmpFirmware;
            _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            final int _tmpMaxAmp;
            _tmpMaxAmp = _cursor.getInt(_cursorIndexOfMaxAmp);
            final int _tmpAmperage;
            _tmpAmperage = _cursor.getInt(_cursorIndexOfAmperage);
            final int _tmpSetEnergy;
            _tmpSetEnergy = _cursor.getInt(_cursorIndexOfSetEnergy);
            final boolean _tmpRfidOn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRfidOn);
            _tmpRfidOn = _tmp != 0;
            final WallboxState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __wallboxStateConverter.fromInt(_tmp_1);
            final boolean _tmpPluggedIn;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPluggedIn);
            _tmpPluggedIn = _tmp_2 != 0;
            final int _tmpNextCTAmperage;
            _tmpNextCTAmperage = _cursor.getInt(_cursorIndexOfNextCTAmp);
            final int _tmpTimeBeforeNextCT;
            _tmpTimeBeforeNextCT = _cursor.getInt(_cursorIndexOfNextCTTime);
            final boolean _tmpRfidAuthReq;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRfidAuthReq);
            _tmpRfidAuthReq = _tmp_3 != 0;
            _item = new Wallbox(_tmpSerial,_tmpFirmware,_tmpIp,_tmpProduct,_tmpMaxAmp,_tmpAmperage,_tmpSetEnergy,_tmpRfidOn,_tmpState,_tmpPluggedIn,_tmpNextCTAmperage,_tmpTimeBeforeNextCT,_tmpRfidAuthReq);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpImageFileName;
            _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
            _item.setImageFileName(_tmpImageFileName);
            final String _tmpRfidTag;
            _tmpRfidTag = _cursor.getString(_cursorIndexOfRfidTag);
            _item.setRfidTag(_tmpRfidTag);
            final int _tmpRfidCardColor;
            _tmpRfidCardColor = _cursor.getInt(_cursorIndexOfRfidCardColor);
            _item.setRfidCardColor(_tmpRfidCardColor);
            final int _tmpPowerUseWh;
            _tmpPowerUseWh = _cursor.getInt(_cursorIndexOfPowerUseWh);
            _item.setPowerUseWh(_tmpPowerUseWh);
            final long _tmpTotalWh;
            _tmpTotalWh = _cursor.getLong(_cursorIndexOfTotalWh);
            _item.setTotalWh(_tmpTotalWh);
            final float _tmpCost;
            _tmpCost = _cursor.getFloat(_cursorIndexOfCostPerKwh);
            _item.setCostPerKwh(_tmpCost);
            final Date _tmpLastAccessed;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastAccessed)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastAccessed);
            }
            _tmpLastAccessed = __dateConverter.fromTimestamp(_tmp_5);
            _item.setLastAccessed(_tmpLastAccessed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the statement only when this LiveData object is collected, because each recompute
      // reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Single<List<String>> getAllSerials() {
    // Reads only the serial column, so the list holds one string per device row, in whatever order
    // SQLite returns them.
    final String _sql = "SELECT serial FROM device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // With a single selected column the value is always at index 0, so no lookup by name
            // is needed.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ChargingSession>> getLiveChargingSessions(String wallboxSerial) {
    // Sorting by reportId ascending with LIMIT 30 returns the 30 lowest report ids: with sessions
    // 1 to 45 stored for a serial, only 1 to 30 are emitted.
    final String _sql = "SELECT * FROM charging_sessions WHERE wallboxSerial = ? ORDER BY reportId ASC LIMIT 30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The serial is bound once, when the LiveData is built, and every recompute reruns the query
    // with that same serial.
    if (wallboxSerial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wallboxSerial);
    }
    return new ComputableLiveData<List<ChargingSession>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ChargingSession> compute() {
        if (_observer == null) {
          // Watches charging_sessions as a whole, so sessions written for any wallbox cause this
          // list to be queried again, even if its own rows did not change.
          _observer = new InvalidationTracker.Observer("charging_sessions") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfEnergyConsumed = _cursor.getColumnIndexOrThrow("energyConsumed");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfSyncConfidence = _cursor.getColumnIndexOrThrow("sync_confidence");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
          final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfWallboxSerial = _cursor.getColumnIndexOrThrow("wallboxSerial");
          final List<ChargingSession> _result = new ArrayList<ChargingSession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChargingSession _item;
            final float _tmpEnergyConsumed;
            _tmpEnergyConsumed = _cursor.getFloat(_cursorIndexOfEnergyConsumed);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final Integer _tmpSyncConfidence;
            // A NULL sync_confidence stays null in the Integer instead of becoming 0.
            if (_cursor.isNull(_cursorIndexOfSyncConfidence)) {
              _tmpSyncConfidence = null;
            } else {
              _tmpSyncConfidence = _cursor.getInt(_cursorIndexOfSyncConfidence);
            }
            final Calendar _tmpStartDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __calendarConverter.fromTimestamp(_tmp);
            final Calendar _tmpEndDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __calendarConverter.fromTimestamp(_tmp_1);
            final int _tmpReportId;
            _tmpReportId = _cursor.getInt(_cursorIndexOfReportId);
            final String _tmpWallboxSerial;
            _tmpWallboxSerial = _cursor.getString(_cursorIndexOfWallboxSerial);
            // id is not a constructor argument, so it is read last and set with setId.
            _item = new ChargingSession(_tmpEnergyConsumed,_tmpDuration,_tmpSyncConfidence,_tmpStartDate,_tmpEndDate,_tmpReportId,_tmpWallboxSerial);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Single<ChargingSession> getChargingSession(String wallboxSerial, int reportId) {
    // LIMIT 1 picks one row if several share the same serial and reportId; with no ORDER BY,
    // SQLite decides which one.
    final String _sql = "SELECT * FROM charging_sessions WHERE wallboxSerial = ? AND reportId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (wallboxSerial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wallboxSerial);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, reportId);
    return Single.fromCallable(new Callable<ChargingSession>() {
      @Override
      public ChargingSession call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfEnergyConsumed = _cursor.getColumnIndexOrThrow("energyConsumed");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfSyncConfidence = _cursor.getColumnIndexOrThrow("sync_confidence");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
          final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfWallboxSerial = _cursor.getColumnIndexOrThrow("wallboxSerial");
          final ChargingSession _result;
          // moveToFirst is false when no session matches, which leaves _result null for the check
          // below.
          if(_cursor.moveToFirst()) {
            final ChargingSession _item;
            final float _tmpEnergyConsumed;
            _tmpEnergyConsumed = _cursor.getFloat(_cursorIndexOfEnergyConsumed);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final Integer _tmpSyncConfidence;
            if (_cursor.isNull(_cursorIndexOfSyncConfidence)) {
              _tmpSyncConfidence = null;
            } else {
              _tmpSyncConfidence = _cursor.getInt(_cursorIndexOfSyncConfidence);
            }
            final Calendar _tmpStartDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __calendarConverter.fromTimestamp(_tmp);
            final Calendar _tmpEndDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __calendarConverter.fromTimestamp(_tmp_1);
            final int _tmpReportId;
            _tmpReportId = _cursor.getInt(_cursorIndexOfReportId);
            final String _tmpWallboxSerial;
            _tmpWallboxSerial = _cursor.getString(_cursorIndexOfWallboxSerial);
            _item = new ChargingSession(_tmpEnergyConsumed,_tmpDuration,_tmpSyncConfidence,_tmpStartDate,_tmpEndDate,_tmpReportId,_tmpWallboxSerial);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result = _item;
          } else {
            _result = null;
          }
          // A Single can't emit null, so a missing session arrives as an EmptyResultSetException
          // on the Single's error path; callers need an error handler for the not-found case.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<String> getLastAccessedSerial() {
    // Descending order puts the most recent last_accessed first. SQLite sorts NULL as the smallest
    // value, so a device that was never accessed is returned only when no device has a timestamp.
    final String _sql = "SELECT serial FROM device ORDER BY last_accessed DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Maybe.fromCallable treats a null return as completion with no value, so an empty device
    // table makes this Maybe complete empty instead of failing.
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Wallbox> getBySerial(String serial) {
    // The serial is bound when the method is called; the query itself waits until the Maybe is
    // subscribed.
    final String _sql = "SELECT * FROM device WHERE serial = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    return Maybe.fromCallable(new Callable<Wallbox>() {
      @Override
      public Wallbox call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfImageFileName = _cursor.getColumnIndexOrThrow("image_file_name");
          final int _cursorIndexOfRfidTag = _cursor.getColumnIndexOrThrow("rfid_tag");
          final int _cursorIndexOfRfidCardColor = _cursor.getColumnIndexOrThrow("rfid_card_color");
          final int _cursorIndexOfPowerUseWh = _cursor.getColumnIndexOrThrow("current_power_consumption");
          final int _cursorIndexOfTotalWh = _cursor.getColumnIndexOrThrow("total_wh");
          final int _cursorIndexOfCostPerKwh = _cursor.getColumnIndexOrThrow("cost");
          final int _cursorIndexOfLastAccessed = _cursor.getColumnIndexOrThrow("last_accessed");
          final int _cursorIndexOfSerial = _cursor.getColumnIndexOrThrow("serial");
          final int _cursorIndexOfFirmware = _cursor.getColumnIndexOrThrow("firmware");
          final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
          final int _cursorIndexOfMaxAmp = _cursor.getColumnIndexOrThrow("max_amperage");
          final int _cursorIndexOfAmperage = _cursor.getColumnIndexOrThrow("amperage");
          final int _cursorIndexOfSetEnergy = _cursor.getColumnIndexOrThrow("set_energy");
          final int _cursorIndexOfRfidOn = _cursor.getColumnIndexOrThrow("rfid_on");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfPluggedIn = _cursor.getColumnIndexOrThrow("plugged_in");
          final int _cursorIndexOfNextCTAmp = _cursor.getColumnIndexOrThrow("next_ct_amp");
          final int _cursorIndexOfNextCTTime = _cursor.getColumnIndexOrThrow("next_ct_time");
          final int _cursorIndexOfRfidAuthReq = _cursor.getColumnIndexOrThrow("rfid_auth_req");
          final Wallbox _result;
          // Only the first matching row is read; with no match the callable returns null and the
          // Maybe completes empty.
          if(_cursor.moveToFirst()) {
            final String _tmpSerial;
            _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            final String _tmpFirmware;
            _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            final int _tmpMaxAmp;
            _tmpMaxAmp = _cursor.getInt(_cursorIndexOfMaxAmp);
            final int _tmpAmperage;
            _tmpAmperage = _cursor.getInt(_cursorIndexOfAmperage);
            final int _tmpSetEnergy;
            _tmpSetEnergy = _cursor.getInt(_cursorIndexOfSetEnergy);
            final boolean _tmpRfidOn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRfidOn);
            _tmpRfidOn = _tmp != 0;
            final WallboxState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __wallboxStateConverter.fromInt(_tmp_1);
            final boolean _tmpPluggedIn;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPluggedIn);
            _tmpPluggedIn = _tmp_2 != 0;
            final int _tmpNextCTAmperage;
            _tmpNextCTAmperage = _cursor.getInt(_cursorIndexOfNextCTAmp);
            final int _tmpTimeBeforeNextCT;
            _tmpTimeBeforeNextCT = _cursor.getInt(_cursorIndexOfNextCTTime);
            final boolean _tmpRfidAuthReq;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRfidAuthReq);
            _tmpRfidAuthReq = _tmp_3 != 0;
            _result = new Wallbox(_tmpSerial,_tmpFirmware,_tmpIp,_tmpProduct,_tmpMaxAmp,_tmpAmperage,_tmpSetEnergy,_tmpRfidOn,_tmpState,_tmpPluggedIn,_tmpNextCTAmperage,_tmpTimeBeforeNextCT,_tmpRfidAuthReq);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpImageFileName;
            _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
            _result.setImageFileName(_tmpImageFileName);
            final String _tmpRfidTag;
            _tmpRfidTag = _cursor.getString(_cursorIndexOfRfidTag);
            _result.setRfidTag(_tmpRfidTag);
            final int _tmpRfidCardColor;
            _tmpRfidCardColor = _cursor.getInt(_cursorIndexOfRfidCardColor);
            _result.setRfidCardColor(_tmpRfidCardColor);
            final int _tmpPowerUseWh;
            _tmpPowerUseWh = _cursor.getInt(_cursorIndexOfPowerUseWh);
            _result.setPowerUseWh(_tmpPowerUseWh);
            final long _tmpTotalWh;
            _tmpTotalWh = _cursor.getLong(_cursorIndexOfTotalWh);
            _result.setTotalWh(_tmpTotalWh);
            final float _tmpCost;
            _tmpCost = _cursor.getFloat(_cursorIndexOfCostPerKwh);
            _result.setCostPerKwh(_tmpCost);
            final Date _tmpLastAccessed;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastAccessed)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastAccessed);
            }
            _tmpLastAccessed = __dateConverter.fromTimestamp(_tmp_5);
            _result.setLastAccessed(_tmpLastAccessed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Wallbox> getLiveBySerial(String serial) {
    // Same query as getBySerial, but kept current. It watches the whole device table, so a change
    // to any device, not only this serial, triggers a new query and a new value.
    final String _sql = "SELECT * FROM device WHERE serial = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    return new ComputableLiveData<Wallbox>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Wallbox compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("device") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfImageFileName = _cursor.getColumnIndexOrThrow("image_file_name");
          final int _cursorIndexOfRfidTag = _cursor.getColumnIndexOrThrow("rfid_tag");
          final int _cursorIndexOfRfidCardColor = _cursor.getColumnIndexOrThrow("rfid_card_color");
          final int _cursorIndexOfPowerUseWh = _cursor.getColumnIndexOrThrow("current_power_consumption");
          final int _cursorIndexOfTotalWh = _cursor.getColumnIndexOrThrow("total_wh");
          final int _cursorIndexOfCostPerKwh = _cursor.getColumnIndexOrThrow("cost");
          final int _cursorIndexOfLastAccessed = _cursor.getColumnIndexOrThrow("last_accessed");
          final int _cursorIndexOfSerial = _cursor.getColumnIndexOrThrow("serial");
          final int _cursorIndexOfFirmware = _cursor.getColumnIndexOrThrow("firmware");
          final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
          final int _cursorIndexOfMaxAmp = _cursor.getColumnIndexOrThrow("max_amperage");
          final int _cursorIndexOfAmperage = _cursor.getColumnIndexOrThrow("amperage");
          final int _cursorIndexOfSetEnergy = _cursor.getColumnIndexOrThrow("set_energy");
          final int _cursorIndexOfRfidOn = _cursor.getColumnIndexOrThrow("rfid_on");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfPluggedIn = _cursor.getColumnIndexOrThrow("plugged_in");
          final int _cursorIndexOfNextCTAmp = _cursor.getColumnIndexOrThrow("next_ct_amp");
          final int _cursorIndexOfNextCTTime = _cursor.getColumnIndexOrThrow("next_ct_time");
          final int _cursorIndexOfRfidAuthReq = _cursor.getColumnIndexOrThrow("rfid_auth_req");
          final Wallbox _result;
          if(_cursor.moveToFirst()) {
            final String _tmpSerial;
            _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            final String _tmpFirmware;
            _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            final int _tmpMaxAmp;
            _tmpMaxAmp = _cursor.getInt(_cursorIndexOfMaxAmp);
            final int _tmpAmperage;
            _tmpAmperage = _cursor.getInt(_cursorIndexOfAmperage);
            final int _tmpSetEnergy;
            _tmpSetEnergy = _cursor.getInt(_cursorIndexOfSetEnergy);
            final boolean _tmpRfidOn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRfidOn);
            _tmpRfidOn = _tmp != 0;
            final WallboxState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __wallboxStateConverter.fromInt(_tmp_1);
            final boolean _tmpPluggedIn;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPluggedIn);
            _tmpPluggedIn = _tmp_2 != 0;
            final int _tmpNextCTAmperage;
            _tmpNextCTAmperage = _cursor.getInt(_cursorIndexOfNextCTAmp);
            final int _tmpTimeBeforeNextCT;
            _tmpTimeBeforeNextCT = _cursor.getInt(_cursorIndexOfNextCTTime);
            final boolean _tmpRfidAuthReq;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRfidAuthReq);
            _tmpRfidAuthReq = _tmp_3 != 0;
            _result = new Wallbox(_tmpSerial,_tmpFirmware,_tmpIp,_tmpProduct,_tmpMaxAmp,_tmpAmperage,_tmpSetEnergy,_tmpRfidOn,_tmpState,_tmpPluggedIn,_tmpNextCTAmperage,_tmpTimeBeforeNextCT,_tmpRfidAuthReq);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpImageFileName;
            _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
            _result.setImageFileName(_tmpImageFileName);
            final String _tmpRfidTag;
            _tmpRfidTag = _cursor.getString(_cursorIndexOfRfidTag);
            _result.setRfidTag(_tmpRfidTag);
            final int _tmpRfidCardColor;
            _tmpRfidCardColor = _cursor.getInt(_cursorIndexOfRfidCardColor);
            _result.setRfidCardColor(_tmpRfidCardColor);
            final int _tmpPowerUseWh;
            _tmpPowerUseWh = _cursor.getInt(_cursorIndexOfPowerUseWh);
            _result.setPowerUseWh(_tmpPowerUseWh);
            final long _tmpTotalWh;
            _tmpTotalWh = _cursor.getLong(_cursorIndexOfTotalWh);
            _result.setTotalWh(_tmpTotalWh);
            final float _tmpCost;
            _tmpCost = _cursor.getFloat(_cursorIndexOfCostPerKwh);
            _result.setCostPerKwh(_tmpCost);
            final Date _tmpLastAccessed;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastAccessed)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastAccessed);
            }
            _tmpLastAccessed = __dateConverter.fromTimestamp(_tmp_5);
            _result.setLastAccessed(_tmpLastAccessed);
          } else {
            // With no matching row the LiveData posts null, so observers must handle a missing
            // device, for example after deleteBySerial removed it.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Maybe<String> getNameBySerial(String serial) {
    // Selects only the name column. No matching row completes the Maybe empty, and a NULL name
    // that getString reads back as null would do the same, so the caller can't tell the two cases
    // apart.
    final String _sql = "SELECT name FROM device WHERE serial = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<String> getImageFileNameBySerial(String serial) {
    // Same shape as getNameBySerial but for image_file_name; an empty result can mean either no
    // device or no stored file name.
    final String _sql = "SELECT image_file_name FROM device WHERE serial = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
