/*
 * Unchecked exception whose message packs a summary line plus one line per native stack frame.
 * getMessage exposes only the first line. getStackTrace turns the remaining lines into
 * StackTraceElement objects, and toString prefixes the full unsplit message.
 */
package com.telralin.crossme;

public class NativeException extends RuntimeException
{
    public NativeException()
    {

    }

    public NativeException(String detailMessage)
    {
        super(detailMessage);
    }

    public NativeException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

    public NativeException(Throwable throwable)
    {
        super(throwable);
    }

    @Override
    public StackTraceElement[] getStackTrace()
    {
        StackTraceElement[] newStackTraceElements;

        // With no message there are no frame lines, so the trace recorded at construction is used.
        if (super.getMessage() == null)
        {
            return super.getStackTrace();
        }
        String[] lines = super.getMessage().split("\n");
        int stackTracePosition = 1;
        // A one-line message gives zero frame lines and falls back to the recorded trace. Because
        // split drops trailing empty strings, "text\n" also counts as one line.
        int stackLineCount = lines.length - stackTracePosition;
        if (stackLineCount == 0)
        {
            newStackTraceElements = super.getStackTrace();
        }
        else
        {
            newStackTraceElements = new StackTraceElement[stackLineCount];

            for (int i = 0; i < newStackTraceElements.length; i++)
            {
                String[] values = lines[stackTracePosition + i].split(" ");
                String address = values[0];
                int line = (int) Long.parseLong(address.substring(2), 16);
                String lib = values[1];
                int lastSlash = lib.lastIndexOf("/");
                if (lastSlash != -1)
                {
                    lib = lib.substring(lastSlash + 1, lib.length());
                }
                String method = values.length > 2 ? values[2] : null;
                // If the method token is absent, empty or contains "null", the library name is
                // used in its place.
                if (method == null || method.length() == 0 || method.contains("null"))
                {
                    method = lib;
                }

                newStackTraceElements[i] = new StackTraceElement("", address + " " + lib, method, line);
            }
        }

        return newStackTraceElements;
    }

    @Override
    public String toString()
    {
        return "NativeException " + super.getMessage();
    }

    @Override
    public String getMessage()
    {
        if (super.getMessage() == null)
        {
            return null;
        }
        String[] lines = super.getMessage().split("\n");
        // A message made only of newlines splits into an empty array, so the raw message is
        // returned.
        if (lines.length > 0)
        {
            return lines[0];
        }
        else
        {
            return super.getMessage();
        }
    }
}
