/*
 * Static helpers that move between related bills, driven by a business-link setting looked up by
 * business id and system id. CreateBill copies fields of the current bill into a process model,
 * runs it in a modal process dialog and can then open the bill it produced. FindDownBill and
 * FindUpperBill read a link value from the current bill, turn it into a key with
 * getLnkBillKeyValue and open the linked bill through showBillDialog, according to business type
 * -7 or -8. SelectBill lets the user pick rows in a modal dialog and appends them to the edit
 * model through setRefValueToTable.
 */
package com.braleria.gui.Util;

import com.braleria.DB.extend.DataUtil;
import com.braleria.gui.Bill.BillOperationDialog;
import com.braleria.gui.action.billAndRefGui.SelectBillDialog;
import com.braleria.gui.element.table.TableTitleElement;
import com.braleria.gui.panel.IReportPanel;
import com.braleria.gui.process.ProcessDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.WindowManager;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.FieldModel;
import com.braleria.model.billModel.BillEditField;
import com.braleria.model.billModel.BillModel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.EditUtil;
import com.braleria.model.businessCtl.BusinessField;
import com.braleria.model.businessCtl.BusinessItem;
import com.braleria.model.businessCtl.BusinessModel;
import com.braleria.model.editModel.BillBaseOperationModel;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.panel.BusinessRefModel;
import com.braleria.model.panel.IForm;
import com.braleria.model.process.ProcessMode;

import java.awt.Window;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * All members are static; the inherited getCondition, getBillEditModel and isExists are called
 * unqualified.
 */
public class BusinessRef extends BusinessRefModel
{
  /**
   * 创建单据,即以当前单据为参照,创建出另一个单据
   * @param editModel BillBaseOperationModel
   * @param idBusiness int
   * @param idsystem int
   * @param iwindow Window
   */
  public static void CreateBill ( BillBaseOperationModel editModel, int idBusiness, int idsystem, Window iwindow )
  {

    // The business-link item drives every later choice here: the process id, the target bill type
    // and system, and whether to show the result.
    BusinessItem financeL_Business = BusinessModel.getFieldID( idBusiness, idsystem );

    // No visit is passed, so the process model is built with a null IVisit.
    ProcessMode m_processModel = getProcessValue( editModel, financeL_Business, null );
    // The key joins the process key and system id, e.g. key 12 and system 3 give "Process12_3"; it
    // is used as both the help context and the form id.
    String formkey = new StringBuffer().append("Process").append( m_processModel.getKeyID() ).append( "_" ).append( m_processModel.getSystemID() ).toString();
    IForm testFrom = null;
    if ( iwindow instanceof JDialog )
    { testFrom = new ProcessDialog( ( JDialog ) iwindow, true, m_processModel, false ); }
    else
    { testFrom = new ProcessDialog( ( JFrame ) iwindow, true, m_processModel, false ); }
    // The owner cast follows the window's runtime type: a JDialog owner is used as is, and any
    // other window is cast to JFrame.
    testFrom.setHelpCtxID( formkey );
    testFrom.setFormID( formkey, true );
    // The process output field is read after the modal dialog is built; a null value means there
    // is no target bill to show.
    Object value = m_processModel.getFieldOutID().getValue();
    if ( value != null && financeL_Business.isShowTargetBill() )
    {
      // The new bill is shown as a downward lookup with no reference field name and an empty
      // condition.
      showBillDialog( financeL_Business.getTypeBillIDTo(), value, iwindow, null, false, financeL_Business.getSystemIDTo(), true, "", financeL_Business.getTypeBusiness() );
    }
  }

