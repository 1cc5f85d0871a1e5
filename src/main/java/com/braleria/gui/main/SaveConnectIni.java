/*
 * Writes database connection settings to connect.ini as four @Set lines. getFilePath picks the
 * folder, getConnectIni replaces any existing file with an empty one, and saveConnectIni writes
 * the Server, DBName, Base and password lines, showing any error in a message box.
 */
package com.braleria.gui.main;

import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SystemEnv;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JOptionPane;

public class SaveConnectIni {
  private static File getConnectIni() {
    File temp = null;

    try {
      temp = new File(getFilePath() + "/" + "connect.ini");
      // 如果文件已经存在，删除
      if (temp.exists()) {
        // An existing file is deleted first, so every save starts from an empty file rather than
        // appending.
        temp.delete();
      }
      // 新建文件
      temp.createNewFile();
    }
    catch (Exception e) {
      Log.error("generateTempReport", e);
    }

    return temp;
  }

  private static String getFilePath() {
    String Path = "";

    // 取文件存放路径
    if (Path.trim().length() == 0) {
      // Path starts empty, so this branch always runs. It uses the user directory plus ArchData
      // joined with a backslash, creates that folder if it is missing, and falls back to the user
      // directory itself when mkdir fails.
      Path = SystemEnv.getUserDir() + "\\ArchData";
      boolean isTrue = false;
      File reportfiles = new File(Path);
      if (reportfiles.exists() && reportfiles.isDirectory()) {
      }
      else {
        isTrue = reportfiles.mkdir();
        if (!isTrue) { //如果不能创建那么就只能放到主目录下
          Path = SystemEnv.getUserDir();
        }
      }

    }
    return Path;
  }

  public static void saveConnectIni(String Host, String DBName, String UserName,
                                    String PWD) {
    File file = getConnectIni();
    BufferedWriter writer = null;
    try {
      writer = new BufferedWriter(new FileWriter(file));
      // Each line is @Set key=value, so a host of db1 gives @Set Server=db1, followed by the line
      // ending from Misc.getCrf.
      String value = "@Set Server=" + Host;
      writer.write(value + Misc.getCrf());
      value = "@Set DBName=" + DBName;
      writer.write(value + Misc.getCrf());
      value = "@Set Base=" + UserName;
      writer.write(value + Misc.getCrf());
      value = "@Set password=" + PWD;
      writer.write(value + Misc.getCrf());
      writer.flush();
      writer.close();
      file = null;
      writer = null;
    }
    catch (Exception ex) {
      // Message type 3 is JOptionPane.QUESTION_MESSAGE.
      JOptionPane.showMessageDialog(null, Misc.message(ex), "", 3);
      file = null;
      writer = null;

    }
  }
}
