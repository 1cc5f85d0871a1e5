package com.braleria.model.organ;

/**
 * 一个权限组 (表 AlngGroupItem 的一行: 名称, 说明, keyID), 下拉表里显示名称
 */
public class AlngGroupItem extends AlevelItem {
    AlngGroupItem(Object[] row) {
        super(row);
    }
}
