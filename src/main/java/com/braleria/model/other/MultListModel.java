package com.braleria.model.other;

import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.listModel.AListModel;

/**
 * 多页签列表 (AListModel.isMuit()) 的模型; 页签和页签间的传递由子类 (MultListModelGui) 建立
 */
public abstract class MultListModel {
    public MultListModel(AListModel listModel, IVisit visit) {
    }
}
