/*
 * Adapts groups and their entries for an expandable list. Each parent string has the form
 * "number/name", and each group's child list holds "number/text" strings. Both kinds are split on
 * the slash into two text views. setInflater must be called before the list draws any row, because
 * both view methods inflate through that field.
 */
package graffiti.quran.lite;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Supp_Expand_Adapter extends BaseExpandableListAdapter{

	//For loading view
	private ArrayList<String> parentitems;
	/**
	 * Holds one element per group, each an ArrayList<String> of that group's entries. The casts in
	 * this class fail if any other type is stored.
	 */
	private ArrayList<Object> childItems;
	private LayoutInflater inflater;
	private ArrayList<String> child;

	public Supp_Expand_Adapter(ArrayList<String> parentitems, ArrayList<Object> childItems) {
		this.parentitems = parentitems;
		this.childItems = childItems;
	}

	public void setInflater(LayoutInflater inflater, Activity activity) {
		this.inflater = inflater;  
	}  

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Looked up again on every call because one adapter serves all groups.
		child = (ArrayList<String>)childItems.get(groupPosition);

		if(convertView == null) {
			convertView = inflater.inflate(R.layout.child_items_supp, null);
		}

		// Only the first two parts are shown: "7/some text/more" displays "7" and "some text". An
		// entry with no slash makes split[1] throw.
		String split[]=child.get(childPosition).split("/");

		TextView ayatno=((TextView) convertView.findViewById(R.id.ayat_no));
		TextView ayattext=((TextView) convertView.findViewById(R.id.ayat_text));

		ayatno.setText(split[0]);
		ayattext.setText(split[1]);

		// The whole "number/text" entry is stored as the row's tag, so a click handler can recover
		// both parts from the view.
		convertView.setTag(child.get(childPosition));

		return convertView;
	}

	@Override
	public int getChildrenCount(int childPosition) {
		return ((ArrayList<String>) childItems.get(childPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return null;
	}

	@Override
	public int getGroupCount() {

		return parentitems.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		if(convertView == null) {
			convertView = inflater.inflate(R.layout.group_items, null);
		}
		RelativeLayout grouplay=(RelativeLayout) convertView.findViewById(R.id.grouplay);

		// Both branches set a background because a recycled view may still carry the other state's
		// strip.
		if(isExpanded){
			grouplay.setBackgroundResource(R.drawable.groupstrip_click);
		}else{
			grouplay.setBackgroundResource(R.drawable.groupstrip);
		}

		// A name containing a further slash is cut at it, since only split[1] is shown.
		String split[]=parentitems.get(groupPosition).split("/");

		TextView surahno=(TextView)convertView.findViewById(R.id.surah_no);
		TextView surahname=(TextView)convertView.findViewById(R.id.surah_name);

		surahno.setText(split[0]);
		surahname.setText(split[1]);	

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
