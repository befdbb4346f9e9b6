package com.quaroto.usa.energy.interf;

/**
 * Reports that a job is done, with a status code or a count (callers use 0 to 5 and row ids).
 */
public interface MyListener {
    void callback(int count);
}
