/*
 * Holds the game state for both modes. buildAllData fills list and listall with the same entries:
 * list is drawn from without replacement, while listall stays the full pool for wrong answers. In
 * WRITE mode zieheBild turns the word into shuffled letter tiles in chars that the player moves
 * into solve. In READ mode zieheBildLesen places the picture among four candidates in bldarr.
 * isSolved checks the mode that gameTyp selects, and the word language comes from
 * KidsWriteWords.sett.
 */
package com.dortarix.kidswritewords.logic;

import com.dortarix.kidswritewords.KidsWriteWords;
import com.dortarix.kidswritewords.R;
import com.dortarix.kidswritewords.data.BildData;
import com.dortarix.kidswritewords.data.CharOfWord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class RWLogic {

public enum GameTypes {
	WRITE, READ}
	
/**
 * Slot picked by the player in READ mode; it is set to -1 at the start of a round, so no slot
 * counts as correct yet.
 */
private int choosenNr=0;
private BildData aktBild=null;	
private GameTypes gameTyp=GameTypes.READ;
private ArrayList<BildData> list = new ArrayList<BildData>();
private ArrayList<BildData> listall = new ArrayList<BildData>();
private List <CharOfWord> chars= new ArrayList <CharOfWord>();
private List <CharOfWord> solve= new ArrayList <CharOfWord>();
private BildData[] bldarr = new BildData[4];
/**
 * Slot 0 to 3 of bldarr that holds the correct picture.
 */
private int aktLoesung;

public void setGameTyp(GameTypes typ)
{
	gameTyp=typ;
}

public GameTypes getGameTyp()
{
	return gameTyp;
} 


public void buildAllData()
{
	// Clearing first makes a repeated call rebuild a pool of exactly these 40 entries instead of
	// appending duplicates.
	clearList();
	addData(new BildData(R.drawable.img_affe,"affe","monkey"));
	addData(new BildData(R.drawable.img_apfel,"apfel","apple"));
	addData(new BildData(R.drawable.img_auge,"auge","eye"));
	addData(new BildData(R.drawable.img_auto,"auto","car"));
	addData(new BildData(R.drawable.img_baer,"bär","bear"));
	addData(new BildData(R.drawable.img_bagger,"bagger","digger"));
	addData(new BildData(R.drawable.img_baum,"baum","tree"));
	addData(new BildData(R.drawable.img_biene,"biene","bee"));
	addData(new BildData(R.drawable.img_delfin,"delfin","dolphin"));
	addData(new BildData(R.drawable.img_elefant,"elefant","elephant"));
	addData(new BildData(R.drawable.img_ente,"ente","duck"));
	addData(new BildData(R.drawable.img_esel,"esel","donkey"));
	addData(new BildData(R.drawable.img_eule,"eule","owl"));
	addData(new BildData(R.drawable.img_feder,"feder","feather"));
	addData(new BildData(R.drawable.img_fisch,"fisch","fish"));
	addData(new BildData(R.drawable.img_frosch,"frosch","frog"));
	addData(new BildData(R.drawable.img_gabel,"gabel","fork"));
	addData(new BildData(R.drawable.img_gans,"gans","goose"));
	addData(new BildData(R.drawable.img_geld,"geld","money"));
	addData(new BildData(R.drawable.img_giraffe,"giraffe","giraffe"));
	addData(new BildData(R.drawable.img_hahn,"hahn","rooster"));
	addData(new BildData(R.drawable.img_hammer,"hammer","hammer"));
	addData(new BildData(R.drawable.img_hase,"hase","rabbit"));
	addData(new BildData(R.drawable.img_hund,"hund","dog"));
	addData(new BildData(R.drawable.img_igel,"igel","hedgehog"));
	addData(new BildData(R.drawable.img_katze,"katze","cat"));
	addData(new BildData(R.drawable.img_kuh,"kuh","cow"));
	addData(new BildData(R.drawable.img_loewe,"löwe","lion"));
	addData(new BildData(R.drawable.img_maus,"maus","mouse"));
	addData(new BildData(R.drawable.img_pferd,"pferd","horse"));
	addData(new BildData(R.drawable.img_rose,"rose","rose"));
	addData(new BildData(R.drawable.img_schaf,"schaf","sheep"));
	addData(new BildData(R.drawable.img_spinne,"spinne","spider"));
	addData(new BildData(R.drawable.img_tiger,"tiger","tiger"));
	addData(new BildData(R.drawable.img_traktor,"traktor","tractor"));
	addData(new BildData(R.drawable.img_uhr,"uhr","clock"));
	addData(new BildData(R.drawable.img_vogel,"vogel","bird"));
	addData(new BildData(R.drawable.img_wald,"wald","forest"));
	addData(new BildData(R.drawable.img_ziege,"ziege","goat"));
	addData(new BildData(R.drawable.img_zitrone,"zitrone","lemon"));
}

public void clearList()
{
	listall.clear();
	list.clear();
}

public boolean hasNoEntries()
{
	return list.size()<=0;
}

private void addData(BildData param)
{
	listall.add(param);
	list.add(param);
}

public void delete(BildData bld)
{
	list.remove(bld);
}

/**
 * nextInt needs a positive bound, so list must not be empty; getData also removes the picked entry
 * from list.
 */
public void getZufallsBild() 
{ 
	 Random zufall= new Random();
	 aktBild=getData(zufall.nextInt(list.size()));
}

public void zieheBild() 
{ 
	 Random zufall= new Random();
	 int zrand=0;
	 getZufallsBild();
	 clearChar();
	 clearSolve();
	
	 String loesung;
	 // Any language code other than "de" selects the English word.
	 if(KidsWriteWords.sett.getStrLang().compareTo("de") == 0)
	 {
		loesung=aktBild.getnameDE(); 
	 }
	 else
	 {
		loesung=aktBild.getnameEN();	 
	 }
	 for(int i=0;i<loesung.length();i++)
	 {
		 addChar(String.valueOf(loesung.charAt(i)));
	 }
	 // ZufallsBuchstaben hinzufügen
	 CharOfWord tmp;
	 // Adds three random lowercase letters as distractors: nextInt(26) gives 0 to 25, and adding
	 // 97 maps that to 'a' to 'z'. For "hund" this makes seven tiles.
	 for(int i=0;i<3;i++)
	 {
	  zrand=zufall.nextInt(26);
	  char c = (char)(zrand + 97);
	  addChar(String.valueOf(c));
	 }
	 // Mischen
	for(int i=0;i<20;i++)
	{
		// Shuffles by moving a randomly chosen tile to the end of chars, twenty times.
		zrand=zufall.nextInt(chars.size());
		tmp=chars.get(zrand);
		chars.remove(tmp);
		chars.add(tmp);
	}
}

/**
 * Shows the answer: every tile in solve goes back to chars, then for each letter of the current
 * word a matching tile moves from chars into solve, in word order. Each tile found is removed from
 * chars before the next letter is searched, so "esel" pulls two separate e tiles.
 */
public void solveRound()
{
	String zeichen;
	// Erst alles auf die linke Seite 
	while (solve.size()>0)
	{
		CharOfWord t=solve.get(0);
		solve.remove(t);
		chars.add(t);
	}
	
	String loesung;
	 if(KidsWriteWords.sett.getStrLang().compareTo("de") == 0)
	 {
		loesung=aktBild.getnameDE(); 
	 }
	 else
	 {
		loesung=aktBild.getnameEN();	 
	 }	 
	
	for(int i=0;i<loesung.length();i++)
	{  
		zeichen=loesung.substring(i,i+1 );
		CharOfWord t=getChar(zeichen);
		if(t!=null)
		{
			chars.remove(t);
			solve.add(t);	
		}
	}
}


public int getAktLoesungNr()
{
	return aktLoesung;
}

public void zieheBildLesen() 
{ 
	 Random zufall= new Random();
	 // Makes isSolved report false until setChoosen is called.
	 choosenNr=-1;
	 getZufallsBild();
	 for(int i=0;i<4;i++)
	 {
		 bldarr[i]=null;
	 }

	 aktLoesung=zufall.nextInt(4);
	 bldarr[aktLoesung]=aktBild;
	 // Taking the correct picture out first keeps it from also being drawn as a wrong answer;
	 // listall must then still hold at least three entries.
	 listall.remove(aktBild);

	 
	 for(int i=0;i<4;i++)
	 {
		 if(i!=aktLoesung)
		 {
			 // Each wrong picture leaves listall as it is drawn, so the three differ from each
			 // other.
			 bldarr[i]=getDataListAll(zufall.nextInt(listall.size()));
		 }
	 }
	 
	 // All four candidates go back into listall, which keeps the pool the same size for the next
	 // round, though their order changes.
	 for(int i=0;i<4;i++)
	 {
		 listall.add(bldarr[i]);
	 }
	 
}

public BildData getAktBild() {
	return aktBild;
}

public void setAktBild(BildData aktBild) {
	this.aktBild = aktBild;
}

/**
 * Removes the entry, so a drawn picture does not come up again until buildAllData runs.
 */
public BildData getData(int nr) 
{
	BildData item=list.get(nr);
	list.remove(nr);
	return item;
}

public BildData getDataListAll(int nr) 
{
	BildData item=listall.get(nr);
	listall.remove(nr); // im eigentlichen Bild nur ohne Aktbild
	return item;
}

public void clearChar()
{
	chars.clear();
}

public void addChar(CharOfWord pChar)
{
	chars.add(pChar);
}
public void addChar(String pChar)
{
	CharOfWord t=new CharOfWord();
	t.setStrval(pChar);
	chars.add(t);
}

public Iterator<CharOfWord> getChars()
{
return chars.iterator(); 
}

public CharOfWord takeChar(int i)
{
 CharOfWord tmp=chars.get(i);
 chars.remove(i);
 return tmp;
}

/**
 * Scans all tiles and returns the last one whose text equals s, or null if none does.
 */
public CharOfWord getChar(String s)
{
	CharOfWord ret=null;
	for (Iterator<CharOfWord> it=chars.iterator();it.hasNext();)
	{
		CharOfWord t= it.next();
		if(t.getStrval().equals(s))
		{
			ret=t;
		}
	}
	return ret;
}


public void clearSolve()
{
	solve.clear();
}

public void addSolve(CharOfWord pChar)
{
	solve.add(pChar);
}

public Iterator<CharOfWord> getSolve()
{
return solve.iterator(); 
}

public CharOfWord takeSolve(int i)
{
 CharOfWord tmp=solve.get(i);
 solve.remove(i);
 return tmp;
}

/**
 * Joins the tile texts in solve order; returns null when solve is empty, which makes isSolved
 * false in WRITE mode.
 */
public String getSolveString()
{
 String strsolve=null;
	
 for (Iterator<CharOfWord> it=solve.iterator();it.hasNext();)
 {
	 CharOfWord t= it.next();
	 if(strsolve==null)
		 strsolve=t.getStrval();
	 else
		 strsolve=strsolve.concat(t.getStrval());
 }
	
 return strsolve;
}

public void setChoosen(int nr) {
	this.choosenNr = nr;
}
public String getAktName()
{
	String antwort;
	if(KidsWriteWords.sett.getStrLang().compareTo("de") == 0)
	 {
		antwort=aktBild.getnameDE(); 
	 }
	 else
	 {
		antwort=aktBild.getnameEN();	 
	 }
	return antwort;
}

/**
 * WRITE mode compares the joined solve tiles with the word in the current language; READ mode
 * compares the chosen slot with aktLoesung.
 */
public boolean isSolved()
{
   boolean erg=false;
   if(gameTyp==GameTypes.WRITE)
   {
	  if(KidsWriteWords.sett.getStrLang().compareTo("de") == 0)
	   {
		 if(aktBild.getnameDE().equals(getSolveString()))
		 {
			erg=true;
		 }
	   }
	   else
	   {
		if(aktBild.getnameEN().equals(getSolveString()))
		 {
			erg=true;
		 }
	   }
   }
   else
   {
	  if(choosenNr==aktLoesung)
	  {
		  erg=true;
	  }
   }
   
    
	
	return erg;
}

public BildData getBildFromArr(int idx)
{
	return bldarr[idx];
}


}
