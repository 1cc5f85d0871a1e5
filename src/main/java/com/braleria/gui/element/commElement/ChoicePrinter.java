/*
 * Fills a choice editor with the names of the print services that PrinterJob.lookupPrintServices
 * found, one item per service in lookup order. The lookup runs once, when the class is loaded, so
 * every instance lists the same printers.
 */
package com.braleria.gui.element.commElement;

import com.braleria.gui.element.editElement.ChoiceEdit;

import java.awt.print.PrinterJob;

import javax.print.PrintService;

public class ChoicePrinter extends ChoiceEdit
{
    private static PrintService[] s_services;
    
	public ChoicePrinter(String columnName, boolean mandatory, boolean isReadOnly)
	{
     	super(columnName, mandatory, isReadOnly,"");
     	loadItems();	    
				
	}
	static
	{
	    //查询使用的javax.print包的
	    s_services = PrinterJob.lookupPrintServices();
	}
    public ChoicePrinter()
    {
        loadItems();        
    }
    private String[] getPrinterNames()
    {
        String[] retValue=new String[s_services.length];
        for(int i=0;i<s_services.length;i++)
            retValue[i]=s_services[i].getName();
        return retValue;
    }
    /**
     * getPrinterNames builds a fresh array on each call, so this loop calls it once per item. With
     * no print services the array is empty and no items are added.
     */
    private void loadItems()
    {
        int size=getPrinterNames().length;
        
        for(int i=0;i<size;i++)
    		addItem(getPrinterNames()[i]);
    }
	
}
