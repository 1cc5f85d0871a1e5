/*
 * Builds a read-only process form from the model's form file, with one absolutely positioned panel
 * per field group, shown as tabs when there is more than one group. Each field's editor is
 * registered by field name in m_editComponents. That map and the value context m_ctx are the state
 * every other method works on. Filling a value writes it to m_ctx through Env and to the editor,
 * then EditLogicManger re-runs triggers, enable rules and conditions, and GuiUtil updates image
 * visibility. Editors start non-editable until setEditState(true) is called, and tab order reaches
 * the dialog only after setFormEditDialog.
 */
package com.braleria.gui.process;

import com.braleria.gui.Util.FormDataUtil;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.AEditorFactory;
import com.braleria.gui.element.editElement.TextFieldRef;
import com.braleria.gui.element.otherElement.ImageEditElement;
import com.braleria.gui.element.otherElement.PanelImage;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.EditLogicManger;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.IEditPanel;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.editModel.ProcessOperation;
import com.braleria.model.formItems.FormFile;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.IWindow;
import com.braleria.model.process.ProcessMode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ProcessEditPanel extends FPanel implements IEditPanel {

  private ProcessDialog formEditDialog; //当前formDialog
  /**
   * Maps field name to editor component; the constructor replaces this map with the caller's, so
   * the caller's map receives every editor added here.
   */
  private Map m_editComponents = new HashMap(10);
  /**
   * Holds current field values keyed by field name, written through Env.putValue and read by the
   * trigger and image logic.
   */
  private Properties m_ctx = new Properties();
  private ProcessOperation m_editModel = null;
  private ProcessMode m_formModel = null;

  private IWindow m_window = null; //所在的窗口
  private FormFile formFile = null;
  /**
   * Lazily built cache of image elements whose condition is non-blank; once filled it is never
   * rebuilt.
   */
  private Vector images = null;  //需要启动条件的图形

  /**
   * Fields are assigned before generalPanel runs because building the panels reads the model,
   * window and component map. If generalPanel returns null (no form file), the scroll pane is left
   * with an empty view; any exception is only logged.
   */
  public ProcessEditPanel(ProcessMode formModel, Map components, IWindow window, ProcessOperation editModel) {
    try {
      setLayout(new BorderLayout());
      m_formModel = formModel;
      m_editModel = editModel;
      m_editComponents = components;
      m_window = window;
      JScrollPane jsp2 = new AJScrollPane();
      jsp2.setViewportView(generalPanel());
      add(jsp2, BorderLayout.CENTER);
    } catch(Exception ex) {
      com.braleria.model.Util.Log.error("ProcessEditPanel",ex);
    }
  }

  /**
   * Skips a null field, so a name the model does not resolve triggers nothing.
   */
  private void ValueTriggle(EditField field, boolean isStart) {
    if (null != field) {
      EditLogicManger.ValueTriggle(m_ctx,field, m_editComponents, m_formModel, isStart,this," ");
    }
  }
  public void ValueTriggleEnable(String context) {
    try{     
      EditLogicManger.changeEditEnable(context,m_ctx,m_editComponents, m_formModel, null," ",false);
    } catch(Exception ex) {
     com.braleria.model.Util.Log.error("ValueTriggle",ex);
    }
  }
  /**
   * The editor starts non-editable and records its field group so getEditComponents can filter by
   * it. A duplicate field name overwrites the earlier map entry, while both components stay on the
   * panel.
   */
  private void addFieldInPanel(EditField field, JPanel Panel,int index) {
    AEditor aeditor = AEditorFactory.getEditor(field,false,m_window,m_window.getMyWindow(),
                                               field.getlngRefGroup());
    if (null != m_editModel) {
      aeditor.addVetoableChangeListener(m_editModel);
    }
    aeditor.setTabIndex(field.getTabIndex());
    JComponent component = (JComponent) aeditor;
    aeditor.setEditable(false);
    aeditor.setLngGroup(field.getGroupFieldID());
    component.setName(field.getName());
    Panel.add(component);
    m_editComponents.put(field.getName(), component);
    //编辑对象--编辑图标及条件
    FormDataUtil.initComp(field,component, formFile,index,Panel);

  }
  private void changeEditFieldState() {
        EditLogicManger.ValueTriggleEnable(m_ctx,m_editComponents, m_formModel, " ");
  }

  /**
   * The name parsed here is the panel name that getOnePanel sets to the tab position, and it is
   * used as the group filter. A non-numeric name throws NumberFormatException. Nothing happens
   * until a dialog has been set.
   */
  private void changedTab(String name) {
    int gropuID = Integer.parseInt(name);
    if (null != formEditDialog) {
      int maxIndex=GuiUtil.getMaxTabIndex(m_editComponents, gropuID);
      formEditDialog.setTabIndexCompoents(getEditComponents(gropuID),maxIndex);
    } else {
        if (null != formEditDialog) {
            formEditDialog.setTabIndexCompoents(getEditComponents(gropuID));
        }
    }
  }
  //清除对象的显示列表数据
  public void clearTextFieldRef(){
    // Works on a snapshot of the keys and clears only TextFieldRef editors whose own name matches
    // their key, ignoring case.
    int size=m_editComponents.size();
    Object objs[]=m_editComponents.keySet().toArray();
    for(int i=0;i<size;i++){
      String name=String.valueOf(objs[i]);
      Object obj = m_editComponents.get(name);
      if(obj instanceof TextFieldRef){
        TextFieldRef comp=(TextFieldRef)obj;
        if(comp.getName().equalsIgnoreCase(name)){
          comp.clearText();
        }
      }
    }
  }
  /**
   * Runs in three passes over all fields: value triggers first, then every value into the context,
   * then every value into its editor. Image visibility and edit conditions are evaluated last, so
   * they see the whole updated context.
   */
  public void fillEditValue(FormModel formModel, boolean isStart) {
    try {
      int size=formModel.getFieldCount();
      for (int i = 0; i < size; i++) { //判断值触发条件
        EditField field = formModel.getField2(i);
        String name = field.getName();
        field.getValue();
        ValueTriggle(formModel.getField(name), isStart);
      }
      for (int i = 0; i < size; i++) {
        EditField field = formModel.getField2(i);
        String name = field.getName();
        Object value = field.getValue();
          //编辑环境设置
        Env.putValue(m_ctx, name, value,field.getDisplayType());
      }

        for (int i = 0; i < size; i++) {
            EditField field = formModel.getField2(i);
            String name = field.getName();
            Object value = field.getValue();
            Object obj = m_editComponents.get(name);
            // Only AEditor components receive values; other registered components are left
            // untouched.
            if (obj != null && obj instanceof AEditor) {
                AEditor item = (AEditor) obj;
                if (item != null) { //改变编辑值
                    item.setValue(value);
                }
            }
        }
      GuiUtil.setImageVisible(m_ctx,m_formModel,this);
      EditLogicManger.changeEditCondition("", m_ctx, m_formModel, this, null);
    } catch(Exception ex) {
      com.braleria.model.Util.Log.error("fillEditValue",ex);
    }
  }

  /**
   * Drops references to the model, window, map and context when the panel is collected.
   */
  protected void finalize() throws Throwable {
    m_editModel = null;
    m_formModel = null;
    m_window = null;
    m_editComponents = null;
    m_ctx = null;
    formEditDialog = null; //当前formDialog
    formFile = null;
      Vector images=null;  //需要启动条件的图形
    super.finalize();
  }

  /**
   * With no form file, the user is shown a message and no panel is built. With a single field
   * group, that group is laid out under group id 0 at index 0 without tabs.
   */
  private JComponent generalPanel() {
     File file = m_formModel.getFormFile();
     if(file==null){
       JOptionPane.showMessageDialog(this,BundleData.getString("参数界面未设置"), BundleData.
           getString("提示信息"), JOptionPane.INFORMATION_MESSAGE);
       return null;
     }
      // formFile must be loaded before any panel is built, because panel setup, field visibility
      // and component init all read it.
      formFile = FormDataUtil.setFormXmlData(file);
      if(m_formModel.getFieldGroups().size() == 1)
        return getOnePanel(0,0);
    return getPanelTab();
  }

    /**
     * Collects AEditor entries whose stored group equals groupID, in the map's iteration order; it
     * returns an empty Vector if none match.
     */
    private Vector getEditComponents(int groupID) {
        Vector editComponents = new Vector(10);
        Object objs[] = m_editComponents.values().toArray();
        int size = m_editComponents.size();
        for (int i = 0; i < size; i++) {
            Object obj = objs[i];
            if (obj != null && obj instanceof AEditor) {
                AEditor editor = (AEditor) obj;
                if (editor.getLngGroup() == groupID) {
                    editComponents.add(editor);
                }
            }
        }
        return editComponents;
    }


  public IWindow getIWindow() {
    return m_window;
  }

    /**
     * On the first call, walks this panel's component tree from its direct children; later calls
     * return the same cached Vector.
     */
    public Vector getImageElementHaveCondition() {
        if (images == null) {
            images = new Vector(10);
            Component com[] = this.getComponents();
            int size = com.length;
            for (int i = 0; i < size; i++) {
                Component comp = com[i];
                setImageCompoents(comp);
            }
        }
        return images;
    }

  public String getImageName() {
    return "ProcessEditPanel";
  }

  /**
   * Uses a null layout, so the positions come from FormDataUtil and the form file for this index.
   * A field is added only if it belongs to lngGroup and the form file shows it at this index.
   */
  private JPanel getOnePanel(int lngGroup,int index){
    PanelImage panel = new PanelImage();
    panel.setName(String.valueOf(index));
    panel.setLayout(null);
    FormDataUtil.initPanel(formFile, panel, index);
    int size = m_formModel.getFieldCount();
    for (int i = 0; i < size; i++) {
      EditField field = m_formModel.getField2(i);
      boolean isShow = FormDataUtil.isShowComp(field, formFile,index);
      if (field.getGroupFieldID() == lngGroup&&isShow) {
        addFieldInPanel(field, panel,index);
      }
    }
    return panel;
  }
  /**
   * Tab position i and the group's field id are passed separately. For example, the third tab
   * (i=2) of group id 7 gets panel name "2" but holds group 7's fields.
   */
  private JTabbedPane getPanelTab() {
    JTabbedPane jTabAdvance = new JTabbedPane();
    jTabAdvance.setTabPlacement(JTabbedPane.TOP);
    Vector fieldGroups = m_formModel.getFieldGroups();
    int size = fieldGroups.size();
    for (int i = 0; i < size; i++) {
      EditField field = (EditField) fieldGroups.get(i);
      String groupTitle = field.getGroupTitle();
      groupTitle = BundleData.getUserString(groupTitle);
      int gropuID=field.getGroupFieldID();
      jTabAdvance.addTab(groupTitle, getOnePanel(gropuID, i));
    }
    // During construction formEditDialog is still null, so this call has no effect at that point.
    changedTab("0");
    jTabAdvance.setBorder(ABorder.getABorder());
    // On each tab switch, the selected panel's name is passed to changedTab to recompute tab order
    // for the dialog.
    jTabAdvance.addChangeListener( new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
            String name=((JTabbedPane)e.getSource()).getSelectedComponent().getName();
                changedTab(name);
        }
    });
    fieldGroups = null;
    return jTabAdvance;
  }
  public ITableDisplay getTableDisplay(){
    return null;
  }
 /**
  * Applies the repeat flag only when the named entry is a TextFieldRef whose own name matches,
  * ignoring case.
  */
 public void initTextRef(String name,boolean isRepeat){
   Object obj = m_editComponents.get(name);
    if(obj instanceof TextFieldRef){
      TextFieldRef comp=(TextFieldRef)obj;
      if(comp.getName().equalsIgnoreCase(name)){
        comp.repeatSetRefID(isRepeat);
      }
    }
  }
  /**
   * Every AEditor gets the same editable flag. Only when enabling are the model's enable rules
   * re-applied to the context, so fields that the rules restrict can be adjusted again.
   */
  public void setEditState(boolean value) {
    Object objs[] = m_editComponents.values().toArray();
    int size = m_editComponents.size();
    for (int i = 0; i < size; i++) {
      Object obj = objs[i];
      if (obj != null && obj instanceof AEditor) {
        AEditor aeditor = (AEditor) obj;
        aeditor.setEditable(value);
      }
    }
    if (value) { //设置属性字段及显示图片
      changeEditFieldState();
    }
  }
  /**
   * Stores the value, then runs that field's triggers as a non-start change and refreshes image
   * visibility; setFillEditValue alone does only the storing.
   */
  public void setEditValue(String name, Object value) {
    setFillEditValue(name,value);
    ValueTriggle(m_formModel.getField(name), false);
    GuiUtil.setImageVisible(m_ctx,m_formModel,this);
  }
  public void setFillEditValue(String name, Object value) {
    if (null == name) {
      return;
    }
      try {
          // If the model has no such field, getDisplayType throws, and the exception is caught and
          // logged, so neither the context nor the editor is updated.
          EditField field = m_formModel.getField(name);
          Env.putValue(m_ctx, name, value, field.getDisplayType());
          Object obj = m_editComponents.get(name);
          if (obj != null && obj instanceof AEditor) {
              AEditor item = (AEditor) obj;
              if (item != null) { //改变编辑值
                  item.setValue(value);
              }
          }
      } catch (Exception ex) {
          com.braleria.model.Util.Log.error("setEditValue", ex);
      }
  }
 /**
  * Tab order is computed over all registered editors, with the highest tab index across every
  * group. A null dialog throws here.
  */
 public void setFormEditDialog(ProcessDialog value) {
    formEditDialog = value;
    int maxIndex=GuiUtil.getMaxTabIndex(m_editComponents);
    formEditDialog.setTabIndexCompoents(m_editComponents,maxIndex);
  }
  /**
   * Descends only into panels, tabbed panes, scroll panes and viewports. An ImageEditElement is
   * collected when its condition has non-whitespace text.
   */
  private void setImageCompoents(Component compoent) {
      if (compoent instanceof JPanel || compoent instanceof JTabbedPane || compoent instanceof JScrollPane ||
          compoent instanceof JViewport) {
    Container panel = (Container) compoent;
    int countCom = panel.getComponentCount();
    for (int i = 0; i < countCom; i++) {
      Component object = panel.getComponent(i);
      setImageCompoents(object);
    }
    }
    if (compoent instanceof ImageEditElement) {
        ImageEditElement imageE = (ImageEditElement)compoent;
      String condition=imageE.getCondition();
      if(null!=condition&&condition.trim().length()>0)
        images.add(imageE);
    }
  }
  /**
   * Delegates to EditLogicManger with the field name, components, model and context.
   */
  public void setMaxMinValue(String name,Object value){
    EditLogicManger.changeEditMaxMinValue(name,m_editComponents,
                                             m_formModel, m_ctx,false);
  }


}
