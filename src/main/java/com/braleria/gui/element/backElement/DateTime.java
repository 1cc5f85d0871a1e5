/*
 * Provides a date-and-time input field on top of JPVDateLongPlus, keeping its text in the fixed
 * 19-character layout yyyy-MM-dd HH:mm:ss. buildFields splits the mText string into six numbers in
 * m_i: year, month, day, hour, minute and second. buildText turns those numbers back into padded
 * text and copies it into the inherited m_text. filterChar checks and applies each keystroke by
 * its position in the text. Dates come in through setDate, setValue or setField, and go out
 * through getDate or getValue, which parse the text with the same pattern.
 */
package com.braleria.gui.element.backElement;

import java.text.SimpleDateFormat;
import java.util.Date;

import pv.jfcx.JPVDateLongPlus;

public class DateTime extends JPVDateLongPlus {
    /**
     * Uses the same layout that buildText writes, so rebuilt text parses back into a Date.
     */
    protected SimpleDateFormat dataTimeFormat;

    /**
     * Blank fields show here as spaces of the field's width.
     */
    protected String mText;

    // yyyy, mm, dd, hh, mm, ss
    transient int[] m_i; 

    public DateTime(){
	this(null, true);
	setSelectionOnFocus(2);
    }

    public DateTime(Date date, boolean useLAF) {
	m_text = buildText();
    }

    /**
     * Resets every field to -1 when null is allowed, otherwise to 0, then reads runs of digits in
     * order. Each non-digit character closes one field, so "12-3 4" yields 12, 3 and 4 and leaves
     * the rest reset.
     */
    int buildFields(String text, boolean bDel) {
	int iLen = (text == null) ? 0 : text.length();
	int j = -1, i = 0;
	for (i = 0; i < 6; i++)
	    m_i[i] = (getAllowNull()) ? -1 : 0;
	if (iLen < 3)
	    return -1;  // nothing to do
	for (i = 0; ++j < 6;) {
	    while (i < iLen) {
		int iNum = chekCh(text.charAt(i++));
		if (iNum < 0) {
		    break;
		}
		if (m_i[j] < 0)
		    m_i[j] = 0;
		m_i[j] = m_i[j] * 10 + iNum;
	    }
	}
	return -1;
    }

    /**
     * Re-parses mText first so the fields match the text. The year is padded to four digits and
     * the others to two, so month 7 renders as 07. A field of -1 becomes spaces of the same width.
     */
    protected String buildText() {
	if (mText != null)
	    buildFields(mText, true);
	String text = "";
	for (int i = 0; i < 6; i++) {
	    if (i > 0 && i < 3)
		text = text + '-';
	    if (i == 3)
		text = text + ' ';
	    if (i > 3)
		text = text + ':';
	    int iVal = m_i[i];
	    String s = String.valueOf(iVal);
	    if (iVal < 0) {
		s = "  ";
		if (i == 0)
		    s = s + "  ";
	    } else {
		if (i == 0)
		    s = "0000".substring(s.length()) + s; // year
		else
		    s = "00".substring(s.length()) + s;
	    }
	    text = text + s;
	}
	mText = text;
	m_text = mText;
	repaint();
	return text;
    }

    /**
     * Codes below -4 mean a non-editing character. Codes of -2 or above mean a digit, space or
     * dash.
     */
    int chekCh(char ch) {
	if (ch >= '0' && ch <= '9')
	    return (int) (ch - '0');
	if (ch == ':')
	    return  -3;
	if (ch == ' ')
	    return  -2;
	if (ch == '-')
	    return  -1;
	if (ch == '\b' || ch == 127)
	    return  -4;
	return  -5;
    }

