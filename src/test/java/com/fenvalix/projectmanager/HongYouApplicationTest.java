/*
 * Checks that a User written through the application's shared DaoSession can be read back by a
 * separate session over the same database.
 */
package com.fenvalix.projectmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import www.hy.com.DaoMaster;
import www.hy.com.User;
import www.hy.com.UserDao;

@RunWith(RobolectricTestRunner.class)
public class HongYouApplicationTest {

    @Test
    public void userSavedThroughTheApplicationIsReadBackInANewSession() {
        // getDaoSession is static, so the check confirms that the running application is
        // HongYouApplication before its session is used.
        assertTrue(RuntimeEnvironment.getApplication() instanceof HongYouApplication);
        User user = new User();
        user.setName("张三");
        user.setUserId(7);
        user.setToken("t-1");
        HongYouApplication.getDaoSession().getUserDao().insert(user);

        // A new DaoMaster and a new session share no entity cache with the first session, so the
        // query must return the row from the database itself.
        UserDao fresh = new DaoMaster(HongYouApplication.getDaoSession().getDatabase()).newSession().getUserDao();
        // Filters on the USER_ID column, not on the "_id" row key.
        List<User> users = fresh.queryBuilder().where(UserDao.Properties.UserId.eq(7)).list();
        assertEquals(1, users.size());
        assertEquals("张三", users.get(0).getName());
        assertEquals("t-1", users.get(0).getToken());
    }
}
