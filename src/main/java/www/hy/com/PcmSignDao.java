/*
 * Moves PcmSign objects in and out of the PCM_SIGN table through greenDAO's AbstractDao.
 * createTable and dropTable manage the table, bindValues fills a prepared statement from an
 * entity, and readEntity rebuilds an entity from a cursor row. Property ordinal n pairs with
 * statement parameter n+1 and with cursor column offset+n, so the order in Properties,
 * createTable, bindValues and readEntity must agree. The key type is Void and no column is a
 * primary key, so the DAO has no key to track rows by.
 */
package www.hy.com;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PCM_SIGN".
 */
public class PcmSignDao extends AbstractDao<PcmSign, Void> {

    public static final String TABLENAME = "PCM_SIGN";

    /**
     * Properties of entity PcmSign.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument, false, means id is not the primary key, and the ID column has no
         * PRIMARY KEY or UNIQUE constraint, so several rows may share one id.
         */
        public final static Property Id = new Property(0, Integer.class, "id", false, "ID");
        public final static Property FunctionName = new Property(1, String.class, "functionName", false, "FUNCTION_NAME");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        public final static Property SettingFunctionFlg = new Property(3, Integer.class, "settingFunctionFlg", false, "SETTING_FUNCTION_FLG");
    }


    public PcmSignDao(DaoConfig config) {
        super(config);
    }
    
    public PcmSignDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PCM_SIGN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"FUNCTION_NAME\" TEXT," + // 1: functionName
                "\"IMG_URL\" TEXT," + // 2: imgUrl
                "\"SETTING_FUNCTION_FLG\" INTEGER);"); // 3: settingFunctionFlg
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PCM_SIGN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PcmSign entity) {
        // The statement is reused between entities, and a null field is left unbound, so clearing
        // first makes that field NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String functionName = entity.getFunctionName();
        if (functionName != null) {
            stmt.bindString(2, functionName);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
 
        Integer settingFunctionFlg = entity.getSettingFunctionFlg();
        if (settingFunctionFlg != null) {
            stmt.bindLong(4, settingFunctionFlg);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so this and the other key methods return null; PcmSign rows are
        // reached through queries on their columns.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PcmSign readEntity(Cursor cursor, int offset) {
        PcmSign entity = new PcmSign();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PcmSign entity, int offset) {
        // A NULL column becomes a null field rather than whatever getInt yields for NULL; with
        // offset 0, id is column 0 and settingFunctionFlg is column 3.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setFunctionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSettingFunctionFlg(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(PcmSign entity, long rowId) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(PcmSign entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
