package com.dortarix.kidswritewords.tools;

import java.util.Calendar;

public class TimeBasedTheme {
	/**
	  *  
	  *  		getTimebasedIndex()
	  *  
	  *  	ermittelt den aktuellen Index des Hintergrundbildes 
	  *  	in Abhängigkeit des Datums:
	  *  		0 = Standard, 2 = Ostern, 3 = Juni bis August,
	  *  		4 = Oktober und November, 5 = Dezember
	  *  
	  **/

	    public static int getTimebasedIndex() {

   			Calendar cal = Calendar.getInstance();
			int jahr = cal.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so +1 gives 1..12 for the comparisons below.
			int monat = cal.get(Calendar.MONTH)+1;
			int tag = cal.get(Calendar.DAY_OF_MONTH);

			// Checks run in order, so the Easter window is only reached outside December,
			// October–November and June–August.
			if (monat==12){
				// Weihnachten
		    	return 5;
			}
			if ((monat>=10) && (monat<12)){
				// Halloween Kürbisse
		    	return 4;
			}

			if ((monat>=6) && (monat<9)){
				// Erdbeeren
		    	return 3;
			}
	        
	    	// Ostern: 20 Tage vor bis 7 Tage nach Ostersonntag
	        int ostern = getEasterTime(jahr);

	        // auf Tag und Monat umrechnen 
	        int tag1;
	        int tag2;
	        int monat1;
	        int monat2;
	        if (ostern-20<1){
	        	tag1=28-(ostern-20);
	        	monat1=2;
	        } else if (ostern-20<32){
	        	tag1=ostern-20;
	        	monat1=3;
	        } else {
	        	tag1=(ostern-20)-31;
	        	monat1=4;
	        }
	        if (ostern+7<1){
	        	tag2=28-(ostern+7);
	        	monat2=2;
	        } else if (ostern+7<32){
	        	tag2=ostern+7;
	        	monat2=3;
	        } else {
	        	tag2=(ostern+7)-31;
	        	monat2=4;
	        }
	        // Test the date
	    	int o1=(monat1)*100+tag1;
	    	int o2=(monat2)*100+tag2;
	    	int aktuell=(monat)*100+tag;

	        if (aktuell>=o1){
	        	if (aktuell<=o2){
	        		// inside
	        		return 2;
	        	}
	        }
	    	// Standard Themes 
	    	return 0;
	    }
	    
		/**
		  *  
		  *  						getEasterTime
		  * 			Ergebnis Tag im März 1 bis 31, Monat April 32 bis 61
		  *  
		  **/

	    public static int getEasterTime(int year) {
	        int a = year % 19, b = year % 4, c = year % 7;
	        int k = year / 100;
	        int p = k / 3;
	        int q = k / 4;
	        int m = (15 + k - p - q) % 30;
	        int n = (4 + k - q) % 7;
	        int d = (19 * a + m) % 30;
	        int e = (2 * b + 4 * c + 6 * d + n) % 7;
	        // Counts from 1 March; Gauss's two exceptions move 26 April and, in some years,
	        // 25 April a week back, so the result is 22..56.
	        int tage = 22 + d + e;
	        if (e == 6 && (d == 29 || (d == 28 && (11 * m + 11) % 30 < 19))) {
	        	tage -= 7;
	        }

	        return tage;
	    }

}