    protected boolean filterChar(char key) {
	if (key == '\n') {
	    setText(mText);
	    return true;
	}
	int i = 0, iCaret = m_iCaret;
	StringBuffer bufTxt = new StringBuffer(mText.toString());
	int whatToDo = -1;
	int iLen = bufTxt.length(),
	    flagChar = chekCh(key);
	if (iLen == 0)
	    return true;
	// Backspace moves the caret left and zeroes the digit there before the shared handling below.
	if (key == '\b') {
	    if (m_iEndSel == 0)
		return true;
	    if (chekCh(bufTxt.charAt(--m_iCaret)) >= 0)
		bufTxt.setCharAt(m_iCaret, '0');
	}
	if (m_iEndSel == m_iStartSel) {
	    if (flagChar < -4) { // only move caret
         	if (m_iCaret < iLen && !Character.isLetter(key)) {
		    m_iCaret++;
		    m_iStartSel = m_iEndSel = m_iCaret;
		}
		return true;
	    }
	    i = m_iCaret;
	    whatToDo = 0;        //replace
	    char sep = getSep();
	    for (; i > 0 && bufTxt.charAt(i - 1) != sep; --i);
	    char c = bufTxt.charAt(i),
		ch = (m_iCaret < iLen) ? bufTxt.charAt(m_iCaret) : 'x';
	    switch (flagChar) {
	    case -4:
		if (m_iCaret >= iLen)
		    return true;
		if (chekCh(ch) >= 0) {
		    bufTxt.setCharAt(m_iCaret, '0');
		}
		if (key == 127)
		    m_iCaret++;
		break;
	    // Separators typed directly are refused.
	    case -3:
		return false;
	    case -2:
                return false;
	    case -1:
               return false;
	    default:
		// Index 4 is the dash before the month. A first digit above 1 gets a leading zero, so
		// typing 7 there writes '-', then '0', then 7, giving 07.
		if (m_iCaret == 4 || m_iCaret == 5) {                // mm
		    if (m_iCaret == 5) {
			if (key > '1') {
			    bufTxt.setCharAt(m_iCaret, '0');
			    m_iCaret++;
			}
		    } else
		    if (key > '1') {
			bufTxt.setCharAt(m_iCaret, '-');
			bufTxt.setCharAt(++m_iCaret, '0');
			m_iCaret++;
		    } else {
			bufTxt.setCharAt(m_iCaret, '-');
			m_iCaret++;
		    }
		}
		else if (m_iCaret == 7 || m_iCaret == 8) {     // dd
		    if (m_iCaret == 8) {
			if (key > '3') {
			    bufTxt.setCharAt(m_iCaret, '0');
			    m_iCaret++;
			}
		    } else
		    if (key > '3') {
			bufTxt.setCharAt(m_iCaret, '-');
			bufTxt.setCharAt(++m_iCaret, '0');
			m_iCaret++;
		    } else {
			bufTxt.setCharAt(m_iCaret, '-');
			m_iCaret++;
		    }
		}
		else if (m_iCaret == 10 || m_iCaret == 11) {    // hh
		    if (m_iCaret == 11) {
			if (key > '2') {
			    bufTxt.setCharAt(m_iCaret, '0');
			    m_iCaret++;
			}
		    } else
		    if (key > '2') {
			bufTxt.setCharAt(m_iCaret, ' ');
			bufTxt.setCharAt(++m_iCaret, '0');
			m_iCaret++;
		    } else {
			bufTxt.setCharAt(m_iCaret, ' ');
			m_iCaret++;
		    }
		}
		else if (m_iCaret == 12) {
		    if (bufTxt.charAt(m_iCaret - 1) == '2' && key > '4')
			return false;
		}
		else if (m_iCaret == 13 || m_iCaret == 14) {    // mm
		    if (m_iCaret == 14) {
			if (key > '5') {
			    bufTxt.setCharAt(m_iCaret, '0');
			    m_iCaret++;
			}
		    } else
		    if (key > '5') {
			bufTxt.setCharAt(m_iCaret, ':');
			bufTxt.setCharAt(++m_iCaret, '0');
			m_iCaret++;
		    } else {
			bufTxt.setCharAt(m_iCaret, ':');
			m_iCaret++;
		    }
		}
		else if (m_iCaret == 16 || m_iCaret == 17) {    // ss
		    if (m_iCaret == 17) {
			if (key > '5') {
			    bufTxt.setCharAt(m_iCaret, '0');
			    m_iCaret++;
			}
		    } else
		    if (key > '5') {
			bufTxt.setCharAt(m_iCaret, ':');
			bufTxt.setCharAt(++m_iCaret, '0');
			m_iCaret++;
		    } else {
			bufTxt.setCharAt(m_iCaret, ':');
			m_iCaret++;
		    }
		}
		// Overwrites the character under the caret while the caret is inside the text, then moves
		// past it.
		switch (whatToDo) {
		case 0:
		    if (m_iCaret < iLen)
			bufTxt.setCharAt(m_iCaret, key);
		    break;
		case 1:
		    bufTxt.insert(m_iCaret, key);
		    break;
		case 2:
		    bufTxt.setCharAt(i + 1, c);
		    bufTxt.setCharAt(i, key);
		    break;
		case 3:
		    bufTxt.setCharAt(i, key);
		    --m_iCaret;
		    break;
		}
		m_iCaret++;
		break;
	    }
	} else {
	    if (flagChar < -4)
		return true;
	    // Walks the selection from its end back to its start and blanks each digit or dash. A
	    // digit key is written at the start position instead, and the caret is left just after it.
	    if (flagChar >= -2) { // digits, space and dash
		i = iLen - 1;
		if (bufTxt.charAt(m_iStartSel) == getSep())
		    m_iStartSel++;
		if (i >= m_iEndSel)
		    i = m_iEndSel - 1;
		for (; i >= m_iStartSel; i--) {
		    if (chekCh(bufTxt.charAt(i)) > -2) {
			if (i == m_iStartSel && flagChar >= 0) {
			    bufTxt.setCharAt(m_iStartSel++, key);
			    break;
			}
			bufTxt.setCharAt(i, ' ');
		    }
		}
		m_iCaret = m_iStartSel;
	    } else {
		if (m_iStartSel < iLen - 3)
		    return true;      // text selected
		m_iStartSel = m_iEndSel = m_iCaret;
	    }
	}
	String str = new String(bufTxt);
	buildFields(str, flagChar == -2);
	// When the caret would pass the end of the layout, the old caret is restored and mText is not
	// changed.
	if (m_iCaret > 19)
	    m_iCaret = iCaret;
	else {
	    m_iStartSel = m_iEndSel = m_iCaret;
	    mText = str;
	}
	m_text = mText;
	return true;
    }

