/*
 * Maps TenantModel objects to and from the eight-column TENANT_MODEL SQLite table through
 * greenDAO's AbstractDao. Column position is the shared contract here. Each Properties ordinal,
 * the column order in createTable, the bind index in bindValues (ordinal plus one) and the cursor
 * offset in both readEntity methods must line up, so a new or moved column means changing all four
 * together. The key type is Void, so getKey, readKey and updateKeyAfterInsert all return null and
 * no column acts as a primary key, ID included.
 */
package www.hy.com;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TENANT_MODEL".
 */
public class TenantModelDao extends AbstractDao<TenantModel, Void> {

    public static final String TABLENAME = "TENANT_MODEL";

    /**
     * Properties of entity TenantModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is cursor offset 0 and bind index 1; the false argument marks the column as
         * not a primary key, as on every property here.
         */
        public final static Property DelFlag = new Property(0, Integer.class, "delFlag", false, "DEL_FLAG");
        /**
         * Not flagged as a key, so the table accepts null and duplicate ID values.
         */
        public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property UserId = new Property(2, Integer.class, "userId", false, "USER_ID");
        public final static Property CompanyAbstract = new Property(3, String.class, "companyAbstract", false, "COMPANY_ABSTRACT");
        public final static Property CompanyLicense = new Property(4, String.class, "companyLicense", false, "COMPANY_LICENSE");
        public final static Property CompanyName = new Property(5, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CompanySize = new Property(6, String.class, "companySize", false, "COMPANY_SIZE");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
    }


    public TenantModelDao(DaoConfig config) {
        super(config);
    }
    
    public TenantModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the statement starts CREATE TABLE IF NOT EXISTS "TENANT_MODEL", so a repeat
        // call does nothing; with false a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TENANT_MODEL\" (" + //
                "\"DEL_FLAG\" INTEGER," + // 0: delFlag
                "\"ID\" INTEGER," + // 1: id
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"COMPANY_ABSTRACT\" TEXT," + // 3: companyAbstract
                "\"COMPANY_LICENSE\" TEXT," + // 4: companyLicense
                "\"COMPANY_NAME\" TEXT," + // 5: companyName
                "\"COMPANY_SIZE\" TEXT," + // 6: companySize
                "\"NAME\" TEXT);"); // 7: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the statement is DROP TABLE "TENANT_MODEL", which throws if the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TENANT_MODEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TenantModel entity) {
        // A null field below is skipped rather than bound, so clearing first makes it go in as SQL
        // NULL instead of keeping a previous entity's value.
        stmt.clearBindings();
 
        Integer delFlag = entity.getDelFlag();
        if (delFlag != null) {
            // The Integer is unboxed and widened to long.
            stmt.bindLong(1, delFlag);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        String companyAbstract = entity.getCompanyAbstract();
        if (companyAbstract != null) {
            stmt.bindString(4, companyAbstract);
        }
 
        String companyLicense = entity.getCompanyLicense();
        if (companyLicense != null) {
            stmt.bindString(5, companyLicense);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(6, companyName);
        }
 
        String companySize = entity.getCompanySize();
        if (companySize != null) {
            stmt.bindString(7, companySize);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public TenantModel readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. With offset 0, delFlag comes
        // from column 0 and name from column 7; with offset 3, they come from columns 3 and 10.
        // isNull is checked first so a NULL column becomes a null field.
        TenantModel entity = new TenantModel( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // delFlag
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyAbstract
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyLicense
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // companySize
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TenantModel entity, int offset) {
        // Uses the same column mapping but overwrites each field of an existing entity, setting it
        // to null where the column is NULL.
        entity.setDelFlag(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCompanyAbstract(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyLicense(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompanySize(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(TenantModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(TenantModel entity) {
        // Returns null for every entity, so AbstractDao has no key value to identify a row by.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Marks entities as updatable for AbstractDao, though with getKey returning null there is
        // still no key to match a row.
        return true;
    }
    
}
