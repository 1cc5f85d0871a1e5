/*
 * Lists Excel import rules from table Excle2Model, loading every rule in key order; newRule
 * supplies an empty Excle2Model for additions.
 */
package com.braleria.model.inputData;

/**
 * Excel 导入规则的列表 (表 Excle2Model)
 */
public class Excle2Models extends RuleModels {
    public Excle2Models() {
        super("name, tableName, typeName, barcodeLen, fileUrl, backUpFileUrl, memo", "名称,数据库表,所属菜单,数据列,数据文件目录,备份文件目录,说明");
        load("SELECT keyID FROM Excle2Model ORDER BY keyID");
    }

    RuleModel newRule() {
        return new Excle2Model();
    }

    public Excle2Model getCurField() {
        return (Excle2Model) getCurRule();
    }
}
