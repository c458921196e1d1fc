package com.telralin.crossme.crashhandler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A native crash's message read as the stack frames of its report. */
public class NativeExceptionTest {

	@Test
	public void framesWithAHighAddressOrNoFunctionStillMakeATrace() {
		NativeException e = new NativeException("signal 11\n0x80001a2b /system/lib/libc.so\n0x1a2b /data/lib/libgame.so render");
		StackTraceElement[] trace = e.getStackTrace();
		assertEquals(2, trace.length);
		assertEquals("libc.so", trace[0].getFileName());
		assertEquals("render", trace[1].getFileName());
		assertEquals(6699, trace[1].getLineNumber());
	}
}
