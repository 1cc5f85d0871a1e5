/*
 * Runs an operating-system command on its own thread and collects what the process prints. The
 * constructor expands @name@ tokens in the command from system properties. run() then starts the
 * process and two reader threads that append its standard output and error output to m_out and
 * m_err line by line. Other threads can read those buffers while they grow and stop the command by
 * interrupting this thread, which checkInterrupted turns into destroying the process and closing
 * its streams. The static OpenFile launches a file or command and waits for it without capturing
 * output.
 */
package com.braleria.gui.process;

import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class AOSCommand
    extends Thread
{
    /**
     * Set by run() once the process starts and cleared by checkInterrupted, so it stays null both
     * before start() and after an interrupt.
     */
    private Process m_child = null;
    private String m_cmd; //执行命令
    private Thread m_outReader; //输出信息
    /**
     * Output text grows on the reader thread while other threads call getOut; StringBuffer's
     * synchronized methods let both touch it at once.
     */
    StringBuffer m_out = new StringBuffer();
    private Thread m_errReader; //错误信息
    StringBuffer m_err = new StringBuffer();
    InputStream m_errStream;
    /**
     * Holds the child's standard input (Process.getOutputStream), not its output; getOutStream
     * hands it to callers who want to write to the running process.
     */
    OutputStream m_outStream;

    public AOSCommand(String cmd)
    {
        super();
        // The command is trimmed and expanded once, here; nothing runs until start() is called.
        m_cmd = getCommand(cmd.trim());
    }

    /**
     * 打开文件fileName的实用程序
     * @param fileName String required
     */
    public static void OpenFile(String fileName)
    {
        try
        {
            Runtime rt = Runtime.getRuntime();
            String m_cmd = fileName;
            // A target without spaces is passed to rundll32's ShellExec_RunDLL entry so Windows
            // opens it with its associated program; anything containing a space is executed as
            // given.
            if (m_cmd.indexOf(" ") == -1)
            {
                m_cmd = "rundll32 SHELL32.DLL,ShellExec_RunDLL \"" + m_cmd + "\"";
            }
            Process m_child = rt.exec(m_cmd);
            try
            {
                m_child.waitFor();
            }
            catch (InterruptedException ie)
            {
                Log.error("run", ie);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            try
            {
                if (m_child != null)
                {
                    // exitValue throws if the process has not ended, for example after the wait
                    // was interrupted; the empty catch drops that case.
                    System.out.println("Command.run - ExitValue=" + m_child.exitValue());
                }

            }
            catch (Exception e)
            {

            }
        }
        catch (IOException ioe)
        {
            Log.error("run", ioe);
        }
    }

    /**
     * 检查中断
     * @return true表示中断
     */
    private boolean checkInterrupted()
    {
        // Each blocking step in run() is preceded by this check, so an interrupt destroys the
        // process, interrupts both readers and closes the streams, and run() then returns early.
        if (isInterrupted())
        {
            if (m_child != null)
            {
                m_child.destroy();
            }
            m_child = null;

            if (m_outReader != null && m_outReader.isAlive())
            {
                m_outReader.interrupt();
            }
            m_outReader = null;

            if (m_errReader != null && m_errReader.isAlive())
            {
                m_errReader.interrupt();
            }
            m_errReader = null;

            if (m_outStream != null)
            {
                try
                {
                    m_outStream.close();
                }
                catch (Exception e)
                {

                }
            }
            m_outStream = null;

            if (m_outStream != null)
            {
                try
                {
                    m_outStream.close();
                }
                catch (Exception e)
                {

                }
            }
            m_outStream = null;

            if (m_errStream != null)
            {
                try
                {
                    m_errStream.close();
                }
                catch (Exception e)
                {

                }

            }
            m_errStream = null;

            return true;
        }
        return false;
    }

    /**
     * 把命令中 @name@ 形式的部分替换为对应的系统属性值
     */
    private String getCommand(String text)
    {
        // Null and empty commands are returned unchanged.
        if (text == null || 0 == text.length())
        {
            return text;
        }
        String inStr = text;
        StringBuffer outStr = new StringBuffer();
        int i = inStr.indexOf("@");
        // Example: "@user.home@/bin/x" appends the value of the user.home property, then "/bin/x".
        while (i != -1)
        {
            outStr.append(inStr.substring(0, i));
            inStr = inStr.substring(i + 1, inStr.length());
            int j = inStr.indexOf("@");
            if (j < 0)
            {
                // A lone @ with no closing partner is put back, so "a@b" stays "a@b".
                inStr = "@" + inStr;
                break;
            }
            String token = inStr.substring(0, j);
            // A property that is not set comes back null, which StringBuffer.append writes as the
            // text "null".
            outStr.append(System.getProperty(token));
            inStr = inStr.substring(j + 1, inStr.length());
            i = inStr.indexOf("@");
        }
        outStr.append(inStr);
        return outStr.toString();
    }

    public StringBuffer getErr()
    {
        return m_err;
    }

    public StringBuffer getOut()
    {
        return m_out;
    }

    public OutputStream getOutStream()
    {
        return m_outStream;
    }

    /**
     * Both readers are null until run() assigns them, which it does before starting the reader
     * threads that use them.
     */
    BufferedReader inputBufferedreader = null;
    BufferedReader errorBufferedreader = null;
    {

        // This instance initializer builds the thread during construction, but it is only started
        // from run().
        m_outReader = new Thread()
        {
            public void run()
            {
                try
                {
                    String line = inputBufferedreader.readLine();
                    // readLine blocks, so the interrupt flag is seen only between lines or at
                    // end-of-stream.
                    while (line != null && !this.isInterrupted())
                    {
                        // Each line is stored with the separator from Misc.getCrf in place of the
                        // line ending that readLine strips.
                        m_out.append(line);
                        m_out.append(Misc.getCrf());
                        line = inputBufferedreader.readLine();
                    }
                    m_outStream.close();
                }
                catch (IOException ioe)
                {
                    Log.error("run", ioe);
                }
            }
        };
    }

    {
        m_errReader = new Thread()
        {
            public void run()
            {
                try
                {

                    String line = errorBufferedreader.readLine();
                    while (line != null
                           && !this.isInterrupted())
                    {
                        m_err.append(line);
                        m_err.append(Misc.getCrf());
                        line = errorBufferedreader.readLine();
                    }

                    m_errStream.close();
                }
                catch (IOException ioe)
                {
                    Log.error("run", ioe);
                }
            }
        };
    }

    /**
     * 方法:run
     * 实用线程
     */
    public void run()
    {
        try
        {
            Runtime rt = Runtime.getRuntime();
            // Same wrapping rule as OpenFile: a command with no space is handed to the shell to
            // open.
            if (m_cmd.indexOf(" ") == -1)
            {
                m_cmd = "rundll32 SHELL32.DLL,ShellExec_RunDLL \"" + m_cmd + "\"";
            }

            m_child = rt.exec(m_cmd);
            m_errStream = m_child.getErrorStream();
            m_outStream = m_child.getOutputStream();

            inputBufferedreader = new BufferedReader(new InputStreamReader(m_child.getInputStream()));
            errorBufferedreader = new BufferedReader(new InputStreamReader(m_child.getErrorStream()));
            // If the interrupt arrived during exec, the process is destroyed before any reader
            // starts.
            if (checkInterrupted())
            {
                return;
            }
            m_outReader.start();
            m_errReader.start();
            try
            {
                if (checkInterrupted())
                {
                    return;
                }
                // Both readers end at end-of-stream, which comes once the process closes its
                // pipes; waitFor then collects the exit status.
                m_errReader.join();
                if (checkInterrupted())
                {
                    return;
                }
                m_outReader.join();
                if (checkInterrupted())
                {
                    return;
                }
                m_child.waitFor();
            }
            catch (InterruptedException ie)
            {
                Log.error("run", ie);
                // An interrupt during a join or waitFor still kills the process.
                m_child.destroy(); // 终止: 结束命令的进程
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            try
            {
                if (m_child != null)
                {
                    System.out.println("Command.run - ExitValue=" + m_child.exitValue());
                }

            }
            catch (Exception e)
            {

            }

        }
        catch (IOException ioe)
        {
            Log.error("run", ioe);
        }
    }

}
