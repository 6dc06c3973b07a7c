/*
 * Maps Signcache objects to the 33-column SIGNCACHE table through greenDAO's AbstractDao.
 * Properties, the CREATE TABLE list, bindValues and readEntity all walk the columns in the same
 * order: ordinal n is statement parameter n+1 and cursor column offset+n. A column added or moved
 * in one of these places must therefore be matched in all four. Ordinals 0 to 11 use fields that
 * Signcache declares, and ordinals 12 to 32 use accessors it inherits from cache. The key is the
 * auto-incremented _id: an entity inserted with a null id gets the new row id written back by
 * updateKeyAfterInsert, and getKey returns it afterwards.
 */
package www.hy.com;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SIGNCACHE".
 */
public class SigncacheDao extends AbstractDao<Signcache, Long> {

    /**
     * DaoConfig reads this constant reflectively by its exact name to learn the table name, so
     * both its name and its value must stay in step with createTable.
     */
    public static final String TABLENAME = "SIGNCACHE";

    /**
     * Properties of entity Signcache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property has type Long, is flagged as primary key and is stored in a column
         * named _id. That is the name Android's CursorAdapter requires, so cursors over this table
         * can back one without aliasing.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * storageTypeId is the only Integer among the 32 data properties; every other property
         * from ordinal 2 to 32 is a String.
         */
        public final static Property StorageTypeId = new Property(1, Integer.class, "storageTypeId", false, "STORAGE_TYPE_ID");
        public final static Property StorageTypeName = new Property(2, String.class, "storageTypeName", false, "STORAGE_TYPE_NAME");
        public final static Property PricingCode = new Property(3, String.class, "pricingCode", false, "PRICING_CODE");
        public final static Property IndustryType = new Property(4, String.class, "industryType", false, "INDUSTRY_TYPE");
        public final static Property PricingCodeIn = new Property(5, String.class, "pricingCodeIn", false, "PRICING_CODE_IN");
        public final static Property IndustryTypeIn = new Property(6, String.class, "industryTypeIn", false, "INDUSTRY_TYPE_IN");
        public final static Property WorkTypeId = new Property(7, String.class, "workTypeId", false, "WORK_TYPE_ID");
        public final static Property WorkTypeName = new Property(8, String.class, "workTypeName", false, "WORK_TYPE_NAME");
        public final static Property DumpId = new Property(9, String.class, "dumpId", false, "DUMP_ID");
        public final static Property DumpName = new Property(10, String.class, "dumpName", false, "DUMP_NAME");
        public final static Property Roll = new Property(11, String.class, "roll", false, "ROLL");
        /**
         * From here to ordinal 32 no field is declared in Signcache itself. The DAO calls getters
         * and setters that Signcache inherits from cache, 21 columns in all.
         */
        public final static Property Type = new Property(12, String.class, "type", false, "TYPE");
        public final static Property ProName = new Property(13, String.class, "proName", false, "PRO_NAME");
        public final static Property ProId = new Property(14, String.class, "proId", false, "PRO_ID");
        public final static Property QingDanName = new Property(15, String.class, "qingDanName", false, "QING_DAN_NAME");
        public final static Property QingDanId = new Property(16, String.class, "qingDanId", false, "QING_DAN_ID");
        public final static Property ProNameIn = new Property(17, String.class, "proNameIn", false, "PRO_NAME_IN");
        public final static Property ProIdIn = new Property(18, String.class, "proIdIn", false, "PRO_ID_IN");
        public final static Property QingDanNameIn = new Property(19, String.class, "qingDanNameIn", false, "QING_DAN_NAME_IN");
        public final static Property QingDanIdIn = new Property(20, String.class, "qingDanIdIn", false, "QING_DAN_ID_IN");
        public final static Property MaterialTypeName = new Property(21, String.class, "materialTypeName", false, "MATERIAL_TYPE_NAME");
        public final static Property MaterialTypeId = new Property(22, String.class, "materialTypeId", false, "MATERIAL_TYPE_ID");
        public final static Property StartStack = new Property(23, String.class, "startStack", false, "START_STACK");
        public final static Property StartStackIn = new Property(24, String.class, "startStackIn", false, "START_STACK_IN");
        public final static Property EndStack = new Property(25, String.class, "endStack", false, "END_STACK");
        public final static Property EndStackIn = new Property(26, String.class, "endStackIn", false, "END_STACK_IN");
        public final static Property OilMachine = new Property(27, String.class, "oilMachine", false, "OIL_MACHINE");
        public final static Property OilMachineId = new Property(28, String.class, "oilMachineId", false, "OIL_MACHINE_ID");
        /**
         * transDistance, actualAmount and transFee are Strings in TEXT columns, so ordering or
         * comparing them in SQL is textual: "10" sorts before "9".
         */
        public final static Property TransDistance = new Property(29, String.class, "transDistance", false, "TRANS_DISTANCE");
        public final static Property ActualAmount = new Property(30, String.class, "actualAmount", false, "ACTUAL_AMOUNT");
        public final static Property TransFee = new Property(31, String.class, "transFee", false, "TRANS_FEE");
        /**
         * This is the last ordinal, 32; with the key that makes 33 columns, and 33 is the highest
         * parameter index bindValues uses.
         */
        public final static Property MaterialRemark = new Property(32, String.class, "materialRemark", false, "MATERIAL_REMARK");
    }


    /**
     * Both constructors pass config, which carries the database and the column list, to
     * AbstractDao; the second constructor also passes the session.
     */
    public SigncacheDao(DaoConfig config) {
        super(config);
    }
    
    public SigncacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched; with false, SQLite raises an
        // error when SIGNCACHE already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give each new row an _id above any it has handed out before
        // for this table, so ids of deleted rows are not reused. INTEGER PRIMARY KEY also makes
        // _id the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"SIGNCACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"STORAGE_TYPE_ID\" INTEGER," + // 1: storageTypeId
                "\"STORAGE_TYPE_NAME\" TEXT," + // 2: storageTypeName
                "\"PRICING_CODE\" TEXT," + // 3: pricingCode
                "\"INDUSTRY_TYPE\" TEXT," + // 4: industryType
                "\"PRICING_CODE_IN\" TEXT," + // 5: pricingCodeIn
                "\"INDUSTRY_TYPE_IN\" TEXT," + // 6: industryTypeIn
                "\"WORK_TYPE_ID\" TEXT," + // 7: workTypeId
                "\"WORK_TYPE_NAME\" TEXT," + // 8: workTypeName
                "\"DUMP_ID\" TEXT," + // 9: dumpId
                "\"DUMP_NAME\" TEXT," + // 10: dumpName
                "\"ROLL\" TEXT," + // 11: roll
                "\"TYPE\" TEXT," + // 12: type
                "\"PRO_NAME\" TEXT," + // 13: proName
                "\"PRO_ID\" TEXT," + // 14: proId
                "\"QING_DAN_NAME\" TEXT," + // 15: qingDanName
                "\"QING_DAN_ID\" TEXT," + // 16: qingDanId
                "\"PRO_NAME_IN\" TEXT," + // 17: proNameIn
                "\"PRO_ID_IN\" TEXT," + // 18: proIdIn
                "\"QING_DAN_NAME_IN\" TEXT," + // 19: qingDanNameIn
                "\"QING_DAN_ID_IN\" TEXT," + // 20: qingDanIdIn
                "\"MATERIAL_TYPE_NAME\" TEXT," + // 21: materialTypeName
                "\"MATERIAL_TYPE_ID\" TEXT," + // 22: materialTypeId
                "\"START_STACK\" TEXT," + // 23: startStack
                "\"START_STACK_IN\" TEXT," + // 24: startStackIn
                "\"END_STACK\" TEXT," + // 25: endStack
                "\"END_STACK_IN\" TEXT," + // 26: endStackIn
                "\"OIL_MACHINE\" TEXT," + // 27: oilMachine
                "\"OIL_MACHINE_ID\" TEXT," + // 28: oilMachineId
                "\"TRANS_DISTANCE\" TEXT," + // 29: transDistance
                "\"ACTUAL_AMOUNT\" TEXT," + // 30: actualAmount
                "\"TRANS_FEE\" TEXT," + // 31: transFee
                "\"MATERIAL_REMARK\" TEXT);"); // 32: materialRemark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error; in both cases
        // every stored row goes with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIGNCACHE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Signcache entity) {
        // The statement is reused and null fields are left unbound, so stale values must be
        // cleared first. For example, if the previous entity had roll "A" and this one has roll
        // null, parameter 12 would otherwise still carry "A".
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite picks the next AUTOINCREMENT value. A
        // set id is inserted as given, and a plain insert of an id that is already stored fails
        // the primary key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer storageTypeId = entity.getStorageTypeId();
        if (storageTypeId != null) {
            // The Integer is unboxed and widened to long for bindLong; readEntity reads it back
            // with getInt.
            stmt.bindLong(2, storageTypeId);
        }
 
        String storageTypeName = entity.getStorageTypeName();
        if (storageTypeName != null) {
            stmt.bindString(3, storageTypeName);
        }
 
        String pricingCode = entity.getPricingCode();
        if (pricingCode != null) {
            stmt.bindString(4, pricingCode);
        }
 
        String industryType = entity.getIndustryType();
        if (industryType != null) {
            stmt.bindString(5, industryType);
        }
 
        String pricingCodeIn = entity.getPricingCodeIn();
        if (pricingCodeIn != null) {
            stmt.bindString(6, pricingCodeIn);
        }
 
        String industryTypeIn = entity.getIndustryTypeIn();
        if (industryTypeIn != null) {
            stmt.bindString(7, industryTypeIn);
        }
 
        String workTypeId = entity.getWorkTypeId();
        if (workTypeId != null) {
            stmt.bindString(8, workTypeId);
        }
 
        String workTypeName = entity.getWorkTypeName();
        if (workTypeName != null) {
            stmt.bindString(9, workTypeName);
        }
 
        String dumpId = entity.getDumpId();
        if (dumpId != null) {
            stmt.bindString(10, dumpId);
        }
 
        String dumpName = entity.getDumpName();
        if (dumpName != null) {
            stmt.bindString(11, dumpName);
        }
 
        String roll = entity.getRoll();
        if (roll != null) {
            stmt.bindString(12, roll);
        }
 
        // Parameters 1 to 12 came from Signcache's own fields; from parameter 13 on, values come
        // from getters that Signcache inherits from cache.
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(13, type);
        }
 
        String proName = entity.getProName();
        if (proName != null) {
            stmt.bindString(14, proName);
        }
 
        String proId = entity.getProId();
        if (proId != null) {
            stmt.bindString(15, proId);
        }
 
        String qingDanName = entity.getQingDanName();
        if (qingDanName != null) {
            stmt.bindString(16, qingDanName);
        }
 
        String qingDanId = entity.getQingDanId();
        if (qingDanId != null) {
            stmt.bindString(17, qingDanId);
        }
 
        String proNameIn = entity.getProNameIn();
        if (proNameIn != null) {
            stmt.bindString(18, proNameIn);
        }
 
        String proIdIn = entity.getProIdIn();
        if (proIdIn != null) {
            stmt.bindString(19, proIdIn);
        }
 
        String qingDanNameIn = entity.getQingDanNameIn();
        if (qingDanNameIn != null) {
            stmt.bindString(20, qingDanNameIn);
        }
 
        String qingDanIdIn = entity.getQingDanIdIn();
        if (qingDanIdIn != null) {
            stmt.bindString(21, qingDanIdIn);
        }
 
        String materialTypeName = entity.getMaterialTypeName();
        if (materialTypeName != null) {
            stmt.bindString(22, materialTypeName);
        }
 
        String materialTypeId = entity.getMaterialTypeId();
        if (materialTypeId != null) {
            stmt.bindString(23, materialTypeId);
        }
 
        String startStack = entity.getStartStack();
        if (startStack != null) {
            stmt.bindString(24, startStack);
        }
 
        String startStackIn = entity.getStartStackIn();
        if (startStackIn != null) {
            stmt.bindString(25, startStackIn);
        }
 
        String endStack = entity.getEndStack();
        if (endStack != null) {
            stmt.bindString(26, endStack);
        }
 
        String endStackIn = entity.getEndStackIn();
        if (endStackIn != null) {
            stmt.bindString(27, endStackIn);
        }
 
        String oilMachine = entity.getOilMachine();
        if (oilMachine != null) {
            stmt.bindString(28, oilMachine);
        }
 
        String oilMachineId = entity.getOilMachineId();
        if (oilMachineId != null) {
            stmt.bindString(29, oilMachineId);
        }
 
        // transDistance, actualAmount and transFee are bound with bindString exactly as given,
        // with no number parsing.
        String transDistance = entity.getTransDistance();
        if (transDistance != null) {
            stmt.bindString(30, transDistance);
        }
 
        String actualAmount = entity.getActualAmount();
        if (actualAmount != null) {
            stmt.bindString(31, actualAmount);
        }
 
        String transFee = entity.getTransFee();
        if (transFee != null) {
            stmt.bindString(32, transFee);
        }
 
        // Parameter 33 is ordinal 32 plus one, the last column of the table.
        String materialRemark = entity.getMaterialRemark();
        if (materialRemark != null) {
            stmt.bindString(33, materialRemark);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from column offset+0 as a long. A stored _id cannot be NULL because INTEGER
        // PRIMARY KEY aliases the rowid, but the isNull check still gives null if the cursor
        // column at that offset holds NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Signcache readEntity(Cursor cursor, int offset) {
        // Creates an empty Signcache and fills it through the three-argument overload, so both
        // ways of reading share one column mapping.
        Signcache entity = new Signcache();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Signcache entity, int offset) {
        // Worked case: with offset 0, _id is column 0 and materialRemark is column 32; with offset
        // 5 they are columns 5 and 37. Each isNull check turns a NULL column into a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // getInt here matches the Integer setter and the bindLong used on the way in.
        entity.setStorageTypeId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setStorageTypeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPricingCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIndustryType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPricingCodeIn(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIndustryTypeIn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWorkTypeId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWorkTypeName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDumpId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDumpName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRoll(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // From column offset+12 onward, values are written through setters inherited from cache,
        // in the same order bindValues read them.
        entity.setType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setQingDanName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setQingDanId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // proNameIn through qingDanIdIn, at offsets 17 to 20, repeat the four names at offsets 13
        // to 16 with an In suffix. They are separate columns, so mixing up two offsets swaps
        // values with no error.
        entity.setProNameIn(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setProIdIn(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setQingDanNameIn(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setQingDanIdIn(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // Here the name comes before the id (offsets 21 and 22), while storageTypeId and
        // storageTypeName at offsets 1 and 2 put the id first, so the two pairs are not in the
        // same order.
        entity.setMaterialTypeName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMaterialTypeId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setStartStack(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setStartStackIn(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setEndStack(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setEndStackIn(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOilMachine(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setOilMachineId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // Stored text comes back unchanged as a String; no conversion to a number happens here.
        entity.setTransDistance(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setActualAmount(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTransFee(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setMaterialRemark(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Signcache entity, long rowId) {
        // rowId is the id SQLite assigned to the new row, and it equals _id because _id aliases
        // the rowid. Writing it into the entity lets getKey return it after an insert that started
        // with a null id.
        entity.setId(rowId);
        // The returned key is the same rowId, boxed to Long.
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Signcache entity) {
        // Returns null for a null entity, and also for one whose id has not yet been set or
        // assigned.
        return entity == null ? null : entity.getId();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True because every column has a setter, so AbstractDao may write into an existing
        // Signcache, as updateKeyAfterInsert does with the id.
        return true;
    }
    
}
