/*
 * Maps User entities to rows of the USER SQLite table for greenDAO's AbstractDao, covering 24
 * columns. createTable and dropTable manage the schema. bindValues copies each non-null field into
 * a statement slot, readEntity fills a User from a cursor row starting at a given column, and
 * updateKeyAfterInsert stores the row id on the entity after an insert. The ordinals in
 * Properties, the column order in CREATE TABLE, the bind slots (ordinal + 1) and the cursor
 * offsets must all agree; shifting one column without the other three makes values land in the
 * wrong fields with no error.
 */
package www.hy.com;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the Long row key in "_id". UserId, ordinal 5, is a separate Integer column, so
         * looking a user up by its user number goes through UserId and not through the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DataLimitType = new Property(1, Integer.class, "dataLimitType", false, "DATA_LIMIT_TYPE");
        public final static Property DelFlag = new Property(2, Integer.class, "delFlag", false, "DEL_FLAG");
        public final static Property DepartId = new Property(3, Integer.class, "departId", false, "DEPART_ID");
        public final static Property EnableStatus = new Property(4, Integer.class, "enableStatus", false, "ENABLE_STATUS");
        public final static Property UserId = new Property(5, Integer.class, "userId", false, "USER_ID");
        public final static Property LimitEnd = new Property(6, Integer.class, "limitEnd", false, "LIMIT_END");
        public final static Property LimitStart = new Property(7, Integer.class, "limitStart", false, "LIMIT_START");
        public final static Property RecordCount = new Property(8, Integer.class, "recordCount", false, "RECORD_COUNT");
        public final static Property TenantId = new Property(9, Integer.class, "tenantId", false, "TENANT_ID");
        public final static Property Token = new Property(10, String.class, "token", false, "TOKEN");
        public final static Property Email = new Property(11, String.class, "email", false, "EMAIL");
        public final static Property Name = new Property(12, String.class, "name", false, "NAME");
        public final static Property PassWord = new Property(13, String.class, "passWord", false, "PASS_WORD");
        public final static Property Qq = new Property(14, String.class, "qq", false, "QQ");
        public final static Property SurePassWord = new Property(15, String.class, "surePassWord", false, "SURE_PASS_WORD");
        public final static Property Telphone = new Property(16, String.class, "telphone", false, "TELPHONE");
        public final static Property DepartName = new Property(17, String.class, "departName", false, "DEPART_NAME");
        /**
         * DefaultProjectId is the only Integer column after ordinal 9; its neighbours are all
         * String, so changing its type means changing bindLong and getInt at slot 19 and offset +
         * 18.
         */
        public final static Property DefaultProjectId = new Property(18, Integer.class, "defaultProjectId", false, "DEFAULT_PROJECT_ID");
        public final static Property DefaultProjectName = new Property(19, String.class, "defaultProjectName", false, "DEFAULT_PROJECT_NAME");
        public final static Property PricingCode = new Property(20, String.class, "pricingCode", false, "PRICING_CODE");
        public final static Property IndustryTypeCode = new Property(21, String.class, "industryTypeCode", false, "INDUSTRY_TYPE_CODE");
        public final static Property RongCloudToken = new Property(22, String.class, "rongCloudToken", false, "RONG_CLOUD_TOKEN");
        public final static Property IndustryTypeName = new Property(23, String.class, "industryTypeName", false, "INDUSTRY_TYPE_NAME");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, execSQL throws when USER already exists; with true, an existing
        // table is left untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from the key, no column is declared NOT NULL, so each of them accepts the nulls
        // that bindValues leaves unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"DATA_LIMIT_TYPE\" INTEGER," + // 1: dataLimitType
                "\"DEL_FLAG\" INTEGER," + // 2: delFlag
                "\"DEPART_ID\" INTEGER," + // 3: departId
                "\"ENABLE_STATUS\" INTEGER," + // 4: enableStatus
                "\"USER_ID\" INTEGER," + // 5: userId
                "\"LIMIT_END\" INTEGER," + // 6: limitEnd
                "\"LIMIT_START\" INTEGER," + // 7: limitStart
                "\"RECORD_COUNT\" INTEGER," + // 8: recordCount
                "\"TENANT_ID\" INTEGER," + // 9: tenantId
                "\"TOKEN\" TEXT," + // 10: token
                "\"EMAIL\" TEXT," + // 11: email
                "\"NAME\" TEXT," + // 12: name
                "\"PASS_WORD\" TEXT," + // 13: passWord
                "\"QQ\" TEXT," + // 14: qq
                "\"SURE_PASS_WORD\" TEXT," + // 15: surePassWord
                "\"TELPHONE\" TEXT," + // 16: telphone
                "\"DEPART_NAME\" TEXT," + // 17: departName
                "\"DEFAULT_PROJECT_ID\" INTEGER," + // 18: defaultProjectId
                "\"DEFAULT_PROJECT_NAME\" TEXT," + // 19: defaultProjectName
                "\"PRICING_CODE\" TEXT," + // 20: pricingCode
                "\"INDUSTRY_TYPE_CODE\" TEXT," + // 21: industryTypeCode
                "\"RONG_CLOUD_TOKEN\" TEXT," + // 22: rongCloudToken
                "\"INDUSTRY_TYPE_NAME\" TEXT);"); // 23: industryTypeName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table removes every stored user row along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // The statement may still hold the previous user's bindings; clearing them first is what
        // makes every field that is skipped below be written as NULL.
        stmt.clearBindings();
 
        // A null id stays unbound and is stored as NULL, so the AUTOINCREMENT key assigns the next
        // row id, which updateKeyAfterInsert then copies onto the entity.
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so each slot is the property ordinal plus one: id,
            // ordinal 0, uses slot 1, and industryTypeName, ordinal 23, uses slot 24.
            stmt.bindLong(1, id);
        }
 
        Integer dataLimitType = entity.getDataLimitType();
        if (dataLimitType != null) {
            // Each Integer is unboxed and widened to long for bindLong. Because the stored value
            // came from an int, the getInt call in readEntity returns it unchanged.
            stmt.bindLong(2, dataLimitType);
        }
 
        Integer delFlag = entity.getDelFlag();
        if (delFlag != null) {
            stmt.bindLong(3, delFlag);
        }
 
        Integer departId = entity.getDepartId();
        if (departId != null) {
            stmt.bindLong(4, departId);
        }
 
        Integer enableStatus = entity.getEnableStatus();
        if (enableStatus != null) {
            stmt.bindLong(5, enableStatus);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
 
        Integer limitEnd = entity.getLimitEnd();
        if (limitEnd != null) {
            stmt.bindLong(7, limitEnd);
        }
 
        Integer limitStart = entity.getLimitStart();
        if (limitStart != null) {
            stmt.bindLong(8, limitStart);
        }
 
        Integer recordCount = entity.getRecordCount();
        if (recordCount != null) {
            stmt.bindLong(9, recordCount);
        }
 
        Integer tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindLong(10, tenantId);
        }
 
        // From here on the columns are TEXT, bound with bindString, except defaultProjectId at
        // slot 19.
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(11, token);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(12, email);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(13, name);
        }
 
        String passWord = entity.getPassWord();
        if (passWord != null) {
            stmt.bindString(14, passWord);
        }
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(15, qq);
        }
 
        String surePassWord = entity.getSurePassWord();
        if (surePassWord != null) {
            stmt.bindString(16, surePassWord);
        }
 
        String telphone = entity.getTelphone();
        if (telphone != null) {
            stmt.bindString(17, telphone);
        }
 
        String departName = entity.getDepartName();
        if (departName != null) {
            stmt.bindString(18, departName);
        }
 
        Integer defaultProjectId = entity.getDefaultProjectId();
        if (defaultProjectId != null) {
            stmt.bindLong(19, defaultProjectId);
        }
 
        String defaultProjectName = entity.getDefaultProjectName();
        if (defaultProjectName != null) {
            stmt.bindString(20, defaultProjectName);
        }
 
        String pricingCode = entity.getPricingCode();
        if (pricingCode != null) {
            stmt.bindString(21, pricingCode);
        }
 
        String industryTypeCode = entity.getIndustryTypeCode();
        if (industryTypeCode != null) {
            stmt.bindString(22, industryTypeCode);
        }
 
        String rongCloudToken = entity.getRongCloudToken();
        if (rongCloudToken != null) {
            stmt.bindString(23, rongCloudToken);
        }
 
        String industryTypeName = entity.getIndustryTypeName();
        if (industryTypeName != null) {
            // Slot 24 is the last one, matching the 24 columns created by createTable.
            stmt.bindString(24, industryTypeName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset. A NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        // Allocation is kept apart from filling so that the overload below can also refresh an
        // instance that already exists.
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // offset is the first column of this user's data in the row. At offset 0, name is read
        // from column 12; at offset 5, it is read from column 17.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The isNull test keeps NULL columns as null fields; a bare getInt would hand back 0 for
        // them.
        entity.setDataLimitType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDelFlag(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDepartId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setEnableStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLimitEnd(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLimitStart(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setRecordCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTenantId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setToken(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEmail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPassWord(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setQq(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSurePassWord(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTelphone(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDepartName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Read as int at offset + 18, matching its bindLong at slot 19.
        entity.setDefaultProjectId(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setDefaultProjectName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPricingCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIndustryTypeCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRongCloudToken(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIndustryTypeName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is the id the insert produced. Setting it on the entity lets a later update or
        // delete of the same object reach its row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key instead of throwing.
        return entity == null ? null : entity.getId();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // User has a setter for every column, so readEntity and updateKeyAfterInsert can modify an
        // existing instance in place.
        return true;
    }
    
}
