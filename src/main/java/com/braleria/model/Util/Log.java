/*
 * Writes timestamped exception reports to one shared stream, which is standard error until
 * setOutput redirects it to arches.log in the user directory.
 */
package com.braleria.model.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 错误日志: 写到标准错误, setOutput() 之后写到用户数据目录的 arches.log
 */
public class Log {
    private static PrintStream m_out = System.err;

    public static synchronized void error(String where, Exception ex) {
        m_out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + where + ": " + ex);
        ex.printStackTrace(m_out);
        m_out.flush();
    }

    public static synchronized void setOutput() {
        try {
            File file = new File(SystemEnv.getUserDir(), "arches.log");
            // Appends in UTF-8 with autoflush; if the file can't be opened, output stays on
            // standard error.
            m_out = new PrintStream(new FileOutputStream(file, true), true, "UTF-8");
        } catch (IOException e) {
            m_out = System.err;
        }
    }
}
