/*
 * Builds the search-condition panel shown above a report. getFindInReportPanel hands off to
 * FormDataUtil when a form file exists. Otherwise it parses the report XML and places a label for
 * each static text, and an editor for each text field, found in the title or pageHeader band, at
 * scaled positions. getFindCompoent makes each editor: it looks up the find field by element name,
 * picks a log or normal editor from AEditorFactory, then wires the listener, tab index and window.
 * Every placed component also goes into the caller's map, keyed by name.
 */
package com.braleria.gui.Util;

import com.braleria.gui.element.editElement.AEditorFactory;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.DataSourceConstant;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.panel.IWindow;
import com.braleria.model.panel.labelElement;
import com.braleria.model.refAndFind.FindFieldModel;
import com.braleria.model.refAndFind.FindModel;

import it.businesslogic.ireport.Report;
import it.businesslogic.ireport.StaticTextReportElement;
import it.businesslogic.ireport.TextFieldReportElement;

import java.awt.Toolkit;
import java.beans.VetoableChangeListener;
import java.io.File;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ReportElementToForm {
  /**
   * @param fileName String
   * @param ds IRunDataSource
   * @param panel VetoableChangeListener
   * @param dec int
   * @param iwindow IWindow
   * @param isLog boolean
   * @return JComponent
   */
  public static JComponent getFindCompoent(String fileName,
                                           IRunDataSource ds,
                                           VetoableChangeListener panel, int dec, IWindow iwindow,
                                           boolean isLog) {
    ITransactDataSource transDs = null;
    Map paramters = null;
    try {
      FindModel findModel = ds.getFindCondition();
      if (null != findModel) {
        // Example: "T_custName" is not found, so the lookup is retried with "custName", the text
        // after the first underscore. With no underscore, indexOf gives -1 and substring(0) keeps
        // the whole name, so the retry repeats the same lookup.
        FindFieldModel find = findModel.getField(fileName);
        if (null == find) {
          int index = fileName.indexOf("_");
          fileName = fileName.substring(index + 1);
          find = findModel.getField(fileName);
        }
        AEditor editor = null;
        if (null == find) {
          transDs = ds.getTransactDataSource();
          paramters = ds.getParamters();
          if (!(transDs instanceof ITransactDataSource)) return null;
          // The parameter key is the name after the underscore has been stripped, not the raw
          // element name.
          if (null == paramters || !paramters.containsKey(fileName)) {
            return null;
          }
          boolean isMult = false;
          if(find.getOperation().equalsIgnoreCase("IN")){
            isMult = true;
          }
          if (isLog) {
            editor = AEditorFactory.getLogFindEditor(ds, find.getName(), find.getDisplayType(), dec, iwindow,
                find, iwindow.getMyWindow(),find.getFormat(), find.getSystemID());
          } else {
            editor = AEditorFactory.getEditor(find.getName(),  find.getDisplayType(),0, dec, "", iwindow, find,isMult,iwindow.getMyWindow(),find.getlngRefGroup(),find.getFormat(),find.getSystemID(),find.isForbid());

          }
          editor.setValue(null);
          if (isLog) {
            editor.setReadWrite(true);
          }else{
            ((JComponent)editor).setEnabled(find.isEdit());
          }


        } else {
          boolean isMult = false;
          // An "IN" operation, in any case, makes the editor accept several values.
          if(find.getOperation().equalsIgnoreCase("IN")){
            isMult = true;
          }
          // In log mode the editor comes from getLogFindEditor and is made read-write without the
          // field's stored value. Otherwise the editor takes find.getValue() and is enabled
          // according to isEdit.
          if (isLog) {
            editor = AEditorFactory.getLogFindEditor(ds, find.getName(), find.getDisplayType(), dec, iwindow,
                find, iwindow.getMyWindow(),find.getFormat(), find.getSystemID());
          } else {
            editor = AEditorFactory.getEditor(find.getName(),  find.getDisplayType(),find.getRefID(), dec,find.getLists(), iwindow, find,isMult,iwindow.getMyWindow(),find.getlngRefGroup(),find.getFormat(),find.getSystemIDRef(),find.isForbid());
          }
          if (isLog) {
            editor.setReadWrite(true);
          }else{
            editor.setValue(find.getValue());
            ((JComponent)editor).setEnabled(find.isEdit());
          }

        }
        // This runs after the branch-specific setup, so a data source without find support forces
        // read-only even over the setReadWrite(true) of log mode.
        if(!ds.isHaveFind()){
          editor.setReadWrite(false);
        }
        // The panel listener receives the editor's vetoable changes, and dec becomes its tab
        // order.
        editor.addVetoableChangeListener(panel);
        editor.setTabIndex(dec);
        editor.setIWindow(iwindow);
        return (JComponent)editor;
      }
    } catch (Exception ex) {
      // Any failure is logged and yields null; the caller then puts a plain EditElement in its
      // place.
      Log.error("getFindCompoent", ex);
      return null;
    }
    finally{
      transDs = null;
      paramters = null;
    }
    // Reached only when the data source has no FindModel.
    return null;
  }

  /**
   * @param panel FindInReportPanel
   * @param ds IRunDataSource
   * @param components Map
   * @param iwindow IWindow
   * @param isLog boolean
   * @return JPanel
   */
  public static JPanel getFindInReportPanel(FindInReportPanel panel,
                                            IRunDataSource ds,
                                            Map components, IWindow iwindow,
                                            boolean isLog) {
    File file = null;
    Report report = null;
    file = ds.getFormFile();
    // A form file takes precedence; the report XML is read only when no form file is set.
    if (file != null) {
      return FormDataUtil.initPanelListReportTitle(file, panel, ds,
          components, iwindow, isLog);
    }
    file = ds.getXmlFile();
    // dec counts only the text fields placed, in element order, so their editors get tab indexes
    // 1, 2, 3 and so on.
    int dec = 0;
    try {
      report = new Report(file.getAbsolutePath());
      int pageTitleHeight = report.getBandByName("title").getHeight() +
          report.getBandByName("pageHeader").getHeight();

      int pageWidth = report.getColumnWidth() * report.getColumnCount();
      int width = new Double(Toolkit.getDefaultToolkit().getScreenSize().
                             getWidth()).intValue();
      // 只需要title和pageHeader两项
      double dd = (double) 4 / (double) 3;
      pageWidth = new Double(pageWidth * dd).intValue();
      pageTitleHeight = new Double(pageTitleHeight * dd).intValue();
      // The panel is as wide as the screen and as tall as the scaled title plus pageHeader height.
      panel.setSize(width, pageTitleHeight);
      Vector vecComponents = report.getElements();
      int count = vecComponents.size();
      for (int i = 0; i < count; i++) {
        Object obj = vecComponents.get(i);
        if (obj instanceof StaticTextReportElement) {
          StaticTextReportElement ste = (StaticTextReportElement) obj;
          if (ste.getBand().getName().equalsIgnoreCase("title") ||
              ste.getBand().getName().equalsIgnoreCase("pageHeader")) {
            labelElement component = new labelElement();
            component.setName( ste.getName());
            String title = ds.getTitle();
            // A static text equal to the data source title, ignoring case, is marked as the title
            // rather than as a label.
            if(ste.getText().equalsIgnoreCase(title)){
              ( (labelElement) component).setIsTitle(true);
              ( (labelElement) component).setIsLab(false);
            }
            component.setText(ste.getText());
            component.setHorizontalAlignment(DataSourceConstant.getAlgin(ste.
                getAlign()));
            // Example: position x 40 with left margin 20 gives 40 - 10 - 20 = 10, and 10 * 4/3 =
            // 13.33, truncated to 13; y is worked out the same way with the top margin.
            int x = new Double( (new Double(ste.getPosition().getX() - 10 -
                                         report.
                                         getLeftMargin()).doubleValue()) * dd).
                    intValue();
            int y = new Double( (new Double(ste.getPosition().getY() - 10 -
                                         report.
                                         getTopMargin()).doubleValue()) * dd).
                    intValue();
            int w = new Double( (new Double(ste.getWidth()).doubleValue()) * dd).
                    intValue();
            int h = new Double( (new Double(ste.getHeight()).doubleValue()) * dd).
                    intValue();
            component.setBounds(x, y, w, h);
            panel.add(component);
            // When two elements share a name, the later one replaces the earlier in the map, but
            // both stay on the panel.
            components.put(component.getName(), component);
          }

        }
        else if (obj instanceof TextFieldReportElement) {
          TextFieldReportElement textFieldElement = (TextFieldReportElement)
              obj;
          if (textFieldElement.getBand().getName().equalsIgnoreCase("title") ||
              textFieldElement.getBand().getName().equalsIgnoreCase(
                  "pageHeader")) {
            dec++;
            JComponent component = getFindCompoent(textFieldElement.getName(),
                ds, panel, dec, iwindow, isLog);
            // The fallback keeps the element name, so the map key still matches the report
            // element.
            if (null == component) {
              component = new EditElement();
              component.setName(textFieldElement.getName());
            }
            int x = new Double( (new Double(textFieldElement.getPosition().
                                         getX() - 10 - report.getLeftMargin()).
                              doubleValue()) * dd).intValue();
            int y = new Double( (new Double(textFieldElement.getPosition().
                                         getY() - 10 - report.getTopMargin()).
                              doubleValue()) * dd).intValue();
            int w = new Double( (new Double(textFieldElement.getWidth()).doubleValue()) *
                             dd).intValue();
            int h = new Double( (new Double(textFieldElement.getHeight()).doubleValue()) *
                             dd).intValue();
            component.setBounds(x, y, w, h);
            panel.add(component);
            components.put(component.getName(), component);
            // This overrides the enabled state set inside getFindCompoent: outside log mode, every
            // text-field component ends up disabled.
            if(isLog){
              component.setEnabled(true);
            }else{
              component.setEnabled(false);
            }

          }
        }
      }

    } catch (Exception ex) {
      // An exception stops the loop, and the panel is returned with whatever components were added
      // before it.
      Log.error("getFindInReportPanel", ex);
    }
    finally{
      file = null;
      report = null;
    }
    return (JPanel) panel;
  }


}
