/*
 * Maps OilDevice objects to the OIL_DEVICE table through greenDAO's AbstractDao, using Void as the
 * key type. No column is a primary key, and readKey, getKey and updateKeyAfterInsert each return
 * null. bindValues writes the fields at indices 1 to 3, and readEntity reads them from offset to
 * offset + 2, in the same order as the columns in createTable.
 */
package www.hy.com;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "OIL_DEVICE".
 */
public class OilDeviceDao extends AbstractDao<OilDevice, Void> {

    public static final String TABLENAME = "OIL_DEVICE";

    /**
     * Properties of entity OilDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * OilDeviceId is flagged as not a primary key, so it is an ordinary INTEGER column, and
         * the table accepts duplicate or NULL values in it.
         */
        public final static Property OilDeviceId = new Property(0, Integer.class, "oilDeviceId", false, "OIL_DEVICE_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Price = new Property(2, String.class, "price", false, "PRICE");
    }


    public OilDeviceDao(DaoConfig config) {
        super(config);
    }
    
    public OilDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has a PRIMARY KEY or UNIQUE constraint, so inserting the same device twice
        // stores two separate rows.
        db.execSQL("CREATE TABLE " + constraint + "\"OIL_DEVICE\" (" + //
                "\"OIL_DEVICE_ID\" INTEGER," + // 0: oilDeviceId
                "\"NAME\" TEXT," + // 1: name
                "\"PRICE\" TEXT);"); // 2: price
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OIL_DEVICE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OilDevice entity) {
        // Clearing first makes a null field go in as SQL NULL rather than a value left from the
        // previous bind. oilDeviceId, ordinal 0, goes to bind index 1.
        stmt.clearBindings();
 
        Integer oilDeviceId = entity.getOilDeviceId();
        if (oilDeviceId != null) {
            stmt.bindLong(1, oilDeviceId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(3, price);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so this returns null for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public OilDevice readEntity(Cursor cursor, int offset) {
        OilDevice entity = new OilDevice();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OilDevice entity, int offset) {
        // A NULL OIL_DEVICE_ID reads back as a null Integer rather than 0.
        entity.setOilDeviceId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(OilDevice entity, long rowId) {
        // The row id from the insert is dropped, so the entity is not changed and keeps no link to
        // its row.
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(OilDevice entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
