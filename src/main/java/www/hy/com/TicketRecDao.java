/*
 * Maps TicketRec entities to rows of the TICKET_REC SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes an entity's seven fields into a
 * statement, readEntity rebuilds an entity from a cursor row, and updateKeyAfterInsert copies the
 * row id back after an insert. Properties, the CREATE TABLE column list, the bind slots and the
 * cursor offsets all follow one column order, so adding or moving a column means changing all four
 * together.
 */
package www.hy.com;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TICKET_REC".
 */
public class TicketRecDao extends AbstractDao<TicketRec, Long> {

    public static final String TABLENAME = "TICKET_REC";

    /**
     * Properties of entity TicketRec.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position relative to the offset that readEntity
         * receives, true marks the primary key, and "_id" is the stored column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TenantId = new Property(1, Long.class, "tenantId", false, "TENANT_ID");
        public final static Property BelongId = new Property(2, String.class, "belongId", false, "BELONG_ID");
        public final static Property UserId = new Property(3, Long.class, "userId", false, "USER_ID");
        public final static Property ReceiptCode = new Property(4, String.class, "receiptCode", false, "RECEIPT_CODE");
        public final static Property PrintNumber = new Property(5, Integer.class, "printNumber", false, "PRINT_NUMBER");
        public final static Property CreateAt = new Property(6, String.class, "createAt", false, "CREATE_AT");
    }


    public TicketRecDao(DaoConfig config) {
        super(config);
    }
    
    public TicketRecDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, execSQL fails when the table already exists; with true, the call
        // does nothing on a database that already has it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TICKET_REC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TENANT_ID\" INTEGER," + // 1: tenantId
                "\"BELONG_ID\" TEXT," + // 2: belongId
                "\"USER_ID\" INTEGER," + // 3: userId
                "\"RECEIPT_CODE\" TEXT," + // 4: receiptCode
                "\"PRINT_NUMBER\" INTEGER," + // 5: printNumber
                "\"CREATE_AT\" TEXT);"); // 6: createAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table also discards every stored ticket row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TICKET_REC\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TicketRec entity) {
        // A reused statement keeps the values of earlier bindings, so without this step a field
        // that is null here would be written with the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound and so stored as NULL, which lets the AUTOINCREMENT key pick
        // the next row id.
        if (id != null) {
            // Bind slots are 1-based while property ordinals are 0-based: id, ordinal 0, goes to
            // slot 1, and createAt, ordinal 6, goes to slot 7.
            stmt.bindLong(1, id);
        }
 
        Long tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindLong(2, tenantId);
        }
 
        String belongId = entity.getBelongId();
        if (belongId != null) {
            stmt.bindString(3, belongId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
 
        String receiptCode = entity.getReceiptCode();
        if (receiptCode != null) {
            stmt.bindString(5, receiptCode);
        }
 
        Integer printNumber = entity.getPrintNumber();
        if (printNumber != null) {
            // The Integer is widened to long for bindLong and read back with getInt, so its value
            // survives the round trip.
            stmt.bindLong(6, printNumber);
        }
 
        String createAt = entity.getCreateAt();
        if (createAt != null) {
            stmt.bindString(7, createAt);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. A NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TicketRec readEntity(Cursor cursor, int offset) {
        TicketRec entity = new TicketRec();
        // Allocation and filling are split so that the three-argument overload can also refill an
        // instance that already exists.
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TicketRec entity, int offset) {
        // offset is where this entity's columns start in the row. At offset 0, receiptCode is
        // column 4; at offset 10, it is column 14.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTenantId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBelongId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setReceiptCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrintNumber(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreateAt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TicketRec entity, long rowId) {
        // rowId is the id the insert produced; storing it on the entity lets later updates and
        // deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TicketRec entity) {
        // A null entity yields a null key instead of throwing.
        return entity == null ? null : entity.getId();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // TicketRec has setters for every column, so readEntity and updateKeyAfterInsert can
        // change an existing instance in place.
        return true;
    }
    
}
