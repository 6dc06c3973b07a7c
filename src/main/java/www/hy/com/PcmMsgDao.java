/*
 * Maps PcmMsg objects to the PCM_MSG table through greenDAO's AbstractDao, using Void as the key
 * type. The id field is stored in an ordinary ID column and is not used as a key, and readKey,
 * getKey and updateKeyAfterInsert each return null. bindValues writes the fields at indices 1 to
 * 3, and readEntity reads them from offset to offset + 2, following the column order in
 * createTable.
 */
package www.hy.com;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PCM_MSG".
 */
public class PcmMsgDao extends AbstractDao<PcmMsg, Void> {

    public static final String TABLENAME = "PCM_MSG";

    /**
     * Properties of entity PcmMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id maps to the column ID, not _id, and its primary-key flag is false, so the DAO treats
         * it as plain data.
         */
        public final static Property Id = new Property(0, Integer.class, "id", false, "ID");
        public final static Property FunctionName = new Property(1, String.class, "functionName", false, "FUNCTION_NAME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
    }


    public PcmMsgDao(DaoConfig config) {
        super(config);
    }
    
    public PcmMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID has no PRIMARY KEY or UNIQUE constraint, so several rows may share an id, and an
        // insert does not fill it in automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"PCM_MSG\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"FUNCTION_NAME\" TEXT," + // 1: functionName
                "\"URL\" TEXT);"); // 2: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PCM_MSG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PcmMsg entity) {
        // Clearing first turns a null field into SQL NULL rather than a value left from the
        // previous bind.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String functionName = entity.getFunctionName();
        if (functionName != null) {
            stmt.bindString(2, functionName);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No column is a key, so this returns null for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PcmMsg readEntity(Cursor cursor, int offset) {
        PcmMsg entity = new PcmMsg();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PcmMsg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setFunctionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(PcmMsg entity, long rowId) {
        // The row id SQLite assigns is dropped. The entity's id field is not set from it and keeps
        // whatever value the caller gave it.
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(PcmMsg entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
