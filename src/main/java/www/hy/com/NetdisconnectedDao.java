/*
 * Maps Netdisconnected objects to rows of the NETDISCONNECTED SQLite table through greenDAO's
 * AbstractDao, with a Long key held in the auto-incrementing _id column. createTable and dropTable
 * manage the schema. The base class calls bindValues to write an entity into a prepared insert or
 * update statement, and calls readKey and readEntity to turn cursor rows back into objects. After
 * an insert, updateKeyAfterInsert copies the new row id into the entity, and getKey then returns
 * it. The Properties ordinals, the column list in createTable, and the bind and read positions
 * below must stay in the same order, because each position is matched by number alone.
 */
package www.hy.com;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NETDISCONNECTED".
 */
public class NetdisconnectedDao extends AbstractDao<Netdisconnected, Long> {

    /**
     * The table name is also written out in the SQL of createTable and dropTable, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "NETDISCONNECTED";

    /**
     * Properties of entity Netdisconnected.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only property flagged as primary key, and it maps to the _id column. A
         * property's ordinal is its column position in createTable and its cursor offset in
         * readEntity, and is one less than its bind index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Dayornight is the only Integer among the non-key properties; every property after it is
         * a String stored in a TEXT column.
         */
        public final static Property Dayornight = new Property(1, Integer.class, "dayornight", false, "DAYORNIGHT");
        public final static Property MId = new Property(2, String.class, "mId", false, "M_ID");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property Contract = new Property(6, String.class, "contract", false, "CONTRACT");
        public final static Property Code = new Property(7, String.class, "code", false, "CODE");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Unit = new Property(9, String.class, "unit", false, "UNIT");
        public final static Property Model = new Property(10, String.class, "model", false, "MODEL");
        public final static Property Provider = new Property(11, String.class, "provider", false, "PROVIDER");
        public final static Property Price = new Property(12, String.class, "price", false, "PRICE");
        public final static Property Address = new Property(13, String.class, "address", false, "ADDRESS");
        /**
         * Lat and Lgt are String properties over TEXT columns, so coordinates are kept as text,
         * not as numbers.
         */
        public final static Property Lat = new Property(14, String.class, "lat", false, "LAT");
        public final static Property Lgt = new Property(15, String.class, "lgt", false, "LGT");
        public final static Property AcceptNum = new Property(16, String.class, "acceptNum", false, "ACCEPT_NUM");
        public final static Property Explain = new Property(17, String.class, "explain", false, "EXPLAIN");
        public final static Property Carnumber = new Property(18, String.class, "carnumber", false, "CARNUMBER");
        public final static Property PricingCode = new Property(19, String.class, "pricingCode", false, "PRICING_CODE");
        public final static Property IndustryType = new Property(20, String.class, "industryType", false, "INDUSTRY_TYPE");
        public final static Property PricingCodeIn = new Property(21, String.class, "pricingCodeIn", false, "PRICING_CODE_IN");
        public final static Property IndustryTypeIn = new Property(22, String.class, "industryTypeIn", false, "INDUSTRY_TYPE_IN");
        public final static Property StockId = new Property(23, String.class, "stockId", false, "STOCK_ID");
        public final static Property StockName = new Property(24, String.class, "stockName", false, "STOCK_NAME");
        public final static Property FleetId = new Property(25, String.class, "fleetId", false, "FLEET_ID");
        public final static Property RatedLoad = new Property(26, String.class, "ratedLoad", false, "RATED_LOAD");
        public final static Property WorkTypeId = new Property(27, String.class, "workTypeId", false, "WORK_TYPE_ID");
        /**
         * The column is OUT_DBNUM, with no underscore between DB and NUM, so code that builds
         * column names by hand must spell it this way; referring to this constant avoids a
         * mismatch.
         */
        public final static Property OutDBNum = new Property(28, String.class, "outDBNum", false, "OUT_DBNUM");
        public final static Property DbAmount = new Property(29, String.class, "dbAmount", false, "DB_AMOUNT");
        public final static Property TaiBanLiang = new Property(30, String.class, "taiBanLiang", false, "TAI_BAN_LIANG");
        public final static Property Type = new Property(31, String.class, "type", false, "TYPE");
        public final static Property ProName = new Property(32, String.class, "proName", false, "PRO_NAME");
        public final static Property ProId = new Property(33, String.class, "proId", false, "PRO_ID");
        public final static Property QingDanName = new Property(34, String.class, "qingDanName", false, "QING_DAN_NAME");
        public final static Property QingDanId = new Property(35, String.class, "qingDanId", false, "QING_DAN_ID");
        public final static Property ProNameIn = new Property(36, String.class, "proNameIn", false, "PRO_NAME_IN");
        public final static Property ProIdIn = new Property(37, String.class, "proIdIn", false, "PRO_ID_IN");
        public final static Property QingDanNameIn = new Property(38, String.class, "qingDanNameIn", false, "QING_DAN_NAME_IN");
        public final static Property QingDanIdIn = new Property(39, String.class, "qingDanIdIn", false, "QING_DAN_ID_IN");
        public final static Property MaterialTypeName = new Property(40, String.class, "materialTypeName", false, "MATERIAL_TYPE_NAME");
        public final static Property MaterialTypeId = new Property(41, String.class, "materialTypeId", false, "MATERIAL_TYPE_ID");
        public final static Property StartStack = new Property(42, String.class, "startStack", false, "START_STACK");
        public final static Property StartStackIn = new Property(43, String.class, "startStackIn", false, "START_STACK_IN");
        public final static Property EndStack = new Property(44, String.class, "endStack", false, "END_STACK");
        public final static Property EndStackIn = new Property(45, String.class, "endStackIn", false, "END_STACK_IN");
        public final static Property OilMachine = new Property(46, String.class, "oilMachine", false, "OIL_MACHINE");
        public final static Property OilMachineId = new Property(47, String.class, "oilMachineId", false, "OIL_MACHINE_ID");
        public final static Property TransDistance = new Property(48, String.class, "transDistance", false, "TRANS_DISTANCE");
        public final static Property ActualAmount = new Property(49, String.class, "actualAmount", false, "ACTUAL_AMOUNT");
        public final static Property TransFee = new Property(50, String.class, "transFee", false, "TRANS_FEE");
        /**
         * MaterialRemark, ordinal 51, is the last column. A property added after it would take
         * ordinal 52, cursor offset 52 and bind index 53, and it would also have to be appended in
         * createTable, bindValues and readEntity.
         */
        public final static Property MaterialRemark = new Property(51, String.class, "materialRemark", false, "MATERIAL_REMARK");
    }


    /**
     * This constructor takes only the table configuration; the next one also passes the owning
     * DaoSession to the base class.
     */
    public NetdisconnectedDao(DaoConfig config) {
        super(config);
    }
    
    public NetdisconnectedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists. With false, calling it on an existing table makes execSQL
        // throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a fresh
        // row id that SQLite does not reuse after deletes. All other columns are nullable and have
        // no defaults.
        db.execSQL("CREATE TABLE " + constraint + "\"NETDISCONNECTED\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"DAYORNIGHT\" INTEGER," + // 1: dayornight
                "\"M_ID\" TEXT," + // 2: mId
                "\"USER_ID\" TEXT," + // 3: userId
                "\"USER_NAME\" TEXT," + // 4: userName
                "\"TIME\" TEXT," + // 5: time
                "\"CONTRACT\" TEXT," + // 6: contract
                "\"CODE\" TEXT," + // 7: code
                "\"NAME\" TEXT," + // 8: name
                "\"UNIT\" TEXT," + // 9: unit
                "\"MODEL\" TEXT," + // 10: model
                "\"PROVIDER\" TEXT," + // 11: provider
                "\"PRICE\" TEXT," + // 12: price
                "\"ADDRESS\" TEXT," + // 13: address
                "\"LAT\" TEXT," + // 14: lat
                "\"LGT\" TEXT," + // 15: lgt
                "\"ACCEPT_NUM\" TEXT," + // 16: acceptNum
                "\"EXPLAIN\" TEXT," + // 17: explain
                "\"CARNUMBER\" TEXT," + // 18: carnumber
                "\"PRICING_CODE\" TEXT," + // 19: pricingCode
                "\"INDUSTRY_TYPE\" TEXT," + // 20: industryType
                "\"PRICING_CODE_IN\" TEXT," + // 21: pricingCodeIn
                "\"INDUSTRY_TYPE_IN\" TEXT," + // 22: industryTypeIn
                "\"STOCK_ID\" TEXT," + // 23: stockId
                "\"STOCK_NAME\" TEXT," + // 24: stockName
                "\"FLEET_ID\" TEXT," + // 25: fleetId
                "\"RATED_LOAD\" TEXT," + // 26: ratedLoad
                "\"WORK_TYPE_ID\" TEXT," + // 27: workTypeId
                "\"OUT_DBNUM\" TEXT," + // 28: outDBNum
                "\"DB_AMOUNT\" TEXT," + // 29: dbAmount
                "\"TAI_BAN_LIANG\" TEXT," + // 30: taiBanLiang
                "\"TYPE\" TEXT," + // 31: type
                "\"PRO_NAME\" TEXT," + // 32: proName
                "\"PRO_ID\" TEXT," + // 33: proId
                "\"QING_DAN_NAME\" TEXT," + // 34: qingDanName
                "\"QING_DAN_ID\" TEXT," + // 35: qingDanId
                "\"PRO_NAME_IN\" TEXT," + // 36: proNameIn
                "\"PRO_ID_IN\" TEXT," + // 37: proIdIn
                "\"QING_DAN_NAME_IN\" TEXT," + // 38: qingDanNameIn
                "\"QING_DAN_ID_IN\" TEXT," + // 39: qingDanIdIn
                "\"MATERIAL_TYPE_NAME\" TEXT," + // 40: materialTypeName
                "\"MATERIAL_TYPE_ID\" TEXT," + // 41: materialTypeId
                "\"START_STACK\" TEXT," + // 42: startStack
                "\"START_STACK_IN\" TEXT," + // 43: startStackIn
                "\"END_STACK\" TEXT," + // 44: endStack
                "\"END_STACK_IN\" TEXT," + // 45: endStackIn
                "\"OIL_MACHINE\" TEXT," + // 46: oilMachine
                "\"OIL_MACHINE_ID\" TEXT," + // 47: oilMachineId
                "\"TRANS_DISTANCE\" TEXT," + // 48: transDistance
                "\"ACTUAL_AMOUNT\" TEXT," + // 49: actualAmount
                "\"TRANS_FEE\" TEXT," + // 50: transFee
                "\"MATERIAL_REMARK\" TEXT);"); // 51: materialRemark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, IF EXISTS makes dropping a missing table a no-op; otherwise execSQL
        // throws when the table is missing. Dropping the table removes every stored row along with
        // the schema.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NETDISCONNECTED\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Netdisconnected entity) {
        // The statement is reused across entities, and its bindings stay until they are cleared.
        // Clearing first makes each field skipped below because it is null go in as SQL NULL,
        // rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which means NULL, so SQLite assigns the next _id
        // on insert. A set id is written as given, so a plain insert of an id that already exists
        // breaks the primary-key constraint.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Dayornight is the only Integer field. bindLong widens it to long, and readEntity reads
        // it back with getInt.
        Integer dayornight = entity.getDayornight();
        if (dayornight != null) {
            stmt.bindLong(2, dayornight);
        }
 
        // From here on, every field is a String bound with bindString at index ordinal + 1; for
        // example, mId has ordinal 2 and goes to index 3.
        String mId = entity.getMId();
        if (mId != null) {
            stmt.bindString(3, mId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String time = entity.getTime();
        // Time is bound as text exactly as the entity holds it; the table applies no date
        // conversion.
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        String contract = entity.getContract();
        if (contract != null) {
            stmt.bindString(7, contract);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(10, unit);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(11, model);
        }
 
        String provider = entity.getProvider();
        if (provider != null) {
            stmt.bindString(12, provider);
        }
 
        // Price, like the coordinate and amount fields, is stored as the entity's string
        // unchanged, with no numeric conversion.
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(13, price);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(14, address);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(15, lat);
        }
 
        String lgt = entity.getLgt();
        if (lgt != null) {
            stmt.bindString(16, lgt);
        }
 
        String acceptNum = entity.getAcceptNum();
        if (acceptNum != null) {
            stmt.bindString(17, acceptNum);
        }
 
        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(18, explain);
        }
 
        String carnumber = entity.getCarnumber();
        if (carnumber != null) {
            stmt.bindString(19, carnumber);
        }
 
        String pricingCode = entity.getPricingCode();
        if (pricingCode != null) {
            stmt.bindString(20, pricingCode);
        }
 
        String industryType = entity.getIndustryType();
        if (industryType != null) {
            stmt.bindString(21, industryType);
        }
 
        String pricingCodeIn = entity.getPricingCodeIn();
        if (pricingCodeIn != null) {
            stmt.bindString(22, pricingCodeIn);
        }
 
        String industryTypeIn = entity.getIndustryTypeIn();
        if (industryTypeIn != null) {
            stmt.bindString(23, industryTypeIn);
        }
 
        String stockId = entity.getStockId();
        if (stockId != null) {
            stmt.bindString(24, stockId);
        }
 
        String stockName = entity.getStockName();
        if (stockName != null) {
            stmt.bindString(25, stockName);
        }
 
        String fleetId = entity.getFleetId();
        if (fleetId != null) {
            stmt.bindString(26, fleetId);
        }
 
        String ratedLoad = entity.getRatedLoad();
        if (ratedLoad != null) {
            stmt.bindString(27, ratedLoad);
        }
 
        String workTypeId = entity.getWorkTypeId();
        if (workTypeId != null) {
            stmt.bindString(28, workTypeId);
        }
 
        // outDBNum, ordinal 28, goes to bind index 29, which is the OUT_DBNUM column.
        String outDBNum = entity.getOutDBNum();
        if (outDBNum != null) {
            stmt.bindString(29, outDBNum);
        }
 
        String dbAmount = entity.getDbAmount();
        if (dbAmount != null) {
            stmt.bindString(30, dbAmount);
        }
 
        String taiBanLiang = entity.getTaiBanLiang();
        if (taiBanLiang != null) {
            stmt.bindString(31, taiBanLiang);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(32, type);
        }
 
        String proName = entity.getProName();
        if (proName != null) {
            stmt.bindString(33, proName);
        }
 
        String proId = entity.getProId();
        if (proId != null) {
            stmt.bindString(34, proId);
        }
 
        String qingDanName = entity.getQingDanName();
        if (qingDanName != null) {
            stmt.bindString(35, qingDanName);
        }
 
        String qingDanId = entity.getQingDanId();
        if (qingDanId != null) {
            stmt.bindString(36, qingDanId);
        }
 
        String proNameIn = entity.getProNameIn();
        if (proNameIn != null) {
            stmt.bindString(37, proNameIn);
        }
 
        String proIdIn = entity.getProIdIn();
        if (proIdIn != null) {
            stmt.bindString(38, proIdIn);
        }
 
        String qingDanNameIn = entity.getQingDanNameIn();
        if (qingDanNameIn != null) {
            stmt.bindString(39, qingDanNameIn);
        }
 
        String qingDanIdIn = entity.getQingDanIdIn();
        if (qingDanIdIn != null) {
            stmt.bindString(40, qingDanIdIn);
        }
 
        String materialTypeName = entity.getMaterialTypeName();
        if (materialTypeName != null) {
            stmt.bindString(41, materialTypeName);
        }
 
        String materialTypeId = entity.getMaterialTypeId();
        if (materialTypeId != null) {
            stmt.bindString(42, materialTypeId);
        }
 
        String startStack = entity.getStartStack();
        if (startStack != null) {
            stmt.bindString(43, startStack);
        }
 
        String startStackIn = entity.getStartStackIn();
        if (startStackIn != null) {
            stmt.bindString(44, startStackIn);
        }
 
        String endStack = entity.getEndStack();
        if (endStack != null) {
            stmt.bindString(45, endStack);
        }
 
        String endStackIn = entity.getEndStackIn();
        if (endStackIn != null) {
            stmt.bindString(46, endStackIn);
        }
 
        String oilMachine = entity.getOilMachine();
        if (oilMachine != null) {
            stmt.bindString(47, oilMachine);
        }
 
        String oilMachineId = entity.getOilMachineId();
        if (oilMachineId != null) {
            stmt.bindString(48, oilMachineId);
        }
 
        String transDistance = entity.getTransDistance();
        if (transDistance != null) {
            stmt.bindString(49, transDistance);
        }
 
        String actualAmount = entity.getActualAmount();
        if (actualAmount != null) {
            stmt.bindString(50, actualAmount);
        }
 
        String transFee = entity.getTransFee();
        if (transFee != null) {
            stmt.bindString(51, transFee);
        }
 
        // materialRemark, ordinal 51, lands at bind index 52, the last placeholder. These indices
        // line up only while the statement's columns follow the Properties order.
        String materialRemark = entity.getMaterialRemark();
        if (materialRemark != null) {
            stmt.bindString(52, materialRemark);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's range, at offset + 0. A NULL _id gives
        // a null key instead of reaching getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Netdisconnected readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument readEntity, so both read
        // paths share one column mapping.
        Netdisconnected entity = new Netdisconnected();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Netdisconnected entity, int offset) {
        // offset is where this entity's columns start in the cursor row, so other columns can come
        // first; with offset 3, id comes from column 3 and materialRemark from column 54. Each
        // column is checked with isNull, so a stored NULL reaches the entity as null and not as a
        // primitive default.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // getInt matches the Integer field that bindValues wrote with bindLong.
        entity.setDayornight(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContract(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUnit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setModel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProvider(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPrice(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLat(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLgt(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAcceptNum(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExplain(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCarnumber(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPricingCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIndustryType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPricingCodeIn(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIndustryTypeIn(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setStockId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setStockName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setFleetId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRatedLoad(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setWorkTypeId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setOutDBNum(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDbAmount(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTaiBanLiang(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setType(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setProName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setProId(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setQingDanName(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setQingDanId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setProNameIn(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setProIdIn(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setQingDanNameIn(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setQingDanIdIn(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setMaterialTypeName(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setMaterialTypeId(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setStartStack(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setStartStackIn(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setEndStack(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setEndStackIn(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setOilMachine(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setOilMachineId(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setTransDistance(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setActualAmount(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setTransFee(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        // offset + 51 is the last column read, matching bind index 52 in bindValues.
        entity.setMaterialRemark(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Netdisconnected entity, long rowId) {
        // The base class calls this after an insert, passing the row id SQLite assigned. Storing
        // it in the entity lets a later update or delete of the same object find its row. The id
        // is also returned for the base class to use as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Netdisconnected entity) {
        // A null entity gives a null key instead of throwing. An entity built without an id and
        // not yet inserted also returns null.
        return entity == null ? null : entity.getId();
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this table may be updated in place.
        return true;
    }
    
}
