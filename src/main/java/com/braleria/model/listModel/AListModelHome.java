package com.braleria.model.listModel;

import com.braleria.model.iDataSource.IVisit;

/**
 * 首页列表: 登录后代替主界面打开的列表 (界面设置 lngHome, 见 PLAFFile.getLngHome)
 */
public class AListModelHome {
    /**
     * 首页列表 idList (公共系统 0) 的定义
     */
    public static AListModel initHome(int idList, Object visit) {
        return new AListModel(idList, 0, (IVisit) visit);
    }
}
