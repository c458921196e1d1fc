package com.telralin.kit2d;

public final class R
{
    private R() {}
}
