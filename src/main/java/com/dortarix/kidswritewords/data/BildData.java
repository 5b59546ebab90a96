/*
 * Holds one picture entry: a drawable resource id paired with its German and English word, with a
 * plain getter and setter for each.
 */
package com.dortarix.kidswritewords.data;

public class BildData {

int resID=0;
String  nameDE="";
String  nameEN="";


public BildData(int pID, String pNameDE,String pNameEN)
{
	resID=pID;
	nameDE=pNameDE;
	nameEN=pNameEN;
}

public String getnameEN() {
	return nameEN;
}

public void setnameEN(String nameEN) {
	this.nameEN = nameEN;
}


public int getResID() {
	return resID;
}

public void setResID(int resID) {
	this.resID = resID;
}


public String getnameDE() {
	return nameDE;
}

public void setnameDE(String nameDE) {
	this.nameDE = nameDE;
}

}
