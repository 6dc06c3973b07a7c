/*
 * Maps Function objects to the FUNCTION table for greenDAO. The static methods create or drop the
 * table, bindValues fills insert and update statements, and the readEntity pair turn a cursor row
 * back into a Function. Although Function has an id field, it is stored as an ordinary column; the
 * DAO has no key (Void), so every key method returns null.
 */
package www.hy.com;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FUNCTION".
 */
public class FunctionDao extends AbstractDao<Function, Void> {

    public static final String TABLENAME = "FUNCTION";

    /**
     * Properties of entity Function.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false flag marks ID as a normal column, which is why createTable gives it no PRIMARY
         * KEY and the key type is Void.
         */
        public final static Property Id = new Property(0, Integer.class, "id", false, "ID");
        public final static Property FunctionName = new Property(1, String.class, "functionName", false, "FUNCTION_NAME");
        public final static Property SettingFunctionFlg = new Property(2, Integer.class, "settingFunctionFlg", false, "SETTING_FUNCTION_FLG");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property LicenseControlFunctionId = new Property(4, String.class, "licenseControlFunctionId", false, "LICENSE_CONTROL_FUNCTION_ID");
    }


    public FunctionDao(DaoConfig config) {
        super(config);
    }
    
    public FunctionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true yields CREATE TABLE IF NOT EXISTS, so calling it on an existing database
        // has no effect; false makes SQLite fail if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FUNCTION\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"FUNCTION_NAME\" TEXT," + // 1: functionName
                "\"SETTING_FUNCTION_FLG\" INTEGER," + // 2: settingFunctionFlg
                "\"URL\" TEXT," + // 3: url
                "\"LICENSE_CONTROL_FUNCTION_ID\" TEXT);"); // 4: licenseControlFunctionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUNCTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Function entity) {
        // Bindings left from the previous entity are cleared first; otherwise a null field here
        // would silently reuse the earlier row's value.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            // Parameter indexes run from 1, one above the Property ordinal: id is ordinal 0 and
            // parameter 1.
            stmt.bindLong(1, id);
        }
 
        String functionName = entity.getFunctionName();
        if (functionName != null) {
            stmt.bindString(2, functionName);
        }
 
        Integer settingFunctionFlg = entity.getSettingFunctionFlg();
        if (settingFunctionFlg != null) {
            stmt.bindLong(3, settingFunctionFlg);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String licenseControlFunctionId = entity.getLicenseControlFunctionId();
        if (licenseControlFunctionId != null) {
            stmt.bindString(5, licenseControlFunctionId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Function readEntity(Cursor cursor, int offset) {
        Function entity = new Function();
        // Delegates to the overload below, so both paths fill the fields the same way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Function entity, int offset) {
        // Columns are read at offset plus ordinal; with offset 0, functionName is column 1 and
        // licenseControlFunctionId is column 4. SQL NULL becomes null, not 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setFunctionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSettingFunctionFlg(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLicenseControlFunctionId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Function entity, long rowId) {
        // The rowid SQLite assigns is dropped; id is not linked to it.
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(Function entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