  /**
   * 向下查
   * @param editModel BillBaseOperationModel
   * @param idBusiness int
   * @param idsystem int
   * @param iwindow Window
   * @return boolean
   */
  public static boolean FindDownBill ( BillBaseOperationModel editModel, int idBusiness, int idsystem, Window iwindow )
  {

    BusinessItem financeL_Business = BusinessModel.getFieldID( idBusiness, idsystem );

    // The configured source field name is tried first on the bill model.
    String Lnkname = financeL_Business.getBillFieldFrom();
    Object value_BilledHeadM = null;
    if ( Lnkname != null && Lnkname.trim().length() > 0 )
    {
      EditField m_field = ( ( BillModel ) editModel.getEditModel() ).getField( Lnkname );
      if ( null != m_field )
      { value_BilledHeadM = m_field.getValue(); }
      else
      {
        // If the bill has no such field, the value comes from the edit-link field instead, and the
        // name is reset to the source field name so the opened bill is still filtered by that
        // name.
        Lnkname = financeL_Business.getEditFieldLnk();
        m_field = ( ( BillModel ) editModel.getEditModel() ).getField( Lnkname );
        value_BilledHeadM = m_field.getValue();
        Lnkname = financeL_Business.getBillFieldFrom();
      }
    }
    else
    {
      // With no source field configured, the body key value is used and the edit-link name becomes
      // the filter field.
      value_BilledHeadM = ( ( BillModel ) editModel.getEditModel() ).getBodyKeyField().getValue();
      Lnkname = financeL_Business.getEditFieldLnk();
    }
    /**单据主键作为参照 参照方法：向下参照 如：参照凭证 type1=-7*/
    if ( financeL_Business.getTypeBusiness() == - 7 )
    { value_BilledHeadM = ( ( BillModel ) editModel.getEditModel() ).getKeyField().getValue(); }

    // Because isUpper is false, the value comes back unchanged; a null value means there is no
    // link, so nothing is opened.
    Object idKey = getLnkBillKeyValue( value_BilledHeadM, financeL_Business, false );
    if ( idKey == null )
    { return false; }
    boolean isHave = false;

    // A single space is passed as the extra condition.
    String tempCondition = " ";

    // Type -7 opens the target bill type in the target system; -8 opens the source bill type in
    // the source system with insertFromContainItem set. For any other type, isHave stays false.
    if ( financeL_Business.getTypeBusiness() == - 7 )
    {
      isHave = showBillDialog( financeL_Business.getTypeBillIDTo(), idKey, iwindow, Lnkname, false, financeL_Business.getSystemIDTo(), true, tempCondition, financeL_Business.getTypeBusiness() );
    }
    /**下参照 仅适用于业务关联中*/
    else if ( financeL_Business.getTypeBusiness() == - 8 )
    {
      isHave = showBillDialog( financeL_Business.getTypeBillIDForm(), idKey, iwindow, Lnkname, true, financeL_Business.getSystemID(), true, tempCondition, financeL_Business.getTypeBusiness() );
    }
    return isHave;
  }

  /**
   * 向上查
   * @param editModel BillBaseOperationModel
   * @param idBusiness int
   * @param idsystem int
   * @param iwindow Window
   * @return boolean
   */
  public static boolean FindUpperBill ( BillBaseOperationModel editModel, int idBusiness, int idsystem, Window iwindow )
  {

    BusinessItem financeL_Business = BusinessModel.getFieldID( idBusiness, idsystem );
    Object value_BilledHeadFK = null;

    // When a source field is configured, its value is the key and the edit-link name becomes the
    // filter field; otherwise the edit-link field supplies the value and the filter name is empty.
    String Lnkname = financeL_Business.getBillFieldFrom();
    if ( null != Lnkname && Lnkname.trim().length() > 0 )
    {
      EditField field_ValueSource = editModel.getEditModel().getField( Lnkname );
      value_BilledHeadFK = field_ValueSource.getValue();
      Lnkname = financeL_Business.getEditFieldLnk();
    }
    else
    {
      Lnkname = financeL_Business.getEditFieldLnk();
      value_BilledHeadFK = editModel.getEditModel().getField( Lnkname ).getValue();
      Lnkname = "";
    }

    // An upward lookup passes the value through the configured value expression, which may map it
    // by SQL.
    Object idKey = getLnkBillKeyValue( value_BilledHeadFK, financeL_Business, true );
    if ( idKey == null )
    { return false; }
    boolean isHave = false;

    // The directions are the mirror of FindDownBill: -7 opens the source bill type in the current
    // bill's system, and -8 opens the target type with insertFromContainItem set, both with
    // isDownFind false.
    if ( financeL_Business.getTypeBusiness() == - 7 )
    {
      isHave = showBillDialog( financeL_Business.getTypeBillIDForm(), idKey, iwindow, Lnkname, false, editModel.getSystemID(), false, "", financeL_Business.getTypeBusiness() );
    }
    /**上参照 仅适用于业务关联中*/
    else if ( financeL_Business.getTypeBusiness() == - 8 )
    {
      isHave = showBillDialog( financeL_Business.getTypeBillIDTo(), idKey, iwindow, Lnkname, true, financeL_Business.getSystemIDTo(), false, "", financeL_Business.getTypeBusiness() );
    }
    return isHave;
  }

