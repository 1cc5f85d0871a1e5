package com.braleria.model.extOther;

import java.io.File;

public class AttachmentItem {
    private String m_code;
    private File m_file;
    private String m_keywords;
    private String m_memo;
    private String m_title;

    public String getCode() {
        return m_code;
    }

    public File getFile() {
        return m_file;
    }

    public String getFileName() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getFileUrl() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getKeywords() {
        return m_keywords;
    }

    public String getMemo() {
        return m_memo;
    }

    public String getTitle() {
        return m_title;
    }

    public void save() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCode(String value) {
        m_code = value;
    }

    public void setFile(File value) {
        m_file = value;
    }

    public void setKeywords(String value) {
        m_keywords = value;
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    public void setState(int p0) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTitle(String value) {
        m_title = value;
    }
}
