// Stand-in for the SMS gateway (a GSM modem this machine lacks): each message handed to send() is recorded as one line
// "time<TAB>mobile<TAB>text" in ~/.arches/sms/sent.txt, where a test or a try reads it back.
package device;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SmsModem {
    /** 记录发出的短信的文件 */
    public static File getSentFile() {
        File dir = new File(System.getProperty("user.home"), ".arches/sms");
        dir.mkdirs();
        return new File(dir, "sent.txt");
    }

    public static synchronized void send(String mobile, String text) throws IOException {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\t" + mobile + "\t"
                + text.replaceAll("\\s+", " ") + "\n";
        Files.writeString(getSentFile().toPath(), line, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
}
