/*
 * Holds the editing data behind a workflow design panel. It binds a WorkFlowItem to a FormFile and
 * its first PanelItem, and keeps a name-keyed map plus an insertion-ordered name list of the
 * components on the panel. It also tracks whether start, end and memo nodes exist, and pushes
 * those flags to the toolbar. setFormXmlData loads the design: it either reads the XML file or
 * rebuilds it from the item's children, then either reads the objects onto the panel or, when the
 * item's state is 0, builds a default start, manual, end flow. saveFormData writes everything
 * back. setEditPanel must be called before setFormXmlData is given a non-null item, because
 * loading ends in Refurbish, which uses the edit panel.
 */
package com.braleria.gui.wfDesign;

import com.braleria.gui.mainEdit.EditPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.formItems.ActivityModel;
import com.braleria.model.formItems.ConnLineGuiModel;
import com.braleria.model.formItems.FormFile;
import com.braleria.model.formItems.PanelItem;
import com.braleria.model.formItems.infoGuiModel;
import com.braleria.model.panel.IEditElement;
import com.braleria.model.panel.IFrame;
import com.braleria.model.panel.MenuData;
import com.braleria.model.panel.iWfItem;
import com.braleria.model.wfModel.ActivityItem;
import com.braleria.model.wfModel.ConnItem;
import com.braleria.model.wfModel.WorkFlowItem;
import com.braleria.model.wfPanel.InfoGui;
import com.braleria.model.wfPanel.WFDataUtil;

import java.awt.Point;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * guiObjectMap, guiobjectNameVector, panelItem, formFile, file, m_editPanel, m_frame, m_width and
 * m_height are inherited from MenuData.
 */
public class wfDesignData extends MenuData {

  protected int         bottomMargin       =0;
  /**页面的左边界*/
  protected int         leftMargin         =0;
  /**
   * These flags only ever turn true after construction, through addActivity, info, checkGui or
   * checkInfo, and setEditState forwards them to the toolbar.
   */
  private boolean       m_isHaveEnd;
  private boolean       m_isHaveMemo;

  /**是否包含开始和结束标志*/
  private boolean       m_isHaveStart;

  /**
   * Stays null until setFormXmlData runs; addActivity and the save path dereference it.
   */
  private WorkFlowItem  m_item; // 流程单据

  /**
   * Optional; when it is null, setEditState does nothing.
   */
  private WFDesignToolbar m_toolbar;
  /**页面的右边界*/
  protected int         rightMargin        =0;
  /**页面的上边界*/
  protected int         topMargin          =0;

  public wfDesignData(IFrame frame) {
    super(frame);
    m_isHaveStart =false;
    m_isHaveEnd   =false;
    m_isHaveMemo  =false;
    m_toolbar     =null;
    m_item        =null;

    guiObjectMap       =new HashMap(50);
    guiobjectNameVector=new Vector(50);

    m_frame=frame;
  }

  /**
   * The panel data is deleted before it is set again, so the panel rebuilds from this object; the
   * document is then marked dirty.
   */
  public void Refurbish() {
    m_editPanel.deletePanelData();
    m_editPanel.setPanelData(this);
    m_editPanel.setIsDocDirty(true);
    m_editPanel.repaint();
  }

  /**
   * Type codes follow the titles below: 0 start, 1 manual, 2 route, 3 subprocess, 4 end, 5
   * automatic. The node is 70 by 70 and its name is derived from the model's hashCode. Its item is
   * appended to m_item's children before addActivityInPanel receives that list.
   */
  private JComponent addActivity(int type,int x,int y) {
    ActivityModel activityItem=new ActivityModel();
    activityItem.setNewModel();
    activityItem.setName("Activity"+activityItem.hashCode());
    activityItem.setType(type);
    activityItem.getItem().setParentID(m_item.getKeyID());
    m_item.getItems().add(activityItem.getItem()) ;

    // Type 0, and any code not listed, keeps the start title.
    String title="开始";
    if (type==4) title="结束";
    else if (type==2) title="路由A";
    else if (type==1) title="人工活动A";
    else if (type==3) title="子流程A";
    else if (type==5) title="自动活动A";

    activityItem.setText(title);
    activityItem.setFieldGroup(0);
    activityItem.setHeight(70);
    activityItem.setWidth(70);
    activityItem.setX(x);
    activityItem.setY(y);
    this.panelItem.addObject(activityItem);

    JComponent comp=WFDataUtil.addActivityInPanel(activityItem,m_item.getItems());
    insertGuiObject(comp.getName(),comp);
    m_editPanel.loadGuiObject( (IEditElement)comp);
    m_editPanel.loadElement( (IEditElement)comp);
    m_editPanel.setPanelLister(comp);
    m_editPanel.repaint();

    // Only types 0 and 4 change the flags; the other types leave them as they were.
    if (type==0) m_isHaveStart=true;
    if (type==4) m_isHaveEnd=true;

    setEditState();

    return comp;
  }

