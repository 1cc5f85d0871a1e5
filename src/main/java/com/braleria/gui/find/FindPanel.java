/*
 * Builds the fixed search-condition form for a FindModel. setWindow must run first: it stores the
 * window that editor creation needs, then calls setPanel. setPanel clears the model's find values
 * and walks the model's fixed field list, handing one or two fields at a time to
 * addElementInPanel. addElementInPanel creates a label and editor per field, registers this panel
 * as each editor's vetoable change listener, and stores the editor in m_components by name. After
 * layout, setValueEanbleCondtion feeds each field's value back through setCondtionValueEnable, and
 * save asks the model to persist the entered values.
 */
package com.braleria.gui.find;

import com.braleria.gui.element.editElement.AEditorFactory;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.IWindow;
import com.braleria.model.refAndFind.FindFieldModel;
import com.braleria.model.refAndFind.FindModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 固定的查询条件
 *
 */
public class FindPanel extends AFindPanel{
    private FindModel m_model;
    /**
     * Increases by one before each editor is created, so editors get tab positions 1, 2, 3… in
     * fixed-list order.
     */
    private int m_tabIndex=0;//tab健的顺序
    public FindPanel(FindModel model) {
        super(model,new HashMap(10));
        m_model=model;
    }

    //添加查询条件
    private  void addElementInPanel(int i,FindFieldModel first,FindFieldModel second,JPanel panel){
        AEditor comEditor=null;
        AEditor fromEditor=null;
        //左边条件
        JLabel leftLabel=null;
        //右面条件
        JLabel rightLabel=null;
        // Only the field's operation decides whether the editor allows multiple values, and it
        // does so only for "IN", in any letter case.
        m_tabIndex++;
        leftLabel=AEditorFactory.getLabel(BundleData.getUserString(first.getTitle()));
        boolean isMult=false;
        if(first.getOperation().equalsIgnoreCase("IN"))
            isMult=true;
        fromEditor= AEditorFactory.getEditor(first.getName(),first.getDisplayType(),
               first.getRefID(), m_tabIndex, first.getLists(), this.getIWindow(),first
                , isMult, this.getIWindow().getMyWindow(), first.getlngRefGroup(), first.getFormat(), first.getSystemIDRef(),first.isForbid())   ;
        //设置默认值
        fromEditor.setValue(first.getValue());
        //添加制约事件
        fromEditor.addVetoableChangeListener(this);
        ((JComponent)fromEditor).setEnabled(first.isEdit());        
        fromEditor.setIWindow(this.getIWindow());
        //加入组件列表
        m_components.put(fromEditor.getName(),fromEditor);

        // A second field shares grid row i, giving the columns label, editor, label, editor. The
        // two editors take all extra width, and the outer insets of 20 go on the first label and
        // the last editor.
        if(null!=second){
            rightLabel=AEditorFactory.getLabel(BundleData.getUserString(second.getTitle()));
            isMult=false;
            if(second.getOperation().equalsIgnoreCase("IN"))
                isMult=true;
            m_tabIndex++;
            comEditor= AEditorFactory.getEditor(second.getName(),second.getDisplayType(),
            		second.getRefID(), m_tabIndex, second.getLists(), this.getIWindow(),
            		second, isMult, this.getIWindow().getMyWindow(), second.getlngRefGroup(), second.getFormat(), second.getSystemIDRef(),second.isForbid());
            comEditor.setIWindow(this.getIWindow());
            comEditor.setValue(second.getValue());
            ((JComponent)comEditor).setEnabled(second.isEdit());
            comEditor.addVetoableChangeListener(this);
            //加入组件列表
            m_components.put(comEditor.getName(),comEditor);
            panel.add(leftLabel,new GridBagConstraints(0,i,1,1,0.0,0.0
                      ,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,20,0,0),0,0));
            panel.add((JComponent)fromEditor,new GridBagConstraints(1,i,1,1,1.0,0.0
                      ,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(10,0,0,0),0,0));
            panel.add(rightLabel,new GridBagConstraints(2,i,1,1,0.0,0.0
                      ,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,10,0,0),0,0));
            panel.add((JComponent)comEditor,new GridBagConstraints(3,i,1,1,1.0,0.0
                      ,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(10,0,0,20),0,0));
        }else{
		panel.add(leftLabel,new GridBagConstraints(0,i,1,1,0.0,0.0
			      ,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,20,0,0),0,0));
		// A lone field's editor spans columns 1 to 3, so it fills the width a pair would use.
		panel.add((JComponent)fromEditor,new GridBagConstraints(1,i,3,1,1.0,0.0
			      ,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(10,0,0,20),0,0));
	}
    }
    protected void finalize() throws Throwable {
        m_model=null;
        super.finalize();
    }
    /**
     * Failures while saving are logged and not rethrown, so callers get no sign that the save
     * failed.
     */
    public void save() {
        try {
            m_model.saveInputFixValue();
        } catch (Exception ex) {
            Log.error("save", ex);
        }
    }
    //初始化窗口
    private JPanel setPanel() {
        //中间部分
        JPanel centerPanel=new FPanel();
        GridBagLayout centerLayout= new GridBagLayout();
        centerPanel.setLayout(centerLayout);
        //清空查询条件
        m_model.clearFindValue();
        // Only adjacent fields with equal row numbers are paired. For fields A and B on row 1 and
        // C on row 2, the first pass pairs A and B at grid row 1, leaves j at 2 and i at 2. The
        // second pass puts C alone at grid row 3. With three fields all on row 1, A and B are
        // paired and C sits alone, because C has no next field to compare with.
        Vector fixFind = m_model.getFixFind();
        int fixFindSize = fixFind.size();
        FindFieldModel first ,second;
        int i=0;
        int j=0;
        while(i<  fixFindSize){
            first= (FindFieldModel) fixFind.get(i);
            if(i<fixFindSize-1)
                second=(FindFieldModel) fixFind.get(i+1);
            else
                second=null;
            //先判断需要放置在一行的条件
            j++;
            int row=first.getLngRowNum();
            //如果是一行
            if(second!=null&&row ==second.getLngRowNum()){
                addElementInPanel(j,first,second,centerPanel);
                j++;
                i++;
            }
            //单独放到一行
            else{
                addElementInPanel(j,first,null,centerPanel);
            }
            i++;
        }
        //设定其显示窗口的大小
        centerPanel.setPreferredSize(new Dimension(300,(j-1)*25));
        // Preferred height is 25 per step of j minus one. The three-field example ends with j at
        // 3, giving a height of 50.
        return centerPanel;
    }
    //装入第一次的值
    private void setValueEanbleCondtion(){
        Vector fixFind = m_model.getFixFind();
        int fixFindSize = fixFind.size();
        FindFieldModel first;
        int i=0;
        // Runs after setPanel, so every field has an editor in place when its value and display
        // type are passed on to the linkage handling.
        while(i<  fixFindSize){
            first= (FindFieldModel) fixFind.get(i);
            //设定联动事件
            this.setCondtionValueEnable(first.getName(),first.getValue(),first.getDisplayType());
            i++;
        }
    }
    public void setWindow(IWindow value)  {
        // The window is set before the panel is built, because addElementInPanel reads
        // getIWindow().getMyWindow() for each editor. Any exception here is only logged, so the
        // panel can be left partly built.
        try {
            //调用父类
            super.setIWindow(value);
            //中间
            JScrollPane jsp=new AJScrollPane();
            jsp.getViewport().add(setPanel());
            //第一次赋值
            this.setValueEanbleCondtion();
            setLayout(new BorderLayout());
            //放置面板
            add(jsp,BorderLayout.CENTER);
        } catch (Exception ex) {
            Log.error("setWindow", ex);
        }
    }
}
