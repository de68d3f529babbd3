/*
 * Exposes one cached thread pool, created when the class loads, through a deprecated public static
 * field.
 */
package me.dwnld.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@Deprecated
public abstract class ExecutorUtil {

    @Deprecated
    public static Executor mExecutor = Executors.newCachedThreadPool();

}
