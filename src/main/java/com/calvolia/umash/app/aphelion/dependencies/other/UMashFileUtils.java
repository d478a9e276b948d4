/*
 * Copies one file to another path by moving bytes channel to channel. It transfers from the
 * source's start through its size at call time. Opening the output stream creates the destination
 * or truncates it first.
 */
package com.calvolia.umash.app.aphelion.dependencies.other;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class UMashFileUtils {

	
	public static void copy(File src, File dst) throws IOException {
		
		  FileInputStream inStream = new FileInputStream(src);
		  FileOutputStream outStream = new FileOutputStream(dst);
		  FileChannel inChannel = inStream.getChannel();
		  FileChannel outChannel = outStream.getChannel();
		  inChannel.transferTo(0, inChannel.size(), outChannel);
		  inStream.close();
		  outStream.close();
		  
	}
	
}
