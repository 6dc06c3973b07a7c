/*
 * Builds each ticket as one ESC/POS byte buffer in memory and sends it in a single write over the
 * printer connection of a Page. Every print call first checks that the connection is open. It then
 * starts the buffer with begin(), appends commands and GBK text, and finishes with end(), which
 * adds a feed and writes. Map tickets become labelled lines through lines(), list tickets through
 * texts(), and bean tickets through add() directly. print() puts a centred double-size title above
 * left-aligned lines.
 */
package com.fenvalix.projectmanager.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.model.bean.MaterialRecordDetailRes;
import com.fenvalix.projectmanager.model.bean.MaterialStatisticsInfoRes;
import com.lvrenyang.io.Page;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 小票打印: writes the tickets to the bluetooth printer as ESC/POS commands (GBK text, QR codes,
 * raster pictures) through the connection of the page. A ticket is its title, then one
 * "名称：值" line for each field given, in a fixed order; each call returns whether every byte was
 * written.
 */
public class Prints {

    /**
     * Both text() and qr() encode with GBK, so the Chinese labels and the QR payload reach the
     * printer as GBK bytes.
     */
    private static final Charset GBK = Charset.forName("GBK");

    /** The ticket fields the screens hand in, with their printed names, in printing order. */
    private static final String[][] LABELS = {
            {"doccode", "单据号"}, {"number", "单据号"}, {"mReceiptNumber", "单据号"},
            {"code", "编码"}, {"materialcode", "材料编码"}, {"oilCode", "油料编码"}, {"carCode", "车辆编码"},
            {"mMachineCode", "设备编码"}, {"contractCode", "合同编号"},
            {"name", "名称"}, {"materialname", "材料名称"}, {"oilName", "油料名称"}, {"carName", "车辆名称"},
            {"mMachineName", "设备名称"}, {"mName", "姓名"}, {"mSex", "性别"}, {"mIdCard", "身份证号"},
            {"mWorkType", "工种"}, {"model", "规格型号"}, {"mMachineType", "设备型号"},
            {"type", "类型"}, {"signType", "类型"}, {"oilType", "类型"}, {"storagetype", "类型"}, {"mType", "类型"},
            {"materialTypeName", "材料类型"},
            {"unit", "单位"}, {"unitprice", "单价"}, {"mPrice", "单价"}, {"mDayMoney", "日工资"},
            {"materialamount", "数量"}, {"total", "数量"}, {"acceptNum", "接收量"}, {"outDBNum", "出库量"},
            {"dbAmount", "调拨量"}, {"mWorkDay", "工日"}, {"mComelete", "完成量"}, {"oilUse", "用油量"},
            {"taiban", "台班"},
            {"money", "金额"}, {"actualtotal", "金额"}, {"totalprice", "金额"}, {"mTotalMoney", "金额"},
            {"supplier", "供应商"}, {"provider", "供应商"}, {"place", "存放地点"},
            {"proname", "项目"}, {"projectName", "项目"}, {"proTrueName", "项目"}, {"mProjectName", "项目"},
            {"listname", "清单"}, {"billname", "清单"}, {"billName", "清单"}, {"qingDan", "清单"}, {"mBillName", "清单"},
            {"startnum", "起始桩号"}, {"startpilenum", "起始桩号"}, {"start", "起始桩号"}, {"mStartZhuanghao", "起始桩号"},
            {"endnum", "结束桩号"}, {"endpilenum", "结束桩号"}, {"end", "结束桩号"}, {"mEndZhuanghao", "结束桩号"},
            {"pricingCode", "计价方式"}, {"industryType", "行业"},
            {"tproname", "调入项目"}, {"tProjectName", "调入项目"}, {"proTrueNameIn", "调入项目"},
            {"tlistname", "调入清单"}, {"tBillName", "调入清单"}, {"qingDanIn", "调入清单"},
            {"tstartnum", "调入起始桩号"}, {"tStartpilenum", "调入起始桩号"}, {"startIn", "调入起始桩号"},
            {"tendnum", "调入结束桩号"}, {"tEndpilenum", "调入结束桩号"}, {"endIn", "调入结束桩号"},
            {"pricingCodeIn", "调入计价方式"}, {"industryTypeIn", "调入行业"},
            {"car", "车辆"}, {"carNum", "车牌号"}, {"oilMachine", "用油设备"}, {"oilmachine", "用油设备"},
            {"instruction", "说明"}, {"personincharge", "负责人"}, {"mSignPerson", "签收人"}, {"createname", "签收人"},
            {"address", "地址"}, {"signedaddress", "签收地址"}, {"mSignAddress", "签到地址"},
            {"mSignOutAddress", "签退地址"}, {"date", "日期"}, {"signeddate", "签收日期"},
            {"mSignTime", "签到时间"}, {"mSignOutTime", "签退时间"}, {"remark", "备注"}, {"mRemark", "备注"}};

