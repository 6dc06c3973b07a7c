/*
 * Holds one set of in-progress selections in 21 String fields, each null until a setter or the
 * full constructor fills it. The field comments group them under dispatch. Project and list are
 * each kept as a name plus id pair, with a matching In pair that the comments label as the source
 * side; the start and end stakes also come in plain and In forms. Distance, amount and fee are
 * kept as text, so callers must parse and check them. Nothing here keeps a name consistent with
 * its id.
 */
package www.hy.com;

public class cache {
	//当前选择的发车车辆类型
	private String type;
	
	  /*-----发车-----*/
	/**
	 * 选择的项目名称
	 */
	private String proName;
	/**
	 * 选择的项目id
	 */
	private String proId;
	/**
	 * 选择的清单名称
	 */
	private String qingDanName;
	/**
	 * 选择的清单Id
	 */
	private String qingDanId;	
	/**
	 * 
	 * 来源 选择·的项目名称
	 */
	private String proNameIn;
	/**
	 * 选择的项目id
	 */
	private String proIdIn;
	/**
	 * 选择的清单名称
	 */
	private String qingDanNameIn;
	/**
	 * 选择的清单Id
	 */
	private String qingDanIdIn;
	/**
	 * 选择的材料Type名称
	 */
	private String materialTypeName;
	/**
	 * 选择的材料ID
	 */
	private String materialTypeId;
	/**
	 * 选择的出发桩号
	 */
	private String startStack;
	
	/**
	 * In-side counterpart of startStack, set only through its own setter or the full constructor.
	 */
	private String startStackIn;	
	/**
	 *选择的到达桩号
	 */
	private String endStack;	
	
	/**
	 * In-side counterpart of endStack.
	 */
	private String endStackIn;
	
	
	/**
	 * 所选择的用油机械
	 */
	private String oilMachine;	
	/**
	 * Id paired with oilMachine; the two are set separately, so updating only one leaves them out
	 * of step.
	 */
	private String oilMachineId;
	
	/**
	 * 运输里程
	 */
	private String transDistance;	
	/**
	 * 运输量
	 */
	private String actualAmount;	
	/**
	 * 运输费用
	 */
	private String transFee;
	/**
	 * 材料备注
	 */
	private String materialRemark;

		/**
		 * Leaves every field null.
		 */
		public cache(){
		}
		
		/**
		 * All 21 parameters are Strings assigned by position, so two swapped arguments, such as a
		 * name and its id or startStack and endStack, still compile and are stored silently.
		 */
		public cache(String type, String proName, String proId, String qingDanName, String qingDanId, String proNameIn,
				String proIdIn, String qingDanNameIn, String qingDanIdIn, String materialTypeName, String materialTypeId,
				String startStack, String startStackIn, String endStack, String endStackIn, String oilMachine,
				String oilMachineId, String transDistance, String actualAmount, String transFee, String materialRemark) {
			// Explicit call to Object's constructor, with the same effect as the implicit one.
			super();
			this.type = type;
			this.proName = proName;
			this.proId = proId;
			this.qingDanName = qingDanName;
			this.qingDanId = qingDanId;
			this.proNameIn = proNameIn;
			this.proIdIn = proIdIn;
			this.qingDanNameIn = qingDanNameIn;
			this.qingDanIdIn = qingDanIdIn;
			this.materialTypeName = materialTypeName;
			this.materialTypeId = materialTypeId;
			this.startStack = startStack;
			this.startStackIn = startStackIn;
			this.endStack = endStack;
			this.endStackIn = endStackIn;
			this.oilMachine = oilMachine;
			this.oilMachineId = oilMachineId;
			this.transDistance = transDistance;
			this.actualAmount = actualAmount;
			this.transFee = transFee;
			this.materialRemark = materialRemark;
		}

		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getProName() {
			return proName;
		}
		public void setProName(String proName) {
			this.proName = proName;
		}
		public String getProId() {
			return proId;
		}
		public void setProId(String proId) {
			this.proId = proId;
		}
		public String getQingDanName() {
			return qingDanName;
		}
		public void setQingDanName(String qingDanName) {
			this.qingDanName = qingDanName;
		}
		public String getQingDanId() {
			return qingDanId;
		}
		public void setQingDanId(String qingDanId) {
			this.qingDanId = qingDanId;
		}
		public String getProNameIn() {
			return proNameIn;
		}
		public void setProNameIn(String proNameIn) {
			this.proNameIn = proNameIn;
		}
		public String getProIdIn() {
			return proIdIn;
		}
		public void setProIdIn(String proIdIn) {
			this.proIdIn = proIdIn;
		}
		public String getQingDanNameIn() {
			return qingDanNameIn;
		}
		public void setQingDanNameIn(String qingDanNameIn) {
			this.qingDanNameIn = qingDanNameIn;
		}
		public String getQingDanIdIn() {
			return qingDanIdIn;
		}
		public void setQingDanIdIn(String qingDanIdIn) {
			this.qingDanIdIn = qingDanIdIn;
		}
		public String getMaterialTypeName() {
			return materialTypeName;
		}
		public void setMaterialTypeName(String materialTypeName) {
			this.materialTypeName = materialTypeName;
		}
		public String getMaterialTypeId() {
			return materialTypeId;
		}
		public void setMaterialTypeId(String materialTypeId) {
			this.materialTypeId = materialTypeId;
		}
		public String getStartStack() {
			return startStack;
		}
		public void setStartStack(String startStack) {
			this.startStack = startStack;
		}
		public String getStartStackIn() {
			return startStackIn;
		}
		public void setStartStackIn(String startStackIn) {
			this.startStackIn = startStackIn;
		}
		public String getEndStack() {
			return endStack;
		}
		public void setEndStack(String endStack) {
			this.endStack = endStack;
		}
		public String getEndStackIn() {
			return endStackIn;
		}
		public void setEndStackIn(String endStackIn) {
			this.endStackIn = endStackIn;
		}
		public String getOilMachine() {
			return oilMachine;
		}
		public void setOilMachine(String oilMachine) {
			this.oilMachine = oilMachine;
		}
		public String getOilMachineId() {
			return oilMachineId;
		}
		public void setOilMachineId(String oilMachineId) {
			this.oilMachineId = oilMachineId;
		}
		public String getTransDistance() {
			return transDistance;
		}
		public void setTransDistance(String transDistance) {
			this.transDistance = transDistance;
		}
		public String getActualAmount() {
			return actualAmount;
		}
		public void setActualAmount(String actualAmount) {
			// Kept as text exactly as set; an empty or non-numeric string is accepted here.
			this.actualAmount = actualAmount;
		}
		public String getTransFee() {
			return transFee;
		}
		public void setTransFee(String transFee) {
			// Stored independently of transDistance and actualAmount; nothing here derives or
			// checks it from them.
			this.transFee = transFee;
		}
		public String getMaterialRemark() {
			return materialRemark;
		}
		public void setMaterialRemark(String materialRemark) {
			this.materialRemark = materialRemark;
		}

		


}
