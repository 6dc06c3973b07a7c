/*
 * Sets up the SQLite schema for fourteen entity tables and hands out greenDAO sessions over it.
 * createAllTables and dropAllTables call each DAO's static table method in turn. OpenHelper ties
 * the database file to SCHEMA_VERSION, so SQLiteOpenHelper runs onCreate for a new file and leaves
 * onUpgrade to subclasses. The DaoMaster constructor registers every DAO class to fill
 * daoConfigMap, and newSession passes that map to a new DaoSession. Callers therefore open the
 * database through a helper, wrap it in a DaoMaster, then ask it for sessions.
 */
package www.hy.com;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both SQLiteOpenHelper and AbstractDaoMaster receive this value. Raising it makes
     * SQLiteOpenHelper call onUpgrade on any existing database whose stored version is lower, for
     * example 96 to 97.
     */
    public static final int SCHEMA_VERSION = 97;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, each CREATE fails if its table is already there. The fourteen
        // calls here match the fourteen drops and registrations below, so a table added to one
        // list must be added to the other two.
        TicketRecDao.createTable(db, ifNotExists);
        JustOutDao.createTable(db, ifNotExists);
        PcmMsgDao.createTable(db, ifNotExists);
        DumpInfoDao.createTable(db, ifNotExists);
        OilDeviceDao.createTable(db, ifNotExists);
        ProNamesDao.createTable(db, ifNotExists);
        QingDansDao.createTable(db, ifNotExists);
        PcmSignDao.createTable(db, ifNotExists);
        NetdisconnectedDao.createTable(db, ifNotExists);
        SigncacheDao.createTable(db, ifNotExists);
        FunctionDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        DepartModelDao.createTable(db, ifNotExists);
        TenantModelDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        TicketRecDao.dropTable(db, ifExists);
        JustOutDao.dropTable(db, ifExists);
        PcmMsgDao.dropTable(db, ifExists);
        DumpInfoDao.dropTable(db, ifExists);
        OilDeviceDao.dropTable(db, ifExists);
        ProNamesDao.dropTable(db, ifExists);
        QingDansDao.dropTable(db, ifExists);
        PcmSignDao.dropTable(db, ifExists);
        NetdisconnectedDao.dropTable(db, ifExists);
        SigncacheDao.dropTable(db, ifExists);
        FunctionDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        DepartModelDao.dropTable(db, ifExists);
        TenantModelDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because SQLiteOpenHelper declares onUpgrade abstract, and this class only supplies
     * onCreate.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is fine here because SQLiteOpenHelper calls onCreate only for a
            // database that has no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true keeps DROP from failing on a table the older schema never had. onCreate
            // then rebuilds every table empty, so all stored rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each registerDaoClass call adds one entry to daoConfigMap, keyed by DAO class. DaoSession
     * looks up all fourteen of these entries.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TicketRecDao.class);
        registerDaoClass(JustOutDao.class);
        registerDaoClass(PcmMsgDao.class);
        registerDaoClass(DumpInfoDao.class);
        registerDaoClass(OilDeviceDao.class);
        registerDaoClass(ProNamesDao.class);
        registerDaoClass(QingDansDao.class);
        registerDaoClass(PcmSignDao.class);
        registerDaoClass(NetdisconnectedDao.class);
        registerDaoClass(SigncacheDao.class);
        registerDaoClass(FunctionDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(DepartModelDao.class);
        registerDaoClass(TenantModelDao.class);
    }
    
    public DaoSession newSession() {
        // Defaults to a Session identity scope, so within that session a loaded entity can be
        // returned as the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
