/*
 * Stores and loads projects, their operations, validators and per-project info in a Room SQLite
 * database, as the implementation of DocumentDao. Writes go through INSERT OR REPLACE adapters
 * that bind entity fields by position, and reads map cursor columns back into entities by column
 * name. Most methods return RxJava Single or Completable values whose SQL runs only when
 * subscribed, and each write runs in its own transaction. saveDocument, removeRecords and
 * hasRecords instead run at once on the caller's thread and pass this DAO to DocumentSaver.
 * Validator's three JSON-backed fields share one serializer instance each across the write path
 * and the read path.
 */
package app.project;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.editor.project.OperationEntity;
import app.editor.project.Project;
import app.editor.project.ProjectInfo;
import app.editor.project.User;

import app.model.Validator;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

/**
 * The static accessors at the end return raw EntityInsertionAdapter types, so insert calls made
 * through them are unchecked; the annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class ProjectDaoImpl implements DocumentDao {
  /**
   * Every adapter, shared statement and query in this class is created against this one database,
   * and each transaction below is begun and ended on it.
   */
  private final RoomDatabase database;

  /**
   * Writes whole Project rows into `projects`; its bind sets the id to NULL when it is 0, as shown
   * in the constructor.
   */
  private final EntityInsertionAdapter<Project>
      projectInsertAdapter;

  private final EntityInsertionAdapter<User> userInsertAdapter;

  private final EntityInsertionAdapter<OperationEntity>
      toolsOperationInsertAdapter;

  /**
   * Writes Validator rows, converting the three structured fields to JSON text through the
   * serializers declared below.
   */
  private final EntityInsertionAdapter<Validator> validatorInsertAdapter;

  private final EntityInsertionAdapter<ProjectInfo>
      projectInfoInsertAdapter;

  /**
   * Updates a Project row matched by its id; its positions are described in the constructor.
   */
  private final EntityDeletionOrUpdateAdapter<Project> projectUpdateAdapter;

  /**
   * Each SharedSQLiteStatement below holds fixed SQL that is compiled when first acquired and
   * reused while it is not in use; a user must acquire it, bind its arguments, execute it and
   * release it.
   */
  private final SharedSQLiteStatement deleteProjectStatement;

  private final SharedSQLiteStatement deleteUserProjectsStatement;

  private final SharedSQLiteStatement clearModifiedStatement;

  /**
   * One instance of each serializer is shared: the validator bind calls toJson and loadFiles calls
   * fromJson, so both directions of a field use the same converter.
   */
  private final Validator.OldFormatSerializer oldFormatConverter = new Validator.OldFormatSerializer();

  private final Validator.ValidatorSerializer dataConverter = new Validator.ValidatorSerializer();

  private final Validator.FormatSettingsSerializer formatSettingsConverter = new Validator.FormatSettingsSerializer();

  /**
   * Only the SQL text providers are set up here; the statements behind each adapter are compiled
   * against database when first used, so building this DAO runs no SQL.
   */
  public ProjectDaoImpl(final RoomDatabase database) {
    this.database = database;
    // With OR REPLACE, a row that breaks a uniqueness constraint of `projects` is deleted and the
    // new row is inserted in its place, rather than the insert failing.
    this.projectInsertAdapter = new EntityInsertionAdapter<Project>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL before it is stored; any other id, for
        // example 42, is written unchanged.
        return "INSERT OR REPLACE INTO `projects` (`userId`,`id`,`projectId`,`message`,`hasChanges`,`initialReceivedOperations`) VALUES (?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Project entity) {
        // Every nullable string in these binds follows one rule: a null value goes to bindNull and
        // anything else to bindString at the same position.
        if (entity.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.userId);
        }
        stmt.bindLong(2, entity.getId());
        if (entity.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getProjectId());
        }
        if (entity.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getMessage());
        }
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false; it is never bound as
        // NULL.
        _tmp = entity.isHasChanges() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (entity.getInitialReceivedOperations() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getInitialReceivedOperations());
        }
      }
    };
    // The `users` row has one column, so inserting an existing userId replaces that row rather
    // than adding a duplicate.
    this.userInsertAdapter = new EntityInsertionAdapter<User>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `users` (`userid`) VALUES (?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final User entity) {
        if (entity.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.userId);
        }
      }
    };
    // Positions follow the VALUES list: getCreatedAt fills `localId`, getUpdatedAt fills
    // `clientId` and getVersion fills `modifiedWithoutSync`. loadElements reads those columns back
    // into the same constructor arguments, so a written entity reads back with the same values.
    this.toolsOperationInsertAdapter = new EntityInsertionAdapter<OperationEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `toolsOperations` (`operationUserId`,`operationProjectId`,`toolOperation`,`localId`,`clientId`,`modifiedWithoutSync`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final OperationEntity entity) {
        if (entity.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getUserId());
        }
        if (entity.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getProjectId());
        }
        if (entity.getToolOperation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getToolOperation());
        }
        // The three long values are bound directly and are never NULL.
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getUpdatedAt());
        stmt.bindLong(6, entity.getVersion());
      }
    };
    this.validatorInsertAdapter = new EntityInsertionAdapter<Validator>(database) {
      @Override
      public String createQuery() {
        // The 22 columns here must stay in the same order as the bind indexes 1 to 22 below;
        // adding a column means adding a placeholder and a bind at the matching position.
        return "INSERT OR REPLACE INTO `validators` (`userId`,`projectId`,`id`,`category`,`description`,`errorMessage`,`name`,`regexExpression`,`scope`,`label`,`formulaCalculation`,`common`,`dateTimeFieldOrder`,`minChars`,`disabled`,`webDescription`,`webShortName`,`momentFormat`,`useDatePicker`,`oldFormat`,`data`,`formatSettings`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Validator entity) {
        if (entity.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.userId);
        }
        if (entity.projectId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.projectId);
        }
        if (entity.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.id);
        }
        if (entity.category == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.category);
        }
        if (entity.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.description);
        }
        if (entity.errorMessage == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.errorMessage);
        }
        if (entity.name == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.name);
        }
        if (entity.regexExpression == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.regexExpression);
        }
        if (entity.scope == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.scope);
        }
        if (entity.label == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.label);
        }
        // The nullable Boolean fields keep three states: null is bound as NULL, true as 1 and
        // false as 0. The same scheme follows for common, disabled and useDatePicker.
        final Integer _tmp;
        if (entity.formulaCalculation == null) {
          _tmp = null;
        } else {
          _tmp = entity.formulaCalculation ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        final Integer _tmp_1;
        if (entity.common == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.common ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        // dateTimeFieldOrder and minChars are nullable integers, bound as long when set and as
        // NULL otherwise.
        if (entity.dateTimeFieldOrder == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, entity.dateTimeFieldOrder);
        }
        if (entity.minChars == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, entity.minChars);
        }
        final Integer _tmp_2;
        if (entity.disabled == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.disabled ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_2);
        }
        if (entity.webDescription == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.webDescription);
        }
        if (entity.webShortName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.webShortName);
        }
        if (entity.momentFormat == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.momentFormat);
        }
        final Integer _tmp_3;
        if (entity.useDatePicker == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.useDatePicker ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_3);
        }
        // The serializer's text is stored as produced; only a null result from toJson leads to a
        // NULL column.
        final String _tmp_4 = getOldFormatConverter(ProjectDaoImpl.this).toJson(entity.oldFormat);
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_4);
        }
        final String _tmp_5 = getDataConverter(ProjectDaoImpl.this).toJson(entity.data);
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_5);
        }
        final String _tmp_6 = getFormatSettingsConverter(ProjectDaoImpl.this).toJson(entity.formatSettings);
        if (_tmp_6 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_6);
        }
      }
    };
    this.projectInfoInsertAdapter = new EntityInsertionAdapter<ProjectInfo>(database) {
      @Override
      public String createQuery() {
        // Eight columns; isAvailableOffline is stored as 1 or 0 and modified as a long, so neither
        // is ever NULL.
        return "INSERT OR REPLACE INTO `projectInfo` (`userId`,`projectId`,`systemId`,`authRest`,`fileUri`,`isAvailableOffline`,`pdfVersion`,`modified`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ProjectInfo entity) {
        if (entity.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getUserId());
        }
        if (entity.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getProjectId());
        }
        if (entity.getSystemId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getSystemId());
        }
        if (entity.getAuthRest() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getAuthRest());
        }
        if (entity.getFileUri() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getFileUri());
        }
        final int _tmp;
        _tmp = entity.isAvailableOffline() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (entity.getPdfVersion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getPdfVersion());
        }
        stmt.bindLong(8, entity.getModified());
      }
    };
    // The WHERE clause matches on the entity's own id, and `id` is set to that same value, so the
    // key does not change. OR REPLACE deletes any other row whose unique values the update would
    // collide with.
    this.projectUpdateAdapter = new EntityDeletionOrUpdateAdapter<Project>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `projects` SET `userId` = ?,`id` = ?,`projectId` = ?,`message` = ?,`hasChanges` = ?,`initialReceivedOperations` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Project entity) {
        // Positions 1 to 6 as in the projects insert; 7 is the `id` of the WHERE clause.
        if (entity.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.userId);
        }
        // No nullif is used here: an id of 0 is bound as 0 both in SET and in WHERE.
        stmt.bindLong(2, entity.getId());
        if (entity.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getProjectId());
        }
        if (entity.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getMessage());
        }
        stmt.bindLong(5, entity.isHasChanges() ? 1 : 0);
        if (entity.getInitialReceivedOperations() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getInitialReceivedOperations());
        }
        stmt.bindLong(7, entity.getId());
      }
    };
    this.deleteProjectStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The user id is bound first and the project id second.
        final String _query = "DELETE FROM projects WHERE userId = ? AND projectId = ?";
        return _query;
      }
    };
    this.deleteUserProjectsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every project row of one user in a single statement.
        final String _query = "DELETE FROM projects WHERE userId = ?";
        return _query;
      }
    };
    this.clearModifiedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Resets modifiedWithoutSync to 0 on every operation row of one user and project; that
        // column is the one the insert fills from getVersion. The user id binds at 1 and the
        // project id at 2.
        final String _query = "UPDATE toolsOperations SET modifiedWithoutSync = 0 WHERE operationUserId = ? AND operationProjectId = ?";
        return _query;
      }
    };
  }

  /**
   * The statement is acquired and bound when this method is called, and the query runs again on
   * each subscription with those same arguments. A null userId or id binds NULL, and `= NULL`
   * matches no row, so the Single then fails.
   */
  @Override
  public io.reactivex.Single<ProjectInfo> loadDocument(String userId, String id) {
    final String _sql = "SELECT * FROM projectInfo WHERE userId = ? AND projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<ProjectInfo>() {
      @Override
      public ProjectInfo call() {
        // The cursor is closed in finally, so it is released even when a column lookup or the
        // empty-result check below throws.
        final Cursor _cursor = androidx.room.util.DBUtil.query(getDatabase(ProjectDaoImpl.this), _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is missing from the result, and that error
          // reaches the subscriber through the Single.
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfSystemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
          final int _cursorIndexOfAuthRest = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authRest");
          final int _cursorIndexOfFileUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
          final int _cursorIndexOfIsAvailableOffline = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableOffline");
          final int _cursorIndexOfPdfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pdfVersion");
          final int _cursorIndexOfModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final ProjectInfo _result;
          // Only the first row is used; if several rows share the user and project ids, the rest
          // are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSystemId;
            if (_cursor.isNull(_cursorIndexOfSystemId)) {
              _tmpSystemId = null;
            } else {
              _tmpSystemId = _cursor.getString(_cursorIndexOfSystemId);
            }
            final String _tmpAuthRest;
            if (_cursor.isNull(_cursorIndexOfAuthRest)) {
              _tmpAuthRest = null;
            } else {
              _tmpAuthRest = _cursor.getString(_cursorIndexOfAuthRest);
            }
            final String _tmpFileUri;
            if (_cursor.isNull(_cursorIndexOfFileUri)) {
              _tmpFileUri = null;
            } else {
              _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
            }
            final boolean _tmpIsAvailableOffline;
            final int _tmp;
            // Any nonzero stored integer reads as true: 1 gives true and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfIsAvailableOffline);
            _tmpIsAvailableOffline = _tmp != 0;
            final String _tmpPdfVersion;
            if (_cursor.isNull(_cursorIndexOfPdfVersion)) {
              _tmpPdfVersion = null;
            } else {
              _tmpPdfVersion = _cursor.getString(_cursorIndexOfPdfVersion);
            }
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            _result = new ProjectInfo(_tmpUserId, _tmpProjectId, _tmpSystemId, _tmpAuthRest, _tmpFileUri, _tmpIsAvailableOffline, _tmpPdfVersion, _tmpModified);
          } else {
            _result = null;
          }
          // An empty result raises EmptyResultSetException, with the SQL text in the message, instead of producing
          // null. Callers see a missing row as an error.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // release() of the statement is tied to the lifetime of this Callable, not to a single run of
      // call().
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Unlike loadDocument, no rows gives an empty list rather than an error. The statement is bound
   * when this method is called and runs on each subscription.
   */
  @Override
  public io.reactivex.Single<List<Validator>> loadFiles(String userId, String id) {
    final String _sql = "SELECT * FROM validators WHERE userId = ? AND projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<List<Validator>>() {
      @Override
      public List<Validator> call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(getDatabase(ProjectDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfProjectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfErrorMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegexExpression = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "regexExpression");
          final int _cursorIndexOfScope = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfFormulaCalculation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "formulaCalculation");
          final int _cursorIndexOfCommon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "common");
          final int _cursorIndexOfDateTimeFieldOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeFieldOrder");
          final int _cursorIndexOfMinChars = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "minChars");
          final int _cursorIndexOfDisabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
          final int _cursorIndexOfWebDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "webDescription");
          final int _cursorIndexOfWebShortName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "webShortName");
          final int _cursorIndexOfMomentFormat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "momentFormat");
          final int _cursorIndexOfUseDatePicker = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "useDatePicker");
          final int _cursorIndexOfOldFormat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "oldFormat");
          final int _cursorIndexOfData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfFormatSettings = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "formatSettings");
          // The list is sized from the cursor's row count so that adding every row needs no
          // growth.
          final List<Validator> _result = new ArrayList<Validator>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Validator _item;
            // Validator is built empty and its public fields are assigned one by one from the row.
            _item = new Validator();
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _item.projectId = null;
            } else {
              _item.projectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _item.category = null;
            } else {
              _item.category = _cursor.getString(_cursorIndexOfCategory);
            }
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
              _item.errorMessage = null;
            } else {
              _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfRegexExpression)) {
              _item.regexExpression = null;
            } else {
              _item.regexExpression = _cursor.getString(_cursorIndexOfRegexExpression);
            }
            if (_cursor.isNull(_cursorIndexOfScope)) {
              _item.scope = null;
            } else {
              _item.scope = _cursor.getString(_cursorIndexOfScope);
            }
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _item.label = null;
            } else {
              _item.label = _cursor.getString(_cursorIndexOfLabel);
            }
            // Decoding mirrors the bind: NULL gives null, 0 gives false and any other value, for
            // example 2, gives true. The same steps repeat for common, disabled and useDatePicker.
            final Integer _tmpFormulaCalculation;
            if (_cursor.isNull(_cursorIndexOfFormulaCalculation)) {
              _tmpFormulaCalculation = null;
            } else {
              _tmpFormulaCalculation = _cursor.getInt(_cursorIndexOfFormulaCalculation);
            }
            final Boolean _tmp;
            if (_tmpFormulaCalculation == null) {
              _tmp = null;
            } else {
              _tmp = _tmpFormulaCalculation != 0;
            }
            _item.formulaCalculation = _tmp;
            final Integer _tmpCommon;
            if (_cursor.isNull(_cursorIndexOfCommon)) {
              _tmpCommon = null;
            } else {
              _tmpCommon = _cursor.getInt(_cursorIndexOfCommon);
            }
            final Boolean _tmp_1;
            if (_tmpCommon == null) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _tmpCommon != 0;
            }
            _item.common = _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateTimeFieldOrder)) {
              _item.dateTimeFieldOrder = null;
            } else {
              _item.dateTimeFieldOrder = _cursor.getInt(_cursorIndexOfDateTimeFieldOrder);
            }
            if (_cursor.isNull(_cursorIndexOfMinChars)) {
              _item.minChars = null;
            } else {
              _item.minChars = _cursor.getInt(_cursorIndexOfMinChars);
            }
            final Integer _tmpDisabled;
            if (_cursor.isNull(_cursorIndexOfDisabled)) {
              _tmpDisabled = null;
            } else {
              _tmpDisabled = _cursor.getInt(_cursorIndexOfDisabled);
            }
            final Boolean _tmp_2;
            if (_tmpDisabled == null) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _tmpDisabled != 0;
            }
            _item.disabled = _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWebDescription)) {
              _item.webDescription = null;
            } else {
              _item.webDescription = _cursor.getString(_cursorIndexOfWebDescription);
            }
            if (_cursor.isNull(_cursorIndexOfWebShortName)) {
              _item.webShortName = null;
            } else {
              _item.webShortName = _cursor.getString(_cursorIndexOfWebShortName);
            }
            if (_cursor.isNull(_cursorIndexOfMomentFormat)) {
              _item.momentFormat = null;
            } else {
              _item.momentFormat = _cursor.getString(_cursorIndexOfMomentFormat);
            }
            final Integer _tmpUseDatePicker;
            if (_cursor.isNull(_cursorIndexOfUseDatePicker)) {
              _tmpUseDatePicker = null;
            } else {
              _tmpUseDatePicker = _cursor.getInt(_cursorIndexOfUseDatePicker);
            }
            final Boolean _tmp_3;
            if (_tmpUseDatePicker == null) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _tmpUseDatePicker != 0;
            }
            _item.useDatePicker = _tmp_3;
            // A NULL column passes null to fromJson, and whatever the serializer returns is stored
            // in the field.
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOldFormat)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOldFormat);
            }
            _item.oldFormat = getOldFormatConverter(ProjectDaoImpl.this).fromJson(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfData);
            }
            _item.data = getDataConverter(ProjectDaoImpl.this).fromJson(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFormatSettings)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfFormatSettings);
            }
            _item.formatSettings = getFormatSettingsConverter(ProjectDaoImpl.this).fromJson(_tmp_6);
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
    });
  }

  /**
   * Deletes the validators rows whose projectId is in strings and whose userId matches, and emits
   * how many rows were deleted. The SQL is built and compiled inside call(), so each subscription
   * builds it afresh from the list it sees then.
   */
  @Override
  public io.reactivex.Single<Integer> countImages(List<String> strings, String userId) {
    return io.reactivex.Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM validators WHERE projectId IN (");
        final int _inputSize = strings.size();
        // One placeholder per id; for two ids the SQL reads `projectId IN (?,?) AND userId = ?`,
        // with the ids at positions 1 and 2 and the user at 3.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND userId = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = getDatabase(ProjectDaoImpl.this).compileStatement(_sql);
        int _argIndex = 1;
        // A null id binds NULL, and `IN` never matches NULL, so it deletes nothing.
        for (String _item : strings) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The user argument always follows the ids at position size + 1, whatever happened in the
        // loop.
        _argIndex = 1 + _inputSize;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        // The delete runs in its own transaction. setTransactionSuccessful is reached only if executeUpdateDelete()
        // returns, so a throw rolls the delete back. The value from executeUpdateDelete() is what the caller
        // receives as the count.
        getDatabase(ProjectDaoImpl.this).beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          getDatabase(ProjectDaoImpl.this).setTransactionSuccessful();
          return _result;
        } finally {
          getDatabase(ProjectDaoImpl.this).endTransaction();
        }
      }
    });
  }

  /**
   * Nothing is deleted until the Completable is subscribed; the single id is wrapped in a
   * one-element list to reuse the list-based removal.
   */
  @Override
  public io.reactivex.Completable deleteDocumentRecords(String userId,
      String id) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        // The project's rows (projectInfo, toolsOperations, validators) and its files are removed.
        removeRecords(Collections.singletonList(id), userId, true);
        return null;
      }
    });
  }

  /**
   * All entities are inserted in one transaction, so if any insert throws, endTransaction runs
   * without success and none of the rows are kept.
   */
  @Override
  public io.reactivex.Completable insertElements(List<OperationEntity> projectEntities) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        getDatabase(ProjectDaoImpl.this).beginTransaction();
        try {
          // The adapter runs its INSERT OR REPLACE once per entity, so an entity that collides
          // with an existing row replaces it.
          getToolsOperationInsertAdapter(ProjectDaoImpl.this).insert(projectEntities);
          getDatabase(ProjectDaoImpl.this).setTransactionSuccessful();
          return null;
        } finally {
          getDatabase(ProjectDaoImpl.this).endTransaction();
        }
      }
    });
  }

  /**
   * Runs at once on the calling thread, not through Rx. DocumentSaver receives this DAO, and any
   * DAO calls it makes synchronously run inside this transaction; if it throws, the transaction
   * ends without success and its writes roll back.
   */
  @Override
  public boolean saveDocument(String projectId, String id, app.project.ProjectChangeListener listener) {
    database.beginTransaction();
    try {
      final boolean _result = app.project.DocumentSaver.saveDocument(this, projectId, id, listener);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The boolean query is passed to DocumentSaver unchanged and its result is returned.
   * deleteDocumentRecords calls this with true and a single id; the whole delegated call shares
   * one transaction, as saveDocument does.
   */
  @Override
  public boolean removeRecords(List<String> path, String l, boolean query) {
    database.beginTransaction();
    try {
      final boolean _result = app.project.DocumentSaver.deleteRecordsAndFiles(this, path, l, query);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes the toolsOperations rows whose operationProjectId is in projectId and whose
   * operationUserId equals operations, and emits the number deleted. The ids bind at 1 to n and
   * the user at n + 1, and the delete is committed only if it returns.
   */
  @Override
  public io.reactivex.Single<Integer> countPages(List<String> projectId, String operations) {
    return io.reactivex.Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM toolsOperations WHERE operationProjectId IN (");
        final int _inputSize = projectId.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND operationUserId = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = getDatabase(ProjectDaoImpl.this).compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : projectId) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        if (operations == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, operations);
        }
        getDatabase(ProjectDaoImpl.this).beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          getDatabase(ProjectDaoImpl.this).setTransactionSuccessful();
          return _result;
        } finally {
          getDatabase(ProjectDaoImpl.this).endTransaction();
        }
      }
    });
  }

  /**
   * One entity inserted in its own transaction; a conflict with an existing row replaces that row.
   */
  @Override
  public io.reactivex.Completable insertElement(OperationEntity projectEntity) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        getDatabase(ProjectDaoImpl.this).beginTransaction();
        try {
          getToolsOperationInsertAdapter(ProjectDaoImpl.this).insert(projectEntity);
          getDatabase(ProjectDaoImpl.this).setTransactionSuccessful();
          return null;
        } finally {
          getDatabase(ProjectDaoImpl.this).endTransaction();
        }
      }
    });
  }

  /**
   * Emits every operation row of one user and project, or an empty list when none match; a null
   * argument binds NULL and so matches nothing.
   */
  @Override
  public io.reactivex.Single<List<OperationEntity>> loadElements(String userId, String operationProjectId) {
    final String _sql = "SELECT * FROM toolsOperations WHERE operationUserId = ? AND operationProjectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (operationProjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, operationProjectId);
    }
    return RxRoom.createSingle(new Callable<List<OperationEntity>>() {
      @Override
      public List<OperationEntity> call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(getDatabase(ProjectDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "operationUserId");
          final int _cursorIndexOfProjectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "operationProjectId");
          final int _cursorIndexOfToolOperation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "toolOperation");
          // The constructor takes these three longs in the order they are read here: `localId`,
          // then `clientId`, then `modifiedWithoutSync`, matching what the insert writes from
          // getCreatedAt, getUpdatedAt and getVersion.
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedWithoutSync");
          final List<OperationEntity> _result = new ArrayList<OperationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OperationEntity _item;
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            final String _tmpToolOperation;
            if (_cursor.isNull(_cursorIndexOfToolOperation)) {
              _tmpToolOperation = null;
            } else {
              _tmpToolOperation = _cursor.getString(_cursorIndexOfToolOperation);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            _item = new OperationEntity(_tmpUserId, _tmpProjectId, _tmpToolOperation, _tmpCreatedAt, _tmpUpdatedAt, _tmpVersion);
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
    });
  }

  /**
   * Unlike the delete methods, the SQL is built and the statement acquired and bound when this
   * method is called, not on subscription. Later changes to operationProjectIds therefore do not
   * affect the query.
   */
  @Override
  public io.reactivex.Single<List<OperationEntity>> loadElementsByIds(List<String> operationProjectIds, String operationUserId) {
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM toolsOperations WHERE operationProjectId IN (");
    final int _inputSize = operationProjectIds.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND operationUserId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    int _argIndex = 1;
    // The argument count must equal the placeholders: for three ids it is 4, with the ids at 1 to
    // 3 and the user id at 4.
    final int _statementSize = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _statementSize);
    for (String _item : operationProjectIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = _inputSize + 1;
    if (operationUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, operationUserId);
    }
    return RxRoom.createSingle(new Callable<List<OperationEntity>>() {
      @Override
      public List<OperationEntity> call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(getDatabase(ProjectDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "operationUserId");
          final int _cursorIndexOfProjectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "operationProjectId");
          final int _cursorIndexOfToolOperation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "toolOperation");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedWithoutSync");
          final List<OperationEntity> _result = new ArrayList<OperationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OperationEntity _item_1;
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            final String _tmpToolOperation;
            if (_cursor.isNull(_cursorIndexOfToolOperation)) {
              _tmpToolOperation = null;
            } else {
              _tmpToolOperation = _cursor.getString(_cursorIndexOfToolOperation);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            _item_1 = new OperationEntity(_tmpUserId, _tmpProjectId, _tmpToolOperation, _tmpCreatedAt, _tmpUpdatedAt, _tmpVersion);
            _result.add(_item_1);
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

  /**
   * Delegates to DocumentSaver with this DAO and returns its result. No transaction is opened
   * here, unlike saveDocument and removeRecords.
   */
  @Override
  public boolean hasRecords(List l, String u) {
    return app.project.DocumentSaver.discardRecords(this, l, u);
  }

  /**
   * Deletes the projectInfo rows whose projectId is in strings and whose userId equals id, and
   * emits the count from executeUpdateDelete. As in the other list deletes, the SQL is built on
   * each subscription and the user id binds after the ids.
   */
  @Override
  public io.reactivex.Single<Integer> countOperations(List<String> strings, String id) {
    return io.reactivex.Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM projectInfo WHERE projectId IN (");
        final int _inputSize = strings.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND userId = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = getDatabase(ProjectDaoImpl.this).compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : strings) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        getDatabase(ProjectDaoImpl.this).beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          getDatabase(ProjectDaoImpl.this).setTransactionSuccessful();
          return _result;
        } finally {
          getDatabase(ProjectDaoImpl.this).endTransaction();
        }
      }
    });
  }

  @Override
  public io.reactivex.Single<List<ProjectInfo>> loadDocuments(List<String> records,
      String userId) {
    // Here the user id comes first: for two ids the SQL ends `userId = ? AND projectId IN (?,?)`,
    // with the user at 1 and the ids at 2 and 3.
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM projectInfo WHERE userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND projectId IN (");
    final int _inputSize = records.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    for (String _item : records) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // There is no ORDER BY, so rows need not come back in the order of records. An id with no row
    // is simply absent, and no rows gives an empty list rather than an error.
    return RxRoom.createSingle(new Callable<List<ProjectInfo>>() {
      @Override
      public List<ProjectInfo> call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(getDatabase(ProjectDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfProjectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfSystemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
          final int _cursorIndexOfAuthRest = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "authRest");
          final int _cursorIndexOfFileUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
          final int _cursorIndexOfIsAvailableOffline = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableOffline");
          final int _cursorIndexOfPdfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pdfVersion");
          final int _cursorIndexOfModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          // Each row is mapped exactly as in loadDocument, with isAvailableOffline true for any
          // nonzero value.
          final List<ProjectInfo> _result = new ArrayList<ProjectInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProjectInfo _item_1;
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            final String _tmpSystemId;
            if (_cursor.isNull(_cursorIndexOfSystemId)) {
              _tmpSystemId = null;
            } else {
              _tmpSystemId = _cursor.getString(_cursorIndexOfSystemId);
            }
            final String _tmpAuthRest;
            if (_cursor.isNull(_cursorIndexOfAuthRest)) {
              _tmpAuthRest = null;
            } else {
              _tmpAuthRest = _cursor.getString(_cursorIndexOfAuthRest);
            }
            final String _tmpFileUri;
            if (_cursor.isNull(_cursorIndexOfFileUri)) {
              _tmpFileUri = null;
            } else {
              _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
            }
            final boolean _tmpIsAvailableOffline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAvailableOffline);
            _tmpIsAvailableOffline = _tmp != 0;
            final String _tmpPdfVersion;
            if (_cursor.isNull(_cursorIndexOfPdfVersion)) {
              _tmpPdfVersion = null;
            } else {
              _tmpPdfVersion = _cursor.getString(_cursorIndexOfPdfVersion);
            }
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            _item_1 = new ProjectInfo(_tmpUserId, _tmpProjectId, _tmpSystemId, _tmpAuthRest, _tmpFileUri, _tmpIsAvailableOffline, _tmpPdfVersion, _tmpModified);
            _result.add(_item_1);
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

  /**
   * The whole list is inserted in one transaction, and the three JSON serializers run once per
   * validator inside the bind; a throw from any row rolls back every row.
   */
  @Override
  public io.reactivex.Completable insertFiles(List<Validator> l) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        getDatabase(ProjectDaoImpl.this).beginTransaction();
        try {
          getValidatorInsertAdapter(ProjectDaoImpl.this).insert(l);
          getDatabase(ProjectDaoImpl.this).setTransactionSuccessful();
          return null;
        } finally {
          getDatabase(ProjectDaoImpl.this).endTransaction();
        }
      }
    });
  }

  /**
   * Writes one projectInfo row in its own transaction; an existing row it conflicts with is
   * replaced.
   */
  @Override
  public io.reactivex.Completable insertDocument(ProjectInfo project) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        getDatabase(ProjectDaoImpl.this).beginTransaction();
        try {
          getProjectInfoInsertAdapter(ProjectDaoImpl.this).insert(project);
          getDatabase(ProjectDaoImpl.this).setTransactionSuccessful();
          return null;
        } finally {
          getDatabase(ProjectDaoImpl.this).endTransaction();
        }
      }
    });
  }

  // This DAO needs no type converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Each static accessor returns one field of the given instance; the anonymous callables and
   * adapters above call them with ProjectDaoImpl.this.
   */
  static RoomDatabase getDatabase(ProjectDaoImpl a) {
    return a.database;
  }

  static Validator.FormatSettingsSerializer getFormatSettingsConverter(ProjectDaoImpl a) {
    return a.formatSettingsConverter;
  }

  /**
   * The three adapter accessors return the raw type, which is why insert calls through them need
   * the class-level unchecked suppression.
   */
  static EntityInsertionAdapter getToolsOperationInsertAdapter(ProjectDaoImpl a) {
    return a.toolsOperationInsertAdapter;
  }

  static EntityInsertionAdapter getProjectInfoInsertAdapter(ProjectDaoImpl a) {
    return a.projectInfoInsertAdapter;
  }

  static EntityInsertionAdapter getValidatorInsertAdapter(ProjectDaoImpl a) {
    return a.validatorInsertAdapter;
  }

  static Validator.ValidatorSerializer getDataConverter(ProjectDaoImpl a) {
    return a.dataConverter;
  }

  static Validator.OldFormatSerializer getOldFormatConverter(ProjectDaoImpl a) {
    return a.oldFormatConverter;
  }

  /**
   * Returns the statement that resets modifiedWithoutSync for one user and project; a caller must
   * acquire it, bind both ids, execute it and release it.
   */
  static SharedSQLiteStatement getClearModifiedStatement(ProjectDaoImpl a) {
    return a.clearModifiedStatement;
  }
}