    public static boolean PrintMaterialRecordsTicket(Context context, Page page, int nWidth, int nHeight, Map<String, String> map) {
        // Keys not listed in LABELS are not printed. A null or empty map prints the title alone.
        return print(page, "材料签收单", lines(map));
    }

    public static boolean PrintLocalMaterialSign(Context context, Page page, int nWidth, int nHeight, Map<String, String> map) {
        return print(page, "签收单", lines(map));
    }

    public static boolean PrintMaterialStatisticsTicket(Context context, Page page, int nWidth, int nHeight, Map<String, String> map) {
        return print(page, "材料统计", lines(map));
    }

    public static boolean PrintOilRecordsTicket(Context context, Page page, int nWidth, int nHeight, Map<String, String> map) {
        return print(page, "油料签收单", lines(map));
    }

    public static boolean PrintOilStatisticsTicket(Context context, Page page, int nWidth, int nHeight, Map<String, String> map) {
        return print(page, "油料统计", lines(map));
    }

    public static boolean PrintEquipmentRecordsTicket(Context context, Page page, int nWidth, int nHeight, Map<String, String> map) {
        return print(page, "设备签收单", lines(map));
    }

    public static boolean PrintWorkDayRecortTicket(Context context, Page page, int nWidth, int nHeight, Map<String, String> map) {
        return print(page, "工日签收单", lines(map));
    }

    /** The list variants print their lines as given. */
    public static boolean PrintCarRecordTicket(Context context, Page page, int nWidth, int nHeight, List<?> list) {
        // Each item goes through String.valueOf, so a null item prints as the text "null" and any
        // other object as its toString(). Unlike add(), nothing is skipped here.
        return print(page, "车辆签收单", texts(list));
    }

    public static boolean PrintCarStatisticTicket(Context context, Page page, int nWidth, int nHeight, List<?> list) {
        return print(page, "车辆统计", texts(list));
    }

    public static boolean PrintEquimentStatisticTicket(Context context, Page page, int nWidth, int nHeight, List<?> list) {
        return print(page, "设备统计", texts(list));
    }

    public static boolean PrintWorkDayStatisticTicket(Context context, Page page, int nWidth, int nHeight, List<?> list) {
        return print(page, "工日统计", texts(list));
    }

    public static boolean PrintMaterialRecordsTicket1(Context context, Page page, int nWidth, int nHeight,
                                                      MaterialRecordDetailRes.BodyBean.MaterialSignedBean data) {
        // Here the order and the labels are fixed by the calls below. add() skips empty and "null"
        // values, so a missing field leaves no line rather than a blank one.
        List<String> lines = new ArrayList<>();
        add(lines, "单据号", data.getNumber());
        add(lines, "材料编码", data.getCode());
        add(lines, "材料名称", data.getName());
        add(lines, "规格型号", data.getMaterialmodel());
        add(lines, "单位", data.getUnit());
        add(lines, "单价", data.getUnitprice());
        add(lines, "数量", data.getTotal());
        add(lines, "金额", data.getActualtotal());
        add(lines, "供应商", data.getSupplier());
        // The storage type is printed as whatever ItemTypeUtil.getMaterialType returns, after the
        // same empty and "null" check.
        add(lines, "类型", ItemTypeUtil.getMaterialType(data.getStoragetype()));
        add(lines, "项目", data.getProjectName());
        add(lines, "清单", data.getBillname());
        add(lines, "起始桩号", data.getStartpilenum());
        add(lines, "结束桩号", data.getEndpilenum());
        add(lines, "签收地址", data.getSignedaddress());
        add(lines, "签收日期", data.getSigneddate());
        add(lines, "签收人", data.getCreatename());
        return print(page, "材料签收单", lines);
    }

