/*
 * Writes console log lines prefixed with the process id, the thread id and the calling class name.
 * Exception stack traces are turned into text and sent through the same logging path. Ordinary
 * logs depend on flags, while error logs are always written to standard error.
 */
package app.thread;

import android.os.Process;

import app.eventlog.EventReporter;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Console logging helper.
 */
public class DebugLog {

    public static boolean enabled = false;

    public static void log(String data)
    {
        // Logs when enabled is true; otherwise it logs only when EventReporter.reportEnabled is
        // true.
        if (enabled?false:!EventReporter.reportEnabled){
            return;
        }
        try{
            StringBuilder stringBuilder = new StringBuilder()
                    .append("-REPT-")
                        .append("pid:")
                        .append(Process.myPid())
                            .append(" ")
                        .append("tid:")
                        .append(Thread.currentThread().getId())
                            .append(" >> ")
                        .append(callerClassName())
                            .append(">>:")
                        .append(data);
            System.out.println(stringBuilder.toString());
        }catch (Throwable e){
            // If building the prefix throws, the bare message is still printed.
            System.out.println(data);
        }
    }
    public static void logError(String data)
    {
        StringBuilder stringBuilder = new StringBuilder()
                .append("pid:")
                    .append(Process.myPid())
                        .append(" ")
                    .append("tid:")
                        .append(Thread.currentThread().getId())
                            .append(" >> ")
                        .append(callerClassName())
                            .append(">>:")
                .append(data);
        System.err.println(stringBuilder.toString());
    }
    public static String callerClassName()
    {
        try{
            RuntimeException exception = new RuntimeException("System.out");
            StackTraceElement[] stackTraces = exception.getStackTrace();
            if (stackTraces.length >= 2)
            {
                // Index 2 skips this method and the log method that called it, which leaves that
                // log method's caller.
                StackTraceElement current = stackTraces[2];
                return current.getClassName();
            }

        }catch (Throwable e){

        }
        // Returned when the stack trace is too short or reading it throws.
        return "Class Not Fount!";
    }
    public static void logException(Throwable e)
    {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        // Closing the PrintWriter flushes the printed trace into the StringWriter before its text
        // is read.
        printWriter.close();
        try {
            writer.close();
        } catch (IOException e2) {
        }
        // Goes through log, so exception output follows the same enabled checks as ordinary
        // messages.
        log("\n异常信息："+writer.toString());
    }

}
