/*
 * Lists one row per juz label; Juz_No sets the row count, and Surah_Aayat_No must be at least as
 * long.
 */
package graffiti.quran.lite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ParaAdapter extends BaseAdapter{
    private final Context context;
    private final String[] Juz_No;
    private final String[] Surah_Aayat_No;

    public ParaAdapter(Context context, String[] Juz_No, String[] Surah_Aayat_No) {
        this.context = context;
        this.Juz_No = Juz_No;
        this.Surah_Aayat_No = Surah_Aayat_No;
    }

    @Override
    public int getCount()
    {
       return Juz_No.length;
    }
    @Override
    public Object getItem(int position)
    {
        return Juz_No[position];
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView pn;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
        {
            // A new row is inflated only when there is no recycled row to reuse.
            convertView = inflater.inflate(R.layout.paraitems, null);
        }
        pn = (TextView) convertView.findViewById(R.id.para);
        //setting  data in the textView
        pn.setText(Juz_No[position]);

        // The matching surah and ayat value is stored on the row view, so a click handler can read
        // it back from the clicked view with getTag.
        convertView.setTag(Surah_Aayat_No[position]);
        return convertView;
    }
}