    public static boolean PrintMaterialStatisticsTicket1(Context context, Page page, int nWidth, int nHeight,
                                                         MaterialStatisticsInfoRes.BodyBean.MaterialSignedBean data) {
        // Like the record ticket, but without number, prices, pile numbers, address and date, and
        // with the contract code added.
        List<String> lines = new ArrayList<>();
        add(lines, "材料编码", data.getCode());
        add(lines, "材料名称", data.getName());
        add(lines, "规格型号", data.getMaterialmodel());
        add(lines, "单位", data.getUnit());
        add(lines, "供应商", data.getSupplier());
        add(lines, "合同编号", data.getContractCode());
        add(lines, "类型", ItemTypeUtil.getMaterialType(data.getStoragetype()));
        add(lines, "项目", data.getProjectName());
        add(lines, "清单", data.getBillname());
        add(lines, "签收人", data.getCreatename());
        return print(page, "材料统计", lines);
    }

    /**
     * The QR code of the text, e.g. a worker's or record's code.
     */
    public static boolean PrintTicketQR(Context context, Page page, int nWidth, int nHeight, String text) {
        // Nothing is built or sent while the connection is closed.
        if (!isOpened(page)) return false;
        ByteArrayOutputStream out = begin();
        qr(out, text);
        return end(page, out);
    }

    /**
     * The QR code with the name under it.
     */
    public static boolean PrintTicketQR1(Context context, Page page, int nWidth, int nHeight, String qrCode, String name) {
        if (!isOpened(page)) return false;
        ByteArrayOutputStream out = begin();
        qr(out, qrCode);
        // qr() already left the alignment centred; ESC a 1 is sent again so that the name under
        // the code is centred.
        write(out, new byte[]{0x1B, 0x61, 1});
        text(out, name);
        return end(page, out);
    }

    /**
     * One line in double size, e.g. a material name or a plate number for a label.
     */
    public static boolean PrintTicketSingleText(Context context, Page page, int nWidth, int nHeight, String text) {
        if (!isOpened(page)) return false;
        ByteArrayOutputStream out = begin();
        // ESC a 1 centres the line and GS ! 0x11 doubles width and height. GS ! 0 afterwards
        // restores the size; the centring is cleared by the ESC @ of the next ticket.
        write(out, new byte[]{0x1B, 0x61, 1, 0x1D, 0x21, 0x11});
        text(out, text);
        write(out, new byte[]{0x1D, 0x21, 0});
        return end(page, out);
    }

    /**
     * A picture, scaled to the paper width, as black and white dots, nPrintCount times, through
     * the printer of the printer screen. The other settings are the printer screen's and are
     * kept as they are.
     */
    public static boolean PrintTicket(Bitmap bitmap, Context context, int nWidth, boolean bCutter, boolean bDrawer,
                                      boolean bBeeper, int nPrintCount, int nPrintContent, int nCompressMethod,
                                      boolean bCheckReturn) {
        // The page is read from the printer screen's static field rather than passed in, so a
        // printer must have been connected there first.
        Page page = SearchPrinterFragment.mPage;
        if (bitmap == null || !isOpened(page)) return false;
        // Keeps the aspect ratio at the paper width. For example, a 200×100 picture with nWidth
        // 384 gives 100*384/200 = 192 rows. The max(1) guards keep a zero width from dividing by
        // zero and keep the height from being 0.
        int height = Math.max(1, bitmap.getHeight() * nWidth / Math.max(1, bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, nWidth, height, true);
        // Each raster row packs 8 dots into a byte, rounded up. For example, 384 dots give 48
        // bytes, and 380 give (380+7)/8 = 48, with the last 4 bits left white.
        int widthBytes = (nWidth + 7) / 8;
        boolean result = true;
        // A count of 0 or less still prints one copy. Each copy is a full buffer with its own
        // reset, image, feed and cut.
        for (int n = 0; n < Math.max(1, nPrintCount); n++) {
            ByteArrayOutputStream out = begin();
            // GS v 0 with mode 0, followed by the byte width and the row count, each low byte
            // first. For example, 48 and 192 are sent as 48, 0, 192, 0.
            write(out, new byte[]{0x1D, 0x76, 0x30, 0, (byte) widthBytes, (byte) (widthBytes >> 8),
                    (byte) height, (byte) (height >> 8)});
            for (int y = 0; y < height; y++) {
                for (int xb = 0; xb < widthBytes; xb++) {
                    int b = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int x = xb * 8 + bit;
                        // Bits beyond nWidth in the last byte of a row stay 0 and print as white.
                        if (x < nWidth) {
                            int pixel = scaled.getPixel(x, y);
                            // A dot is black only when alpha is over 127 and the average of red,
                            // green and blue is below 128. For example, (100,100,100) averages 100
                            // and prints, while a transparent pixel never prints. The leftmost dot
                            // of a byte is its highest bit.
                            int gray = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3;
                            if (Color.alpha(pixel) > 127 && gray < 128) b |= 0x80 >> bit;
                        }
                    }
                    out.write(b);
                }
            }
            // GS V 1 cuts the paper after the picture.
            if (bCutter) write(out, new byte[]{0x1D, 0x56, 1});
            // The remaining copies are still sent after a failed write, but the call then returns
            // false.
            result &= end(page, out);
        }
        return result;
    }

