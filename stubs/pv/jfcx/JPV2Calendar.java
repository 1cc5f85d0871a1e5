// Stand-in for ProtoView JFC Suite pv.jfcx.JPV2Calendar: a working replacement on Swing, written from the project's callers.
package pv.jfcx;

/** Month view whose listeners open a day on a double click (ActionEvent modifiers 0x1000000). */
public class JPV2Calendar extends JPVCalendar {
    public JPV2Calendar() {
        super();
    }
}
