package graffiti.quran.lite;

import android.content.Context;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows for the tajweed rules. Every array and the list are read by row position, so each must hold
 * at least images.length entries.
 */
public class Tajweed_Adapter extends BaseAdapter implements View.OnClickListener {

	private final Context context;
	private final Integer[] sound;
	private final Integer[] images;
	private final String[] rules_name;
	private final String[] rules_meaning;
	ArrayList<String> Rule_English;


	/**
	 * Static, so one clip plays at a time across adapter instances. Rules_Tajweed releases it in
	 * onDestroy.
	 */
	static MediaPlayer mp;
	/**
	 * Index of the clip last started. It is compared only while mp is playing, and by then it has
	 * been set.
	 */
	Integer check;

	//Listen to Phone state to pause the mediaPlayer
	PhoneStateListener phoneStateListener = new PhoneStateListener() {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			// Both branches only pause. Nothing here resumes playback once the call ends.
			if(state == TelephonyManager.CALL_STATE_RINGING){
				// Incoming call: Pause music 
				if(mp!=null){
					mp.pause();
				}

			}else if(state == TelephonyManager.CALL_STATE_OFFHOOK){
				// A call is dialing, active or on hold
				if(mp!=null){
					mp.pause();
				}

			}

			super.onCallStateChanged(state, incomingNumber);				
		}		  

	};

	public Tajweed_Adapter(Context context,Integer[] sound,Integer[] images,String[] rules_name,String[] rules_meaning,ArrayList<String> Rule_English) {

		this.context=context;
		this.sound=sound;
		this.images=images;
		this.rules_name=rules_name;
		this.rules_meaning=rules_meaning;
		this.Rule_English=Rule_English;

	}

	@Override
	public int getCount() {
		// The row count follows images, and the other arrays must match it.
		return images.length;  
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView==null){

			LayoutInflater inflator= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflator.inflate(R.layout.tajweed_list_items, null);
		}

		RelativeLayout rule_name_meaning=(RelativeLayout)convertView.findViewById(R.id.lay_rule_meaning);

		// Positions 0 to 4 each get their own strip. Position 5 and any later row fall back to
		// green.
		if(position == 0){
			rule_name_meaning.setBackgroundResource(R.drawable.orange_strip);
		}else if(position == 1){
			rule_name_meaning.setBackgroundResource(R.drawable.red_strip);
		}else if(position == 2){
			rule_name_meaning.setBackgroundResource(R.drawable.purple_strip);
		}else if(position == 3){
			rule_name_meaning.setBackgroundResource(R.drawable.greyy_strip);
		}else if(position == 4){
			rule_name_meaning.setBackgroundResource(R.drawable.blue_strip);
		}else{
			rule_name_meaning.setBackgroundResource(R.drawable.green_strip);
		}

		TextView rulename=(TextView)convertView.findViewById(R.id.rule_name);
		TextView rulemeaning=(TextView)convertView.findViewById(R.id.rule_meaning);
		TextView ruleenglish=(TextView)convertView.findViewById(R.id.rule_english);
		ImageView ayatimage=(ImageView)convertView.findViewById(R.id.image_ayat);
		Button examplelisten=(Button)convertView.findViewById(R.id.example_button);

		//Setting on Click listener
		examplelisten.setTag(position);
		// The position stored as the tag is what onClick reads, as the string "0" to "5".
		examplelisten.setOnClickListener(this);

		ayatimage.setImageResource(images[position]);
		rulename.setText(rules_name[position]);
		rulemeaning.setText(rules_meaning[position]);
		// Rule_English is filled by Rules_Tajweed after this adapter is set, so it must be full
		// before the first row is drawn.
		ruleenglish.setText(Html.fromHtml(Rule_English.get(position)));

		///////////////////Tackling Phone calls/////////////////////////

		// The adapter's one listener is registered again, which adds none; Rules_Tajweed removes
		// it in onDestroy.
		// getSystemService can return null on devices without telephony, hence the check below.
		TelephonyManager mgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

		if(mgr != null) { 

			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}

		/////////////////////////////////////////////////////////////////////


		return convertView;
	}

	@Override
	public void onClick(View view) {

		// Tapping the row whose clip is playing stops it. Tapping another row while a clip plays
		// swaps clips. With nothing playing, the tapped clip starts.
		// A clip that finished or was paused by a call is released before another is created.
		if(mp!=null && !mp.isPlaying()){
			mp.release();
			mp=null;
		}
		switch(view.getTag().toString()){

		case "0":
			//Checking whether the media player is null or not
			//And if it is playing or not
			if(mp!=null && mp.isPlaying()){
				// The old player is released before a new one is created, so two clips never play
				// together.
				mp.stop();
				mp.release();
				mp=null;
				//Checking if the same sound is clicked twice
				if(check!=0){
					// check changes only when a clip starts, so a second tap on the same row
					// leaves mp null and silent.
					mp=MediaPlayer.create(context,sound[0]);
					mp.start();
					check=0;
				}
			}else{
				mp=MediaPlayer.create(context,sound[0]);
				mp.start();
				check=0;
			}
			break;

		case "1":

			//Checking whether the media player is null or not
			//And if it is playing or not
			if(mp!=null && mp.isPlaying()){
				mp.stop();
				mp.release();
				mp=null;
				//Checking if the same sound is clicked twice
				if(check!=1){
					mp=MediaPlayer.create(context,sound[1]);
					mp.start();
					check=1;
				}
			}else{
				mp=MediaPlayer.create(context,sound[1]);
				mp.start();
				check=1;
			}
			break;

		case "2":

			//Checking whether the media player is null or not
			//And if it is playing or not
			if(mp!=null && mp.isPlaying()){
				mp.stop();
				mp.release();
				mp=null;
				//Checking if the same sound is clicked twice
				if(check!=2){
					mp=MediaPlayer.create(context,sound[2]);
					mp.start();
					check=2;
				}
			}else{
				mp=MediaPlayer.create(context,sound[2]);
				mp.start();
				check=2;

			}
			break;

		case "3":

			//Checking whether the media player is null or not
			//And if it is playing or not
			if(mp!=null && mp.isPlaying()){
				mp.stop();
				mp.release();
				mp=null;
				//Checking if the same sound is clicked twice
				if(check!=3){
					mp=MediaPlayer.create(context,sound[3]);
					mp.start();
					check=3;
				}
			}else{
				mp=MediaPlayer.create(context,sound[3]);
				mp.start();
				check=3;
			}

			break;

		case "4":

			//Checking whether the media player is null or not
			//And if it is playing or not
			if(mp!=null && mp.isPlaying()){
				mp.stop();
				mp.release();
				mp=null;
				//Checking if the same sound is clicked twice
				if(check!=4){
					mp=MediaPlayer.create(context,sound[4]);
					mp.start();
					check=4;
				}
			}else{
				mp=MediaPlayer.create(context,sound[4]);
				mp.start();
				check=4;
			}
			break;

		case "5":

			//Checking whether the media player is null or not
			//And if it is playing or not
			if(mp!=null && mp.isPlaying()){
				mp.stop();
				mp.release();
				mp=null;
				//Checking if the same sound is clicked twice
				if(check!=5){
					mp=MediaPlayer.create(context,sound[5]);
					mp.start();
					check=5;
				}
			}else{
				mp=MediaPlayer.create(context,sound[5]);
				mp.start();
				check=5;
			}
			break;


		}
	}

}