    /** "名称：值" for each field of the map that has a value, in the order of LABELS. */
    static List<String> lines(Map<String, String> map) {
        // Several keys share one printed name: doccode, number and mReceiptNumber all give 单据号, so
        // a map holding more than one of them prints that name more than once. For example,
        // {name=水泥, code=C01} gives 编码：C01 before 名称：水泥, because code comes first in LABELS.
        List<String> lines = new ArrayList<>();
        if (map == null) return lines;
        for (String[] label : LABELS) {
            add(lines, label[1], map.get(label[0]));
        }
        return lines;
    }

    private static List<String> texts(List<?> list) {
        List<String> lines = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                lines.add(String.valueOf(item));
            }
        }
        return lines;
    }

    private static void add(List<String> lines, String name, String value) {
        // Skips null, "" and the literal text "null". The separator is the full-width colon ：.
        if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
            lines.add(name + "：" + value);
        }
    }

    private static boolean print(Page page, String title, List<String> lines) {
        if (!isOpened(page)) return false;
        ByteArrayOutputStream out = begin();
        // The title is centred at double width and height. GS ! 0 and ESC a 0 then return to
        // normal size and left alignment for the field lines.
        write(out, new byte[]{0x1B, 0x61, 1, 0x1D, 0x21, 0x11});
        text(out, title);
        write(out, new byte[]{0x1D, 0x21, 0, 0x1B, 0x61, 0});
        for (String line : lines) {
            // Each line ends with \n, which prints it and feeds one line.
            text(out, line);
        }
        return end(page, out);
    }

    private static boolean isOpened(Page page) {
        // Checking both the IO object and its open state lets end() call GetIO().Write without its
        // own null check. Every caller of end() passes through this check first.
        return page != null && page.GetIO() != null && page.GetIO().IsOpened();
    }

    /** ESC @: the printer starts from its defaults. */
    private static ByteArrayOutputStream begin() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ESC @ clears any alignment or size left over from an earlier ticket, which is why no
        // ticket resets them at its end.
        write(out, new byte[]{0x1B, 0x40});
        return out;
    }

    /** Feeds three lines so the ticket can be torn off, and sends it. */
    private static boolean end(Page page, ByteArrayOutputStream out) {
        // ESC d 3 prints what is buffered and feeds three lines.
        write(out, new byte[]{0x1B, 0x64, 3});
        byte[] bytes = out.toByteArray();
        // Returns true only when Write reports the full buffer length; a short write gives false.
        return page.GetIO().Write(bytes, 0, bytes.length) == bytes.length;
    }

    private static void text(ByteArrayOutputStream out, String text) {
        // A null text prints an empty line instead of throwing.
        write(out, ((text == null ? "" : text) + "\n").getBytes(GBK));
    }

    /** GS ( k: a QR code of module size 6, error correction M, centred. */
    private static void qr(ByteArrayOutputStream out, String text) {
        // len counts the data plus the three bytes cn, fn and m that pL and pH also cover. For
        // example, "AB" gives 2 + 3 = 5, sent as 5, 0.
        byte[] data = (text == null ? "" : text).getBytes(GBK);
        int len = data.length + 3;
        write(out, new byte[]{0x1B, 0x61, 1});
        // QR model 2 (0x32).
        write(out, new byte[]{0x1D, 0x28, 0x6B, 4, 0, 0x31, 0x41, 0x32, 0});
        // Module size of 6 dots.
        write(out, new byte[]{0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x43, 6});
        // Error correction level M (0x31).
        write(out, new byte[]{0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x45, 0x31});
        // Stores the data that follows in the printer's symbol memory.
        write(out, new byte[]{0x1D, 0x28, 0x6B, (byte) len, (byte) (len >> 8), 0x31, 0x50, 0x30});
        write(out, data);
        // Prints the stored symbol, then a line feed.
        write(out, new byte[]{0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30, 0x0A});
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        // ByteArrayOutputStream's write(byte[], int, int) throws no IOException. Nothing reaches
        // the printer until end() sends the whole buffer.
        out.write(bytes, 0, bytes.length);
    }
}
