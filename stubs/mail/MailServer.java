// Stand-in for the mail server (an SMTP server this machine lacks): a subethasmtp server on this machine that keeps
// each message it receives as a file <n>.eml in a folder (default ~/.arches/mail), first line "X-Envelope-To: <to>".
// Start: java mail.MailServer [port, default 2525]; the setting MAILHOST (系统参数) names it as localhost:2525.
package mail;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.subethamail.smtp.server.SMTPServer;

public class MailServer {
    public static SMTPServer start(int port, File dir) {
        dir.mkdirs();
        AtomicInteger count = new AtomicInteger(dir.list().length);
        SMTPServer server = SMTPServer.port(port).bindAddress(InetAddress.getLoopbackAddress()).messageHandler((context, from, to, data) -> {
            byte[] head = ("X-Envelope-To: " + to + "\r\n").getBytes(StandardCharsets.US_ASCII);
            byte[] all = new byte[head.length + data.length];
            System.arraycopy(head, 0, all, 0, head.length);
            System.arraycopy(data, 0, all, head.length, data.length);
            try {
                Files.write(new File(dir, count.incrementAndGet() + ".eml").toPath(), all);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        }).build();
        server.start();
        return server;
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 2525, new File(System.getProperty("user.home"), ".arches/mail"));
    }
}
