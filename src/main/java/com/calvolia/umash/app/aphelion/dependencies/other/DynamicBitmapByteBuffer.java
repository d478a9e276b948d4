package com.calvolia.umash.app.aphelion.dependencies.other;

import android.graphics.Bitmap;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DynamicBitmapByteBuffer {

	private ByteBuffer byteBuffer;
	private int originalStart;
	private int originalEnd;

	
	public DynamicBitmapByteBuffer(int size){
		byteBuffer = ByteBuffer.allocate(size);
		originalStart = byteBuffer.position();
		originalEnd = byteBuffer.limit();
	}
	
	public byte[] allocateSubSequence(Bitmap bmp){
		
		byte[] buff = null;
		
		int bmpSpace = bmp.getByteCount();
		
		// Only bitmaps strictly smaller than the buffer are served; an equal or larger request
		// logs and returns null.
		if(bmpSpace < byteBuffer.limit()){
			//request buffer size is less than base buffer size
			//how does this work? using the ByteBuffer#slice() function!
			((Buffer) byteBuffer).position(0).limit(bmpSpace); //limit must be greater than position!
			
			ByteBuffer slicedBuffer = byteBuffer.slice();
			((Buffer) byteBuffer).position(originalStart).limit(originalEnd); //reset original properties
		
			// A slice of a heap buffer shares its backing array, so the bitmap-sized part is
			// copied out of it.
			buff = new byte[bmpSpace];
			slicedBuffer.get(buff);
		}else{
			Log.e("DynamicByteBuffer Allocation Failed", "Request Buffer Size Exceed's base Buffer size!");
		}
		
		return buff;
	}
}
