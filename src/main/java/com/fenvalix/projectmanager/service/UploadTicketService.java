/*
 * An IntentService that uploads ticket records kept in the local TicketRec table for the user id
 * stored in SPTool. It sends the first matching row and, when the server answers with status "1",
 * deletes that row and calls itself again, draining the queue one row at a time. A static
 * AtomicBoolean allows only one such chain per process. The flag is cleared when the queue is
 * empty, on a network error, or on any other status; a failed row stays stored for the next start.
 * doUpload and saveTicket build a request, or a local row, from the instance fields instead of the
 * table.
 */
package com.fenvalix.projectmanager.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.TicketRec;
import www.hy.com.TicketRecDao;

public class UploadTicketService extends IntentService {

    /**
     * Values of a single ticket, read by doUpload and saveTicket to build the request map and the
     * local copy.
     */
    private String receiptCode;
    private String createAt;
    private int printNumber;
    private String token;
    private long userId;
    private long tenantId;
    private String belongId;

    /**
     * Overwritten by each upload step, so it refers only to the most recent request in the chain.
     */
    private Subscription subscription;

    // True while an upload chain started from onHandleIntent is still running.
    private static final AtomicBoolean sUploading = new AtomicBoolean(false);

    public static final String TAG = "TAG";

    public UploadTicketService() {
        super("DBService");
    }

    public UploadTicketService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // When a chain is already running, this intent does nothing; rows it would cover are still
        // sent, because the running chain queries the table again after each success.
        if (!sUploading.compareAndSet(false, true)) {
            return;
        }
        doUploadLocal();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "service onDestroy()");
    }

    private void doUploadLocal() {

        Log.d(TAG, "doUploadLocal called");

        // The stored user id selects which rows to send; -101 is the fallback when none is stored,
        // and the query then matches only rows saved with that id.
        int userId = SPTool.getInt("USER_ID", -101);
        List<TicketRec> list = HongYouApplication.getDaoSession().getTicketRecDao()
                .queryBuilder()
                .where(TicketRecDao.Properties.UserId.eq(userId))
                .list();

        // An empty queue ends the chain, so the flag must be cleared here or later starts would be
        // ignored.
        if (list == null || list.size() <= 0) {
            sUploading.set(false);
            return;
        }

        // Only the first row returned is sent per step; the query has no ordering, so upload order
        // follows what the DAO returns.
        final TicketRec rec = list.get(0);
        Map<String, Object> map = new HashMap<>();
        // The token comes from current preferences rather than from the record, while the other
        // fields are the stored values.
        map.put("token", SPTool.getString("token", ""));
        map.put("tenantId", rec.getTenantId());
        map.put("belongId", rec.getBelongId());
        map.put("userId", rec.getUserId());
        map.put("receiptCode", rec.getReceiptCode());
        map.put("printNumber", rec.getPrintNumber());
        map.put("createAt", rec.getCreateAt());

        // Both subscribing and observing on the io scheduler keep the database delete and the
        // recursive query off the main thread.
        subscription = HttpRestService.getInstance().getRetrofitService()
                .uploadTicket(map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<TicketRecordRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the row is not deleted and the flag is cleared, so a
                        // later start retries from the same row.
                        Log.i(TAG, "onError");
                        sUploading.set(false);
                    }

                    @Override
                    public void onNext(TicketRecordRes cooks) {
                        Log.i(TAG, "onNext");
                        // Only status "1" counts as success: the row is deleted and the next one
                        // is sent. For example, with three stored rows, three successes empty the
                        // table and the fourth call clears the flag.
                        if (cooks != null && "1".equals(cooks.getStatusCode())) {
                            //删除数据库中的记录
                            HongYouApplication.getDaoSession().getTicketRecDao().delete(rec);
                            //再次尝试上传
                            doUploadLocal();
                        } else {
                            sUploading.set(false);
                        }
                    }
                });
    }

    /**
     * 上传已刷的小票记录
     */
    private void doUpload() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("tenantId", tenantId);
        map.put("belongId", belongId);
        map.put("userId", userId);
        map.put("receiptCode", receiptCode);
        map.put("printNumber", printNumber);
        map.put("createAt", createAt);


        // Unlike doUploadLocal, results are delivered on the Android main thread, so saveTicket
        // and doUploadLocal run there when called from these callbacks.
        subscription = HttpRestService.getInstance().getRetrofitService()
                .uploadTicket(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TicketRecordRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError");

                        saveTicket();
                    }

                    @Override
                    public void onNext(TicketRecordRes cooks) {
                        Log.i(TAG, "onNext");
                        if (cooks == null || "1".equals(cooks.getStatusCode())) {
                            saveTicket();
                        }

                        if (cooks != null && "1".equals(cooks.getStatusCode())) {
                            doUploadLocal();//再上传本地数据
                        }
                    }
                });

    }

    /**
     * 保存小票记录到本地
     */
    private void saveTicket() {
        // The inserted row carries the fields' user id, so doUploadLocal sends it only when that
        // id matches the one stored in SPTool.
        TicketRec rec = new TicketRec();
        rec.setBelongId(belongId);
        rec.setCreateAt(createAt);
        rec.setPrintNumber(printNumber);
        rec.setReceiptCode(receiptCode);
        rec.setUserId(userId);
        rec.setTenantId(tenantId);
        HongYouApplication.getDaoSession().getTicketRecDao().insert(rec);
    }
}
