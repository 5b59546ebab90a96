package com.dortarix.kidswritewords.data;

/**
 * One letter tile: its letter and the screen position where GrafikView draws it and hit-tests it.
 */
public class CharOfWord {

String strval="";
int x=0;
int y=0;


public String getStrval() {
	return strval;
}

public void setStrval(String strval) {
	this.strval = strval;
}

public int getX() {
	return x;
}

public void setX(int x) {
	this.x = x;
}

public int getY() {
	return y;
}

public void setY(int y) {
	this.y = y;
}

}
