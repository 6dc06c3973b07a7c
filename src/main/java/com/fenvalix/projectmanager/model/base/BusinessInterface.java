/*
 * Contract for a business task that takes variadic parameters and runs as an Rx Subscription.
 */
package com.fenvalix.projectmanager.model.base;

import rx.Subscription;

public interface BusinessInterface {
    /**
     * 具体的业务执行接口
     */
    public Subscription doBusiness();

    void setParameters(Object... parameters);
}
