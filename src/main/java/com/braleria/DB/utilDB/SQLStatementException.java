/*
 * Holds a message plus three numbers that show where a data check stopped; offsetRequested tells
 * errors (>= 0) apart from prompts that need confirmation.
 */
package com.braleria.DB.utilDB;

/**
 * 数据检查或SQL执行的异常.
 * offsetRequested() >= 0 是错误, 小于0 是需要用户确认的提示;
 * getRow()/getCheckNo() 为出错的行和检查序号, 确认后从该处继续检查.
 */
public class SQLStatementException extends Exception {
    /**
     * A negative value with a special meaning is GuiUtil.barcodeFocus (-100).
     */
    private int m_offset;
    private int m_row;
    private int m_checkNo;

    public SQLStatementException(String message, int offset, int row, int checkNo) {
        super(message);
        m_offset = offset;
        m_row = row;
        m_checkNo = checkNo;
    }

    public int getCheckNo() {
        return m_checkNo;
    }

    public int getRow() {
        return m_row;
    }

    public int offsetRequested() {
        return m_offset;
    }
}
