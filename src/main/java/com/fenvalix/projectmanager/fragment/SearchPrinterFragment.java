/*
 * Lets the user find nearby Bluetooth devices, connect to one as a printer, print a ticket over
 * that connection and then return to the screen that opened this one. Search starts adapter
 * discovery. A broadcast receiver adds one button per found device, and tapping a button queues a
 * TaskOpen on the shared pool. BTPrinting then reports the result through OnOpen, OnOpenFailed and
 * OnClose, which switch the buttons between the connected and unconnected states on the UI thread.
 * Print queues a TaskPrint that renders into the static Page bound to this fragment's connection.
 * The int "tag" from the arguments decides where moveBack returns.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.fragment.EquipmentRecordDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.fragment.EquipmentStatisticsDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.fragment.MaterialRecordsDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.fragment.StatisticsMaterialDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.fragment.RecordOilDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.recordscar.fragment.RecordCarDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.fragment.StatisticCarDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.fragment.StatisticOilDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.fragment.WorkDayRecordDetailsReplaceFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.fragment.WorkDayStatisticsDetailsReplaceFragment;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.stockertotal.StockerTotalDetailsFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.Prints;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.lvrenyang.io.BTPrinting;
import com.lvrenyang.io.IOCallBack;
import com.lvrenyang.io.Page;

import io.rong.imkit.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements IOCallBack so that setListeners can register this fragment with BTPrinting, which
 * then reports connection opens, failures and closes through the three On* methods.
 */
public class SearchPrinterFragment extends BaseFragment implements IOCallBack {
    /**
     * Static pool shared by every instance; TaskOpen, TaskClose and TaskPrint run Bluetooth I/O
     * here instead of on the main thread.
     */
    public static ExecutorService es = Executors.newScheduledThreadPool(30);

    /**
     * Connection owned by this instance; every open, close and print task is built around this
     * object.
     */
    BTPrinting mBt = new BTPrinting();
    /**
     * Static, so all instances share it; setListeners rebinds it to the current instance's mBt, so
     * the instance whose setListeners ran last owns it.
     */
    public static Page mPage = new Page();


    private TextView title;
    private ImageView back;
    private ProgressBar progressBarSearchStatus;
    private LinearLayout linearlayoutdevices;
    /**
     * Stays null until initBroadcast runs; uninitBroadcast checks for null so it skips
     * unregistering when nothing was registered.
     */
    private BroadcastReceiver broadcastReceiver = null;
    private IntentFilter intentFilter = null;
    /**
     * Caller code for moveBack; it stays 0 when no arguments are given, and 0 matches no branch,
     * so moveBack opens PrinterFragment.
     */
    private int tag;

    Button btnSearch, btnDisconnect, btnPrint;

    /**
     * No presenter; the screen talks to BTPrinting directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Uses the views found in initViews, so it needs initViews to have run first, or the listener
     * calls throw NullPointerException.
     */
    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnDisconnect.setOnClickListener(this);
        btnPrint.setOnClickListener(this);


        // Starting state before any connection: only Search can be pressed.
        btnSearch.setEnabled(true);
        btnDisconnect.setEnabled(false);
        btnPrint.setEnabled(false);

        // Page must be bound to mBt before TaskPrint runs, and the callback must be set before
        // TaskOpen runs, or OnOpen and related callbacks never reach this fragment.
        mPage.Set(mBt);
        mBt.SetCallBack(this);

