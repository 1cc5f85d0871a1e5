// Stand-in for ProtoView JFC Suite pv.util.PVConvert: a working replacement, written from the project's callers.
package pv.util;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Value conversion by type code: 1 String, 3 Double, 6 java.util.Date, 7 Boolean; null stays null, other codes return the value. */
public class PVConvert {
    private PVConvert() {
    }

    public static Object convert(Object v, int type) {
        if (v == null)
            return null;
        switch (type) {
            case 1:
                return v.toString();
            case 3:
                if (v instanceof Number)
                    return ((Number) v).doubleValue();
                if (v instanceof Boolean)
                    return ((Boolean) v) ? 1.0 : 0.0;
                if (v instanceof Date)
                    return (double) ((Date) v).getTime();
                try {
                    return new BigDecimal(v.toString().trim().replace(",", "")).doubleValue();
                } catch (NumberFormatException e) {
                    return null;
                }
            case 6:
                if (v instanceof Date)
                    return v;
                if (v instanceof Number)
                    return new Date(((Number) v).longValue());
                for (String p : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd"}) {
                    try {
                        SimpleDateFormat f = new SimpleDateFormat(p);
                        f.setLenient(false);
                        return f.parse(v.toString().trim());
                    } catch (ParseException e) {
                        // next pattern
                    }
                }
                return null;
            case 7:
                if (v instanceof Boolean)
                    return v;
                if (v instanceof Number)
                    return ((Number) v).doubleValue() != 0;
                String s = v.toString().trim();
                return "true".equalsIgnoreCase(s) || "1".equals(s) || "y".equalsIgnoreCase(s) || "yes".equalsIgnoreCase(s);
            default:
                return v;
        }
    }
}
