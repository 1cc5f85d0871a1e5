/*
 * Loads a properties file from the share folder under the user directory and writes it back on
 * save. Found reports whether the file could be opened; if it could not, the object stays empty.
 */
package com.braleria.gui.Util;

import com.braleria.model.Util.SystemEnv;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class ShareProperties extends Properties {
  private FileInputStream fs;
  private String propFile = new String();
  private String strPropName = new String();

  public ShareProperties(String fname) {
    strPropName = fname;
    String sharePath = SystemEnv.getUserDir();
    // The path is the user directory + "\share\" + fname, joined with backslashes.
    propFile = new StringBuffer().append(sharePath).append("\\share\\").append(
        fname).toString();

    try {
      fs = new FileInputStream(propFile);
    }
    catch (FileNotFoundException err) {
      fs = null;
      return;
    }

    try {
      load(fs);
    }
    catch (IOException err) {
      // A read error is printed, and the entries already loaded are kept.
      System.out.println(err);
    }

  }

  public boolean Found() {
    return fs != null;
  }

  protected void finalize() throws Throwable {
    fs = null;
    propFile = null;
    strPropName = null;
    super.finalize();

  }

  public void save() {
    FileOutputStream outfs = null;
    try {
      outfs = new FileOutputStream(propFile);
      // The file name is written as the header comment of the stored file.
      store(outfs, strPropName);
      outfs.flush();
      outfs.close();
    }
    catch (IOException err) {
      System.out.println(err);
    }
  }

}
