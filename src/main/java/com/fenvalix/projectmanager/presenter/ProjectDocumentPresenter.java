/*
 * Lists a project's documents page by page and downloads a chosen document into a "hongyou" folder
 * on external storage. document() builds a paged query from the fragment's start offset, project
 * id and search text, plus the tenant id, the token and, when a function named "项目文档" is stored
 * locally, its function id. It hands any result with a body to dataArrived. downloadingFile()
 * builds its own Retrofit client with 90-second timeouts, fetches the document URL, and writes the
 * body to the file on a worker thread. It then posts success or failure back to the UI thread.
 * Both download paths first check that the target file stays inside the folder.
 */
package com.fenvalix.projectmanager.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ProjectDocumentFragment;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ProjectDocumentList;
import com.fenvalix.projectmanager.presenter.contract.ProjectDocumentContract;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.HYConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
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

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class ProjectDocumentPresenter extends ProjectDocumentContract.Presenter {
	
	private InputStream  inputStream;
	private FileOutputStream outputStream;
	private static final String TAG = "TAG";
	private boolean loadingShow = true; 
    private int mCurrentSize = 0;
	private int mUpdateTotalSize = 0;
	
	public void setLoading(boolean loading){
		this.loadingShow = loading;
	}
	
	@Override
	public void projectDocument() {
		document();
	}

	@Override
	public void downLoadDocument() {
		downloadingFile();
	}

	private void downloadingFile(){
		final boolean[] isSuccess = new boolean[1];
		final ProjectDocumentFragment view = (ProjectDocumentFragment) getView();
		view.showLoading();
		// If the folder still does not exist after this, opening the sink later throws and the
		// error path reports the download as failed.
		String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
		File dirFile = new File(dir);
		if(!dirFile.exists()){
			dirFile.mkdirs();
		}

		final File file = new File(dir, view.getFileName());
		// Rejects file names that resolve outside the folder; with the folder at /sd/hongyou, the
		// name "../a.pdf" resolves to /sd/a.pdf, fails the prefix test, and the view gets
		// downLoadFailed without any request being made.
		if (!isInsideDir(dirFile, file)) {
			view.hideLoading();
			view.downLoadFailed();
			return;
		}
		Retrofit.Builder builder = new Retrofit.Builder()
				.baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));

		// A fresh client is built for every download, carrying the log interceptor and a second
		// interceptor that wraps each response body for progress reporting.
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.connectTimeout(90, TimeUnit.SECONDS)
				.readTimeout(90, TimeUnit.SECONDS)
				.writeTimeout(90, TimeUnit.SECONDS)
				.addInterceptor(new LogsInterceptor())
				.addInterceptor(new Interceptor() {
					@Override
					public Response intercept(Chain chain) throws IOException {
						// The response body is replaced by a ProgressResponseBody over the
						// original; its listener only writes progress to the log and never updates
						// the view.
						Response orginalResponse = chain.proceed(chain.request());
						//这里重新包装了Response 使用自定义的ProgressResponseBody
						return orginalResponse.newBuilder()
								.body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
									@Override
									public void onProgress(long progress, long total, boolean done) {
										//这里就是回调Progress
										Log.d(TAG,"下载进度："+progress);

									}
								}))
								.build();
					}
				}).build();

		Retrofit retrofit = builder
				.client(okHttpClient).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
				.build();
		HYService api = retrofit.create(HYService.class);
		Log.i("response",view.getFileName());
		Log.i("response",view.getUrl());

		Call<ResponseBody> call = api.upData(view.getUrl());

		// enqueue runs the request asynchronously, and on Android Retrofit delivers onResponse and
		// onFailure on the main thread, which is why the body is copied on a separate thread
		// below.
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(final Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {

				// Only status 200 leads to saving; any other code, such as 404 or 206, is reported
				// as a failed download with nothing written.
				if (response.code()==200){
					//下载文件放在子线程
					new Thread(){
						@Override
						public void run() {
							super.run();
							//保存到本地
							BufferedSink bufferedSink = null;
							Log.i("response","1");
							try {
								Log.i("response","2");
								bufferedSink = Okio.buffer(Okio.sink(file));
								Log.i("response","3");
								// writeAll drains the entire body into the file, so this thread
								// blocks until the download ends or an exception aborts it.
								bufferedSink.writeAll(response.body().source());
								Log.i("response","4");
								isSuccess[0] = true;
								Log.i("response","5");
							} catch (Exception e) {
								isSuccess[0] = false;
								e.printStackTrace();
								// A detached fragment has no activity, so the thread returns
								// without UI updates and the loading indicator stays as it is.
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
								return;
							}finally {
								// The sink is closed in finally on both paths, so the file is
								// flushed before the success callback is posted.
								if (bufferedSink != null){
									try {
										bufferedSink.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
							//回到主线程
							final Activity activity = view.getActivity();
							if (activity == null) {
								return;
							}
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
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
				view.hideLoading();
				view.downLoadFailed();

			}
		});


	}


	/**
	 * Downloads through the shared Rx service instead; the body arrives in onNext on the main
	 * thread and is written into the same folder there.
	 */
	private void downLoadDoc() {
		final ProjectDocumentFragment view = (ProjectDocumentFragment) getView();
		view.showLoading();
		String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
		File dirFile = new File(dir);
		if(!dirFile.exists()){
			dirFile.mkdirs();
		}

		final File file = new File(dir, view.getFileName());
		if (!isInsideDir(dirFile, file)) {
			view.hideLoading();
			view.downLoadFailed();
			return;
		}
		Subscription subscription = HttpRestService.getInstance()
				.getRetrofitService()
				.downloadPicWithUrl(view.getUrl())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<ResponseBody>() {
					@Override
					public void onCompleted() {
						Log.i("TAG", "onCompleted");

					}

					@Override
					public void onError(Throwable e) {
						view.onFailed(e.getMessage());
						view.hideLoading();
						view.downLoadFailed();
						Log.i("TAG", "onError");

					}

					@Override
					public void onNext(ResponseBody data) {
						try {
							BufferedSink bufferedSink = Okio.buffer(Okio.sink(file));
							bufferedSink.writeAll(data.source());
							view.hideLoading();
							view.downLoadSucceed();
						} catch (IOException e) {
							view.hideLoading();
							e.printStackTrace();
						}
					}
				});
		addSubscribe(subscription);

	}

	/**
	 * Compares canonical paths, which resolve "." and ".." segments; the trailing separator keeps
	 * a sibling such as hongyou2 from counting as inside hongyou, and any IOException counts as
	 * outside.
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	private void document(){
		final ProjectDocumentFragment view = (ProjectDocumentFragment) getView();
		if (loadingShow) {
		}
		List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
		int tenantId = users.get(0).getTenantId();
		// Looks up the locally stored function named "项目文档"; when none exists, the request goes
		// out without a functionId.
		Function functionList = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
				.where(FunctionDao.Properties.FunctionName.eq("项目文档"))
				.unique();
		Map<String, Object> map = new HashMap<>();
		map.put("limitStart", view.getStartLimit());
		// limitStart comes from the fragment, while limitEnd is always the string "10".
		map.put("limitEnd", "10");

		if (functionList != null){
			map.put("functionId", functionList.getId().intValue());
		}
		map.put("projectId",view.getProjectId() );
		map.put("searchName", view.getSearchName());
		map.put("tenantId", String.valueOf(tenantId));
		map.put("token", SPTool.getString("token",""));

		Subscription subscription = HttpRestService.getInstance()
				.getRetrofitService()
				.getProjectDocument(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<ProjectDocumentList>() {
					@Override
					public void onCompleted() {
						Log.i("TAG","onCompleted");
					}

					@Override
					public void onError(Throwable e) {
						view.onFailed(e.getMessage());
						Log.i("TAG", "onError");
					}

					@Override
					public void onNext(ProjectDocumentList projectDocumentList) {
						boolean flag;

						// A null list or null body is dropped without any callback, and this
						// method never touches the loading indicator.
						flag = (projectDocumentList!=null&&projectDocumentList.getBody()!=null)?true:false;
						if (flag){
							view.dataArrived(projectDocumentList);
						}

					}
				});
		addSubscribe(subscription);
	}
}
