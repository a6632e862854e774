/*
 * Collects crash reports for the app through an uncaught-exception handler and a set of static
 * helpers. The helpers build a text report (device info, optional error text, logcat output),
 * write it as crash dump files in the app's internal files directory, and copy those files out to
 * external storage for sending or saving. install must run first: it stores the Context every
 * static helper reads and puts this object in front of the previous default handler. Unless
 * installed in default-only mode, uncaughtException writes a dump before passing the exception on.
 * Later, collectCrashDumpUris moves the crash-*.dump files into a logs_for_send folder and returns
 * file Uris for attaching.
 */
package com.evvitia.lib_util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExceptionsCatcher implements Thread.UncaughtExceptionHandler {
  
  /**
   * The handler that was the default when install ran; crashes are forwarded to it after any dump
   * is written.
   */
  public Thread.UncaughtExceptionHandler defaultHandler;
  /**
   * Set by install and read by every static helper; calls such as getFilesDir on it throw
   * NullPointerException if install has not run.
   */
  private static Context appContext;

  /**
   * Accumulates across calls: each handled crash appends to the text already here, and the whole
   * text goes into the new dump.
   */
  public String report = "";
  /**
   * True sends crashes straight to the previous handler without building a report.
   */
  private boolean defaultHandlerOnly = true;
 

  /**
   * Compares the dumps now present with the list saved in preferences under "@" separators. Each
   * call of copyCrashDumpsForSend copies the dumps to storage again, and it runs up to four times
   * here. A different count with at least one copy means new dumps. Otherwise the result is true
   * if any saved entry has no matching copied Uri. An empty saved value splits into one empty
   * entry, so a single copied dump has the same count, and the empty Uri is left over after
   * removeAll, giving true.
   */
  public static boolean hasNewCrashDumps(Context ctx) {
    ArrayList<Uri> dumpsList = copyCrashDumpsForSend();
    boolean result = false;

    if (dumpsList != null) {
      ArrayList<Uri> tempDumpsList = new ArrayList<Uri>();
      String dumps = Preferences.getCrashDumps(ctx);
      Tracer.logDebug("CrashDump testing", "get preferences value " + dumps);

      String[] currentDumps = dumps.split("@");

      for (int i = 0; i < dumps.split("@").length; i++) {
        Tracer.logDebug("CrashDump testing", "\t\tDumps " + " " + dumps.split("@")[i]);
      }
      if (copyCrashDumpsForSend().size() != currentDumps.length 
          && copyCrashDumpsForSend().size() > 0) {
        return true;
      }

      for (int i = 0; i < currentDumps.length; i++) {
        tempDumpsList.add(Uri.parse(currentDumps[i]));
        Tracer.logDebug("CrashDump testing", "\t\tDump " + Uri.parse(currentDumps[i]).toString());
      }

      tempDumpsList.removeAll(copyCrashDumpsForSend());
      result = tempDumpsList.size() > 0 ? true : false;
      Tracer.logDebug("CrashDump testing", "Dump changes " + result);
    } else {
      Tracer.logDebug("CrashDump testing", " Dump list if null");
    }

    return result;

  }

  /**
   * Writes the report and returns the file's path, or an empty string if no write succeeded. With
   * no message, or with the resource text for no last error, it writes LogCat.log to the storage
   * path and falls back to the internal files directory. Any other message becomes a timestamped
   * crash dump instead, which the send flow later picks up.
   */
  public static String saveLogcatDump(String errorMessage) {
    String fname;
    StringBuilder errorInfo = new StringBuilder();

    errorInfo.append(buildReport(errorMessage));

    String log = errorInfo.toString();
    Tracer.logDebug("GsService","LOG  = "+ log);
    if (log.equals("")) {
      return "";
    }

    if (errorMessage == null
        || errorMessage.equals(appContext
            .getResources().getString(R.string.no_last_error))) {
      
      fname = Compatibility.getStoragePath(appContext) 
          + "/LogCat.log";
      
      Tracer.logDebug("GsService","FNAME 1  = "+ fname);
      if (writeTextFile(fname, log)) {
        return fname;
      }
      
      fname = appContext.getFilesDir().getAbsolutePath()
          + "/LogCat.log";
      
      Tracer.logDebug("GsService","FNAME 2  = "+ fname);
      if (writeTextFile(fname, log)) {
        return fname;
      }
    } else {
      fname = writeCrashDump(log);
      return fname;
    }
    return "";
  }

  public static ArrayList<Uri> collectCrashDumpUris() {
    String path;
    path = Compatibility.getStoragePath(appContext);
    if (path == null) {
      Toster.showError(appContext, R.string.no_sdcard);
      return null;
    }

    File dirForDumps = new File(path + "/logs_for_send/");
    if (dirForDumps.exists() && dirForDumps.isDirectory()) {
      deleteRecursively(dirForDumps);
    }
    Tracer.logDebug("CRASHDUMPER", dirForDumps.getAbsolutePath());
    
    boolean ttt = dirForDumps.mkdir();
    Tracer.logDebug("CRASHDUMPER", "ttt="+ttt);
    
    ArrayList<Uri> dumpsList = new ArrayList<Uri>();
    
    File[] crashDumps = appContext.getFilesDir().listFiles();
    if (crashDumps == null || crashDumps.length == 0) {
      return dumpsList;
    }
    String dumpPath;

    for (File file1 : crashDumps) {
      if (file1.getName().startsWith("crash")
          && file1.getName().endsWith(".dump")) {
        dumpPath = copyDumpToSendDir( file1);        
        if(dumpPath != null){
          dumpsList.add(Uri.parse("file://"+dumpPath));
        }
      }
    }    

    return dumpsList;
  }
  
  /**
   * Files are named crash-yyyyMMdd-HHmmss.dump, so two dumps written in the same second share a
   * name and the later one overwrites the earlier. The path is returned whether or not the write
   * succeeded.
   */
  public static String writeCrashDump(String toFile) {
    Date date = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
    String fname = appContext.getFilesDir().getAbsolutePath()
        + "/crash-" + sdf.format(date) + ".dump";
    writeTextFile(fname, toFile);

    return fname;
  }

  // True if the log mentions native web view or Flash libraries
  private static boolean containsWebPlugin(String log) {
    return log.contains("/system/lib/libwebcore.so")
        || log.contains("/system/lib/lib__bcore.so")
        || log.contains("/data/data/com.adobe.flashplayer/lib/libflashplayer.so")
        || log.contains("/system/lib/libchromium");
  }

  @Override
  public void uncaughtException(Thread t, Throwable e) {
    String log;

    if (Preferences.isRateDialogAllowed(appContext)) {
      Preferences.setRateDialogAllowed(appContext, false);
    }

    // The rate-dialog flag above is cleared even in this mode.
    if (defaultHandlerOnly) {
      defaultHandler.uncaughtException(t, e);
      return;
    }
    log = buildReport("Exception");

    Tracer.logDebug("exception_catcher_debug", e.getClass().toString() + "\n" + e.getMessage());

    if (!log.equals("")) {

      Date date = new Date();
      report += "Error Report collected on : " + date.toString();
      report += "\n\n";
      report += log;
      report += "\n\n";
      report += "Stack : \n";
      report += "======= \n";
      final StringWriter result = new StringWriter();
      final PrintWriter printWriter = new PrintWriter(result);
      e.printStackTrace(printWriter);
      String stacktrace = result.toString();
      report += stacktrace;
      report += "\n";
      report += "Cause : \n";
      report += "======= \n";

      // Append the stack trace of every nested cause
      Throwable cause = e.getCause();
      while (cause != null) {
        // Clears the shared StringWriter so that each pass adds only this cause's trace and not
        // everything printed before it.
        result.getBuffer().setLength(0);
        cause.printStackTrace(printWriter);
        report += result.toString();
        cause = cause.getCause();
      }
      printWriter.close();
      report += "****  End of current Report ***\n\n\n";
      writeCrashDump(report);

    }
    defaultHandler.uncaughtException(t, e);
  }

  /**
   * @return null if no log files in flash memory, or array of Uri's to tmp
   *         files in sd card otherwise
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public static ArrayList<Uri> copyCrashDumpsForSend() {

    // A copy to the SD card root that fails is skipped and the internal original kept. Any other exception, or
    // no copies at all, yields null.
    try {
      ArrayList<Uri> uris = new ArrayList();

      // list from internal memory
      File[] crashDumps = appContext.getFilesDir().listFiles();
      if (crashDumps == null || crashDumps.length == 0) {
        return null;
      }

      File tmpfile;

      for (File file : crashDumps) {
        if (file.getName().startsWith("crash")
            && file.getName().endsWith(".dump")) {
          // Each dump is copied, not moved, to the storage root under its own name, so repeated
          // calls overwrite the same copies.
          tmpfile = new File(
              Compatibility.getStoragePath(appContext),
              file.getName());
          try {
            copyFile(file, tmpfile);
            uris.add(Uri.fromFile(tmpfile));
          } catch (IOException e) {
            tmpfile.delete();
            e.printStackTrace();
          }
        }
      }
      int size = uris.size();
      if (size == 0) {
        return null;
      }
      return uris;
    } catch (Exception e) {

      return null;
    }

  }

  /**
   * Ends with the output of logcat -d, run as a separate process, so the text is the device log
   * buffer at the moment of the call. The "[web]" prefix this may add is what ErrorSendDialog
   * looks for.
   */
  public static String buildReport(String errorMessage) {
    StringBuilder errorInfo = new StringBuilder();

    errorInfo.append(getDeviceInfo());
    if (!TextUtils.isEmpty(errorMessage)) {
      errorInfo.append("\nError: '").append(errorMessage).append("'\n\n");
    }

    errorInfo.append("\n--------------====== logcat =====---------------\n");
    final String usedLogFilename = "/system/bin/logcat -d";
    errorInfo.append(runCommand(usedLogFilename));

    String log = errorInfo.toString();
    if (containsWebPlugin(log)) {
      Tracer.logDebug("Dump filter", "log was filtered");
      log = "[web]" + log;
    }
    return log;
  }

  /**
   * Returns the stdout lines followed by the stderr lines, each ending in a newline, after the
   * process exits. IO and interrupt failures come back wrapped in RuntimeException.
   */
  public static String runCommand(String command) throws RuntimeException {
    String line;
    Process mLogcatProc = null;
    BufferedReader reader = null;
    BufferedReader err = null;
    StringBuilder result = new StringBuilder();

    try {

      mLogcatProc = Runtime.getRuntime().exec(command);
      reader = new BufferedReader(new InputStreamReader(mLogcatProc
          .getInputStream()));
      err = new BufferedReader(new InputStreamReader(mLogcatProc
          .getErrorStream()));
      // Standard output first, then the error stream once output is exhausted
      while ((line = reader.readLine()) != null || ((line = err.readLine()) != null)) {
        if (line != null) {
          result.append(line + "\n");
        }
      }
      reader.close();
      err.close();
      mLogcatProc.waitFor();
      mLogcatProc = null;

    } catch (IOException e) {
      throw new RuntimeException(e);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
    return result.toString();
  }

  /**
   * Copies a dump into logs_for_send and deletes the internal original only after both streams
   * have closed without error. On any IOException it returns null and the original stays.
   */
  private static String copyDumpToSendDir(File crashDump_) {
    File tmpfile = new File(
        Compatibility.getStoragePath(appContext) + "/logs_for_send/", crashDump_.getName());
    FileInputStream in = null;
    FileOutputStream out = null;
    try {
      in = new FileInputStream(crashDump_);
      out = new FileOutputStream(tmpfile);
      byte[] buf = new byte[1024];
      int len;
      while ((len = in.read(buf)) > 0) {
        out.write(buf, 0, len);
      }

      in.close();
      out.close();
      crashDump_.delete();
    } catch (IOException e) {
      Log.e("file creator", e.getMessage());
      return null;
    } finally {
      closeQuietly(in);
      closeQuietly(out);
    }
    return tmpfile.getAbsolutePath();
  }

  /**
   * Writes one line per list entry to file_system_info.log under the suggested directory, or in
   * the internal files directory if that write fails. The returned path is the last one tried,
   * even if the second write also failed.
   */
  public static String saveFileSystemInfo(String suggestedPath, List<String> toFile) {

    String path_to_save = suggestedPath + "/file_system_info.log";
    
    String strToSave = "";
    for (String str : toFile) {
      strToSave += str + "\n";
    }

    if(!writeTextFile(path_to_save, strToSave)){
      path_to_save  = appContext.getFilesDir().getAbsolutePath()
      + "/file_system_info.log";
      
      Tracer.logDebug("GsService","FNAME 2  = "+ path_to_save);
      writeTextFile( path_to_save, strToSave);
    }
    
    return path_to_save;
  }

  /**
   * Deletes depth-first and stops at the first child that cannot be deleted, returning false and
   * leaving the rest in place.
   */
  private static boolean deleteRecursively(File file) {
    if (file.isDirectory()) {
      String[] children = file.list();
      if (children != null) {
        for (String child : children) {
          boolean success = deleteRecursively(new File(file, child));
          if (!success) {
            return false;
          }
        }
      }
    }
    return file.delete();
  }

  /**
   * The caller handles the IOException; copyCrashDumpsForSend deletes the partial destination in
   * that case.
   */
  public static void copyFile(File src, File dst) throws IOException {
    FileInputStream in = new FileInputStream(src);
    FileOutputStream out = null;
    try {
      out = new FileOutputStream(dst);

      // Transfer bytes from in to out
      byte[] buf = new byte[1024];
      int len;
      while ((len = in.read(buf)) > 0) {
          out.write(buf, 0, len);
      }
      in.close();
      out.close();
    } finally {
      closeQuietly(in);
      closeQuietly(out);
    }
  }

  /**
   * Lets the finally blocks close streams that the try block already closed or never opened.
   */
  private static void closeQuietly(Closeable c) {
    if (c == null) {
      return;
    }
    try {
      c.close();
    } catch (IOException e) {
      // already reported by the caller's own close, if any
    }
  }

  public static ExceptionsCatcher instance;

  /** The catcher shared by callers that have none of their own; made on first use. */
  public static synchronized ExceptionsCatcher getInstance() {
    if (instance == null) {
      instance = new ExceptionsCatcher();
    }
    return instance;
  }

  /** The report text (device info, the optional error, logcat output) as saveLogcatDump builds it. */
  public String getLogcatCache(String errorMessage) {
    return buildReport(errorMessage);
  }

  /** Writes the text to the path; false when it could not be written. */
  public boolean saveLogcat(String path, String text) {
    return writeTextFile(path, text);
  }

  /**
   * Overwrites any existing file and encodes with the platform default charset; returns false on
   * any IOException.
   */
  private static boolean writeTextFile(String path, String toFile) {

    File fname = new File(path);

    try {
      FileOutputStream fos = new FileOutputStream(fname);
      fos.write(toFile.getBytes());
      fos.close();
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * The Version line is left out when the package lookup fails; every other line comes from
   * android.os.Build constants.
   */
  public static String getDeviceInfo() {
    String resp = "";

    PackageInfo pi;
    try {
      pi = appContext.getPackageManager().getPackageInfo(
          appContext.getPackageName(), 0);
      resp += "Version: " + pi.versionName + "\n";
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    resp += "Android version: " + Compatibility.getOsVersion() + "\n";
    resp += "Board: " + android.os.Build.BOARD + "\n";
    resp += "Bootloader: "
        + android.os.Build.BOOTLOADER + "\n";
    resp += "Brand: " + android.os.Build.BRAND + "\n";
    resp += "CPU ABI: " + android.os.Build.CPU_ABI
        + "\n";
    resp += "CPU ABI2: " + android.os.Build.CPU_ABI2 + "\n";
    resp += "Device: " + android.os.Build.DEVICE + "\n";
    resp += "Display: " + android.os.Build.DISPLAY
        + "\n";
    resp += "Manufacturer: "
        + android.os.Build.MANUFACTURER + "\n";
    resp += "Model: " + android.os.Build.MODEL + "\n";
    resp += "Product: " + android.os.Build.PRODUCT
        + "\n";
    resp += "Tags: " + android.os.Build.TAGS + "\n";
    return resp;
  }

  /**
   * Must run before any static helper, since it sets the shared context. The previous default
   * handler is read before being replaced, which is what lets crashes be passed on.
   */
  public void install(Context cntx, boolean defaultOnly) {
    appContext = cntx;
    defaultHandlerOnly = defaultOnly;

    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }
}
