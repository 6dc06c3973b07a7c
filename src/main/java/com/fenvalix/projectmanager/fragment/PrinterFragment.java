/*
 * Shows a screen that asks for Bluetooth to be turned on before printing, and from it either opens
 * the printer search screen or returns to whichever screen opened it. The caller passes an integer
 * under the "tag" argument. init reads it once, the printer button hands it on to
 * SearchPrinterFragment, and moveBack uses it to pick the screen to restore. The back icon and the
 * activity's back handler both go through moveBack, so they leave by the same tag mapping. The
 * public static print settings belong to the class, not to any one instance.
 */
package com.fenvalix.projectmanager.fragment;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.fragment.EquipmentRecordDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.fragment.EquipmentStatisticsDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.fragment.MaterialRecordsDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.fragment.StatisticsMaterialDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.recordscar.fragment.RecordCarDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.fragment.StatisticOilDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.fragment.WorkDayRecordDetailsReplaceFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.fragment.WorkDayStatisticsDetailsReplaceFragment;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.stockertotal.StockerTotalDetailsFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import io.rong.imkit.R;

import org.greenrobot.eventbus.EventBus;

public class PrinterFragment extends BaseFragment {
    private TextView title;
    private ImageView back;
    private Button printer;
    /**
     * Holds the "tag" argument. It stays 0 when no arguments were given, which sends moveBack to
     * its final else branch.
     */
    private int tag;
    /**
     * These print settings are public and static, so any code can read or change them and their
     * values outlast each PrinterFragment instance. The initializers here only give the starting
     * values.
     */
    public static boolean bCutter = false;
    public static boolean bDrawer = false;
    public static boolean bBeeper = true;
    public static int nPrintCount = 1;
    public static int nCompressMethod = 0;
    public static boolean bAutoPrint = false;
    public static int nPrintContent = 0;
    public static boolean bCheckReturn = false;
    public static int nPrintWidth = 384;
    public static int nPrintHeight = 800;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen; all of its work runs in the fragment itself.
        return null;
    }

    @Override
    protected void setListeners() {
        // Both views share onClick, which tells them apart by view id. Requires initViews to have
        // assigned back and printer first, otherwise these calls throw NullPointerException.
        back.setOnClickListener(this);
        printer.setOnClickListener(this);
    }



    @Override
    protected void initViews() {
        isShowNavigation(false);
        // The title and back ids come from the imported io.rong.imkit R class, while the printer
        // button uses the app's own R. The lookups rely on the fragment_printer layout holding
        // views with these ids.
        title = (TextView) rootView.findViewById(R.id.tv_title);
        back = (ImageView) rootView.findViewById(R.id.img_back);
        printer = (Button) rootView.findViewById(com.fenvalix.projectmanager.R.id.btn_printer);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_printer;
    }

    @Override
    protected void init() {
        title.setText("开启蓝牙");
        // Arguments are optional; without them tag keeps its default of 0.
        Bundle args = getArguments();
        if(args!=null){
            tag = args.getInt("tag");
        }
        // getDefaultAdapter returns null on a device without Bluetooth. In that case nothing is
        // done and the screen stays open.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if(adapter!=null){
            if (!adapter.isEnabled()) {
                // enable() only starts turning Bluetooth on and returns false when that request
                // cannot be started. A false result closes the screen through moveBack, while a
                // true result leaves the user here to press the printer button.
                if(!adapter.enable()){//判断蓝牙是否开启，如果未开启，则进行开启
                    moveBack();
                }
            }
        }
    }

    @Override
    protected void setCodeBack() {
        // Registers a back handler with the main activity, so the device back key leaves by the
        // same tag mapping as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.btn_printer:
                SearchPrinterFragment fragment;
                fragment = new SearchPrinterFragment();
                Bundle args = new Bundle();
                // Passes the same tag value on to the search screen under the same "tag" key.
                args.putInt("tag",tag);
                fragment.setArguments(args);
                FragmentFactory.addFragmentByTag(fragment , "SearchPrinterFragment");
                // This fragment is only hidden here, whereas every branch of moveBack either
                // deletes it or hands it to backFragment.
                FragmentFactory.hideFragment(this);
                break;
        }
    }

    // Returns to the screen that opened this one, chosen by the "tag" argument
    private void moveBack(){
        // Three patterns occur here. The first looks up the caller by its fragment tag, shows it,
        // then deletes this fragment. The second calls backFragment. The last, when nothing
        // matches, starts SetFragment. For example, tag 52 looks up the fragment stored under "H",
        // casts it to MaterialOutDBFragment and shows it; a fragment of another type under that
        // tag would make the cast throw ClassCastException.
        if(tag==1){
            RecordCarDetailFragment signStateFragment = (RecordCarDetailFragment) FragmentFactory.findFragmentByTag("RecordCarDetailFragment");
            FragmentFactory.showFragment(signStateFragment);
            // The caller is shown before this fragment is deleted, in the same order as every
            // other lookup branch.
            FragmentFactory.delFragment(this);
        }else if(tag==2){
            // Tags 2, 7, 11, 12, 15, 22, 51, 55 and 23 use backFragment instead of looking up a
            // named caller.
            FragmentFactory.backFragment(this);
        }else if(tag==3){
            EquipmentRecordDetailsFragment signStateFragment = (EquipmentRecordDetailsFragment) FragmentFactory.findFragmentByTag("EquipmentRecordDetailsFragment");
            FragmentFactory.showFragment(signStateFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==4){
            EquipmentStatisticsDetailsFragment signStateFragment = (EquipmentStatisticsDetailsFragment) FragmentFactory.findFragmentByTag("EquipmentStatisticsDetailsFragment");
            FragmentFactory.showFragment(signStateFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==5){
            MaterialRecordsDetailFragment signStateFragment = (MaterialRecordsDetailFragment) FragmentFactory.findFragmentByTag("MaterialRecordsDetailFragment");
            FragmentFactory.showFragment(signStateFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==6){
            StatisticsMaterialDetailFragment signStateFragment = (StatisticsMaterialDetailFragment) FragmentFactory.findFragmentByTag("StatisticsMaterialDetailFragment");
            FragmentFactory.showFragment(signStateFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==7){
            FragmentFactory.backFragment(this);
        }else if(tag==8){
            StatisticOilDetailFragment signStateFragment = (StatisticOilDetailFragment) FragmentFactory.findFragmentByTag("StatisticOilDetailFragment");
            FragmentFactory.showFragment(signStateFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==9){
            WorkDayRecordDetailsReplaceFragment signStateFragment = (WorkDayRecordDetailsReplaceFragment) FragmentFactory.findFragmentByTag("WorkDayRecordDetailsReplaceFragment");
            FragmentFactory.showFragment(signStateFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==10){
            WorkDayStatisticsDetailsReplaceFragment signStateFragment = (WorkDayStatisticsDetailsReplaceFragment) FragmentFactory.findFragmentByTag("WorkDayStatisticsDetailsReplaceFragment");
            FragmentFactory.showFragment(signStateFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==11){
            FragmentFactory.backFragment(this);
        }else if(tag==12){
            FragmentFactory.backFragment(this);
        }else if(tag==13){
            MachineDetailsFragment machineDetailsFragment = (MachineDetailsFragment) FragmentFactory.findFragmentByTag("MachineDetailsFragment");
            FragmentFactory.showFragment(machineDetailsFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==14){
            OilDetailsFragment machineDetailsFragment = (OilDetailsFragment) FragmentFactory.findFragmentByTag("OilDetailsFragment");
            FragmentFactory.showFragment(machineDetailsFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==15){
            FragmentFactory.backFragment(this);
        }else if(tag==16){
            // Some callers are found under one-letter tags rather than class names. The string
            // here must match the tag used when that fragment was added, or the lookup finds the
            // wrong fragment or none.
            MaterialJustOutFragment machineDetailsFragment = (MaterialJustOutFragment) FragmentFactory.findFragmentByTag("I");
            FragmentFactory.showFragment(machineDetailsFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==17){
            SignDetailMaterialFragment machineDetailsFragment = (SignDetailMaterialFragment) FragmentFactory.findFragmentByTag("SignDetailMaterialFragment");
            FragmentFactory.showFragment(machineDetailsFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==18){
            MachineWorkSignFragment machineDetailsFragment = (MachineWorkSignFragment) FragmentFactory.findFragmentByTag("N");
            FragmentFactory.showFragment(machineDetailsFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==51){
            FragmentFactory.backFragment(this);
        }else if(tag==52){
            MaterialOutDBFragment machineDetailsFragment = (MaterialOutDBFragment) FragmentFactory.findFragmentByTag("H");
            FragmentFactory.showFragment(machineDetailsFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==53){
            MaterialExchangeFragment machineDetailsFragment = (MaterialExchangeFragment) FragmentFactory.findFragmentByTag("J");
            FragmentFactory.showFragment(machineDetailsFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==54){
            MaterialExitDBFragment machineDetailsFragment = (MaterialExitDBFragment) FragmentFactory.findFragmentByTag("K");
            FragmentFactory.showFragment(machineDetailsFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==55){
            FragmentFactory.backFragment(this);
        }else if(tag==56){
            // Tags 56 to 58 follow the same lookup pattern, using the one-letter tags "B", "C" and
            // "D" cast to the oil fragment types.
            OilOutFragment oilOutFragment = (OilOutFragment) FragmentFactory.findFragmentByTag("B");
            FragmentFactory.showFragment(oilOutFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==57){
            OilJustOutFragment justOutFragment = (OilJustOutFragment) FragmentFactory.findFragmentByTag("C");
            FragmentFactory.showFragment(justOutFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==58){
            OilChangeFragment oilChangeFragment = (OilChangeFragment) FragmentFactory.findFragmentByTag("D");
            FragmentFactory.showFragment(oilChangeFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==19){
            MachineOffWorkSignFragment machineDetailsFragment = (MachineOffWorkSignFragment) FragmentFactory.findFragmentByTag("O");
            FragmentFactory.showFragment(machineDetailsFragment);
            FragmentFactory.delFragment(this);
        }
        else if(tag==500){
            // Tag 500 lies far outside the other ranges and must match exactly. Nearby values such
            // as 50 or 501 fall through to the SetFragment branch.
            SignDetailOilFragment machineDetailsFragment = (SignDetailOilFragment) FragmentFactory.findFragmentByTag("SignDetailOilFragment");
            FragmentFactory.showFragment(machineDetailsFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==20){
            CacheMachineSignDetailFragment cacheMachineSignDetailFragment = (CacheMachineSignDetailFragment) FragmentFactory.findFragmentByTag("CacheMachineSignDetailFragment");
            FragmentFactory.showFragment(cacheMachineSignDetailFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==21){
            CacheCarSignDetailFragment cacheCarSignDetailFragment = (CacheCarSignDetailFragment) FragmentFactory.findFragmentByTag("CacheCarSignDetailFragment");
            FragmentFactory.showFragment(cacheCarSignDetailFragment);
            FragmentFactory.delFragment(this);
        }
        else if(tag==88){
            // The cast target here is StockerTotalDetailsFragment from the stockertotal package,
            // matching its import.
            StockerTotalDetailsFragment stockerTotalDetailsFragment = (StockerTotalDetailsFragment) FragmentFactory.findFragmentByTag("StockerTotalDetailsFragment");
            FragmentFactory.showFragment(stockerTotalDetailsFragment);
            FragmentFactory.delFragment(this);
        }else if(tag==22){
            FragmentFactory.backFragment(this);
        }else if(tag==23){
            FragmentFactory.backFragment(this);
            // The event is posted on EventBus's default instance after backFragment returns,
            // carrying the string show_SignSuccessOrFailed. Only tag 23 posts anything.
            EventBus.getDefault().post(new WorkUpdateBean("show_SignSuccessOrFailed"));
        }
        else {
            // Reached for tag 0, as when no arguments were given, and for any value not listed
            // above. A new SetFragment is started instead of a caller being restored, and this
            // fragment is still deleted.
            FragmentFactory.startFragment(SetFragment.class);
            FragmentFactory.delFragment(this);
        }

    }

}
