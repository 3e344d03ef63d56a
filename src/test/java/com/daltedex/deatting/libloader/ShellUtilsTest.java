package com.daltedex.deatting.libloader;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ShellUtilsTest {

    @Test(timeout = 20000)
    public void execReturnsStderrThenStdoutOfACommandWritingMoreThanAPipeHolds() {
        String result = ShellUtils.exec(new String[]{"sh", "-c", "head -c 200000 /dev/zero | tr '\\0' a; echo err >&2"});

        assertEquals("err\n\n", result.substring(0, 5));
        assertEquals(200005, result.length());
    }
}
