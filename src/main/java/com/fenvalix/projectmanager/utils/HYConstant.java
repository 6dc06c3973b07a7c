package com.fenvalix.projectmanager.utils;

import android.os.Environment;

import java.io.File;

/**
 * Addresses, paths and keys shared by the app. The three server addresses are only defaults: the
 * address set chosen in SetLoginAddressActivity is stored in SPTool under "URL", "MANAGE_URL" and
 * "SUPPLIER_URL" and takes their place. The defaults point at this machine (the server stand-in).
 */
public class HYConstant {

    // 业务服务器地址（SPTool "URL" 的默认值），后面直接拼接以 "/" 开头的路径
    public static final String BASE_URL = "http://127.0.0.1:18080";
    // 管理后台地址（SPTool "MANAGE_URL" 的默认值），以 "/" 结尾，后面拼接下面的上传路径
    public static final String DEFAULT_WEB = "http://127.0.0.1:18080/";
    // 供应商平台地址（SPTool "SUPPLIER_URL" 的默认值）
    public static final String DEFAULT_SUPPLIER_URL = "http://127.0.0.1:18080/";
    // 文件、图片服务器地址: the server the app talks to ("URL"), set by HttpRestService whenever it takes that address
    public static String NEW_IMAGE_URL = BASE_URL;

    // 可选登录地址列表，相对于当前业务服务器地址
    public static final String MULTI_URLS = "/mobile/urlAction/getUrls";
    // 跳转流程系统时的登录路径，拼接在 "URL" 之后
    public static final String PROCESS_URL_PARAM = "/mobile/processAction/login";
    // 上传单个文件，拼接在 "URL" 之后
    public static final String UPLOADFILE = "/mobile/fileAction/upload";

    // 以下路径拼接在 "MANAGE_URL" 之后
    public static final String CHECK_VERSION = "mobile/appVersionAction/checkVersion";
    public static final String APK_URL = "mobile/appVersionAction/download";
    public static final String BIM_DETAIL = "mobile/bimAction/detail";
    public static final String ATTACHMENT_URL = "mobile/AttachmentAction/saveFiles";
    public static final String ATTENDANCEFILE = "mobile/attendanceAction/saveFiles";
    public static final String BUILDERDIATYIMAGE = "mobile/builderDiaryAction/saveFiles";
    public static final String BUILD_CONTRACT_FILES = "mobile/buildContractAction/saveFiles";
    public static final String CLEARING_URL = "mobile/ClearingAction/saveFiles";
    public static final String CLEARING_UPDATE_URL = "mobile/ClearingAction/updateFiles";
    public static final String CONTRACTFILEACTION = "mobile/contractFileAction/saveFiles";
    public static final String CUSTOMER_VISIT_FILE = "mobile/customerVisitAction/saveFiles";
    public static final String FIND_PRO_FILES = "mobile/projectFileAction/getFiles";
    public static final String DEL_PRO_FILE = "mobile/projectFileAction/delete";
    public static final String UPDATE_PROJECT_FILE = "mobile/projectFileAction/updateFile";
    public static final String UPDATE_PROJECT_FILES = "mobile/projectFileAction/updateFiles";
    public static final String FEE_EXPENSE_ACTION_SAVE_FILES = "mobile/feeExpenseAction/saveFiles";
    public static final String FEE_REUMBYRSE_ACTION_SAVE_FILE = "mobile/feeReimburseAction/saveFile";
    public static final String FINANCE_COLLECT_URL = "mobile/financeCollectAction/saveFiles";
    public static final String GOODS_GAIN_URL = "mobile/goodsAction/saveFiles";
    public static final String GOODS_EDIT_URL = "mobile/goodsAction/updateFiles";
    public static final String GROUP_PHOTO_URL = "mobile/groupPhotoAction/updateFiles";
    public static final String NOTICE_PICTURE_FILES = "mobile/noticeAction/saveFiles";
    public static final String SAVE_APPROVE_PICTURE_FILES = "mobile/approvePictureAction/saveFiles";
    public static final String UPDATE_APPROVE_PICTURE_FILES = "mobile/approvePictureAction/updateFiles";
    public static final String SUPPLIER_MESSAGE_FILES = "mobile/supplierAction/saveFiles";
    public static final String UPLOAD_REIMBURSEMENT_FILES = "mobile/reimbursementAction/saveFiles";
    public static final String UPDATE_REIMBURSEMENT_FILES = "mobile/reimbursementAction/updateFiles";
    public static final String UPLOAD_FEE_OR_TAX_FILES = "mobile/feeOrTaxAction/saveFiles";
    public static final String UPLOAD_MEASURE_PROJECT_IMAGE = "mobile/measureProjectAction/saveFiles";
    public static final String UPLOAD_OTHER_PROJECT_IMAGE = "mobile/otherProjectAction/saveFiles";
    public static final String UPLOAD_MULTI_FILES = "mobile/fileAction/saveFiles";
    public static final String UPLOAD_SINGLE_FILE = "mobile/fileAction/saveFile";
    public static final String WORK_REPORT = "mobile/workReportAction/saveFiles";

    // 本地文件目录
    public static final String FILE_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + "projectmanager";

    // SPTool 中新OA审批人显示方式的键
    public static final String APPROVESWITCHTYPE = "APPROVESWITCHTYPE";
}
