package com.calvolia.umash.app.aphelion.dependencies.other;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ColorMathToolBox {

	private HashMap<Integer, String> base16;
	
	/**
	 * Shared instance whose digit table the static RGB2HEX reads; static initialisation builds it
	 * before any RGB2HEX call.
	 */
	private static ColorMathToolBox colorMe = new ColorMathToolBox();

	public ColorMathToolBox() {
		base16 = new HashMap<Integer, String>();
		base16.put(0, "0");
		base16.put(1, "1");
		base16.put(2, "2");
		base16.put(3, "3");
		base16.put(4, "4");
		base16.put(5, "5");
		base16.put(6, "6");
		base16.put(7, "7");
		base16.put(8, "8");
		base16.put(9, "9");
		base16.put(10, "A");
		base16.put(11, "B");
		base16.put(12, "C");
		base16.put(13, "D");
		base16.put(14, "E");
		base16.put(15, "F");
	}
	
	/**
	 * Each channel is expected in 0..255 and split into two hex digits, e.g. 200 -> 12, 8 -> "C8".
	 * Values outside that range miss the table, and "null" ends up in the string.
	 */
	public static String RGB2HEX(int r, int g, int b){
		
		String hex = "";
		
		int r1 = r / 16 ;
		int r2 = r % 16 ;
		
		int g1 = g / 16 ;
		int g2 = g % 16 ;
		
		int b1 = b / 16 ;
		int b2 = b % 16;
		hex += colorMe.base16.get(r1) + colorMe.base16.get(r2);	
		hex += colorMe.base16.get(g1) + colorMe.base16.get(g2);	
		hex += colorMe.base16.get(b1) + colorMe.base16.get(b2);	
		
		return "#" + hex;
		
	}
	
	private static final int RED = 0;
	private static final int GREEN = 1;
	private static final int BLUE = 2;
	
	/**
	 * Emits white and black first, then starts from pure red (255,0,0). In each of three passes it
	 * raises the next channel to 255, then lowers the current one to 0, in steps of
	 * intensityStep_outerDimension. Each step adds a light-up ramp, the base color and a
	 * light-down ramp. The outer step must be positive or the loops never end.
	 */
	public static List<String> generateColorStream(int intensityStep_outerDimension, int intensityStep_lightUp, int intensityStep_lightDown){
		List<String> colorStream = new ArrayList<String>();
		
		List<Integer> rgb12 = new ArrayList<Integer>(3);
		rgb12.add(RED, 255);
		rgb12.add(GREEN, 0);
		rgb12.add(BLUE, 0);
		colorStream.add("#FFFFFF");
		colorStream.add("#000000");		
		for(int count=0; count<3; count++){ 
			
		int temp = rgb12.get((count+1)%3);
			while(rgb12.get((count+1)%3) < 255){
				
				
				/* STEP 1 OF 3 : LIGHT UP */
				//1. up
				colorStream.addAll(generateLightUpColorStream(rgb12.get(RED), rgb12.get(GREEN), rgb12.get(BLUE), intensityStep_lightUp));
				
				//2 strongest
				colorStream.add(RGB2HEX(rgb12.get(RED), rgb12.get(GREEN), rgb12.get(BLUE)));
				
				/* STEP 2 OF 3 : LIGHT DOWN */
				//3. down
				colorStream.addAll(generateLightDownColorStream(rgb12.get(RED), rgb12.get(GREEN), rgb12.get(BLUE), intensityStep_lightDown));
				
				
				// Clamping makes the channel land exactly on 255 so the loop ends, e.g. step 100
				// gives 0, 100, 200, 255.
				rgb12.set((count+1)%3,  maxOut(rgb12.get((count+1)%3) + intensityStep_outerDimension, 255));
			}
			
			temp = rgb12.get(count%3);
			while(rgb12.get(count%3) > 0){
				/* STEP 1 OF 3 : LIGHT UP */
				//1. up
				colorStream.addAll(generateLightUpColorStream(rgb12.get(RED), rgb12.get(GREEN), rgb12.get(BLUE), intensityStep_lightUp));
				
				//2 strongest
				colorStream.add(RGB2HEX(rgb12.get(RED), rgb12.get(GREEN), rgb12.get(BLUE)));
				
				/* STEP 2 OF 3 : LIGHT DOWN */
				//3. down
				colorStream.addAll(generateLightDownColorStream(rgb12.get(RED), rgb12.get(GREEN), rgb12.get(BLUE), intensityStep_lightDown));
				
				// Clamping makes the channel land exactly on 0 so the loop ends.
				rgb12.set(count%3, minOut(rgb12.get(count%3) - intensityStep_outerDimension, 0));

			}	
		
		}
		
		
		
		return colorStream;
	}
	
	/**
	 * Returns the smaller of trueVal and max, i.e. an upper clamp.
	 */
	public static int maxOut(int trueVal, int max){
		return (trueVal <= max) ? trueVal : max;
	}
	
	/**
	 * Returns the larger of trueVal and min, i.e. a lower clamp.
	 */
	public static int minOut(int trueVal, int min){
		return (trueVal >= min) ? trueVal : min;
	}
	
	/**
	 * WARNING : discards the first two and the last two color transition outputs
	 * and returns the remaining outputs.
	 */
	public static List<String> generateLightDownColorStream(int r, int g, int b, int transitionStep){
		List<String> lightDownColorStream = new ArrayList<String>();
		
		
		// Each loop adds one entry, and the last one is always #000000. transitionStep must be
		// positive. Fewer than four entries makes the removals throw IndexOutOfBoundsException,
		// and so does all-zero input, which adds nothing. E.g. (255,0,0) with step 50 gives
		// 205,155,105,55,5,0, leaving 105 and 55.
		while(r > 0 || g > 0 || b > 0){

			
			if(r > 0) r = minOut(r - transitionStep, 0);

			
			if(g > 0) g = minOut(g - transitionStep, 0);

			
			if(b > 0) b = minOut(b - transitionStep, 0);

			

			lightDownColorStream.add(ColorMathToolBox.RGB2HEX(r, g, b));
			
			
		}
		
		//remove last two additions (i.e. clean the off-black ending)
		lightDownColorStream.remove(lightDownColorStream.size()-1);
		lightDownColorStream.remove(lightDownColorStream.size()-1);
		
		lightDownColorStream.remove(0); //NOTE: removing first
		lightDownColorStream.remove(0); //NOTE: removing the second twice
		//NOTE: this effectively removes the first AND the second element
		//WHY NOT remove 0 and 1? because after the first removal the second element shifts to index 0, so removing 0 twice removes both!
		
		return lightDownColorStream;
	}
	
	/**
	 * WARNING : discards the first two and the last three color transition outputs
	 * and returns the remaining outputs.
	 */
	public static List<String> generateLightUpColorStream(int r, int g, int b, int transitionStep){
		List<String> lightUpColorStream = new ArrayList<String>();
		
		// Each loop adds one entry, and the last one is always #FFFFFF. transitionStep must be
		// positive. Fewer than five entries makes the removals throw, as does all-255 input. E.g.
		// (0,0,0) with step 50 gives 50,100,150,200,250,255, leaving only 150.
		while(r < 255 || g < 255 || b < 255){

			
			if(r < 255) r = maxOut(r + transitionStep, 255);

			
			if(g < 255) g = maxOut(g + transitionStep, 255);

			
			if(b < 255) b = maxOut(b + transitionStep, 255);

			

			lightUpColorStream.add(ColorMathToolBox.RGB2HEX(r, g, b));
			
			
		}
		
		//remove last three additions (i.e. clean the off-white ending)
		lightUpColorStream.remove(lightUpColorStream.size()-1);
		lightUpColorStream.remove(lightUpColorStream.size()-1);
		lightUpColorStream.remove(lightUpColorStream.size()-1);
		
		lightUpColorStream.remove(0); //NOTE: removing first
		lightUpColorStream.remove(0); //NOTE: removing the second twice
		//NOTE: this effectively removes the first AND the second element
		//WHY NOT remove 0 and 1? because after the first removal the second element shifts to index 0, so removing 0 twice removes both!
		
		return lightUpColorStream;
	}
}
