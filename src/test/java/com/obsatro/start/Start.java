/*
 * Runs Session through JUnit on a thread of its own, waits for it, prints each failure's stack
 * trace to standard error, and exits with status 0 on success and 1 otherwise.
 */
package com.obsatro.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts the app under Robolectric and serves standard input: mvn -q test-compile exec:java@start
 */
public class Start {
    public static void main(String[] args) throws InterruptedException {
        // exec:java keeps the uncaught exceptions of its thread group to itself; the session runs
        // in the group above it, so those of the app's threads reach the default handler as on a
        // device.
        Result[] result = new Result[1];
        Thread session = new Thread(Thread.currentThread().getThreadGroup().getParent(),
                () -> result[0] = JUnitCore.runClasses(Session.class));
        session.start();
        // join also makes the lambda's write to result visible before it is read.
        session.join();
        result[0].getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result[0].wasSuccessful() ? 0 : 1);
    }
}
