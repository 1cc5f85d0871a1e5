/*
 * Lists rules of one kind from table BarCodeModel as table rows, with one column set for import
 * rules and another for barcode rules. getValue computes nextName and billTitle with an extra
 * query per cell; every other column comes from the rule's own fields.
 */
package com.braleria.model.inputData;

/**
 * 数据导入规则 (isImport) 或条形码规则的列表 (表 BarCodeModel)
 */
public class BarCodeModels extends RuleModels {
    private final boolean m_isImport;

    public BarCodeModels(boolean isImport) {
        super(isImport ? "name, tableName, keyID, systemID, connID, isFixLen, barcodeLen, isDelFile, processName, typeName, "
                + "nextName, delim, fileUrl, memo" : "code, name, billTitle, editField, pre, barcodeLen, memo",
                isImport ? "名称,数据库表,编号,系统,连接,固定长度,长度,装入后删除文件,导入前过程,所属菜单,下个导入,分割符,数据文件,说明"
                        : "规则编码,规则名称,单据界面,输入点,特征前缀,条码长度,说明");
        m_isImport = isImport;
        // isBarcode = !isImport, so an import list holds the rows with isBarcode 0.
        load("SELECT keyID FROM BarCodeModel WHERE isBarcode = ? ORDER BY keyID", !isImport);
    }

    /** 单据 idBill 的条形码规则 */
    public BarCodeModels(int idBill, String billTitle, int idSystem, int idConn) {
        this(false);
        // Drops the rules loaded by the delegated constructor, keeping only those of this bill.
        m_rules.clear();
        load("SELECT keyID FROM BarCodeModel WHERE isBarcode = 1 AND billID = ? ORDER BY keyID", idBill);
    }

    RuleModel newRule() {
        BarCodeModel rule = new BarCodeModel();
        rule.setBarcode(!m_isImport, 0);
        return rule;
    }

    /** 单据 idBill 的新条形码规则 */
    public void addNew(int idBill, int idSystem) {
        BarCodeModel rule = (BarCodeModel) add(newRule());
        // A negative bill id is stored as 0.
        rule.setBarcode(true, Math.max(idBill, 0));
        rule.setSystemID(idSystem);
    }

    Object getValue(RuleModel rule, String col) {
        BarCodeModel barcode = (BarCodeModel) rule;
        return "nextName".equals(col) ? barcode.getNextBarcodeName() : "billTitle".equals(col) ? barcode.getBillTitle()
                : rule.get(col);
    }

    public BarCodeModel getCurField() {
        return (BarCodeModel) getCurRule();
    }
}
