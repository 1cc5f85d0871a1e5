/*
 * Provides the #name# substitution shared by form fields and conditions: setInitDefaultValue gives
 * each field its starting value, and replaceCtx fills a text from an environment map.
 */
package com.braleria.model.billModel;

import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑字段的工具
 */
public class EditUtil {
    /**
     * 字段取缺省值: #名称# 取环境中的值, 其它为缺省值本身, 没有缺省值时为空
     */
    public static void setInitDefaultValue(Vector fields, Object ctx, Object connName) {
        for (int i = 0; i < fields.size(); i++) {
            EditField field = (EditField) fields.get(i);
            String value = field.getDefault();
            // At least three characters are needed, so "#" and "##" stay literal text. "#userID#"
            // takes the ctx value under "userID"; a non-null ctx must be a Map here.
            if (value.length() > 2 && value.startsWith("#") && value.endsWith("#")) {
                field.setValue(null == ctx ? null : ((Map) ctx).get(value.substring(1, value.length() - 1)));
            } else {
                // An empty default makes the value null rather than "".
                field.setValue(value.length() == 0 ? null : value);
            }
        }
    }

    /**
     * 文字中的 #名称# 换成环境 ctx 中的值 (没有时为空)
     */
    public static String replaceCtx(String text, Object ctx) {
        StringBuffer result = new StringBuffer();
        Matcher m = Pattern.compile("#([^#]+)#").matcher(null == text ? "" : text);
        while (m.find()) {
            // A ctx that is not a Map, or a missing key, gives an empty replacement: with dept =
            // 3, "dept = #dept#" becomes "dept = 3", and with no dept it becomes "dept = ".
            Object value = ctx instanceof Map ? ((Map) ctx).get(m.group(1)) : null;
            // quoteReplacement keeps '$' and '\' in values literal, where appendReplacement would
            // otherwise treat them as group references.
            m.appendReplacement(result, Matcher.quoteReplacement(null == value ? "" : value.toString()));
        }
        m.appendTail(result);
        return result.toString();
    }
}
