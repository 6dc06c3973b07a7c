/*
 * Maps QingDans objects to the QING_DANS table through greenDAO. Every column is TEXT and every
 * field is a String, so each value passes through bindString and getString. The key is the text id
 * held in column 0: readKey takes it from a cursor, while getKey and updateKeyAfterInsert take it
 * from the entity. Ordinal n of Properties is parameter n+1 in bindValues and column offset+n in
 * readEntity.
 */
package www.hy.com;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "QING_DANS".
 */
public class QingDansDao extends AbstractDao<QingDans, String> {

    public static final String TABLENAME = "QING_DANS";

    /**
     * Properties of entity QingDans.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The flag true makes id the primary key, and it is the column readKey reads at offset+0.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Unit = new Property(3, String.class, "unit", false, "UNIT");
        public final static Property WorkContent = new Property(4, String.class, "workContent", false, "WORK_CONTENT");
        public final static Property ProID = new Property(5, String.class, "proID", false, "PRO_ID");
    }


    public QingDansDao(DaoConfig config) {
        super(config);
    }
    
    public QingDansDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false, SQLite reports an
        // error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QING_DANS\" (" + //
                "\"ID\" TEXT PRIMARY KEY," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"UNIT\" TEXT," + // 3: unit
                "\"WORK_CONTENT\" TEXT," + // 4: workContent
                "\"PRO_ID\" TEXT);"); // 5: proID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QING_DANS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, QingDans entity) {
        // Clears bindings left by the previous entity on this reused statement, so a field that is
        // null now is stored as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(4, unit);
        }
 
        String workContent = entity.getWorkContent();
        if (workContent != null) {
            stmt.bindString(5, workContent);
        }
 
        String proID = entity.getProID();
        if (proID != null) {
            // The last parameter index is 6, which is ordinal 5 plus one.
            stmt.bindString(6, proID);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QingDans readEntity(Cursor cursor, int offset) {
        QingDans entity = new QingDans();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QingDans entity, int offset) {
        // Worked case: with offset 0, id is column 0 and proID is column 5; with offset 3 they are
        // columns 3 and 8.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUnit(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWorkContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(QingDans entity, long rowId) {
        // The rowId is not used because the key is the text id set by the caller; the entity's id
        // is returned unchanged.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(QingDans entity) {
        // Passing null returns null instead of throwing.
        return entity == null ? null : entity.getId();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True, since all six columns have setters and an existing QingDans can be refilled in
        // place.
        return true;
    }
    
}