  /**
   * New nodes added from outside always land at (10,10).
   */
  public void addActivity(int type) {
    this.addActivity(type, 10, 10);
  }

  /**
   * 将线添加到设计平台
   * @param start Point
   * @param end Point
   * @param from String
   * @param to String
   */
  public void addLineInPanel(Point start,Point end,String from,String to) {
    // Rejects a line when either point is exactly (0,0), when either name is null, or when from
    // equals to ignoring case; a start of (0,5) still passes.
    if (  (start.x==0 && start.y==0) ||
          (end.x==0 && end.y==0) ||
          from==null ||
          null==to ||
          from.equalsIgnoreCase(to) ) return;

    // The duplicate check ignores direction, so B to A is refused once A to B exists.
    if (isExist(from,to) ) return;

    ConnLineGuiModel imageEdit =new ConnLineGuiModel();
    imageEdit.setNewModel();
    // The name comes from the coordinates, for example 线条88_240_328_240.
    imageEdit.setName("线条"+start.x+"_"+start.y+"_"+end.x+"_"+end.y);
    imageEdit.setFromName(from);
    imageEdit.setToName(to);

    imageEdit.setX(start.x);
    imageEdit.setY(start.y);
    imageEdit.setX2(end.x);
    imageEdit.setY2(end.y);

    this.panelItem.addObject(imageEdit);

    // The line goes only into panelItem and the line list; it is never added to guiObjectMap.
    this.getLines().add(imageEdit);
    m_editPanel.repaint();
  }

  /**
   * Scans the item's children and sets the end flag for type 4 and the start flag for type 0.
   */
  private void checkGui(Vector items) {
    int size=items.size();
    for(int i=0;i<size;i++) {
      Object obj=items.get(i);
      if (obj instanceof ActivityItem) {
        ActivityItem actiItem=(ActivityItem)obj;
        if (actiItem.getTypeActivitID() ==4) m_isHaveEnd=true;
        if (actiItem.getTypeActivitID() ==0) m_isHaveStart=true;
      }
    }
  }

  /**
   * The memo flag becomes true as soon as any InfoGui component is registered.
   */
  private void checkInfo() {
    Object objs[]=this.guiObjectMap.values().toArray();
    int size=objs.length;
    for(int i=0;i<size;i++) {
      Object obj=objs[i];
      if (obj instanceof InfoGui) {
        m_isHaveMemo=true;
        break;
      }
    }
  }

  /**
   * Both collections are cleared together so that the map and the ordered names stay in step.
   */
  public void clearAllGuiObject() {
    guiObjectMap.clear();
    guiobjectNameVector.removeAllElements();
  }

  /**
   * 新建流程：生成开始、人工活动、结束节点及说明，并用线条连接
   */
  private void createNewWF() {
    // Fixed layout for a new flow: start at x 20, manual at x 300 and end at x 640, all on y 200,
    // with the memo at (510,20).
    JComponent startComp=addActivity(0,20,200);
    JComponent manComp=addActivity(1,300,200);
    JComponent endComp=addActivity(4,640,200);

    info(510,20);

    addLineInPanel(new Point(88,240),new Point(328,240),startComp.getName(),manComp.getName());
    addLineInPanel(new Point(368,240),new Point(668,240),manComp.getName(),endComp.getName());

    // Rebuilds m_item's children from the serialized panel objects. Only activity and line models
    // are kept, so the memo is not added as a child.
    Vector items=WFDataUtil.saveObjectToXml(this,formFile);
    int size=items.size();

    Vector itemModels=new Vector(size);
    for( int i =0; i <size; i++) {
      Object obj=items.get(i);
      if (obj instanceof ActivityModel) {
        ActivityItem item=((ActivityModel)obj).getItem();
        itemModels.add(item);
      } else if (obj instanceof ConnLineGuiModel) {
        ConnItem item=((ConnLineGuiModel)obj).getModel();
        itemModels.add(item);
      }
    }
    m_item.setItems(itemModels);

  }

