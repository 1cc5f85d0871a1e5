/*
 * Builds a chart on the Infragistics JFCChart. setChar applies the stored titles, gradient
 * colours, 3D rotation and a JTable as the data source, and a combo box switches the chart type.
 * The constructor sets the base look and then calls setChar once. setTitle, setLeftTitle,
 * setbottomTitle and setTable only store values, so the chart shows them only after setChar runs
 * again. getStylePanel fills the shared combo box and registers this panel as its listener, and
 * itemStateChanged maps the chosen item's integer value to a chart type, showing the legend only
 * for the two pie types.
 */
package com.braleria.gui.element.otherElement;

import com.braleria.model.Util.BundleData;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.other.ArchesListModelItem;
import com.infragistics.ultrachart.JFCChart;
import com.infragistics.ultrachart.resources.DefaultConstants;
import com.infragistics.ultrachart.resources.appearance.ColorAppearance;
import com.infragistics.ultrachart.resources.appearance.LegendAppearance;
import com.infragistics.ultrachart.resources.appearance.TitleAppearance;
import com.infragistics.ultrachart.resources.appearance.View3DAppearance;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

public class CharPanel extends JFCChart implements ItemListener, Serializable {
	/**
	 * Data source handed to the chart by setChar; it stays null until setTable is called, so the
	 * chart built by the constructor has no table.
	 */
	private JTable m_table = null;

	/**
	 * Rotation angles for the 3D view, applied in setChar; they matter only for the 3D chart
	 * types.
	 */
	private int xRotation = 315;

	private int yRotation = 13;

	/**
	 * Start and end colours passed together to ColorAppearance in setChar.
	 */
	private Color fromColor = new Color(0xf5, 0xc0, 0x6a);

	private Color toColor = new Color(0, 0, 0xff);

	/**
	 * setChar installs its own legend appearance only while this is true.
	 */
	private boolean showLegend = false;

	private String title = "人事图形报表";

	private String leftTitle = "人数";

	private String bottomTitle = "部门";

	/**
	 * The single combo box shared by getStylePanel, which fills it, and itemStateChanged, which
	 * reads its selection.
	 */
	private JComboBox style = new JComboBox();

	public CharPanel() {
		super();
		initChar();
		setChar();
	}

	protected void finalize() throws Throwable {
		m_table = null;
		style = null;
		super.finalize();
	}

	public JPanel getStylePanel() {
		JPanel stylePanel = new FPanel();
		JLabel labstyle = new JLabel(BundleData.getString("图型种类") + "：");
		setComboxValue();
		stylePanel.setLayout(new FlowLayout());
		stylePanel.add(labstyle);
		stylePanel.add(style);
		// Adding the first item to an empty combo box selects it, so registering after
		// setComboxValue keeps that selection from firing the handler, and the chart keeps the
		// type set in initChar.
		style.addItemListener(this); // 要放在最后
		return stylePanel;
	}

	/**
	 * Returns the same nine value and label pairs that setComboxValue puts in the combo box, in
	 * the same order; the two lists are kept in step by hand, so a new chart type must be added to
	 * both. The initial capacity of 2 simply grows as items are added.
	 */
	public static Vector getTypeImage() {
		Vector style = new Vector(2);
		style.add(new ArchesListModelItem(new Integer(0), BundleData
				.getString("柱状")));
		style.add(new ArchesListModelItem(new Integer(9), BundleData
				.getString("柱状3D")));
		style.add(new ArchesListModelItem(new Integer(4), BundleData
				.getString("饼状")));
		style.add(new ArchesListModelItem(new Integer(13), BundleData
				.getString("饼状3D")));
		style.add(new ArchesListModelItem(new Integer(3), BundleData
				.getString("折线型")));
		style.add(new ArchesListModelItem(new Integer(11), BundleData
				.getString("折线型3D")));
		style.add(new ArchesListModelItem(new Integer(16), BundleData
				.getString("累加柱状")));
		style.add(new ArchesListModelItem(new Integer(2), BundleData
				.getString("面积")));
		style.add(new ArchesListModelItem(new Integer(10), BundleData
				.getString("面积3D")));
		return style;
	}

