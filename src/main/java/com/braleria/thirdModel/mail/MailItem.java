/*
 * Holds one mail filled in through setters and sends it in exeAction using Jakarta Mail. The SMTP
 * host and port come from the company's MAILHOST system parameter. The body is a UTF-8 text part
 * plus an optional attachment, recipients are parsed from the comma-separated address string, and
 * Transport.send logs in with the sender address and password. The setters must run first, because
 * m_fromAddr and m_pwd have no defaults.
 */
package com.braleria.thirdModel.mail;

import com.braleria.DB.DBConnect;
import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import java.util.Properties;

/**
 * 一封邮件: exeAction 经会员的系统参数 MAILHOST (主机:端口) 指定的 SMTP 服务器发给 address (逗号分开) 的各地址,
 * 有附件 (filePath) 时附上; 发件人的邮箱和密码用于服务器的验证
 */
public class MailItem {
    private int m_companyID;
    private int m_userID;
    private String m_address = "";
    private String m_context = "";
    private String m_filePath = "";
    private String m_fromAddr;
    private String m_memo = "";
    private String m_pwd;
    private String m_title = "";

    public MailItem() {
    }

    public void exeAction() throws Exception {
        // The value is split at ':', so "localhost:2525" gives host localhost on port 2525, and a
        // value without a colon falls back to port 25.
        String[] host = String.valueOf(DBConnect.queryValue(
                "SELECT value FROM SystemParameter WHERE code = 'MAILHOST' AND companyID = ?", m_companyID)).split(":");
        Properties props = new Properties();
        props.put("mail.smtp.host", host[0]);
        props.put("mail.smtp.port", host.length > 1 ? host[1] : "25");
        // The session gets no Authenticator; the credentials are passed to Transport.send instead.
        MimeMessage message = new MimeMessage(Session.getInstance(props));
        message.setFrom(new InternetAddress(m_fromAddr));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(m_address));
        message.setSubject(m_title, "UTF-8");
        // The memo goes into the Content-Description header, not into the body.
        message.setDescription(m_memo, "UTF-8");
        MimeMultipart body = new MimeMultipart();
        MimeBodyPart part = new MimeBodyPart();
        part.setText(m_context, "UTF-8");
        body.addBodyPart(part);
        // A blank or whitespace-only path means no attachment; otherwise the trimmed path is
        // attached, and an unreadable file makes exeAction throw before anything is sent.
        if (m_filePath.trim().length() > 0) {
            part = new MimeBodyPart();
            part.attachFile(m_filePath.trim());
            body.addBodyPart(part);
        }
        message.setContent(body);
        Transport.send(message, m_fromAddr, m_pwd);
    }

    public void setAddress(String value) {
        m_address = value;
    }

    public void setCompanyID(int value) {
        m_companyID = value;
    }

    public void setContext(String value) {
        m_context = value;
    }

    public void setFilePath(String value) {
        m_filePath = value;
    }

    public void setFromAddr(String value) {
        m_fromAddr = value;
    }

    public void setMemo(String value) {
        m_memo = value;
    }

    /**
     * Accepts any object and stores its toString form; null stays null.
     */
    public void setPWD(Object value) {
        m_pwd = null == value ? null : value.toString();
    }

    public void setTitle(String value) {
        m_title = value;
    }

    public void setUserID(int value) {
        m_userID = value;
    }
}