        // The receiver is registered here and unregistered in onDestroy.
        initBroadcast();
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        // tv_title is resolved through the imported io.rong.imkit R class, while every other id
        // uses the app's own R.
        title = (TextView) rootView.findViewById(R.id.tv_title);
        back = (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_back_search_printer);
        progressBarSearchStatus = (ProgressBar) rootView.findViewById(com.fenvalix.projectmanager.R.id.progressBarSearchStatus);
        linearlayoutdevices = (LinearLayout) rootView.findViewById(com.fenvalix.projectmanager.R.id.linearlayoutdevices);
        btnSearch = (Button) rootView.findViewById(com.fenvalix.projectmanager.R.id.buttonSearch);
        btnDisconnect = (Button) rootView.findViewById(com.fenvalix.projectmanager.R.id.buttonDisconnect);
        btnPrint = (Button) rootView.findViewById(com.fenvalix.projectmanager.R.id.buttonPrint);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_search_printer;
    }

    /**
     * Reads "tag" only when arguments exist; otherwise the field keeps 0.
     */
    @Override
    protected void init() {
        title.setText("搜索设备");
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getInt("tag");
        }
    }

    /**
     * Sends the activity's back press to moveBack, so it behaves the same as the back icon.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back_search_printer:
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.buttonSearch:
                BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBtAdapter != null) {
                    // Because of short-circuiting, enable() is called only when the adapter is
                    // off; if it returns false, nothing else happens.
                    if (mBtAdapter.isEnabled() || mBtAdapter.enable()) {
                        // Stops any running scan and clears the list before a new scan, so the
                        // duplicate check in the receiver starts from an empty list.
                        mBtAdapter.cancelDiscovery();
                        linearlayoutdevices.removeAllViews();
                        // Results arrive later as ACTION_FOUND broadcasts to the receiver from
                        // initBroadcast.
                        mBtAdapter.startDiscovery();
                    }
                }
                break;
            case com.fenvalix.projectmanager.R.id.buttonDisconnect:
                // Closing happens on the pool; the UI is reset only when BTPrinting calls OnClose.
                es.submit(new TaskClose(mBt));
                break;
            case com.fenvalix.projectmanager.R.id.buttonPrint:
                // Disabled at once so the task cannot be queued twice; TaskPrint turns it back on
                // only if the connection is still open after printing.
                btnPrint.setEnabled(false);
                es.submit(new TaskPrint(mPage));
                break;
            default:
                break;
        }
    }

    /**
     * Returns to the caller chosen by tag. Most branches look up the caller's fragment by a fixed
     * tag string, show it and delete this one. For example, tag 3 looks up
     * "EquipmentRecordDetailsFragment". Tags 11, 12, 15, 22, 23, 51 and 55 use backFragment alone.
     * Any value not listed, including 0, starts PrinterFragment.
     */
    private void moveBack() {
        if (tag == 1) {
            RecordCarDetailFragment recordCarDetailFragment = (RecordCarDetailFragment) FragmentFactory.findFragmentByTag("RecordCarDetailFragment");
            FragmentFactory.showFragment(recordCarDetailFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 2) {
            StatisticCarDetailFragment recordCarDetailFragment = (StatisticCarDetailFragment) FragmentFactory.findFragmentByTag("StatisticCarDetailFragment");
            FragmentFactory.showFragment(recordCarDetailFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 3) {
            EquipmentRecordDetailsFragment recordCarDetailFragment = (EquipmentRecordDetailsFragment) FragmentFactory.findFragmentByTag("EquipmentRecordDetailsFragment");
            FragmentFactory.showFragment(recordCarDetailFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 4) {
            EquipmentStatisticsDetailsFragment statisticCarDetailFragment = (EquipmentStatisticsDetailsFragment) FragmentFactory.findFragmentByTag("EquipmentStatisticsDetailsFragment");
            FragmentFactory.showFragment(statisticCarDetailFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 5) {
            MaterialRecordsDetailFragment statisticCarDetailFragment = (MaterialRecordsDetailFragment) FragmentFactory.findFragmentByTag("MaterialRecordsDetailFragment");
            FragmentFactory.showFragment(statisticCarDetailFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 6) {
            StatisticsMaterialDetailFragment statisticCarDetailFragment = (StatisticsMaterialDetailFragment) FragmentFactory.findFragmentByTag("StatisticsMaterialDetailFragment");
            FragmentFactory.showFragment(statisticCarDetailFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 7) {
            // Unlike the other branches, this one builds a new RecordOilDetailFragment instead of
            // looking up an existing one.
            FragmentFactory.showSpecialFragment(this,new RecordOilDetailFragment());
        } else if (tag == 8) {
            StatisticOilDetailFragment statisticCarDetailFragment = (StatisticOilDetailFragment) FragmentFactory.findFragmentByTag("StatisticOilDetailFragment");
            FragmentFactory.showFragment(statisticCarDetailFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 9) {
            WorkDayRecordDetailsReplaceFragment statisticCarDetailFragment = (WorkDayRecordDetailsReplaceFragment) FragmentFactory.findFragmentByTag("WorkDayRecordDetailsReplaceFragment");
            FragmentFactory.showFragment(statisticCarDetailFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 10) {
            // Calls backFragment first and then also shows the looked-up fragment and deletes this
            // one.
            FragmentFactory.backFragment(this);
            WorkDayStatisticsDetailsReplaceFragment statisticCarDetailFragment = (WorkDayStatisticsDetailsReplaceFragment) FragmentFactory.findFragmentByTag("WorkDayStatisticsDetailsReplaceFragment");
            FragmentFactory.showFragment(statisticCarDetailFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 11) {
            FragmentFactory.backFragment(this);
        } else if (tag == 12) {
            FragmentFactory.backFragment(this);
        } else if (tag == 13) {
            MachineDetailsFragment statisticCarDetailFragment = (MachineDetailsFragment) FragmentFactory.findFragmentByTag("MachineDetailsFragment");
            FragmentFactory.showFragment(statisticCarDetailFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 14) {
            OilDetailsFragment statisticCarDetailFragment = (OilDetailsFragment) FragmentFactory.findFragmentByTag("OilDetailsFragment");
            FragmentFactory.showFragment(statisticCarDetailFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 15) {
            FragmentFactory.backFragment(this);
        } else if (tag == 16) {
            // These single-letter lookup keys must match the tags the caller fragments were
            // registered under; a mismatch gives a null lookup result.
            MaterialJustOutFragment materialJustOutFragment = (MaterialJustOutFragment) FragmentFactory.findFragmentByTag("I");
            FragmentFactory.showFragment(materialJustOutFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 17) {
            SignDetailMaterialFragment materialJustOutFragment = (SignDetailMaterialFragment) FragmentFactory.findFragmentByTag("SignDetailMaterialFragment");
            FragmentFactory.showFragment(materialJustOutFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 18) {
            MachineWorkSignFragment materialJustOutFragment = (MachineWorkSignFragment) FragmentFactory.findFragmentByTag("N");
            FragmentFactory.showFragment(materialJustOutFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 19) {
            MachineOffWorkSignFragment materialJustOutFragment = (MachineOffWorkSignFragment) FragmentFactory.findFragmentByTag("O");
            FragmentFactory.showFragment(materialJustOutFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 20) {
            CacheMachineSignDetailFragment materialJustOutFragment = (CacheMachineSignDetailFragment) FragmentFactory.findFragmentByTag("CacheMachineSignDetailFragment");
            FragmentFactory.showFragment(materialJustOutFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 21) {
            CacheCarSignDetailFragment materialJustOutFragment = (CacheCarSignDetailFragment) FragmentFactory.findFragmentByTag("CacheCarSignDetailFragment");
            FragmentFactory.showFragment(materialJustOutFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 51) {
            FragmentFactory.backFragment(this);
        } else if (tag == 52) {
            MaterialOutDBFragment materialOutDBFragment = (MaterialOutDBFragment) FragmentFactory.findFragmentByTag("H");
            FragmentFactory.showFragment(materialOutDBFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 53) {
            MaterialExchangeFragment materialExchangeFragment = (MaterialExchangeFragment) FragmentFactory.findFragmentByTag("J");
            FragmentFactory.showFragment(materialExchangeFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 54) {
            MaterialExitDBFragment materialExitDBFragment = (MaterialExitDBFragment) FragmentFactory.findFragmentByTag("K");
            FragmentFactory.showFragment(materialExitDBFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 55) {
            FragmentFactory.backFragment(this);
        } else if (tag == 56) {
            OilOutFragment oilOutFragment = (OilOutFragment) FragmentFactory.findFragmentByTag("B");
            FragmentFactory.showFragment(oilOutFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 57) {
            OilJustOutFragment oilJustOutFragment = (OilJustOutFragment) FragmentFactory.findFragmentByTag("C");
            FragmentFactory.showFragment(oilJustOutFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 58) {
            OilChangeFragment oilChangeFragment = (OilChangeFragment) FragmentFactory.findFragmentByTag("D");
            FragmentFactory.showFragment(oilChangeFragment);
            FragmentFactory.delFragment(this);
        } else if (tag == 500) {
            SignDetailOilFragment signDetailOilFragment = (SignDetailOilFragment) FragmentFactory.findFragmentByTag("SignDetailOilFragment");
            FragmentFactory.showFragment(signDetailOilFragment);
            FragmentFactory.delFragment(this);
        }else if (tag == 88) {
            StockerTotalDetailsFragment stockerTotalDetailsFragment = (StockerTotalDetailsFragment) FragmentFactory.findFragmentByTag("StockerTotalDetailsFragment");
            FragmentFactory.showFragment(stockerTotalDetailsFragment);
            FragmentFactory.delFragment(this);
        }else if (tag == 22) {
            FragmentFactory.backFragment(this);
        }else if (tag == 23) {
            FragmentFactory.backFragment(this);
        } else {
            // Fallback for any tag not matched above.
            FragmentFactory.startFragment(PrinterFragment.class);
            FragmentFactory.delFragment(this);
        }
    }

    @Override
    public void OnOpen() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Connected state: Disconnect and Print are on, while Search and every device
                // button are off so a second connection cannot be started.
                btnDisconnect.setEnabled(true);
                btnPrint.setEnabled(true);

                btnSearch.setEnabled(false);
                linearlayoutdevices.setEnabled(false);
                for (int i = 0; i < linearlayoutdevices.getChildCount(); ++i) {
                    // The cast holds because the receiver adds only Button children to this
                    // layout.
                    Button btn = (Button) linearlayoutdevices.getChildAt(i);
                    btn.setEnabled(false);
                }

                ToastUtil.showToast(activity, "连接成功");
            }
        });
    }

    @Override
    public void OnOpenFailed() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnDisconnect.setEnabled(false);
                btnPrint.setEnabled(false);

                btnSearch.setEnabled(true);
                linearlayoutdevices.setEnabled(true);
                for (int i = 0; i < linearlayoutdevices.getChildCount(); ++i) {
                    Button btn = (Button) linearlayoutdevices.getChildAt(i);
                    btn.setEnabled(true);
                }

                ToastUtil.showToast(activity, "连接失败");
            }
        });
    }

    @Override
    public void OnClose() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                btnDisconnect.setEnabled(false);
                btnPrint.setEnabled(false);

                btnSearch.setEnabled(true);
                linearlayoutdevices.setEnabled(true);
                for (int i = 0; i < linearlayoutdevices.getChildCount(); ++i) {
                    Button btn = (Button) linearlayoutdevices.getChildAt(i);
                    btn.setEnabled(true);
                }
            }
        });
    }

    /**
     * Calls Close on the pool; OnClose then updates the UI.
     */
    public class TaskClose implements Runnable {

        BTPrinting bt = null;

        public TaskClose(BTPrinting bt) {
            this.bt = bt;
        }

        @Override
        public void run() {
            this.bt.Close();
        }

    }

    /**
     * Keeps the device address and context that BTPrinting.Open needs, so the blocking open can
     * run on the pool.
     */
    public class TaskOpen implements Runnable {

        BTPrinting bt = null;
        String address = null;
        Context context = null;

        public TaskOpen(BTPrinting bt, String address, Context context) {
            this.bt = bt;
            this.address = address;
            this.context = context;
        }

        @Override
        public void run() {
            this.bt.Open(address, this.context);
        }
    }

    /**
     * Unregisters the receiver registered in setListeners before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        uninitBroadcast();
    }

    /**
     * Builds one receiver for three adapter actions: a device found, discovery started and
     * discovery finished.
     */
    private void initBroadcast() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The device extra is read for every action, but only the ACTION_FOUND branch uses
                // it; for the other two actions it is not checked.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    // 找到设备
                    if (device != null) {
                        final String address = device.getAddress();
                        String name = device.getName();
                        // A device with no name, or whose name is just its address, is shown as
                        // "BT: " followed by its address.
                        if (name == null)
                            name = "BT";
                        else if (name.equals(address))
                            name = "BT";
                        final Button button = new Button(context);
                        button.setText(name + ": " + address);
                        // Discovery can report the same device more than once. The list is checked
                        // for an existing button with identical text ("name: address"), and a
                        // match returns from onReceive without adding a new button.
                        for (int i = 0; i < linearlayoutdevices.getChildCount(); ++i) {
                            Button btn = (Button) linearlayoutdevices.getChildAt(i);
                            if (btn.getText().equals(button.getText()))
                                return;
                        }
                        button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // Locks every control while the connection attempt runs; OnOpen or
                                // OnOpenFailed unlocks the right ones afterwards.
                                ToastUtil.showToast(getActivity(),"正在连接...");
                                btnSearch.setEnabled(false);
                                linearlayoutdevices.setEnabled(false);
                                for (int i = 0; i < linearlayoutdevices.getChildCount(); ++i) {
                                    Button btn = (Button) linearlayoutdevices.getChildAt(i);
                                    btn.setEnabled(false);
                                }
                                btnDisconnect.setEnabled(false);
                                btnPrint.setEnabled(false);
                                // Passes the address captured when this button was made, so each
                                // button opens its own device.
                                es.submit(new TaskOpen(mBt, address, getActivity()));
                            }
                        });
                        // Alpha is on the Drawable's 0–255 scale, so the button background is
                        // drawn partly transparent.
                        button.getBackground().setAlpha(100);
                        linearlayoutdevices.addView(button);

                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                    // 开始搜索
                    progressBarSearchStatus.setIndeterminate(true);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    // 停止搜索
                    progressBarSearchStatus.setIndeterminate(false);
                }
            }
        };
        intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        // Registers on the host activity, so the fragment must be attached when setListeners runs.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Uses getActivity again, so it needs the fragment to still have its activity when onDestroy
     * runs.
     */
    private void uninitBroadcast() {
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Runs on the pool. It renders and sends the work-day statistic ticket through the given Page,
     * then reports the result on the UI thread.
     */
    public class TaskPrint implements Runnable {
        Page page = null;

        public TaskPrint(Page page) {
            this.page = page;
        }

        @Override
        public void run() {
            // Size comes from PrinterFragment's static nPrintWidth and nPrintHeight; the boolean
            // result only chooses which toast to show.
            final boolean bPrintResult = Prints.PrintWorkDayStatisticTicket( getActivity().getApplicationContext(), page, PrinterFragment.nPrintWidth,
                    PrinterFragment.nPrintHeight, null);
            // Checked after printing, because the connection may have dropped while printing; this
            // decides whether Print is enabled again.
            final boolean bIsOpened = page.GetIO().IsOpened();
            final Activity activity = getActivity();
            // If the fragment was detached while printing, the toast and button update are
            // skipped.
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(activity.getApplicationContext(), bPrintResult ? activity.getResources().getString(com.fenvalix.projectmanager.R.string.printsuccess) : activity.getResources().getString(com.fenvalix.projectmanager.R.string.printfailed));
                    // Print comes back on only while the connection is still open; otherwise it
                    // stays off until the next OnOpen.
                    btnPrint.setEnabled(bIsOpened);
                }

            });
        }

    }
}
