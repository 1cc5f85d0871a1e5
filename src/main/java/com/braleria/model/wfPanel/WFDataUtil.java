/*
 * Moves a workflow between its definition and the design canvas. readObjectToPanel walks the
 * flow's data. It wraps each ActivityItem in an ActivityModel and each ConnItem in a
 * ConnLineGuiModel, then adds them to the PanelItem. Activity components and one info box are
 * registered in the wfDesignData GUI map under their component names. saveObjectToXml goes the
 * other way: it reads each registered component's on-screen position plus the edit panel's scroll
 * offset and writes it back to the model, and for activities to the ActivityItem as well.
 * initFormXml only gives a new form file its first empty page.
 */
package com.braleria.model.wfPanel;

import com.braleria.gui.wfDesign.wfDesignData;
import com.braleria.model.formItems.ActivityModel;
import com.braleria.model.formItems.ConnLineGuiModel;
import com.braleria.model.formItems.FormFile;
import com.braleria.model.formItems.PanelItem;
import com.braleria.model.formItems.infoGuiModel;
import com.braleria.model.wfModel.ActivityItem;
import com.braleria.model.wfModel.ConnItem;
import com.braleria.model.wfModel.WorkFlowItem;
import java.awt.Component;
import java.awt.Point;
import java.util.Iterator;
import java.util.Vector;
import javax.swing.JComponent;

/**
 * 流程画布与流程定义之间的转换: 活动和连接线的位置保存在活动 (ActivityItem 的 x, y) 中, 画布页 (PanelItem) 中是
 * 画布上的对象 (ActivityModel, ConnLineGuiModel, infoGuiModel)
 */
public class WFDataUtil {
    /** 活动的组件; items 为同一流程的活动和连接线 */
    public static JComponent addActivityInPanel(ActivityModel model, Vector items) {
        // The flow's shared item list is attached to the item before ActivityGui is built from the
        // model.
        model.getItem().setItems(items);
        return new ActivityGui(model);
    }

    public static InfoGui addInfoInPanel(infoGuiModel model) {
        return new InfoGui(model);
    }

    /** 没有画布文件时: 一个 800x600 的空页 */
    public static void initFormXml(Vector datas, FormFile formFile, wfDesignData data) {
        PanelItem panel = new PanelItem();
        panel.setWidth(800);
        panel.setHeight(600);
        formFile.getTabs().add(panel);
    }

    /**
     * 把流程的活动 (在它们的位置), 连接线和注释放到画布上
     */
    public static void readObjectToPanel(wfDesignData data, PanelItem panel, Vector datas, boolean p3, WorkFlowItem item) {
        // Items that are neither ActivityItem nor ConnItem are skipped. Activities are keyed in
        // the GUI map by component name, while lines go only into the line list and not into the
        // map.
        for (int i = 0; i < datas.size(); i++) {
            Object obj = datas.get(i);
            if (obj instanceof ActivityItem) {
                ActivityModel model = new ActivityModel((ActivityItem) obj);
                panel.addObject(model);
                // item.getItems() is passed rather than datas, so the activity gets the flow's own
                // item list.
                JComponent comp = addActivityInPanel(model, item.getItems());
                data.insertGuiObject(comp.getName(), comp);
            } else if (obj instanceof ConnItem) {
                ConnLineGuiModel line = new ConnLineGuiModel();
                line.setModel((ConnItem) obj);
                panel.addObject(line);
                data.getLines().add(line);
            }
        }
        // The info box is added once per call, after the loop, at a fixed place (x 510, y 20, 200
        // by 100). Its name, "Info" plus the flow keyID (e.g. Info7), is also its key in the GUI
        // map.
        infoGuiModel info = new infoGuiModel();
        info.setModel(item);
        info.setName("Info" + item.getKeyID());
        info.setBounds(510, 20, 200, 100);
        panel.addObject(info);
        data.insertGuiObject(info.getName(), addInfoInPanel(info));
    }

    /**
     * 组件现在的位置 (加上滚动的距离) 写回画布上的对象和活动; 返回画布页上的全部对象
     */
    public static Vector saveObjectToXml(wfDesignData data, FormFile formFile) {
        // Adding the scroll offset means a component at x 40 in a panel scrolled by 300 is saved
        // at x 340.
        Point offset = data.m_editPanel.getScrollOffset();
        for (Iterator it = data.getGuiObjectMap().values().iterator(); it.hasNext();) {
            Component comp = (Component) it.next();
            int x = comp.getX() + offset.x, y = comp.getY() + offset.y;
            // Activity positions go to both the ActivityModel and its ActivityItem, because the
            // item holds the position kept in the flow definition. Info boxes only update their
            // model, and any other component in the map is not moved.
            if (comp instanceof ActivityGui) {
                ((ActivityGui) comp).getModel().setLocation(x, y);
                ((ActivityGui) comp).getModel().getItem().setLocation(x, y);
            } else if (comp instanceof InfoGui)
                ((InfoGui) comp).getModel().setLocation(x, y);
        }
        // The returned vector is all objects of the current page, not only those touched above, so
        // lines come back with the positions they already hold.
        return data.getPanelItem().getObjects();
    }
}
