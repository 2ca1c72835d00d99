package com.selnolor.helper;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * File log of the app. d and w lines go to the log file, error lines to the error log. Both files
 * sit in the app's files folder, from where Helper.copyLogToSdCard and copyErrorLogToSdCard copy
 * them. Nothing is written while enableLog is false.
 */
public class MLog {

	public static boolean enableLog;

	private static File logFile;
	private static File errorLogFile;

	public static void init(Context context, String fileName) {
		logFile = new File(context.getFilesDir(), fileName);
	}

	public static void initErrorLog(Context context, String fileName) {
		errorLogFile = new File(context.getFilesDir(), fileName);
	}

	public static void d(String tag, String msg) {
		write(logFile, "D", tag, msg);
	}

	public static void w(String tag, String msg) {
		write(logFile, "W", tag, msg);
	}

	public static void error(String tag, String msg) {
		write(errorLogFile, "E", tag, msg);
	}

	private static synchronized void write(File file, String level, String tag, String msg) {
		// Before init the file is not known yet.
		if (!enableLog || file == null)
			return;
		try (FileWriter writer = new FileWriter(file, true)) {
			writer.write(new Date() + " " + level + "/" + tag + ": " + msg + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
