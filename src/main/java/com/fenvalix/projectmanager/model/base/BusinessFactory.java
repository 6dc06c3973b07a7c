/*
 * Keeps one lazily created instance per BusinessInterface class. It creates the instance by
 * reflection on first request and returns the cached one afterwards. The factory itself is a
 * singleton held in a nested holder class, so it is built on the first getInstance call.
 */
package com.fenvalix.projectmanager.model.base;

import android.util.Log;

import java.util.HashMap;

public class BusinessFactory {
    /**
     * Keyed by fully qualified class name, and created on first use rather than in the
     * constructor.
     */
    private HashMap<String, BusinessInterface> businessMap;
    private BusinessFactory(){}

    private static class BusinessFactoryHolder{
        private static final BusinessFactory INSTANCE=new BusinessFactory();
    }
    public static final BusinessFactory getInstance(){
        return BusinessFactoryHolder.INSTANCE;
    }

    /**
     * 根据请求任务,获取对应的任务依赖类
     * @param clazz 请求任务
     * @return 任务依赖类BusinessInterface
     */
    public BusinessInterface getBusinessInstance(Class clazz){
        BusinessInterface businessInterface=null;
        try {
            if(clazz==null){
                Log.i("TAG","无效业务操作");
            }else{
                if (businessMap==null){
                    businessMap=new HashMap<String, BusinessInterface>();
                }
                businessInterface=businessMap.get(clazz.getName());
                if(businessInterface==null){
                    // Needs an accessible no-argument constructor. Instantiation failures are
                    // logged and leave null to be returned.
                    businessInterface= (BusinessInterface) clazz.newInstance();
                    businessMap.put(clazz.getName(), businessInterface);
                }
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            Log.i("TAG","无效业务操作");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.i("TAG","无效业务操作");
        }finally{
            // Returning from finally makes null the result for a null class or a failed
            // instantiation. It is also the result for a class that is not a BusinessInterface,
            // since the cast then throws before assignment.
            return businessInterface;
        }
    }
}
