/*
 * Supplies DhunDb with its Room wiring: the open delegate that builds and validates the schema, an
 * invalidation tracker over the seven tables, the table list that clearAllTables empties, and one
 * DAO per table family. Each DAO accessor reads its volatile field without locking and, only when
 * it is null, creates the instance under the database's monitor. The open delegate calls
 * initInvalidationTracker after a connection opens, which is why that hook is public. The table
 * names appear in the tracker, clearAllTables and DhunDbOpenDelegate, and must stay in step across
 * all three.
 */
package com.zenvovo.phoneapp.data.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import app.dao.AffiliateAdDao;
import app.dao.AffiliateAdDaoImpl;
import app.dao.AppWidgetDao;
import app.dao.AppWidgetDaoImpl;
import app.dao.AssignedContactsDao;
import app.dao.AssignedContactsDaoImpl;
import app.dao.CallScreenConfigDao;
import app.dao.CallScreenConfigDaoImpl;
import app.dao.CategoriesDao;
import app.dao.CategoriesDaoImpl;
import app.dao.DownloadFileDao;
import app.dao.DownloadFileDaoImpl;
import app.dao.NoteDao;
import app.dao.NoteDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for the seven DhunDb tables; DAOs are created lazily and cached per
 * database instance.
 */
public final class DhunDb_Impl extends DhunDb {
  /**
   * Null until the matching accessor first runs; volatile so an unlocked read sees a fully
   * published instance.
   */
  public volatile NoteDaoImpl joltNotesDao;

  public volatile DownloadFileDaoImpl downloadFileDao;

  public volatile CallScreenConfigDaoImpl callConfigDao;

  public volatile CategoriesDaoImpl categoriesDao;

  public volatile AssignedContactsDaoImpl assignedContactsDao;

  public volatile AffiliateAdDaoImpl affiliateAdDao;

  public volatile AppWidgetDaoImpl appWidgetDao;

  @Override
  public final RoomOpenDelegate createOpenDelegate() {
    // Room asks for this delegate when opening; passing this lets onOpen reach
    // initInvalidationTracker.
    final RoomOpenDelegate _openDelegate = new DhunDbOpenDelegate(this);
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
    // No shadow tables and no views, so both maps stay empty; the tracker observes exactly the
    // seven tables created by DhunDbOpenDelegate.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Categories","DownloadFile","CallScreenConfig","AssignedContacts","AffiliateAd","jolt_notes_table","app_widget");
  }

  @Override
  public final void clearAllTables() {
    // Deletes the rows of all seven tables; the tables themselves remain.
    performClear(false, "Categories","DownloadFile","CallScreenConfig","AssignedContacts","AffiliateAd","jolt_notes_table","app_widget");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, so Room is asked to supply no type converter instances.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NoteDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DownloadFileDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CallScreenConfigDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CategoriesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AssignedContactsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AffiliateAdDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AppWidgetDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both the spec set and the migration list are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public final NoteDao joltNotesDao() {
    // Fast path once the DAO exists. Otherwise the field is checked again under the lock, so two
    // threads racing here still build only one NoteDaoImpl.
    if (joltNotesDao != null) {
      return joltNotesDao;
    } else {
      // Every accessor locks the database itself, so DAO creations are serialized across all
      // seven.
      synchronized(this) {
        if(joltNotesDao == null) {
          joltNotesDao = new NoteDaoImpl(this);
        }
        return joltNotesDao;
      }
    }
  }

  @Override
  public final DownloadFileDao downloadFileDao() {
    // Same double-checked creation as joltNotesDao, giving one instance per database.
    if (downloadFileDao != null) {
      return downloadFileDao;
    } else {
      synchronized(this) {
        if(downloadFileDao == null) {
          downloadFileDao = new DownloadFileDaoImpl(this);
        }
        return downloadFileDao;
      }
    }
  }

  @Override
  public final CallScreenConfigDao callConfigDao() {
    if (callConfigDao != null) {
      return callConfigDao;
    } else {
      synchronized(this) {
        if(callConfigDao == null) {
          callConfigDao = new CallScreenConfigDaoImpl(this);
        }
        return callConfigDao;
      }
    }
  }

  @Override
  public final CategoriesDao categoriesDao() {
    if (categoriesDao != null) {
      return categoriesDao;
    } else {
      synchronized(this) {
        if(categoriesDao == null) {
          categoriesDao = new CategoriesDaoImpl(this);
        }
        return categoriesDao;
      }
    }
  }

  @Override
  public final AssignedContactsDao assignedContactsDao() {
    if (assignedContactsDao != null) {
      return assignedContactsDao;
    } else {
      synchronized(this) {
        if(assignedContactsDao == null) {
          assignedContactsDao = new AssignedContactsDaoImpl(this);
        }
        return assignedContactsDao;
      }
    }
  }

  @Override
  public final AffiliateAdDao affiliateAdDao() {
    if (affiliateAdDao != null) {
      return affiliateAdDao;
    } else {
      synchronized(this) {
        if(affiliateAdDao == null) {
          affiliateAdDao = new AffiliateAdDaoImpl(this);
        }
        return affiliateAdDao;
      }
    }
  }

  @Override
  public final AppWidgetDao appWidgetDao() {
    if (appWidgetDao != null) {
      return appWidgetDao;
    } else {
      synchronized(this) {
        if(appWidgetDao == null) {
          appWidgetDao = new AppWidgetDaoImpl(this);
        }
        return appWidgetDao;
      }
    }
  }
}
