/*
 * Checks workflow definition rules against the database. The first test covers category codes
 * built from the parent's code and the refusal to delete a category that has children. The second
 * test saves a flow with one activity, moves it through publish and stop states, and checks that
 * deleting its run instances, and then the definition itself, removes the related rows.
 */
package com.braleria.model.wfModel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.braleria.DB.DBConnect;
import org.junit.jupiter.api.Test;

/**
 * WD1 分类的编码和删除, WD2 发布/停止, 删除流程实例, 删除流程定义 (连同活动, 线, 实例)
 */
class WorkFlowRulesTest {
    /**
     * Runs a single-parameter count query and converts the result with DBConnect.toInt.
     */
    private static int count(String sql, Object id) throws Exception {
        return DBConnect.toInt(DBConnect.queryValue(sql, id));
    }

    @Test
    void categoryCodesAndDeleteRule() throws Exception {
        WFTypeModel model = new WFTypeModel();
        WFTypeItem top = (WFTypeItem) model.getTreeNodes("").get(0);
        // getNewCode with the parent's code and 0 gives the first child code, which is the
        // parent's code followed by 01 once saved.
        WFTypeItem sub = (WFTypeItem) model.add(model.getNewCode(top.getCode(), 0));
        sub.setName("测试分类");
        model.save();
        assertEquals(top.getCode() + "01", sub.getCode());
        assertEquals("[测试分类]", new WFTypeModel().getTreeNodes(top.getCode()).toString());
        // The top category now has a child, so delete throws with the exact message asserted
        // below.
        Exception e = assertThrows(Exception.class, () -> model.delete(top));
        assertEquals("分类下有下级分类或流程定义, 不能删除!", e.getMessage());
        // The new subcategory has no children or flows, so it is deleted and its row is gone.
        model.delete(sub);
        assertEquals(0, count("SELECT COUNT(*) FROM WFTypeItem WHERE keyID = ?", sub.getKeyID()));
    }

    @Test
    void publishStopAndDeleteCascade() throws Exception {
        WorkFlowModel model = new WorkFlowModel("t");
        model.setTypeItem((WFTypeItem) new WFTypeModel().getTreeNodes("").get(0));
        WorkFlowItem flow = model.addNew();
        flow.setName("规则测试");
        flow.setCode("ZZ");
        ActivityItem a = new ActivityItem();
        a.setName("X1");
        flow.getItems().add(a);
        flow.save();
        int id = flow.getKeyID();
        // After saving, refurbishModel reloads the list and the new flow is read from the last
        // row.
        model.refurbishModel();
        int row = model.getRowCount() - 1;
        // Column 4 shows the publish state as text; a newly saved flow is in the design state.
        assertEquals("设计中", model.getValueAt(row, 4));
        model.getField(row).publish();
        // publish sets state 1 and stop sets state 2, each read back through a fresh WorkFlowItem
        // built from the key.
        assertEquals(1, new WorkFlowItem(id).getPublishState());
        model.getField(row).stop();
        assertEquals(2, new WorkFlowItem(id).getPublishState());

        DBConnect.update("INSERT INTO WFInstance (processID) VALUES (?)", id);
        DBConnect.update("INSERT INTO WFworkItem (instanceID) SELECT keyID FROM WFInstance WHERE processID = ?", id);
        // deleteProcessRun removes this flow's instances, including one that has a work item.
        model.getField(row).deleteProcessRun();
        assertEquals(0, count("SELECT COUNT(*) FROM WFInstance WHERE processID = ?", id));
        DBConnect.update("INSERT INTO WFInstance (processID) VALUES (?)", id);
        // Deleting the definition also removes a remaining instance and its activities.
        model.delete(row);
        assertEquals(0, count("SELECT COUNT(*) FROM WFInstance WHERE processID = ?", id));
        assertEquals(0, count("SELECT COUNT(*) FROM ActivityItem WHERE parentID = ?", id));
        assertEquals(0, count("SELECT COUNT(*) FROM WorkFlowItem WHERE keyID = ?", id));
    }
}
