/*
 * Maps DepartModel objects to the DEPART_MODEL table for greenDAO. createTable and dropTable run
 * the DDL that DaoMaster calls. bindValues writes an entity's six fields into an insert or update
 * statement by column position. The readEntity overloads turn a cursor row back into an entity.
 * The key type is Void, so every key hook returns null and rows are never tracked by key.
 */
package www.hy.com;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Void as key type means the table has no primary key known to greenDAO.
 */
public class DepartModelDao extends AbstractDao<DepartModel, Void> {

    /**
     * Kept equal to the quoted table name used in the DDL below.
     */
    public static final String TABLENAME = "DEPART_MODEL";

    /**
     * Properties of entity DepartModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. It equals the cursor offset used in
         * readEntity, and one less than the bind index in bindValues; for example, LimitEnd is
         * ordinal 1, offset + 1, bind index 2.
         */
        public final static Property DataLimitType = new Property(0, Integer.class, "dataLimitType", false, "DATA_LIMIT_TYPE");
        public final static Property LimitEnd = new Property(1, Integer.class, "limitEnd", false, "LIMIT_END");
        public final static Property LimitStart = new Property(2, Integer.class, "limitStart", false, "LIMIT_START");
        public final static Property RecordCount = new Property(3, Integer.class, "recordCount", false, "RECORD_COUNT");
        /**
         * The false argument marks ID as a plain column and not the primary key, matching the
         * untyped INTEGER column in createTable.
         */
        public final static Property Id = new Property(4, Integer.class, "id", false, "ID");
        public final static Property UserId = new Property(5, Integer.class, "userId", false, "USER_ID");
    }


    /**
     * This constructor leaves the DAO without a session; DaoSession uses the two-argument form.
     */
    public DepartModelDao(DaoConfig config) {
        super(config);
    }
    
    public DepartModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, the statement begins CREATE TABLE IF NOT EXISTS "DEPART_MODEL"; with false,
        // the constraint is empty and the CREATE fails on an existing table. The trailing space
        // keeps the words apart.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEPART_MODEL\" (" + //
                "\"DATA_LIMIT_TYPE\" INTEGER," + // 0: dataLimitType
                "\"LIMIT_END\" INTEGER," + // 1: limitEnd
                "\"LIMIT_START\" INTEGER," + // 2: limitStart
                "\"RECORD_COUNT\" INTEGER," + // 3: recordCount
                "\"ID\" INTEGER," + // 4: id
                "\"USER_ID\" INTEGER);"); // 5: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPART_MODEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DepartModel entity) {
        // Clearing first matters because the statement is reused. A null field then leaves its
        // parameter as NULL rather than the value bound for the previous entity.
        stmt.clearBindings();
 
        Integer dataLimitType = entity.getDataLimitType();
        if (dataLimitType != null) {
            // Bind indexes start at 1, and an int widens to the long that bindLong takes.
            stmt.bindLong(1, dataLimitType);
        }
 
        Integer limitEnd = entity.getLimitEnd();
        if (limitEnd != null) {
            stmt.bindLong(2, limitEnd);
        }
 
        Integer limitStart = entity.getLimitStart();
        if (limitStart != null) {
            stmt.bindLong(3, limitStart);
        }
 
        Integer recordCount = entity.getRecordCount();
        if (recordCount != null) {
            stmt.bindLong(4, recordCount);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(5, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so no key is read from any row.
        return null;
    }

    /** @inheritdoc */
    @Override
    public DepartModel readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. At offset 0 it reads
        // columns 0 to 5; at offset 6 it reads 6 to 11. isNull is checked first so that a NULL
        // becomes null rather than getInt's value.
        DepartModel entity = new DepartModel( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // dataLimitType
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // limitEnd
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // limitStart
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // recordCount
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // id
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DepartModel entity, int offset) {
        // Refills an existing entity from the same six columns, in the same order as the
        // constructor version.
        entity.setDataLimitType(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setLimitEnd(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLimitStart(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRecordCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(DepartModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(DepartModel entity) {
        // There is no key to extract, so every entity reports null.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows entities of this type to be written back with update statements.
        return true;
    }
    
}