  /**
   * 查询单据
   * @param editModel BillBaseOperationModel
   * @param idBusiness int
   * @param idsystem int
   * @param iwindow Window
   * @param m_panel IReportPanel
   */
  public static void SelectBill ( BillBaseOperationModel editModel, int idBusiness, int idsystem, Window iwindow, IReportPanel m_panel )
  {

    BusinessItem financeL_Business = BusinessModel.getFieldID( idBusiness, idsystem );
    SelectBillDialog m_BillDialog = null;
    // The title and item reference conditions are resolved against the current bill before the
    // dialog is built.
    String titleCondition = getCondition( editModel, financeL_Business.getRefCondition() );
    String itemCondition = getCondition( editModel, financeL_Business.getRefItemCondtion() );
    if ( iwindow instanceof JDialog )
    { m_BillDialog = new SelectBillDialog( ( JDialog ) iwindow, true, titleCondition, itemCondition, financeL_Business ); }
    else
    { m_BillDialog = new SelectBillDialog( ( JFrame ) iwindow, true, titleCondition, itemCondition, financeL_Business ); }

    // A null selection leaves the bill untouched.
    AhTableModel m_value = m_BillDialog.getSelectData();
    if ( null != m_value )
    { setRefValueToTable( m_value, editModel, m_panel, financeL_Business ); }
  }

  /**
   * 获取有关联的单据的关键值,一般为主键加明细主键或各自主键
   * @param Value_ValueSource Object
   * @param Business BusinessItem
   * @param isUpper boolean
   * @return Object
   */
  public static Object getLnkBillKeyValue ( Object Value_ValueSource, BusinessItem Business, boolean isUpper )
  {
    Object returnValue = null;
    // Downward lookups skip the expression and use the raw value.
    if ( ! isUpper )
    { return Value_ValueSource; }
    String valueExpress = Business.getValueExpress();

    // In a plain expression each @VALUE@ becomes the text of the value; for example "@VALUE@" with
    // 42 gives "42", and a null value gives "null".
    Object objValue = valueExpress.replaceAll( "@VALUE@", String.valueOf( Value_ValueSource ) );
    /*以#包围的表达式作为SQL执行, 值作为它的参数*/
    if ( valueExpress.startsWith( "#" ) && valueExpress.endsWith( "#" ) )
    {
      // One parameter per placeholder: "#select id from t where a='@VALUE@' and b=@VALUE@#" splits
      // into three pieces, so two copies of the value are bound.
      Object[] values = Collections.nCopies( valueExpress.split( "@VALUE@", -1 ).length - 1, Value_ValueSource ).toArray();
      // Every '#' is removed and each placeholder, with its optional quotes, becomes '?', giving
      // "select id from t where a=? and b=?".
      valueExpress = valueExpress.replaceAll( "#", "" ).replaceAll( "'?@VALUE@'?", "?" );
      objValue = DataUtil.exeSQL( valueExpress, "", values );
    }
    // A null or blank result falls back to the raw value, so an expression or query with no match
    // still yields a key.
    if ( null != objValue && objValue.toString().trim().length() > 0 )
    {
      returnValue = objValue;
    }
    else
    {
      returnValue = Value_ValueSource;
    }

    return returnValue;
  }

