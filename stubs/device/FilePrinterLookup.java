// Stand-in for a printer (a device this machine has none of): one PostScript printer that writes each print job to
// a new file in ~/.arches/print, registered as a javax.print lookup (META-INF/services), so that printing runs here.
package device;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;

public class FilePrinterLookup extends PrintServiceLookup {
    public PrintService getDefaultPrintService() {
        return getPrintServices()[0];
    }

    public PrintService[] getPrintServices() {
        return new PrintService[] { StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0].getPrintService(new JobFile()) };
    }

    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
        PrintService[] services = getPrintServices();
        // This stub ignores the attributes: it returns its one service whenever the flavor is null
        // or supported, whereas the javax.print lookup contract returns only services that also
        // support the requested attributes.
        return null == flavor || services[0].isDocFlavorSupported(flavor) ? services : new PrintService[0];
    }

    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
        return new MultiDocPrintService[0];
    }

    /** 打印作业的文件, 第一次写入时才建立 */
    static class JobFile extends OutputStream {
        private OutputStream m_out;

        private OutputStream out() throws IOException {
            if (null == m_out) {
                File dir = new File(System.getProperty("user.home"), ".arches/print");
                dir.mkdirs();
                m_out = new FileOutputStream(new File(dir, "print-" + System.currentTimeMillis() + ".ps"));
            }
            return m_out;
        }

        public void write(int b) throws IOException {
            out().write(b);
        }

        public void write(byte[] b, int off, int len) throws IOException {
            out().write(b, off, len);
        }

        public void close() throws IOException {
            if (null != m_out)
                m_out.close();
        }
    }
}
