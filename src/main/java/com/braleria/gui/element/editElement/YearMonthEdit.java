package com.braleria.gui.element.editElement;

/**
 * Year-month entry on the mask ####-##. Indices 0-3 hold the year, 4 the dash and 5-6 the month,
 * so the caret runs from 0 to 7.
 */
public class YearMonthEdit extends MaskEdit{

	public YearMonthEdit(String columnName, boolean mandatory, boolean isReadOnly) {
		super(columnName,mandatory,isReadOnly,"","");	
		setMask("####-##");
	}
    // Classifies a character: digit value, or a negative code for separators, delete keys and others
    private int chekCh(char ch){
        if(ch >='0' && ch <= '9')return (int)ch - (int)'0';
        if(ch == ':')return -3;
        if(ch == ' ')return -2;
        if(ch == '-')return -1;
        if(ch == '\b' || ch == 127)return -4;
        return -5;
    }

    // this method handles all the inserted keys
    @Override
    protected boolean filterChar(char key){
        // Enter passes through untouched.
        if(key == '\n')return true;
        int  iCaret = m_iCaret                      , iStart        = 0         , whatToDo  = -1;
        String      mText    = m_text;
        StringBuffer    bufTxt  = (new StringBuffer(mText.toString()));
        int             iLen    = bufTxt.length()                                   , flagChar  = chekCh(key);
        if(iLen == 0)return true;
        if(key == '\b'){          // Backspace char
            if(m_iEndSel == 0)return true;  // if nothing to delete then nothing done
            // Backspace steps the caret left and zeroes a digit there. A dash is kept, so the mask
            // shape never changes.
            if(chekCh(bufTxt.charAt(--m_iCaret)) >= 0)bufTxt.setCharAt(m_iCaret,'0');
        }
        if(m_iEndSel == m_iStartSel){               // if the selection is one position
            if(flagChar < -4){            // other characters only move the caret
                if(m_iCaret < iLen && !Character.isLetter(key))
                    m_iStartSel = m_iEndSel = (++m_iCaret);
                return true;
            }
            iStart = m_iCaret;
            whatToDo = 0;
            char    chSep = '-';
            while(iStart > 0 && (int)bufTxt.charAt(iStart - 1) != chSep)iStart--;
            char    c = bufTxt.charAt(iStart), ch = (m_iCaret < iLen)?bufTxt.charAt(m_iCaret):'x';
            switch(flagChar){
                case -4:// Delete char
                    if(m_iCaret >= iLen)return true;
                    if(chekCh(ch) >= 0)bufTxt.setCharAt(m_iCaret, '0');
                    // Delete zeroes the digit under the caret, then advances. Backspace has
                    // already moved left.
                    if(key == 127)++m_iCaret; // in case of delete char
                    break;
                case -1://do nothing, spacial case
                    return false;
                case -2://do nothing
                    return false;
                case -3:// do nothing
                    return false;
                default://all the number from 0 to 9
                    // 49 is the code of '1'. At index 5, a digit above '1' fills the tens with '0'
                    // and becomes the units, so '7' gives 07. At index 4 the dash is rewritten and
                    // the caret moves into the month, so '3' after 2024 yields 2024-03.
                    if(m_iCaret == 4 || m_iCaret == 5){
                        if(m_iCaret == 5){
                            if((int)key > 49){
                                bufTxt.setCharAt(m_iCaret, '0');
                                ++m_iCaret;
                            }
                        }else{
                            if((int)key > 49){
                                bufTxt.setCharAt(m_iCaret, '-');
                                bufTxt.setCharAt(m_iCaret + 1, '0');
                                m_iCaret += 2;
                            }else {
                                bufTxt.setCharAt(m_iCaret, '-');
                                ++m_iCaret;
                            }
                        }
                    }
                    switch(whatToDo){
                        case 0: //replace old char
                            // At the end of the text the digit is not stored.
                            if(m_iCaret < iLen)bufTxt.setCharAt(m_iCaret, key);
                            break;
                        case 1: //insert on old
                            bufTxt.insert(m_iCaret, key);
                            break;
                        case 2: //shift right
                            bufTxt.setCharAt(iStart + 1, c);
                            bufTxt.setCharAt(iStart, key);
                            break;
                        case 3: //shift left
                            bufTxt.setCharAt(iStart, key);
                            --m_iCaret;
                            break;
                    }
                    ++m_iCaret;
            }
        } else {                // selectio region
            //other characters are ignored
            if(flagChar < -4)return true;

            // digits and space clear the selection
            if(flagChar >= -2){   // for the whole selection (all char will be deleted and with each char

                iStart = iLen - 1;
                if(bufTxt.charAt(m_iStartSel) == '-')++m_iStartSel;
                // m_iEndSel is exclusive, so scanning starts at the last selected index.
                iStart = (iStart >= m_iEndSel)?m_iEndSel - 1:iStart;

                while(iStart >= m_iStartSel){
                    if(chekCh(bufTxt.charAt(iStart)) > -2){
                        if(iStart == m_iStartSel && flagChar >= 0){                           //replace only the first char with the new char
                            bufTxt.setCharAt(m_iStartSel++, key);
                            break;
                        }else
                            bufTxt.setCharAt(iStart, ' ');
                    }
                    --iStart;
                }
                m_iCaret = m_iStartSel;
            }else { //delete or ':' on a selection only acts when it starts within the last 3 chars
                if(m_iStartSel < (iLen - 3))return true;
                m_iStartSel = m_iEndSel = m_iCaret;
            }
        }
        String  str = new String(bufTxt);
                // A caret past index 7 means the key fell off the end. The caret is restored and
                // the edit discarded, so a digit typed at index 7 leaves the text unchanged.
                if(m_iCaret > 7)m_iCaret = iCaret;
        else{m_iStartSel = m_iEndSel = m_iCaret;mText = str;}
        // Keeps m_text and the component text in step.
        setText(m_text = mText);
        return true;
    }

}   // YearMonthEdit
