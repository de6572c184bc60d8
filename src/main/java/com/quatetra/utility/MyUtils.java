package com.quatetra.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.quatetra.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyUtils {
	
	public static final int THEME_DEFAULT = 0;
	public static final int THEME_GREEN = 1;
	public static final int THEME_YELLOW = 2;
	public static final int THEME_RED = 3;
	
	private static int sTheme;
	

	/**
	 * Reading the name from assets and convert to string format
	 * 
	 * @param filename
	 * @param context
	 * @return
	 * @throws IOException
	 */

	public static String AssetJSONFile(String filename, Context context) throws IOException {
		// The buffer is sized from available() and filled by a single read. The bytes are decoded
		// with the platform default charset.
		AssetManager manager = context.getAssets();
		InputStream file = manager.open(filename);
		byte[] formArray = new byte[file.available()];
		file.read(formArray);
		file.close();

		return new String(formArray);
	}

	/**
	 * remove the file from the given context and path
	 * 
	 * @param fileOrDirectory
	 */

	public static void DeleteRecursive(File fileOrDirectory) {
		// Children go first because File.delete() does not remove a directory that still has
		// entries. The delete result is ignored.
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				DeleteRecursive(child);
			}
		}

		fileOrDirectory.delete();
	}
	
	/**
	 * Stores the theme and restarts the activity.
	 * 
	 * @param activity
	 * @param theme
	 */
	
	public static void changeToTheme(Activity activity, int theme) {
		// sTheme is static, so it outlives the finished activity and is there for the restarted
		// one to read.
		sTheme = theme;
		activity.finish();

		// Starts a fresh instance of the same activity class so the new theme is applied on
		// creation.
		activity.startActivity(new Intent(activity, activity.getClass()));
	}

	/**
	 * Applies the theme stored by changeToTheme; called before the activity sets its content.
	 * THEME_DEFAULT keeps the manifest's theme.
	 * 
	 * @param activity
	 */

	public static void onActivityCreateSetTheme(Activity activity) {
		switch (sTheme) {
		case THEME_GREEN:
			activity.setTheme(R.style.AppTheme_Green);
			break;
		case THEME_YELLOW:
			activity.setTheme(R.style.AppTheme_Yellow);
			break;
		case THEME_RED:
			activity.setTheme(R.style.AppTheme_Red);
			break;
		}
	}
	
	/**
	 * create the directory of folder with the path name
	 * 
	 * @param mContext
	 * @param folderName
	 */

	public static void createDirectory(Context mContext, String folderName) {
		try {

			File directory = new File(folderName);
			if (!directory.exists()) {
				// mkdirs() also creates any missing parent folders. Its result is not checked.
				directory.mkdirs();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
	
	/**
	 * copy the app database to external storage as backupname.sqlite
	 * 
	 * @param mContext
	 * @param dbName
	 */

	public static void exportDatabse(Context mContext, String dbName) {
		try {
			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			if (sd.canWrite()) {
				// Resolved under the data directory, e.g. /data +
				// //data//<package>//databases//<dbName>.
				String currentDBPath = "//data//" + mContext.getPackageName() + "//databases//" + dbName;
				File currentDB = new File(data, currentDBPath);
				// Always the same file name at the root of external storage, so each export
				// overwrites the previous one.
				File backupDB = new File(sd, "backupname.sqlite");

				if (currentDB.exists()) {
					// Transfer bytes from the database file to the backup file
					try (FileChannel src = new FileInputStream(currentDB).getChannel();
							FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
						dst.transferFrom(src, 0, src.size());
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Change the first character of the string to upper case
	 * 
	 * @param value
	 * @return
	 */
	public static String firstCapital(String value) {

		// An empty string throws StringIndexOutOfBoundsException and null throws
		// NullPointerException.
		StringBuilder builder = new StringBuilder(value);
		builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
		return builder.toString();
	}

	/**
	 * 
	 * @param postTM
	 *            = 2014-09-12 02:03:50 current Format 02:03 AM
	 */
	public static String getAllocatedTime(String postTM) {
		Date date;
		String newDateFormat = null;
		try {
			// "2014-09-12 14:03:50" gives "02:03 PM". Any parse failure returns null.
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(postTM);
			newDateFormat = new SimpleDateFormat("hh:mm a").format(date);
		} catch (Exception e) {

		}
		return (newDateFormat);

	}

	/**
	 * 
	 * @param date
	 *            formatted as hh:mm a, e.g. 02:03 AM
	 */
	public static String getAllocatedTime(Date date) {
		String newDateFormat = null;
		try {

			newDateFormat = new SimpleDateFormat("hh:mm a").format(date);
		} catch (Exception e) {

		}
		return (newDateFormat);

	}

	public static String getCTimeToDate(String postTM) {
		Date date;
		String newDateFormat = null;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(postTM);
			// "2014-09-12 02:03:50" gives "2014-09-12". Null on failure.
			newDateFormat = new SimpleDateFormat("yyyy-MM-dd").format(date);
		} catch (Exception e) {

		}
		return (newDateFormat);

	}
	
	 /**
		 * 
		 * @return true if external storage is mounted
		 */

		public static boolean isExternalStorageAvilable() {

			boolean isSDPresent = android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());

			if (isSDPresent) {
				return true;

			} else {
				return false;
			}

		}

	public static Date getMySystemDate(String date) {
		SimpleDateFormat myDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date mDate = null;
		// Null or empty input returns null without parsing, as does a parse failure.
		if (!TextUtils.isEmpty(date)) {
			try {
				mDate = myDate.parse(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mDate;
	}

	private static Date getMyDate(String date) {
		// Same pattern as getmDate(long), so this parses that method's output.
		SimpleDateFormat myDate = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss:SSS");
		try {
			return myDate.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Reads the file at the given path and returns it Base64 encoded, or an
	 * empty string if it is not a file.
	 * 
	 * @param path
	 * @return
	 */
	public static String getEncodedImage(String path) {
		String encodedImage = "";
		try {
			if (new File(path).isFile()) {
				InputStream inputStream = new FileInputStream(path);
				byte[] buffer = new byte[8192];
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				try {
					int bytesRead;
					while ((bytesRead = inputStream.read(buffer)) != -1) {
						output.write(buffer, 0, bytesRead);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					inputStream.close();
				}
				// NO_WRAP keeps the result on one line with no newlines. If reading fails midway,
				// the bytes read so far are still encoded.
				encodedImage = Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encodedImage;
	}

	/*
	 * remove every character that is not a letter, number, punctuation or separator
	 */
	
	public static String removeEmoji(String data) {
		String fil = "";
		try {
			if (data != null) {
				if (!MyUtils.isEmpty(data)) {
					// Keeps only letters, numbers, punctuation and separators. Symbols such as
					// emoji are dropped, and so are control characters like newline and tab. Input
					// that isEmpty() rejects, including the text "null", returns "".
					fil = data.replaceAll("[^\\p{L}\\p{N}\\p{P}\\p{Z}]", "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fil;
	}

	/*
	 * escape single quotes at time of insertion
	 */

	public static String replaceInsert(String data) {
		String strString = data;

		if (strString != null && strString.length() > 0) {
			// Doubles single quotes for an SQL string literal: it's becomes it''s. Null and empty
			// input are returned unchanged.
			strString = strString.replaceAll("'", "''");
		}

		return strString;
	}

	public static String replaceShow(String data) {

		// Reverses replaceInsert. Null input throws NullPointerException.
		return data.replaceAll("''", "'");
	}

	/**
	 * 
	 * @param currentTime
	 *            = 2014-09-12 02:03:50
	 * @return difference in seconds
	 */

	public static long getSystemDuration(String currentTime, String lastSyncTime) {

		try {
			SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date myDate1 = myDateFormat.parse(currentTime);
			Date myDate2 = myDateFormat.parse(lastSyncTime);
			// Whole seconds, negative when lastSyncTime is later. "2014-09-12 02:03:50" minus
			// "2014-09-12 02:00:00" gives 230. A parse failure returns 0, the same as equal times.
			long duration = (myDate1.getTime() - myDate2.getTime()) / 1000;

			return duration;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

	}

	public static String getmTime(String postTM) {
		Date date;
		String newDateFormat = null;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(postTM);
			// 24-hour form: "2014-09-12 14:03:50" gives "14:03". Null on failure.
			newDateFormat = new SimpleDateFormat("HH:mm").format(date);
		} catch (Exception e) {

		}
		return (newDateFormat);

	}

	public static String getmTimeFromDate(Date date) {

		String newDateFormat = null;
		try {

			newDateFormat = new SimpleDateFormat("HH:mm").format(date);
		} catch (Exception e) {

		}
		return (newDateFormat);

	}

	/**
	 * 
	 * @param postTM
	 *            formatted as yyyy-MM-dd HH:mm:ss
	 */
	public static String getmDate(Date postTM) {

		String newDateFormat = null;
		try {

			newDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(postTM);
		} catch (Exception e) {

		}
		return (newDateFormat);

	}

	/**
	 * 
	 * @param TimeInMillis
	 *            formatted as MM-dd-yyyy HH:mm:ss:SSS
	 */
	public static String getmDate(long TimeInMillis) {
		SimpleDateFormat simpledateformat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss:SSS");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(TimeInMillis);
		String newDateFormat = simpledateformat.format(calendar.getTime());
		return (newDateFormat);

	}

	/**
	 * 
	 * @return current time as yyyy-MM-dd HH:mm
	 */
	public static String getCurrentTimeStampWithoutSecond() {
		SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String mTimeStamp = myDateFormat.format(new Date());

		return (mTimeStamp);

	}

	/**
	 * 
	 * @return current date as yyyy-MM-dd
	 */
	public static String getCurrentDate() {
		SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String mDate = mDateFormat.format(new Date());

		return (mDate);

	}

	/**
	 * 
	 * @return current time as HH:mm:ss
	 */

	public static String getCurrentTimeOnly() {
		SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss");
		String mDate = mDateFormat.format(new Date());

		return (mDate);

	}

	/**
	 * 
	 * @return current time as HH:mm
	 */

	public static String getCurrentTimeOnlyHHMM() {
		SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm");
		String mDate = mDateFormat.format(new Date());

		return (mDate);

	}

	/**
	 * 
	 * @return current time as yyyy-MM-dd HH:mm:ss, e.g. 2014-09-12 02:03:50
	 */

	public static String getCurrentTimeStamp() {
		SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String mTimeStamp = myDateFormat.format(new Date());

		return (mTimeStamp);
	}

	public static String getCurrentTimeStamp(long milis) {
		SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds.
		String mTimeStamp = myDateFormat.format(milis);

		return (mTimeStamp);
	}

	public static String getCurrentDateInd() {
		SimpleDateFormat myDateFormat = new SimpleDateFormat("dd/MM/yy");
		String mTimeStamp = myDateFormat.format(new Date());

		return (mTimeStamp);
	}

	private static String getDateTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date = new Date();
		return dateFormat.format(date);
	}

	/*
	 * get date from 2014-07-17 12:33:42 and setformat= dd/MM/yyyy
	 */
	public static String getCustomDate(String postTM) {
		Date date;
		String newDateFormat = null;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(postTM);
			newDateFormat = new SimpleDateFormat("dd/MM/yyyy").format(date);
		} catch (Exception e) {

		}
		return (newDateFormat);

	}

	/*
	 * get time from 2014-07-17 12:33:42 and setformat= yyyy-MM-dd HH:mm
	 */
	public static String getTimeWithoutSecondl(String postTM) {
		Date date;
		String newDateFormat = null;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(postTM);
			newDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
		} catch (Exception e) {

		}
		return (newDateFormat);

	}

	/**
	 * check the file is present in the folder or not if it is present return
	 * true else false
	 * 
	 * @param path
	 */

	public static boolean isFile(String path) {

		boolean isSDPresent;
		try {
			// exists() is also true for directories, not only files.
			isSDPresent = new File(path).exists();
			if (isSDPresent) {
				return true;

			} else {
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

	/**
	 * list the names of the files and folders inside the given folder
	 * 
	 * @param fileOrDirectory
	 *            - folder path
	 */

	public static ArrayList<String> getFileList(String fileOrDirectory) {
		ArrayList<String> list = new ArrayList<String>();
		try {
			File dir = new File(fileOrDirectory);
			File[] children = dir.listFiles();

			if (children != null) {
				if (children.length > 0) {
					for (int i = 0; i < children.length; i++) {
						// Names only, not full paths, in no guaranteed order. A missing or
						// unreadable folder gives an empty list.
						list.add(children[i].getName());
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	public static boolean isEmpty(String str) {
		boolean isempty = false;
		// Whitespace-only text and the word "null" in any case, e.g. " NULL ", count as empty.
		if (str == null || str.trim().length() == 0 || str.trim().toLowerCase().equalsIgnoreCase("null")) {
			isempty = true;
		}

		return isempty;
	}

	/**
	 * yyyy-MM-dd to 21 Jan 2015
	 * 
	 * @param dateString
	 * @return
	 */
	public static String getExpDate(String dateString) {
		Date date = null;
		String expDate = null;
		try {
			DateFormat inputFormate = new SimpleDateFormat("yyyy-MM-dd");
			// "2015-01-21" gives "21 Jan 2015". Month names follow the default locale. Null on
			// failure.
			date = inputFormate.parse(dateString);

			DateFormat outputFormate = new SimpleDateFormat("dd MMM yyyy");
			expDate = outputFormate.format(date);
		} catch (Exception e) {
		}
		return expDate;
	}

	/**
	 * yyyy-MM-dd HH:mm:ss to 21 Jan 2015
	 * 
	 * @param dateString
	 * @return
	 */
	public static String getExpDateDeal(String dateString) {
		Date date = null;
		String expDate = null;
		try {
			DateFormat inputFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The time part is parsed and then dropped.
			date = inputFormate.parse(dateString);

			DateFormat outputFormate = new SimpleDateFormat("dd MMM yyyy");
			expDate = outputFormate.format(date);
		} catch (Exception e) {
		}
		return expDate;
	}

	/**
	 * yyyy-MM-dd HH:mm:ss; true if not before now or not parseable
	 * 
	 * @param dateString
	 * @return
	 */
	public static boolean isAfterToday(String dateString) {
		// Starts true, so unparseable input reports true.
		boolean isAftre = true;
		try {
			DateFormat inputFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date dateAfter = inputFormate.parse(dateString);

			// Compared with the current instant, not the start of today. A time equal to or later
			// than now gives true.
			isAftre = dateAfter.before(new Date());

			if (isAftre) {
				isAftre = false;
			} else {
				isAftre = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return isAftre;
	}
	
	/**
	 * 
	 * @param d
	 * @return
	 */
	public static String roundTwoDecimalsString(double d) {
		// Trailing zeros are dropped and halves round to even: 3.0 gives "3", 2.50 gives "2.5",
		// 0.125 gives "0.12". The decimal separator follows the default locale.
		String pattern = "#.##";
		DecimalFormat decimalFormat = new DecimalFormat(pattern);
		return decimalFormat.format(d);
	}
	
	/**
	 * 
	 * @param d
	 * @return
	 */
	public static String roundTwoDecimalsString(float d) {
		String pattern = "#.##";
		DecimalFormat decimalFormat = new DecimalFormat(pattern);
		return decimalFormat.format(d);
	}

}
