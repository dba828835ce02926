/*
 * Builds the per-session DAO from the master's config map. The UserBeanDao config is cloned and
 * given the requested identity scope, so each session has its own entity cache.
 */
package com.sellevo.signedblock.db;

import com.sellevo.signedblock.bean.common.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session: holds one DAO per entity with its identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so that initIdentityScope below leaves the master's map, shared by every session,
        // unchanged.
        DaoConfig userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        // Registration lets the generic session methods find this DAO from the entity class.
        registerDao(UserBean.class, userBeanDao);
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }
}
