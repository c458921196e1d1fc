/*
 * A RuntimeException whose message has several lines. getMessage returns only the first line. Each
 * later line describes one frame as "<pc> <library> <function>", and getStackTrace builds its
 * StackTraceElements from those lines instead of from where the exception was thrown.
 */
package com.telralin.crossme.crashhandler;

import java.util.ArrayList;

public class NativeException extends RuntimeException {
	public NativeException() {
		super();
	}
	public NativeException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	public NativeException(String detailMessage) {
		super(detailMessage);
	}
	public NativeException(Throwable throwable) {
		super(throwable);
	}

	@Override
	public String getMessage() {
		if( super.getMessage() == null ) return null;
		String lines[] = super.getMessage().split("\n");
		// A message of only "\n" splits into an empty array, so the whole message is returned.
		return lines.length > 0 ? lines[0] : super.getMessage();
	}
	
	// Builds the stack trace from the message lines after the first: "<pc> <library> <function>"
	@Override
	public StackTraceElement[] getStackTrace()
	{
		if( super.getMessage() == null ) return super.getStackTrace();
		String est[] = super.getMessage().split("\n");
	    int arraySize = est.length-1;
		// A one-line message has no frame lines and keeps the usual trace.
		if( arraySize == 0 ) {
			return super.getStackTrace();
		}
		else {
			ArrayList<StackTraceElement> ste = new ArrayList<StackTraceElement>();
			
			for( int i = 0; i < arraySize; i++ ) {
				// Fields are split on single spaces, and each frame line needs at least a pc and a
				// library.
				String parts[] = est[i+1].split(" ");
				String pcStr = parts[0];
				int pc = 0;
				// The pc is hex with a two-character prefix, e.g. "0x1a2b" gives 6699; shorter
				// strings leave pc at 0. A pc above 0x7fffffff keeps its low 32 bits.
				if( pcStr.length() > 2 ) {
					pc = (int) Long.parseLong( pcStr.substring(2), 16 );
				}
				String lib = parts[1];
				
				// Frames in "(null)" or "[heap]" are dropped, so the array can be shorter than the
				// number of frame lines.
				if( !lib.equals("(null)") && !lib.equals("[heap]") ) {
	                int slashIndex = lib.lastIndexOf("/");
	                if (slashIndex != -1)
	                    lib = lib.substring(slashIndex+1, lib.length());
					String func = parts.length > 2 ? parts[2] : null;
					// A missing or empty function, or one containing "null", falls back to the
					// library name.
					if( func == null || func.length() == 0 || func.contains("null") ) func = lib;
			        ste.add( new StackTraceElement( "", pcStr + " " + lib, func, pc ) );
				}
			}

		    StackTraceElement[] myStackTrace = new StackTraceElement[ste.size()];
		    myStackTrace = ste.toArray(myStackTrace);
		    return myStackTrace;
		}
	}
	
	@Override
	public String toString() {
		// Unlike getMessage, this keeps every line of the message.
		return "NativeException " + super.getMessage();
	}
}
