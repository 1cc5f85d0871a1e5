// Stand-in for iReport classic it.businesslogic.ireport.TextFieldReportElement: a JRXML textField, written from the project's callers.
package it.businesslogic.ireport;

import java.awt.Point;

public class TextFieldReportElement extends ReportElement {
    TextFieldReportElement(Band band, String name, Point position, int width, int height) {
        super(band, name, position, width, height);
    }
}
