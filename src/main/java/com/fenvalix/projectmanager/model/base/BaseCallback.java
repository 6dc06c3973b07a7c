/*
 * Adapts Retrofit's Callback to a simpler pair of methods. onSuccess handles an HTTP 200 that has
 * a body. onFailure receives a RetrofitThrowable for any other HTTP status and for transport
 * failures. Subclasses implement only the two abstract methods.
 */
package com.fenvalix.projectmanager.model.base;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T>  implements Callback<T>{

    public static final int OK_CODE = 200;//http 200 ok 正常
    public abstract void  onSuccess(Response<T> response);
    public abstract void  onFailure(RetrofitThrowable error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        int http_status_code = response.code();
        RetrofitThrowable error ;
        //请求状态码
        if(OK_CODE == http_status_code){ //请求成功
            T body = response.body();
            // A 200 with a null body calls neither onSuccess nor onFailure.
            if(body != null){
                onSuccess(response );
            }
        }else{	//失败
            error = new RetrofitThrowable();
            String errorMsg = response.message();
            error.setErrorCode(http_status_code );
            error.setError(errorMsg);
            onFailure(error);
        }

    }

    @Override
    public void onFailure(Call<T> call, Throwable cause) {
        // Wraps the cause, copies its stack trace and puts its message in the description. Unlike
        // the HTTP failure path, no error code is set here.
        RetrofitThrowable error  = new RetrofitThrowable() ;
        error.initCause(cause);
        error.setStackTrace(cause.getStackTrace());
        error.setErrorDescription(cause.getMessage());
        onFailure(error);
    }

    /**
     * 是否提示错误信息
     * @param code 错误码
     * @return 错误码code为负值时返回true
     */
    public boolean isShowToastError(int code){
        // For example, -1 gives true, while 0 or 404 give false.
        return code<0;
    }

}
