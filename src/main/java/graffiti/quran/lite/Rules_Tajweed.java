/*
 * Shows six tajweed rules in a list, each row with a sound clip, an image, a name, a meaning and
 * an HTML explanation. All five come from parallel collections indexed by row position and go to
 * Tajweed_Adapter. The list opens at the row named by the launching intent's string extra "index".
 * On destroy, it stops and releases the player it shares with the adapter and unregisters the
 * adapter's call-state listener.
 */
package graffiti.quran.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;

public class Rules_Tajweed extends Activity {

	ListView tajweed_listview;
	/**
	 * Filled in onCreate after the adapter is built. The adapter keeps this same list rather than
	 * a copy, so the six explanations are present once rows are drawn after onCreate returns.
	 */
	ArrayList<String> Rule_English=new ArrayList<String>();

	/**
	 * Raw clip ids. Entry i plays when the example button on row i is tapped, so this order must
	 * match the other arrays and Rule_English.
	 */
	private Integer[] Sounds= {

			R.raw.ghunna,
			R.raw.ikhfaa,
			R.raw.idgham1,
			R.raw.idgham2,
			R.raw.iqlab,
			R.raw.qalqala

	};

	public Integer[] Images= {

			R.drawable.orange,
			R.drawable.red,
			R.drawable.purple,
			R.drawable.grey,
			R.drawable.blue,
			R.drawable.green

	};

	private String[] Rules_Name= {
			"Ghunna",
			"Ikhfaa",
			"Idgham",
			"Idgham without ghunna",
			"Iqlab",
			"Qalqala"
	};

	private String[] Rules_Meaning= {

			"Nasalization",
			"Lenition(Hiding)",
			"Elision(Merging)",
			"Elision(Merging)",
			"Dissimilation(Flipping)",
			"Echoing"	

	};

	/**
	 * The explanations carry font tags because the adapter renders them through Html.fromHtml,
	 * which colors the letters each rule concerns to match that row's strip color.
	 */
	String ghunna="Any <font color='#d87e21'> نّ</font> or <font color='#d87e21'>مّ</font> will have a sound that emanates from the nose"; 

	String Ikhfa="Any <font color='#b90b0a'> \u0646\u0652</font> or <font color='#b90b0a'>'.'</font> followed by any of these letters <font color='#b90b0a'> \u0638 \u0637 \u0636 \u0635 \u0634 \u0633 \u0632 \u0630 \u062f \u062c  \u062b \u062a \u0643 \u0642  \u0641</font> will be pronounced with a slight nasal sound  OR  when the letter <font color='#b90b0a'> \u0628</font> appears after a <font color='#b90b0a'> \u0645</font> it will be pronounced with a light nasal sound in the nose.";

	String idgham="Any <font color='#cf8bd5'> \u0646\u0652</font>or<font color='#cf8bd5'>'.'</font>followed by any of these letters<font color='#cf8bd5'>\u0648 \u0645 \u0646 \u06cc </font>will become assimilated into the following letter and will be read with Ghunna.ORwhen a <font color='#cf8bd5'>\u0645</font>is followed by<font color='#cf8bd5'>\u0645\u0651</font>the former will become incorporated into the latter and will be read with Ghunna.";

	String idghamwithoutghunna="Any <font color='#909090'> نْ</font> or <font color='#909090'> '.'</font> followed by the letter <font color='#909090'> ل</font> or <font color='#909090'> ر</font> will become assimilated into the following letter but Ghunna will not be pronounced.";

	String iqlab="Any <font color='#809ed6'> نْ</font> or <font color='#809ed6'> '.'</font> followed by <font color='#809ed6'> ب</font> will change into a <font color='#809ed6'> م</font>";

	String qalqala="Any of these five letters <font color='#379d08'> ق ط ب ج د </font> when encountered with a Sukun or as the last letter of the verse need to be recited with a slight echoing or jerking sound.";
	//Quṭb jad

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, since Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.rules_tajweed);

		Intent i=getIntent();
		// The extra is read as a string, not an int. A missing or non-numeric value makes parseInt
		// throw, so the screen fails to open. Values 0 to 5 pick a row.
		int index=Integer.parseInt(i.getStringExtra("index"));

		tajweed_listview=(ListView)findViewById(R.id.tajweed_listview);

		Tajweed_Adapter tajweedadapter=new Tajweed_Adapter(Rules_Tajweed.this,Sounds,Images,Rules_Name,Rules_Meaning,Rule_English);
		tajweed_listview.setAdapter(tajweedadapter);
		// Scrolls so the chosen row is at the top. For example, index 3 opens on "Idgham without
		// ghunna".
		tajweed_listview.setSelection(index);

		// The add order must follow Rules_Name, since row i reads element i of both.
		Rule_English.add(ghunna);
		Rule_English.add(Ikhfa);
		Rule_English.add(idgham);
		Rule_English.add(idghamwithoutghunna);
		Rule_English.add(iqlab);
		Rule_English.add(qalqala);



	}//End of main function
	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// mp is static and shared with the adapter. Nulling it after release lets the next tap
		// create a fresh player instead of touching a released one.
		if(Tajweed_Adapter.mp!=null)
		{
			Tajweed_Adapter.mp.stop();
			Tajweed_Adapter.mp.release();
			Tajweed_Adapter.mp=null;
		}	
		// The adapter's call listener would outlive the screen, so it is removed here.
		TelephonyManager mgr=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		if(mgr != null)
			mgr.listen(((Tajweed_Adapter)tajweed_listview.getAdapter()).phoneStateListener, PhoneStateListener.LISTEN_NONE);
	}

}//End of main class
