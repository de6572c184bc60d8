/*
 * Callback interface that delivers a minute count through either getCounterValue or
 * getCounterValueNagative.
 */
package com.quatetra.mInterface;

public interface CounterValueService {
    void getCounterValue(long finalMinutes);
    void getCounterValueNagative(long finalMinutes);
}
