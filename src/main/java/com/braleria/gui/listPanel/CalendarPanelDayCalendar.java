/*
 * Calendar whose day opening and closing move data to and from the owning CalendarPanel. The
 * panel's data for the date selected in its m_myCalendar is loaded before a day opens and saved
 * before it closes.
 */
package com.braleria.gui.listPanel;

import java.util.Date;

import pv.jfcx.JPVCalendarPlus;

class CalendarPanelDayCalendar extends JPVCalendarPlus {
    private final CalendarPanel calendarPanel;

    CalendarPanelDayCalendar(CalendarPanel calendarPanel) {
        super();
        this.calendarPanel = calendarPanel;
    }

    /**
     * Saves the selected day's data before closing it; does nothing if no day is open.
     */
    @Override
    public void closeDay() {
        if (!isDayOpened()) {
            return;
        }
        // The date comes from the panel's m_myCalendar, not from this calendar.
        JPVCalendarPlus temp = (JPVCalendarPlus)calendarPanel.m_myCalendar;
        Date date = temp.getSelDate();
        calendarPanel.saveDayData(date, temp);
        super.closeDay();
    }

    @Override
    public void openDay() {
        JPVCalendarPlus temp2 = (JPVCalendarPlus)calendarPanel.m_myCalendar;
        Date date = temp2.getSelDate();
        calendarPanel.setDayData(date, temp2);
        super.openDay();
    }
}
