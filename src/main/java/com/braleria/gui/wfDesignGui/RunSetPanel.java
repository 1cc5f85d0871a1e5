/*
 * Builds the fixed-position Swing form for a workflow item's start settings: a run-timing choice,
 * a day/hour/minute start time and a memo. Each editor is seeded from the matching getter on the
 * WorkFlowItem. Each is registered with the same vetoable change listener and window. Each gets
 * the next tab index in top-to-bottom, left-to-right order.
 */
package com.braleria.gui.wfDesignGui;

import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.gui.element.editElement.MemoEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.IWindow;
import com.braleria.model.wfModel.WFConstanst;
import com.braleria.model.wfModel.WorkFlowItem;

import java.beans.VetoableChangeListener;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * 设置启动条件
 */
public class RunSetPanel
    extends FPanel {
  /**
   * 构造
   * @param m_item WorkFlowItem 工作流
   * @param window IWindow 所在的窗口
   * @param listens VetoableChangeListener
   */
  public RunSetPanel(WorkFlowItem m_item, IWindow window,
                     VetoableChangeListener listens) {
    // With a null layout nothing is sized automatically, so every component added below needs its
    // own setBounds call or it will not appear.
    setLayout(null);
    // Counter incremented just before each editor's setTabIndex, giving run type 1, day 2, hour 3,
    // minute 4 and memo 5.
    int count = 0;
    JLabel runTypeLabel = new JLabel(BundleData.getSetString("启动时机") +
                                     ":");
    runTypeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    ComBoxList runTypeCombox = new ComBoxList("runType", false, false);
    runTypeCombox.addVetoableChangeListener(listens);
    // The combo's choices come from WFConstanst and are all added before the item's stored run
    // type ID is applied.
    String[] listTypes = WFConstanst.getTimeRun();
    int size = listTypes.length;
    for (int i = 0; i < size; i++) {
      runTypeCombox.addItem(listTypes[i]);
    }
    runTypeCombox.setValue(new Integer(m_item.getRunTypeID()));
    count++;
    runTypeCombox.setTabIndex(count);
    runTypeCombox.setIWindow(window);
    // Labels are right-aligned in an 80-pixel box starting at x=20, so their text ends at x=100,
    // where every editor column starts; rows sit at y=40, 80 and 120.
    runTypeLabel.setBounds(20, 40, 80, 25);
    runTypeCombox.setBounds(100, 40, 300, 25);
    add(runTypeLabel);
    add(runTypeCombox);

    JLabel timeLabel = new JLabel(BundleData.getSetString("启动时间") + ":");
    timeLabel.setHorizontalAlignment(SwingConstants.RIGHT);

    IntegerEdit dayElement = new IntegerEdit("lngDay", false, false, 50,
                                             null, null);
    dayElement.addVetoableChangeListener(listens);
    dayElement.setValue(new Integer(m_item.getLngDay()));
    count++;
    dayElement.setTabIndex(count);
    dayElement.setIWindow(window);
    JLabel dayLabel = new JLabel(BundleData.getSetString("天"));
    dayLabel.setHorizontalAlignment(SwingConstants.LEFT);

    IntegerEdit hourElement = new IntegerEdit("lngHour", false, false, 50,
                                              null, null);
    hourElement.addVetoableChangeListener(listens);
    hourElement.setValue(new Integer(m_item.getLngHour()));
    count++;
    hourElement.setTabIndex(count);
    hourElement.setIWindow(window);
    JLabel hourLabel = new JLabel(BundleData.getSetString("小时"));
    hourLabel.setHorizontalAlignment(SwingConstants.LEFT);

    IntegerEdit minuteElement = new IntegerEdit("lngMinute", false, false, 50,
                                                null, null);
    minuteElement.addVetoableChangeListener(listens);
    minuteElement.setValue(new Integer(m_item.getLngMinute()));
    count++;
    minuteElement.setTabIndex(count);
    minuteElement.setIWindow(window);
    JLabel minuteLabel = new JLabel(BundleData.getSetString("分钟"));
    minuteLabel.setHorizontalAlignment(SwingConstants.LEFT);

    // Each 50-wide number field is followed by its unit label: day 100–150 then label 150–170,
    // hour 170–220 then 220–260, minute 260–310 then 310–350, keeping the row inside the 400 right
    // edge used by the combo and memo.
    timeLabel.setBounds(20, 80, 80, 25);
    dayElement.setBounds(100, 80, 50, 25);
    dayLabel.setBounds(150, 80, 20, 25);
    hourElement.setBounds(170, 80, 50, 25);
    hourLabel.setBounds(220, 80, 40, 25);
    minuteElement.setBounds(260, 80, 50, 25);
    minuteLabel.setBounds(310, 80, 40, 25);
    add(timeLabel);
    add(dayElement);
    add(dayLabel);
    add(hourElement);
    add(hourLabel);
    add(minuteElement);
    add(minuteLabel);

    JLabel runMemoLabel = new JLabel(BundleData.getSetString("备注") + ":");
    runMemoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    MemoEdit runMemo = new MemoEdit("runMemo", false, false, 50);
    runMemo.addVetoableChangeListener(listens);
    runMemo.setValue(m_item.getRunMemo());
    count++;
    runMemo.setTabIndex(count);
    runMemo.setIWindow(window);
    runMemoLabel.setBounds(20, 120, 80, 25);
    // The memo is 150 pixels tall, so it runs from y=120 down to y=270.
    runMemo.setBounds(100, 120, 300, 150);
    add(runMemoLabel);
    add(runMemo);
  }

  /**
   * Returns a fixed string naming this panel.
   */
  public String getImageName() {
    return "RunSetPanel";
  }
}
