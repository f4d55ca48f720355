/*
 * Holds three executors for disk, network and main-thread work.
 */
package com.torvatec.wallbox

import java.util.concurrent.Executor

class AppExecutors(val diskIO: Executor, val networkIO: Executor, val mainThread: Executor)
