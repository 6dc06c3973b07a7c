/*
 * Gives one unit of work over the database its own DAO for each of the fourteen entity types. The
 * constructor clones each DaoConfig from the map that DaoMaster built, sets the requested identity
 * scope on the copy, and builds the DAO from it. It then registers each DAO under its entity class
 * so that AbstractDaoSession's generic entity methods can dispatch to it. The configs stay as
 * fields because clear() reaches each identity cache through them, and the getters return the DAOs
 * built once here.
 */
package www.hy.com;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are this session's own copies of the per-DAO configs. Each one carries the identity
     * scope that its DAO uses.
     */
    private final DaoConfig ticketRecDaoConfig;
    private final DaoConfig justOutDaoConfig;
    private final DaoConfig pcmMsgDaoConfig;
    private final DaoConfig dumpInfoDaoConfig;
    private final DaoConfig oilDeviceDaoConfig;
    private final DaoConfig proNamesDaoConfig;
    private final DaoConfig qingDansDaoConfig;
    private final DaoConfig pcmSignDaoConfig;
    private final DaoConfig netdisconnectedDaoConfig;
    private final DaoConfig signcacheDaoConfig;
    private final DaoConfig functionDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig departModelDaoConfig;
    private final DaoConfig tenantModelDaoConfig;

    /**
     * Each DAO is created once per session and keeps the config copy and session it was built
     * with.
     */
    private final TicketRecDao ticketRecDao;
    private final JustOutDao justOutDao;
    private final PcmMsgDao pcmMsgDao;
    private final DumpInfoDao dumpInfoDao;
    private final OilDeviceDao oilDeviceDao;
    private final ProNamesDao proNamesDao;
    private final QingDansDao qingDansDao;
    private final PcmSignDao pcmSignDao;
    private final NetdisconnectedDao netdisconnectedDao;
    private final SigncacheDao signcacheDao;
    private final FunctionDao functionDao;
    private final UserDao userDao;
    private final DepartModelDao departModelDao;
    private final TenantModelDao tenantModelDao;

    /**
     * The map must hold an entry for every DAO class used below. A missing entry makes get return
     * null and the clone call throw NullPointerException, which is why the map normally comes from
     * DaoMaster's daoConfigMap.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning lets initIdentityScope change this session's copy and not the config kept in the
        // shared map. Sessions opened with different scope types therefore don't share one cache.
        ticketRecDaoConfig = daoConfigMap.get(TicketRecDao.class).clone();
        // The identity scope must be set before the DAO below is built from this config, because
        // the DAO takes it from the config at construction.
        ticketRecDaoConfig.initIdentityScope(type);

        justOutDaoConfig = daoConfigMap.get(JustOutDao.class).clone();
        justOutDaoConfig.initIdentityScope(type);

        pcmMsgDaoConfig = daoConfigMap.get(PcmMsgDao.class).clone();
        pcmMsgDaoConfig.initIdentityScope(type);

        dumpInfoDaoConfig = daoConfigMap.get(DumpInfoDao.class).clone();
        dumpInfoDaoConfig.initIdentityScope(type);

        oilDeviceDaoConfig = daoConfigMap.get(OilDeviceDao.class).clone();
        oilDeviceDaoConfig.initIdentityScope(type);

        proNamesDaoConfig = daoConfigMap.get(ProNamesDao.class).clone();
        proNamesDaoConfig.initIdentityScope(type);

        qingDansDaoConfig = daoConfigMap.get(QingDansDao.class).clone();
        qingDansDaoConfig.initIdentityScope(type);

        pcmSignDaoConfig = daoConfigMap.get(PcmSignDao.class).clone();
        pcmSignDaoConfig.initIdentityScope(type);

        netdisconnectedDaoConfig = daoConfigMap.get(NetdisconnectedDao.class).clone();
        netdisconnectedDaoConfig.initIdentityScope(type);

        signcacheDaoConfig = daoConfigMap.get(SigncacheDao.class).clone();
        signcacheDaoConfig.initIdentityScope(type);

        functionDaoConfig = daoConfigMap.get(FunctionDao.class).clone();
        functionDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        departModelDaoConfig = daoConfigMap.get(DepartModelDao.class).clone();
        departModelDaoConfig.initIdentityScope(type);

        tenantModelDaoConfig = daoConfigMap.get(TenantModelDao.class).clone();
        tenantModelDaoConfig.initIdentityScope(type);

        // Built only after all fourteen configs are ready. Passing this gives each DAO a link back
        // to the session that owns it.
        ticketRecDao = new TicketRecDao(ticketRecDaoConfig, this);
        justOutDao = new JustOutDao(justOutDaoConfig, this);
        pcmMsgDao = new PcmMsgDao(pcmMsgDaoConfig, this);
        dumpInfoDao = new DumpInfoDao(dumpInfoDaoConfig, this);
        oilDeviceDao = new OilDeviceDao(oilDeviceDaoConfig, this);
        proNamesDao = new ProNamesDao(proNamesDaoConfig, this);
        qingDansDao = new QingDansDao(qingDansDaoConfig, this);
        pcmSignDao = new PcmSignDao(pcmSignDaoConfig, this);
        netdisconnectedDao = new NetdisconnectedDao(netdisconnectedDaoConfig, this);
        signcacheDao = new SigncacheDao(signcacheDaoConfig, this);
        functionDao = new FunctionDao(functionDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        departModelDao = new DepartModelDao(departModelDaoConfig, this);
        tenantModelDao = new TenantModelDao(tenantModelDaoConfig, this);

        // Keys each DAO by its entity class. A call such as insert(entity) on the session can then
        // find the DAO from the entity's runtime class; an unregistered class has no DAO to go to.
        registerDao(TicketRec.class, ticketRecDao);
        registerDao(JustOut.class, justOutDao);
        registerDao(PcmMsg.class, pcmMsgDao);
        registerDao(DumpInfo.class, dumpInfoDao);
        registerDao(OilDevice.class, oilDeviceDao);
        registerDao(ProNames.class, proNamesDao);
        registerDao(QingDans.class, qingDansDao);
        registerDao(PcmSign.class, pcmSignDao);
        registerDao(Netdisconnected.class, netdisconnectedDao);
        registerDao(Signcache.class, signcacheDao);
        registerDao(Function.class, functionDao);
        registerDao(User.class, userDao);
        registerDao(DepartModel.class, departModelDao);
        registerDao(TenantModel.class, tenantModelDao);
    }

    /**
     * Empties the identity cache of every DAO so that later loads build fresh objects from the
     * database rows. It changes no rows in the database.
     */
    public void clear() {
        ticketRecDaoConfig.getIdentityScope().clear();
        justOutDaoConfig.getIdentityScope().clear();
        pcmMsgDaoConfig.getIdentityScope().clear();
        dumpInfoDaoConfig.getIdentityScope().clear();
        oilDeviceDaoConfig.getIdentityScope().clear();
        proNamesDaoConfig.getIdentityScope().clear();
        qingDansDaoConfig.getIdentityScope().clear();
        pcmSignDaoConfig.getIdentityScope().clear();
        netdisconnectedDaoConfig.getIdentityScope().clear();
        signcacheDaoConfig.getIdentityScope().clear();
        functionDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        departModelDaoConfig.getIdentityScope().clear();
        tenantModelDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the instance built in the constructor, so repeated calls within one
     * session yield the same DAO.
     */
    public TicketRecDao getTicketRecDao() {
        return ticketRecDao;
    }

    public JustOutDao getJustOutDao() {
        return justOutDao;
    }

    public PcmMsgDao getPcmMsgDao() {
        return pcmMsgDao;
    }

    public DumpInfoDao getDumpInfoDao() {
        return dumpInfoDao;
    }

    public OilDeviceDao getOilDeviceDao() {
        return oilDeviceDao;
    }

    public ProNamesDao getProNamesDao() {
        return proNamesDao;
    }

    public QingDansDao getQingDansDao() {
        return qingDansDao;
    }

    public PcmSignDao getPcmSignDao() {
        return pcmSignDao;
    }

    public NetdisconnectedDao getNetdisconnectedDao() {
        return netdisconnectedDao;
    }

    public SigncacheDao getSigncacheDao() {
        return signcacheDao;
    }

    public FunctionDao getFunctionDao() {
        return functionDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public DepartModelDao getDepartModelDao() {
        return departModelDao;
    }

    public TenantModelDao getTenantModelDao() {
        return tenantModelDao;
    }

}
