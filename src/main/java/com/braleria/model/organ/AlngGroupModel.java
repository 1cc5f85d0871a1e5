package com.braleria.model.organ;

/**
 * <h1>权限组</h1>
 * 表 AlngGroupItem 中本公司的权限组 (名称, 说明), 在权限组设置中增删改; getFields 为用户编辑的权限组下拉表.
 */
public class AlngGroupModel extends ALevelModel {
    public AlngGroupModel(int companyID, String userName) {
        super("AlngGroupItem", companyID);
    }

    protected AlevelItem newItem(Object[] row) {
        return new AlngGroupItem(row);
    }
}
