/*
 * Shows the Quranic supplications for one of ten topics as an always-expanded two-level list, with
 * surahs as groups and ayat with their text as children. onCreate reads the topic number from the
 * launching Intent. setGroupParents and setChildData then fill two position-aligned lists from
 * hard-coded data for that topic, and those lists go to Supp_Expand_Adapter. Tapping a child
 * parses the leading numbers of the group and child strings, makes them zero-based and starts
 * Output with them; the back icon returns to QuranicSupplication. The topic must be read before
 * either fill method runs, since both branch on it.
 */
package graffiti.quran.lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Its state lives in the three list fields below plus the topic number. All are filled once in
 * onCreate and read again by the child-click listener.
 */
public class SupplicationView extends Activity {

    /**
     * Group labels in the form "surah number/surah name", for example "2/Al-Baqara"; the click
     * handler reads only the part before the first slash. Element i describes the group whose ayat
     * are element i of childItems.
     */
    private ArrayList<String> parentItems = new ArrayList<String>();
    /**
     * Scratch reference: setChildData points it at each newly built group list in turn, and the
     * click handler later reassigns it to the clicked group's list, so its content depends on
     * whichever of those steps ran last.
     */
    private ArrayList<String> child = new ArrayList<String>();
    /**
     * One ArrayList<String> per group, stored as Object, so every reader must cast each element
     * back; each string inside has the form "ayah number/ayah text".
     */
    private ArrayList<Object> childItems = new ArrayList<Object>();
    /**
     * Screen titles looked up by index; the order, 0 Faith through 9 Protection, matches the order
     * of the if blocks in setGroupParents and setChildData.
     */
    String Supplication_Title[] = {"Faith","Submission","Praise","Patience","Forgiveness","Family","Provisions","Knowledge","Thanks","Protection"};
    /**
     * Selected topic, 0 to 9 for the shown data; the default 0 is replaced from the Intent in
     * onCreate before any list is filled.
     */
    int index = 0;
    /**
     * Kept as a field so the back listener can compare the clicked view against it.
     */
    ImageView suppview_imageback;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.supplication_view);
 
        // The caller passes the topic as a String extra named "index", so it is parsed here, and a
        // missing or non-numeric extra makes parseInt throw NumberFormatException. A number
        // outside 0 to 9 matches no if block, which leaves both lists empty, and the title lookup
        // below then throws ArrayIndexOutOfBoundsException.
        index = Integer.parseInt(getIntent().getStringExtra("index"));
        
       ExpandableListView suppview_expandable= (ExpandableListView) findViewById(R.id.suppview_expandablelistview);
        
        
        
        
        // Set group parents
        setGroupParents();	
 
        // Set child data
        setChildData();
 
        // Built from the two lists filled just above, so both fill calls must run first; group i
        // is paired with element i of childItems.
        Supp_Expand_Adapter  suppview_adapter = new  Supp_Expand_Adapter (parentItems, childItems);
        // Gives the adapter the system layout inflater and this activity before it is attached to
        // the list.
        suppview_adapter.setInflater((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), this);
        suppview_expandable.setAdapter(suppview_adapter);
 
  
 
        // Expands every group at once so all ayat are visible without tapping. The bound comes
        // from the adapter, so it follows however many labels were added for the topic, for
        // example 18 for Praise and 2 for Knowledge.
        for(int i=0; i < suppview_adapter.getGroupCount(); i++)
            suppview_expandable.expandGroup(i);
 
        // Each child tap resolves the surah and ayah from the stored strings rather than from the
        // row's views, so it relies on parentItems and childItems still holding the data the list
        // shows.
        suppview_expandable.setOnChildClickListener(new OnChildClickListener() {
 
            public boolean onChildClick(ExpandableListView parent, View v,
                    int groupPosition, int childPosition, long id) {
                // childItems stores Object, so the clicked group's list is cast back here; this
                // also overwrites the child field.
                child = (ArrayList<String>) childItems.get(groupPosition);
               // Only element 0, the text before the first slash, is used from either split, so a
               // slash inside the ayah text does not affect the result.
               String[] Surah_index = parentItems.get(groupPosition).split("/");
                String[] Ayat_index = child.get(childPosition).split("/");
                
                // Converts the one-based surah number to a zero-based position, for example
                // "2/Al-Baqara" gives 2 and then 1.
                int Surah_index_split = Integer.valueOf(Surah_index[0]);
                Surah_index_split = Surah_index_split-1;
                
                // The ayah gets the same one-based to zero-based step. For the Faith topic's first
                // child, "139/Say:..." under "2/Al-Baqara", the result is surah 1 and ayah 138.
                // Integer.valueOf throws NumberFormatException if the text before the slash is not
                // a number, but every shown string starts with digits.
                int ayat_no_split = Integer.valueOf(Ayat_index[0]);
                ayat_no_split = ayat_no_split-1;
                
                // Explicit Intent to Output with no flags, so this activity stays on the back
                // stack beneath it.
                Intent int_supp_child = new Intent(SupplicationView.this,Output.class);
                // Set on the Output class as a static field rather than carried in the Intent, and
                // assigned before the activity is started.
                Output.supplication_isclicked=true;
                // Both positions travel as strings built by concatenation, in the same form in
                // which this activity receives its own "index" extra; the ayah position uses the
                // key "indexx".
                int_supp_child.putExtra("index", Surah_index_split+"");
                int_supp_child.putExtra("indexx", ayat_no_split+"");
                startActivity(int_supp_child);
                // Returning false reports the click as not handled by this listener.
                return false;
            }

        });
      
        // The title text is chosen by the same index that selected the list data.
        TextView title_text = (TextView)findViewById(R.id.suppview_title_name);
        title_text.setText(Supplication_Title[index]);
        
        suppview_imageback = (ImageView) findViewById(R.id.suppview_icon_button_back);
		suppview_imageback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The listener is attached only to suppview_imageback, so this comparison holds
				// for every click it receives.
				if (v == suppview_imageback) {
					Intent i = new Intent(SupplicationView.this,
							QuranicSupplication.class);
					// With CLEAR_TOP, if QuranicSupplication is already in the task, the
					// activities above it, including this one, are finished instead of a new copy
					// being stacked on top.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			}
		});
    }
 
    /**
     * Appends the group labels for the current index and never clears parentItems, so a second
     * call would duplicate every label. The blocks are separate if statements, but index holds one
     * value, so at most one block runs. Label counts for indexes 0 to 9 are 6, 10, 18, 11, 11, 9,
     * 7, 2, 5 and 10, and each equals the number of child lists setChildData adds for that topic.
     */
    public void setGroupParents() {
    	// Faith has six groups, and their order here is the order in which the Faith child lists
    	// are added in setChildData.
    	if(index == 0){
    	//faith
        parentItems.add("2/Al-Baqara");
        parentItems.add("3/Aal-e-Imran");
        parentItems.add("7/Al-Araf");
        parentItems.add("12/Yusuf");
        parentItems.add("18/Al-Kahf");
        parentItems.add("39/Az-Zumar");
    } 
    	
    	if(index == 1){
        // submission
        parentItems.add("2/Al-Baqara");
        parentItems.add("3/Aal-e-Imran");
        parentItems.add("6/Al-Anaam");
        parentItems.add("7/Al-Araf");
        parentItems.add("11/Hud");
        parentItems.add("14/Ibrahim");
        parentItems.add("25/Al-Furqan");
        parentItems.add("26/Ash-Shuara");
        parentItems.add("39/Az-Zumar");
        parentItems.add("67/Al-Mulk");
    	}
    	
    	// Praise is the longest topic, with 18 surahs; position 16 is "87/Al-Ala", which a click
    	// turns into surah position 86.
    	if(index==2){
        //praise
        parentItems.add("3/Aal-e-Imran");
        parentItems.add("4/An-Nisa");
        parentItems.add("6/Al-Anaam");
        parentItems.add("7/Al-Araf");
        parentItems.add("15/Al-Hijr");
        parentItems.add("17/Al-Isra");
        parentItems.add("23/Al-Mumenoon");
        parentItems.add("25/Al-Furqan");
        parentItems.add("30/Ar-Room");
        parentItems.add("36/Yaseen");
        parentItems.add("40/Ghafir");
        parentItems.add("43/Az-Zukhruf");
        parentItems.add("55/Al-Rahman");
        parentItems.add("59/Al-Hashr");
        parentItems.add("64/At-Taghabun");
        parentItems.add("67/Al-Mulk");
        parentItems.add("87/Al-Ala");
        parentItems.add("110/An-Nasr");
    	}
    	// Patience has 11 groups; "7/Al-Araf" at position 3 is the one whose child list holds two
    	// ayat.
    	if(index == 3){
        //patience
        parentItems.add("2/Al-Baqara");
        parentItems.add("3/Aal-e-Imran");
        parentItems.add("6/Al-Anaam");
        parentItems.add("7/Al-Araf");
        parentItems.add("12/Yusuf");
        parentItems.add("14/Ibrahim");
        parentItems.add("16/An-Nahl");
        parentItems.add("17/Al-Isra");
        parentItems.add("18/Al-Kahf");
        parentItems.add("28/Al-Qasas");
        parentItems.add("44/Ad-Dukhan");
    	}
    	// Forgiveness has 11 groups, and the first three (Al-Baqara, Aal-e-Imran, Al-Araf) each
    	// receive more than one ayah in setChildData.
    	if(index==4){
        //forgiveness
        parentItems.add("2/Al-Baqara");
        parentItems.add("3/Aal-e-Imran");
        parentItems.add("7/Al-Araf");
        parentItems.add("21/Al-Anbiya");
        parentItems.add("23/Al-Mumenoon");
        parentItems.add("28/Al-Qasas");
        parentItems.add("40/Ghafir");
        parentItems.add("59/Al-Hashr");
        parentItems.add("60/Al-Mumtahina");
        parentItems.add("66/At-Tahrim");
        parentItems.add("68/Al-Qalam");
    	}
    	if(index==5){
        //family
        parentItems.add("2/Al-Baqara");
        parentItems.add("3/Aal-e-Imran");
        parentItems.add("14/Ibrahim");
        parentItems.add("17/Al-Isra");
        parentItems.add("21/Al-Anbiya");
        parentItems.add("25/Al-Furqan");
        parentItems.add("37/As-Saaffat");
        parentItems.add("46/Al-Ahqaf");
        parentItems.add("71/Nooh");
    	}
    	if(index == 6){
        //provisions
        parentItems.add("2/Al-Baqara");
        parentItems.add("3/Aal-e-Imran");
        parentItems.add("5/Al-Maeda");
        parentItems.add("7/Al-Araf");
        parentItems.add("21/Al-Anbiya");
        parentItems.add("28/Al-Qasas");
        parentItems.add("40/Ghafir");
    	}
    	// Knowledge has only two groups, so the list shows two expanded sections for index 7.
    	if(index==7){
        //knowledge
        parentItems.add("20/Taha");
        parentItems.add("26/Ash-Shuara");
    	}
    	if(index==8){
        //thanks
        parentItems.add("7/Al-Araf");
        parentItems.add("27/An-Naml");
        parentItems.add("28/Al-Qasas");
        parentItems.add("39/Az-Zumar");
        parentItems.add("45/Al-Jathiya");
    	}
        // Protection ends with surahs 113 and 114, which a click turns into zero-based positions
        // 112 and 113.
        if(index==9){
        //protection
        parentItems.add("2/Al-Baqara");
        parentItems.add("9/At-Taubah");
        parentItems.add("10/Yunus");
        parentItems.add("11/Hud");
        parentItems.add("12/Yusuf");
        parentItems.add("23/Al-Mumenoon");
        parentItems.add("25/Al-Furqan");
        parentItems.add("34/Saba");
        parentItems.add("113/Al-Falaq");
        parentItems.add("114/An-Nas");
    	}
    }
 
    /**
     * Appends one child list per group, in the same order as setGroupParents, so list position i
     * belongs to label i. Like setGroupParents, it only appends and never clears. A fresh
     * ArrayList is created for each group because childItems keeps the reference; adding to one
     * shared list would give every group the same ayat.
     */
    public void setChildData() {
    	if(index == 0){
//    	 Faith
        child = new ArrayList<String>();
        // Under "2/Al-Baqara", so clicking this child sends index "1" and indexx "138".
        child.add("139/Say:Why do you dispute with us about Allah,when he is equally  our Lord and your Lord,To us belong our actions........");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("53/O Lord,we believe in your revelations and follow this apostle.Enroll us among the witnesses.");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("89/We should only be guilty of blaspheming Allah if we accept your way after the people of Noah,and gave you a greater....");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("108/Say:This is my way: I call to Allah, I and those who follow me being certain,and glory to be Allah, and i am not one of the polytheists.");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("14/And we strengthened their hearts with patience,when they stood up and said: Our Lord is the Lord of the heavens and the earth; we will by no means call upon any god.....");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("11/Say: I am commanded that i should serve Allah, being sincere to Him in obedience.");
        childItems.add(child);
    	}
    	if(index == 1){
    //submission
        child = new ArrayList<String>();
        child.add("156/Who, when a misfortune befalls them, say: Surely we are Allah's and to Him we shall surely return. ");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("20/But if they dispute with you, say: I have submitted myself entirely to Allah and (so) every one who follows me; and say to those who have been given the Book and the unlarned people:.....");
        childItems.add(child);
 
        // This group, under "6/Al-Anaam", holds two ayat. Clicking the second one, "162/...",
        // passes childPosition 1, which sends index "5" and indexx "161".
        child = new ArrayList<String>();
        child.add("79/Surely I have turned myself, being upright, wholly to Him Who originated the heavens and the earth, and i am not of the polythesists.");
        child.add("162/Say: Surely my prayer and my sacrifice and my life and my death are (all) for Allah,the Lord of the worlds;");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("196/Surely my guardian is Allah,who revealed the Book, and He befriends the good.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("56/Surely I relay on Allah, my Lord and your Lord;there is no living creature but He holds it by its forelock; surely my Lord is on the right path.");
        child.add("123/And Allah's is the unseen in the heavens and the earth, and to Him is returned the whole of the affair; therefore serve Him and rely on Him,and yoyr Lord is not heedless of what you do.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("38/O our Lord! Surely Thou knowest what we hide and what we make public, and nothing in the earth nor any thing in heaven is hidden from Allah:");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("58/And rely on the Ever-living Who dies not, and celebrate His praise; and Sufficient is He as being aware of the faults of His servants.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("78/He created me, then He has shown me the way.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("46/Say: O Allah! Originator of the heavens and the earth, knower of the unseen and the seen! Thou(only) judgest between Thy servants as to that wherein they differ.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("29/Say: He is the Beneficent Allah, we belief in Him and on Him do we rely, so you shall come to know who it is that is in clear error.");
        childItems.add(child);
    	}
    	// Praise adds 18 single-ayah lists to match its 18 labels. Three of them start with "1/",
    	// so clicking them sends ayah position 0.
    	if(index == 2){
    //PRAISE
        child = new ArrayList<String>();
        child.add("191/Those who remember Allah standing and sitting and lying on their sides and reflect on the creation of the heavens and the earth:Our Lord! Thou hast not created this in vain! Glory be to Thee; save us then from the chastisement of the fire:");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("71/O you who believe! take your precautions, then go forth in detachments or go forth in a body.");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("100/And they make the jinn associates with Allah, while He created them, and they falsely attribute to Him sons and daughters without knowledge; glory be to Him, and highly exalted is He above what they ascribe(to Him).");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("54/Surely your Lord is Allah, who created the heavens and the earth in six periods of time, and He is firm in power; He throws the evil of night over the day, which is pursues incessantly; and.........");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("98/Therefore celebrate the praise of your Lord,and be of those who make obeisance.");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("108/And they say: Glory be to our Lord! most surely the promise of our Lord was to be fulfilled.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("14/Then we made the seed a clot,then we made the clot a lump of flesh, then we made in the lump of flesh bones, then we clothed the bones with flesh, then we caused it to grow into........");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("61/Blessed in He who made the constellation in the heavens and made therein a lamp and a shining moon.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("17/Therefore glory be to Allah when you enter upon the time of the evening and when you enter upon the time of the morning.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("83/Therefore glory be to Him in whose hand is the kingdom of all things, and to Him you shall be brought back.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("64/Allah is He who made the earth a resting-place for you and the heaven a conopy, and He formed you,then made goodly your form, and He provided you with goodly things:......");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("82/Glory to the Lord of the heavens and the earth,the Lord of power, from what they describe.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("78/Blessed be the name of your Lord, the Lord of Glory and Honor.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("23/He is Allah, besides Whom here is no god; the king, the Holy, the Giver of peace, the Granter of security, Guardian over all, the Mighty, the Supreme,.......");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("1/Whatever is in the heavens and whatever is in the earth declares the glory of Allah; to Him belongs the kingdom, and to Him is due all praise,and He has power over all things.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("1/Blessed is He in whose hand is the kingdom, and He has power over all things.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("1/Glory the name of your Lord,the most High.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("3/Then celebrate the praise of your Lord,and ask His forgiveness; surely He is oft-returning(to mercy).");
        childItems.add(child);
    	}
    	// In Patience, the fourth list holds two ayat (47 and 126) under "7/Al-Araf" and is the
    	// only two-ayah group in this topic.
    	if(index == 3){
    //patience
        child = new ArrayList<String>();
        child.add("250/And when they went out against Jalut and his forces they said: Our Lord pour down upon us patience, and make our steps firm.........");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("8/Our Lord! make not our hearts to deviated after Thou has guided us right, and grant us from Thee mercy;...........");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("77/Then when he saw the moon rising, he said: Is this my Lord? So when it set, he said:If my Lord has not guided........");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("47/And when their eyes shall be turned toward the inmates of the fire, they shall say: Our Lord! place us not with the unjust.");
        child.add("126/And you do not take revenge on us except because we have believed in the communications of our Lord when they came to us! Our.....");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("86/He said: I only complain of my grief and sorrow to Allah,and I know from Allah what you do not know.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("12/And what reason have we that we should not rely on Allah? And He has indeed guided us in our way;and certainly..........");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("127/And be patient and your patience is not but by(the assistance of) Allah, and grieve not for them, and do not distress......");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("96/Say: Allah suffices as a witness between me and you; surely He is Aware of His servants, seeing.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("10/When the youths sought refuge in the cave, they said: Our Lord! grant us mercy from Thee, and provide for us a right course in our affair.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("22/And when he turned his face towards Madyan, he said: Maybe my Lord will guide me in the right path.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("12/Our Lord! remove from us the punishment; surely we are belivers.");
        childItems.add(child);
    	}
    	// In Forgiveness, the first three groups hold two, three and two ayat, and the order of
    	// strings inside a list is the childPosition order a click receives.
    	if(index == 4 ){
     //forgiveness
        child = new ArrayList<String>();
        child.add("285/The apostle believes in what has been revealed to him from his Lord, and (so do) the believers; they all believe in Allah and his angels and His Book.......");
        child.add("286/Allah does not impose upon any soul a duty but to the extent of its ability; for it is (the benefit of) what it has earned and upon it(the evil of) what it.....");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("16/Those who say: Our Lord! surely we believe, therefore forgive us our faults and save us from the chastisement of the fire.");
        child.add("147/And their saying was no other than that they said: Our Lord! forgive us our faults and our extravagance in our affair and make..... ");
        // Third child of the "3/Aal-e-Imran" group; clicking it sends index "2" and indexx "192".
        child.add("193/Our Lord! surely we have heard a preacher calling to the faith, saying: Believe in your Lord, so we did believe; Our Lord!......");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("23/They said: Our Lord! we have been unjust to ourselves, and it Thou forgive us not, and have (not) mercy on us, we shall .......");
        child.add("143/And when Musa came at our appointed time and his Lord spoke to him, he said: My Lord! show me (Thyself),so that..........");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("87/And Yunus, when he went away in wrath, so he thought that we would not straiten him, so he called out among..........");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("118/And say: O my Lord! forgive and have mercy, and Thou art the best of the Merciful ones.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("16/He said: My Lord! surely I have done harm to myself, so do Thou protect me. so He protected ..........");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("7/Those who bear the power and those around Him celebrate the praise of their Lord and believe in Him and ask.......");
        childItems.add(child);
       
        child = new ArrayList<String>();
        child.add("10/And those who come after them say:Our Lord! forgive us and those of our brethern who had precedence of us in faith, and.......");
        childItems.add(child);
       
        child = new ArrayList<String>();
        child.add("4/Indeed, there is for you a good example in Ibrahim and those with him when they said to their people: Surely we are clear.........");
        childItems.add(child);
       
        child = new ArrayList<String>();
        child.add("8/O you who believe! turn to Allah a sincere turning; maybe your Lord will remove from you your evil and cause you to enter..........");
        childItems.add(child);
       
        child = new ArrayList<String>();
        child.add("29/They said: Glory be to our Lord, surely we were unjust.");
        childItems.add(child);
    	}
      

       // Family adds nine single-ayah lists for the nine labels of index 5.
       if(index == 5){
   //family
        child = new ArrayList<String>();
        child.add("128/Our Lord! and make us both submissive to Thee(raise) from our offspring a nation submitting to Thee, and show us our ways of......");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("38/There did Zakariya pray to his Lord; he said: My Lord! grant me from Thee good offspring; surely Thou art the Hearer of prayer.");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("40/My Lord! make me keep up prayer and from my offspring (too), O our Lord, and accept my prayer.");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("24/And make yourself submissively gentle to them with compassion,and say: O my Lord! have compassion on them, as they brought me up.........");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("89/And Zakariya, when he cried to his Lord: O my Lord leave me not alone;and Thou art the best of inheritors.");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("74/And they who say: O our Lord! grant us in our wives and our offspring the joy of our eyes, and make us guides to those who........");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("100/My Lord! grant me of the doers of good deeds.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("15/And we have enjoined on man doing of good to his parents; with trouble did his mother bear him and with trouble did she bring him forth; and the......");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("28/My Lord! forgive me and my parents and him who enters my house believing, and the believing men and the believing women, and do not increase.......");
        childItems.add(child);
       }
      
     // Provisions adds seven lists, one per label. The last one, "8/...", sits under "40/Ghafir"
     // and sends index "39" and indexx "7".
     if(index == 6){
     //provisions
        child = new ArrayList<String>();
        child.add("201/And there are some among them who say: Our Lord! grant us good in this world and good in the hereafter, and save us from........ ");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("194/Our Lord! and grant us what Thou hast promised us by Thy apostle; and disgrace us not on the day of resurrection; surely Thou.....");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("114/Isa the son of Maryam said: O Allah, our Lord! send down to us food from heavens which should be to us an ever-recurring happiness.....");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("156/And ordian for us good in this world's life and in the hereafter , for surely we turn to Thee. He said:(As for) My chastisement, I will.......");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("25/And we did not send before you any apostle but we revealed to him that there is no god but Me,therefore serve me.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("24/So he watered (Their sheep) for them, then went back to the shade and said: My Lord! surely I stand in need of whatever good ........");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("8/Our Lord! and make them enter the gardens of perpetuity which Thou hast promissed to them and those who do good of their fathers and.........");
        childItems.add(child);
     }
        // Knowledge adds two lists, matching the two labels "20/Taha" and "26/Ash-Shuara".
        if(index == 7){
     //knowledge
        child = new ArrayList<String>();
        child.add("114/Supremely exalted is therefore Allah the King, the Truth, and do not make haste with the quran before its revelation is made complete to you.......");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("83/My Lord! Grant me wisdom, and join me with the good.");
        childItems.add(child);
        }
       // Thanks adds five lists for the five labels of index 8.
       if(index == 8){
       //thanks
        child = new ArrayList<String>();
        child.add("43/And we will remove whatever of ill-feeling is in their breasts; the rivers shall flow beneath them and they shall say: All praise is due to ......");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("40/One who had the knowledge of the Book said: I will bring it to you in the twinkling of an eye. Then when he saw it settled beside him, he said: This......");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("70/And he is Allah, there is no god but He!. All praise is due to Him in this (life) and the hereafter, and His is the judgment, and to Him you shall.......");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("66/Nay! but serve Allah alone and be of the thankful.");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("36/Therefor to Allah is due (all) praise, the Lord of the heavens and the Lord of the earth, the Lord of the worlds.");
        childItems.add(child);
        }

        
      // In Protection, the fifth list, under "12/Yusuf", holds two ayat, and the others hold one
      // each.
      if(index == 9){
     //protection
        child = new ArrayList<String>();
        child.add("255/Allah is He besides whom there is no god, the Everlasting, the self-subsisting by whom all subsist; slumber does not overtake.......");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("126/Do they not see that they are tired once or twice in every year, yet they do not turn(to Allah) nor do they mind.");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("85/So they said: On Allah we rely: O our Lord! make us not subject to the persecution of the unjust people.");
        childItems.add(child);
 
        child = new ArrayList<String>();
        child.add("47/He said: My Lord! I seek refuge in Thee from asking Thee that of which I have no knowledge; and if Thou should not forgive ne and.......");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("64/He said: I cannot trust in you with respect to him, except as i trusted in you with respect to his brother before;but Allah is the best.......");
        child.add("101/My Lord! Thou hast given me of the kingdom and taught me of the interpretation of saying: Originator of the heavens and the earth! Thou art my......");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("97/And say: O my Lord! I seek refuge in Thee from the evil suggestions of the Shaitans.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("65/And they who say: O our Lord! turn away from us the punishment of hell, surely the punishment thereof is a lasting.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("41/They shall say: Glory be to Thee! Thou art our Guardian, not they, nay! they worshipped the jinn, most of them were believers in them.");
        childItems.add(child);
        
        child = new ArrayList<String>();
        // Under "113/Al-Falaq", so a click sends index "112" and indexx "0".
        child.add("1/Say: I seek refuge in the Lord of the dawn,.....");
        childItems.add(child);
        
        child = new ArrayList<String>();
        child.add("1/Say: I seek refuge in the Lord of men,....");
        childItems.add(child);
      }
    }
}
