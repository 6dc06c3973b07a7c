/*
 * Loads one progress payment declaration for the detail screen and downloads its attached file
 * into a folder on external storage. getDetails sends the id and saved token over the shared
 * Retrofit service through RxJava, doing the work on the io scheduler and delivering results on
 * the main thread. downLoadFile builds its own Retrofit client and checks that the target file
 * stays inside the download folder. It then enqueues the request and streams the body to disk on a
 * separate thread, posting the outcome back to the UI thread. Both methods cast the view to
 * ProgressPaymentDeclarationDetailFragment, so the attached view must be that fragment.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.ProgressPaymentDeclarationDetailBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment.ProgressPaymentDeclarationDetailFragment;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.presenter.contract.ProgressPaymentDeclarationDetailContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.HYConstant;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProgressPaymentDeclarationDetailPresenter extends ProgressPaymentDeclarationDetailContract.Presenter {
	@Override
	public void getDetails() {
		final ProgressPaymentDeclarationDetailFragment view = (ProgressPaymentDeclarationDetailFragment) getView();
		view.showLoading();
		Map<String, Object> map = new HashMap<>();
		map.put("id", view.getDetailId());
		// isUpdate is sent as 0 on every detail load; the token is read from shared preferences,
		// with an empty default when none is stored.
		map.put("isUpdate", 0);
		map.put("token", SPTool.getString("token", ""));
		// The request runs on the io scheduler and the callbacks arrive on the main thread, so the
		// subscriber can touch the view directly.
		Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProgressPaymentDeclarationDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ProgressPaymentDeclarationDetailBean>() {
			@Override
			public void onCompleted() {
				Log.i("TAG", "onCompleted");
				view.hideLoading();
			}

			@Override
			public void onError(Throwable e) {
				// Any failure, network or parsing, arrives here with its message; in RxJava
				// onCompleted does not follow an error, so the spinner must be hidden here as
				// well.
				view.onFailed(e.getMessage());
				Log.i("TAG", "onError");
				view.hideLoading();
			}

			@Override
			public void onNext(ProgressPaymentDeclarationDetailBean progressPaymentDeclarationDetailBean) {
				// hideLoading runs here and again in onCompleted. A null bean, or a statusCode
				// other than "1", only hides the spinner and gives the view no result and no
				// message.
				view.hideLoading();
				if (progressPaymentDeclarationDetailBean != null) {
					String statusCode = progressPaymentDeclarationDetailBean.getStatusCode();
					if("1".equals(statusCode)){
						view.getDetailSuccess(progressPaymentDeclarationDetailBean);
					}
				}
			}
		});
		addSubscribe(subscription);
	}

	@Override
	public void downLoadFile() {
		final boolean[] isSuccess = new boolean[1];
		final ProgressPaymentDeclarationDetailFragment view = (ProgressPaymentDeclarationDetailFragment) getView();
		view.showLoading();
		String url = Environment.getExternalStorageDirectory() + "/hongyou/";
		File fileTes = new File(url);
		// Creates the download folder and any missing parents before the target file inside it is
		// resolved.
		if (!fileTes.exists()) {// 判断文件是否存在，如果不存在则创建
			fileTes.mkdirs();
		}
		final File file = new File(url, view.getFileFormName());
		// The file name comes from the view. A name such as "../x" resolves outside the folder, so
		// the download is refused and reported as failed before any request is made.
		if (!isInsideFolder(fileTes, file)) {
			view.hideLoading();
			view.downLoadFailed();
			return;
		}
		// A separate Retrofit instance is built for each download, with 90-second timeouts and the
		// base URL from preferences, falling back to HYConstant.BASE_URL.
		Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
		// 定义OkHttpClient
		OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
				.connectTimeout(90, TimeUnit.SECONDS)
				.readTimeout(90, TimeUnit.SECONDS)
				.writeTimeout(90, TimeUnit.SECONDS);
		httpClientBuilder.addInterceptor(new LogsInterceptor());
		// Wraps every response body in ProgressResponseBody; the listener passed here does nothing
		// with the progress values.
		OkHttpClient client = httpClientBuilder.addInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Response orginalResponse = chain.proceed(chain.request());
				Response response = orginalResponse.newBuilder().body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
					@Override
					public void onProgress(long progress, long total, boolean done) {
					}
				})).build();
				return response;
			}
		}).build();
		Retrofit retrofit = builder
				.client(client)
				.baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
				.build();
		// 获取一个下载的接口
		HYService api = retrofit.create(HYService.class);
		final Call<ResponseBody> call = api.upData(view.getFileFormUrl());
		Log.i("response", view.getFileFormName());
		Log.i("response", view.getFileFormUrl());
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
				// Only status 200 counts as success, so any other code, including other 2xx codes,
				// reports failure at once. Retrofit delivers this callback on the Android main
				// thread, so the body is written on a new thread.
				if (response.code() == 200) {
					new Thread() {
						@Override
						public void run() {
							super.run();
							Log.i("response", "1");
							BufferedSink sink = null;
							Log.i("response", "2");
							try {
								Log.i("response", "3");
								// Okio.sink opens the file through a file output stream, replacing
								// any existing file of that name, and writeAll copies the whole
								// streamed body.
								sink = Okio.buffer(Okio.sink(file));
								Log.i("response", "4");
								sink.writeAll(response.body().source());
								Log.i("response", "5");
								isSuccess[0] = true;
							} catch (Exception e) {
								isSuccess[0] = false;
								e.printStackTrace();
								// The failure result goes back through the fragment's activity on
								// the UI thread; if the fragment is detached there is no activity,
								// and the view is left untouched.
								final Activity activity = view.getActivity();
								if (activity == null) {
									return;
								}
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										view.hideLoading();
										view.downLoadFailed();
									}
								});
								// This return still runs the finally block, so the body and the
								// sink are closed on both the success and the failure path.
								return;
							} finally {
								response.body().close();
								if (sink != null) {
									try {
										sink.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
							// Reached only after a complete write; it uses the same
							// detached-fragment check as the failure path.
							final Activity activity = view.getActivity();
							if (activity == null) {
								return;
							}
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Log.i("response", "6");
									view.hideLoading();
									view.downLoadSucceed();
								}
							});
						}
					}.start();
				} else {
					view.hideLoading();
					view.downLoadFailed();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				// Connection errors and calls that could not run land here on the main thread, so
				// the view is updated directly.
				Log.i("response", "7");
				view.hideLoading();
				view.downLoadFailed();
			}
		});

	}

	/**
	 * Compares canonical paths, which resolve ".." and symbolic links, and adds a trailing
	 * separator to the base so that a sibling such as /a/hongyou2/x does not match /a/hongyou.
	 * Example: folder /sdcard/hongyou with name ../x gives /sdcard/x, which lacks the prefix
	 * /sdcard/hongyou/, so the result is false. An IOException while resolving either path also
	 * gives false.
	 */
	private static boolean isInsideFolder(File folder, File target) {
		try {
			String base = folder.getCanonicalPath();
			String path = target.getCanonicalPath();
			return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

}
