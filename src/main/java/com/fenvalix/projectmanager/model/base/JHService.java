/*
 * Retrofit interface for a weather service's weather endpoint, queried by city name and API key
 * and returning an Rx Observable.
 */
package com.fenvalix.projectmanager.model.base;

import com.fenvalix.projectmanager.model.bean.JHWeatherBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 聚合天气的api接口
 */

public interface JHService {
    @GET("/weather/index")
    Observable<JHWeatherBean> getWeather(@Query("cityname")String cityname,@Query("key") String key);
}
