/*
 * Editable tree whose nodes carry tree-node models and whose type codes encode their parent's code
 * as a prefix. loadChildNode fetches children for each node's user object and recurses with each
 * child's type code. When a node is saved under a parent, saveNodeChange strips the old prefix and
 * prepends the new parent's code, marking the item with state 1 when the code changes.
 */
package com.braleria.gui.right;

import com.braleria.gui.element.table.TreeEdit;
import com.braleria.model.lInterface.ITreeNodeModel;

import java.util.Vector;

import pv.jfcx.PVNode;

public class MenuEditTree extends TreeEdit{
    protected void loadChildNode(PVNode archesNode, String upperCode) {
        Vector childVector = m_model.getTreeNodes(archesNode.getUserObject());
        // Recursion stops at a blank code or when the model returns no children.
        if (upperCode.trim().length() == 0 || 0 == childVector.size()) {
            return;
        }
        int size = childVector.size();
        for(int i=0;i < size;i++){
            data = (ITreeNodeModel)childVector.get(i);
            PVNode node = new PVNode();
            node.setUserObject(data);
            archesNode.add(node);
            loadChildNode(node, ((ITreeNodeModel)data).getTypeCode());
        }
    }

    protected void saveNodeChange(PVNode node,PVNode parent){
        if (!(node.getUserObject() instanceof ITreeNodeModel))
            return;
        data = (ITreeNodeModel)node.getUserObject();
        ITreeNodeModel upperReportType = null;
        if (null != parent && null != parent.getUserObject() &&
            parent.getUserObject() instanceof ITreeNodeModel)
            upperReportType = (ITreeNodeModel)parent.getUserObject();
        int upperLen = ((ITreeNodeModel)data).getUpperLen(((ITreeNodeModel)data).getTypeCode());
        // code keeps only the node's own segment; e.g. type code 0102 with an upper length of 2
        // gives 02.
        String code = ((ITreeNodeModel)data).getTypeCode().trim().substring(upperLen);
        // A node with no tree-node parent keeps only its own segment.
        if (upperReportType == null && upperLen != 0) {
            ((ITreeNodeModel)data).setTypeCode(code);
            ((ITreeNodeModel)data).setState(1);
        }
        else if(upperReportType != null){
            String upperCode = upperReportType.getTypeCode();
            String code2 = upperCode + code;
            ITreeNodeModel item = (ITreeNodeModel)data;
            // A node whose code already matches is left unchanged and its state is not touched.
            if (!code2.equalsIgnoreCase(item.getTypeCode())) {
                item.setTypeCode(code2);
                item.setState(1);
            }
        }
    }
}
