/*
 * Room database implementation for two tables, Profile and ManagedCall. Opening and schema work
 * are handed to a separate open delegate, both tables are registered with the invalidation
 * tracker, and each DAO is created lazily and once, behind double-checked locking on the database
 * object. No type converters, auto-migration specs or auto-migrations are declared.
 */
package com.zenvovo.phoneapp.modules.welvitro.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import app.ui.wrappers.ManagedCallDao;
import app.ui.wrappers.ManagedCallDaoImpl;
import app.ui.wrappers.NoteAdapter;
import app.ui.wrappers.ProfileDao;
import delegate.CallManagementDbOpenDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WelviTroDb_Impl extends WelviTroDb {
  public static final int DEFAULT;

  static {
    DEFAULT = 0;
  }

  /**
   * Typed as NoteAdapter but returned as ProfileDao. It is volatile so the unlocked read sees a
   * fully constructed instance.
   */
  public volatile NoteAdapter profileDao;

  public volatile ManagedCallDaoImpl managedCallDao;

  @Override
  public final RoomOpenDelegate createOpenDelegate() {
    // Each call builds a new delegate bound to this database.
    final RoomOpenDelegate _openDelegate = new CallManagementDbOpenDelegate(this);
    return _openDelegate;
  }

  /**
   * Called by the open delegate once the database is open, so table observers start tracking.
   */
  public final void initInvalidationTracker(SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, meaning there are no shadow tables or views, so only the two named
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Profile","ManagedCall");
  }

  @Override
  public final void clearAllTables() {
    // The false argument requests no foreign-key handling while both tables are emptied.
    performClear(false, "Profile", "ManagedCall");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // An empty list means that DAO needs no type converter.
    _typeConvertersMap.put(ManagedCallDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProfileDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
      ) {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The specs argument is not read, and the returned list is always empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public final ProfileDao profileDao() {
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        // The second check inside the lock stops two threads that both saw null from building two
        // instances; the return inside the block reads the guarded value.
        if(profileDao == null) {
          profileDao = new NoteAdapter(this);
        }
        return profileDao;
      }
    }
  }

  @Override
  public final ManagedCallDao callDao() {
    // Same double-checked pattern as profileDao, sharing this object as the lock.
    if (managedCallDao != null) {
      return managedCallDao;
    } else {
      synchronized(this) {
        if(managedCallDao == null) {
          managedCallDao = new ManagedCallDaoImpl(this);
        }
        return managedCallDao;
      }
    }
  }
}
