/*
 * Builds a property panel for one selected form element: a read-only name row, then rows for that
 * element's kind, then position and size rows. Each row gets a focus, item or change listener that
 * writes the edited value straight back into the element when focus leaves or the selection
 * changes. The separate listener classes reach the element and edit surface through this class's
 * package-visible fields. For menu elements, picture choices arrive through vetoableChange, and a
 * new menu type is first checked against the edit panel's data, which can refuse it.
 */
package com.braleria.gui.mainEdit;

import com.braleria.gui.element.commElement.ComBoxAlignModel;
import com.braleria.gui.element.commElement.ComBoxTypeMenu;
import com.braleria.gui.element.editElement.CheckEdit;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.ImageCommEdit;
import com.braleria.gui.element.editElement.MemoEdit;
import com.braleria.gui.element.otherElement.ImageEditElement;
import com.braleria.gui.element.otherElement.TextFieldSet;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.FontPlaf;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.EditSimple;
import com.braleria.model.panel.IEditElement;
import com.braleria.model.panel.MenuDataUtil;
import com.braleria.model.panel.MenuGuiElement;
import com.braleria.model.panel.labelElement;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;

import pv.jfcx.JPVCurrency;

public class GeneralEdit
    extends FPanel implements VetoableChangeListener {

  /**
   * Edit surface passed in by the caller; listeners repaint it after geometry changes, and
   * setTypeMenu asks its panel data whether a menu type may be added.
   */
  EditSimple editPanel;
  IEditElement m_ielement;
  /**
   * Set only when the element is a MenuGuiElement; ShortTitleListener, setTypeMenu and
   * vetoableChange depend on it and are wired up only in that branch.
   */
  MenuGuiElement menuIelement = null;
  /**
   * Menu type combo; the alignment combos in initLable and initTextFieldSet are locals of the same
   * name and leave this field untouched.
   */
  private ComBoxTypeMenu item = null;
  private ImageCommEdit imageEdit = null;
  private ImageCommEdit iconEdit = null;
  /**
   * Created for every element but added to the panel only by initMenuLable; setTypeMenu switches
   * its editability.
   */
  MemoEdit hrefEdit = new MemoEdit();

  /**
   * The element must be stored before initComponents, because every builder reads it; with a null
   * layout each child needs explicit bounds, as the HREF row sets directly.
   */
  public GeneralEdit(IEditElement ielement, EditSimple value) {
    m_ielement = ielement;
    this.setLayout(null);
    editPanel = value;
    initComponents();
  }

  /**
   * Drops the references to the element, edit panel and type combo before the superclass finalizer
   * runs.
   */
  protected void finalize() throws Throwable {
    m_ielement = null;
    editPanel = null;
    item = null;
    super.finalize();
  }

  public String getImageName() {
    return "GeneralEdit";
  }

  /**
   * The name row comes first, then at most one kind-specific group, chosen by the first instanceof
   * that matches in the order shown, then the four position and size rows that every element kind
   * gets.
   */
  private void initComponents() {

    /*----------name------------------------5------*/
    EditElement nameText = EditUtil.initEdit(0, BundleData.getString("名称") + ":",
                                             m_ielement.getName(),
                                             this);
    // The name is shown greyed and read only, although NameListener is still attached below.
    nameText.setEditable(false);
    nameText.setBackColor(Color.LIGHT_GRAY);

    nameText.addFocusListener(new NameListener(this));
    if (m_ielement instanceof TextFieldSet) {
      initTextFieldSet();
    }
    else if (m_ielement instanceof ImageEditElement) {
      initImage(nameText);
    }
    else if (m_ielement instanceof MenuGuiElement) {
      initMenuLable(nameText);
    }
    else if (m_ielement instanceof labelElement) {
      initLable(nameText);
    }
    /*-------left-----------------------------*/
    JPVCurrency numberText = EditUtil.initNumber(1, 0,
                                                 BundleData.getString("左坐标") + ":",
                                                 m_ielement.getX() - 10,
                                                 this);
    // Coordinates are shown 10 less than stored: an element at x=25 displays 15, and YListener
    // adds the 10 back when writing Y, so entering 15 stores 25.
    numberText.addFocusListener(new XListener(this));
    /*===========Y===============================*/
    numberText = EditUtil.initNumber(1, 1,
                                     BundleData.getString("顶坐标") + ":",
                                     m_ielement.getY() - 10,
                                     this);
    numberText.addFocusListener(new YListener(this));
    /*-------width-----------------------------*/
    numberText = EditUtil.initNumber(1, 2,
                                     BundleData.getString("宽度") + ":",
                                     m_ielement.getWidth(),
                                     this);
    // Width and height are shown and written without any offset.
    numberText.addFocusListener(new WidthListener(this));
    /* ============height============================*/
    numberText = EditUtil.initNumber(1, 3,
                                     BundleData.getString("高度") + ":",
                                     m_ielement.getHeight(),
                                     this);
    numberText.addFocusListener(new HeightListener(this));

  }

  /**
   * Adds a tab index row and editable rows for the image name and display condition; the nameText
   * argument is overwritten, not read.
   */
  private void initImage(EditElement nameText) {
    //tabIndex
    JPVCurrency numberText = EditUtil.initNumber(1, "tabIndex",
                                                 m_ielement.getTabIndex(),
                                                 this);
    numberText.addFocusListener(new ImageTabListener(this));
    String text = ( (ImageEditElement) m_ielement).getImageName();
    nameText = EditUtil.initEdit(2, BundleData.getString("图标名称") + ":", text, this);
    nameText.setEditable(true);
    // ImageNameListener stores this text through setBackImage, not through a name setter.
    nameText.addFocusListener(new ImageNameListener(this));
    text = ( (ImageEditElement) m_ielement).getCondition();
    nameText = EditUtil.initEdit(3, BundleData.getString("显示条件") + ":", text, this);
    nameText.setEditable(true);
    nameText.addFocusListener(new ConditionListener(this));
  }

  private void initLable(EditElement nameText) {

    String text = ( (labelElement) m_ielement).getText();
    // A trailing colon is dropped for editing, so "Total:" is shown as "Total".
    if (text.endsWith(":")) {
      text = text.substring(0, text.length() - 1); //去掉：
    }
    nameText = EditUtil.initEdit(1, BundleData.getString("标题") + ":", text, this);
    nameText.setEditable(true);
    nameText.addFocusListener(new LabelTextListener(this));
    //用于水平对其的方式
    ComBoxAlignModel item = new ComBoxAlignModel();
    int index = ( (labelElement) m_ielement).getHorizontalAlignment();

    // The combo index is half the stored alignment and the listener doubles it back: 4 selects
    // index 2, and choosing index 1 stores 2; an odd value such as 3 shows as index 1.
    index = index / 2;
    item.setSelectedIndex(index);
    EditUtil.initObject(2, BundleData.getString("对齐方式") + ":", item, this);
    item.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        int value = ( (ComBoxAlignModel) evt.getSource()).getSelectedIndex();
        ( (labelElement) m_ielement).setHorizontalAlignment(value * 2);
      }
    });

    /*===========是否是title===============================*/
    CheckEdit checkItem = new CheckEdit();
    checkItem.setText(BundleData.getString("是标题"));
    checkItem.setValue(new Boolean( ( (labelElement) m_ielement).isTitle()));
    checkItem.addChangeListener(new javax.swing.event.ChangeListener() {

      public void stateChanged(ChangeEvent evt) {
        Object value = ( (CheckEdit) evt.getSource()).getValue();

        // The font is switched before the flag is stored: true applies the title font, false the
        // normal edit font.
        if (value instanceof Boolean) {
          Boolean booleanValue = (Boolean) value;
          //设置标题字体
          if (booleanValue.booleanValue()) {
            ( (labelElement) m_ielement).setFont(FontPlaf.getTitleFont());
          }
          else {
            ( (labelElement) m_ielement).setFont(FontPlaf.getEditFont());
          }
          ( (labelElement) m_ielement).setIsTitle(booleanValue.booleanValue());

        }
      }
    });

    /*============是标签===============================*/
    CheckEdit checkLab = new CheckEdit();
    checkLab.setText(BundleData.getString("是标签"));
    checkLab.setValue(new Boolean( ( (labelElement) m_ielement).isLab()));
    checkLab.addChangeListener(new javax.swing.event.ChangeListener() {

      public void stateChanged(ChangeEvent evt) {
        Object value = ( (CheckEdit) evt.getSource()).getValue();

        if (value instanceof Boolean) {
          Boolean booleanValue = (Boolean) value;
          ( (labelElement) m_ielement).setIsLab(booleanValue.booleanValue());

        }
      }
    });

    // Both checkboxes are handed to EditUtil in a single initObject call.
    EditUtil.initObject(3, checkLab, checkItem, this);

  }

  /**
   * Builds the menu rows: editable title, show-title checkbox, short title, type combo, background
   * image, icon and HREF.
   */
  private void initMenuLable(EditElement nameText) {
    this.menuIelement = (MenuGuiElement) m_ielement;
    String text = menuIelement.getText2();
    if (text.endsWith(":")) {
      text = text.substring(0, text.length() - 1); //去掉：
    }
    nameText = EditUtil.initEdit(1, BundleData.getString("标题") + ":", text, this);
    nameText.setEditable(true);
    nameText.addFocusListener(new MenuTextListener(this));
    
    /*==============显示标题===============================*/
    CheckEdit checkLab = new CheckEdit();
    checkLab.setText(BundleData.getString("显示标题"));
    checkLab.setValue(new Boolean(menuIelement.isShowTitle()));
    checkLab.addChangeListener(new javax.swing.event.ChangeListener() {

      public void stateChanged(ChangeEvent evt) {
        Object value = ( (CheckEdit) evt.getSource()).getValue();

        if (value instanceof Boolean) {
          Boolean booleanValue = (Boolean) value;
          menuIelement.setShowTitle(booleanValue.booleanValue());

        }
      }
    });

    EditUtil.initObject(2, "", checkLab, this);
    
    /*=========type=============================================*/
    String text2 = menuIelement.getShortTitle();
    EditElement nameText2 = EditUtil.initEdit(3, BundleData.getString("简称") + ":",
                                              text2, this);
    nameText2.setEditable(true);
    // The short title is limited to five characters.
    nameText2.setMaxLength(5);
    nameText2.addFocusListener(new ShortTitleListener(this));
    item = new ComBoxTypeMenu();
    boolean isEdit = true;
    // With no model item the combo keeps its default selection and stays editable; an item whose
    // keyID is above 0 locks the type.
    if (null != menuIelement.getModel().getItem()) {

      int index = menuIelement.getModel().getItem().getTypeOperation();
      item.setSelectedIndex(index);
      if (menuIelement.getModel().getItem().getKeyID() > 0) {
        isEdit = false;
      }

    }
    item.setEditable(isEdit);
    EditUtil.initObject(4, BundleData.getString("类型") + ":", item, this);
    item.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        int value = ( (ComBoxTypeMenu) evt.getSource()).getSelectedIndex();
        setTypeMenu(value);
      }
    });
    /*=========BackImage=============================================*/
    imageEdit = new ImageCommEdit("BackImage", false, false);
    imageEdit.setBackground(Color.BLUE);
    imageEdit.setValue(menuIelement.getImageName());
    imageEdit.addVetoableChangeListener(this);
    EditUtil.initObject(5, BundleData.getString("图片") + ":", imageEdit, this);
    /*=========ICON=============================================*/
    iconEdit = new ImageCommEdit("ICON", false, false);
    iconEdit.setBackground(Color.BLUE);
    // The icon is shown as a full path, directory plus name plus ".gif"; vetoableChange reduces a
    // chosen file back to the bare name, so "home" becomes ".../home.gif" and back to "home".
    String filePath = MenuDataUtil.getMenuIConPath() + "/" + menuIelement.getIconName() +
        ".gif";
    iconEdit.setValue(filePath);
    iconEdit.addVetoableChangeListener(this);
    iconEdit.setEditIcon(true);
    EditUtil.initObject(1, 5, BundleData.getString("ICON") + ":", iconEdit, this);
    /*=========HREF=============================================*/

    String href = menuIelement.getHref();
    hrefEdit.setValue(href);
    JLabel lab = new JLabel("HREF:");
    // The null layout means the label and memo need fixed bounds; the memo is 50 pixels high so a
    // long HREF can wrap.
    lab.setBounds(5, 215, 80, 25);
    lab.setHorizontalAlignment(JLabel.RIGHT);
    hrefEdit.setBounds(80, 215, 320, 50);
    this.add(lab);
    this.add(hrefEdit);
    hrefEdit.setEditable(false);
    // Without a model item the type defaults to 0, which leaves the HREF read only.
    int index = 0;
    if (null != menuIelement.getModel().getItem()) {
      index = menuIelement.getModel().getItem().getTypeOperation();
    }
    // type 8 is the only menu type whose HREF can be edited
    if (index == 8) {
      hrefEdit.setEditable(true);
    }
    hrefEdit.addFocusListener(new HrefListener(this));
  }

  private void initTextFieldSet() {
    //tabIndex
    JPVCurrency numberText = EditUtil.initNumber(1, "tabIndex",
                                                 m_ielement.getTabIndex(),
                                                 this);
    numberText.addFocusListener(new TextFieldTabListener(this));
    //用于水平对其的方式
    ComBoxAlignModel item = new ComBoxAlignModel();
    int index = ( (TextFieldSet) m_ielement).getHorizontalAlignment();

    index = index / 2;
    item.setSelectedIndex(index);
    EditUtil.initObject(2, BundleData.getString("对齐方式") + ":", item, this);
    item.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        int value = ( (ComBoxAlignModel) evt.getSource()).getSelectedIndex();
        ( (TextFieldSet) m_ielement).setHorizontalAlignment(value * 2);

      }
    });
  }

  /**
   * HREF editability follows the chosen value even if the type is then refused; an empty or blank
   * answer from isCanAdd accepts the type, while any other text is shown as a message and the
   * combo is reset to the model's current type.
   */
  private void setTypeMenu(int value) {
    if (value == 8) {
      hrefEdit.setEditable(true);
    }
    else {
      hrefEdit.setEditable(false);
    }

    String isCan = editPanel.getPanelData().isCanAdd(value);
    if (isCan.trim().length() == 0) {

      menuIelement.setTypeMenu(value);
      // The image name is read again from the element, since the element's image name may change
      // with the menu type.
      if (imageEdit != null) {
        imageEdit.updateUI();
        imageEdit.setValue(menuIelement.getImageName());
      }
    }
    else {
      JOptionPane.showMessageDialog(this, isCan,
                                    BundleData.getSetString("提示信息"),
                                    JOptionPane.INFORMATION_MESSAGE );
      int index = menuIelement.getModel().getItem().getTypeOperation();
      item.setSelectedIndex(index);
    }

  }

  /**
   * Never vetoes; an ICON event stores the file name without its directory or extension, and any
   * other event stores the full value text as the background image.
   */
  public void vetoableChange(PropertyChangeEvent e) throws
      PropertyVetoException {
    Object value = e.getNewValue();
    String name = e.getPropertyName();
    if (name.equalsIgnoreCase("ICON")) {
      File file = new File(value.toString());
      String temp = file.getName();
      // Cuts at the last dot, so "icons/save.gif" gives "save".
      temp = temp.substring(0, temp.lastIndexOf("."));
      menuIelement.setIconName(temp);
    }
    else {
      menuIelement.setBackImage(value.toString());
    }
  }

}
