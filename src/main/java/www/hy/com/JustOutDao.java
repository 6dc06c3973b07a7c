/*
 * Maps JustOut objects to the JUST_OUT table for greenDAO, keyed by the Long id stored in the
 * autoincrement _id column. bindValues writes an entity into a statement, the insert's rowid is
 * written back through updateKeyAfterInsert, and readKey and getKey give greenDAO the key. The
 * column order set by Properties must match createTable, bindValues and readEntity.
 */
package www.hy.com;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "JUST_OUT".
 */
public class JustOutDao extends AbstractDao<JustOut, Long> {

    public static final String TABLENAME = "JUST_OUT";

    /**
     * Properties of entity JustOut.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes id the primary key; its column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Unit = new Property(3, String.class, "unit", false, "UNIT");
        public final static Property WorkContent = new Property(4, String.class, "workContent", false, "WORK_CONTENT");
    }


    public JustOutDao(DaoConfig config) {
        super(config);
    }
    
    public JustOutDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids never used before in this table, even after rows
        // are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"JUST_OUT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"UNIT\" TEXT," + // 3: unit
                "\"WORK_CONTENT\" TEXT);"); // 4: workContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JUST_OUT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, JustOut entity) {
        stmt.clearBindings();
 
        // A null id is left unbound, so inserting a new JustOut lets SQLite choose the id; an id
        // that is already set is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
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
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset+0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JustOut readEntity(Cursor cursor, int offset) {
        JustOut entity = new JustOut();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JustOut entity, int offset) {
        // With offset 0 the id comes from column 0 and workContent from column 4; each NULL column
        // becomes a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUnit(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWorkContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(JustOut entity, long rowId) {
        // For example, after an insert into an empty table rowId is 1, and the entity's id becomes
        // 1 so later updates and deletes address that row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(JustOut entity) {
        // A null entity yields a null key instead of throwing.
        return entity == null ? null : entity.getId();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
