/*
 * Wraps one part row of a rule's m_items directly, so the setters change the rule's row in place.
 * cut takes the part's text from a data line and toValue converts it; BarCodeModel.explain and
 * explainBarcode call them in that order.
 */
package com.braleria.model.inputData;

import com.braleria.DB.DBConnect;
import com.braleria.model.Util.BundleData;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * 导入规则的一列 (表 BarcodeItem 的一行, 见 BarCodeModel.ITEMS): 数据在行中的位置 (固定长度时第几位到第几位,
 * 否则第几列), 数据类型和格式, 零长度处理, 写入的栏目, 固定值
 */
public class BarcodeItem {
    private final Object[] m_row;

    BarcodeItem(Object[] row) {
        m_row = row;
    }

    private int getInt(int col) {
        return DBConnect.toInt(m_row[col]);
    }

    private String getString(int col) {
        return null == m_row[col] ? "" : m_row[col].toString();
    }

    /** 写入的栏目 (所属字段), 没有时为说明 */
    public String getColumTitle() {
        // Used as the label in every error message of this part.
        return getString(7).length() > 0 ? getString(7) : getString(15);
    }

    /** 0 文字, 1 整数, 2 日期, 3 数字 */
    public int getDataType() {
        return getInt(3);
    }

    public int getEndPlace() {
        return getInt(1);
    }

    public String getFormat() {
        return getString(4);
    }

    public int getLngCol() {
        return getInt(8);
    }

    public int getStartPlace() {
        return getInt(0);
    }

    public void setEndPlace(int value) {
        m_row[1] = value;
    }

    public void setFormat(String value) {
        m_row[4] = value;
    }

    public void setLngCol(int value) {
        m_row[8] = value;
    }

    public void setStartPlace(int value) {
        m_row[0] = value;
    }

    /** 1: 已修改, 保存规则时写入 */
    public void setState(int value) {
        // Writes the last element, whatever the array length.
        m_row[m_row.length - 1] = value;
    }

    /**
     * 从一行数据取出本列的文字: 固定值, 固定长度时第 开始位 到 结束位 (从 1 算起), 否则分割后的第 数据列 列
     */
    String cut(String line, String[] parts) throws Exception {
        // A fixed-value part ignores positions, but its value still goes through toValue.
        if (getInt(11) != 0)
            return getString(12);
        if (null == parts) {
            if (getStartPlace() < 1 || getEndPlace() < getStartPlace() || getEndPlace() > line.length())
                throw new Exception(getColumTitle() + ": " + BundleData.getString("数据没有第") + getStartPlace() + "-"
                        + getEndPlace() + BundleData.getString("位"));
            // Places are 1-based and inclusive: start 3, end 5 on "ABCDEFG" gives "CDE".
            return line.substring(getStartPlace() - 1, getEndPlace());
        }
        if (getLngCol() < 1 || getLngCol() > parts.length)
            throw new Exception(getColumTitle() + ": " + BundleData.getString("数据没有第") + getLngCol() + BundleData.getString("列"));
        // Data column 2 on ["a","b",""] gives "b"; column 3 gives "".
        return parts[getLngCol() - 1];
    }

    /**
     * 按数据类型和格式转换文字. 日期格式如 yyyyMMdd; 数字格式如 0.00: 文字没有小数点时按格式的小数位数处理
     */
    Object toValue(String text) throws Exception {
        text = text.trim();
        if (text.length() == 0) {
            // Zero handling 1 makes empty text an error; otherwise the result is null.
            if (getInt(6) == 1)
                throw new Exception(getColumTitle() + ": " + BundleData.getString("没有数据"));
            return null;
        }
        try {
            switch (getDataType()) {
            case 1:
                return Long.valueOf(text);
            case 2:
                SimpleDateFormat format = new SimpleDateFormat(getFormat().length() > 0 ? getFormat() : "yyyy-MM-dd");
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them over.
                format.setLenient(false);
                return new Timestamp(format.parse(text).getTime());
            case 3:
                BigDecimal value = new BigDecimal(text);
                int point = getFormat().indexOf('.');
                // Format "0.00" with text "1234": the point is at 1 and the length is 4, so the
                // value moves 2 places to 12.34; "12.5" has its own point and stays 12.5.
                return point >= 0 && text.indexOf('.') < 0 ? value.movePointLeft(getFormat().length() - point - 1) : value;
            default:
                return text;
            }
        } catch (Exception ex) {
            // Any parse failure, including NumberFormatException, is replaced by a message with
            // the part title and the trimmed text.
            throw new Exception(getColumTitle() + ": " + BundleData.getString("数据格式错误") + " " + text);
        }
    }
}
