/*
 * Calls the app's HYService, through HttpRestService.getInstance(), against two local
 * CompanyServer instances, and the saved "URL" preference chooses which one answers. One test
 * saves a vehicle and reads it back. It then points the preference at the second server and back,
 * checking that each call uses the address saved at that moment and that HYConstant.NEW_IMAGE_URL
 * follows it. The other test checks that an unknown path ends in onError with an HttpException
 * carrying 404.
 */
package com.fenvalix.projectmanager.model.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;
import stubs.server.CompanyServer;

/**
 * The app's HttpRestService and HYService against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRestServiceTest {
    private CompanyServer server;
    /**
     * A second server used as another address to switch to; it receives no saved vehicle.
     */
    private CompanyServer other;

    @Before
    public void setUp() throws Exception {
        server = new CompanyServer().start(0);
        other = new CompanyServer().start(0);
        // Saved before any call, so the first request goes to server.
        SPTool.saveString("URL", server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        other.stop();
    }

    /**
     * Reads the first page of at most 10 vehicles of tenant 1; toBlocking().first() waits for the
     * single reply.
     */
    private CarData.BodyBean vehicles() {
        Map<String, Object> query = new HashMap<>();
        query.put("tenantId", 1);
        query.put("page", 1);
        query.put("rows", 10);
        return HttpRestService.getInstance().getRetrofitService().getCarMessage(query).toBlocking().first().getBody();
    }

    @Test
    public void savedRecordComesBackFromItsListOnTheChosenAddress() {
        Map<String, Object> car = new HashMap<>();
        car.put("vehiclename", "苏A12345");
        car.put("tenantId", 1);
        HttpRestService.getInstance().getRetrofitService().addCar(car).toBlocking().first();

        CarData.BodyBean saved = vehicles();
        assertEquals(1, saved.getTotal());
        assertEquals("苏A12345", saved.getVehicleinformations().get(0).getVehiclename());

        // A new address takes effect on the next call: the other server holds no vehicle.
        SPTool.saveString("URL", other.getAddress());
        assertEquals(0, vehicles().getVehicleinformations().size());
        assertEquals(other.getAddress(), HYConstant.NEW_IMAGE_URL);   // its files and pictures too
        SPTool.saveString("URL", server.getAddress());
        // Switching back finds the one vehicle again, so the first server kept it while the other
        // was in use.
        assertEquals(1, vehicles().getVehicleinformations().size());
    }

    @Test
    public void errorStatusReachesOnError() {
        // A one-element array lets the anonymous subscriber hand the error out. The asserts read
        // it right after subscribe, so they rely on onError having run by then.
        final Throwable[] error = new Throwable[1];
        // getProList takes the request path as its argument, so this sends a path the server has
        // no action for.
        HttpRestService.getInstance().getRetrofitService().getProList("/mobile/noSuchAction/list")
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        error[0] = e;
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
        assertTrue(error[0] instanceof HttpException);
        assertEquals(404, ((HttpException) error[0]).code());
    }
}
