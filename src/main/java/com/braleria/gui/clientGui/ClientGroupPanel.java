/*
 * Member-group page of the client editor: reuses UserGroupPanel, passing 2 and the client's key ID
 * to initPanel, and reports that same key ID through getKeyID.
 */
package com.braleria.gui.clientGui;

import com.braleria.gui.right.UserGroupPanel;
import com.braleria.model.organ.ClientItem;

/**
 * 会员编辑的会员组页: 每个会员组一个选择框, 勾选的是会员所在的组
 */
public class ClientGroupPanel extends UserGroupPanel {
    private ClientItem m_clientItem;

    public ClientGroupPanel(ClientItem item) {
        m_clientItem = item;
        initPanel(2, item.getKeyID());
    }

    protected int getKeyID() {
        return m_clientItem.getKeyID();
    }
}
