package com.braleria.model.inputData;

/**
 * Excel 纵向导入规则 (表 Excle2Model) 及其各行 (表 Excle2Item, 即本表格的行): 工作表的每一列是一条记录,
 * 从第 数据列 (getBarcodeLen, 从 1 算起) 列开始; 明细把工作表的第 数据行 行写入栏目 所属字段
 */
public class Excle2Model extends RuleModel {
    public Excle2Model() {
        super("Excle2Model", "systemID, name, memo, tableName, typeName, fileUrl, backUpFileUrl, barcodeLen", "Excle2Item",
                "rowNo, columnName, memo", "数据行,所属字段,说明");
    }

    Object[] newItem() {
        return new Object[] { getRowCount() + 1, null, null, null, 1 };
    }

    public Class getColumnClass(int col) {
        return col == 0 ? Integer.class : String.class;
    }

    /** 备份文件目录: 无错误地装入的文件移到这里 */
    public String getBackUpFileUrl() {
        return getString("backUpFileUrl");
    }

    public void setBackUpFileUrl(String value) {
        set("backUpFileUrl", value);
    }
}
