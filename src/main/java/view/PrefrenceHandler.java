package view;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Static helpers over the default shared preferences. Every write uses commit, which blocks until
 * the value is written.
 */
public class PrefrenceHandler {
	public static final int PREF_ERROR_VALUE = -1;
	/**
	 * A missing key makes getValue return null.
	 */
	public static final String PREF_ERROR_STRING_VALUE = null;

	public static final String PREF_REQ_ID = "prefReqId",
			PREF_USER_USERID = "userId", PREF_USER_USERPASS = "userPass",
			PREF_USER_USERDATA = "userdata";
	public static String PREF_STORAGE_PATH = "availpath";
	public static String PREF_EXEC_DB_QUERY = "execAssetsDBQuery";

	private static final String PREF_PIC_SIGN_URI = "picAndSignUri";

	/**
	 * Call to clear all the values from the preferences file
	 * 
	 * @param context
	 *            context on which preferences are cleared
	 */
	public static void clearPreferenceValues(Context context) {
		// Removes every key, including the request id, login info and stored paths.
		PreferenceManager.getDefaultSharedPreferences(context).edit().clear()
				.commit();
	}

	public static void initializePreferenceValues(Context context) {
	}

	public static void emptyPreferenceValues(Context context) {
		// Stores 0, so the next positive call to processReqId returns 1.
		processReqId(context, 0);
	}

	/**
	 * Sets values to the preferences file
	 * 
	 * @param context
	 *            context on which value is saved
	 * @param key
	 *            key, against which value is saved
	 * @param value
	 *            String value, which is required to be put in preferences for
	 *            key
	 */
	public static void setValue(Context context, String key, String value) {

		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(key, value).commit();
	}

	/**
	 * Gets saved value from preferences
	 * 
	 * @param context
	 *            context on which value is saved
	 * @param key
	 *            key, against which String value is saved
	 * @return if key is present in preferences then returns corresponding
	 *         saved String value else returns PREF_ERROR_STRING_VALUE
	 */
	public static String getValue(Context context, String key) {

		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(key, PREF_ERROR_STRING_VALUE);
	}

	/**
	 * Stores or increments the saved request id
	 * 
	 * @param context
	 *            context on which value is saved
	 * @return If the given value is 0 or less, it is stored and
	 *         PREF_ERROR_VALUE (-1) is returned; otherwise the saved id is
	 *         incremented and the incremented value is returned
	 */
	public static synchronized int processReqId(Context context, int key) {
		int returnValue;
		if (key <= 0) {

			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putInt(PREF_REQ_ID, key).commit();
			returnValue = PREF_ERROR_VALUE;
		} else {

			int getKey = PreferenceManager.getDefaultSharedPreferences(context)
					.getInt(PREF_REQ_ID, 0);
			getKey++;
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putInt(PREF_REQ_ID, getKey).commit();
			returnValue = getKey;
		}

		return returnValue;
	}

	public static String getUserData(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(PREF_USER_USERDATA, null);
	}

	public static void setLoginInfo(Context context, String userId,
			String userPass) {
		// Each value is committed on its own rather than in one edit.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(PREF_USER_USERID, userId).commit();
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(PREF_USER_USERPASS, userPass).commit();
	}

	public static String getUserId(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(PREF_USER_USERID, null);
	}

	public static String getUserPass(Context context) {

		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(PREF_USER_USERPASS, null);
	}

	/**
	 * Returns commit's result, which is true only if the value was written.
	 */
	public static boolean setinstallerQuery(Context context, boolean execqry) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(PREF_EXEC_DB_QUERY, execqry).commit();
	}

	public static boolean getinstallerQuery(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(PREF_EXEC_DB_QUERY, false);
	}

	/**
	 * the special preferance for set the picture Uri and sign uri both in one
	 * string
	 * 
	 * @param context
	 *            context for saveing the preferance
	 * @param urikey
	 *            the picture and sign uris combined in one string
	 */
	public static void setUriOfPic_sign(Context context, String urikey) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(PREF_PIC_SIGN_URI, urikey).commit();

	}

	/**************
	 * Here we set the availble memory path card and internal
	 */
	public static void setAvailbleMemPath(Context context, String memPath) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(PREF_STORAGE_PATH, memPath).commit();

	}
	public static String getAvailMemPath(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_STORAGE_PATH, null);
	}
	
	/**
	 * returns the display height of the device
	 * @param context the activity context where the height is to be return
	 * @return the device height in integer format
	 */
	public static int getDisplayHeigth(Context context){
		// Pixel size from the current display metrics, so the value changes with orientation.
		return context.getResources().getDisplayMetrics().heightPixels;
	}
	/**
	 * returns the display width of the device
	 * @param context the acitivty context where the display is showing
	 * @return the device width in integer format
	 */
	public static int getDisplayWidth(Context context){
		return context.getResources().getDisplayMetrics().widthPixels;
	}

}