  /**
   * 获取EditModel内容
   * @param editModel BillBaseOperationModel 参照对象
   * @param financeL_Business BusinessItem
   * @param m_visit IVisit
   * @return ProcessMode
   */
  public static ProcessMode getProcessValue ( BillBaseOperationModel editModel, BusinessItem financeL_Business, IVisit m_visit )
  {

    // The visit is passed to the constructor and then set again explicitly.
    ProcessMode m_processModel = new ProcessMode( financeL_Business.getProcessID(), editModel.getSystemID(), m_visit );
    m_processModel.setVisit( m_visit );
    Vector m_Vector = financeL_Business.getBusinessFieldModel().getFields();
    int Count = m_Vector.size();

    BusinessField m_businessField = null;
    for ( int i = 0; i < Count; i++ )
    {

      m_businessField = ( BusinessField ) m_Vector.get( i );
      // Only business fields mapped to a real edit field (id above zero) copy their current bill
      // value, as text, into the matching process field's default.
      if ( m_businessField.getEditFieldID() > 0 )
      {

        String fieldName = m_businessField.getEditFieldName();
        Object value = editModel.getEditModel().getField( fieldName ).getValue();
        m_processModel.getFieldID( m_businessField.getProcessFieldID() ).setDefalut( value.toString() );
      }
    }
    // Init defaults are evaluated after the copy loop, using the process context and connection
    // name.
    EditUtil.setInitDefaultValue( m_processModel.getFields(), m_processModel.getCtx(), m_processModel.getConnName() );
    m_Vector = null;
    return m_processModel;
  }

  /**
   * 在某一页中显示数据，值
   * @param m_value AhTableModel
   * @param editModel BillBaseOperationModel
   * @param m_panel IReportPanel
   * @param Business BusinessItem
   */
  public static void setRefValueToTable ( AhTableModel m_value, BillBaseOperationModel editModel, IReportPanel m_panel, BusinessItem Business )
  {

    // Clearing the selection first keeps stale row indexes from applying to the reloaded table.
    if ( null != m_panel )
    { m_panel.getTablePanel().getTable().clearSelection(); }
    // A null selection gives zero rows, so no rows are written but the load and action steps below
    // still run.
    int releColumnCoun = 0;
    if ( null != m_value )
    { releColumnCoun = m_value.getRowCount(); }
    // Row writes are bracketed by setStartLoad and loadData.
    editModel.setStartLoad();
    Vector businessFields = Business.getBusinessFieldModel().getFields();
    int fielCount = businessFields.size();
    // New rows are appended after the existing ones: with 5 rows and 2 selected, values go to rows
    // 5 and 6.
    int rowc = editModel.getDataMaxRows();
    editModel.setDefaultValue( true, true );

    for ( int i = 0; i < releColumnCoun; i++ )
    {
      for ( int j = 0; j < fielCount; j++ )
      {

        BusinessField m_businessField = ( BusinessField ) businessFields.get( j );
        String fromName = m_businessField.getRefFieldName();
        String toName = m_businessField.getToEditField();
        // A mapping is applied only when both the source column and the target field name are
        // non-blank.
        if ( fromName != null && fromName.trim().length() > 0 && ( toName != null && toName.trim().length() > 0 ) )
        {
          Object value = null;
          if ( null != m_value )
          { value = m_value.getValue( i, fromName ); }
          editModel.setValueAt( value, rowc + i, toName );
        }
      }
      // Fields not named by any business field copy their current value into the new row, by
      // column index.
      int count = editModel.getFields().size();
      for ( int j = 0; j < count; j++ )
      {
        FieldModel field = ( FieldModel ) editModel.getField( j );
        if ( ! isExists( field.getName(), businessFields ) )
        { editModel.setValueAt( field.getValue(), i + rowc, j ); }
      }
    }
    editModel.loadData();
    // The number of appended rows is recorded before the table is rebound.
    editModel.setAddDataSourceXH( releColumnCoun );
    if ( null != m_panel )
    { m_panel.getTablePanel().setModel( editModel, false ); }
    // Field actions run from the first appended row.
    editModel.execAction( rowc );
    businessFields = null;
  }

