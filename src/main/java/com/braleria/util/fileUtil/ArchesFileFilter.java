package com.braleria.util.fileUtil;

import java.io.File;
import javax.swing.filechooser.FileFilter;

public class ArchesFileFilter extends FileFilter {
    public ArchesFileFilter(String p0, String p1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean accept(File p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getDescription() {
        throw new UnsupportedOperationException("not written yet");
    }
}