  /**
   * Removes the name from both collections.
   */
  public void delGuiObject(String name) {
    this.guiObjectMap.remove(name);
    this.guiobjectNameVector.remove(name);
  }

  /**
   * Drops references to the shared collections and panel objects before the inherited finalization
   * runs.
   */
  protected void finalize() throws Throwable {
    guiObjectMap=null;
    guiobjectNameVector=null;
    this.panelItem=null;
    this.formFile  =null;
    m_editPanel    =null;
    super.finalize();
  }

  public int getBottomMargin() {
    return bottomMargin;
  }

  public FormFile getFormFile() {
    return this.formFile;
  }

  public Map getGuiObjectMap() {
    return this.guiObjectMap;
  }

  public Vector getGuiObjectNameVector() {
    return guiobjectNameVector;
  }

  public int getHeight() {
    return m_height;
  }

  public Object getItem() {
    return m_item;
  }

  public int getLeftMargin() {
    return leftMargin;
  }

  public PanelItem getPanelItem() {
    return this.panelItem;
  }

  public int getRightMargin() {
    return rightMargin;
  }

  public int getTopMargin() {
    return topMargin;
  }

  public int getWidth() {
    return m_width;
  }

  /**
   * 添加注释和说明
   */
  private void info(int x,int y) {
    infoGuiModel infoItem=new infoGuiModel();
    infoItem.setModel(m_item);
    infoItem.setName("Info"+infoItem.hashCode());
    infoItem.setFieldGroup(0);
    infoItem.setHeight(100);
    infoItem.setWidth(200);
    infoItem.setX(x);
    infoItem.setY(y);
    this.panelItem.addObject(infoItem);

    InfoGui comp=WFDataUtil.addInfoInPanel(infoItem);
    insertGuiObject(comp.getName(),comp);
    m_editPanel.loadGuiObject(comp);
    m_editPanel.loadElement(comp);
    m_editPanel.setPanelLister(comp);
    m_editPanel.repaint();

    m_isHaveMemo=true;
    setEditState();
  }

  /**
   * 添加注释和说明
   */
  public void info() {
    this.info(10,10);
  }

  /**
   * A duplicate name is ignored: the first object stored under that name stays, and the name keeps
   * its original position in the order.
   */
  public void insertGuiObject(String name,Object guiObject) {
    if (!guiObjectMap.containsKey(name) )
      guiObjectMap.put(name,guiObject);
    if (!guiobjectNameVector.contains(name) )
      guiobjectNameVector.add(name);  // 保持GUIOBJECT的添加顺序
  }

  /**
   * 判断线条是否已存在
   * @param from String
   * @param to String
   * @return boolean
   */
  private boolean isExist(String from,String to) {
    Vector guis=getLines();
    Object objs[]=guis.toArray();
    int size=objs.length;
    for(int i=0;i<size;i++) {
      Object obj=objs[i];
      if (obj instanceof ConnLineGuiModel) {
        ConnLineGuiModel gui=(ConnLineGuiModel)obj;
        String from2=gui.getModel().getFromName();
        String to2  =gui.getModel().getToName();
        if ( (from2.equalsIgnoreCase(from) || from2.equalsIgnoreCase(to)) &&
            (to2.equalsIgnoreCase(from) || to2.equalsIgnoreCase(to)) )
          return true;
      }
    }
    return false;
  }

  /**
   * The order of steps is: rebuild the children, write the XML file, then save the item. Any
   * exception shows an error dialog, is logged and skips the success message, but steps already
   * completed stay applied.
   */
  public void saveFormData() {
    try{
      Vector items=WFDataUtil.saveObjectToXml(this,formFile);
      int size=items.size();
      Vector itemModels=new Vector(size);
      for( int i =0; i <size; i++) {
        Object obj=items.get(i);
        if (obj instanceof ActivityModel) {
          ActivityItem item=((ActivityModel)obj).getItem();
          itemModels.add(item);
        } else if (obj instanceof ConnLineGuiModel) {
          ConnItem item=((ConnLineGuiModel)obj).getModel();
          itemModels.add(item);
        }
      }
      m_item.setItems(itemModels);

      formFile.saveXMLFile();
      m_item.save();

    }catch(Exception ex) {
      JOptionPane.showMessageDialog(m_editPanel,Misc.message(ex),BundleData.getString("提示信息"),JOptionPane.ERROR_MESSAGE);
      Log.error("saveFormData", ex);
      return;
    }
    JOptionPane.showMessageDialog(m_editPanel,"数据已保存",BundleData.getString("提示信息"),JOptionPane.INFORMATION_MESSAGE);

  }

