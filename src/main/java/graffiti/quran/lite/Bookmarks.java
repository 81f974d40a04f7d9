package graffiti.quran.lite;

/**
 * Holds one bookmark row. BookmarkList expects both strings to begin with an integer followed by
 * '/'.
 */
public class Bookmarks {

	// private variables
	int _id;
	String _surah_no_name;
	String _ayat_no_text;

	// Empty constructor
	public Bookmarks() {

	}

	// constructor
	public Bookmarks(int keyId, String surah_no_name, String ayat_no_text) {
		this._id = keyId;
		this._surah_no_name = surah_no_name;
		this._ayat_no_text = ayat_no_text;
	}

	// constructor
	public Bookmarks(String surah_no_name, String ayat_no_text) {

		// _id stays 0 with this constructor.
		this._surah_no_name = surah_no_name;
		this._ayat_no_text = ayat_no_text;
	}

	// getting ID
	public int getID() {
		return this._id;
	}

	// setting id
	public void setID(int id) {
		this._id = id;
	}

	public String getSurah_No_Name() {
		return this._surah_no_name;
	}

	// setting surah number and name
	public void setSurah_No_Name(String surah_no_name) {
		this._surah_no_name = surah_no_name;
	}

	public String getAyat_No_Text() {
		return this._ayat_no_text;
	}

	// setting ayat number and text
	public void setAyat_No_Text(String ayat_no_text) {
		this._ayat_no_text = ayat_no_text;
	}

}