	private void initChar() {
		setBorder(BorderFactory.createLineBorder(Color.black));
		// Type 0 is the value the combo box labels as a plain bar chart, so the chart starts as a
		// bar chart.
		setChartType(0);
		setBackground(Color.white);
		setOpaque(false);
		setForeground(SystemColor.activeCaptionText);
	}

	public void itemStateChanged(ItemEvent e) {
		// One selection change fires both a DESELECTED and a SELECTED event; acting on only one of
		// them handles each change once.
		if (e.getStateChange() != ItemEvent.DESELECTED) {
			return;
		}
		Object src = e.getSource();
		if (src != style) {

			return;
		}
		Object value = style.getSelectedItem();
		// Falls back to type 0 when the item is not an ArchesListModelItem or its value is not an
		// Integer.
		int i = 0;
		if (value instanceof ArchesListModelItem) {
			ArchesListModelItem modelitem = (ArchesListModelItem) value;
			Object selectValue = modelitem.getSelectValue();
			if (selectValue instanceof Integer)
				i = ((Integer) modelitem.getSelectValue()).intValue();
		}
		setChartType(i);
		LegendAppearance app = getLegend();
		// 饼状图才显示图例
		if (i == 4
				|| i == 13) {
			app.setVisible(true);
			app.setLocation(DefaultConstants.D_LEGEND_LOCATION);
		} else {
			app.setVisible(false);
		}
	}

	/**
	 * Pushes every stored appearance field and the current m_table into the chart; it must run
	 * again after any title setter or setTable for the new values to appear.
	 */
	public void setChar() {
		//设置图例
		if (showLegend)
			setLegend(new LegendAppearance(true, 2, 255, 20, 0, 1, null, null,
					null, null,new Font("宋体",Font.PLAIN, 12)));
		setTitleTop(new TitleAppearance(title, "宋体", 44, 5, 80, 5, 80,
				new Color(0, 0, 0), 2636));
		setTitleLeft(new TitleAppearance(leftTitle, "宋体", 33, 5, 5, 5, 5,
				new Color(0, 0, 0), 68170));
		setTitleBottom(new TitleAppearance(bottomTitle, "宋体", 33, 5, 5, 5, 5,
				new Color(0, 0, 0), 199242));
		ColorAppearance colorAppearance = new ColorAppearance(fromColor,
				toColor, new Color(0, 0, 0), 3079985);
		setColorAppearance(colorAppearance);
		getData().setDataSource(m_table);
		View3DAppearance view3D = getTransform3D();
		view3D.setXRotation(xRotation);
		view3D.setYRotation(yRotation);
	}

	/**
	 * The integer values must match those tested in itemStateChanged, where 4 and 13, the two pie
	 * entries, turn the legend on.
	 */
	private void setComboxValue() {
		style.addItem(new ArchesListModelItem(new Integer(0), BundleData
				.getString("柱状")));
		style.addItem(new ArchesListModelItem(new Integer(9), BundleData
				.getString("柱状3D")));
		style.addItem(new ArchesListModelItem(new Integer(4), BundleData
				.getString("饼状")));
		style.addItem(new ArchesListModelItem(new Integer(13), BundleData
				.getString("饼状3D")));
		style.addItem(new ArchesListModelItem(new Integer(3), BundleData
				.getString("折线型")));
		style.addItem(new ArchesListModelItem(new Integer(11), BundleData
				.getString("折线型3D")));
		style.addItem(new ArchesListModelItem(new Integer(16), BundleData
				.getString("累加柱状")));
		style.addItem(new ArchesListModelItem(new Integer(2), BundleData
				.getString("面积")));
		style.addItem(new ArchesListModelItem(new Integer(10), BundleData
				.getString("面积3D")));
	}

	public void setLeftTitle(String value) {
		leftTitle = value;
	}

	/**
	 * @param table
	 *            The table to set.
	 */
	public void setTable(JTable table) {
		m_table = table;
	}

	public void setTitle(String value) {
		title = value;
	}

	public void setbottomTitle(String value) {
		bottomTitle = value;
	}
}
