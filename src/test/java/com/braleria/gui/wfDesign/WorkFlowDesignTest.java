package com.braleria.gui.wfDesign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braleria.DB.DBConnect;
import com.braleria.gui.main.LoginWindows;
import com.braleria.gui.main.RunFunction;
import com.braleria.gui.mainEdit.EditPanel;
import com.braleria.gui.mainEdit.GuiFrom;
import com.braleria.model.Util.LoginIni;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.mainModel.MainListItem;
import com.braleria.model.panel.IFrame;
import com.braleria.model.panel.MenuData;
import com.braleria.model.wfModel.ActivityItem;
import com.braleria.model.wfModel.WFTypeItem;
import com.braleria.model.wfModel.WFTypeModel;
import com.braleria.model.wfModel.WorkFlowModel;
import com.braleria.model.wfModel.WorkFlowItem;
import com.braleria.model.wfPanel.ActivityGui;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * WD2 新增流程要先选分类; WD3 画出的流程 (移动活动, 画连接线) 保存后读回
 */
class WorkFlowDesignTest {
    @Test
    void newFlowNeedsCategory() throws Exception {
        LoginIni ini = LoginIni.getLoginIni();
        ini.setUserName("admin");
        ini.setUserPWD("admin");
        assertTrue(ini.checkPWD(1));
        AhSystemInit.getMy(null).setSystemEnv();
        WorkFlowDialog dialog = LoginWindows.open(WorkFlowDialog.class, () -> {
            RunFunction.runMenu(-71, new JFrame());
            return null;
        });
        LoginWindows.click(LoginWindows.button(dialog, "新增"));
        assertEquals("提示信息|请选择一个分类!", LoginWindows.closeMessage());
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    @Test
    void drawingIsSavedAndReadBack() throws Exception {
        wfDesignData[] data = new wfDesignData[1];
        IFrame frame = new IFrame() {
            public MenuData getFormPanel() {
                return data[0];
            }

            public void setSelectItem(MainListItem item) {
            }
        };
        data[0] = new wfDesignData(frame);
        GuiFrom gui = new GuiFrom(frame, 3);
        EditPanel canvas = gui.getGuiPanel();
        data[0].setEditPanel(canvas);
        canvas.setEdit(true);
        canvas.setSize(800, 600);
        WorkFlowModel model = new WorkFlowModel("t");
        model.setTypeItem((WFTypeItem) new WFTypeModel().getTreeNodes("").get(0));
        WorkFlowItem flow = model.addNew();
        flow.setName("画布测试");
        flow.setCode("ZY");
        data[0].setFormXmlData(flow);
        data[0].addActivity(2);
        Vector comps = new Vector(data[0].getGuiObjectMap().values());
        ActivityGui router = null, manual = null;
        for (Object c : comps) {
            if (c instanceof ActivityGui && ((ActivityGui) c).getModel().getItem().getTypeActivitID() == 2)
                router = (ActivityGui) c;
            if (c instanceof ActivityGui && ((ActivityGui) c).getModel().getItem().getTypeActivitID() == 1)
                manual = (ActivityGui) c;
        }
        press(canvas, MouseEvent.MOUSE_PRESSED, 40, 40);
        press(canvas, MouseEvent.MOUSE_DRAGGED, 140, 440);
        press(canvas, MouseEvent.MOUSE_RELEASED, 140, 440);
        canvas.setTypeLine(3);
        press(canvas, MouseEvent.MOUSE_PRESSED, manual.getX() + 30, manual.getY() + 30);
        press(canvas, MouseEvent.MOUSE_RELEASED, router.getX() + 30, router.getY() + 30);
        press(canvas, MouseEvent.MOUSE_PRESSED, manual.getX() + 30, manual.getY() + 30);
        press(canvas, MouseEvent.MOUSE_RELEASED, manual.getX() + 40, manual.getY() + 40);
        SwingUtilities.invokeLater(data[0]::saveFormData);
        assertEquals("提示信息|数据已保存", LoginWindows.closeMessage());

        WorkFlowItem read = new WorkFlowItem(flow.getKeyID());
        read.loadItems();
        Vector items = read.getItems();
        assertEquals(7, items.size()); // 4 活动, 3 条线 (同一活动上的线不画)
        ActivityItem r = (ActivityItem) items.get(3);
        assertEquals(110, r.getX());
        assertEquals(410, r.getY());
        ActivityItem m = (ActivityItem) items.get(1);
        assertEquals("[结束, 路由A]", m.getNextActivitys().toString());
        assertEquals("[开始]", m.getBackActivitys().toString());
        DBConnect.update("DELETE FROM ConnItem WHERE parentID = ?", flow.getKeyID());
        DBConnect.update("DELETE FROM ActivityItem WHERE parentID = ?", flow.getKeyID());
        DBConnect.update("DELETE FROM WorkFlowItem WHERE keyID = ?", flow.getKeyID());
    }

    private static void press(Component c, int id, int x, int y) throws Exception {
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
                MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
    }
}
