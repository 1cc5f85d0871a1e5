/*
 * Toolbar for the workflow design editor, with buttons that act through two objects. Activity,
 * info and save buttons call the shared wfDesignData, and the activity buttons pass it fixed type
 * codes. The cursor, line and property buttons act on the EditSimple panel, which starts null
 * until setEditPanel supplies it. The constructor registers the toolbar with the data model and
 * then builds the line buttons before the activity buttons. setCanEdit and setEditState are called
 * from outside to enable or disable buttons, and mouse motion over the toolbar and every button
 * goes to MouseMoved to pick the cursor.
 */
package com.braleria.gui.wfDesign;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.panel.ToolBarPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.panel.EditSimple;
import com.braleria.model.panel.IFrame;
import com.braleria.model.panel.iWfItem;
import com.braleria.model.wfModel.WorkFlowItem;
import com.braleria.model.wfPanel.ActivityGui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JButton;

public class WFDesignToolbar extends ToolBarPanel{
    /**
     * Kept as a field because setBackGround recolours it to show whether connection drawing is on.
     */
    private JButton jButtonLine = null;
    private wfDesignData m_dataModel = null;
    /**
     * Null until setEditPanel runs; addConnection, setCursor and the property button dereference
     * it.
     */
    private EditSimple   m_editPanel = null;
    /**
     * The start, end and info buttons are fields so setEditState can disable them later;
     * jButtonUpdate is toggled by setCanEdit.
     */
    private JButton jButtonStart = null;
    private JButton jButtonEnd = null;
    private JButton jButtonInfo = null;
    private JButton jButtonUpdate = null;

