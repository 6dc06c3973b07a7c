/*
 * Maps DumpInfo objects to rows of the DUMP_INFO table through greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity's seven fields into an insert or update
 * statement, and readEntity rebuilds an entity from a cursor row. The table has no primary key, so
 * the key type is Void and every key method returns null. Column order is shared by Properties,
 * the CREATE statement, bindValues and readEntity, and it must match in all four.
 */
package www.hy.com;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DUMP_INFO".
 */
public class DumpInfoDao extends AbstractDao<DumpInfo, Void> {

    public static final String TABLENAME = "DUMP_INFO";

    /**
     * Properties of entity DumpInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position: readEntity adds it to the cursor
         * offset, and bindValues adds one to it because statement parameters start at 1.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Pilenum = new Property(1, String.class, "pilenum", false, "PILENUM");
        public final static Property DumpId = new Property(2, Integer.class, "dumpId", false, "DUMP_ID");
        public final static Property Distance = new Property(3, Double.class, "distance", false, "DISTANCE");
        public final static Property Delflag = new Property(4, Integer.class, "delflag", false, "DELFLAG");
        public final static Property ProId = new Property(5, String.class, "proId", false, "PRO_ID");
        public final static Property TenantId = new Property(6, String.class, "tenantId", false, "TENANT_ID");
    }


    public DumpInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DumpInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "DUMP_INFO"
        // (...), which does nothing when the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DUMP_INFO\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"PILENUM\" TEXT," + // 1: pilenum
                "\"DUMP_ID\" INTEGER," + // 2: dumpId
                "\"DISTANCE\" REAL," + // 3: distance
                "\"DELFLAG\" INTEGER," + // 4: delflag
                "\"PRO_ID\" TEXT," + // 5: proId
                "\"TENANT_ID\" TEXT);"); // 6: tenantId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DUMP_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DumpInfo entity) {
        // The statement object is reused across rows, so old bindings are wiped first; a null
        // field is then simply not bound and is stored as SQL NULL.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String pilenum = entity.getPilenum();
        if (pilenum != null) {
            stmt.bindString(2, pilenum);
        }
 
        Integer dumpId = entity.getDumpId();
        if (dumpId != null) {
            stmt.bindLong(3, dumpId);
        }
 
        Double distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(4, distance);
        }
 
        Integer delflag = entity.getDelflag();
        if (delflag != null) {
            stmt.bindLong(5, delflag);
        }
 
        String proId = entity.getProId();
        if (proId != null) {
            stmt.bindString(6, proId);
        }
 
        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(7, tenantId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Without a key column there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DumpInfo readEntity(Cursor cursor, int offset) {
        DumpInfo entity = new DumpInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DumpInfo entity, int offset) {
        // offset is where this entity's columns start in the row; with offset 3, name comes from
        // column 3 and tenantId from column 9. A NULL column yields a null field rather than 0 or
        // empty text.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPilenum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDumpId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDistance(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setDelflag(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setProId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTenantId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(DumpInfo entity, long rowId) {
        // The SQLite rowid of the new row is discarded, since DumpInfo has no field to keep it.
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(DumpInfo entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
