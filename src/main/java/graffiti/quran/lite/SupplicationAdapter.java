/*
 * Binds two parallel string arrays to list rows, showing a title and a number on each row. The row
 * count comes from the titles array.
 */
package graffiti.quran.lite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class SupplicationAdapter extends BaseAdapter{

	private final Context context;
	private final String[] Supplication_Title;
	/**
	 * Must have at least as many entries as Supplication_Title, since getView reads both arrays at
	 * the same position.
	 */
	private final String[] Supplication_No;

	public SupplicationAdapter(Context context,String[] Supplication_Title,String[] Supplication_No) {

		this.context=context;
		this.Supplication_Title=Supplication_Title;
		this.Supplication_No=Supplication_No;
	}

	@Override
	public int getCount() {
		return Supplication_Title.length;
	}

	@Override
	public Object getItem(int position) {
		return Supplication_Title[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates only when no recycled row is offered. Both texts are set on every call, so a
		// reused row shows its new position's data.
		if(convertView==null){

			LayoutInflater inflator= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflator.inflate(R.layout.supplication_items, null);
		}

		TextView supp_title=(TextView)convertView.findViewById(R.id.supp_title);
		TextView supp_no=(TextView)convertView.findViewById(R.id.supp_no);

		supp_title.setText(Supplication_Title[position]);
		supp_no.setText(Supplication_No[position]);


		return convertView;
	}

}