  public void setBottomMargin(int bottomMargin) {
    this.bottomMargin=bottomMargin;

  }

  public void setEditPanel(EditPanel editPanel) {
    m_editPanel=editPanel;
  }

  private void setEditState() {
    if (null!=m_toolbar) {
      m_toolbar.setEditState(this.m_isHaveStart,this.m_isHaveEnd,this.m_isHaveMemo);
    }
  }

  /**
   * Only acts when the frame is a WfEditDialog. A single iWfItem selection enables editing of that
   * item; a single selection of another kind changes nothing; zero or several selections clear
   * editing.
   */
  public void setElements(Vector values) {

    if ( (m_frame instanceof WfEditDialog) ) {
      WfEditDialog frame=(WfEditDialog)m_frame;
      if (values.size()==1) {
        Object obj=values.get(0);
        if (obj instanceof iWfItem) {
          iWfItem ele=(iWfItem)obj;
          frame.setCanEdit(ele);
        }
      } else frame.setCanEdit(null);
    }
  }

  /**
   * A null item yields a blank 800 by 600 page and returns without refreshing the panel or the
   * toolbar.
   */
  public void setFormXmlData(WorkFlowItem item) {
    m_item=item;
    if ( null==m_item ) {
      panelItem=new PanelItem();
      panelItem.setWidth(800);
      panelItem.setHeight(600);
      return;
    }
    m_item.loadItems();

    // The XML builder and panel reader receive this copy, while checkGui scans the item's own
    // list.
    Vector datas=new Vector(2);

    Vector datas2=item.getItems();
    int size=datas2.size();
    for(int i=0;i<size;i++) {
      datas.add(datas2.get(i));
    }

    clearAllGuiObject();

    String title="root";
    formFile =new FormFile();

    if (null!=m_item && null!=m_item.getFile()) {
      title=m_item.getTitle();
      file=new File(m_item.getFile());
    }

    // An existing file is read. If reading fails, or the file is missing, the XML is rebuilt from
    // the item's children.
    if (file!=null && file.exists())
      try{
        formFile.setFile(file);
        formFile.readXmlFile();
      }catch (Exception ex) {
        file = new File(item.getFile());
        formFile.setFile(file);
        WFDataUtil.initFormXml( datas, formFile, this);
      }
    else{
      file = new File(item.getFile());
      formFile.setFile(file);
      WFDataUtil.initFormXml( datas,formFile,this);
    }

    // When the first tab is null, sizing, panel loading and the memo check are all skipped.
    panelItem=formFile.getTab(0);
    if (null!=panelItem) {

      this.setWidth(panelItem.getWidth());
      this.setHeight(panelItem.getHeight());

      checkGui(datas2);

      // State 0 marks a new flow: nothing is read onto the panel, and createNewWF builds the
      // default nodes instead.
      if ( m_item.getState()!=0 )
        WFDataUtil.readObjectToPanel( this,panelItem,datas,false,m_item );
      checkInfo();
    }

    if (m_item.getState()==0) createNewWF();

    // The panel is refreshed before the toolbar flags are sent.
    Refurbish();
    setEditState();
  }

  /**
   * Values of zero or below are ignored; setHeight(0) keeps the previous height.
   */
  public void setHeight(int height) {
    if (height>0) m_height = height;
  }

  public void setLeftMargin(int leftMargin) {
    this.leftMargin = leftMargin;
  }

  public void setRightMargin(int rightMargin) {
    this.rightMargin = rightMargin;
  }

  public void setToolbar(WFDesignToolbar value) {
    m_toolbar=value;
  }

  public void setTopMargin(int topMargin) {
    this.topMargin = topMargin;
  }

  /**
   * Values of zero or below are ignored, the same as for the height.
   */
  public void setWidth(int width) {
    if (width>0) this.m_width = width;
  }

}