    public Date getDate() {
	Date date = null;
	try {
	    date = dataTimeFormat.parse(getText());
	}
	catch (Exception ex) {}
	return date;
    }

    /**
     * Re-parses mText so edits are reflected. Indices outside 0..5 return -1.
     */
    public int getField(int field) {
	if (field > 5 || field < 0)
	     return -1;
	 buildFields(mText, true);
	 return m_i[field];
    }

	/**
	 * Chooses the separator by selection start: '-' up to index 11, a space at 12 or 13, and
	 * m_chSep after that.
	 */
	private char getSep() {
	char chSep = '-';
	if (m_iStartSel > 13)
	    chSep = m_chSep;
	else
	if (m_iStartSel > 11)
	    chSep = ' ';
	return chSep;
    }

    /**
     * Returns null when the rebuilt text does not parse.
     */
    public Object getValue() {
		Date date = super.getDate();
		refresh();

		date = null;
		m_text = buildText();
		try {
			date = dataTimeFormat.parse(m_text);
		} catch (Exception ex) {
		}
		return date;
    }

    /**
     * m_i is allocated only here, so buildFields and buildText need init0 to have run.
     */
    protected void init0() {
	m_i = new int[6];
	dataTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	mText = "";
	super.init0();
    }

    protected void onLostFocus() {
	m_text = buildText();
    }
    protected void onSetFocus() {
	m_text = buildText();
    }    

    public void refresh() {
	m_text = buildText();
	repaint();
    }

    /**
     * A null date leaves mText as it is, so the display is redrawn but not cleared.
     */
    public void setDate(Date date) {
	if(null!=date){

		String dateString = "";

		SimpleDateFormat forday = new SimpleDateFormat("yyyy-MM-dd");
		dateString = forday.format(date);
		String timeString = "";
		
		SimpleDateFormat forhour = new SimpleDateFormat("HH:mm:ss");
		timeString = forhour.format(date);
		mText = dateString+" "+timeString;
	}
	m_text = buildText();
	repaint();
    }

    /**
     * Values out of range become 0. A year above 9999 or below 0 becomes 0, and a year under 100
     * is expanded: 29 becomes 2029 and 30 becomes 1930.
     */
    public void setField(int id, int value) {
	if (id < 0 || id > 5)
	    return;
	if (id == 0) {
	    if (value > 9999) {
		value = -1;
	    }
	    if (value >= 0) {
		if (value < 100) {
		    if(0 == id){
			id = value < 30 ? 2000 : 1900;
		    }
		    if (id > 99) {
			value = value + id;
		    }
		}
	    } else {
		value = 0;
	    }
	    // id was reused to hold the century offset, so it is set back to the year index.
	    id = 0;
	} else if (id == 1) {
	    if (value > 12)
		value = 0;
	} else if (id == 2) {
	    if (value < 0 || value > 31)
		value = 0;
	} else if (id == 3) {
	    if (value < 0 || value > 23)
		value = 0;
	} else if (id == 4) {
	    if (value < 0 || value > 59)
		value = 0;
	} else if (id == 5) {
	    if (value < 0 || value > 59)
		value = 0;
	}
	// Re-parses mText so the other five fields keep their current values.
	buildFields(mText, true);
	m_i[id] = value;
	setText(null);
    }

    public void setValue(Object value) {
	if (value instanceof Date) {
	    Date date = (Date) value;
	    setDate(date);
	}

    }

	void txt() {
	setText(buildText());
    }
}