    public WFDesignToolbar(IFrame w,wfDesignData dataModel){
        super(0);
        HEIGHT = 28;
        setBackground(Color.white);
        m_dataModel = dataModel;
        // Gives the data model a reference to this toolbar before any button exists.
        dataModel.setToolbar(this);
        initToolbar();
        
        addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
            	MouseMoved(e);
            }
        });        
        // Runs after initToolbar, so every button has already been added when it is called.
        jPanelToolBarComponentResized();
    }

    /**
     * The cursor is set on the toolbar itself, not on the button. It is first reset to default, so
     * motion over the bare toolbar or over a disabled button shows the default cursor, and only an
     * enabled JButton source switches it to the hand.
     */
    final void MouseMoved(MouseEvent e) 
    {
        setCursor(Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
        Object obj = e.getSource();
        if(obj instanceof JButton)
        {
            JButton comp = (JButton)obj;
            if(true == comp.isEnabled())
            {
                setCursor(Cursor.getPredefinedCursor (Cursor.HAND_CURSOR));
            }
        }
    }
    
    /**
     * The type code is passed unchanged to the data model, so each activity button differs only in
     * the integer it sends.
     */
    private void addActivity(int type){
        m_dataModel.addActivity(type);
    }

    /**
     * Sets the same line-type value that the cursor button later resets to 0 through setCursor.
     */
    private void addConnection() {
        m_editPanel.setTypeLine(3);
    }

    private void addEditToolBar(){
        // Each button fetches the same bundle text twice, and the second copy gets a trailing
        // space appended.
        jButtonStart = GuiTools.getToolbarWorkFlowButton(BundleData.getString("开始活动"),BundleData.getString("开始活动")+" ", "start_activity16",0);
        jButtonStart.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){addActivity(0);}
        });
        add(jButtonStart);
        jButtonStart.setBackground(Color.WHITE);

        jButtonStart.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
            	MouseMoved(e);
            }
        });        
        
        JButton jButtonRouter = GuiTools.getToolbarWorkFlowButton(BundleData.getString("路由活动"), BundleData.getString("路由活动")+" ","router_activity16", 0);
        jButtonRouter.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){addActivity(2);}
        });
        add(jButtonRouter);
        jButtonRouter.setBackground(Color.WHITE);

        jButtonRouter.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
            	MouseMoved(e);
            }
        });        
        
        JButton jButtonManual = GuiTools.getToolbarWorkFlowButton(BundleData.getString("人工活动"), BundleData.getString("人工活动")+" ","manual_activity16",0);
        jButtonManual.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){addActivity(1);}
        });
        add(jButtonManual);
        jButtonManual.setBackground(Color.WHITE);

        jButtonManual.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
            	MouseMoved(e);
            }
        });        
        
        JButton jButtonSub = GuiTools.getToolbarWorkFlowButton(BundleData.getString("子流程"),BundleData.getString("子流程")+" ", "sub_activity16",0);
        jButtonSub.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){addActivity(3);}
        });
        add(jButtonSub);
        jButtonSub.setBackground(Color.WHITE);

        jButtonSub.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
            	MouseMoved(e);
            }
        });        
        
        JButton jButtonAuto = GuiTools.getToolbarWorkFlowButton(BundleData.getString("自动活动"),BundleData.getString("自动活动") +" ", "auto_activity16",0);
        jButtonAuto.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                addActivity(5);
            }
        });
        add(jButtonAuto);
        jButtonAuto.setBackground(Color.WHITE);
       
        jButtonAuto.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
            	MouseMoved(e);
            }
        });
       
        // Kept in a field, unlike most activity buttons, because setEditState may disable it.
        jButtonEnd = GuiTools.getToolbarWorkFlowButton(BundleData.getString("结束"),BundleData.getString("结束") + " ","end_activity16",0);
        jButtonEnd.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){addActivity(4);}
        });
        add(jButtonEnd);
        jButtonEnd.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
            	MouseMoved(e);
            }
        });             
        jButtonEnd.setBackground(Color.WHITE);

        // Built with getToolbar16Button rather than the workflow button factory used for the
        // activity buttons above.
        jButtonInfo =GuiTools.getToolbar16Button(BundleData.getString("注释"),BundleData.getString("注释")+" ", "info16",0);  
        jButtonInfo.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e){info();}
        });
        add(jButtonInfo);
        jButtonInfo.setBackground(Color.WHITE);

        jButtonInfo.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
            	MouseMoved(e);
            }
        });        
        
        JButton jButtonSave = GuiTools.getToolbar16Button(BundleData.getString("保存"),BundleData.getString("保存") + " ","save",0);
        jButtonSave.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e){saveProcess();}
        });
        add(jButtonSave);
        jButtonSave.setBackground(Color.WHITE);
        
        jButtonSave.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
            	MouseMoved(e);
            }
        });             
    }

    private void addLineToolBar(){
    	// Pressing this resets the edit panel's line type to 0 and turns the line button back to
    	// white.
    	JButton jButtonLine3=GuiTools.getToolbar16Button(BundleData.getString("光标"),BundleData.getString("光标")+" ","cursor",0);
    	jButtonLine3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                setCursor();
                setBackGround(0);
            }
        });          
        add(jButtonLine3);
        jButtonLine3.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
            	MouseMoved(e);
            }
        });             
        
        jButtonLine =GuiTools.getToolbar16Button(BundleData.getString("连接线"), BundleData.getString("连接线")+" ","line",0);
        jButtonLine.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                // The highlight is applied before the edit panel switches mode, so the line button
                // turns blue as soon as drawing starts.
                setBackGround(1);
                addConnection();
            }
        });
        add(jButtonLine);
        jButtonLine.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
            	MouseMoved(e);
            }
        });
        jButtonLine.setBackground(Color.WHITE);

        jButtonUpdate =GuiTools.getToolbar16Button(BundleData.getString("属性"),BundleData.getString("属性")+" ","update",0);
        jButtonUpdate.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Opens the property editing on the edit panel; whether the button is enabled is
                // decided in setCanEdit.
                m_editPanel.setWorkFlowProperty();
            }
        });
        add(jButtonUpdate);
        jButtonUpdate.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
            	MouseMoved(e);
            }
        });
        jButtonUpdate.setBackground(Color.WHITE);
    }

    private void info(){
        m_dataModel.info();
    }

    /**
     * Line buttons are added before the edit buttons, which fixes their order in the toolbar.
     */
    private void initToolbar()    {
        setBackground(Color.WHITE);
        addLineToolBar();
        addEditToolBar();
    }

    private void saveProcess(){
        m_dataModel.saveFormData();
    }

    /**
     * The button is always reset to white first, so only the value 1 leaves it blue; for example 0
     * yields white.
     */
    private void setBackGround(int line)    {
        jButtonLine.setBackground(Color.WHITE);
        if(line==1)
            jButtonLine.setBackground(Color.BLUE);
    }

    /**
     * Enables the property button only when a positive key can be found. With a null item the key
     * comes from the data model's item, which must be a WorkFlowItem for the cast to succeed. An
     * ActivityGui gives its model item's key only when both the model and its item are present.
     * Any other item keeps id at 0. For example, an activity whose item key is 12 enables the
     * button, while a key of 0 disables it.
     */
    public void setCanEdit(iWfItem wfItem){
        int id = 0;
        if(null==wfItem)
        {
           id =((WorkFlowItem)m_dataModel.getItem()).getKeyID();
        }
        else
        {
            if(wfItem instanceof ActivityGui)
            {
                ActivityGui obj = (ActivityGui)wfItem;
                if((null!=obj.getModel())&&( null!=obj.getModel().getItem()))
                {
                    id = obj.getModel().getItem().getKeyID();
                }
            }
        } 
        if(id>0)
            jButtonUpdate.setEnabled(true);
        else
            jButtonUpdate.setEnabled(false);
    }

    private void setCursor(){
        m_editPanel.setTypeLine(0);
    }

    public void setEditPanel(EditSimple editPanel){
        m_editPanel = editPanel;
    }

    /**
     * Each flag can only disable its button, since false leaves the button as it was. Once
     * disabled here, a button stays disabled until something else re-enables it; for example
     * setEditState(true, false, false) disables only the start button.
     */
    public void setEditState(boolean isHaveStart,boolean isHaveEnd,boolean isHaveModel)
    {
        if(true == isHaveStart){jButtonStart.setEnabled(false);}
        if(true == isHaveEnd){jButtonEnd.setEnabled(false);}
        if(true == isHaveModel){jButtonInfo.setEnabled(false);}
    }
}
