package database;

/**
 * AppGlobal is a class which contains static data
 * used throughout the application 
 *
 */
public class AppGlobals {

	/**
	 * Table names used by DatabaseHandler; all six tables share one column layout.
	 */
	public static String TABLE_LOVE="love";
	public static String TABLE_PHOTO="photo";
	public static String TABLE_COLOR="color";
	public static String TABLE_ZODAIC="zodiac";
	public static String TABLE_DOB="dob";
	public static String TABLE_THUMB="thumb";


}
