/*
 * Reads the single stored User row through the greenDAO session and returns its name or user id as
 * text, or an empty string when no row exists.
 */
package com.fenvalix.projectmanager.utils;

import com.fenvalix.projectmanager.HongYouApplication;

import www.hy.com.User;

public class DBUtil {
    public static String getUserName(){
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null){
            return user.getName();
        }else{
            return "";
        }
    }
    public static String getUserId(){
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if(user != null){
            return String.valueOf(user.getUserId());
        }else{
            return "";
        }
    }
}
