package com.lge.livigent.lglitemdm.components;

import android.util.Log;

import com.lge.livigent.lglitemdm.BuildConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressWarnings("unused")
public class LLog {

    /**
     * The upload constants are not used by the logging code below.
     */
    public static final String DEFAULT_UPLOAD_HOST = "logupload.example";
    public static final String DEFAULT_UPLOAD_URL = "https://" + DEFAULT_UPLOAD_HOST + "/log_upload.php";

    private static Level LogLevel = Level.Debug;
    private static Level LogLevelToFile = Level.Off;
    private static String LogFileName = "LiteMDM.log";
    private static String LogFileNameOld = "LiteMDM2.log";
    /**
     * About 30 MB, that is 31457280 bytes; once the file passes this, it is rotated.
     */
    private static int LogFileMaxSize = 30*1024*1024; //Log file Maximum size

    /**
     * Order matters: Push compares ordinals, so a message is logged when its level is at or above
     * the threshold in this list, e.g. Error passes a Debug threshold.
     */
    public static enum Level {
        Off, Error, Warning, Info, Debug, Verbose;
    };

    /**
     * SimpleDateFormat is not thread-safe; Push only uses it while holding mutex.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss:SSS");
    static{
        dateFormat.setTimeZone(TimeZone.getDefault());
    }

    public static File GetLogFile() {
        return new File(pathToLogFiles, LogFileName);
    }

    public static File GetOldLogFile() {
        return new File(pathToLogFiles, LogFileNameOld);
    }

    public static String GetLogFileFullPath() {
        return new File(pathToLogFiles, LogFileName).getAbsolutePath();
    }

    /**
     * Deletes both the current and the rotated log under the same lock as writers.
     */
    public static void CleanLogFiles() {
        synchronized(mutex) {
            try{
                File f = GetLogFile();
                if(f != null)
                    f.delete();
            }
            catch(Exception ex){
                D(GetLogCategory(), "Failed to clean log file." + ex.toString());
            }
            try{
                File f = GetOldLogFile();
                if(f != null)
                    f.delete();
            }
            catch(Exception ex){
                D(GetLogCategory(), "Failed to clean log file." + ex.toString());
            }
        }
    }

    public static String GetOldLogFileFullPath() {
        return new File(pathToLogFiles, LogFileNameOld).getAbsolutePath();
    }

    /**
     * Static initialization needs AppComponent.onCreate to have run first, otherwise getAppContext
     * returns null and class loading fails.
     */
    private static File pathToLogFiles = AppComponent.getAppContext().getCacheDir();

    public static void E(String tag, String message, Throwable e) {
        E(tag, message + "\nException:" + e.toString());
    }

    public static void E(String tag, String message) {
        LLog.Push(Level.Error, tag, message);
    }

    public static void W(String tag, String message) {
        LLog.Push(Level.Warning, tag, message);
    }

    public static void I(String tag, String message) {
        LLog.Push(Level.Info, tag, message);
    }

    public static void V(String tag, String message){
        LLog.Push(Level.Verbose, tag, message);
    }

    public static void D(String tag, String message) {
        LLog.Push(Level.Debug, tag, message);
    }

    /**
     * Index 3 skips getStackTrace, this method and the LLog wrapper, so it names the caller of the
     * caller, e.g. "Liv 266 com.x.Foo.bar(42)".
     */
    public static String GetLogCategory(){
        String ret = "";
        try {
            StackTraceElement e = Thread.currentThread().getStackTrace()[3];
            String cls =e.getClassName() + "." + e.getMethodName() + "(" + e.getLineNumber() + ")";
            ret = "Liv " + BuildConfig.VERSION_CODE + " " + cls;
        } catch (Exception e2){
            LLog.E(GetLogCategory("Logging"), "Failed to get method name from stack trace");
            ret = "Liv " + BuildConfig.VERSION_CODE;
        }
        return ret;
    }

    public static String GetLogCategory(String LogTag){
        return "Liv " + BuildConfig.VERSION_CODE + " " + LogTag;
    }

    private static Object mutex = new Object();
    /**
     * Logcat output and file output are filtered separately; with LogLevelToFile at Off only
     * Off-level messages reach the file.
     */
    public static void Push(Level level, String tag, String message) {
        if(level.compareTo(LogLevel) <= 0) {
            String msg = "(th:" + Thread.currentThread().getId() + ")\t" + message;
            switch (level) {
                case Error:
                    Log.e(tag, msg);
                    break;
                case Warning:
                    Log.w(tag, msg);
                    break;
                case Info:
                    Log.i(tag, msg);
                    break;
                case Verbose:
                    Log.v(tag, msg);
                    break;
                case Debug:
                    Log.d(tag, msg);
                    break;
            }
        }
        try{
            if(level.compareTo(LogLevelToFile) <= 0) {
                synchronized (mutex) {
                    Date curDate = new Date(System.currentTimeMillis());
                    String logEntry = dateFormat.format(curDate) + "\t" + level.toString() + "\t(th:" + Thread.currentThread().getId() + ")\t" + tag + "\t" + message;
                    //Write file
                    File logFile = new File(pathToLogFiles, LogFileName);
                    //Create new file if the old one exceeds the size limit
                    if (logFile.length() > LogFileMaxSize) {
                        File fOldLog = new File(pathToLogFiles, LogFileNameOld);
                        fOldLog.delete();
                        logFile.renameTo(fOldLog);
                        logFile = new File(pathToLogFiles, LogFileName);
                    }
                    if (!logFile.exists()) {
                        try {
                            logFile.createNewFile();
                        } catch (Exception ex) {
                            LLog.E(LLog.GetLogCategory("Logging"), "Failed to create the log file(" + LogFileName + "): " + ex.toString());
                        }
                    }
                    try {
                        BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
                        buf.append(logEntry);
                        buf.newLine();
                        buf.flush();
                        buf.close();
                    } catch (Exception ex) {
                        LLog.E(LLog.GetLogCategory("Logging"), "Failed to write log file(" + LogFileName + "): " + ex.toString());
                    }
                }
            }
        }
        catch(Exception ex){
            LLog.E(LLog.GetLogCategory("Logging"), "Failed to write to log file(" + LogFileName + "): " + ex.toString());
        }
    }

}
