/*
 * Shows a list of ten supplication topics with their number strings and opens the supplication
 * screen for the tapped topic, passing its list position.
 */
package graffiti.quran.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

public class QuranicSupplication extends Activity {

	/**
	 * Parallel arrays: each title goes with the number string at the same index, so both must keep
	 * the same length and order.
	 */
	String Supplication_Title[]={"Faith","Submission","Praise","Patience","Forgiveness","Family","Provisions","Knowledge","Thanks","Protection"};
	String Supplication_No[]={"06","12","18","12","15","09","07","02","05","11"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Removing tittle bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.quranic_supplication);

		ListView supplist=(ListView)findViewById(R.id.supp_listview);
        SupplicationAdapter suppadapter = new SupplicationAdapter(this, Supplication_Title,Supplication_No);
		supplist.setAdapter(suppadapter);


		supplist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?>parent,  View view, int position, long id)
			{
				//Passing the selected index and opening the supplication screen
				Intent intent = new Intent(QuranicSupplication.this,SupplicationView.class);
				// The index is sent as a string, e.g. tapping Praise sends "2".
				intent.putExtra("index",position+"");
				startActivity(intent);
			}
		});

		ImageView back = (ImageView)findViewById(R.id.supplication_button_back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(QuranicSupplication.this,MainActivity.class);
				// If a MainActivity is already in the task, CLEAR_TOP finishes the activities
				// above it instead of stacking a new copy on top.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
	}
	
}
