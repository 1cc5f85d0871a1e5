package com.braleria.model.extModel;

import com.braleria.model.right.RowTableModel;

/**
 * <h1>最新版本列表</h1>
 * 表 AVision 的版本 (版本号, 发布日期, 说明), 最新的在前, 只读
 */
public class AVisionModel extends RowTableModel {
    public AVisionModel() {
        super("AVision", "version, releaseDate, memo", "版本,发布日期,说明", null, null, "releaseDate DESC, keyID DESC");
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }
}
