/*
 * Builds and drives a bill editing panel. Inside a scroll pane sits a null-layout image panel that
 * holds a title label, the body table view, one editor for each displayed header field and, for
 * barcode bills, an item panel below the table. The form layout file for each form number is read
 * once and cached, and changeFroms applies it to the panel, the table and the field editors.
 * Editors are stored by field name in a shared map that the value, edit-state and text reference
 * methods look up. Field values go into the context properties before the edit logic rules run.
 */
package com.braleria.gui.Bill;

import com.braleria.gui.Util.FormDataUtil;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.AEditorFactory;
import com.braleria.gui.element.editElement.TextFieldRef;
import com.braleria.gui.element.otherElement.ImageEditElement;
import com.braleria.gui.element.otherElement.PanelImage;
import com.braleria.gui.element.table.TableTitleElement;
import com.braleria.gui.element.tableEditor.ATableRenderer;
import com.braleria.gui.element.tableEditor.EditCellRenderer;
import com.braleria.gui.form.PropertyValueEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.EditLogicManger;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.FontPlaf;
import com.braleria.model.Util.IEditPanel;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.editModel.BillEditModel;
import com.braleria.model.formItems.FormFile;
import com.braleria.model.formItems.PanelItem;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.IWindow;
import com.braleria.model.panel.labelElement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class BillOperationPanel  extends FPanel implements IEditPanel {
  private ItemEditPanel BarcodePanel; //条码明细单据使用
  private PanelImage centerPanel;
  private FormFile formFile;
  /**
   * Cached image elements that have a non-empty condition. Null means they have not been collected
   * yet, and changeFroms sets it back to null.
   */
  private Vector images;
  private JTabbedPane jTabAdvance;
  private JScrollPane jsp2;
  private BillModel m_BillModel;
  private Properties m_ctx;
  private ArchesDialog m_dialog;
  /**
   * Editors keyed by field name. The constructor replaces this with the caller's map, so
   * addFieldInPanel fills that map, and the table view is also stored in it under its own name.
   */
  private Map m_editComponents;
  private BillBaseOperationModel m_editModel;
    /**
     * Parsed layout files keyed by form number as an Integer, so switching back to a form reuses
     * its file instead of reading the XML again.
     */
    private Map m_formFiles;
  private IWindow m_window;
  private TableTitleElement tabView;

  public BillOperationPanel(BillBaseOperationModel editModel, Map components, IWindow window, Properties ctx,
                            TableTitleElement table, ArchesDialog dialog)
  {
    m_BillModel = null;
    m_editModel = null;
    m_window = null;
    m_ctx = new Properties();
    tabView = null;
    m_dialog = null;
    this.formFile = null;
    this.m_editComponents = new HashMap(10);
    this.centerPanel = new PanelImage();
    this.images = null;
      this.m_formFiles = new HashMap(10);
    this.BarcodePanel = null;
    this.jTabAdvance = new JTabbedPane();
    this.jsp2 = null;
    // Any failure while building is logged, and the panel may stay partly built instead of the
    // constructor throwing.
    try
    {
      m_ctx =  ctx;
      m_editModel =  editModel;
      m_dialog =  dialog;
      setLayout(new BorderLayout());
      BillBaseOperationModel editModel1 =  editModel;
      m_BillModel =  (BillModel) editModel1.getEditModel();
      m_editComponents = components;
      m_window = window;
      tabView = table;
      jsp2 =  new AJScrollPane();
      // The panel is registered with the edit model before getOnePanel builds the components, so
      // the model already refers to this panel while the fields are laid out.
      editModel.setEditPanel(this);
      jsp2.setViewportView(getOnePanel());
      add(jsp2, "Center");
    }
    catch (Exception ex)
    {
      Log.error("BillOperationPanel", ex);
    }
  }

    private void ValueTriggle(boolean isStart) {
    try {
      EditField field = null;
      int countChange = 0;
      if (null != field)
        countChange = EditLogicManger.ValueTriggle(m_ctx, field, m_editComponents, m_BillModel, isStart, this, " ");
      if (countChange > 0) {
        tabView.setTableChangeWidth(m_editModel);
      }
    } catch (Exception ex) {
      Log.error("ValueTriggle", ex);
    }
  }

    /**
     * Runs the edit logic rules that a change to one field triggers. When the rules report at
     * least one change, the table column widths are recomputed from the edit model. A null field
     * skips the rules and also the width update.
     */
    private void ValueTriggle(EditField field, boolean isStart) {
    try {
      int countChange = 0;
      if (null != field)
        countChange = EditLogicManger.ValueTriggle(m_ctx, field, m_editComponents, m_BillModel, isStart, this, " ");
      if (countChange > 0) {
        tabView.setTableChangeWidth(m_editModel);
      }
    } catch (Exception ex) {
      Log.error("ValueTriggle", ex);
    }
  }

    /**
     * Applies the edit enable rules with an empty context and the last flag true. The one-argument
     * variant passes its context and false.
     */
    public void ValueTriggleEnable() {
    try {
      EditLogicManger.changeEditEnable("", m_ctx, m_editComponents, m_BillModel, null, " ", true);
    } catch (Exception ex) {
      Log.error("ValueTriggle", ex);
    }
  }

    public void ValueTriggleEnable(String context) {
    try {
      EditLogicManger.changeEditEnable(context, m_ctx, m_editComponents, m_BillModel, null, " ", false);
    } catch (Exception ex) {
      Log.error("ValueTriggle", ex);
    }
  }

  /**
   * Creates the field's editor through the factory, read-only at first, and names it after the
   * field so lookups by name in the editor map find it. The editor must be a JComponent for the
   * cast. The edit model is added as a vetoable change listener, so it can veto value changes that
   * come from the editor.
   */
  private void addFieldInPanel(EditField field, JPanel Panel) {
    AEditor aeditor = AEditorFactory.getEditor(field, false, m_window, m_window.getMyWindow(),
      field.getlngRefGroup());
    if (null != m_editModel)
      aeditor.addVetoableChangeListener(m_editModel);
    JComponent component =  (JComponent) aeditor;
    aeditor.setEditable(false);
    component.setName(field.getName());
    Panel.add(component);
    m_editComponents.put(field.getName(), component);
  }

  /**
   * Adds the translated bill title as a label 25 pixels high across the panel's full preferred
   * width at the top of the null layout. Horizontal alignment 0 is SwingConstants.CENTER.
   */
  private void addTitleInPanel(JPanel panel) {
    String title = BundleData.getUserString(m_BillModel.getTitle());
    JLabel lab =  new JLabel();
    lab.setHorizontalAlignment(0);
    lab.setText(title);
    lab.setFont(FontPlaf.getTitleFont());
    int width =  new Double(panel.getPreferredSize().getWidth()).intValue();
    lab.setBounds(0, 0, width, 25);
    panel.add(lab);
  }

  /**
   * Loads or reuses the current form's layout file and applies it to hidden fields, the panel
   * layout, the table columns, the field list and each registered editor. With isStart true, as at
   * first build, old labels and images stay, nothing is repainted and values are not refilled.
   * With false, the previous form's labels and images are removed first and the model values are
   * written back into the editors at the end.
   */
  public void changeFroms(boolean isStart)
  {
    try
    {
      // Dropping the cached list makes the next image lookup collect the elements of the new form.
      this.images = null;
      Integer formNo = new Integer(m_BillModel.getCurFormNo().getKeyID());

      if (this.m_formFiles.containsKey(formNo))
        this.formFile = ((FormFile)this.m_formFiles.get(formNo));
      else {
        // A file that fails to read is still cached under its form number, so later switches reuse
        // that same object.
        try
        {
          this.formFile =  new FormFile();
          this.formFile.setFile(this.m_BillModel.getFormFile());
          this.formFile.readXmlFile();
        } catch (Exception ex) {
          Log.error("changeFroms", ex);
        }
        this.m_formFiles.put(formNo, this.formFile);
      }

      if (!(isStart)) {
        removeLabAndImage();
      }
      FormDataUtil.changePanelData(m_BillModel.getHideFields(), this.formFile);
      FormDataUtil.initPanel(this.formFile, this.centerPanel, 0);
      if (null != this.tabView)
        FormDataUtil.initTable(this.tabView, this.formFile);
      FormDataUtil.getFields(this.m_editModel.getFields(), this.formFile);
      m_editModel.setDisplay(false);
      if (null != this.tabView) {
        this.tabView.setTableChangeWidth(this.m_editModel);
      }
      Vector fields = this.m_BillModel.getFromFieldModel(false).getFields();

      int count = fields.size();
      // Only fields that have an editor registered under the same name are positioned. Fields that
      // were not shown have no component and are skipped.
      for (int i = 0; i < count; ++i)
      {
        EditField field =  (EditField) fields.get(i);
        Component comp = getComponent(field);
        if (null != comp) {
          FormDataUtil.initComp(field, comp, this.formFile, 0,  this);
        }
      }
      if (!(isStart)) {
        if (null != this.tabView) {
          this.tabView.updateUI();
        }
        this.jTabAdvance.updateUI();
        this.centerPanel.updateUI();
      }
      if (!(isStart))
        fillEditValue(this.m_BillModel, true);
    } catch (Exception ex) {
      Log.error("changeFroms", ex);
    }
  }

  /**
   * Clears the text of every text reference editor whose component name matches its map key,
   * ignoring case. The keys are copied to an array first, so the loop reads a fixed snapshot.
   */
  public void clearTextFieldRef(){
      int size = m_editComponents.size();
      Object[] objs = m_editComponents.keySet().toArray();
      for (int i = 0; i < size; i ++){
          String name = String.valueOf(objs[i]);
          Object obj = m_editComponents.get(name);
          if (obj instanceof  TextFieldRef){
              TextFieldRef comp =  (TextFieldRef) obj;
              if (comp.getName().equalsIgnoreCase(name))
                  comp.clearText();
          }
      }
  }

  /**
   * Each field value of the bill model is first put into the context. Then the toolbar state and
   * the value and enable rules are applied. Only after that are the values copied into the
   * editors, and finally image visibility and edit conditions are updated.
   */
  public void fillEditValue(FormModel formModel, boolean isStart) //填写界面的字段value
  {
    try {
      int size = this.m_BillModel.getFieldCount();
      for (int i = 0; i < size; i++) {
          EditField field = this.m_BillModel.getField2(i);
          String name = field.getName();
          Object value = field.getValue();

          Env.putValue(this.m_ctx, name, value, field.getDisplayType());
      }
        // These calls sit between the two loops because they come after the context is filled and
        // before the editors receive the values.
        m_dialog.changeToolbarEnable();
        ValueTriggle(isStart);
        ValueTriggleEnable("#IDKEY#");
      for (int i = 0; i < size; i++) {
          EditField field = this.m_BillModel.getField2(i);
          String name = field.getName();
          Object value = field.getValue();
          Object obj = this.m_editComponents.get(name);
          if ((obj != null) && (obj instanceof AEditor)) {
              AEditor item =  (AEditor) obj;
              item.setValue(value);
          }
      }
         GuiUtil.setImageVisible(m_ctx, m_BillModel,  this);
         EditLogicManger.changeEditCondition("", m_ctx, m_BillModel,  this, null);

    }catch (Exception ex) {
      Log.error("fillEditValue", ex);
    }
  }

  protected void finalize()
    throws Throwable
  {
    this.m_window = null;
    this.tabView = null;
    this.m_dialog = null;
    this.formFile = null;
    this.m_editComponents = null;
    this.centerPanel = null;
    this.images = null;
      this.m_formFiles = null;
    this.BarcodePanel = null;
    super.finalize();
  }

  /**
   * Wraps the barcode item panel in a scroll pane. When the edit model is a BillEditModel, the
   * item panel is created, registered with that model and moved up 30 pixels.
   */
  private JScrollPane getBarcodePanel() {
    JScrollPane jpanel = new AJScrollPane();
    if (m_editModel instanceof BillEditModel) {
      BarcodePanel =  new ItemEditPanel((BillEditModel) m_editModel, this.m_editComponents, m_window, this.m_ctx);
      ((BillEditModel) m_editModel).setItemEditPanel(BarcodePanel);
      BarcodePanel.moveUpComp(30);
    }
    jpanel.setViewportView(BarcodePanel);
    return jpanel;
  }

  /**
   * Returns the registered component only if it is an AEditor whose name matches the field name,
   * ignoring case. Anything else, including a missing entry, gives null.
   */
  private Component getComponent(EditField field) {
    String name = field.getName();
    Component component = (Component)m_editComponents.get(name);
    if ((component instanceof AEditor) && (component.getName().equalsIgnoreCase(name)))
      return component;
    return null;
  }

  public IWindow getIWindow() {
    return m_window;
  }

  /**
   * Walks this panel's direct children, and recursively the containers under them, to collect
   * image elements that have a condition. The result is cached until changeFroms clears it.
   */
  public Vector getImageElementHaveCondition() {
    if (images == null) {
      images = new Vector(10);
      Component[] comps = getComponents();
      int size = comps.length;
      for (int i = 0; i < size; i++) {
        Component comp = comps[i];
        setImageCompoents(comp);
      }
    }
    return images;
  }

  public String getImageName() {
    return "BillOperationPanel";
  }

  /**
   * Builds the center panel with absolute positions in this order: the table, editors for the
   * fields the layout file marks as shown, the form layout through changeFroms(true), the title,
   * and last the barcode panel, which needs the table's final bounds.
   */
  private JPanel getOnePanel()
  {
      centerPanel.setLayout(null);
      setTableInPanel(centerPanel);
      Vector fields = this.m_BillModel.getFromFieldModel(false).getFields();
      // The layout file is read here only if none is loaded yet. It is cached under the current
      // form number, so the changeFroms call below finds it in the cache.
      if (this.formFile == null)
      {
          Integer formNo = new Integer(this.m_BillModel.getCurFormNo().getKeyID());
          try
          {
              this.formFile =  new FormFile();
              this.formFile.setFile(this.m_BillModel.getFormFile());
              this.formFile.readXmlFile();
          } catch (Exception ex) {
              Log.error("changeFroms", ex);
          }
          this.m_formFiles.put(formNo, this.formFile);
      }
      int size = fields.size();
      for (int i = 0; i < size; ++i) {
          EditField field =  (EditField) fields.get(i);
          boolean  isShow = FormDataUtil.isShowComp(field, this.formFile, 0);
          if (isShow)
              addFieldInPanel(field, this.centerPanel);
      }
      changeFroms(true);
      addTitleInPanel(this.centerPanel);
      // The table's tab index is set 100 above the dialog's maximum, so a maximum of 12 gives 112.
      int maxTabIndex = m_dialog.getMaxTabIndex();
      tabView.setTabIndex(maxTabIndex + 100);
      // The table view goes into the editor map under the name tableView, which setTableInPanel
      // gave it.
      m_editComponents.put(tabView.getName(), tabView);
      this.initBarcodePanel();
      return this.centerPanel;
  }

  public PanelItem getPanelitem() {
    PanelItem panelItem = this.formFile.getTab(0);
    if (null == panelItem) {
      return null;
    }
    return panelItem;
  }

  public ITableDisplay getTableDisplay()
  {
    return this.tabView;
  }

  /**
   * Adds the barcode panel only when the bill has barcodes, there is a table view and the model is
   * a BillEditModel. Components below the table are first moved down 110 pixels. The
   * 100-pixel-high pane is placed 10 pixels under the table, and the panel's preferred height
   * grows by 110 so scrolling reaches the moved components. For example, a table ending at y 300
   * gets a pane covering y 310 to 410.
   */
  private void initBarcodePanel()
  {
    if ((this.m_BillModel.isExistBarcode()) && (this.tabView != null) && 
      (this.m_editModel instanceof BillEditModel)) {
      moveFooterCompoent();
      JScrollPane panel = getBarcodePanel();
      int width =  new Double(this.centerPanel
        .getPreferredSize().getWidth()).intValue() - 10;
      panel.setBounds(0, this.tabView.getY() + this.tabView.getHeight() + 10, width, 100);
      this.centerPanel.add(panel);

      width =  new Double(this.centerPanel
        .getPreferredSize().getWidth()).intValue();
      int height =  new Double(this.centerPanel
        .getPreferredSize().getHeight()).intValue() + 110;
      this.centerPanel.setPreferredSize( new Dimension(width, height));
    }
  }

  /**
   * Searches the table's column editors for a text reference component with the given name. Every
   * column editor must be an EditCellRenderer or null for the cast to succeed.
   */
  private void initTableTextRef(String name, boolean isRepeat){
      int size = this.tabView.getTable().getColumnModel().getColumnCount();
      for (int i = 0; i < size; i++){
          TableColumn tc = this.tabView.getTable().getColumnModel().getColumn(i);
          EditCellRenderer editCell =   (EditCellRenderer) tc.getCellEditor();
          if (editCell != null && editCell.m_comp != null && editCell.m_comp instanceof TextFieldRef){
              TextFieldRef comp =  (TextFieldRef) editCell.m_comp;
              if (comp.getName().equalsIgnoreCase(name)){
                      comp.repeatSetRefID(isRepeat);
              }
          }
      }
  }
  /**
   * Sets the repeat flag on the header text reference editor with this name and on any table
   * column editor with the same name.
   */
  public void initTextRef(String name, boolean isRepeat) {
      Object obj = m_editComponents.get(name);
      if (obj instanceof TextFieldRef){
          TextFieldRef comp =  (TextFieldRef) obj;
          if (comp.getName().equalsIgnoreCase(name)){
              comp.repeatSetRefID(isRepeat);
          }
      }
      initTableTextRef(name, isRepeat);

  }

  /**
   * Moves every component whose top is strictly below the table's bottom edge down by 110 pixels.
   * Components at or above that line stay where they are.
   */
  private void moveFooterCompoent() {
    int size = this.centerPanel.getComponentCount();
    int tableyHeight = this.tabView.getY() + this.tabView.getHeight();
    for (int i = 0; i < size; ++i) {
      Component comp = this.centerPanel.getComponent(i);
      if (comp.getY() > tableyHeight)
        comp.setLocation(comp.getX(), comp.getY() + 110);
    }
  }

  /**
   * Removes label and image elements so that a form change does not leave the previous form's ones
   * behind. Iterating over the copied array means removing components does not skip any.
   */
  private void removeLabAndImage() {
    Component[] components = this.centerPanel.getComponents();
    int size = components.length;
    for (int i = 0; i < size; ++i) {
      Component comp = components[i];
      if ((comp instanceof labelElement) || (comp instanceof ImageEditElement))
        this.centerPanel.remove(comp);
    }
  }

  private void setEditFieldState() {
    ValueTriggleEnable();
  }

  /**
   * Switches editing on or off only for editors whose field is marked editable, and the others
   * keep their state. The table follows only for bill type 1, and the barcode panel only if it
   * exists. Focus is then requested for this panel.
   */
  public void setEditState(boolean value) {
    Object[] objs = m_editComponents.values().toArray();
    int size = objs.length;
    for (int i = 0; i < size; i++) {
      Object obj = objs[i];
      if ((obj != null) && (obj instanceof AEditor)) {
        AEditor aeditor =  (AEditor) obj;
        if (aeditor.getField().isEdit())
          aeditor.setEditable(value);
      }
    }
    if (m_BillModel.getBillType() ==1)
      tabView.setEditable(value);
    if (null != BarcodePanel)
      BarcodePanel.setEditState(value);
    requestFocusInWindow();
  }


  /**
   * Writes one field value to the context and its editor, runs the rules triggered by that field,
   * then refreshes image visibility.
   */
  public void setEditValue(String name, Object value) //编辑字段内容
  {
      this.setFillEditValue(name, value);
      ValueTriggle(m_BillModel.getField(name), false);
    GuiUtil.setImageVisible(m_ctx, m_BillModel, this);
  }

  /**
   * A null name is ignored. Otherwise the value goes to the context, then to the editor registered
   * under the name if there is one, then the toolbar is refreshed for that field. Errors are
   * logged, not thrown.
   */
  public void setFillEditValue(String name, Object value) {
      if (null == name)
          return;
      try {
          EditField field = m_BillModel.getField(name);
          Env.putValue(m_ctx, name, value, field.getDisplayType());
          Object obj = m_editComponents.get(name);
          if ((obj != null) && (obj instanceof AEditor)) {
              AEditor item = (AEditor)obj;
              item.setValue(value);
          }
          m_dialog.changeToolbarEnable2(name);
      } catch (Exception ex) {
          Log.error("setEditValue", ex);
      }
  }

  /**
   * Recurses into panels, tabbed panes, scroll panes and viewports, so images nested inside scroll
   * panes are found. An image element is kept only if its trimmed condition is not empty.
   */
  private void setImageCompoents(Component compoent) {
    if ((compoent instanceof JPanel) || (compoent instanceof JTabbedPane) || (compoent instanceof JScrollPane) || (compoent instanceof JViewport))
    {
      Container panel =  (Container) compoent;
      int countCom = panel.getComponentCount();
      for (int i = 0; i < countCom; i++) {
        Component object = panel.getComponent(i);
        setImageCompoents(object);
      }
    }
    if ((compoent instanceof ImageEditElement)) {
      ImageEditElement imageE =  (ImageEditElement) compoent;
      String condition = imageE.getCondition().trim();
      if ((null != condition) && (condition.length() > 0))
        images.add(imageE);
    }
  }

  /**
   * Stores the value with display type 10, then reapplies the max and min limits tied to that name
   * to the editors.
   */
  public void setMaxMinValue(String name, Object value)
  {
    try {
      Env.putValue(m_ctx, name, value, 10);
      EditLogicManger.changeEditMaxMinValue(name, m_editComponents, m_BillModel, m_ctx, false);
    } catch (Exception ex) {
      Log.error("setMaxMinValue", ex);
    }
  }

  /**
   * Gives the column of the bill's property value field, if there is one, a property value editor.
   * It runs after setTableEditCell's loop, so it replaces the generic editor set there.
   */
  private void setPorpertyCol()
  {
    EditField field = this.m_BillModel.getPropertyValueField();
    if (field != null) {
      int col = this.m_editModel.getFieldColFromName(field.getName());
      TableColumn tc = this.tabView.getTable().getColumnModel().getColumn(col);

      tc.setCellEditor(new PropertyValueEdit(m_BillModel,  this.m_editModel, field,  this.m_dialog));
    }
  }

  /**
   * Does nothing for bill type 0. Otherwise column i is paired with body field i, so the table's
   * columns must follow the body field order. Renderer colors follow the first flag that matches,
   * in this order: forbid, read-only, fix, then normal.
   */
  public void setTableEditCell() {
    if (m_BillModel.getBillType() ==0)
      return;
    Vector fields = m_BillModel.getBodyFields();
    int size = fields.size();
    for (int i = 0; i < size; i++) {
      TableColumn tc = tabView.getTable().getColumnModel().getColumn(i);
      EditField field =  (EditField) fields.get(i);
      Object obj = tc.getCellRenderer();
      if ((obj instanceof ATableRenderer)){
          ATableRenderer render =   (ATableRenderer) obj;
          if (field.isForbid()){
              render.setBackground(ColorPLAF.getBackField_Mandatory());
              render.setForeground(ColorPLAF.getForeField_Mandatory());
          }else if (field.isReadOnly()){
              render.setBackground(ColorPLAF.getBackField_Prohibit());
              render.setForeground(ColorPLAF.getForeField_Prohibit());
          } else if (field.isFix()){
              render.setBackground(ColorPLAF.getColBackField_Fix());
              render.setForeground(ColorPLAF.getColForeField_Fix());
          }else{
              render.setBackground(ColorPLAF.getBackField_Normal());
              render.setForeground(ColorPLAF.getForeField_Normal());
          }
      }

      TableCellEditor editCell = GuiUtil.getTableEditCell(field, m_editModel, m_window.getMyWindow(), tabView.getTable());
      tc.setCellEditor(editCell);
    }
    setPorpertyCol();
  }

  /**
   * Names the table tableView and adds it only when getFromFieldModel(true) is not null. The
   * locked columns come from the edit model's fix value.
   */
  private void setTableInPanel(JPanel panel) {
    tabView.setName("tableView");
    if (null == m_BillModel.getFromFieldModel(true)) {
      return;
    }
    tabView.setLockedColumns(m_editModel.getFix());
    panel.add(tabView);
  }
}
