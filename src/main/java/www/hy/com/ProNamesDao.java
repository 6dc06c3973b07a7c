/*
 * Maps ProNames objects to the PRO_NAMES table through greenDAO. Properties lists the eight
 * columns, createTable and dropTable manage the table, bindValues writes an entity into a prepared
 * statement, and readEntity rebuilds one from a cursor row. The key is the caller-supplied text
 * id, so readKey, getKey and updateKeyAfterInsert each return that id and never use the SQLite row
 * id. Column order in Properties, in the CREATE TABLE list, in the bind indexes and in the cursor
 * offsets must stay in step.
 */
package www.hy.com;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PRO_NAMES".
 */
public class ProNamesDao extends AbstractDao<ProNames, String> {

    /**
     * DaoConfig finds this constant and the Properties class by name through reflection, so
     * neither may be renamed.
     */
    public static final String TABLENAME = "PRO_NAMES";

    /**
     * Properties of entity ProNames.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key (fourth argument true), matching ID
         * TEXT PRIMARY KEY.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CreateAt = new Property(1, String.class, "createAt", false, "CREATE_AT");
        public final static Property CreateName = new Property(2, String.class, "createName", false, "CREATE_NAME");
        public final static Property ParentId = new Property(3, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property ProjectName = new Property(4, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property Status = new Property(5, Integer.class, "status", false, "STATUS");
        public final static Property PricingCode = new Property(6, String.class, "pricingCode", false, "PRICING_CODE");
        public final static Property IndustryTypeCode = new Property(7, String.class, "industryTypeCode", false, "INDUSTRY_TYPE_CODE");
    }


    public ProNamesDao(DaoConfig config) {
        super(config);
    }
    
    public ProNamesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_NAMES\" (" + //
                "\"ID\" TEXT PRIMARY KEY," + // 0: id
                "\"CREATE_AT\" TEXT," + // 1: createAt
                "\"CREATE_NAME\" TEXT," + // 2: createName
                "\"PARENT_ID\" INTEGER," + // 3: parentId
                "\"PROJECT_NAME\" TEXT," + // 4: projectName
                "\"STATUS\" INTEGER," + // 5: status
                "\"PRICING_CODE\" TEXT," + // 6: pricingCode
                "\"INDUSTRY_TYPE_CODE\" TEXT);"); // 7: industryTypeCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_NAMES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProNames entity) {
        // A reused statement keeps its old bindings; without this call, a field that is null now
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so the row is stored with a NULL key; SQLite
            // accepts NULL in a primary key column that is not INTEGER.
            stmt.bindString(1, id);
        }
 
        String createAt = entity.getCreateAt();
        if (createAt != null) {
            stmt.bindString(2, createAt);
        }
 
        String createName = entity.getCreateName();
        if (createName != null) {
            stmt.bindString(3, createName);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(4, parentId);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }
 
        String pricingCode = entity.getPricingCode();
        if (pricingCode != null) {
            stmt.bindString(7, pricingCode);
        }
 
        String industryTypeCode = entity.getIndustryTypeCode();
        if (industryTypeCode != null) {
            stmt.bindString(8, industryTypeCode);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the ID column at offset+0, so the key is known without building the whole
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProNames readEntity(Cursor cursor, int offset) {
        ProNames entity = new ProNames();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProNames entity, int offset) {
        // Worked case: with offset 8, id comes from column 8 and industryTypeCode from column 15;
        // each NULL column becomes a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateAt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setProjectName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPricingCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIndustryTypeCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ProNames entity, long rowId) {
        // rowId is ignored because the key is the text id already on the entity, so nothing is
        // written back.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(ProNames entity) {
        // A null entity gives a null key rather than a NullPointerException.
        return entity == null ? null : entity.getId();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Every column has a setter, so AbstractDao may fill or change an existing instance
        // instead of only creating new ones.
        return true;
    }
    
}
