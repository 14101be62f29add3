/*
 * Sets up a greenDAO session for the OrganizationBean and UserInfo entities. The constructor takes
 * each DAO's config from the given map, applies the requested identity scope type, builds the DAO
 * on that config and registers it under its entity class. clear() empties both identity scopes,
 * dropping the entity instances cached by this session.
 */
package com.synenex.jn_worker.gen;

import com.synenex.jn_worker.Bean.OrganizationBean;
import com.synenex.jn_worker.Bean.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 生成DaoSession,在使用前必须make，Build下project
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig organizationBeanDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    private final OrganizationBeanDao organizationBeanDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The scope type is applied to the cloned config held in this field, and the DAO below is
        // built on that same object. A map with no entry for this DAO class makes get return null,
        // and the clone call then throws.
        organizationBeanDaoConfig = daoConfigMap.get(OrganizationBeanDao.class).clone();
        organizationBeanDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        organizationBeanDao = new OrganizationBeanDao(organizationBeanDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        registerDao(OrganizationBean.class, organizationBeanDao);
        registerDao(UserInfo.class, userInfoDao);
    }

    public void clear() {
        organizationBeanDaoConfig.getIdentityScope().clear();
        userInfoDaoConfig.getIdentityScope().clear();
    }

    public OrganizationBeanDao getOrganizationBeanDao() {
        return organizationBeanDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
