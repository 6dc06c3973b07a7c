/*
 * Retrofit interface for a weather service's current air-quality endpoint, queried with a city id
 * as location plus an API key, returning an Rx Observable.
 */
package com.fenvalix.projectmanager.model.base;

import com.fenvalix.projectmanager.model.bean.HFAirBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 和风天气的api接口
 */

public interface HFService {
    @GET("/s6/air/now")
    Observable<HFAirBean> getAir(@Query("location")String cityId,@Query("key") String key);
}
