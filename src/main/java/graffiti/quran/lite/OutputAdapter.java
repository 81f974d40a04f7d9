/*
 * Binds one list row per ayat, showing its number, reshaped Arabic text in a bundled font, and
 * English and Urdu translations whose visibility follows the "englishcheck" and "urducheck"
 * preferences. All five lists are indexed by row position, so each must be at least as long as the
 * Arabic list, which sets the row count. Row backgrounds alternate, then a focus flag and
 * highlighted ayat numbers override them in turn.
 */
package graffiti.quran.lite;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class OutputAdapter extends BaseAdapter implements SharedPreferences.OnSharedPreferenceChangeListener{
    private final Context context;
    SharedPreferences sharedPreferences;
    public SharedPreferences preferences;

     public  ArrayList<String> Arabic_ayats;
     public  ArrayList<String> English_ayats;
     public  ArrayList<String> Urdu_ayats;
      /**
       * One entry per row; a value of 1 marks that row as focused.
       */
      public   ArrayList<Integer> focused_position;
     /**
      * Holds 1-based ayat numbers to highlight, which are compared with position + 1.
      */
     public   ArrayList<Integer> background_position;

    /**
     * These hold the views from the most recent getView call, and onSharedPreferenceChanged acts
     * on them.
     */
    TextView ayatno;
    TextView arabic_ayats;
    TextView english_ayats;
    TextView urdu_ayats;

    private String LoadPreferences(String name)
    {
        sharedPreferences =PreferenceManager.getDefaultSharedPreferences(context);

        // Defaults to "1", so a translation is shown until its preference has been set.
        return sharedPreferences.getString(name,"1");
    }

public OutputAdapter(Context context,ArrayList<String> Arabic_ayats,ArrayList<String> English_ayats,ArrayList<String> Urdu_ayats,
                     ArrayList<Integer> focused_position,ArrayList<Integer> background_position) {
       this.context = context;
         this.Arabic_ayats=Arabic_ayats;
       this.English_ayats=English_ayats;
       this.Urdu_ayats=Urdu_ayats;
       this.focused_position=focused_position;
       this.background_position=background_position;
  }

@Override
public int getCount()
      {
         return Arabic_ayats.size();
     }

@Override
public Object getItem(int position)
    {
        return Arabic_ayats.get(position);
    }

@Override
public long getItemId(int position) {
        return position;
    }

@Override
public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
        {
        convertView = inflater.inflate(R.layout.ayatitems, null);
        }
        LinearLayout layayat = (LinearLayout)convertView.findViewById(R.id.layayats);
        // Odd and even rows get different selector drawables.
        if(position%2 == 1)
        {
        layayat.setBackgroundResource(R.drawable.itemselector1);
        }
        else
        {
        layayat.setBackgroundResource(R.drawable.itemselector2);
        }

        // Each later setBackgroundColor replaces what came before, so the highlight color below
        // wins over the focus color when both apply.
        if(focused_position.get(position)==1)
        {
        layayat.setBackgroundColor(Color.rgb(239,223,183));
        }

        for(int i=0;i<background_position.size();i++)
        {
        // E.g. with 3 in the list, the row at position 2 is highlighted.
        if(background_position.get(i)==position+1)
        {
        layayat.setBackgroundColor(Color.rgb(237,235,160));
        }
        }
        ayatno = (TextView) convertView.findViewById(R.id.ayatno);
        arabic_ayats = (TextView) convertView.findViewById(R.id.ayats_text_arabic);
        english_ayats = (TextView) convertView.findViewById(R.id.ayats_text_english);
        urdu_ayats = (TextView) convertView.findViewById(R.id.ayats_text_urdu);
        // Position 0 is shown as ayat 1.
        ayatno.setText((position+1)+"");
        Typeface tf = Typeface.createFromAsset(context.getAssets(),
        "islamicFont.ttf");
        arabic_ayats.setTypeface(tf);
        arabic_ayats.setText(ArabicUtilities.reshape(Arabic_ayats.get(position)));

        english_ayats.setText(English_ayats.get(position));
        Typeface tff = Typeface.createFromAsset(context.getAssets(), "Arabic.ttf");
        urdu_ayats.setTypeface(tff);
        urdu_ayats.setText(
        urdu.reshape(Urdu_ayats.get(position)));

        // A value other than "1" or "0" leaves visibility unchanged, which on a recycled row is
        // whatever the previous row set.
        if(LoadPreferences("englishcheck").equals("1"))
        {
        english_ayats.setVisibility(View.VISIBLE);
        }else if(LoadPreferences("englishcheck").equals("0"))
        {
            english_ayats.setVisibility(View.GONE);
        }

        if(LoadPreferences("urducheck").equals("1"))
        {
        urdu_ayats.setVisibility(View.VISIBLE);
        }
        else if(LoadPreferences("urducheck").equals("0"))
        {
            urdu_ayats.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
    {
        // Only the views stored by the last getView change here; other rows pick up the setting
        // when they are next bound.
        if(LoadPreferences("englishcheck").equals("1"))
        {
            english_ayats.setVisibility(View.VISIBLE);
        }else if(LoadPreferences("englishcheck").equals("0"))
        {
            english_ayats.setVisibility(View.GONE);
        }

        if(LoadPreferences("urducheck").equals("1"))
        {
            urdu_ayats.setVisibility(View.VISIBLE);
        }
        else if(LoadPreferences("urducheck").equals("0"))
        {
            urdu_ayats.setVisibility(View.GONE);
        }
    }
}
