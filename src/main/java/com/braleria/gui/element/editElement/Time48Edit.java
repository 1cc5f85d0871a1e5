/*
 * Filters keystrokes for a five-character "##:##" time mask by rewriting the text and caret itself
 * instead of letting characters be inserted freely. filterChar edits a copy of m_text, moves
 * m_iCaret, m_iStartSel and m_iEndSel, then stores the copy back and shows it with setText. Digits
 * overwrite in place and may get a padding zero when they cannot begin an hour or minute field. A
 * selection is blanked to spaces with the colon kept, and an edit that would push the caret past
 * the end is dropped.
 */
package com.braleria.gui.element.editElement;

import java.awt.event.KeyEvent;

public class Time48Edit extends MaskEdit
{
    public Time48Edit(String columnName, boolean mandatory, boolean isReadOnly)
    {
        super(columnName,mandatory,isReadOnly,"","");
        this.setMask("##:##");
    }
    
    /**
     * Maps digits to 0–9, ':' to -3, space to -2, '-' to -1, backspace (8) and delete (127) to -4,
     * and anything else to -5.
     */
    private int chekCh(char ch)
    {
        if ((ch >= '0')&&(ch <= '9'))
            return (ch -'0');
        if (ch == ':') return -3;
        if (ch == ' ') return -2;
        if (ch == '-') return -1;
        if ((ch == 8) || (ch == 127)) return -4;
        return -5;
    }
    
    protected boolean filterChar(char key)
    {
        if (key == KeyEvent.VK_ENTER)
            return true;
        // The caret on entry is kept so it can be put back if the edit overruns the mask.
        int iCaret = m_iCaret;
        String mText = m_text;
        StringBuffer bufTxt = new StringBuffer(mText.toString());
        
        char chSep = ':';
        int iStart = 0;
        // -1: nothing, 0: overwrite, 1: insert, 2: swap, 3: run in
        int whatToDo = -1;
        int iLen = bufTxt.length();
        int flagChar;
        flagChar = chekCh(key);
        if (iLen == 0) return true;
        // Backspace first steps back over the colon and zeroes the previous digit, so "12:34" with
        // the caret at 3 becomes "10:34" with the caret at 1.
        if(key == KeyEvent.VK_BACK_SPACE)
        {
            if (m_iEndSel == 0) return true;
            m_iCaret--;
            if (bufTxt.charAt(m_iCaret) == chSep) m_iCaret--;
            bufTxt.setCharAt(m_iCaret, '0');
        }
        /* Область не выбрана */
        if (m_iEndSel == m_iStartSel)
        {
            // Other keys add nothing; a non-letter only advances the caret by one.
            if (flagChar < -4)
            {
                if ((m_iCaret < iLen) && 
                    !(Character.isLetter(key)))
                {
                    m_iStartSel = m_iEndSel = ++m_iCaret;
                }
                return true;
            }
            iStart = m_iCaret;
            whatToDo = 0;
            char ch, c;
            // Walks back to the first character after the nearest colon, or to 0.
            while (iStart > 0)
            {
                c = bufTxt.charAt(iStart - 1);
                if (c == chSep)
                    break;
                --iStart;
            }
            c = bufTxt.charAt(iStart);
            ch = (m_iCaret < iLen) ? bufTxt.charAt(m_iCaret) : (char) 0;
            switch (flagChar)
            {
                // backspace or delete
                case -4:
                    if (m_iCaret >= iLen) return true;
                    if (chekCh(ch) >= 0) bufTxt.setCharAt(m_iCaret,'0');
                    // Delete zeroes the digit under the caret and moves right, while backspace
                    // stays where the earlier step left it.
                    if (key == KeyEvent.VK_DELETE)
                        m_iCaret++;
                    break;
                case -3:
                    return false;
                case -2:
                    return false;
                case -1:
                    return false;
                default:
                    if (m_iCaret == 0)
                    {
                        // An hour cannot start with 5–9, so typing '7' at position 0 gives "07"
                        // with the caret after it.
                        if (key > '4')
                        {
                           bufTxt.setCharAt(m_iCaret,'0');
                           m_iCaret++;
                        }
                    } else
                    if (m_iCaret == 1)
                    {
                        // After a leading '4', typing '8' or '9' zeroes the second hour digit and
                        // moves to the minutes, so '9' gives "40:09".
                        if ((bufTxt.charAt(m_iCaret - 1) == '4') && (key > '7'))
                        {
                            bufTxt.setCharAt(m_iCaret,'0');
                            m_iCaret += 2;
                            bufTxt.setCharAt(m_iCaret,'0');
                            m_iCaret++;
                         }
                    }
                    else if (m_iCaret == 2)
                    {
                        // The caret on the colon skips past it; minutes cannot start with 6–9, so
                        // '7' there gives a "07" minute field.
                        m_iCaret++;
                        if (key > '5')
                        {
                           bufTxt.setCharAt(m_iCaret,'0');
                           m_iCaret++;
                        }
                    }
                    else if (m_iCaret == 3)
                    {
                        if (key > '5')
                        {
                           bufTxt.setCharAt(m_iCaret,'0');
                           m_iCaret++;
                        }
                    }
                    else
                        m_iCaret = m_iCaret;
                    // whatToDo is set to 0 above, so the digit overwrites the character at the
                    // caret.
                    switch (whatToDo)
                    {
                        case 0:
                            if (m_iCaret < iLen)
                                bufTxt.setCharAt(m_iCaret, key);
                            break;
                        case 1:
                            bufTxt.insert(m_iCaret, key);
                            break;
                        case 2:
                            bufTxt.setCharAt(iStart + 1, c);
                            bufTxt.setCharAt(iStart, key);
                            break;
                        case 3:
                            bufTxt.setCharAt(iStart, key);
                            m_iCaret--;
                            break;
                    }
                    ++m_iCaret;
                    break;
            }
        }
        /* Выбрана область */
        else
        {
            
            if (flagChar < -4) return true;
            // Digits and space clear the selection from its end back to its start; colon, '-',
            // backspace and delete take the other branch.
            if (flagChar >= -2)
            {
                iStart = 0;
                iStart = iLen - 1;
                if(bufTxt.charAt(m_iStartSel) == ':') m_iStartSel++;
                if (iStart >= m_iEndSel) iStart = m_iEndSel - 1;
                while (iStart >= m_iStartSel)
                {
                    // Digits and '-' become spaces, and colons are kept; with a digit key, the
                    // first selected position gets the key and the loop stops.
                    if (chekCh(bufTxt.charAt(iStart)) > -2)
                    {
                        if ((iStart == m_iStartSel) && (flagChar >= 0))
                        {
                            bufTxt.setCharAt(m_iStartSel++,key);
                            break;
                        }
                        bufTxt.setCharAt(iStart,' ');
                     }
                    --iStart;
                }
                m_iCaret = m_iStartSel;
            }
            else
            {
                // Selections starting before the last three characters are left untouched.
                if (m_iStartSel < (iLen-3)) return true;
                m_iStartSel = m_iEndSel = m_iCaret;
            }
        }
        String str = new String(bufTxt);
        // A caret past 5 means typing beyond the mask, e.g. a digit at position 5; the old caret
        // is restored and the edited copy is discarded.
        if (m_iCaret > 5)
        {
            m_iCaret = iCaret;
        }
        else
        {
            m_iStartSel = m_iEndSel = m_iCaret;
            mText = str;
        }

        m_text = mText;
        setText(m_text);
        return true;

    }
}