  /**
   * 在某一页中显示数据，值
   * @param m_value AhTableModel
   * @param m_billDataSource BillBaseOperationModel
   * @param m_reportView TableTitleElement
   */
  public static void setRefValueToTable ( AhTableModel m_value, BillBaseOperationModel m_billDataSource, TableTitleElement m_reportView )
  {

    int releColumnCoun = 0;
    if ( null != m_value )
    { releColumnCoun = m_value.getRowCount(); }
    // Unlike the overload above, every bill field is written: from the selection column named by
    // its batch reference field, or else from the field's current value.
    int fielCount = m_billDataSource.getFields().size();
    if ( null != m_reportView )
    {
      m_reportView.getTable().clearSelection();
      // The table is bound to the model before loading, so the rows written below land in the
      // shown table.
      m_billDataSource.setTable( m_reportView.getTable() );
    }
    m_billDataSource.setStartLoad();
    // As above, rows are appended starting at the current row count.
    int rowc = m_billDataSource.getDataMaxRows();
    m_billDataSource.setDefaultValue( true, true );

    for ( int i = 0; i < releColumnCoun; i++ )
    {
      for ( int j = 0; j < fielCount; j++ )
      {

        BillEditField editField = ( BillEditField ) m_billDataSource.getField( j );
        String fieldName = editField.getRefFieldBatch();
        if ( fieldName != null && fieldName.trim().length() > 0 )
        {

          Object value = null;
          if ( null != m_value )
          { value = m_value.getValue( i, fieldName ); }
          m_billDataSource.setValueAt( value, i + rowc, j );
        }
        else
        { m_billDataSource.setValueAt( editField.getValue(), i + rowc, j ); }
      }
    }

    // loadData closes the load begun by setStartLoad; the appended count and the actions from rowc
    // follow.
    m_billDataSource.loadData();

    m_billDataSource.setAddDataSourceXH( releColumnCoun );
    if ( null != m_reportView )
    { m_reportView.setModel( m_billDataSource, false ); }
    m_billDataSource.execAction( rowc );
  }

  /**
   * 打开关联单据窗口,已打开时置前显示
   * @param idTypeBill int
   * @param refValue Object
   * @param iwindow Window
   * @param refFieldName String
   * @param insertFromContainItem boolean
   * @param idSystem int
   * @param isDownFind boolean
   * @param tempCondition String
   * @param type int
   * @return boolean
   */
  private static boolean showBillDialog ( int idTypeBill, Object refValue, Window iwindow, String refFieldName, boolean insertFromContainItem, int idSystem, boolean isDownFind, String tempCondition, int type )
  {

    // The key is "Bill2" followed by the bill type, "_" and the system, so type 5 in system 2
    // gives "Bill25_2".
    String formkey = new StringBuffer().append("Bill2").append( idTypeBill ).append( "_" ).append( idSystem ).toString();
    BillOperationDialog testFrom = null;
    int countBill = 0;
    // Only a window not yet registered under this key is built and filled from refValue.
    if ( ! WindowManager.isExist( formkey ) )
    {

      // The last argument of the model lookup is null.
      IEditOperation m_reportmodel = getBillEditModel( idTypeBill, refValue, refFieldName, insertFromContainItem, idSystem, isDownFind, tempCondition, type, null );

      // No matching bill means no window and a false result.
      countBill = m_reportmodel.getReadlyRowCount();
      if ( countBill == 0 )
      { return false; }
      // Several matches still open the window, but for any type other than -7 the user is first
      // told how many bills exist and is sent to the detail report.
      if ( countBill > 1 && - 7 != type )
      {
        JOptionPane.showMessageDialog(
                iwindow,
                new StringBuffer().append(BundleData.getString("有")).append(countBill)
                .append(BundleData.getString("个单据，请查询对应的明细报表")).toString(),
                BundleData.getString("提示信息"), JOptionPane.INFORMATION_MESSAGE );
      }
      // The bill window is non-modal, so this method returns while it stays open.
      if ( iwindow instanceof JDialog )
      {
        testFrom = new BillOperationDialog( ( JDialog ) iwindow, false, m_reportmodel, true, formkey, true, true );
      }
      else
      { testFrom = new BillOperationDialog( ( JFrame ) iwindow, false, m_reportmodel, formkey, true, true ); }
    }
    else
    {
      // An open window is reused as it is: it is shown and brought to front, and refValue is not
      // applied to it.
      testFrom = ( BillOperationDialog ) WindowManager.getWindow( formkey );
      ( WindowManager.getWindow( formkey ) ).setVisible( true );
      ( WindowManager.getWindow( formkey ) ).toFront();
    }
    // True means a window was opened or brought to the front.
    return true;
  }
}
